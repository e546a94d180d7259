/*
 * Robolectric tests that run the SDK's init, heartbeat and login tasks against a local
 * SdkApiServer. Each test starts a fresh server on a free port, so heartbeat totals and issued
 * tokens begin empty. It also points the sdk.api.origin property at that server and resets the
 * static SDKAppService fields the tasks share. Tasks run through SdkExample.run, and logins
 * through SdkExample.login, whose result holds the user and the failure message.
 */
package com.game.sdk.task;

import static com.game.sdk.example.SdkExample.login;
import static com.game.sdk.example.SdkExample.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.game.sdk.SDKAppService;
import com.game.sdk.domain.IBaseCallBack;
import com.game.sdk.domain.PushBean;
import com.game.sdk.domain.YxfUserInfo;
import com.game.sdk.example.SdkExample.Login;
import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sdkapi.SdkApiServer;

@RunWith(RobolectricTestRunner.class)
public class TasksTest {

    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // The server files alice:secret as an account because it has a colon. It files the
        // all-digit 13800000000=123456 as an SMS code, and the rest as options.
        server = SdkApiServer.start(0, "interval=60", "warn=120", "limit=180", "alice:secret", "13800000000=123456");
        System.setProperty("sdk.api.origin", "http://127.0.0.1:" + server.getAddress().getPort());
        SDKAppService.gameid = "1";
        SDKAppService.agentid = "a";
        SDKAppService.onlineTime = 0;
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void initStoresIntervalAndFailureLeavesIt() throws Exception {
        run(new InitTask());
        assertEquals(60, SDKAppService.onlineTime);
        // With gameid cleared the second init must fail and keep the stored 60.
        SDKAppService.gameid = null;
        run(new InitTask());
        assertEquals(60, SDKAppService.onlineTime);
    }

    @Test
    public void heartbeatWarnsThenStopsAndIsOffWithoutInterval() throws Exception {
        List<String> calls = new ArrayList<>();
        IBaseCallBack<PushBean> callBack = new IBaseCallBack<PushBean>() {
            public void onSuccess(PushBean bean) {
                calls.add("tip " + bean.getData().getPopContent());
            }

            public void onFail(String message) {
                calls.add("fail " + message);
            }
        };
        SDKAppService.onlineTime = 60;
        // The server sums the reported seconds, so at 60 per beat the totals reach 60, 120 and
        // 180. These give status 1 (no callback), 3 (the tip) and 2 (onFail, empty because that
        // answer has no message).
        for (int i = 0; i < 3; i++) {
            run(new OnlineTask(callBack));
        }
        // Only two entries may result, so a zero interval must make no callback.
        SDKAppService.onlineTime = 0;
        run(new OnlineTask(callBack)); // sent, it would be answered with status 2 again
        assertEquals(Arrays.asList("tip online 120 s, logged out at 180 s", "fail "), calls);
    }

    @Test
    public void accountLogin() throws Exception {
        // This login makes the server issue the token and phoneToken that the next two logins
        // reuse.
        YxfUserInfo user = login(l -> NewLoginNet.callLoginWith_UserName_PWD("alice", "secret", l)).user;
        assertEquals("alice", user.getUsername());
        assertEquals("alice", login(l -> NewLoginNet.callLoginWith_UserName_Token("alice", user.getToken(), l)).user.getUsername());
        assertEquals("alice", login(l -> NewLoginNet.callLoginWith_Phone_UserName_Token("alice", user.getPhoneToken(), l)).user.getUsername());
        Login wrong = login(l -> NewLoginNet.callLoginWith_UserName_PWD("alice", "x", l));
        assertEquals("wrong password", wrong.fail);
        assertNull(wrong.user.getUsername());
    }

    @Test
    public void phoneLogin() throws Exception {
        YxfUserInfo user = login(l -> NewLoginNet.callLoginWith_Phone_SMS("13800000000", "123456", l)).user;
        assertEquals("13800000000", user.getMobile());
        // The server keeps one record per mobile, so the uid matches.
        assertEquals(user.getUid(), login(l -> NewLoginNet.callLoginWith_Phone_Token("13800000000", user.getPhoneToken(), l)).user.getUid());
    }
}
