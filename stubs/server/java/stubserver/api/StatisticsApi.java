/*
 * Part of the stand-in server (see stubserver.StandInServer): statistics — the ledger by month and status
 * (v1 accounttrade), a ledger entry's detail (new and older form) and the older trade statistics.
 *
 * State: nothing of its own. The ledger is built from the user's records in two lists other areas write:
 * "trades" (collections; see OlderApi for the fields read: id, user_id, pos_id, money, type "1" plain / "2"
 * Huabei instalment, fq_num, status "1" paid, out_trade_no, createtime "yyyy-MM-dd HH:mm:ss") — only paid
 * ones count — and "wallet" (see WalletApi: type 1 分润收益, 2 红包, 3 提现, 4 奖励金, signed money). Each
 * entry has an id "t<trade id>" or "w<wallet id>", a first type (0 收款, 1 提现, 2 收益, 3 奖励) and a second
 * type, and is listed newest first, grouped by month (yyyy-MM).
 */
package stubserver.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.Api;
import stubserver.Reply;
import stubserver.Request;
import stubserver.StandInServer;
import stubserver.State;

import static stubserver.Records.amount;
import static stubserver.Records.fqRate;
import static stubserver.Records.id;
import static stubserver.Records.keyValue;
import static stubserver.Records.millis;
import static stubserver.Records.money;
import static stubserver.Records.parseInt;
import static stubserver.Records.posName;
import static stubserver.Records.text;

public class StatisticsApi implements Api {

    private static final long DAY = 24L * 60 * 60 * 1000;

    private State state;

    @Override
    public void register(StandInServer server) {
        state = server.state;
        server.on("/v1/mobile/accounttrade/selectAccountTradeList", this::accountTradeList);
        server.on("/v1/mobile/accounttrade/selectAccountTradeDetailNew", this::accountTradeDetailNew);
        server.on("/v1/mobile/accounttrade/selectAccountTradeDetail", this::accountTradeDetail);
        server.on("/v1/mobile/trade/getTradeList", this::tradeList);
    }

    /** One ledger entry, made from a trade or a wallet record. */
    static class Entry {
        String id;
        String source;
        JsonObject record;
        int firstType;
        int secondType;
        /** "1" money in, "0" money out */
        String type;
        long time;
        String describe;
        String money;
        String key;
        String value;
        String img;
        /** the index of the status label it falls under, besides 0 (all) and 6 (spending) */
        int label;
    }

    private Reply accountTradeList(Request request) {
        JsonObject user = request.user();
        String monthStr = request.param("monthStr");
        int status = parseInt(request.param("account_status"), 0);
        List<Entry> entries = new ArrayList<>();
        for (Entry entry : ledger(state, id(user))) {
            boolean labelled = status == 0 || entry.label == status || (status == 6 && "0".equals(entry.type));
            if (labelled && (monthStr.isEmpty() || monthStr.equals(month(entry.time)))) {
                entries.add(entry);
            }
        }
        int from = 0;
        String nextIndex = request.param("nextIndex");
        if (!nextIndex.isEmpty()) {
            for (int i = 0; i < entries.size(); i++) {
                if (entries.get(i).id.equals(nextIndex)) {
                    from = i + 1;
                }
            }
        }
        int limit = parseInt(request.param("limit"), 10);
        Map<String, JsonArray> months = new LinkedHashMap<>();
        for (Entry entry : entries.subList(from, Math.min(entries.size(), from + Math.max(limit, 1)))) {
            JsonObject object = new JsonObject();
            object.addProperty("money", entry.money);
            object.addProperty("describe_key", entry.key);
            object.addProperty("describe_value", entry.value);
            object.addProperty("img_type", entry.img);
            JsonObject row = new JsonObject();
            row.addProperty("id", entry.id);
            row.addProperty("account_first_type", String.valueOf(entry.firstType));
            row.addProperty("account_second_type", String.valueOf(entry.secondType));
            row.addProperty("type", entry.type);
            row.addProperty("createtime", entry.time);
            row.addProperty("describe", entry.describe);
            row.add("object", object);
            months.computeIfAbsent(month(entry.time), m -> new JsonArray()).add(row);
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonArray> group : months.entrySet()) {
            JsonObject month = new JsonObject();
            month.addProperty("monthStr", group.getKey());
            month.add("accountList", group.getValue());
            list.add(month);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Reply.v1(data);
    }

    private Reply accountTradeDetailNew(Request request) {
        JsonObject user = request.user();
        Entry entry = entryOf(user, request.param("id"), request.param("type"));
        if (entry == null) {
            return Reply.v1Fail("账目不存在");
        }
        JsonArray keyList = new JsonArray();
        JsonArray first = new JsonArray();
        JsonArray second = new JsonArray();
        if ("trade".equals(entry.source)) {
            first.add(keyRow("收款类型", entry.secondType == 2 ? "分期收款" : "普通收款"));
            if (entry.secondType == 2) {
                first.add(keyRow("分期期数", text(entry.record, "fq_num") + "期"));
            }
            first.add(keyRow("收款终端", entry.value));
            second.add(keyRow("交易单号", text(entry.record, "out_trade_no")));
            second.add(keyRow("收款时间", text(entry.record, "createtime")));
        } else {
            first.add(keyRow("类型", entry.describe));
            first.add(keyRow("状态", "1".equals(text(entry.record, "settled")) ? "已结算" : "未结算"));
            if (entry.firstType == 2) {
                JsonObject explained = keyRow("结算方式", "按月结算");
                explained.addProperty("ico", true);
                explained.addProperty("str", "普通收款收益按月结算,每月结算上月收益金额。");
                first.add(explained);
            }
            second.add(keyRow("说明", text(entry.record, "describe")));
            second.add(keyRow("创建时间", text(entry.record, "createtime")));
        }
        keyList.add(first);
        keyList.add(second);
        JsonObject trade = new JsonObject();
        trade.add("title_image", null);
        trade.addProperty("title_money", ("0".equals(entry.type) ? "-" : "+") + entry.money);
        trade.addProperty("title_describe", entry.describe);
        trade.add("key_list", keyList);
        JsonObject data = new JsonObject();
        data.add("accountTrade", trade);
        return Reply.v1(data);
    }

    private Reply accountTradeDetail(Request request) {
        JsonObject user = request.user();
        Entry entry = entryOf(user, request.param("id"), request.param("type"));
        if (entry == null) {
            return Reply.v1Fail("账目不存在");
        }
        JsonObject object = new JsonObject();
        object.addProperty("money", entry.money);
        object.addProperty("img_type", parseInt(entry.img, 1));
        if ("trade".equals(entry.source)) {
            JsonObject pos = state.find("terminals", "id", text(entry.record, "pos_id"));
            object.addProperty("trade_type", entry.secondType);
            object.addProperty("pos_name", entry.value);
            object.addProperty("trade_no", text(entry.record, "out_trade_no"));
            object.addProperty("pay_type", entry.secondType == 2 ? "花呗分期" : "支付宝");
            object.addProperty("pay_alino", text(entry.record, "buyer_logon_id"));
            object.addProperty("trade_money", entry.money);
            object.addProperty("seller_money", entry.money);
            object.addProperty("user_red_packet", false);
            String rate = entry.secondType == 2 ? fqRate(pos, text(entry.record, "fq_num")) : text(pos, "credit_rate");
            String fee = text(entry.record, "fee").isEmpty() && !rate.isEmpty()
                    ? money(new BigDecimal(entry.money).multiply(new BigDecimal(rate)).divide(new BigDecimal("100")))
                    : text(entry.record, "fee");
            if (entry.secondType == 2) {
                object.addProperty("fq_num", text(entry.record, "fq_num"));
                object.addProperty("seller_fq_fee", "1".equals(text(entry.record, "seller_fq_fee")) ? "商户承担" : "顾客承担");
                object.addProperty("fq_fee_percent", rate.isEmpty() ? "" : rate + "%");
                object.addProperty("fq_fee", fee);
            } else {
                object.addProperty("fee_percent", rate.isEmpty() ? "" : rate + "%");
                object.addProperty("fee", fee);
            }
            if (!text(entry.record, "seller_money").isEmpty()) {
                object.addProperty("seller_money", text(entry.record, "seller_money"));
            }
            object.addProperty("from", pos == null ? "" : text(pos, "sn"));
        } else {
            object.addProperty("trade_type", 0);
            object.addProperty("from", "0".equals(entry.type) ? text(user, "alino") : "赞呗");
            object.addProperty("trade_no", "W" + text(entry.record, "id"));
        }
        JsonObject trade = new JsonObject();
        trade.addProperty("id", parseInt(text(entry.record, "id"), 0));
        trade.addProperty("type", parseInt(entry.type, 1));
        trade.addProperty("account_first_type", entry.firstType);
        trade.addProperty("account_second_type", entry.secondType);
        trade.addProperty("createtime", entry.time);
        trade.addProperty("describe", entry.describe);
        trade.add("object", object);
        JsonObject data = new JsonObject();
        data.add("accountTrade", trade);
        return Reply.v1(data);
    }

    /**
     * The user's paid trades, newest first: dateType "1" the last 30 days, "2" the last 7 days (else all);
     * type "1" plain collections, "2" instalments; paged by the id of the last trade shown.
     */
    private Reply tradeList(Request request) {
        JsonObject user = request.user();
        long now = System.currentTimeMillis();
        long since = "1".equals(request.param("dateType")) ? now - 30 * DAY
                : "2".equals(request.param("dateType")) ? now - 7 * DAY : Long.MIN_VALUE;
        List<Entry> trades = new ArrayList<>();
        for (Entry entry : ledger(state, id(user))) {
            if ("trade".equals(entry.source) && entry.time >= since
                    && String.valueOf(entry.secondType).equals(request.param("type"))) {
                trades.add(entry);
            }
        }
        int from = 0;
        for (int i = 0; i < trades.size(); i++) {
            if (text(trades.get(i).record, "id").equals(request.param("nextIndex"))) {
                from = i + 1;
            }
        }
        JsonArray rows = new JsonArray();
        for (Entry entry : trades.subList(from, Math.min(trades.size(), from + parseInt(request.param("limit"), 10)))) {
            JsonObject row = new JsonObject();
            row.addProperty("id", text(entry.record, "id"));
            row.addProperty("type", String.valueOf(entry.secondType));
            row.addProperty("money", entry.money);
            row.addProperty("createtime", entry.time);
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("trades", rows);
        return Reply.v1(data);
    }

    private Entry entryOf(JsonObject user, String id, String firstType) {
        String plain = id.startsWith("t") || id.startsWith("w") ? id.substring(1) : id;
        String source = id.startsWith("t") ? "trade" : id.startsWith("w") ? "wallet" : "0".equals(firstType) ? "trade" : "wallet";
        for (Entry entry : ledger(state, id(user))) {
            if (entry.source.equals(source) && text(entry.record, "id").equals(plain)) {
                return entry;
            }
        }
        return null;
    }

    /** The user's ledger, newest first. */
    static List<Entry> ledger(State state, String userId) {
        List<Entry> entries = new ArrayList<>();
        for (JsonElement element : state.list("trades")) {
            JsonObject trade = element.getAsJsonObject();
            if (userId.equals(text(trade, "user_id")) && "1".equals(text(trade, "status"))) {
                entries.add(fromTrade(state, trade));
            }
        }
        for (JsonElement element : state.list("wallet")) {
            JsonObject record = element.getAsJsonObject();
            if (userId.equals(text(record, "user_id"))) {
                entries.add(fromWallet(record));
            }
        }
        entries.sort((a, b) -> Long.compare(b.time, a.time));
        return entries;
    }

    private static Entry fromTrade(State state, JsonObject trade) {
        Entry entry = new Entry();
        entry.id = "t" + text(trade, "id");
        entry.source = "trade";
        entry.record = trade;
        entry.firstType = 0;
        entry.secondType = "2".equals(text(trade, "type")) ? 2 : 1;
        entry.type = "1";
        entry.time = millis(text(trade, "createtime"));
        entry.describe = entry.secondType == 2 ? "分期收款" : "普通收款";
        BigDecimal money = amount(text(trade, "money"));
        entry.money = money == null ? "0.00" : money(money);
        JsonObject pos = state.find("terminals", "id", text(trade, "pos_id"));
        entry.key = "收款终端：";
        entry.value = posName(pos);
        entry.img = "0";
        entry.label = entry.secondType;
        return entry;
    }

    private static Entry fromWallet(JsonObject record) {
        Entry entry = new Entry();
        entry.id = "w" + text(record, "id");
        entry.source = "wallet";
        entry.record = record;
        entry.time = millis(text(record, "createtime"));
        BigDecimal amount = new BigDecimal(text(record, "money").isEmpty() ? "0" : text(record, "money"));
        entry.type = amount.signum() < 0 ? "0" : "1";
        entry.money = money(amount.abs());
        switch (text(record, "type")) {
            case "1":
                kind(entry, 2, 1, "普通收款收益", "1", 4);
                break;
            case "2":
                kind(entry, 3, 2, "红包", "2", 3);
                break;
            case "3":
                kind(entry, 1, 1, "提现", "3", 5);
                break;
            default:
                kind(entry, 3, 4, "推广奖励", "2", 8);
                break;
        }
        entry.key = "来源：";
        entry.value = text(record, "describe");
        return entry;
    }

    private static void kind(Entry entry, int firstType, int secondType, String describe, String img, int label) {
        entry.firstType = firstType;
        entry.secondType = secondType;
        entry.describe = describe;
        entry.img = img;
        entry.label = label;
    }

    private static JsonObject keyRow(String key, String value) {
        JsonObject row = keyValue(key, value);
        row.addProperty("color_type", 0);
        row.addProperty("ico", false);
        return row;
    }

    static String month(long time) {
        return new SimpleDateFormat("yyyy-MM").format(time);
    }
}
