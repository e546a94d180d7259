/*
 * Generic callback that gets a typed result on success or a message on failure.
 */
package com.game.sdk.domain;

public interface IBaseCallBack<T> {

    void onSuccess(T t);

    void onFail(String message);
}
