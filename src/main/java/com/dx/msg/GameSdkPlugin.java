/*
 * Bridges calls from the web page's JavaScript to the hosting activity. Cordova calls initialize
 * once, which stores the activity in a static field. Cordova then calls execute for each request,
 * which reads the first argument and forwards to that activity's SDK methods. Every forwarding
 * method assumes initialize has already run, since mainActivity is otherwise null.
 */
package com.dx.msg;

import android.util.Log;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameSdkPlugin extends CordovaPlugin {
    private static final String TAG = "GameSdkPlugin";
    /**
     * Static, so it is shared by every plugin instance and holds whichever activity initialized a
     * plugin last; any execute before initialize dereferences null.
     */
    public static MainActivity mainActivity;
    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        super.initialize(cordova, webView);

            // The cast requires the Cordova host activity to be MainActivity; any other activity
            // throws ClassCastException here.
            mainActivity = (MainActivity) cordova.getActivity();

        
    }

    /**
     * Returns true once an action is dispatched and false for unknown names, which Cordova reports
     * back to JavaScript as an invalid action. For actions that read data.getString(0), a missing
     * or non-JSON first argument throws JSONException out of this method.
     */
    @Override
    public boolean execute(String action, JSONArray data, CallbackContext callbackContext) throws JSONException {
        Log.d(TAG, action);
        if("commitRoleInfo".equals(action)){
            String param = data.getString(0);
            JSONObject jsonObj = new JSONObject(param);
            Log.d("commitRoleInfo:", jsonObj.toString());
            commitRoleInfo(jsonObj,callbackContext);
        }else if ("login".equals(action)) {
            data.getString(0);
            login(data, callbackContext);
            // Success is sent right after the login request is posted to the UI thread, so the
            // page gets "finish" before any login result exists.
            callbackContext.success("finish");
        } else if("pay".equals(action)){
            String param = data.getString(0);
            JSONObject jsonObj = new JSONObject(param);
            pay(jsonObj,callbackContext);
        } else if("logout".equals(action)){
            // No callback is answered for logout.
            logout();
        } else if("enterGame".equals(action)){
            String param = data.getString(0);
            JSONObject jsonObj = new JSONObject(param);
            enterGame(jsonObj,callbackContext);
            Log.d(TAG, "150");
        } else if("getGameYuanBao".equals(action)){
            String param = data.getString(0);
            JSONObject jsonObj = new JSONObject(param);
            // Takes the same path as "pay": the argument is handed to the payment flow.
            pay(jsonObj,callbackContext);
            Log.d(TAG, "000000");
        } else {
            return false;
        }
        return true;
    }



    public void commitRoleInfo(JSONObject data, CallbackContext callbackContext) {
        mainActivity.commitRoleInfo(data, callbackContext);
    }

    public void login(JSONArray data, CallbackContext callbackContext) {
        mainActivity.sdkLogin();
    }

    public void logout() {
        mainActivity.logout();
    }

    public void pay(JSONObject data, CallbackContext callbackContext) {
        mainActivity.pay(data, callbackContext);
    }

    public void enterGame(JSONObject data, CallbackContext callbackContext) {
            mainActivity.enterGame(data, callbackContext);
    }
}
