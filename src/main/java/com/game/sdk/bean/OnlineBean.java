/*
 * Parses a heartbeat answer into a BaseBean that also carries status and warnText.
 */
package com.game.sdk.bean;

import org.json.JSONObject;

/**
 * @描述: 心跳返回实体
 */

public class OnlineBean extends BaseBean {

    private int status;
    private String warnText;

    public OnlineBean(int code, String message) {
        super(code, message);
    }

    public static OnlineBean parse(String content) throws Exception {
        JSONObject json = new JSONObject(content);
        // A missing code reads as 1, so an answer without one is treated as a failure.
        int code = json.optInt("code", 1);
        String message = json.optString("message");

        OnlineBean bean = new OnlineBean(code, message);
        // Only code 0 reads "data", which must then be present. For any other code, status stays 0
        // and warnText stays null.
        if (code == 0) {
            JSONObject data = json.optJSONObject("data");
            bean.status = data.optInt("status");
            bean.warnText = data.optString("warnText");
        }
        return bean;
    }

    public int getStatus() {
        return status;
    }

    public String getWarnText() {
        return warnText;
    }
}
