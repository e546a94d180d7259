/*
 * Runs a phone login through LoginTask with no changes.
 */
package com.game.sdk.task;

import com.game.sdk.domain.NewPhoneLoginCallBack;

/**
 * @描述: 手机登录任务, 与账号登录同一流程
 */

public class LoginPhoneTask {

    public static void Call(String url, String content, NewPhoneLoginCallBack callBack) {
        LoginTask.Call(url, content, callBack);
    }
}
