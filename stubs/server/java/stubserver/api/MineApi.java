/*
 * Part of the stand-in server (see stubserver.StandInServer): the mine tab and settings — the user's page
 * (v2 myPage and the older v1 getUserInfo), the merchant-onboarding switch and the withdrawal (Alipay)
 * account shown in settings. Every reply is read from the session's user record ("users": nickname,
 * headimg, mobile, is_sp, is_waiter, sp_level, alino, recommend_id), the wallet entries (balance), the
 * user's "sp" record in the team list (merchant_open, merchant_message) and the terminals and users that
 * point at the user.
 */
package stubserver.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stubserver.Api;
import stubserver.Reply;
import stubserver.StandInServer;
import stubserver.State;

import static stubserver.Records.id;
import static stubserver.Records.money;
import static stubserver.Records.text;

public class MineApi implements Api {

    @Override
    public void register(StandInServer server) {
        final State state = server.state;
        server.on("/v2/mobile/user/myPage", request -> {
            JsonObject user = request.user();
            JsonObject data = new JsonObject();
            data.addProperty("name", text(user, "nickname"));
            data.addProperty("headimg", text(user, "headimg").isEmpty() ? null : text(user, "headimg"));
            data.addProperty("moblie", text(user, "mobile"));
            data.addProperty("money", money(WalletApi.balance(state, id(user))));
            data.addProperty("pos_num", String.valueOf(count(state, "terminals", "user_id", id(user))));
            data.addProperty("aino", text(user, "alino"));
            data.addProperty("extension", String.valueOf(count(state, "users", "recommend_id", id(user))));
            data.addProperty("sp_level", text(user, "sp_level").isEmpty() ? 0 : Integer.parseInt(text(user, "sp_level")));
            data.addProperty("is_sp", "1".equals(text(user, "is_sp")));
            data.addProperty("is_waiter", "1".equals(text(user, "is_waiter")));
            return Reply.v2(data);
        });
        server.on("/v2/mobile/serviceprovider/getMerchantSwitch", request -> {
            JsonObject user = request.user();
            JsonObject sp = null;
            for (JsonElement element : state.list("team")) {
                JsonObject record = element.getAsJsonObject();
                if ("sp".equals(text(record, "kind")) && id(user).equals(text(record, "user_id"))) {
                    sp = record;
                }
            }
            // A service provider's switch is in its "sp" record of the team list; others are not held back.
            boolean open = sp == null || !sp.has("merchant_open") || sp.get("merchant_open").getAsBoolean();
            JsonObject data = new JsonObject();
            data.addProperty("open", open);
            data.addProperty("message", open ? "" : text(sp, "merchant_message"));
            return Reply.v2(data);
        });
        server.on("/v2/mobile/user/getUserAlino", request -> {
            JsonObject user = request.user();
            JsonObject data = new JsonObject();
            data.addProperty("isAlino", !text(user, "alino").isEmpty());
            data.addProperty("alino", text(user, "alino"));
            return Reply.v2(data);
        });
        server.on("/v1/mobile/user/getUserInfo", request -> {
            JsonObject user = request.user();
            JsonObject referrer = text(user, "recommend_id").isEmpty() ? null
                    : state.find("users", "id", text(user, "recommend_id"));
            JsonObject data = new JsonObject();
            data.addProperty("name", text(user, "nickname"));
            data.addProperty("image", text(user, "headimg"));
            data.addProperty("servicename", "1".equals(text(user, "is_sp")) ? "服务商" : "");
            data.addProperty("sp_name", referrer == null ? "" : text(referrer, "nickname"));
            data.addProperty("sp_mobile", referrer == null ? "" : text(referrer, "mobile"));
            return Reply.v1(data);
        });
    }

    private static int count(State state, String key, String field, String value) {
        int n = 0;
        for (JsonElement element : state.list(key)) {
            JsonObject record = element.getAsJsonObject();
            if (value.equals(text(record, field))) {
                n++;
            }
        }
        return n;
    }
}
