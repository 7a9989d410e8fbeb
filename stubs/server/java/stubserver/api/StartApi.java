/* Part of the stand-in server (see stubserver.StandInServer): the start path — version check, service check, login. */
package stubserver.api;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import stubserver.Api;
import stubserver.Reply;
import stubserver.StandInServer;
import stubserver.State;

public class StartApi implements Api {

    @Override
    public void register(StandInServer server) {
        final State state = server.state;
        server.on("/v1/checkAndroidVersion", request -> {
            JsonObject version = state.find("versions", "appid", request.param("appid"));
            if (version == null) {
                version = state.find("versions", "appid", "1");
            }
            JsonObject body = new JsonObject();
            body.add("url", version.get("url"));
            body.add("clearCache", version.get("clearCache"));
            return Reply.json(200, body);
        });
        // StandInServer lets this check through while the service is down; it answers so itself
        server.on("/v1/checkService", request -> state.maintenance == null ? Reply.v1(null) : Reply.v1Fail("系统维护中"));
        server.on("/v1/mobile/user/login", request -> {
            JsonObject user = state.find("users", "mobile", request.param("userCode"));
            if (user == null || !user.get("password").getAsString().equals(request.param("password"))) {
                return Reply.v1Fail("账号或密码错误");
            }
            return withSession(Reply.v1(null), state, user);
        });
    }

    /** Adds a new session's headers to a reply: token, timestamp, type, clientDigest and appid. */
    public static Reply withSession(Reply reply, State state, JsonObject user) {
        String token = state.openSession(user.get("id").getAsString());
        String timestamp = String.valueOf(System.currentTimeMillis());
        return reply.header("token", token)
                .header("timestamp", timestamp)
                .header("type", user.get("type").getAsString())
                .header("clientDigest", digest(token + timestamp))
                .header("appid", user.get("appid").getAsString());
    }

    static String digest(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
