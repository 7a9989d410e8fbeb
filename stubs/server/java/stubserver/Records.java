/*
 * Part of the stand-in server (see StandInServer): the helpers the endpoint classes share for reading and
 * making the state's records (JSON objects): fields as text, flags, numbers, money and times
 * ("yyyy-MM-dd HH:mm:ss"), a terminal's name, level and rates, the small rows replies are made of, the
 * settings, and a user's own records.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

public final class Records {

    public static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    public static final BigDecimal HUNDRED = new BigDecimal("100");

    private Records() {
    }

    /** A field of a record as text, "" when the record or the field is absent or null. */
    public static String text(JsonObject record, String field) {
        JsonElement value = record == null ? null : record.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    public static String id(JsonObject record) {
        return text(record, "id");
    }

    /** Whether a field is true or "1". */
    public static boolean bool(JsonObject record, String field) {
        String text = text(record, field);
        return "true".equals(text) || "1".equals(text);
    }

    /** A field as the "1" / "0" the older screens read. */
    public static String flag(JsonObject record, String field) {
        return "1".equals(text(record, field)) ? "1" : "0";
    }

    public static int parseInt(String value, int otherwise) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** A money amount ("" is 0; a trailing "." is allowed), or null when it is not one. */
    public static BigDecimal amount(String value) {
        String text = value.endsWith(".") ? value.substring(0, value.length() - 1) : value;
        if (text.isEmpty()) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** An amount with two decimals, rounded half up. */
    public static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** The current time as the records hold it. */
    public static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** A record's time in milliseconds; 0 when empty or not a time. */
    public static long millis(String time) {
        if (time.isEmpty()) {
            return 0;
        }
        try {
            return LocalDateTime.parse(time, TIME).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** A terminal's name, else its serial number. */
    public static String posName(JsonObject pos) {
        return text(pos, "name").isEmpty() ? text(pos, "sn") : text(pos, "name");
    }

    /** A terminal's level, 1 to 5. */
    public static int level(JsonObject pos) {
        return Math.max(1, Math.min(5, parseInt(text(pos, "level"), 1)));
    }

    /** A terminal's instalment rate for a term (percent), "" when it offers none. */
    public static String fqRate(JsonObject pos, String term) {
        JsonElement rates = pos == null ? null : pos.get("fq_rates");
        return rates != null && rates.isJsonObject() ? text(rates.getAsJsonObject(), term) : "";
    }

    /** A percent ("0.60") as the fraction the v1 screens show times 100 ("0.0060"). */
    public static String fraction(String percent) {
        BigDecimal value = amount(percent);
        return (value == null ? BigDecimal.ZERO : value).divide(HUNDRED, 4, RoundingMode.HALF_UP).toPlainString();
    }

    public static JsonObject nameValue(String name, String value) {
        JsonObject row = new JsonObject();
        row.addProperty("name", name);
        row.addProperty("value", value);
        return row;
    }

    public static JsonObject keyValue(String key, String value) {
        JsonObject row = new JsonObject();
        row.addProperty("key_str", key);
        row.addProperty("value_str", value);
        return row;
    }

    /** {msg}: the data of many v1 replies. */
    public static JsonObject message(String msg) {
        JsonObject data = new JsonObject();
        data.addProperty("msg", msg);
        return data;
    }

    /** The value of a setting (list "settings": key, value), "" when there is none. */
    public static String setting(State state, String key) {
        return text(state.find("settings", "key", key), "value");
    }

    /** The records of a list whose user_id is the user's id. */
    public static List<JsonObject> owned(State state, String key, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement element : state.list(key)) {
            if (id(user).equals(text(element.getAsJsonObject(), "user_id"))) {
                out.add(element.getAsJsonObject());
            }
        }
        return out;
    }

    /** The record of a list with that id if it is the user's, else null. */
    public static JsonObject own(State state, String key, JsonObject user, String id) {
        JsonObject record = state.find(key, "id", id);
        return record != null && id(user).equals(text(record, "user_id")) ? record : null;
    }
}
