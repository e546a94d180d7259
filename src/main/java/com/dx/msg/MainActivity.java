/*
 * Hosts the Cordova web game and drives the QuickSDK account, role and payment flow around it.
 * onCreate shows a splash dialog and starts SDK setup; once permissions are granted and init
 * succeeds, login starts automatically. A successful login or account switch loads the start page
 * with the user's id, name and token in its query string, then hides the splash. The plugin calls
 * commitRoleInfo, enterGame, pay and logout; role data is kept in static fields that pay later
 * reuses, so role info should be submitted before paying. Activity lifecycle events are forwarded
 * to the SDK.
 */
package com.dx.msg;

import android.Manifest;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.sglmjb.woju.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends CordovaActivity implements View.OnClickListener{

    public static String LOG_TAG = "msg";
    private static boolean isLogin = false;

    private SplashDialogFragment newFragment;
    private FragmentManager fragmentManager;
    private FragmentTransaction ft;
    /**
     * Overwritten with the latest plugin callback by both commitRoleInfo and pay; only pay ever
     * answers it.
     */
    public CallbackContext payCallback;
    public CallbackContext loginCallBack;
    public CallbackContext reGistback;


    /**
     * Passed with productKey to Sdk init; productKey is also sent as appId in the start page URL.
     */
    private static String productCode = "YOUR_PRODUCT_CODE";
    private static String productKey = "YOUR_PRODUCT_KEY";
    /**
     * dx_channel, td_channelid and td_checkVersion are appended unchanged as query parameters in
     * the URL built by setUserInfo.
     */
    private static String dx_channel = "quick_bt_xingman_sgsmj_andr";
    private static String td_checkVersion = "2061";
    private static String td_channelid = "quick_bt_xingman_sgsmj_andr";

    private static String account = "";
    /**
     * Static role fields persist across calls and across activity instances in the same process;
     * commitRoleInfo fills them and pay reads roleVip, roleBalence and roleCreateTime from them.
     */
    private static String roleName = "";
    private static String roleId = "";
    private static String roleLevel = "";
    private static String serverId = "";
    private static String serverName = "";
    private static String roleVip = "";
    private static String roleBalence = "";
    private static String eventType = "";
    private static String roleCreateTime = "";
    private static String fightValue = "";
    PopupWindow popupWindow;
    View contentview;
    private SplashDialogFragment mdf;
    /**
     * Set true when the popup is shown and false when it is dismissed.
     */
    private boolean showingPopUpWindow = true;


    /**
     * Self-reference so anonymous Runnables can hand the activity to SDK calls.
     */
    public MainActivity activity = this;

    /**
     * super.init() sets up the Cordova web view that setUserInfo later loads into. The splash is
     * shown before initSdk so it covers the screen until a login hides it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.init();
        // 屏幕竖屏，如果当前屏幕是横屏需要旋转
        int ot = this.getRequestedOrientation();
        // Forces portrait; the SDK is told the same in initSdk.
        if(ot != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Fullscreen is set as a window flag; the hide-navigation flag alone is cleared by the
        // system on the next user touch.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        initSplashWindow();
        initSdk();
    }

    /**
     * 初始化
     */
    public void initSdk() {
        // Notifiers are registered before Sdk init so the init result reaches InitNotifier. When
        // either permission is missing, or the check throws, a permission request is made instead
        // and init waits for onRequestPermissionsResult. Sdk.onCreate is still called in every
        // case, even before init.
        QuickSDK.getInstance().setIsLandScape(false); // 竖屏
        try {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                initQkNotifiers();
                Sdk.getInstance().init(this, productCode, productKey);
            } else {
                // Request code 1 is the only code used; onRequestPermissionsResult does not check
                // it.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }

        } catch (Exception e) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
        Sdk.getInstance().onCreate(this);
    }

    /**
     * Posts the login to the UI thread so it can be called from any thread, such as the plugin's
     * execute; the outcome arrives later through LoginNotifier.
     */
    public void sdkLogin() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                User.getInstance().login(activity);
            }
        });
    }

    /**
     * Handles both login and account-switch success. A null user or an empty token leaves the page
     * unchanged. Only the user name is URL-encoded; for example, uid "42" and name "a b" give
     * "?...&uid=42&username=a%20b&..." after launchUrl.
     */
    public void setUserInfo(UserInfo userInfo) {
        if (userInfo != null) {
            Log.d(TAG, "登陆成功" + "\n\r" + "UserID:  " + userInfo.getUID() + "\n\r" + "UserName:  " + userInfo.getUserName());
            final String userId = userInfo.getUID();
            final String userName = userInfo.getUserName();
            final String token = userInfo.getToken();
            if (TextUtils.isEmpty(token)) {
                return;
            }
            // The SDK's integer channel type goes into the query as quick_channelid.
            int channel = Extend.getInstance().getChannelType();
            final String url = launchUrl +
                    "?dx_channel=" + dx_channel +
                    "&td_channelid=" + td_channelid +
                    "&uid=" + userId +
                    "&username=" + Uri.encode(userName) +
                    "&appId=" + productKey +
                    "&token=" + token +
                    "&quick_channelid=" + channel +
                    "&td_checkVersion=" + td_checkVersion;

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 不记录带token的完整地址
                    Log.d(TAG, launchUrl);
                    MainActivity.this.loadUrl(url);
                }
            });
            // The splash is dismissed one second after the load is posted, whether or not the page
            // has finished loading.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MainActivity.this.hideSplashWindow();
                }
            }, 1000);
        }
    }

    /**
     * Registers every SDK callback on the QuickSDK singleton; it runs just before each Sdk init,
     * from initSdk or from onRequestPermissionsResult.
     */
    private void initQkNotifiers() {
        // 初始化回调
        QuickSDK.getInstance()
                .setInitNotifier(new InitNotifier() {
                    @Override
                    public void onSuccess() {
                        // 初始成功后的回调
                        Log.d(TAG, "初始化成功");

                        // Login opens automatically as soon as init succeeds, with no call from
                        // the page.
                        sdkLogin();
                    }

                    @Override
                    public void onFailed(String code, String msg) {
                        // 初始化失败的回调
                        Log.d(TAG, "初始化失败:" + code);
                    }

                })

                // 登录回调
                .setLoginNotifier(new LoginNotifier() {
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        // 登录成功的回调
                        setUserInfo(userInfo);

                    }

                    @Override
                    public void onFailed(String code, String msg) {
                        // 登录失败的回调
                        Log.d(TAG, "登陆失败:" + code);
                    }

                    @Override
                    public void onCancel() {
                        // 登录取消的回调
                        Log.d(TAG, "取消登陆");
                    }
                })

                // 注销回调
                .setLogoutNotifier(new LogoutNotifier() {
                    @Override
                    public void onSuccess() {
                        // 注销成功的回调
                        Log.d(TAG, "注销成功");

                        // After a logout succeeds, the login screen opens again, so logging out
                        // always leads straight back to login.
                        sdkLogin();
                    }

                    @Override
                    public void onFailed(String code, String msg) {
                        // 注销失败的回调
                        Log.d(TAG, "注销失败:" + code);

                    }
                })

                // 切换帐号回调
                .setSwitchAccountNotifier(new SwitchAccountNotifier() {

                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        // 切换账号登录成功后返回的用户信息，更换掉之前的用户信息
                        setUserInfo(userInfo);
                    }

                    @Override
                    public void onFailed(String code, String msg) {
                        // 切换账号登录失败的回调
                        Log.d(TAG, "切换账号失败:" + code);
                    }

                    @Override
                    public void onCancel() {
                        // 切换账号登录取消的回调
                        Log.d(TAG, "取消切换账号");
                    }
                })

                // 支付回调
                .setPayNotifier(new PayNotifier() {
                    // Payment outcomes are only logged here; the plugin callback was already
                    // answered in pay.
                    @Override
                    public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
                        // 支付成功的回调
                        Log.d(TAG, "支付成功，sdkOrderID:" + sdkOrderID + ",cpOrderID:" + cpOrderID);
                    }

                    @Override
                    public void onFailed(String cpOrderID, String msg, String extrasParams) {
                        // 支付失败的回调

                        Log.d(TAG, "支付失败:pay failed,cpOrderID:" + cpOrderID + ",message:" + msg);
                    }

                    @Override
                    public void onCancel(String cpOrderID) {
                        // 支付取消的回调
                        Log.d(TAG, "支付取消，cpOrderID:" + cpOrderID);
                    }
                })
                .setExitNotifier(new ExitNotifier() {
                    @Override
                    public void onSuccess() {
                        // 退出游戏
                        MainActivity.this.finish();
                        // finish alone would leave the process running; killProcess ends it right
                        // after.
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }

                    @Override
                    public void onFailed(String code, String msg) {
                        Log.d(TAG, "退出失败：" + code);
                    }
                });
    }


    /**
     * When the SDK shows its own exit dialog, exit is called directly; otherwise a local confirm
     * dialog comes first, and its cancel button, with a null listener, just closes the dialog.
     * Either way, the app closes only in ExitNotifier.onSuccess.
     */
    private void exitApp() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (QuickSDK.getInstance().isShowExitDialog()) {
                    Sdk.getInstance().exit(MainActivity.this);
                } else {
                    new AlertDialog.Builder(MainActivity.this)
                            .setTitle("退出")
                            .setMessage("是否退出游戏?")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    Sdk.getInstance().exit(MainActivity.this);
                                }
                            })
                            .setNegativeButton("取消", null)
                            .show();
                }
            }
        });
    }

    public void logout() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                User.getInstance().logout(activity);
            }
        });
    }

    /**
     * 显示Toast信息
     */
    public void showToastTips(String tips) {
        Toast.makeText(this, tips, Toast.LENGTH_LONG).show();
    }

    /**
     * Created while the activity is constructed on the main thread, so Runnables posted to it run
     * on the UI thread.
     */
    private Handler mHandler = new Handler() {
    };

    /**
     * Shows the popup 500 ms later at the bottom of contentview; it does nothing if initPopwindow
     * has not run.
     */
    private void showPopupWindow() {
        if (popupWindow != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showingPopUpWindow = true;
                    showToastTips("显示PopUpWindow");
                    popupWindow.showAtLocation(contentview, Gravity.BOTTOM, 0, 0);
                }
            }, 500);
        }
    }

    private void unShowPopupWindow() {
        if (popupWindow != null) {
            showingPopUpWindow = false;
            popupWindow.dismiss();
        }

    }

    /**
     * initPopContentView must run first, because the PopupWindow is built around contentview.
     */
    private void initPopwindow() {
        //创建ContextView

        initPopContentView();

        //设置Window

        popupWindow = new PopupWindow(contentview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


        //设置不能点击外边取消Window
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
    }


    /**
     * Shows the splash dialog fragment, tagged "df", through the platform FragmentManager; it
     * stays until hideSplashWindow.
     */
    private void initSplashWindow() {
        mdf = new SplashDialogFragment();
        ft = this.getFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        mdf.show(ft, "df");
    }

    /**
     * The null check covers a call made before initSplashWindow has created the fragment.
     */
    private void hideSplashWindow() {
        if(mdf != null) {
            mdf.dismissDialog();
        }
    }

    @Override
    public void onClick(View v) {

    }


    /**
     * Inflating with a null parent means layout params on the root of R.layout.pop are not
     * applied; the PopupWindow's MATCH_PARENT size is used instead.
     */
    private void initPopContentView() {

        LayoutInflater mLayoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentview = mLayoutInflater.inflate(R.layout.pop, null);
        contentview.setFocusableInTouchMode(true);
        // 绘制该视图，指定它的大小和对齐
        // measure()是一个非常繁琐的递归过程，会对content view自己及每一个子view进行measure()。最后，每一个view都会记录它自己的大小。
        // UNSPECIFIED，父容器不对View有任何限制，要多大给多大。这种情况一般用于系统内部。
        // 注：view的宽高就可以通过view.getMeasuredWidth()/view.getMeasuredHeight()得到。
        contentview.measure(0, 0);
    }

    /**
     * Copies role fields into the static fields, then reports them to the SDK on the UI thread. A
     * missing key throws JSONException at that key; the stack trace is printed, and that field and
     * all later ones keep their previous values, which are "" on the first call.
     */
    public void commitRoleInfo(JSONObject data, CallbackContext callbackContext) {
        payCallback = callbackContext;
        try {
            roleName = data.get("roleName").toString();
            roleId = data.get("roleId").toString();
            roleLevel = data.get("roleLevel").toString();
            serverId = data.get("serverId").toString();
            serverName = data.get("serverName").toString();
            roleVip = data.get("vipLevel").toString();
            roleBalence = data.get("balance").toString();
            eventType = data.get("eventType").toString();
            roleCreateTime = data.get("roleCreateTime").toString();
            fightValue = data.get("fightValue").toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 数值字段必须是整数
        Integer.parseInt(roleLevel);
        Integer.parseInt(roleVip);
        Integer.parseInt(roleBalence);


        // Only eventType "0" marks a role creation; "1", "2", "5" and any other value report as
        // not a creation, e.g. "3" passes every branch and stays false.
        boolean _isCreateRoleInfo = false;
        if ("0".equals(eventType)) {
            _isCreateRoleInfo = true;
        } else if ("1".equals(eventType) || "2".equals(eventType)) {
            _isCreateRoleInfo = false;
        } else if ("5".equals(eventType)) {
            _isCreateRoleInfo = false;
        }

        final boolean isCreateRoleInfo = _isCreateRoleInfo;

        final GameRoleInfo roleInfo = new GameRoleInfo();
        roleInfo.setServerID(serverId);
        roleInfo.setServerName(serverName);
        roleInfo.setGameRoleName(roleName);
        roleInfo.setGameRoleID(roleId);
        roleInfo.setGameUserLevel(roleLevel);
        roleInfo.setVipLevel(roleVip);
        roleInfo.setGameBalance(roleBalence);
        roleInfo.setPartyName("无");  //不能手动填null
        roleInfo.setRoleCreateTime(roleCreateTime);// 不能手动填null
        // Party, gender, profession and friend fields are fixed values, not taken from data.
        roleInfo.setPartyId("0");
        roleInfo.setGameRoleGender("男");
        roleInfo.setGameRolePower(fightValue);
        roleInfo.setPartyRoleId("0");
        roleInfo.setPartyRoleName("无");
        roleInfo.setProfessionId("0"); //不能填null
        roleInfo.setProfession("无"); //不能手动填null
        roleInfo.setFriendlist("无");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                User.getInstance().setGameRoleInfo(activity, roleInfo, isCreateRoleInfo);
            }
        });

    }


    /**
     * Formats the current time to whole seconds and parses it back, so milliseconds drop out:
     * 12:00:00.750 becomes the epoch second of 12:00:00. Returns "0" if parsing fails.
     */
    private String getTime() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = format.format(new Date());
        long l = 0;
        try {
            l = format.parse(time).getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return String.valueOf(l);
    }

    /**
     * Builds an order and a role from data and starts payment on the UI thread. The order has
     * count 1, so amount and price carry the same value.
     */
    public void pay(JSONObject data, CallbackContext callbackContext) {
        Log.d(TAG,data.toString());
        payCallback = callbackContext;

        String productId = "";
        String nPrice = "";
        String productName = "";
        String cpOrderId = "";
        String serverId = "";
        String serverName = "";
        String roleId = "";
        String roleName = "";
        String roleLevel = "";
        String ext = "";

        // A missing key throws at that key and leaves it and every later local as an empty string.
        // productDesc is read only so that its key must be present; the goods description uses
        // productName.
        try {
            productId = data.get("productId").toString();
            nPrice = data.get("nPrice").toString();
            productName = data.get("productName").toString();
            data.get("productDesc").toString();
            cpOrderId = data.get("cpOrderId").toString();
            serverId = data.get("serverId").toString();
            serverName = data.get("serverName").toString();
            roleId = data.get("roleId").toString();
            roleName = data.get("roleName").toString();
            roleLevel = data.get("roleLevel").toString();
            ext = data.get("ext").toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // nPrice is divided by 100, so "600" gives 6.0. An empty or non-numeric nPrice throws
        // NumberFormatException here, before any payment starts.
        final double amount = Double.parseDouble(nPrice) / 100.0;
        final GameRoleInfo roleInfo = new GameRoleInfo();
        roleInfo.setServerID(serverId); //必须填写
        roleInfo.setServerName(serverName);//必须填写
        roleInfo.setGameRoleName(roleName);//必须填写
        roleInfo.setGameRoleID(roleId);//必须填写
        roleInfo.setGameUserLevel(roleLevel);//必须填写
        // VIP level, balance and create time come from the static fields set by the last
        // commitRoleInfo, not from data.
        roleInfo.setVipLevel(roleVip);
        roleInfo.setGameBalance(roleBalence);
        roleInfo.setPartyName("无"); //不能填写null
        roleInfo.setRoleCreateTime(roleCreateTime); // 不能填写null
        final OrderInfo orderInfo = new OrderInfo();
        orderInfo.setCpOrderID(cpOrderId);
        orderInfo.setGoodsName(productName);
        orderInfo.setCount(1);
        orderInfo.setAmount(amount);//必须填写
        orderInfo.setGoodsID(productId);
        orderInfo.setExtrasParams(ext);
        orderInfo.setPrice(amount);//必须填写
        orderInfo.setGoodsDesc(productName);//必须填写

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Payment.getInstance().pay(activity, orderInfo, roleInfo);
            }
        });
        // Success with succCode "0" is sent as soon as payment is posted, before the SDK reports
        // any outcome.
        if (payCallback != null) {
            Log.d(TAG, "payCallback");
            JSONObject obj = new JSONObject();
            try {
                obj.put("succCode", "0");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            payCallback.success(obj);
        }
    }

    /**
     * Identical to commitRoleInfo; the eventType in data decides whether the SDK treats it as a
     * role creation.
     */
    public void enterGame(JSONObject data, CallbackContext callbackContext) {
        commitRoleInfo(data, callbackContext);
    }

    /**
     * Each lifecycle and result hook here calls super first, then forwards the same arguments to
     * Sdk.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        Sdk.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Sdk.getInstance().onNewIntent(intent);

    }

    @Override
    protected void onStart() {
        super.onStart();
        Sdk.getInstance().onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Sdk.getInstance().onRestart(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Sdk.getInstance().onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Sdk.getInstance().onStop(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Sdk.getInstance().onResume(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Sdk.getInstance().onDestroy(MainActivity.this);
    }

    /**
     * super.onKeyDown is not called; back only triggers exitApp, and false is returned for every
     * key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitApp();
        }
        return false;
    }

    /**
     * 申请权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only grantResults[0], the READ_PHONE_STATE result, decides the outcome; on grant,
        // notifiers and init run as in initSdk. If it is denied and the system still allows a
        // rationale, both permissions are requested again. A permanent denial, or the empty result
        // of a cancelled request, leaves the SDK uninitialized.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initQkNotifiers();
            Sdk.getInstance().init(this, productCode, productKey);
        } else if (grantResults.length > 0 && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    /**
     * Passes every touch straight to the default dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }
}
