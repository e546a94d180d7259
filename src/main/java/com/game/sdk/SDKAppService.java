/*
 * Holds process-wide state as public static fields that other SDK classes read and write directly.
 * It includes screen size, game and agent ids, login flags, the current user and callback objects,
 * click counters and the heartbeat value. InitTask writes onlineTime from the init response, and
 * OnlineTask reads it.
 */
package com.game.sdk;

import com.game.sdk.domain.DeviceMsg;
import com.game.sdk.domain.GameUserInfo;
import com.game.sdk.domain.LogincallBack;
import com.game.sdk.domain.YxfUserInfo;

public class SDKAppService {
    /**
     * NewLoginNet sends this as versionNumber in its three username-based logins; the two phone
     * logins do not send it.
     */
    public static final int versionNumber = 50;//sdk版本号
    public static int screenWidth;                 //屏幕宽度
    public static int screenHeight;                //屏幕高度
    /**
     * InitTask sends gameid and agentid as the gameId and agent fields of the init request.
     */
    public static String gameid;
    public static String agentid;
    public static String payParams;
    public static String appid;                    //appid
    public static boolean isLogin = false;//是否登录
    public static boolean isAutomatic = false;//是否自动注册
    public static YxfUserInfo yxfUserInfo;
    public static long lastLoginTime;//上次登录时间戳
    public static LogincallBack logincallBack;
    public static GameUserInfo gameUserInfo;
    public static DeviceMsg dm;
    public static int redNoticesCount = 0;//红点
    public static boolean isDoingJob = true;
    public static int click_packages = 0;
    public static int click_pay = 0;
    public static int click_floatball = 0;
    public static int click_account = 0;
    public static int click_message = 0;
    public static int click_strategy = 0;
    public static int click_service = 0;
    public static int popup_id = 0;
    public static int popupStatus;
    public static int closeStatus;
    public static String downUrlLocation = "";
    /**
     * This is 0 until a successful init sets it. While it is 0, OnlineTask returns null without
     * making a request.
     */
    public static int onlineTime;

    public static void clean() {
    }
}
