/*
 * Part of the stand-in server (see stubserver.StandInServer): the user's terminals — the terminal list, a
 * terminal's details, its trades by month, applying for WeChat collection, its level and rights, and the
 * warehouse (counts, stock, activated terminals and their particulars, hand-over records, the
 * channel-manager check).
 *
 * State:
 *   "terminals"  (see CollectApi) id, user_id, sn, name, seller_no, status ("1" not activated, others
 *                activated), level (1-5), credit_rate / hb_rate (percent), fq_rates, huabei / instalment, and
 *                here: activatetime ("yyyy-MM-dd HH:mm:ss"), is_merchant (a merchant's own terminal), wechat
 *                (WeChat collection allowed), wechat_no (the WeChat number applied for; "" none), wechat_rate
 *                (percent), merchant_state ("1" certified), province_name / city_name / district_name.
 *   "trades"     (see CollectApi) a terminal's trades: id, pos_id, money, type (1 one payment, 2 instalments),
 *                fq_num, status ("1" paid), createtime.
 *   "pos_levels" level, single_limit, day_limit (yuan), up_count (the paid trades a terminal needs to reach the
 *                level), color, cost_kind, cost_up.
 *   "pos_sends"  terminals handed on to others: id, user_id, to_mobile, num, huabei, instalment, send_time.
 *   "users"      is_sp (may be a channel manager), channel_manager ("1" is one).
 * Lists page by nextIndex (the id of the last record shown; "" the first page) and limit (default 10).
 */
package stubserver.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import stubserver.Api;
import stubserver.Reply;
import stubserver.Request;
import stubserver.StandInServer;
import stubserver.State;

import static stubserver.Records.HUNDRED;
import static stubserver.Records.amount;
import static stubserver.Records.bool;
import static stubserver.Records.flag;
import static stubserver.Records.fqRate;
import static stubserver.Records.fraction;
import static stubserver.Records.level;
import static stubserver.Records.millis;
import static stubserver.Records.money;
import static stubserver.Records.nameValue;
import static stubserver.Records.own;
import static stubserver.Records.owned;
import static stubserver.Records.parseInt;
import static stubserver.Records.posName;
import static stubserver.Records.text;

public class TerminalApi implements Api {

    private State state;

    @Override
    public void register(StandInServer server) {
        state = server.state;
        server.on("/v1/mobile/pos/posList", request -> {
            JsonArray rows = new JsonArray();
            for (JsonObject pos : page(terminals(request.user(), null), request)) {
                rows.add(listRow(pos));
            }
            return Reply.v1(rows);
        });
        server.on("/v2/mobile/pos/getPosDetail", request -> {
            JsonObject pos = own(state, "terminals", request.user(), request.param("posid"));
            return pos == null ? Reply.v2Fail("终端不存在") : Reply.v2(details(pos));
        });
        server.on("/v2/mobile/pos/posTradeDetail", request -> {
            JsonObject pos = own(state, "terminals", request.user(), request.param("posid"));
            return pos == null ? Reply.v2Fail("终端不存在") : Reply.v2(tradeDetail(pos, request));
        });
        server.on("/v2/mobile/business/weChatApply", request -> {
            JsonObject pos = own(state, "terminals", request.user(), request.param("posid"));
            String weChatNo = request.param("weChatNo").trim();
            if (pos == null) {
                return Reply.v2Fail("终端不存在");
            }
            if (!bool(pos, "is_merchant") || !bool(pos, "wechat")) {
                return Reply.v2Fail("该终端暂不能开通微信收款");
            }
            if (!text(pos, "wechat_no").isEmpty()) {
                return Reply.v2Fail("已提交过开通申请");
            }
            if (!weChatNo.matches("[A-Za-z][-_A-Za-z0-9]{5,19}")) {
                return Reply.v2Fail("请输入正确的微信号");
            }
            pos.addProperty("wechat_no", weChatNo);
            return Reply.v2("申请已提交，请在微信中确认开通");
        });
        server.on("/v2/mobile/pos/getPosLevel", request -> {
            JsonObject pos = own(state, "terminals", request.user(), request.param("id"));
            return pos == null ? Reply.v2Fail("终端不存在") : Reply.v2(levelRights(pos, request));
        });
        server.on("/v1/mobile/pos/getPosNumber", request -> {
            JsonObject user = request.user();
            int sent = 0;
            for (JsonObject send : owned(state, "pos_sends", user)) {
                sent += parseInt(text(send, "num"), 0);
            }
            JsonObject counts = new JsonObject();
            counts.addProperty("pos_send_num", String.valueOf(sent));
            counts.addProperty("pos_unactivite_num", String.valueOf(terminals(user, false).size()));
            counts.addProperty("pos_use_num", String.valueOf(terminals(user, true).size()));
            JsonObject data = new JsonObject();
            data.add("data", counts);
            return Reply.v1(data);
        });
        server.on("/v1/mobile/serviceprovider/isFacilitator", request -> {
            JsonObject user = request.user();
            if (!"1".equals(text(user, "is_sp"))) {
                return Reply.v1Fail("您还不够资格成为渠道经理");
            }
            JsonObject data = new JsonObject();
            // "1": may become a channel manager (not one yet)
            data.addProperty("isFacilitator", "1".equals(text(user, "channel_manager")) ? "0" : "1");
            return Reply.v1(data);
        });
        server.on("/v1/mobile/pos/getUserPosList", request -> {
            Map<String, Integer> groups = new TreeMap<>();
            for (JsonObject pos : terminals(request.user(), false)) {
                String key = flag(pos, "instalment") + flag(pos, "huabei");
                groups.merge(key, 1, Integer::sum);
            }
            JsonArray rows = new JsonArray();
            for (Map.Entry<String, Integer> group : groups.entrySet()) {
                JsonObject row = new JsonObject();
                row.addProperty("count", String.valueOf(group.getValue()));
                row.addProperty("instalment", group.getKey().substring(0, 1));
                row.addProperty("huabei", group.getKey().substring(1));
                rows.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("data", rows);
            return Reply.v1(data);
        });
        server.on("/v1/mobile/pos/sendRecordList", request -> {
            List<JsonObject> sends = owned(state, "pos_sends", request.user());
            sends.sort((a, b) -> text(b, "send_time").compareTo(text(a, "send_time")));
            JsonArray rows = new JsonArray();
            for (JsonObject send : sends) {
                JsonObject row = new JsonObject();
                row.addProperty("type", ("1".equals(text(send, "instalment")) ? "分期" : "普通") + "终端");
                row.addProperty("num", text(send, "num") + "台");
                row.addProperty("send_time", text(send, "send_time"));
                row.addProperty("send_str", "赠送给");
                row.addProperty("send_to", text(send, "to_mobile"));
                rows.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("recordList", rows);
            return Reply.v1(data);
        });
        server.on("/v1/mobile/pos/getActivatePosByUserId", request -> {
            JsonArray rows = new JsonArray();
            for (JsonObject pos : page(terminals(request.user(), true), request)) {
                JsonObject row = listRow(pos);
                row.addProperty("seller_no", text(pos, "seller_no"));
                rows.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("list", rows);
            return Reply.v1(data);
        });
        server.on("/v1/mobile/pos/getActivatePosInfo", request -> {
            JsonObject pos = own(state, "terminals", request.user(), request.param("posid"));
            if (pos == null || !activated(pos)) {
                return Reply.v1Fail("终端不存在或未激活");
            }
            JsonObject qualification = new JsonObject();
            qualification.addProperty("seller_no", text(pos, "seller_no"));
            for (String field : new String[]{"province_name", "city_name", "district_name"}) {
                qualification.addProperty(field, text(pos, field).isEmpty() ? null : text(pos, field));
            }
            qualification.addProperty("createtime", String.valueOf(millis(text(pos, "activatetime"))));
            JsonObject detail = listRow(pos);
            detail.add("qualification", qualification);
            JsonObject data = new JsonObject();
            data.add("pos", detail);
            return Reply.v1(data);
        });
    }

    /** The user's terminals by id; activated true/false picks activated or stock ones, null all. */
    private List<JsonObject> terminals(JsonObject user, Boolean activated) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject pos : owned(state, "terminals", user)) {
            if (activated == null || activated == activated(pos)) {
                out.add(pos);
            }
        }
        out.sort((a, b) -> Integer.compare(parseInt(text(a, "id"), 0), parseInt(text(b, "id"), 0)));
        return out;
    }

    private static boolean activated(JsonObject pos) {
        return !"1".equals(text(pos, "status"));
    }

    /** The records after the one whose id is nextIndex, at most limit of them. */
    private static List<JsonObject> page(List<JsonObject> records, Request request) {
        int limit = parseInt(request.param("limit"), 10);
        int from = 0;
        String after = request.param("nextIndex");
        if (!after.isEmpty()) {
            from = records.size();
            for (int i = 0; i < records.size(); i++) {
                if (after.equals(text(records.get(i), "id"))) {
                    from = i + 1;
                }
            }
        }
        return records.subList(Math.min(from, records.size()), Math.min(records.size(), from + Math.max(limit, 0)));
    }

    /** A terminal as the v1 lists read it (TerMinalInfo / UserPoslistInfo / PosInfoDetails). */
    private static JsonObject listRow(JsonObject pos) {
        JsonObject row = new JsonObject();
        row.addProperty("id", text(pos, "id"));
        row.addProperty("posno", text(pos, "sn"));
        row.addProperty("name", posName(pos));
        row.addProperty("state", text(pos, "status"));
        row.addProperty("poslevel", text(pos, "level"));
        row.addProperty("activatetime", millis(text(pos, "activatetime")));
        JsonObject setting = new JsonObject();
        setting.addProperty("posid", text(pos, "id"));
        setting.addProperty("tradeFeeRate", fraction(text(pos, "credit_rate")));
        setting.addProperty("instalment", flag(pos, "instalment"));
        setting.addProperty("huabei", flag(pos, "huabei"));
        for (String term : new String[]{"3", "6", "12", "24"}) {
            setting.addProperty("instalmentFeeRate_" + term, fraction(fqRate(pos, term)));
        }
        row.add("posSetting", setting);
        return row;
    }

    private JsonObject levelOf(int level) {
        return state.find("pos_levels", "level", String.valueOf(level));
    }

    private JsonObject details(JsonObject pos) {
        int level = level(pos);
        JsonObject levelRecord = levelOf(level);
        JsonObject data = new JsonObject();
        data.addProperty("posname", posName(pos));
        data.addProperty("seller_no", text(pos, "seller_no"));
        data.addProperty("poslevel", "V" + level);
        data.addProperty("big_diamond", level);
        data.addProperty("small_diamond", 5 - level);
        JsonArray costs = new JsonArray();
        costs.add(nameValue("单笔限额", text(levelRecord, "single_limit") + "元"));
        costs.add(nameValue("单日限额", text(levelRecord, "day_limit") + "元"));
        data.add("listCost", costs);
        JsonArray fees = new JsonArray();
        for (String term : new String[]{"3", "6", "12", "24"}) {
            if (!fqRate(pos, term).isEmpty()) {
                fees.add(nameValue(term + "期", fqRate(pos, term) + "%"));
            }
        }
        data.add("listFee", fees);
        data.addProperty("present_type", "信用卡/花呗");
        data.addProperty("presentFeeRate", text(pos, "credit_rate") + "%");
        data.addProperty("tradeFeeRate", text(pos, "credit_rate") + "%");
        boolean merchant = "1".equals(text(pos, "merchant_state"));
        data.addProperty("is_merchant", bool(pos, "is_merchant"));
        data.addProperty("merchant", merchant);
        data.addProperty("merchantState", merchant);
        data.addProperty("merchantTitle", merchant ? "商户已认证" : "商户认证未通过");
        data.addProperty("merchantMsg", merchant ? "该终端的商户已完成认证"
                : "商户资料审核未通过，请补充资料后重新提交认证");
        String weChatNo = text(pos, "wechat_no");
        boolean weChat = bool(pos, "wechat");
        data.addProperty("weChat", weChat);
        data.addProperty("weChatState", !weChatNo.isEmpty());
        data.addProperty("weChatTitle", weChat ? "开通微信收款" : "暂不能开通微信收款");
        data.addProperty("weChatMsg", weChat ? "填写微信号即可申请开通微信收款"
                : merchant ? "该终端暂未开放微信收款，请联系客服"
                : "该终端的商户尚未完成认证，完成后可开通微信收款");
        data.addProperty("weChatPayMethod", weChatNo.isEmpty() ? "" : "微信号 " + weChatNo);
        data.addProperty("weChatRate", text(pos, "wechat_rate").isEmpty() ? "" : text(pos, "wechat_rate") + "%");
        return data;
    }

    private List<JsonObject> paidTrades(JsonObject pos) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement element : state.list("trades")) {
            JsonObject trade = element.getAsJsonObject();
            if (text(pos, "id").equals(text(trade, "pos_id")) && "1".equals(text(trade, "status"))) {
                out.add(trade);
            }
        }
        return out;
    }

    private JsonObject tradeDetail(JsonObject pos, Request request) {
        String month = request.param("trade_year_month");
        if (!month.isEmpty() && !month.matches("\\d{4}-\\d{2}")) {
            throw new IllegalArgumentException("月份格式应为yyyy-MM");
        }
        List<JsonObject> trades = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject trade : paidTrades(pos)) {
            if (month.isEmpty() || text(trade, "createtime").startsWith(month)) {
                trades.add(trade);
                total = total.add(amount(text(trade, "money")));
            }
        }
        trades.sort((a, b) -> {
            int byTime = text(b, "createtime").compareTo(text(a, "createtime"));
            return byTime != 0 ? byTime : Integer.compare(parseInt(text(b, "id"), 0), parseInt(text(a, "id"), 0));
        });
        JsonArray days = new JsonArray();
        JsonObject day = null;
        for (JsonObject trade : page(trades, request)) {
            String date = text(trade, "createtime").length() >= 10 ? text(trade, "createtime").substring(0, 10) : "";
            if (day == null || !date.equals(text(day, "time"))) {
                day = new JsonObject();
                day.addProperty("time", date);
                day.add("list", new JsonArray());
                days.add(day);
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", text(trade, "id"));
            row.addProperty("time", text(trade, "createtime"));
            row.addProperty("payment_type", "2".equals(text(trade, "type")) ? "花呗分期" + text(trade, "fq_num") + "期" : "支付宝收款");
            row.addProperty("payment_amount", "+" + text(trade, "money"));
            day.getAsJsonArray("list").add(row);
        }
        JsonObject data = new JsonObject();
        data.addProperty("trade_year", month.isEmpty() ? "" : month.substring(0, 4));
        data.addProperty("trade_month", month.isEmpty() ? "" : String.valueOf(Integer.parseInt(month.substring(5))));
        data.addProperty("trad_time", "全部");
        data.addProperty("total_payment", money(total));
        data.addProperty("total_payment_point", trades.size() + "笔");
        data.add("list", days);
        return data;
    }

    private JsonObject levelRights(JsonObject pos, Request request) {
        int level = level(pos);
        int done = paidTrades(pos).size();
        boolean max = levelOf(level + 1) == null;
        JsonObject next = max ? levelOf(level) : levelOf(level + 1);
        int need = Math.max(1, parseInt(text(next, "up_count"), 1));
        JsonObject data = new JsonObject();
        data.addProperty("level", level);
        data.addProperty("levelName", "V" + level);
        data.addProperty("posName", posName(pos));
        data.addProperty("maxStar", level);
        data.addProperty("minStar", 5 - level);
        data.addProperty("presentName", "已完成" + done + "笔");
        data.addProperty("presentTime", Math.min(done, need));
        data.addProperty("upTime", need);
        data.addProperty("maxLevel", max);
        data.addProperty("isMaxLevel", max);
        data.addProperty("upLevelName", max ? "已是最高等级" : "V" + (level + 1));
        data.addProperty("upInfo", max ? "" : "再完成" + Math.max(0, need - done) + "笔有效交易可升级为V" + (level + 1));
        BigDecimal top = BigDecimal.ONE;
        for (JsonElement element : state.list("pos_levels")) {
            top = top.max(amount(text(element.getAsJsonObject(), "day_limit")));
        }
        JsonArray infos = new JsonArray();
        for (JsonElement element : state.list("pos_levels")) {
            JsonObject record = element.getAsJsonObject();
            JsonObject info = new JsonObject();
            info.addProperty("title", "V" + text(record, "level"));
            info.addProperty("type", 1);
            info.addProperty("color", text(record, "color"));
            info.addProperty("costKind", "V" + text(record, "level") + " " + text(record, "cost_kind"));
            info.addProperty("costUp", text(record, "cost_up"));
            // the level's icon, an image of this server (it has none: the screen keeps its placeholder)
            info.addProperty("icon", "http://" + request.header("Host") + "/static/level_" + text(record, "level") + ".png");
            JsonArray rights = new JsonArray();
            for (String[] limit : new String[][]{{"single_limit", "单笔限额"}, {"day_limit", "单日限额"}}) {
                BigDecimal money = amount(text(record, limit[0]));
                JsonObject right = new JsonObject();
                right.addProperty("type", limit[1]);
                right.addProperty("riskMoney", money.toPlainString() + "元");
                right.addProperty("percent", money.multiply(HUNDRED).divide(top, 0, RoundingMode.HALF_UP).intValue());
                rights.add(right);
            }
            info.add("posinfos", rights);
            infos.add(info);
        }
        JsonObject type = new JsonObject();
        type.addProperty("title", "等级权益");
        type.add("posLevelInfos", infos);
        JsonArray types = new JsonArray();
        types.add(type);
        data.add("posLevelTypeInfos", types);
        return data;
    }
}
