// A plain stand-in for the SDK's API server (/sdkapi/apiv2/...), for tests and the example.
// Run: java stubs/server/sdkapi/SdkApiServer.java PORT [interval=60] [warn=120] [limit=180] [user:password ...] [phone=smscode ...]
package sdkapi;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SdkApiServer {

    private static final Pattern PAIR = Pattern.compile("\"(\\w+)\"\\s*:\\s*(?:\"((?:[^\"\\\\]|\\\\.)*)\"|([^,}\\s]+))");

    /** Port 0 picks a free port; the caller reads it from getAddress() and stops the server. */
    public static HttpServer start(int port, String... args) throws Exception {
        Map<String, String> accounts = new HashMap<>(), sms = new HashMap<>(), opts = new HashMap<>();
        for (String a : args) {
            String[] kv = a.split("[:=]", 2);
            (a.contains(":") ? accounts : kv[0].matches("\\d+") ? sms : opts).put(kv[0], kv[1]);
        }
        int interval = Integer.parseInt(opts.getOrDefault("interval", "60"));
        int warn = Integer.parseInt(opts.getOrDefault("warn", "120"));
        int limit = Integer.parseInt(opts.getOrDefault("limit", "180"));
        Map<String, String[]> issued = new HashMap<>(); // username -> uid, token, phoneToken
        int[] online = {0};

        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/sdkapi/apiv2/", ex -> {
            Map<String, String> req = new HashMap<>();
            Matcher m = PAIR.matcher(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            while (m.find()) {
                req.put(m.group(1), m.group(2) != null ? m.group(2).replaceAll("\\\\(.)", "$1") : m.group(3));
            }
            String api = ex.getRequestURI().getPath().substring("/sdkapi/apiv2/".length());
            String user = api.startsWith("loginPhone") ? req.get("mobile") : req.get("username");
            String[] u = user == null ? null : issued.get(user);
            String key = null, expected = null;
            switch (api) {
                case "loginbyusername":
                    key = "password";
                    expected = accounts.get(user);
                    break;
                case "loginbytoken":
                    key = "token";
                    expected = u == null ? null : u[1];
                    break;
                case "loginbyphonetoken":
                case "loginPhoneToken":
                    key = "phoneToken";
                    expected = u == null ? null : u[2];
                    break;
                case "loginPhoneCode":
                    key = "code";
                    expected = sms.get(user);
                    break;
            }
            boolean ok = key != null ? expected != null && expected.equals(req.get(key))
                    : api.equals("init") || api.equals("online");
            String answer;
            if (!api.equals("online") && req.get("gameId") == null) {
                answer = "{\"code\":1,\"message\":\"gameId missing\"}";
            } else if (!ok) {
                answer = "{\"code\":1,\"message\":\"" + (key != null ? "wrong " + key : "unknown api") + "\"}";
            } else if (api.equals("init")) {
                answer = "{\"code\":0,\"data\":{\"onlineTime\":" + interval + "}}";
            } else if (api.equals("online")) {
                online[0] += Integer.parseInt(req.getOrDefault("onlineTime", "0"));
                // With warn=120 and limit=180, totals of 0 to 119 give status 1, 120 to 179 give
                // 3, and 180 or more give 2; the total is one counter for all users and never
                // resets.
                int status = online[0] >= limit ? 2 : online[0] >= warn ? 3 : 1;
                answer = "{\"code\":0,\"data\":{\"status\":" + status + ",\"warnText\":\"online "
                        + online[0] + " s, logged out at " + limit + " s\"}}";
            } else {
                // Issued users are kept only in memory: a name's first good login gets uid 10001
                // plus the number issued so far (the second user gets 10002), and later logins
                // reuse that uid and those tokens.
                u = issued.computeIfAbsent(user, k -> new String[]{String.valueOf(10001 + issued.size()),
                        UUID.randomUUID().toString(), UUID.randomUUID().toString()});
                answer = "{\"code\":0,\"message\":\"ok\",\"data\":{\"uid\":\"" + u[0] + "\",\"username\":\"" + user
                        + "\",\"token\":\"" + u[1] + "\",\"phoneToken\":\"" + u[2] + "\",\"mobile\":\""
                        + (sms.containsKey(user) ? user : "") + "\"}}";
            }
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        HttpServer server = start(Integer.parseInt(args[0]), java.util.Arrays.copyOfRange(args, 1, args.length));
        System.out.println("SDK API stand-in on http://127.0.0.1:" + server.getAddress().getPort());
    }
}
