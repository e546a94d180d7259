/*
 * Robolectric tests of MainActivity, run through the Launcher helpers. Each test starts the
 * activity, with or without permissions, or drives its lifecycle directly. Effects are checked
 * through the URL the web view last loaded, the splash fragment "df", the alert dialogs and
 * ShadowLog output. A quicksdk.account property is set before each test so sign-in succeeds, and
 * it is cleared afterwards.
 */
package com.dx.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Process;

import com.quicksdk.entity.UserInfo;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Role JSON with %s as eventType. The tests change fields by replacing quoted text: "\"7\""
     * appears only as roleId and "\"3\"" only as roleLevel, so each replace hits one field.
     */
    private static final String ROLE = "{\"roleName\":\"r\",\"roleId\":\"7\",\"roleLevel\":\"3\",\"serverId\":\"1\","
            + "\"serverName\":\"s1\",\"vipLevel\":\"0\",\"balance\":\"5\",\"eventType\":\"%s\","
            + "\"roleCreateTime\":\"1\",\"fightValue\":\"9\"}";
    /**
     * Left open on purpose; each test closes it, either with ",\"ext\":\"x\"}" or with "}".
     */
    private static final String ORDER = "{\"productId\":\"p1\",\"nPrice\":\"600\",\"productName\":\"gem\","
            + "\"productDesc\":\"d\",\"cpOrderId\":\"o1\",\"serverId\":\"1\",\"serverName\":\"s1\",\"roleId\":\"7\","
            + "\"roleName\":\"r\",\"roleLevel\":\"3\"";

    @Before
    public void account() {
        System.setProperty("quicksdk.account", "alice");
    }

    @After
    public void noAccount() {
        // Cleared so the account does not leak into later tests in the same JVM.
        System.clearProperty("quicksdk.account");
    }

    private static String url(MainActivity activity) {
        // Null until the game page has been loaded.
        return shadowOf(Launcher.webView(activity)).getLastLoadedUrl();
    }

    private static String logs(String tag) {
        // Joins every message under the tag, one per line, so contains() can match any entry.
        StringBuilder logs = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            logs.append(item.msg).append('\n');
        }
        return logs.toString();
    }

    private static String lastLog(String tag) {
        // The tag must already have at least one log entry, or get(-1) throws.
        return ShadowLog.getLogsForTag(tag).get(ShadowLog.getLogsForTag(tag).size() - 1).msg;
    }

    @Test
    public void startWithPermissionsSignsInAndLoadsTheGame() {
        MainActivity activity = Launcher.start(true);
        // Checks that the account name shows up as both uid and username, and that the token is 36
        // hex digits or dashes, the form of a UUID.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertTrue(url(activity).matches("https://localhost/index\\.html\\?dx_channel=quick_bt_xingman_sgsmj_andr"
                + "&td_channelid=quick_bt_xingman_sgsmj_andr&uid=alice&username=alice&appId=YOUR_PRODUCT_KEY"
                + "&token=[-0-9a-f]{36}&quick_channelid=1&td_checkVersion=2061"));
    }

    @Test
    public void startWithoutPermissionsAsksAndInitsOnGrant() {
        MainActivity activity = Launcher.start(false);
        // The splash fragment shows while permissions are still being asked.
        assertNotNull(activity.getFragmentManager().findFragmentByTag("df"));
        assertEquals(Arrays.asList(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
        assertNull(url(activity));

        String[] permissions = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        // Both results are 0, which is PERMISSION_GRANTED, so this grants both permissions.
        activity.onRequestPermissionsResult(1, permissions, new int[] {PackageManager.PERMISSION_GRANTED, 0});
        assertTrue(url(activity).contains("&uid=alice&"));
        assertNotNull(activity.getFragmentManager().findFragmentByTag("df"));
        // Idling runs the main looper for 1 s, which is enough for the splash to go.
        Launcher.idle();
        assertNull("the splash goes 1 s after sign-in", activity.getFragmentManager().findFragmentByTag("df"));
    }

    @Test
    public void permissionsAreAskedAgainOnlyWhileTheUserCanAnswer() {
        MainActivity activity = Launcher.start(false);
        String[] permissions = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};

        // an interrupted dialog answers nothing, and a denial with "don't ask again" is final
        Object asked = shadowOf(activity).getLastRequestedPermission();
        // Empty arrays stand for an interrupted dialog. The denial after it comes with no
        // rationale, so the user cannot be asked again.
        activity.onRequestPermissionsResult(1, new String[0], new int[0]);
        activity.onRequestPermissionsResult(1, permissions, denied);
        // The same request object means no new request was made.
        assertSame(asked, shadowOf(activity).getLastRequestedPermission());
        assertNull(url(activity));

        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(permissions[0], true);
        activity.onRequestPermissionsResult(1, permissions, denied);
        // Once a rationale can be shown, a denial leads to a new request, but the game still does
        // not load.
        assertNotSame(asked, shadowOf(activity).getLastRequestedPermission());
        assertNull(url(activity));
    }

    @Test
    public void loginAndLogoutActionsSignInAgain() throws Exception {
        MainActivity activity = Launcher.start(true);
        String first = url(activity);
        // The login action answers "finish" and signs in again, so the URL changes because a new
        // token is issued.
        assertEquals(Collections.singletonList("finish"), Launcher.exec(activity, "login", null));
        String second = url(activity);
        assertNotEquals(first, second);

        Launcher.exec(activity, "logout", null);
        // Logout also signs the same account in again with a fresh URL.
        assertTrue(url(activity).contains("&uid=alice&"));
        assertNotEquals(second, url(activity));
    }

    @Test
    public void rolesAreReportedNewOnlyForEventTypeZero() throws Exception {
        MainActivity activity = Launcher.start(true);
        Launcher.exec(activity, "commitRoleInfo", String.format(ROLE, "0"));
        // Only eventType "0" logs "new true"; the line shows the order of the logged fields.
        assertEquals("role 7 r server 1 s1 level 3 vip 0 balance 5 power 9 created 1 new true", lastLog("QuickSDK"));
        Launcher.exec(activity, "commitRoleInfo", String.format(ROLE, "1"));
        assertTrue(lastLog("QuickSDK").endsWith("new false"));

        ShadowLog.reset();
        // enterGame reports the role like commitRoleInfo does, here with roleId changed to 8.
        Launcher.exec(activity, "enterGame", String.format(ROLE, "2").replace("\"7\"", "\"8\""));
        assertTrue(lastLog("QuickSDK").startsWith("role 8 r server 1"));

        ShadowLog.reset();
        // A roleLevel of "3.5" throws NumberFormatException out of exec before anything is logged,
        // as the empty log below confirms.
        assertThrows(NumberFormatException.class,
                () -> Launcher.exec(activity, "commitRoleInfo", String.format(ROLE, "0").replace("\"3\"", "\"3.5\"")));
        assertTrue(ShadowLog.getLogsForTag("QuickSDK").isEmpty());
    }

    @Test
    public void payHandsTheOrderOnAndAnswersTheGame() throws Exception {
        MainActivity activity = Launcher.start(true);
        // The game gets {"succCode":"0"} back even though the log records a failed payment.
        assertEquals(Collections.singletonList("{\"succCode\":\"0\"}"),
                Launcher.exec(activity, "pay", ORDER + ",\"ext\":\"x\"}"));
        // The logged amount is nPrice / 100, so 600 becomes 6.0.
        assertTrue(logs("CordovaActivity").contains("支付失败:pay failed,cpOrderID:o1,message:billing stand-in: 6.0 not paid"));

        // without "ext" the order still goes, through the other action the game uses
        assertEquals(Collections.singletonList("{\"succCode\":\"0\"}"),
                Launcher.exec(activity, "getGameYuanBao", ORDER.replace("600", "1250") + "}"));
        // In the same way, 1250 becomes 12.5.
        assertTrue(logs("CordovaActivity").contains("cpOrderID:o1,message:billing stand-in: 12.5 not paid"));
    }

    @Test
    public void failedLoginIsLoggedAndLoadsNothing() {
        // Without an account, sign-in fails with -1 and no page is loaded.
        System.clearProperty("quicksdk.account");
        MainActivity activity = Launcher.start(true);
        assertTrue(logs("CordovaActivity").contains("登陆失败:-1"));
        assertNull(url(activity));
    }

    @Test
    public void emptyTokenLoadsNothing() {
        MainActivity activity = Launcher.start(true);
        String before = url(activity);
        UserInfo user = new UserInfo();
        user.setUID("bob");
        user.setUserName("bob");
        user.setToken("");
        // A user with an empty token is ignored, so the page loaded earlier stays.
        activity.setUserInfo(user);
        Launcher.idle();
        assertEquals(before, url(activity));
    }

    @Test
    public void backKeyAsksBeforeExiting() {
        MainActivity activity = Launcher.start(true);
        Launcher.pressBack(activity);
        // The back key asks first, in a dialog titled 退出, and does not exit straight away.
        assertEquals("退出", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertTrue(Launcher.click("取消"));
        assertFalse(activity.isFinishing());

        Launcher.pressBack(activity);
        assertTrue(Launcher.click("确定"));
        assertTrue(activity.isFinishing());
        // Confirming both finishes the activity and kills the process.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void lifecycleIsHandedToTheSdk() {
        // Builds its own controller instead of calling Launcher.start, so no page-load events are
        // simulated here.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()
                .pause().stop().restart().resume().newIntent(new Intent());
        controller.get().onActivityResult(5, Activity.RESULT_OK, null);
        controller.pause().stop().destroy();
        StringBuilder calls = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("QuickSDK")) {
            // Each forwarded callback is logged with its own name as the first word, so the words
            // give the order of calls.
            calls.append(item.msg.split(" ")[0]).append(' ');
        }
        assertEquals("onCreate onStart onResume onPause onStop onRestart onStart onResume onNewIntent "
                + "onActivityResult onPause onStop onDestroy ", calls.toString());
    }
}
