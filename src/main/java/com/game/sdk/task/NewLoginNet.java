/*
 * Builds login request bodies and passes URL, body and callback to LoginTask.Call or
 * LoginPhoneTask.Call. The three username logins send a password, token or phone token together
 * with SDKAppService.versionNumber, and use LoginTask with a NewLoginCallBack. The two phone
 * logins send mobile with either a phone token or an SMS code, omit versionNumber, and use
 * LoginPhoneTask with a NewPhoneLoginCallBack. Every method merges common parameters through
 * GetDataImpl.addCommonParam before serialising.
 */
package com.game.sdk.task;

import com.game.sdk.SDKAppService;
import com.game.sdk.domain.NewLoginCallBack;
import com.game.sdk.domain.NewPhoneLoginCallBack;
import com.game.sdk.util.GetDataImpl;

import org.json.JSONObject;

public class NewLoginNet {

    /**
     * 用户登录
     */
    public static void callLoginWith_UserName_PWD(String userName, String pwd, NewLoginCallBack callBack) {
        JSONObject json = new JSONObject();
        // Exceptions here are swallowed, so the request is still sent with whatever was added
        // before the failure. If addCommonParam throws, json keeps the fields put so far but no
        // common parameters.
        try {
            json.put("username", userName);
            json.put("password", pwd);
            json.put("versionNumber", SDKAppService.versionNumber);
            // json is replaced by the returned object, so the body sent is exactly what
            // addCommonParam returns.
            json = GetDataImpl.addCommonParam(json);
        } catch (Exception e) {
        }

        String content = json.toString();
        String url = "https://sdkapiv2.gamesdk.example/sdkapi/apiv2/loginbyusername";
        LoginTask.Call(url, content, callBack);
    }

    /**
     * 用户名 token 登录
     */
    public static void callLoginWith_UserName_Token(String userName, String token, NewLoginCallBack callBack) {
        JSONObject json = new JSONObject();
        try {
            json.put("username", userName);
            json.put("token", token);
            json.put("versionNumber", SDKAppService.versionNumber);
            json = GetDataImpl.addCommonParam(json);
        } catch (Exception e) {
        }

        String content = json.toString();
        String url = "https://sdkapiv2.gamesdk.example/sdkapi/apiv2/loginbytoken";
        LoginTask.Call(url, content, callBack);
    }

    /**
     * 用户名 手机 token 登录
     */
    public static void callLoginWith_Phone_UserName_Token(String userName, String phoneToken, NewLoginCallBack callBack) {
        JSONObject json = new JSONObject();
        try {
            json.put("username", userName);
            json.put("phoneToken", phoneToken);
            json.put("versionNumber", SDKAppService.versionNumber);
            json = GetDataImpl.addCommonParam(json);
        } catch (Exception e) {
        }

        String content = json.toString();
        String url = "https://sdkapiv2.gamesdk.example/sdkapi/apiv2/loginbyphonetoken";
        LoginTask.Call(url, content, callBack);
    }

    /**
     * 手机快速登录-token登录
     */
    public static void callLoginWith_Phone_Token(String phone, String token, NewPhoneLoginCallBack callBack) {
        JSONObject json = new JSONObject();
        try {
            // Here phoneToken is paired with mobile, whereas callLoginWith_Phone_UserName_Token
            // pairs it with username and posts to a different path.
            json.put("mobile", phone);
            json.put("phoneToken", token);
            json = GetDataImpl.addCommonParam(json);
        } catch (Exception e) {
        }

        String content = json.toString();
        String url = "https://sdkapiv2.gamesdk.example/sdkapi/apiv2/loginPhoneToken";
        LoginPhoneTask.Call(url, content, callBack);
    }

    /**
     * 手机快速登录-短信登录
     */
    public static void callLoginWith_Phone_SMS(String phone, String sms, NewPhoneLoginCallBack callBack) {
        JSONObject json = new JSONObject();
        try {
            json.put("mobile", phone);
            // The SMS code is sent under the key code.
            json.put("code", sms);
            json = GetDataImpl.addCommonParam(json);
        } catch (Exception e) {
        }

        String content = json.toString();
        String url = "https://sdkapiv2.gamesdk.example/sdkapi/apiv2/loginPhoneCode";
        LoginPhoneTask.Call(url, content, callBack);
    }
}
