/*
 * Part of the stand-in server (see stubserver.StandInServer): the collect tab — the active terminal and
 * its state, switching terminals, the notice and the after-login prompts, the instalment fee quote, the
 * risk check, collecting by the customer's pay code and by a collection QR (pre-pay), the trade's result,
 * its red packet, and the reported position.
 *
 * State:
 *   "terminals"  id, user_id, sn, and for collecting: name, seller_no, status ("0" collecting, "1" not
 *                activated, "2" collection code cancelled, "4" ready, collecting not started), level (1-5),
 *                credit_rate / hb_rate (percent), fq_rates {term: percent} (the instalment terms offered),
 *                huabei / instalment ("1" allowed), seller_fee_disabled (the merchant may not pay the
 *                instalment fee), profit_rate (the agent's share, percent), risk_start / risk_end
 *                ("yyyy-MM-dd HH:mm:ss"; while risk_end is ahead the terminal is stopped: posStatus -1),
 *                told_level (the level getPosInfo last told of; while the level is above it, getPosInfo's
 *                posUpInfo tells of the new level once).
 *   "users"      active_pos: the terminal the tab shows (else the user's first one); lnglat: last position.
 *   "collect"    one record: location_switch, scan_photo_btn, risk_limit (above it a payment needs the
 *                user's confirmation: a risk code), single_limit (above it no payment), red_packet_money /
 *                red_packet_min (a paid trade of at least red_packet_min carries a red packet), inform_title /
 *                inform_type / inform_url (the notice), referrer_msg, complete_* (the complete-profile prompt).
 *   "trades"     id, user_id, pos_id, money, type (1 one payment, 2 instalments), fq_num, seller_fq_fee, fee,
 *                seller_money, status "1" paid, out_trade_no, buyer_logon_id, createtime, lnglat, red_packet_id.
 *   "prepays"    a collection QR: id (pre_trade_id), user_id, pos_id, money, type, fq_num, seller_fq_fee,
 *                deadline ("0" short, "1" long-term), createtime, out_trade_no ("" until paid). The customer's
 *                side cannot be had: a QR's pre-pay stays unpaid until customerPays (for a QR only tests call
 *                it; OlderApi's v1 pay-code route uses it for a code the customer shows) pays it.
 *   "risk_codes" the confirmations handed out: code, user_id, used.
 *   "redpackets" id, user_id, trade_id, money, opened; opening one adds a wallet entry (type 2).
 *   "wallet"     a paid trade adds the agent's unsettled share (type 1), see WalletApi.
 */
package stubserver.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.Api;
import stubserver.Reply;
import stubserver.Request;
import stubserver.StandInServer;
import stubserver.State;

import static stubserver.Records.HUNDRED;
import static stubserver.Records.TIME;
import static stubserver.Records.amount;
import static stubserver.Records.bool;
import static stubserver.Records.level;
import static stubserver.Records.millis;
import static stubserver.Records.money;
import static stubserver.Records.nameValue;
import static stubserver.Records.now;
import static stubserver.Records.owned;
import static stubserver.Records.parseInt;
import static stubserver.Records.posName;
import static stubserver.Records.setting;
import static stubserver.Records.text;

/**
 * Serves the collect tab's routes from the in-memory State, without Alipay or any other payment
 * service. A pay code is only checked against a pattern, and the trade is stored as paid at once.
 * The buyer's account is made up from the code. The QR link leads to no real payment page, so a
 * QR's pre-pay changes only through customerPays. Terminal state, fees, risk codes, red packets
 * and wallet shares are all read from and written back to the seed's lists.
 */
public class CollectApi implements Api {

    static final DateTimeFormatter QR_END = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    /** Code of a v2 reply that asks the user to confirm a risky payment (msg empty, data has the risk code). */
    static final String RISK_CONFIRM = "40001";
    static final BigDecimal FQ_MIN = new BigDecimal("100");

    private State state;

    @Override
    public void register(StandInServer server) {
        state = server.state;
        server.on("/v1/mobile/user/selectShowInform", request -> {
            request.user();
            JsonObject collect = collect(state);
            JsonObject data = new JsonObject();
            String title = text(collect, "inform_title");
            data.addProperty("show_inform", !title.isEmpty());
            data.addProperty("inform_type", parseInt(text(collect, "inform_type"), 0));
            data.addProperty("inform_title", title);
            data.addProperty("inform_url", text(collect, "inform_url"));
            data.addProperty("inform_text", title);
            return Reply.v1(data);
        });
        server.on("/v1/mobile/user/selectRecommend", request -> recommend(request.user()));
        server.on("/v2/mobile/pos/getPosInfo", request -> Reply.v2(posInfo(request.user())));
        server.on("/v2/mobile/pos/getPosList", this::posList);
        server.on("/v2/mobile/pos/changeUserPos", this::changePos);
        server.on("/v2/mobile/user/gathering", request -> {
            JsonObject pos = activePos(state, request.user());
            if (pos == null || !"4".equals(text(pos, "status"))) {
                return Reply.v2Fail("终端当前无需开启收款");
            }
            pos.addProperty("status", "0");
            return Reply.v2(null);
        });
        server.on("/v2/mobile/common/getLocationSwitch", request -> {
            JsonObject data = new JsonObject();
            data.addProperty("value", bool(collect(state), "location_switch"));
            return Reply.v2(data);
        });
        server.on("/v2/mobile/log/lnglat", request -> {
            JsonObject user = request.user();
            if (!validPosition(request.param("lnglat"))) {
                return Reply.v2Fail("位置信息有误");
            }
            user.addProperty("lnglat", request.param("lnglat"));
            return Reply.v2(null);
        });
        server.on("/v2/mobile/alipay/getFqFee", this::fqFee);
        server.on("/v2/mobile/risk/getRiskInfo", this::riskInfo);
        server.on("/v2/mobile/alipay/tradePay", this::tradePay);
        server.on("/v2/mobile/alipay/tradeQuery", this::tradeQuery);
        server.on("/v2/mobile/alipay/createQrCode", this::createQrCode);
        server.on("/v2/mobile/alipay/setDeadline", this::setDeadline);
        server.on("/v2/mobile/alipay/getPrePayInfo", this::prePayInfo);
        server.on("/v2/mobile/redpacket/getRedPacket", this::openRedPacket);
    }

    // ---- terminals ----

    /** The terminal the collect tab shows: the user's chosen one, else their first, else null. */
    static JsonObject activePos(State state, JsonObject user) {
        List<JsonObject> own = owned(state, "terminals", user);
        String active = text(user, "active_pos");
        for (JsonObject pos : own) {
            if (text(pos, "id").equals(active)) {
                return pos;
            }
        }
        return own.isEmpty() ? null : own.get(0);
    }

    /** posStatus: -1 while a risk stop runs, else the terminal's status. */
    static int posStatus(JsonObject pos) {
        long end = millis(text(pos, "risk_end"));
        if (end > System.currentTimeMillis()) {
            return -1;
        }
        return parseInt(text(pos, "status"), 0);
    }

    private static String percent(JsonObject pos, String field) {
        return text(pos, field).isEmpty() ? "" : text(pos, field) + "%";
    }

    /** The lowest instalment rate, as "x%起", or "" when the terminal offers none. */
    private static String fqCost(JsonObject pos) {
        BigDecimal lowest = null;
        for (Map.Entry<String, BigDecimal> rate : fqRates(pos)) {
            if (lowest == null || rate.getValue().compareTo(lowest) < 0) {
                lowest = rate.getValue();
            }
        }
        return lowest == null ? "" : lowest.toPlainString() + "%起";
    }

    private static List<Map.Entry<String, BigDecimal>> fqRates(JsonObject pos) {
        List<Map.Entry<String, BigDecimal>> rates = new ArrayList<>();
        if (pos != null && pos.has("fq_rates") && pos.get("fq_rates").isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : pos.getAsJsonObject("fq_rates").entrySet()) {
                rates.add(new java.util.AbstractMap.SimpleEntry<>(entry.getKey(),
                        new BigDecimal(entry.getValue().getAsString())));
            }
        }
        rates.sort((a, b) -> Integer.compare(parseInt(a.getKey(), 0), parseInt(b.getKey(), 0)));
        return rates;
    }

    private JsonObject posInfo(JsonObject user) {
        JsonObject pos = activePos(state, user);
        JsonObject data = new JsonObject();
        if (pos == null) {
            data.addProperty("posid", "");
            data.addProperty("posName", "");
            data.addProperty("posStatus", 3);
            data.addProperty("levelName", "");
            data.add("costs", new JsonArray());
            data.add("payMethods", new JsonArray());
            return data;
        }
        int level = level(pos);
        boolean huabei = "1".equals(text(pos, "huabei"));
        boolean instalment = "1".equals(text(pos, "instalment"));
        data.addProperty("posid", text(pos, "id"));
        data.addProperty("posName", posName(pos));
        data.addProperty("posStatus", posStatus(pos));
        data.addProperty("levelName", "V" + level);
        data.addProperty("maxStar", level);
        data.addProperty("minStar", 5 - level);
        data.addProperty("huabei", huabei ? 1 : 0);
        data.addProperty("instalment", instalment ? 1 : 0);
        data.addProperty("creditCardCost", percent(pos, "credit_rate"));
        data.addProperty("hbCost", percent(pos, "hb_rate"));
        data.addProperty("fqCost", instalment ? fqCost(pos) : "");
        long start = millis(text(pos, "risk_start"));
        long end = millis(text(pos, "risk_end"));
        long left = Math.max(0, end - System.currentTimeMillis());
        data.addProperty("riskStartTime", start);
        data.addProperty("riskEndTime", end);
        data.addProperty("riskSubtractTime", left);
        data.addProperty("riskPercent", end > start ? (float) left / (end - start) : 0f);
        data.add("posUpInfo", levelUp(pos));
        JsonArray costs = new JsonArray();
        costs.add(nameValue("信用卡", percent(pos, "credit_rate")));
        costs.add(nameValue("花呗", percent(pos, "hb_rate")));
        if (instalment) {
            costs.add(nameValue("花呗分期", fqCost(pos)));
        }
        data.add("costs", costs);
        JsonArray methods = new JsonArray();
        methods.add(method("支付宝", "alipay", true));
        methods.add(method("花呗", "huabei", huabei));
        methods.add(method("花呗分期", "huabei_fq", instalment));
        data.add("payMethods", methods);
        return data;
    }

    /** What the collect tab's tip tells of a level the terminal went up to (picture, title, limits), or null. */
    private JsonObject levelUp(JsonObject pos) {
        int level = level(pos);
        if (level <= parseInt(text(pos, "told_level"), level)) {
            return null;
        }
        pos.addProperty("told_level", String.valueOf(level));
        JsonObject limits = state.find("pos_levels", "level", String.valueOf(level));
        JsonObject info = new JsonObject();
        info.addProperty("level", level);
        info.addProperty("title", "恭喜，终端已升级为V" + level);
        info.addProperty("content", "单笔限额" + text(limits, "single_limit") + "元，单日限额"
                + text(limits, "day_limit") + "元");
        return info;
    }

    private static JsonObject method(String name, String icon, boolean show) {
        JsonObject method = new JsonObject();
        method.addProperty("name", name);
        method.addProperty("icon", "http://files.example/icons/" + icon + ".png");
        method.addProperty("show", show);
        return method;
    }

    private Reply posList(Request request) {
        JsonObject user = request.user();
        int limit = Math.max(1, parseInt(request.param("limit"), 10));
        String after = request.param("nextIndex");
        JsonArray list = new JsonArray();
        boolean started = after.isEmpty();
        for (JsonObject pos : owned(state, "terminals", user)) {
            if (!started) {
                started = text(pos, "id").equals(after);
                continue;
            }
            if (list.size() == limit) {
                break;
            }
            int status = posStatus(pos);
            JsonObject item = new JsonObject();
            item.addProperty("posid", text(pos, "id"));
            item.addProperty("posName", posName(pos));
            item.addProperty("sellerNo", text(pos, "seller_no"));
            item.addProperty("posStatus", status);
            item.addProperty("posLevel", text(pos, "level"));
            item.addProperty("levelName", "V" + parseInt(text(pos, "level"), 1));
            item.addProperty("creditCardCost", percent(pos, "credit_rate"));
            item.addProperty("hbCost", percent(pos, "hb_rate"));
            item.addProperty("fqCost", fqCost(pos));
            item.addProperty("huabei", text(pos, "huabei"));
            item.addProperty("instalment", text(pos, "instalment"));
            item.addProperty("riskStartTime", text(pos, "risk_start"));
            item.addProperty("riskEndTime", text(pos, "risk_end"));
            item.addProperty("riskSubtractTime",
                    String.valueOf(Math.max(0, millis(text(pos, "risk_end")) - System.currentTimeMillis())));
            item.addProperty("riskTime", status == -1 ? text(pos, "risk_end") + " 恢复收款" : "");
            item.addProperty("msg", "");
            item.addProperty("type", "");
            list.add(item);
        }
        return Reply.v2(list);
    }

    private Reply changePos(Request request) {
        JsonObject user = request.user();
        for (JsonObject pos : owned(state, "terminals", user)) {
            if (text(pos, "id").equals(request.param("id"))) {
                user.addProperty("active_pos", text(pos, "id"));
                JsonObject info = posInfo(user);
                info.addProperty("sellerNo", text(pos, "seller_no"));
                info.addProperty("posLevel", parseInt(text(pos, "level"), 1));
                return Reply.v2(info);
            }
        }
        return Reply.v2Fail("终端不存在");
    }

    // ---- prompts after login ----

    private Reply recommend(JsonObject user) {
        JsonObject collect = collect(state);
        JsonObject data = new JsonObject();
        boolean noReferrer = text(user, "recommend_id").isEmpty();
        boolean mustBind = "1".equals(setting(state, "must_binding_recommend"));
        data.addProperty("recommend", noReferrer);
        data.addProperty("must_binding_recommend", mustBind);
        data.addProperty("msg", text(collect, "referrer_msg"));
        JsonObject merchant = unopenedMerchant(user);
        data.addProperty("open_account", merchant != null);
        data.addProperty("mamid", merchant == null ? "" : text(merchant, "id"));
        data.addProperty("title", merchant == null ? "" : "开通收款账户");
        data.addProperty("content", merchant == null ? "" : "商户「" + text(merchant, "name") + "」还未开户，开户后即可收款");
        boolean incomplete = text(user, "nickname").isEmpty() || text(user, "province_code").isEmpty();
        data.addProperty("complete_information", incomplete);
        data.addProperty("complete_title", text(collect, "complete_title"));
        data.addProperty("complete_btn", text(collect, "complete_btn"));
        data.addProperty("complete_msg", text(collect, "complete_msg"));
        return Reply.v1(data);
    }

    /** A merchant with the user's mobile that has not opened its account, or null. */
    private JsonObject unopenedMerchant(JsonObject user) {
        for (JsonElement element : state.list("merchants")) {
            JsonObject merchant = element.getAsJsonObject();
            if (text(merchant, "mobile").equals(text(user, "mobile")) && !bool(merchant, "opened")
                    && !bool(merchant, "cancelled")) {
                return merchant;
            }
        }
        return null;
    }

    // ---- fees and risk ----

    /**
     * One instalment term's quote for an amount; who pays the fee decides who bears it. Whether the
     * terminal may take instalments at all the app checks itself (getPosInfo's instalment).
     */
    private static JsonObject quote(int term, BigDecimal rate, BigDecimal money, boolean sellerPays) {
        BigDecimal fee = money.multiply(rate).divide(HUNDRED, 2, RoundingMode.HALF_UP);
        BigDecimal buyerMoney = sellerPays ? money : money.add(fee);
        BigDecimal sellerMoney = sellerPays ? money.subtract(fee) : money;
        JsonObject row = new JsonObject();
        row.addProperty("fq_num", term);
        row.addProperty("fq_each", buyerMoney.divide(BigDecimal.valueOf(term), 2, RoundingMode.HALF_UP).toPlainString());
        row.addProperty("buyer_fee", (sellerPays ? BigDecimal.ZERO.setScale(2) : fee).toPlainString() + "元");
        row.addProperty("seller_fee", (sellerPays ? fee : BigDecimal.ZERO.setScale(2)).toPlainString() + "元");
        row.addProperty("buyer_money", "¥" + money(buyerMoney));
        row.addProperty("seller_money", "¥" + money(sellerMoney));
        boolean small = money.signum() > 0 && money.compareTo(FQ_MIN) < 0;
        row.addProperty("disabled", small);
        row.addProperty("disabled_msg", small ? "分期金额需满" + FQ_MIN + "元" : "");
        return row;
    }

    private Reply fqFee(Request request) {
        JsonObject pos = activePos(state, request.user());
        BigDecimal money = amount(request.param("money"));
        if (money == null) {
            return Reply.v2Fail("金额格式错误");
        }
        boolean sellerDisabled = pos != null && bool(pos, "seller_fee_disabled");
        boolean sellerPays = "1".equals(request.param("seller_fq_fee")) && !sellerDisabled;
        JsonObject data = new JsonObject();
        data.addProperty("seller_fq_fee", sellerPays ? 1 : 0);
        data.addProperty("disable_seller_fq_fee", sellerDisabled);
        data.addProperty("disable_message", sellerDisabled ? "该终端不支持商家承担手续费" : "");
        JsonArray list = new JsonArray();
        for (Map.Entry<String, BigDecimal> rate : fqRates(pos)) {
            list.add(quote(parseInt(rate.getKey(), 0), rate.getValue(), money, sellerPays));
        }
        data.add("fq_list", list);
        return Reply.v2(data);
    }

    /** Why this payment can not be made, or null: the terminal, the amount, the instalment term. */
    private String refusal(JsonObject pos, BigDecimal money, String type, String fqNum) {
        if (pos == null) {
            return "您还没有收款终端";
        }
        if (posStatus(pos) == -1) {
            return "终端风控中，暂停收款";
        }
        if (posStatus(pos) != 0) {
            return "终端当前不能收款";
        }
        if (money == null || money.signum() <= 0) {
            return "请输入正确的金额";
        }
        BigDecimal single = amount(text(collect(state), "single_limit"));
        if (single != null && single.signum() > 0 && money.compareTo(single) > 0) {
            return "单笔收款不能超过" + single.toPlainString() + "元";
        }
        if ("2".equals(type)) {
            if (!"1".equals(text(pos, "instalment"))) {
                return "您的终端不支持分期";
            }
            if (rateOf(pos, fqNum) == null) {
                return "不支持" + fqNum + "期分期";
            }
            if (money.compareTo(FQ_MIN) < 0) {
                return "分期金额需满" + FQ_MIN + "元";
            }
        }
        return null;
    }

    private static BigDecimal rateOf(JsonObject pos, String term) {
        for (Map.Entry<String, BigDecimal> rate : fqRates(pos)) {
            if (rate.getKey().equals(term)) {
                return rate.getValue();
            }
        }
        return null;
    }

    private Reply riskInfo(Request request) {
        JsonObject pos = activePos(state, request.user());
        String refusal = refusal(pos, amount(request.param("money")), request.param("type"), request.param("fq_num"));
        if (refusal != null) {
            return Reply.v2Fail(refusal);
        }
        JsonObject photo = new JsonObject();
        photo.addProperty("showPhotoBtn", bool(collect(state), "scan_photo_btn"));
        return Reply.v2(photo.toString());
    }

    /**
     * Above the risk limit a payment needs the user's confirmation: without a valid unused risk code the
     * reply is RISK_CONFIRM with a new code; null when the payment may go on (a given code is used up).
     */
    private Reply riskConfirmation(JsonObject user, BigDecimal money, String riskCode, String codeField) {
        BigDecimal limit = amount(text(collect(state), "risk_limit"));
        if (limit == null || limit.signum() <= 0 || money.compareTo(limit) <= 0) {
            return null;
        }
        for (JsonElement element : state.list("risk_codes")) {
            JsonObject code = element.getAsJsonObject();
            if (!riskCode.isEmpty() && text(code, "code").equals(riskCode)
                    && text(code, "user_id").equals(text(user, "id")) && !bool(code, "used")) {
                code.addProperty("used", true);
                return null;
            }
        }
        JsonObject code = new JsonObject();
        code.addProperty("code", "RC" + state.nextId("risk_codes") + Long.toString(System.nanoTime() % 100000, 36));
        code.addProperty("id", state.nextId("risk_codes"));
        code.addProperty("user_id", text(user, "id"));
        code.addProperty("used", false);
        state.list("risk_codes").add(code);
        JsonObject data = new JsonObject();
        data.addProperty(codeField, text(code, "code"));
        data.addProperty("title", "风险提示");
        data.addProperty("riskMsg", "单笔收款超过" + limit.toPlainString() + "元，请确认是顾客本人当面付款");
        JsonObject body = new JsonObject();
        body.addProperty("code", RISK_CONFIRM);
        body.addProperty("msg", "");
        body.add("data", data);
        return Reply.json(200, body);
    }

    /** The position a collect request brings, required when the location switch is on. */
    private boolean positionMissing(Request request) {
        return bool(collect(state), "location_switch") && !validPosition(request.param("lnglat"));
    }

    /**
     * What stops a collection: a refusal, else the risk confirmation it needs (its code under codeField);
     * null when it may go on.
     */
    private Reply stopped(Request request, JsonObject user, JsonObject pos, BigDecimal money, String type,
                          String codeField) {
        String refusal = refusal(pos, money, type, request.param("fq_num"));
        if (refusal == null && positionMissing(request)) {
            refusal = "请开启定位后再收款";
        }
        return refusal != null ? Reply.v2Fail(refusal)
                : riskConfirmation(user, money, request.param("risk_code"), codeField);
    }

    // ---- collecting ----

    private Reply tradePay(Request request) {
        JsonObject user = request.user();
        JsonObject pos = activePos(state, user);
        BigDecimal money = amount(request.param("total_amount"));
        String type = "2".equals(request.param("type")) ? "2" : "1";
        Reply stopped = stopped(request, user, pos, money, type, "code");
        if (stopped != null) {
            return stopped;
        }
        JsonObject data = new JsonObject();
        data.addProperty("code", "");
        data.addProperty("title", "");
        data.addProperty("riskMsg", "");
        String authCode = request.param("auth_code");
        // Only the form of the pay code is checked here. It is never sent to Alipay, so any code
        // of this shape is taken as paid and no real charge is made.
        if (!authCode.matches("(2[5-9]|30)\\d{14,22}")) {
            data.addProperty("status", "FAIL");
            data.addProperty("out_trade_no", "");
            JsonObject body = new JsonObject();
            body.addProperty("code", "20000");
            body.addProperty("msg", "付款码无效，请让顾客刷新付款码后重试");
            body.add("data", data);
            return Reply.json(200, body);
        }
        // The buyer's account is made up from the pay code's last four digits, because no payer
        // details come back from a payment provider here.
        JsonObject trade = pay(user, pos, money, type, request.param("fq_num"), request.param("seller_fq_fee"),
                "buyer" + authCode.substring(authCode.length() - 4) + "@alipay.example", request.param("lnglat"));
        data.addProperty("status", "SUCCESS");
        data.addProperty("out_trade_no", text(trade, "out_trade_no"));
        return Reply.v2(data);
    }

    /** Records a paid trade, its red packet and the agent's share of it. */
    private JsonObject pay(JsonObject user, JsonObject pos, BigDecimal money, String type, String fqNum,
                           String sellerFqFee, String buyer, String lnglat) {
        boolean instalment = "2".equals(type);
        boolean sellerPays = instalment && "1".equals(sellerFqFee) && !bool(pos, "seller_fee_disabled");
        BigDecimal rate = instalment ? rateOf(pos, fqNum) : amount(text(pos, "credit_rate"));
        BigDecimal fee = money.multiply(rate == null ? BigDecimal.ZERO : rate).divide(HUNDRED, 2, RoundingMode.HALF_UP);
        BigDecimal paid = instalment && !sellerPays ? money.add(fee) : money;
        BigDecimal sellerMoney = instalment && !sellerPays ? money : money.subtract(fee);
        LocalDateTime now = LocalDateTime.now();
        String id = state.nextId("trades");
        JsonObject trade = new JsonObject();
        trade.addProperty("id", id);
        trade.addProperty("user_id", text(user, "id"));
        trade.addProperty("pos_id", text(pos, "id"));
        trade.addProperty("money", money(paid));
        trade.addProperty("type", type);
        trade.addProperty("fq_num", instalment ? fqNum : "");
        trade.addProperty("seller_fq_fee", sellerPays ? "1" : "0");
        trade.addProperty("fee", fee.toPlainString());
        trade.addProperty("seller_money", money(sellerMoney));
        trade.addProperty("status", "1");
        trade.addProperty("out_trade_no", "ZB" + now.format(DateTimeFormatter.ofPattern("yyyyMMdd"))
                + String.format("%05d", Long.parseLong(id)));
        trade.addProperty("buyer_logon_id", buyer);
        trade.addProperty("createtime", now.format(TIME));
        trade.addProperty("lnglat", lnglat);
        trade.addProperty("red_packet_id", "");
        JsonObject collect = collect(state);
        BigDecimal packet = amount(text(collect, "red_packet_money"));
        BigDecimal packetMin = amount(text(collect, "red_packet_min"));
        if (packet != null && packet.signum() > 0 && (packetMin == null || money.compareTo(packetMin) >= 0)) {
            JsonObject redPacket = new JsonObject();
            redPacket.addProperty("id", state.nextId("redpackets"));
            redPacket.addProperty("user_id", text(user, "id"));
            redPacket.addProperty("trade_id", id);
            redPacket.addProperty("money", money(packet));
            redPacket.addProperty("opened", false);
            state.list("redpackets").add(redPacket);
            trade.addProperty("red_packet_id", text(redPacket, "id"));
        }
        state.list("trades").add(trade);
        BigDecimal share = money.multiply(amount(text(pos, "profit_rate")) == null ? BigDecimal.ZERO
                : amount(text(pos, "profit_rate"))).divide(HUNDRED, 2, RoundingMode.HALF_UP);
        if (share.signum() > 0) {
            state.list("wallet").add(walletEntry(user, "1", share, "0", "分润收益：终端 " + posName(pos) + " 交易", now));
        }
        return trade;
    }

    private JsonObject walletEntry(JsonObject user, String type, BigDecimal money, String settled, String describe,
                                   LocalDateTime when) {
        JsonObject entry = new JsonObject();
        entry.addProperty("id", state.nextId("wallet"));
        entry.addProperty("user_id", text(user, "id"));
        entry.addProperty("type", type);
        entry.addProperty("money", money(money));
        entry.addProperty("settled", settled);
        entry.addProperty("describe", describe);
        entry.addProperty("createtime", when.format(TIME));
        return entry;
    }

    private Reply tradeQuery(Request request) {
        JsonObject user = request.user();
        JsonObject trade = null;
        for (JsonElement element : state.list("trades")) {
            JsonObject candidate = element.getAsJsonObject();
            if (text(candidate, "out_trade_no").equals(request.param("out_trade_no"))
                    && text(candidate, "user_id").equals(text(user, "id"))) {
                trade = candidate;
            }
        }
        if (trade == null) {
            return Reply.v2Fail("交易不存在");
        }
        boolean instalment = "2".equals(text(trade, "type"));
        JsonObject pos = state.find("terminals", "id", text(trade, "pos_id"));
        JsonObject redPacket = state.find("redpackets", "id", text(trade, "red_packet_id"));
        JsonObject data = new JsonObject();
        data.addProperty("title", "资金将按终端结算周期到账");
        data.addProperty("statusStr", "收款成功");
        data.addProperty("money", text(trade, "money"));
        boolean closedPacket = redPacket != null && !bool(redPacket, "opened");
        data.addProperty("redPacketId", closedPacket ? text(redPacket, "id") : "");
        data.addProperty("redPacketMoney", redPacket == null ? "" : text(redPacket, "money"));
        JsonArray infos = new JsonArray();
        infos.add(nameValue("收款终端", pos == null ? "" : posName(pos)));
        infos.add(nameValue("付款方式", instalment ? "花呗分期" : "支付宝"));
        if (instalment) {
            infos.add(nameValue("分期期数", text(trade, "fq_num") + "期"));
            infos.add(nameValue("手续费承担", "1".equals(text(trade, "seller_fq_fee")) ? "商家承担" : "顾客承担"));
        }
        infos.add(nameValue("手续费", text(trade, "fee")));
        infos.add(nameValue("商家实收", text(trade, "seller_money")));
        infos.add(nameValue("付款账号", text(trade, "buyer_logon_id")));
        infos.add(nameValue("交易单号", text(trade, "out_trade_no")));
        infos.add(nameValue("交易时间", text(trade, "createtime")));
        data.add("payInfos", infos);
        return Reply.v2(data);
    }

    private Reply openRedPacket(Request request) {
        JsonObject user = request.user();
        JsonObject redPacket = state.find("redpackets", "id", request.param("id"));
        if (redPacket == null || !text(redPacket, "user_id").equals(text(user, "id"))) {
            return Reply.v2Fail("红包不存在");
        }
        if (bool(redPacket, "opened")) {
            return Reply.v2Fail("红包已领取");
        }
        redPacket.addProperty("opened", true);
        state.list("wallet").add(walletEntry(user, "2", new BigDecimal(text(redPacket, "money")), "1", "收款红包",
                LocalDateTime.now()));
        return Reply.v2(null);
    }

    // ---- collection QR ----

    private Reply createQrCode(Request request) {
        JsonObject user = request.user();
        JsonObject pos = activePos(state, user);
        BigDecimal money = amount(request.param("money"));
        String type = "2".equals(request.param("type")) ? "2" : "1";
        Reply stopped = stopped(request, user, pos, money, type, "risk_code");
        if (stopped != null) {
            return stopped;
        }
        JsonObject prepay = new JsonObject();
        prepay.addProperty("id", state.nextId("prepays"));
        prepay.addProperty("user_id", text(user, "id"));
        prepay.addProperty("pos_id", text(pos, "id"));
        prepay.addProperty("money", money(money));
        prepay.addProperty("type", type);
        prepay.addProperty("fq_num", "2".equals(type) ? request.param("fq_num") : "");
        prepay.addProperty("seller_fq_fee", "1".equals(request.param("seller_fq_fee")) ? "1" : "0");
        prepay.addProperty("deadline", "0");
        prepay.addProperty("createtime", now());
        prepay.addProperty("lnglat", request.param("lnglat"));
        prepay.addProperty("out_trade_no", "");
        state.list("prepays").add(prepay);
        return Reply.v2(qrData(prepay));
    }

    /** What the QR screen shows of a pre-pay: the amount the customer pays, its terms and its validity. */
    private JsonObject qrData(JsonObject prepay) {
        JsonObject pos = state.find("terminals", "id", text(prepay, "pos_id"));
        BigDecimal money = new BigDecimal(text(prepay, "money"));
        boolean instalment = "2".equals(text(prepay, "type"));
        JsonObject data = new JsonObject();
        data.addProperty("type", instalment ? 2 : 1);
        data.addProperty("title", "");
        data.addProperty("riskMsg", "");
        data.addProperty("risk_code", "");
        data.addProperty("name", pos == null ? "" : posName(pos));
        data.addProperty("seller_no", pos == null ? "" : text(pos, "seller_no"));
        data.addProperty("pre_trade_id", text(prepay, "id"));
        // The link is built on a domain with no payment page behind it. Scanning it pays nothing,
        // so the pre-pay is paid only when customerPays is called.
        data.addProperty("url", "https://qr.alipay.example/pre/" + text(prepay, "id"));
        data.addProperty("deadline", text(prepay, "deadline"));
        data.addProperty("endDate", "1".equals(text(prepay, "deadline")) ? "长期有效"
                : LocalDateTime.parse(text(prepay, "createtime"), TIME).plusHours(2).format(QR_END));
        if (instalment) {
            BigDecimal rate = rateOf(pos, text(prepay, "fq_num"));
            JsonObject row = quote(parseInt(text(prepay, "fq_num"), 1), rate == null ? BigDecimal.ZERO : rate, money,
                    "1".equals(text(prepay, "seller_fq_fee")));
            data.addProperty("goods_money", text(row, "buyer_money").substring(1));
            data.addProperty("fq_num", text(prepay, "fq_num"));
            data.addProperty("fq_each", text(row, "fq_each"));
        } else {
            data.addProperty("goods_money", text(prepay, "money"));
            data.addProperty("fq_num", "");
            data.addProperty("fq_each", "");
        }
        JsonArray payTypes = new JsonArray();
        JsonObject alipay = new JsonObject();
        alipay.addProperty("name", "支付宝");
        alipay.addProperty("url", "http://files.example/icons/alipay.png");
        payTypes.add(alipay);
        if (pos != null && "1".equals(text(pos, "huabei"))) {
            JsonObject huabei = new JsonObject();
            huabei.addProperty("name", instalment ? "花呗分期" : "花呗");
            huabei.addProperty("url", "http://files.example/icons/huabei.png");
            payTypes.add(huabei);
        }
        data.add("pay_type", payTypes);
        return data;
    }

    /** The pre-pay a request names in a field, if it is the user's, else null. */
    static JsonObject ownPrepay(State state, Request request, String field) {
        JsonObject prepay = state.find("prepays", "id", request.param(field));
        if (prepay == null || !text(prepay, "user_id").equals(text(request.user(), "id"))) {
            return null;
        }
        return prepay;
    }

    private static boolean expired(JsonObject prepay) {
        return "0".equals(text(prepay, "deadline")) && text(prepay, "out_trade_no").isEmpty()
                && LocalDateTime.parse(text(prepay, "createtime"), TIME).plusHours(2).isBefore(LocalDateTime.now());
    }

    private Reply setDeadline(Request request) {
        JsonObject prepay = ownPrepay(state, request, "pre_trade_id");
        if (prepay == null) {
            return Reply.v2Fail("收款码不存在");
        }
        if (!text(prepay, "out_trade_no").isEmpty()) {
            return Reply.v2Fail("该收款码已收款");
        }
        if ("1".equals(text(prepay, "deadline"))) {
            prepay.addProperty("deadline", "0");
            prepay.addProperty("createtime", now());
        } else {
            prepay.addProperty("deadline", "1");
        }
        return Reply.v2(qrData(prepay));
    }

    private Reply prePayInfo(Request request) {
        JsonObject prepay = ownPrepay(state, request, "id");
        if (prepay == null) {
            return Reply.v1Fail("收款码不存在");
        }
        if (expired(prepay)) {
            return Reply.v1Fail("收款码已过期");
        }
        if (text(prepay, "out_trade_no").isEmpty()) {
            return Reply.v1Fail("等待顾客付款");
        }
        JsonObject data = new JsonObject();
        data.addProperty("out_trade_no", text(prepay, "out_trade_no"));
        return Reply.v1(data);
    }

    /**
     * The customer pays a collection QR (the customer's side of Alipay, which cannot be had: for a QR only
     * tests call this; OlderApi's v1 pay-code route pays its own pre-pay with it). Returns the trade, or null
     * when the pre-pay is unknown, expired or already paid.
     */
    public static JsonObject customerPays(State state, String preTradeId, String buyerLogonId) {
        synchronized (state) {
            JsonObject prepay = state.find("prepays", "id", preTradeId);
            if (prepay == null || expired(prepay) || !text(prepay, "out_trade_no").isEmpty()) {
                return null;
            }
            CollectApi api = new CollectApi();
            api.state = state;
            JsonObject user = state.find("users", "id", text(prepay, "user_id"));
            JsonObject pos = state.find("terminals", "id", text(prepay, "pos_id"));
            JsonObject trade = api.pay(user, pos, new BigDecimal(text(prepay, "money")), text(prepay, "type"),
                    text(prepay, "fq_num"), text(prepay, "seller_fq_fee"), buyerLogonId, text(prepay, "lnglat"));
            prepay.addProperty("out_trade_no", text(trade, "out_trade_no"));
            return trade;
        }
    }

    // ---- helpers ----

    static JsonObject collect(State state) {
        JsonArray list = state.list("collect");
        if (list.size() == 0) {
            list.add(new JsonObject());
        }
        return list.get(0).getAsJsonObject();
    }

    /** "lng,lat" with both numbers in range. */
    static boolean validPosition(String lnglat) {
        String[] parts = lnglat.split(",");
        if (parts.length != 2) {
            return false;
        }
        try {
            double lng = Double.parseDouble(parts[0].trim());
            double lat = Double.parseDouble(parts[1].trim());
            return Math.abs(lng) <= 180 && Math.abs(lat) <= 90;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
