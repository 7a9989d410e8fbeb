/*
 * Part of the stand-in server (see StandInServer): its state, in memory. It is seeded from
 * stubs/server/seed.json (a JSON object whose keys name lists of records: users, terminals, ...); each area's
 * endpoints read and change their own lists. Sessions, SMS codes, the maintenance message, and the upload
 * tokens and files of the storage (stubserver.api.StorageApi) live here too.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class State {

    public static final String SEED_PROPERTY = "stub.seed";

    private final JsonObject data;
    /** token to user id */
    public final Map<String, String> sessions = new HashMap<>();
    /** "purpose:mobile" to the SMS code sent */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** upload token to the storage key it was issued for */
    public final Map<String, String> uploadTokens = new HashMap<>();
    /** the storage's files: key to bytes */
    public final Map<String, byte[]> files = new HashMap<>();
    /** when set, every request but checkService answers HTTP 502 with this as the SysMsg header; checkService a failure */
    public volatile String maintenance;
    private final SecureRandom random = new SecureRandom();

    State(JsonObject data) {
        this.data = data;
    }

    static State seeded() throws IOException {
        String path = System.getProperty(SEED_PROPERTY, "stubs/server/seed.json");
        File file = new File(path);
        if (!file.isFile()) {
            file = new File(System.getProperty("user.dir"), path);
        }
        String json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        return new State(JsonParser.parseString(json).getAsJsonObject());
    }

    /** The list of records under a key of the seed, made empty when the seed has none. */
    public JsonArray list(String key) {
        JsonElement list = data.get(key);
        if (list == null || !list.isJsonArray()) {
            list = new JsonArray();
            data.add(key, list);
        }
        return list.getAsJsonArray();
    }

    /** The first record of a list whose field has the value, or null. */
    public JsonObject find(String key, String field, String value) {
        for (JsonElement element : list(key)) {
            JsonObject record = element.getAsJsonObject();
            if (record.has(field) && !record.get(field).isJsonNull()
                    && record.get(field).getAsString().equals(value)) {
                return record;
            }
        }
        return null;
    }

    /** One more than the largest numeric id of a list. */
    public String nextId(String key) {
        long max = 0;
        for (JsonElement element : list(key)) {
            JsonElement id = element.getAsJsonObject().get("id");
            if (id != null && id.isJsonPrimitive()) {
                try {
                    max = Math.max(max, Long.parseLong(id.getAsString()));
                } catch (NumberFormatException ignored) {
                    // ids that are not numbers do not count
                }
            }
        }
        return String.valueOf(max + 1);
    }

    /** A new session for the user; the token is what the app sends back in its token header. */
    public String openSession(String userId) {
        String token = newToken();
        sessions.put(token, userId);
        return token;
    }

    /** A random token, in hex. */
    public String newToken() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    /** Makes and remembers a six-digit SMS code; the text that would be sent goes to the server's log. */
    public String sendSms(String purpose, String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(purpose + ":" + mobile, code);
        StandInServer.LOG.info("SMS to " + mobile + ": your code is " + code);
        return code;
    }

    /** Whether the code is the one last sent for that purpose and phone; a matching code is used up. */
    public boolean checkSms(String purpose, String mobile, String code) {
        String sent = smsCodes.get(purpose + ":" + mobile);
        if (sent != null && sent.equals(code)) {
            smsCodes.remove(purpose + ":" + mobile);
            return true;
        }
        return false;
    }
}
