/*
 * Sends POST requests with a JSON body and returns the reply as a UTF-8 string. It also adds the
 * game and agent ids from SDKAppService to request JSON.
 */
package com.game.sdk.util;

import com.game.sdk.SDKAppService;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class GetDataImpl {

    private static final String HOST = "https://sdkapiv2.gamesdk.example";

    /**
     * The system property sdk.api.origin, when set, replaces HOST at the start of url.
     */
    public static String doRequest(String url, String body) throws Exception {
        String origin = System.getProperty("sdk.api.origin");
        if (origin != null && url.startsWith(HOST)) {
            url = origin + url.substring(HOST.length());
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = conn.getOutputStream()) {
            out.write(body.getBytes("UTF-8"));
        }
        // For HTTP status 400 and above, getInputStream throws IOException, so the caller gets an
        // exception rather than a body.
        try (InputStream in = conn.getInputStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    /**
     * Changes the given object and returns that same object. The SDKAppService ids must be set
     * before this is called.
     */
    public static JSONObject addCommonParam(JSONObject json) throws JSONException {
        json.put("gameId", SDKAppService.gameid);
        json.put("agent", SDKAppService.agentid);
        return json;
    }
}
