/*
 * Sends one heartbeat carrying SDKAppService.onlineTime and turns the reply's status into a
 * callback. doInBackground makes no request and returns null while onlineTime is 0, for example
 * before a successful InitTask run. Network or parse failures also give null. onPostExecute logs
 * null results and non-zero codes. For a successful reply, status 1 only logs, status 2 calls
 * onFail, and status 3 passes a tip bean built from the warning text to onSuccess.
 */
package com.game.sdk.task;

import android.os.AsyncTask;

import com.game.sdk.SDKAppService;
import com.game.sdk.bean.OnlineBean;
import com.game.sdk.domain.IBaseCallBack;
import com.game.sdk.domain.PushBean;
import com.game.sdk.ui.dialog.PushMessage;
import com.game.sdk.util.GetDataImpl;
import com.game.sdk.util.LogUtil;

import org.json.JSONObject;

/**
 * @描述: 心跳任务
 */

public class OnlineTask extends AsyncTask<String, Void, OnlineBean> {

    private static final String TAG = "-----心跳-----";

    private IBaseCallBack<PushBean> mCallBack;

    /**
     * The callback is used only for statuses 2 and 3.
     */
    public OnlineTask(IBaseCallBack<PushBean> callBack) {
        mCallBack = callBack;
    }

    @Override
    protected OnlineBean doInBackground(String... strings) {
        OnlineBean bean = null;

        // Skipping here avoids sending a zero value when no successful init has stored one.
        if (SDKAppService.onlineTime == 0) {
            LogUtil.getInstance(TAG).e("异常. 上报时间 == 0");
            return null;
        }

        try {
            JSONObject json = new JSONObject();
            json.put("onlineTime", SDKAppService.onlineTime);

            String url = "https://sdkapiv2.gamesdk.example/sdkapi/apiv2/online";
            LogUtil.getInstance(TAG).e("心跳: url = " + url);
            String content = GetDataImpl.doRequest(url, json.toString());
            LogUtil.getInstance(TAG).d("心跳: 返回 = " + content);

            bean = OnlineBean.parse(content);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bean;
    }

    @Override
    protected void onPostExecute(OnlineBean bean) {
        if (bean == null) {
            LogUtil.getInstance(TAG).e("异常. bean is null");
        } else if (bean.code != 0) {
            LogUtil.getInstance(TAG).e(String.format("异常. code = %s, msg = %s", bean.code, bean.message));
        } else {
            // Any status other than 1, 2 or 3 is only logged, so unexpected values trigger no
            // callback.
            switch (bean.getStatus()) {
                case 1:
                    LogUtil.getInstance(TAG).e("normal game time.");
                    break;
                case 2:
                    // onFail receives an empty string, so the message it gets carries no server
                    // text.
                    mCallBack.onFail("");
                    break;
                case 3:
                    // The warning text is turned into a push bean by PushMessage.asTipPushBean
                    // before it is handed to onSuccess.
                    mCallBack.onSuccess(PushMessage.asTipPushBean(bean.getWarnText()));
                    break;
                default:
                    LogUtil.getInstance(TAG).e("unknown status!");
                    break;
            }
        }
    }
}
