/*
 * Part of the stand-in server (see stubserver.StandInServer): the storage that the app's photos are uploaded to
 * (the app's Qiniu replacement, com.qiniu.android.storage.UploadManager, sends them here under okgo.server).
 *
 * An upload is the storage service's form upload, a multipart POST of key, token and file to "/": the token
 * must be one that an upload-token endpoint issued for that key (ProfileApi.uploadToken), else HTTP 401. The
 * bytes are kept in State.files under the key, the reply is {"key", "hash"}, and a GET of "/" + key serves
 * them. The setting file_host (the address the app puts before a key) is this server's own address.
 */
package stubserver.api;

import com.google.gson.JsonObject;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

import stubserver.Api;
import stubserver.Reply;
import stubserver.StandInServer;
import stubserver.State;

public class StorageApi implements Api {

    @Override
    public void register(StandInServer server) {
        final State state = server.state;
        state.find("settings", "key", "file_host").addProperty("value", server.url() + "/");

        server.on("POST /", request -> {
            final String key = request.param("key");
            byte[] file = request.files.get("file");
            if (!key.equals(state.uploadTokens.get(request.param("token")))) {
                return error(401, "bad token");
            }
            if (file == null) {
                return error(400, "file is empty");
            }
            state.files.put(key, file);
            server.on("GET /" + key, get -> new Reply(200, state.files.get(key), "application/octet-stream"));
            JsonObject body = new JsonObject();
            body.addProperty("key", key);
            body.addProperty("hash", hash(file));
            return Reply.json(200, body);
        });
    }

    private static Reply error(int status, String error) {
        JsonObject body = new JsonObject();
        body.addProperty("error", error);
        return Reply.json(status, body);
    }

    /** The SHA-1 of the bytes, URL-safe Base64. */
    private static String hash(byte[] bytes) {
        try {
            return Base64.getUrlEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(bytes));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
