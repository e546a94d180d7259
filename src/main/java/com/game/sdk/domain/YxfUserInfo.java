/*
 * Holds the user returned by a login. It is built only through parse, since the class has no
 * setters.
 */
package com.game.sdk.domain;

import org.json.JSONObject;

/**
 * @描述: 登录返回的用户
 */

public class YxfUserInfo {

    private String uid;
    private String username;
    private String token;
    private String phoneToken;
    private String mobile;

    /**
     * Requires a non-null object. Keys that are missing read as empty strings through optString,
     * so a partial answer still gives a user.
     */
    public static YxfUserInfo parse(JSONObject data) {
        YxfUserInfo user = new YxfUserInfo();
        user.uid = data.optString("uid");
        user.username = data.optString("username");
        user.token = data.optString("token");
        user.phoneToken = data.optString("phoneToken");
        user.mobile = data.optString("mobile");
        return user;
    }

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getToken() {
        return token;
    }

    public String getPhoneToken() {
        return phoneToken;
    }

    public String getMobile() {
        return mobile;
    }
}
