/*
 * Receives the parsed YxfUserInfo on login success, or a failure message.
 */
package com.game.sdk.domain;

public interface NewLoginCallBack {

    void onSuccess(YxfUserInfo userInfo);

    void onFail(String message);
}
