/*
 * Drives the SDK the way a calling app would. It runs InitTask, then five logins through
 * NewLoginNet, then four OnlineTask heartbeats, and prints each outcome. Every async call is
 * awaited by polling the main looper, because callbacks queued there run only when the looper is
 * idled. main starts JUnit, and the test reads its arguments back from a system property.
 */
package com.game.sdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import com.game.sdk.SDKAppService;
import com.game.sdk.domain.IBaseCallBack;
import com.game.sdk.domain.NewPhoneLoginCallBack;
import com.game.sdk.domain.PushBean;
import com.game.sdk.domain.YxfUserInfo;
import com.game.sdk.task.InitTask;
import com.game.sdk.task.NewLoginNet;
import com.game.sdk.task.OnlineTask;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays the library's caller. Arguments: gameId agent username password phone smsCode; the API host is
 * pointed at the stand-in with -Dsdk.api.origin=http://127.0.0.1:PORT.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkExample {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // Robolectric loads this class again in its own class loader, so the arguments travel as a property.
        System.setProperty("sdk.example.args", String.join(" ", args));
        Result result = JUnitCore.runClasses(SdkExample.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        // The exit code is 0 only if the test passed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Waits at most 1000 × 10 ms, about 10 s. It then returns whether or not done became true, so
     * the caller does not find out that time ran out.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            // Idling runs the onPostExecute calls that are waiting on the main looper, which is
            // how the callbacks get to run.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Records whichever callback arrives. user starts as an empty YxfUserInfo, so print can always
     * call its getters.
     */
    public static class Login implements NewPhoneLoginCallBack {
        public YxfUserInfo user = new YxfUserInfo();
        public String fail;
        /**
         * Set during idle() on the test's own thread, which is the thread where await reads it.
         */
        boolean done;

        public void onSuccess(YxfUserInfo userInfo) {
            user = userInfo;
            done = true;
        }

        public void onFail(String message) {
            fail = message;
            done = true;
        }
    }

    public static Login login(Consumer<Login> call) throws InterruptedException {
        Login login = new Login();
        // The consumer must start a request that reports to this Login.
        call.accept(login);
        await(() -> login.done);
        return login;
    }

    public static void run(AsyncTask<String, ?, ?> task) throws InterruptedException {
        task.execute();
        // Status becomes FINISHED only after onPostExecute has run, so the task's results are
        // ready when this returns.
        await(() -> task.getStatus() == AsyncTask.Status.FINISHED);
    }

    private static YxfUserInfo print(String what, Login login) {
        // A failure with an empty message, such as the one LoginTask reports when no answer
        // arrives, prints "onFail " followed by nothing.
        System.out.println(what + ": " + (login.fail != null ? "onFail " + login.fail
                : "onSuccess uid=" + login.user.getUid() + " username=" + login.user.getUsername()
                + " token=" + login.user.getToken() + " phoneToken=" + login.user.getPhoneToken()));
        return login.user;
    }

    @Test
    public void example() throws Exception {
        ShadowLog.stream = System.out;
        // Split on single spaces, in the same order as main joined them, so no argument can
        // contain a space.
        String[] a = System.getProperty("sdk.example.args").split(" ");
        // Set before any request, because GetDataImpl.addCommonParam reads these fields.
        SDKAppService.gameid = a[0];
        SDKAppService.agentid = a[1];
        run(new InitTask());
        System.out.println("init: onlineTime = " + SDKAppService.onlineTime);

        YxfUserInfo user = print("login by password", login(l -> NewLoginNet.callLoginWith_UserName_PWD(a[2], a[3], l)));
        // Reuses the token from the password login; if that login failed, the token here is null.
        print("login by token", login(l -> NewLoginNet.callLoginWith_UserName_Token(a[2], user.getToken(), l)));
        print("login by phone token", login(l -> NewLoginNet.callLoginWith_Phone_UserName_Token(a[2], user.getPhoneToken(), l)));
        YxfUserInfo phone = print("phone login by SMS", login(l -> NewLoginNet.callLoginWith_Phone_SMS(a[4], a[5], l)));
        // Uses the phoneToken that the SMS login returned.
        print("phone login by token", login(l -> NewLoginNet.callLoginWith_Phone_Token(a[4], phone.getPhoneToken(), l)));

        IBaseCallBack<PushBean> callBack = new IBaseCallBack<PushBean>() {
            public void onSuccess(PushBean bean) {
                // Assumes every PushBean it receives has data set.
                System.out.println("heartbeat: onSuccess tip = " + bean.getData().getPopContent());
            }

            public void onFail(String message) {
                System.out.println("heartbeat: onFail \"" + message + "\"");
            }
        };
        // Runs four heartbeats one after another, each one finished before the next starts.
        for (int i = 1; i <= 4; i++) {
            System.out.println("heartbeat " + i);
            run(new OnlineTask(callBack));
        }
    }
}
