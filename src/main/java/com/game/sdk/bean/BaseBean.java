/*
 * Holds the result code and message of a server answer; OnlineBean extends it.
 */
package com.game.sdk.bean;

public class BaseBean {

    public int code;
    public String message;

    public BaseBean(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
