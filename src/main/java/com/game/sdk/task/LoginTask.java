/*
 * Runs one login request off the main thread and then reports the answer on the main thread. Call
 * starts an AsyncTask. doInBackground posts the content through GetDataImpl.doRequest and parses
 * the reply as JSON. onPostExecute then turns the result into a NewLoginCallBack call.
 */
package com.game.sdk.task;

import android.os.AsyncTask;

import com.game.sdk.domain.NewLoginCallBack;
import com.game.sdk.domain.YxfUserInfo;
import com.game.sdk.util.GetDataImpl;
import com.game.sdk.util.LogUtil;

import org.json.JSONObject;

/**
 * @描述: 登录任务
 */

public class LoginTask extends AsyncTask<String, Void, JSONObject> {

    private static final String TAG = "-----登录-----";

    private NewLoginCallBack mCallBack;

    /**
     * Private, so a task can only be started through Call, which executes it at once.
     */
    private LoginTask(NewLoginCallBack callBack) {
        mCallBack = callBack;
    }

    public static void Call(String url, String content, NewLoginCallBack callBack) {
        // The two strings reach doInBackground as strings[0] (url) and strings[1] (content).
        new LoginTask(callBack).execute(url, content);
    }

    @Override
    protected JSONObject doInBackground(String... strings) {
        try {
            LogUtil.getInstance(TAG).e("登录: url = " + strings[0]);
            String content = GetDataImpl.doRequest(strings[0], strings[1]);
            LogUtil.getInstance(TAG).d("登录: 返回 = " + content);
            return new JSONObject(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * No answer is reported as onFail(""), a non-zero code as onFail with the server's message.
     */
    @Override
    protected void onPostExecute(JSONObject json) {
        if (json == null) {
            LogUtil.getInstance(TAG).e("异常. json is null");
            mCallBack.onFail("");
        } else if (json.optInt("code", 1) != 0) {
            mCallBack.onFail(json.optString("message"));
        } else {
            // With code 0, "data" must be present, because parse reads from it directly.
            mCallBack.onSuccess(YxfUserInfo.parse(json.optJSONObject("data")));
        }
    }
}
