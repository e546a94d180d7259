/*
 * Parses the init response JSON into a result code and message. Only when the code is 0 does it
 * also read onlineTime from the data object.
 */
package com.game.sdk.bean;

import org.json.JSONObject;

/**
 * @描述: 初始化返回周期实体
 */

public class InitBean extends BaseBean {

    private int onlineTime;

    public InitBean(int code, String message) {
        super(code, message);
    }

    public static InitBean parse(String content) throws Exception {
        JSONObject json = new JSONObject(content);
        // A missing code falls back to 1, so a response without a code counts as a failure and its
        // data is never read.
        int code = json.optInt("code", 1);
        String message = json.optString("message");

        InitBean bean = new InitBean(code, message);
        if (code == 0) {
            JSONObject data = json.optJSONObject("data");
            bean.onlineTime = data.optInt("onlineTime");
        }
        return bean;
    }

    public int getOnlineTime() {
        return onlineTime;
    }

    public void setOnlineTime(int onlineTime) {
        this.onlineTime = onlineTime;
    }
}
