/*
 * Runs the init request on a background thread, sending gameId and agent from SDKAppService and
 * parsing the reply with InitBean.parse. Then, on the main thread, it copies the returned
 * onlineTime into SDKAppService. Any exception while building, sending or parsing makes the result
 * null. onPostExecute only logs that case, so onlineTime keeps its previous value, which
 * OnlineTask needs to be non-zero.
 */
package com.game.sdk.task;

import android.os.AsyncTask;

import com.game.sdk.SDKAppService;
import com.game.sdk.bean.InitBean;
import com.game.sdk.util.GetDataImpl;
import com.game.sdk.util.LogUtil;

import org.json.JSONObject;

/**
 * @描述: 初始化任务
 */

public class InitTask extends AsyncTask<String, Void, InitBean> {

    private static final String TAG = "-----初始化-----";

    @Override
    protected InitBean doInBackground(String... strings) {
        InitBean bean = null;

        try {
            JSONObject json = new JSONObject();
            json.put("gameId", SDKAppService.gameid);
            json.put("agent", SDKAppService.agentid);

            String url = "https://sdkapiv2.gamesdk.example/sdkapi/apiv2/init";
            LogUtil.getInstance(TAG).e("初始化: url = " + url);
            String content = GetDataImpl.doRequest(url, json.toString());
            LogUtil.getInstance(TAG).d("初始化: 返回 = " + content);

            bean = InitBean.parse(content);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bean;
    }

    @Override
    protected void onPostExecute(InitBean bean) {
        // A null bean means an exception was caught in doInBackground. A non-zero code means the
        // server replied with an error; both cases leave state unchanged.
        if (bean == null) {
            LogUtil.getInstance(TAG).e("异常. bean is null");
        } else if (bean.code != 0) {
            LogUtil.getInstance(TAG).e(String.format("异常. code = %s, msg = %s", bean.code, bean.message));
        } else {
            // Only code 0 reaches this branch.
            SDKAppService.onlineTime = bean.getOnlineTime();
        }
    }
}
