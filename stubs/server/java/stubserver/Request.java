/* Part of the stand-in server (see StandInServer): one request, its form params and files, and its session. */
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.util.Map;

public class Request {

    /** Thrown when a request needs a session and its token is unknown: the server answers HTTP 500. */
    public static class SessionExpired extends RuntimeException {
    }

    public final String path;
    public final Map<String, String> params;
    /** the file parts of a multipart body, by name */
    public final Map<String, byte[]> files;
    private final HttpExchange exchange;
    private final State state;

    Request(HttpExchange exchange, String path, Map<String, String> params, Map<String, byte[]> files, State state) {
        this.exchange = exchange;
        this.path = path;
        this.params = params;
        this.files = files;
        this.state = state;
    }

    /** A form param, "" when absent. */
    public String param(String name) {
        String value = params.get(name);
        return value == null ? "" : value;
    }

    public String header(String name) {
        String value = exchange.getRequestHeaders().getFirst(name);
        return value == null ? "" : value;
    }

    /** The user whose session the token header names, or null. */
    public JsonObject userOrNull() {
        String id = state.sessions.get(header("token"));
        return id == null ? null : state.find("users", "id", id);
    }

    /** The user whose session the token header names; an unknown token ends the request with HTTP 500. */
    public JsonObject user() {
        JsonObject user = userOrNull();
        if (user == null) {
            throw new SessionExpired();
        }
        return user;
    }
}
