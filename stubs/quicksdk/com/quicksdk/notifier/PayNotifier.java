// Stand-in for the game SDK aggregator's client (not to be had here).
package com.quicksdk.notifier;

public interface PayNotifier {
    void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams);

    void onFailed(String cpOrderID, String msg, String extrasParams);

    void onCancel(String cpOrderID);
}
