/*
 * Turns JSON responses from account, verification, red point, click, version and popup requests
 * into results. The instance methods write code, message and request-specific fields such as
 * username, mobile, status or latestVersion onto this object's public fields. The static
 * ForGetJson, loginPopup and parseBuriedPoint instead return new beans. Most parsers map a missing
 * or JSON-null code to 1 and a missing message to an empty string, so an absent code never reads
 * as 0.
 */
package com.game.sdk.domain;

import com.game.sdk.bean.BaseBean;
import com.game.sdk.bean.ForgetPasswdBean;
import com.game.sdk.util.LogUtil;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ResultCode implements Serializable {

    private static final String TAG = "-----ResultCode-----";
    public String id;

    /**
     * As an int field this starts at 0. Every instance parser writes it first, so a reused object
     * only shows the latest response's code.
     */
    public int code;
    public String content;
    public String data;
    public String imageUrl;
    public String linkUrl;
    public String title;
    public String url;
    public String method;
    public String latestVersion;
    public String message;//sdk网络请求后  接口返回的消息
    public String status;

    public String mobile;//用户手机号
    public String username;
    public YxfUserInfo yxfUserInfo;

    //快速账号请求接口返回
    public void getQuickAccountPwd(JSONObject jsonpost) {
        // Reads code, username and message in that order. isNull is true both for an absent key
        // and for a JSON null, and either case gives 1 or an empty string. If a present code
        // cannot be read as an int, getInt throws and the exception is only printed. For example,
        // code "abc" leaves username and message holding their previous values.
        try {
            if (!jsonpost.isNull("code")) {
                code = jsonpost.getInt("code");
            } else {
                code = 1;
            }
            if (!jsonpost.isNull("username")) {
                username = jsonpost.getString("username");
            } else {
                username = "";
            }
            if (!jsonpost.isNull("message")) {
                message = jsonpost.getString("message");
            } else {
                message = "";
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void getUserGameInfo(JSONObject jsonpost) {
        // Logs the whole response, then keeps only code and message. Any other field in the reply
        // is visible in the log but not stored here.
        try {
            LogUtil.getInstance(TAG).d("getUserGameInfo--------- json = " + jsonpost);
            if (!jsonpost.isNull("code")) {
                code = jsonpost.getInt("code");
            } else {
                code = 1;
            }
            if (!jsonpost.isNull("message")) {
                message = jsonpost.getString("message");
            } else {
                message = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //忘记密码请求接口返回
    public static ForgetPasswdBean ForGetJson(JSONObject jsonpost) {
        // Uses opt getters only, so nothing here throws JSONException. A missing code becomes 1,
        // missing strings become empty and a missing popupWindowType becomes 0. All values go into
        // a new ForgetPasswdBean rather than onto a ResultCode.
        ForgetPasswdBean forpwd = new ForgetPasswdBean();
        LogUtil.getInstance(TAG).d("ForGetJson--------- json = " + jsonpost);
        forpwd.setCode(jsonpost.optInt("code", 1));
        forpwd.setEmail(jsonpost.optString("email"));
        forpwd.setUserid(jsonpost.optString("userid"));
        forpwd.setMobile(jsonpost.optString("mobile"));
        forpwd.setUsername(jsonpost.optString("username"));
        forpwd.setMessage(jsonpost.optString("message"));

        forpwd.setPopupWindow(jsonpost.optString("popupWindow"));
        forpwd.setPopupWindowType(jsonpost.optInt("popupWindowType"));
        return forpwd;
    }

    //获取手机短信请求接口返回
    public void getMobileSms(JSONObject jsonpost) {
        // Follows the same null-check pattern and adds mobile. An absent mobile leaves an empty
        // string, not null.
        try {
            if (!jsonpost.isNull("code")) {
                code = jsonpost.getInt("code");
            } else {
                code = 1;
            }
            if (!jsonpost.isNull("message")) {
                message = jsonpost.getString("message");
            } else {
                message = "";
            }
            if (!jsonpost.isNull("mobile")) {
                mobile = jsonpost.getString("mobile");
            } else {
                mobile = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //手机短信修改密码请求接口返回
    public void getPwdSms(JSONObject jsonpost) {
        // Adds mobile and then username, each defaulting to an empty string. A non-integer code
        // stops parsing before either is set.
        try {
            if (!jsonpost.isNull("code")) {
                code = jsonpost.getInt("code");
            } else {
                code = 1;
            }
            if (!jsonpost.isNull("message")) {
                message = jsonpost.getString("message");
            } else {
                message = "";
            }
            if (!jsonpost.isNull("mobile")) {
                mobile = jsonpost.getString("mobile");
            } else {
                mobile = "";
            }

            if (!jsonpost.isNull("username")) {
                username = jsonpost.getString("username");
            } else {
                username = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps only code and message from the reply.
     */
    public void getPwdByPhone(JSONObject jsonpost) {
        try {
            if (!jsonpost.isNull("code")) {
                code = jsonpost.getInt("code");
            } else {
                code = 1;
            }
            if (!jsonpost.isNull("message")) {
                message = jsonpost.getString("message");
            } else {
                message = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void getPwdByEmail(JSONObject jsonpost) {
        try {
            if (!jsonpost.isNull("code")) {
                code = jsonpost.getInt("code");
            } else {
                code = 1;
            }
            if (!jsonpost.isNull("message")) {
                message = jsonpost.getString("message");
            } else {
                message = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void submitIdentity(JSONObject jsonpost) {
        try {
            if (!jsonpost.isNull("code")) {
                code = jsonpost.getInt("code");
            } else {
                code = 1;
            }
            if (!jsonpost.isNull("message")) {
                message = jsonpost.getString("message");
            } else {
                message = "";
            }
            if (!jsonpost.isNull("cardNo")) {
                String cardNo = jsonpost.getString("cardNo");
            }
            if (!jsonpost.isNull("realName")) {
                String realName = jsonpost.getString("realName");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * status is read with getString, which turns a numeric value into its text. For example, 1
     * becomes "1", and an absent status becomes an empty string.
     */
    public void getRedPoint(JSONObject jsonpost) {
        try {
            LogUtil.getInstance(TAG).d("getRedPoint--------- json = " + jsonpost);
            if (!jsonpost.isNull("code")) {
                code = jsonpost.getInt("code");
            } else {
                code = 1;
            }
            if (!jsonpost.isNull("message")) {
                message = jsonpost.getString("message");
            } else {
                message = "";
            }
            if (!jsonpost.isNull("status")) {
                status = jsonpost.getString("status");
            } else {
                status = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Records only the code and message returned for a click upload.
     */
    public void uploadClickData(JSONObject jsonpost) {
        try {
            LogUtil.getInstance(TAG).d("uploadClickData--------- json = " + jsonpost);
            if (!jsonpost.isNull("code")) {
                code = jsonpost.getInt("code");
            } else {
                code = 1;
            }
            if (!jsonpost.isNull("message")) {
                message = jsonpost.getString("message");
            } else {
                message = "";
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills latestVersion, message, method and url in order, each empty when absent. Because code
     * is read first, a non-integer code aborts before any of the four is touched.
     */
    public void getLatestVersion(JSONObject jsonpost) {
        try {
            LogUtil.getInstance(TAG).d("getLatestVersion--------- json = " + jsonpost);
            if (!jsonpost.isNull("code")) {
                code = jsonpost.getInt("code");
            } else {
                code = 1;
            }
            if (!jsonpost.isNull("latestVersion")) {
                latestVersion = jsonpost.getString("latestVersion");
            } else {
                latestVersion = "";
            }

            if (!jsonpost.isNull("message")) {
                message = jsonpost.getString("message");
            } else {
                message = "";
            }

            if (!jsonpost.isNull("method")) {
                method = jsonpost.getString("method");
            } else {
                method = "";
            }
            if (!jsonpost.isNull("url")) {
                url = jsonpost.getString("url");
            } else {
                url = "";
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    // 语音验证
    public void sendVoiceVerifyCode(JSONObject jsonpost) {
        try {
            LogUtil.getInstance(TAG).d("sendVoiceVerifyCode--------- json = " + jsonpost);
            if (!jsonpost.isNull("code")) {
                code = jsonpost.getInt("code");
            } else {
                code = 1;
            }
            if (!jsonpost.isNull("message")) {
                message = jsonpost.getString("message");
            } else {
                message = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void addReadRecord(JSONObject jsonpost) {
        try {
            LogUtil.getInstance(TAG).d("addReadRecord--------- json = " + jsonpost);
            if (!jsonpost.isNull("code")) {
                code = jsonpost.getInt("code");
            } else {
                code = 1;
            }
            if (!jsonpost.isNull("message")) {
                message = jsonpost.getString("message");
            } else {
                message = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Always returns a bean with a non-null DataBean attached. Missing ints fall back to 0, except
     * popStatus, which falls back to 1.
     */
    public static PushBean loginPopup(JSONObject jsonpost) {
        PushBean pushBean = new PushBean();
        PushBean.DataBean dataBean = new PushBean.DataBean();

        pushBean.setCode(jsonpost.optInt("code", 1));
        // Unlike the instance parsers, missing text here becomes a single space rather than an
        // empty string.
        pushBean.setMessage(jsonpost.optString("message", " "));
        pushBean.setPopStatus(jsonpost.optInt("popStatus", 1));
        JSONObject data = jsonpost.optJSONObject("data");
        // Without a data object, every setter below is skipped and the DataBean keeps only what
        // its constructor gives it.
        if (null != data) {
            dataBean.setCloseable(data.optInt("closeable", 0));
            dataBean.setId(data.optInt("id", 0));
            dataBean.setIcon(data.optString("icon", " "));
            dataBean.setLinkUrl(data.optString("linkUrl", " "));
            dataBean.setPopImg(data.optString("popImg", " "));
            dataBean.setPopTitle(data.optString("popTitle", " "));
            dataBean.setPopType(data.optInt("popType", 0));
            dataBean.setPopContent(data.optString("popContent", " "));
            dataBean.setPushFrequency(data.optInt("pushFrequency", 0));
            dataBean.setLinkType(data.optInt("linkType", 0));
        }
        pushBean.setData(dataBean);
        return pushBean;
    }

    /**
     * opt getters cannot throw here, so no try block is needed. A missing or non-numeric code
     * becomes 1.
     */
    public void clickPopup(JSONObject jsonpost) {
        code = jsonpost.optInt("code", 1);
        message = jsonpost.optString("message", "");
    }


    /**
     * Returns null when jsonStr is not valid JSON, because the caught exception leaves bean at its
     * initial null. Otherwise the result carries code 1 when the field is absent.
     */
    public static BaseBean parseBuriedPoint(String jsonStr) {
        BaseBean bean = null;
        try {
            JSONObject json = new JSONObject(jsonStr);
            int code = json.optInt("code", 1);
            String message = json.optString("message");
            bean = new BaseBean(code, message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bean;
    }
}
