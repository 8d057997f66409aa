/*
 * STAND-IN for the app core's backend actions (user, myelong, mtools and message-center servers): login by
 * password and by SMS code against the accounts of data file core_accounts.json, register and password reset,
 * the login security level and entries, the SMS code checks of the order lookup, the QR web-login
 * authorisation, the hotel orders and their check-in feedback states of a card, and app config values (the
 * push feedback and message-state reports are LegacyActions'). SMS codes are not sent anywhere: each one is kept and can be read
 * with sentCode, as the phone would show it.
 */
package stubs.server;

import static stubs.server.StandInServer.fields;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

public class CoreActions {

    private static final Map<String, String> CODES = new ConcurrentHashMap<>();
    private static final Map<String, String> WEB_LOGINS = new ConcurrentHashMap<>();
    private static final Map<String, String> MOBILE_SESSIONS = new ConcurrentHashMap<>();
    private static final Random RANDOM = new Random();

    /** The last SMS code sent to this number (area code and number as sent), or null. */
    public static String sentCode(String mobile) {
        return CODES.get(mobile);
    }

    /** The LoginStatus last reported for a web session (2 authorised, 3 cancelled), or null. */
    public static String webLoginStatus(String webSessionId) {
        return WEB_LOGINS.get(webSessionId);
    }

    public static void register(StandInServer server) {
        CODES.clear();
        WEB_LOGINS.clear();
        MOBILE_SESSIONS.clear();
        JSONObject data = JSON.parseObject(StandInServer.data("core_accounts.json"));
        JSONArray accounts = data.getJSONArray("Accounts");

        server.on("loginSecurityLevel", call -> StandInServer.ok(fields("level", data.getIntValue("LoginSecurityLevel"))));
        server.on("getLoginEntrysByAppChannel", call ->
                StandInServer.ok(fields("entrys", data.getJSONObject("LoginEntrys").getJSONArray(call.json().getString("appChannel")))));

        server.on("sendMobileCheckCodeBySms", call -> {
            String mobile = call.json().getString("mobileNo");
            if (mobile == null || mobile.isEmpty()) {
                return StandInServer.error("1", "请输入手机号");
            }
            CODES.put(mobile, String.valueOf(10000 + RANDOM.nextInt(90000)));
            return StandInServer.ok(null);
        });
        server.on("login", call -> {
            JSONObject req = call.json();
            JSONObject account = account(accounts, req.getString("loginName"));
            if (account == null || !account.getString("Password").equals(req.getString("password"))) {
                return StandInServer.error("1001", "用户名或密码错误");
            }
            return member(account);
        });
        server.on("dynamicLogin", call -> byCode(accounts, call.json(), account -> member(account)));
        server.on("register", call -> {
            JSONObject req = call.json();
            String mobile = req.getString("mobileNo");
            if (!codeMatches(mobile, req.getString("checkCode"))) {
                return StandInServer.error("1002", "验证码错误");
            }
            if (account(accounts, mobile) != null) {
                return StandInServer.error("1004", "该手机号已注册");
            }
            JSONObject account = new JSONObject();
            account.put("PhoneNo", mobile);
            account.put("Password", req.getString("password"));
            account.put("CardNo", 240000000000L + accounts.size() + 1);
            account.put("NewMemelevel", 1);
            accounts.add(account);
            CODES.remove(mobile);
            return StandInServer.ok(fields("CardNo", account.getLongValue("CardNo")));
        });
        server.on("resetPassword", call -> {
            JSONObject req = call.json();
            return byCode(accounts, req, account -> {
                account.put("Password", req.getString("password"));
                return StandInServer.ok(null);
            });
        });

        server.on("verifyQueryOrdersMobileSms", call -> {
            JSONObject req = call.json();
            String mobile = req.getString("mobile");
            if (!codeMatches(mobile, req.getString("smsCode"))) {
                return StandInServer.error("1002", "验证码错误");
            }
            String token = UUID.randomUUID().toString();
            MOBILE_SESSIONS.put(mobile, token);
            CODES.remove(mobile);
            Map<String, Object> f = fields("token", token);
            f.put("success", true);
            return StandInServer.ok(f);
        });
        server.on("verifyQueryOrdersMobileSessionAvailable", call -> {
            String mobile = call.json().getString("mobile");
            return MOBILE_SESSIONS.containsKey(mobile == null ? "" : mobile) ? StandInServer.ok(null)
                    : StandInServer.error("1005", "会话已失效，请重新验证");
        });

        server.on("loginWebByApp", call -> {
            JSONObject req = call.json();
            String session = req.getString("WebSessionId");
            if (session == null || session.isEmpty()) {
                return StandInServer.error("1006", "二维码已失效");
            }
            WEB_LOGINS.put(session, String.valueOf(req.get("LoginStatus")));
            return StandInServer.ok(null);
        });

        server.on("getHotelOrderList", call -> {
            JSONArray orders = data.getJSONObject("HotelOrders").getJSONArray(String.valueOf(call.json().get("CardNo")));
            return StandInServer.ok(fields("Orders", orders == null ? new JSONArray() : orders));
        });
        server.on("getFeedbackStatusList", call -> {
            JSONArray statuses = new JSONArray();
            JSONArray orderNos = call.json().getJSONArray("orderNos");
            JSONObject known = data.getJSONObject("FeedbackStatus");
            for (int i = 0; orderNos != null && i < orderNos.size(); i++) {
                JSONObject state = known.getJSONObject(orderNos.getString(i));
                JSONObject s = new JSONObject(true);
                s.put("orderId", orderNos.getString(i));
                s.put("feedbackStatus", state == null ? 0 : state.getIntValue("feedbackStatus"));
                s.put("statusDesc", state == null ? "待反馈" : state.getString("statusDesc"));
                statuses.add(s);
            }
            return StandInServer.ok(fields("feedbackStatus", statuses));
        });
        server.on("getAppConfig", call -> {
            String value = data.getJSONObject("AppConfig").getString(call.json().getString("AppKey"));
            return value == null ? StandInServer.error("1007", "no such config") : StandInServer.ok(fields("AppValue", value));
        });
    }

    private static boolean codeMatches(String mobile, String code) {
        return mobile != null && code != null && code.equals(CODES.get(mobile));
    }

    /**
     * For a request (mobileNo, checkCode) of a registered number with its right code: uses the code up
     * and answers what then makes of the account; otherwise the error.
     */
    private static String byCode(JSONArray accounts, JSONObject req, Function<JSONObject, String> then) {
        String mobile = req.getString("mobileNo");
        if (!codeMatches(mobile, req.getString("checkCode"))) {
            return StandInServer.error("1002", "验证码错误");
        }
        JSONObject account = account(accounts, mobile);
        if (account == null) {
            return StandInServer.error("1003", "该手机号未注册");
        }
        CODES.remove(mobile);
        return then.apply(account);
    }

    private static JSONObject account(JSONArray accounts, String phone) {
        for (int i = 0; i < accounts.size(); i++) {
            if (accounts.getJSONObject(i).getString("PhoneNo").equals(phone)) {
                return accounts.getJSONObject(i);
            }
        }
        return null;
    }

    private static String member(JSONObject account) {
        Map<String, Object> f = fields("CardNo", account.getLongValue("CardNo"));
        f.put("SessionToken", UUID.randomUUID().toString());
        f.put("PhoneNo", account.getString("PhoneNo"));
        f.put("Email", account.getString("Email"));
        f.put("NewMemelevel", account.getIntValue("NewMemelevel"));
        return StandInServer.ok(f);
    }
}
