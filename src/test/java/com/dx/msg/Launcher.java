package com.dx.msg;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts MainActivity as Android would (Robolectric is the host), with the permissions granted,
 * then plays the game's JavaScript bridge: each line of standard input is an action with the JSON
 * text the game passes (e.g. {@code pay {"productId":"p1",...}}), {@code back} for the back key,
 * or the text of a button of the dialog that shows. The account signed in is -Dquicksdk.account.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    private static MainActivity started;
    private static String loaded;

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(Launcher.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    static MainActivity start(boolean granted) {
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        loaded = null;
        started = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return started;
    }

    /** Runs what is due on the main thread, then lets the web view finish the page it loads. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        if (started.isFinishing()) {
            return;
        }
        // A real WebView tells Cordova that its page started and finished; Robolectric's does not,
        // and Cordova's load watchdog would then show its error.
        WebView view = webView(started);
        String url = shadowOf(view).getLastLoadedUrl();
        WebViewClient client = shadowOf(view).getWebViewClient();
        if (url != null && client != null && !url.equals(loaded)) {
            loaded = url;
            System.out.println("loaded: " + url);
            client.onPageStarted(view, url, null);
            client.onPageFinished(view, url);
        }
    }

    static CordovaWebView appView(MainActivity activity) {
        try {
            Field field = CordovaActivity.class.getDeclaredField("appView");
            field.setAccessible(true);
            return (CordovaWebView) field.get(activity);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static WebView webView(MainActivity activity) {
        return (WebView) appView(activity).getView();
    }

    /** Calls an action of the plug-in that Cordova created from config.xml; returns the callback's results. */
    static List<String> exec(MainActivity activity, String action, String json) throws Exception {
        CordovaWebView appView = appView(activity);
        final List<String> results = new ArrayList<>();
        CallbackContext callback = new CallbackContext("GameSdkPlugin1", appView) {
            @Override
            public void sendPluginResult(PluginResult pluginResult) {
                results.add(pluginResult.getMessageType() == PluginResult.MESSAGE_TYPE_STRING
                        ? pluginResult.getStrMessage() : pluginResult.getMessage());
            }
        };
        // as Cordova's PluginManager answers an action that the plug-in doesn't handle
        if (!appView.getPluginManager().getPlugin("GameSdkPlugin").execute(action,
                new JSONArray().put(json == null ? "" : json), callback)) {
            callback.sendPluginResult(new PluginResult(PluginResult.Status.INVALID_ACTION));
        }
        idle();
        return results;
    }

    static void pressBack(MainActivity activity) {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
    }

    /** Clicks the button of the showing dialog that has this text; false when there is none. */
    static boolean click(String text) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog == null || !dialog.isShowing()) {
            return false;
        }
        for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
            Button button = dialog.getButton(which);
            if (button != null && text.contentEquals(button.getText())) {
                button.performClick();
                idle();
                return true;
            }
        }
        return false;
    }

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        MainActivity activity = start(true);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; !activity.isFinishing() && (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            } else if ("back".equals(line)) {
                pressBack(activity);
                ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
                System.out.println("dialog: " + dialog.getTitle() + " " + dialog.getMessage());
            } else if (!click(line)) {
                String[] words = line.split("\\s+", 2);
                try {
                    System.out.println("callback: " + exec(activity, words[0], words.length > 1 ? words[1] : null));
                } catch (Exception e) {
                    System.out.println("error: " + e);
                }
            }
        }
        System.out.println(activity.isFinishing() ? "finished" : "end of input");
    }
}
