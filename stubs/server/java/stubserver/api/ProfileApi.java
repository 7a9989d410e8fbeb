/*
 * Part of the stand-in server (see stubserver.StandInServer): the signed-in user's profile — the profile page,
 * the avatar's upload token and new address, the one-time edits (name, WeChat, area) and sex, the mailing
 * address (key "addresses", one per user_id), the login password (change, or reset by an SMS code to the
 * account's phone), the older v1 saveUser, and the share text and link (settings share_*).
 */
package stubserver.api;

import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

import stubserver.Api;
import stubserver.Reply;
import stubserver.StandInServer;
import stubserver.State;

import static stubserver.Records.setting;
import static stubserver.Records.text;
import static stubserver.api.AccountApi.displayName;
import static stubserver.api.AccountApi.isCityOf;
import static stubserver.api.AccountApi.isMobile;
import static stubserver.api.AccountApi.isPassword;
import static stubserver.api.AccountApi.setArea;

public class ProfileApi implements Api {

    /** Ids of users whose forgot-password SMS code was checked, who may now set a new password. */
    private final Set<String> resetAllowed = new HashSet<>();

    @Override
    public void register(StandInServer server) {
        final State state = server.state;

        server.on("/v2/mobile/user/getUserDataInfo_new", request -> Reply.v2(profile(state, request.user())));

        server.on("/v2/mobile/user/getUploadTokenAndKey", request -> {
            JsonObject user = request.user();
            String key = "head/" + user.get("id").getAsString() + "/" + System.currentTimeMillis() + ".jpg";
            JsonObject data = new JsonObject();
            data.addProperty("key", key);
            data.addProperty("token", uploadToken(state, key));
            data.addProperty("url", setting(state, "file_host"));
            return Reply.v2(data);
        });

        server.on("/v2/mobile/user/changeUserHeadImg", request -> {
            JsonObject user = request.user();
            String url = request.param("url");
            if (!url.startsWith(setting(state, "file_host")) || url.length() == setting(state, "file_host").length()) {
                return Reply.v2Fail("图片地址无效");
            }
            user.addProperty("headimg", url);
            return Reply.v2("头像修改成功");
        });

        server.on("/v2/mobile/user/changeUserName", request -> {
            JsonObject user = request.user();
            String nickname = request.param("nickname").trim();
            if (!text(user, "nickname").isEmpty()) {
                return Reply.v2Fail("昵称填写后不可修改");
            }
            if (nickname.isEmpty()) {
                return Reply.v2Fail("请输入昵称");
            }
            user.addProperty("nickname", nickname);
            return Reply.v2("昵称保存成功");
        });

        server.on("/v2/mobile/user/changeUserSex", request -> {
            JsonObject user = request.user();
            String sex = request.param("sex");
            if (!"0".equals(sex) && !"1".equals(sex)) {
                return Reply.v2Fail("请选择性别");
            }
            user.addProperty("sex", sex);
            return Reply.v2("性别保存成功");
        });

        server.on("/v2/mobile/user/changeUserWechat", request -> {
            JsonObject user = request.user();
            String wechat = request.param("wechat").trim();
            if (!text(user, "wechat").isEmpty()) {
                return Reply.v2Fail("微信号填写后不可修改");
            }
            if (wechat.isEmpty()) {
                return Reply.v2Fail("请输入微信号");
            }
            user.addProperty("wechat", wechat);
            return Reply.v2("微信号保存成功");
        });

        server.on("/v2/mobile/user/changeUserAdress", request -> {
            JsonObject user = request.user();
            if (!text(user, "province_code").isEmpty() && !text(user, "city_code").isEmpty()) {
                return Reply.v2Fail("地区选择后不可修改");
            }
            JsonObject province = state.find("areas", "adCode", request.param("province_code"));
            JsonObject city = state.find("areas", "adCode", request.param("city_code"));
            if (!isCityOf(city, province)) {
                return Reply.v2Fail("请选择城市");
            }
            setArea(user, province, city);
            return Reply.v2("地区保存成功");
        });

        server.on("/v2/mobile/user/getMailAddress", request -> {
            JsonObject address = state.find("addresses", "user_id", request.user().get("id").getAsString());
            if (address == null) {
                return Reply.v2(null);
            }
            JsonObject data = new JsonObject();
            for (String field : new String[]{"name", "mobile", "province_name", "city_name", "district_name", "address"}) {
                data.addProperty(field, text(address, field));
            }
            data.addProperty("all_address", text(address, "province_name") + text(address, "city_name")
                    + text(address, "district_name") + text(address, "address"));
            return Reply.v2(data);
        });

        server.on("/v2/mobile/user/changeMailAdress", request -> {
            String userId = request.user().get("id").getAsString();
            if (request.param("name").trim().isEmpty()) {
                return Reply.v2Fail("请输入收件人姓名");
            }
            if (request.param("mobile").trim().isEmpty()) {
                return Reply.v2Fail("请输入收件人电话");
            }
            JsonObject address = state.find("addresses", "user_id", userId);
            if (address == null) {
                address = new JsonObject();
                address.addProperty("id", state.nextId("addresses"));
                address.addProperty("user_id", userId);
                state.list("addresses").add(address);
            }
            for (String field : new String[]{"name", "mobile", "province_name", "city_name", "district_name", "address"}) {
                address.addProperty(field, request.param(field).trim());
            }
            return Reply.v2("邮寄地址保存成功");
        });

        server.on("/v2/mobile/user/changeUserPassWord", request -> {
            JsonObject user = request.user();
            if (!text(user, "password").equals(request.param("oldPassword"))) {
                return Reply.v2Fail("原密码错误");
            }
            if (!isPassword(request.param("newPassword"))) {
                return Reply.v2Fail("密码长度必须为6-16位");
            }
            user.addProperty("password", request.param("newPassword"));
            return Reply.v2("密码修改成功");
        });

        server.on("/v2/mobile/user/getUserMobile", request -> {
            JsonObject data = new JsonObject();
            data.addProperty("mobile", text(request.user(), "mobile"));
            return Reply.v2(data);
        });

        server.on("/v2/mobile/user/getCode", request -> {
            state.sendSms("password", text(request.user(), "mobile"));
            return Reply.v2(null);
        });

        server.on("/v2/mobile/user/validate", request -> {
            JsonObject user = request.user();
            if (!state.checkSms("password", text(user, "mobile"), request.param("code"))) {
                return Reply.v2Fail("验证码错误");
            }
            resetAllowed.add(user.get("id").getAsString());
            return Reply.v2(null);
        });

        server.on("/v2/mobile/user/changeUserPassWordFgPsw", request -> {
            JsonObject user = request.user();
            String id = user.get("id").getAsString();
            if (!resetAllowed.contains(id)) {
                return Reply.v2Fail("请先验证手机号");
            }
            if (!request.param("newPassword").equals(request.param("checkPassword"))) {
                return Reply.v2Fail("两次输入的密码不一致");
            }
            if (!isPassword(request.param("newPassword"))) {
                return Reply.v2Fail("密码长度必须为6-16位");
            }
            user.addProperty("password", request.param("newPassword"));
            resetAllowed.remove(id);
            return Reply.v2(null);
        });

        server.on("/v1/mobile/user/saveUser", request -> {
            JsonObject user = request.user();
            switch (request.param("changeType")) {
                case "name":
                    if (request.param("name").trim().isEmpty()) {
                        return Reply.v1Fail("请输入姓名");
                    }
                    user.addProperty("nickname", request.param("name").trim());
                    return Reply.v1(null);
                case "mobile":
                    String mobile = request.param("mobile");
                    if (!isMobile(mobile)) {
                        return Reply.v1Fail("请输入正确的手机号码");
                    }
                    JsonObject other = state.find("users", "mobile", mobile);
                    if (other != null && other != user) {
                        return Reply.v1Fail("该手机号已被使用");
                    }
                    user.addProperty("mobile", mobile);
                    return Reply.v1(null);
                case "password":
                    if (!text(user, "password").equals(request.param("oldPassword"))) {
                        return Reply.v1Fail("原密码错误");
                    }
                    if (!request.param("newPassword").equals(request.param("checkNewPassword"))) {
                        return Reply.v1Fail("两次输入的新密码不一致");
                    }
                    if (!isPassword(request.param("newPassword"))) {
                        return Reply.v1Fail("密码长度必须为6-16位");
                    }
                    user.addProperty("password", request.param("newPassword"));
                    return Reply.v1(null);
                default:
                    return Reply.v1Fail("不支持的修改类型");
            }
        });

        server.on("/v1/mobile/user/appShare", request -> {
            JsonObject user = request.user();
            JsonObject data = new JsonObject();
            data.addProperty("title", setting(state, "share_title"));
            data.addProperty("descr", displayName(user) + setting(state, "share_descr"));
            data.addProperty("imageUrl", setting(state, "share_image"));
            data.addProperty("webpageUrl", setting(state, "share_url") + "?inviter=" + text(user, "mobile"));
            return Reply.v1(data);
        });
    }

    /** The profile page's data, from the user, the inviter chain above them and their mailing address. */
    private static JsonObject profile(State state, JsonObject user) {
        JsonObject data = new JsonObject();
        for (String field : new String[]{"nickname", "mobile", "sex", "wechat",
                "province_code", "province_name", "city_code", "city_name"}) {
            data.addProperty(field, text(user, field));
        }
        // no avatar: null (the page loads the address with Picasso, which refuses an empty one)
        data.addProperty("headimg", text(user, "headimg").isEmpty() ? null : text(user, "headimg"));
        String sex = text(user, "sex");
        data.addProperty("sexstr", "1".equals(sex) ? "女" : "0".equals(sex) ? "男" : "");
        data.addProperty("change_nickname", text(user, "nickname").isEmpty());
        data.addProperty("mail_address",
                String.valueOf(state.find("addresses", "user_id", user.get("id").getAsString()) != null));
        boolean sp = "1".equals(text(user, "is_sp"));
        data.addProperty("sp", sp);
        data.addProperty("up_title", sp ? "我是服务商" : "");
        JsonObject inviter = state.find("users", "id", text(user, "recommend_id"));
        if (inviter != null) {
            String wechat = text(inviter, "wechat");
            data.addProperty("recomment_name", displayName(inviter));
            data.addProperty("up_spname", displayName(inviter));
            data.addProperty("sp_title", "我的服务商");
            data.addProperty("up_type", wechat.isEmpty() ? "1" : "0");
            data.addProperty("up_contact", wechat.isEmpty() ? text(inviter, "mobile") : wechat);
            data.addProperty("contact_title", wechat.isEmpty() ? "服务商电话" : "服务商微信");
            JsonObject top = inviter;
            for (int depth = 0; depth < 100; depth++) {
                JsonObject up = state.find("users", "id", text(top, "recommend_id"));
                if (up == null || up == top) {
                    break;
                }
                top = up;
            }
            data.addProperty("top_sp_name", top == inviter ? "" : displayName(top));
            data.addProperty("top_sp_title", top == inviter ? "" : "顶级服务商");
        } else {
            for (String field : new String[]{"recomment_name", "up_spname", "sp_title", "up_type", "up_contact",
                    "contact_title", "top_sp_name", "top_sp_title"}) {
                data.addProperty(field, "");
            }
        }
        return data;
    }

    /** A token for uploading one file under the key to the storage (StorageApi), which takes it for that key only. */
    static String uploadToken(State state, String key) {
        String token = state.newToken();
        state.uploadTokens.put(token, key);
        return token;
    }
}
