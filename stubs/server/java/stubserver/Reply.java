/*
 * Part of the stand-in server (see StandInServer): a reply. v1 replies carry status "SUCCESS" (or "FAIL"),
 * v2 replies code "20000" (or another code); both carry msg and data.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds each reply as an HTTP status, UTF-8 body bytes, a content type and extra headers. The
 * JSON helpers wrap data in an envelope of status or code, then msg, then data; data is left out
 * when null, and any non-JSON data is turned into JSON by Gson. v1 and v2 failures still answer
 * HTTP 200, while an expired session, maintenance and an unknown path answer 500, 502 and 404.
 */
public class Reply {

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final int status;
    public final byte[] body;
    public final String contentType;
    public final Map<String, String> headers = new LinkedHashMap<>();

    public Reply(int status, String body, String contentType) {
        this(status, body.getBytes(StandardCharsets.UTF_8), contentType);
    }

    public Reply(int status, byte[] body, String contentType) {
        this.status = status;
        this.body = body;
        this.contentType = contentType;
    }

    public static Reply json(int status, JsonObject body) {
        return new Reply(status, GSON.toJson(body), "application/json; charset=utf-8");
    }

    public static Reply html(String page) {
        return new Reply(200, page, "text/html; charset=utf-8");
    }

    private static JsonObject envelope(String key, String value, String msg, Object data) {
        JsonObject body = new JsonObject();
        body.addProperty(key, value);
        body.addProperty("msg", msg);
        if (data != null) {
            body.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        }
        return body;
    }

    public static Reply v1(Object data) {
        return json(200, envelope("status", "SUCCESS", "成功", data));
    }

    public static Reply v1Fail(String msg) {
        return json(200, envelope("status", "FAIL", msg, null));
    }

    /** A v1 failure with data (the older screens read the message from data). */
    public static Reply v1Fail(String msg, JsonObject data) {
        return json(200, envelope("status", "FAIL", msg, data));
    }

    /** A v1 failure whose data carries the message too (data.msg). */
    public static Reply v1Refusal(String msg) {
        JsonObject data = new JsonObject();
        data.addProperty("msg", msg);
        return v1Fail(msg, data);
    }

    public static Reply v2(Object data) {
        return json(200, envelope("code", "20000", "成功", data));
    }

    public static Reply v2Fail(String msg) {
        return json(200, envelope("code", "40000", msg, null));
    }

    public Reply header(String name, String value) {
        headers.put(name, value);
        return this;
    }

    static Reply sessionExpired() {
        return json(500, envelope("code", "40015", "登录信息已过期，请重新登录", null));
    }

    static Reply maintenance(String sysMsg) {
        return json(502, envelope("status", "FAIL", "系统维护中", null)).header("SysMsg", sysMsg);
    }

    static Reply notFound(String path) {
        return json(404, envelope("code", "404", "no such path: " + path, null));
    }
}
