/*
 * Checks how the ResultCode parsers fill in defaults. A JSON null, like a missing key, gives code
 * 1 and an empty message. loginPopup fills with spaces and never leaves data null. clickPopup
 * overwrites earlier values. parseBuriedPoint returns null for text that is not JSON. ForGetJson
 * defaults code to 1 and strings to empty.
 */
package com.game.sdk.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.game.sdk.bean.ForgetPasswdBean;

import java.util.Arrays;
import java.util.function.BiConsumer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultCodeTest {

    /**
     * Every key is an explicit JSON null, so the tests show that null is treated like a missing
     * key.
     */
    private static final String NULLS = "{\"code\":null,\"message\":null,\"username\":null,\"mobile\":null,"
            + "\"status\":null,\"latestVersion\":null,\"method\":null,\"url\":null}";

    @Test
    public void isNullParsersDefaultNullsAndReadValues() throws Exception {
        for (BiConsumer<ResultCode, JSONObject> parse : Arrays.<BiConsumer<ResultCode, JSONObject>>asList(
                ResultCode::getQuickAccountPwd, ResultCode::getUserGameInfo, ResultCode::getMobileSms,
                ResultCode::getPwdSms, ResultCode::getPwdByPhone, ResultCode::getPwdByEmail,
                ResultCode::submitIdentity, ResultCode::getRedPoint, ResultCode::uploadClickData,
                ResultCode::getLatestVersion, ResultCode::sendVoiceVerifyCode, ResultCode::addReadRecord)) {
            ResultCode r = new ResultCode();
            // Each parser runs twice on the same object, so the second call's values must replace
            // the first call's.
            parse.accept(r, new JSONObject(NULLS));
            assertEquals(1, r.code);
            assertEquals("", r.message);
            parse.accept(r, new JSONObject("{\"code\":0,\"message\":\"ok\"}"));
            assertEquals(0, r.code);
            assertEquals("ok", r.message);
        }
        ResultCode r = new ResultCode();
        r.getPwdSms(new JSONObject(NULLS));
        r.getRedPoint(new JSONObject(NULLS));
        // This JSON has only url, so the expected list has "u" for url and "" for every other
        // field checked.
        r.getLatestVersion(new JSONObject("{\"url\":\"u\"}"));
        assertEquals(Arrays.asList("", "", "", "", "", "u"),
                Arrays.asList(r.username, r.mobile, r.status, r.latestVersion, r.method, r.url));
    }

    @Test
    public void loginPopupDefaultsToSpacesAndNeverNullData() throws Exception {
        PushBean bean = ResultCode.loginPopup(new JSONObject());
        // Defaults are code 1, message " " and popStatus 1. Data is present but its popContent is
        // null.
        assertEquals(Arrays.asList(1, " ", 1), Arrays.asList(bean.getCode(), bean.getMessage(), bean.getPopStatus()));
        assertNull(bean.getData().getPopContent());
        PushBean.DataBean data = ResultCode.loginPopup(new JSONObject("{\"data\":{\"id\":7,\"popContent\":\"c\"}}")).getData();
        // Strings that are absent become a single space and ints that are absent become 0, while
        // given values are kept.
        assertEquals(Arrays.asList(7, "c", " ", " ", " ", " ", 0, 0, 0, 0), Arrays.asList(data.getId(), data.getPopContent(),
                data.getIcon(), data.getLinkUrl(), data.getPopImg(), data.getPopTitle(), data.getCloseable(),
                data.getPopType(), data.getPushFrequency(), data.getLinkType()));
    }

    @Test
    public void clickPopupOverwritesWithDefaults() {
        ResultCode r = new ResultCode();
        r.code = 0;
        r.message = "ok";
        // An empty object resets code and message to their defaults even though they were set
        // before.
        r.clickPopup(new JSONObject());
        assertEquals(1, r.code);
        assertEquals("", r.message);
    }

    @Test
    public void parseBuriedPoint() {
        // Text that is not JSON gives null rather than an exception.
        assertNull(ResultCode.parseBuriedPoint("not json"));
        assertEquals(1, ResultCode.parseBuriedPoint("{}").code);
    }

    @Test
    public void forGetJson() throws Exception {
        // Absent strings become empty, absent code becomes 1, and popupWindowType is read as 2.
        ForgetPasswdBean bean = ResultCode.ForGetJson(new JSONObject("{\"email\":\"e\",\"popupWindowType\":2}"));
        assertEquals(Arrays.asList(1, "e", "", "", "", "", "", 2), Arrays.asList(bean.getCode(), bean.getEmail(),
                bean.getUserid(), bean.getMobile(), bean.getUsername(), bean.getMessage(), bean.getPopupWindow(),
                bean.getPopupWindowType()));
    }
}
