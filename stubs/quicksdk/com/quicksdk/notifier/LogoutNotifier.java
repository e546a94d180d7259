// Stand-in for the game SDK aggregator's client (not to be had here).
package com.quicksdk.notifier;

public interface LogoutNotifier {
    void onSuccess();

    void onFailed(String code, String msg);
}
