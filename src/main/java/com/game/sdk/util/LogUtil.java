/*
 * Wraps android.util.Log with a fixed tag. getInstance creates a new object on every call, and
 * nothing is cached.
 */
package com.game.sdk.util;

import android.util.Log;

public class LogUtil {

    private String tag;

    private LogUtil(String tag) {
        this.tag = tag;
    }

    public static LogUtil getInstance(String tag) {
        return new LogUtil(tag);
    }

    public void d(String msg) {
        Log.d(tag, msg);
    }

    public void e(String msg) {
        Log.e(tag, msg);
    }
}
