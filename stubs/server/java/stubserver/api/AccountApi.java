/*
 * Part of the stand-in server (see stubserver.StandInServer): the account — register with an SMS code, bind an
 * inviter (referrer), reset a forgotten password while logged out, complete the profile (name, WeChat, area).
 * The area list (key "areas": id, level, parent_id, name, adCode) is served here for every screen that asks.
 */
package stubserver.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

import stubserver.Api;
import stubserver.Reply;
import stubserver.Request;
import stubserver.StandInServer;
import stubserver.State;

import static stubserver.Records.message;
import static stubserver.Records.setting;
import static stubserver.Records.text;

/**
 * Serves the account routes from the in-memory State alone, with no outside service behind them.
 * SMS codes are made and checked in State and only written to the server's log, never sent.
 * Passwords are stored and replaced as given. A phone's right to set a new password after its
 * forgot-password code passes lasts in resetAllowed until it is used or the server stops.
 */
public class AccountApi implements Api {

    /** Phones whose forgot-password SMS code was checked, which may now set a new password. */
    private final Set<String> resetAllowed = new HashSet<>();

    @Override
    public void register(StandInServer server) {
        final State state = server.state;

        server.on("/v1/mobile/user/sendSms", request -> {
            String mobile = request.param("mobile");
            if (!isMobile(mobile)) {
                return Reply.v1Refusal("请输入正确的手机号码");
            }
            if (state.find("users", "mobile", mobile) != null) {
                return Reply.v1Refusal("该手机号已注册");
            }
            state.sendSms("register", mobile);
            return Reply.v1(message("验证码已发送"));
        });

        server.on("/v1/mobile/user/register", request -> {
            String mobile = request.param("mobile");
            String password = request.param("password");
            if (!isMobile(mobile)) {
                return Reply.v1Refusal("请输入正确的手机号码");
            }
            if (state.find("users", "mobile", mobile) != null) {
                return Reply.v1Refusal("该手机号已注册");
            }
            if (!isPassword(password)) {
                return Reply.v1Refusal("密码长度必须为6-16位");
            }
            if (!state.checkSms("register", mobile, request.param("code"))) {
                return Reply.v1Refusal("验证码错误");
            }
            JsonObject user = newUser(state, mobile, password, request.param("appid"));
            state.list("users").add(user);
            String token = state.openSession(user.get("id").getAsString());
            String timestamp = String.valueOf(System.currentTimeMillis());
            JsonObject data = new JsonObject();
            data.addProperty("token", token);
            data.addProperty("timestamp", timestamp);
            data.addProperty("type", user.get("type").getAsString());
            data.addProperty("clientDigest", StartApi.digest(token + timestamp));
            // a new user has no inviter yet: ask for one; it may be skipped unless binding is required
            data.addProperty("recommend", true);
            data.addProperty("push_show", mustBindReferrer(state));
            return Reply.v1(data);
        });

        server.on("/v1/mobile/user/selectUserByMobile", request -> {
            JsonObject inviter = findInviter(state, request.param("mobile"));
            JsonObject me = request.userOrNull();
            if (inviter == null) {
                return Reply.v1Refusal("邀请人不存在");
            }
            if (me != null && inviter.get("id").getAsString().equals(me.get("id").getAsString())) {
                return Reply.v1Refusal("不能填写自己为邀请人");
            }
            JsonObject data = new JsonObject();
            data.addProperty("userid", inviter.get("id").getAsInt());
            data.addProperty("user_name", displayName(inviter));
            return Reply.v1(data);
        });

        server.on("/v1/mobile/user/bindingRecommend", request -> {
            JsonObject me = request.user();
            JsonObject inviter = state.find("users", "id", request.param("recommend_id"));
            if (inviter == null) {
                return Reply.v1Refusal("邀请人不存在");
            }
            if (inviter == me) {
                return Reply.v1Refusal("不能填写自己为邀请人");
            }
            if (!text(me, "recommend_id").isEmpty()) {
                return Reply.v1Refusal("您已绑定邀请人");
            }
            me.addProperty("recommend_id", inviter.get("id").getAsString());
            return Reply.v1(message("绑定成功"));
        });

        server.on("/v2/mobile/user/sendSmsforChangePassword", request -> {
            String mobile = request.param("mobile");
            if (state.find("users", "mobile", mobile) == null) {
                return Reply.v2Fail("该手机号未注册");
            }
            state.sendSms("forget", mobile);
            return Reply.v2(null);
        });

        server.on("/v2/mobile/user/changePassword", request -> {
            String mobile = request.param("mobile");
            if (!state.checkSms("forget", mobile, request.param("code"))) {
                return Reply.v2Fail("验证码错误");
            }
            resetAllowed.add(mobile);
            return Reply.v2(null);
        });

        server.on("/v2/mobile/user/sureChangePassword", request -> {
            String mobile = request.param("mobile");
            JsonObject user = state.find("users", "mobile", mobile);
            if (user == null || !resetAllowed.contains(mobile)) {
                return Reply.v2Fail("请先验证手机号");
            }
            if (!isPassword(request.param("password"))) {
                return Reply.v2Fail("密码长度必须为6-16位");
            }
            user.addProperty("password", request.param("password"));
            resetAllowed.remove(mobile);
            return Reply.v2(null);
        });

        server.on("/v2/mobile/user/getCompleteInfo", request -> {
            JsonObject user = request.user();
            JsonObject data = new JsonObject();
            for (String field : new String[]{"nickname", "wechat", "province_code", "province_name", "city_code", "city_name"}) {
                data.addProperty(field, text(user, field));
            }
            data.addProperty("change_nickname", text(user, "nickname").isEmpty());
            return Reply.v2(data);
        });

        server.on("/v2/mobile/user/getAreaInfo", request -> {
            String level = request.param("level");
            String parent = request.param("parent_id");
            JsonArray list = new JsonArray();
            for (JsonElement element : state.list("areas")) {
                JsonObject area = element.getAsJsonObject();
                if (!text(area, "level").equals(level)
                        || (!parent.isEmpty() && !text(area, "parent_id").equals(parent))) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.addProperty("id", area.get("id").getAsInt());
                row.addProperty("level", area.get("level").getAsInt());
                row.addProperty("name", text(area, "name"));
                row.addProperty("adCode", text(area, "adCode"));
                list.add(row);
            }
            return Reply.v2(list);
        });

        server.on("/v2/mobile/user/completeInfo", request -> {
            JsonObject user = request.user();
            String nickname = request.param("nickname");
            String wechat = request.param("wechat");
            JsonObject province = state.find("areas", "adCode", request.param("province_code"));
            JsonObject city = state.find("areas", "adCode", request.param("city_code"));
            if (nickname.isEmpty()) {
                return Reply.v2Fail("请填写昵称");
            }
            if (wechat.isEmpty()) {
                return Reply.v2Fail("请填写微信号");
            }
            if (!isCityOf(city, province)) {
                return Reply.v2Fail("请选择地区");
            }
            user.addProperty("nickname", nickname);
            user.addProperty("wechat", wechat);
            setArea(user, province, city);
            user.addProperty("province_name", request.param("province_name"));
            return Reply.v2(null);
        });
    }

    // ---- shared with ProfileApi ----

    static boolean isMobile(String mobile) {
        return mobile.matches("1\\d{10}");
    }

    static boolean isPassword(String password) {
        return password.length() >= 6 && password.length() <= 16;
    }

    /** The name a user is shown by: the nickname, else the phone. */
    static String displayName(JsonObject user) {
        String nickname = text(user, "nickname");
        return nickname.isEmpty() ? text(user, "mobile") : nickname;
    }

    /** Whether city is a city (level 2) under province (level 1). */
    static boolean isCityOf(JsonObject city, JsonObject province) {
        return city != null && province != null && "1".equals(text(province, "level"))
                && "2".equals(text(city, "level")) && text(city, "parent_id").equals(text(province, "id"));
    }

    static void setArea(JsonObject user, JsonObject province, JsonObject city) {
        user.addProperty("province_code", text(province, "adCode"));
        user.addProperty("province_name", text(province, "name"));
        user.addProperty("city_code", text(city, "adCode"));
        user.addProperty("city_name", text(city, "name"));
    }

    // ---- here only ----

    /** The inviter named by a phone, or by the invite code a user record carries (field invite_code). */
    private static JsonObject findInviter(State state, String key) {
        JsonObject user = state.find("users", "mobile", key);
        if (user != null) {
            return user;
        }
        for (JsonElement element : state.list("users")) {
            JsonObject record = element.getAsJsonObject();
            if (!text(record, "invite_code").isEmpty() && text(record, "invite_code").equalsIgnoreCase(key)) {
                return record;
            }
        }
        return null;
    }

    /** Whether a new user must bind an inviter (the seed's setting must_binding_recommend = "1"). */
    private static boolean mustBindReferrer(State state) {
        return "1".equals(setting(state, "must_binding_recommend"));
    }

    private static JsonObject newUser(State state, String mobile, String password, String appid) {
        JsonObject user = new JsonObject();
        user.addProperty("id", state.nextId("users"));
        user.addProperty("mobile", mobile);
        user.addProperty("password", password);
        user.addProperty("type", "1");
        user.addProperty("appid", appid.isEmpty() ? "1" : appid);
        for (String field : new String[]{"nickname", "sex", "wechat", "headimg", "province_code", "province_name",
                "city_code", "city_name", "recommend_id"}) {
            user.addProperty(field, "");
        }
        user.addProperty("is_sp", "0");
        user.addProperty("is_waiter", "0");
        return user;
    }
}
