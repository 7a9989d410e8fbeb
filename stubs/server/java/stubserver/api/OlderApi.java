/*
 * Part of the stand-in server (see stubserver.StandInServer): the older (v1) screens — the v1 collect screen
 * (its terminal, instalment quote, risk check, collecting by the customer's pay code and by a collection QR,
 * the result and its red packet), receiving terminals by a transfer code, a terminal's particulars and its
 * payment charts, transferring terminals (transfer QR, to a phone number), activation (Alipay authorisation
 * QR, reusing a qualification), the older terminal details and the older purchase price.
 *
 * State: the lists the newer screens use (see CollectApi): "terminals", "trades", "prepays", "redpackets",
 * "wallet", and the user's "active_pos". A v1 collection by pay code is a pre-pay that the code's owner pays
 * at once (CollectApi.customerPays), so it makes the same trade, red packet and wallet share as the v2 tab.
 * Terminals not yet activated have status "1"; a transfer moves such terminals to another user. Own lists:
 *   "transfers"        a transfer QR: id, user_id, code (the QR text), huabei, instalment, num, used.
 *   "receive_records"  terminals received: id, user_id, from_user_id, pos_num, createtime.
 * The older purchase prices are the settings v1_pos_price, v1_instalment_price and v1_huabei_price.
 */
package stubserver.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import stubserver.Api;
import stubserver.Reply;
import stubserver.Request;
import stubserver.StandInServer;
import stubserver.State;

import static stubserver.Records.HUNDRED;
import static stubserver.Records.amount;
import static stubserver.Records.bool;
import static stubserver.Records.flag;
import static stubserver.Records.fraction;
import static stubserver.Records.id;
import static stubserver.Records.level;
import static stubserver.Records.message;
import static stubserver.Records.millis;
import static stubserver.Records.money;
import static stubserver.Records.nameValue;
import static stubserver.Records.now;
import static stubserver.Records.owned;
import static stubserver.Records.parseInt;
import static stubserver.Records.posName;
import static stubserver.Records.text;

/**
 * Serves the v1 screens from the shared in-memory state. Each handler registered in register reads
 * the session user, finds the terminal through ownPos or CollectApi.activePos, and answers with
 * Reply.v1 or a v1 refusal. A collection runs refusal and then riskConfirmation before newPrepay.
 * tradePay hands the pre-pay to CollectApi.customerPays and then drops it, while createQrCode
 * keeps it for setDeadline, prePayInfo and tradeQuery. Transfers take not-yet-activated terminals
 * from transferable, reassign their user_id with move and add a receive record, and the charts and
 * particulars add up the terminal's paid trades from paidTrades; register must run first so that
 * the state field is set.
 */
public class OlderApi implements Api {

    /** Days on which a terminal collects more than this many times ... */
    static final int UP_TIMES = 3;
    /** ... and more than this much count towards its next level; each level needs 10 more such days. */
    static final BigDecimal UP_MONEY = new BigDecimal("100");
    static final int MAX_LEVEL = 5;
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    private static final long DAY = 24L * 60 * 60 * 1000;

    private State state;
    private final SecureRandom random = new SecureRandom();

    @Override
    public void register(StandInServer server) {
        state = server.state;
        // v1 collect
        server.on("/v1/mobile/pos/getPosInfo", request -> posInfo(request.user()));
        server.on("/v1/mobile/pos/changeUserPos", request -> {
            JsonObject pos = ownPos(request.user(), request.param("id"));
            if (pos == null) {
                return Reply.v1Refusal("终端不存在");
            }
            request.user().addProperty("active_pos", text(pos, "id"));
            return Reply.v1(message("切换成功"));
        });
        server.on("/v1/mobile/pos/getUpPosInfo", this::upPosInfo);
        server.on("/v1/mobile/trade/getHbFee", this::hbFee);
        server.on("/v1/mobile/risk/getRiskInfo", request -> {
            JsonObject user = request.user();
            String refused = refusal(CollectApi.activePos(state, user), amount(request.param("money")), "1", "");
            return refused != null ? Reply.v1Refusal(refused) : Reply.v1(message(""));
        });
        server.on("/v1/mobile/alipay/tradePay", request -> tradePay(request, "1"));
        server.on("/v1/mobile/alipay/tradeHBPay", request -> tradePay(request, "2"));
        server.on("/v1/mobile/alipay/createQrCode", this::createQrCode);
        server.on("/v1/mobile/alipay/setDeadline", this::setDeadline);
        server.on("/v1/mobile/alipay/getPrePayInfo", this::prePayInfo);
        server.on("/v1/mobile/alipay/tradeQuery", this::tradeQuery);
        server.on("/v1/mobile/redpacket/getRedPacket", this::openRedPacket);
        // receiving and transferring terminals
        server.on("/v1/mobile/pos/receivePos", this::receivePos);
        server.on("/v1/mobile/pos/getReceiveRecord", request -> {
            JsonObject record = state.find("receive_records", "id", request.param("recordid"));
            if (record == null || !text(record, "user_id").equals(id(request.user()))) {
                return Reply.v1Refusal("领取记录不存在");
            }
            JsonObject data = new JsonObject();
            data.add("record", record);
            return Reply.v1(data);
        });
        server.on("/v1/mobile/pos/getSendQrCode", this::sendQrCode);
        server.on("/v1/mobile/pos/getSendPosMsg", this::sendPosMsg);
        server.on("/v1/mobile/pos/sendPosByMobile", this::sendPosByMobile);
        server.on("/v1/mobile/pos/getUnActivePosId", request -> {
            List<JsonObject> free = transferable(request.user(), request.param("huabei"), request.param("instalment"));
            if (free.isEmpty()) {
                return Reply.v1Refusal("没有可激活的终端");
            }
            JsonObject data = new JsonObject();
            data.addProperty("data", parseInt(text(free.get(0), "id"), 0));
            return Reply.v1(data);
        });
        // activation
        server.on("/v1/mobile/business/auth", request -> {
            JsonObject pos = ownPos(request.user(), request.param("posid"));
            if (pos == null) {
                return Reply.v1Refusal("终端不存在");
            }
            if (!"1".equals(text(pos, "status"))) {
                return Reply.v1Refusal("终端已激活");
            }
            JsonObject data = new JsonObject();
            // The link is on the reserved .example domain with a fixed app_id, so it opens no real
            // Alipay authorisation page, unlike Alipay's own app-to-app authorisation; in this
            // file a terminal leaves status "1" only through setParent.
            data.addProperty("authUrl", "https://openauth.alipay.example/oauth2/appToAppAuth.htm?app_id=standin&state="
                    + text(pos, "id"));
            return Reply.v1(data);
        });
        server.on("/v1/mobile/qualification/selectSellerInfo", this::qualifications);
        server.on("/v1/mobile/qualification/canCheckQualification", request -> {
            JsonObject source = ownPos(request.user(), request.param("qualificationid"));
            if (source == null || ownPos(request.user(), request.param("posid")) == null) {
                return Reply.v1Refusal("收款资质不存在");
            }
            JsonObject data = new JsonObject();
            data.addProperty("canFq", "1".equals(text(source, "instalment")));
            data.addProperty("canHuabei", "1".equals(text(source, "huabei")));
            return Reply.v1(data);
        });
        server.on("/v1/mobile/qualification/setParent", this::setParent);
        // particulars, charts, older details
        server.on("/v1/mobile/pos/posDetail", request -> {
            JsonObject pos = ownPos(request.user(), request.param("posid"));
            return pos == null ? Reply.v1Refusal("终端不存在") : Reply.v1(posDetail(pos));
        });
        server.on("/v1/mobile/pos/paymentDetails", this::paymentDetails);
        server.on("/v1/mobile/pos/content", this::content);
        server.on("/v2/mobile/pos/posDetail", this::v2PosDetail);
        // the older purchase
        server.on("/v1/mobile/posorder/getOrderTotalMoney", this::orderTotalMoney);
    }

    // ---- terminals ----

    private JsonObject ownPos(JsonObject user, String posId) {
        for (JsonObject pos : owned(state, "terminals", user)) {
            if (text(pos, "id").equals(posId)) {
                return pos;
            }
        }
        return null;
    }

    private static String fqRate(JsonObject pos, String term) {
        JsonElement rates = pos.get("fq_rates");
        if (rates != null && rates.isJsonObject() && rates.getAsJsonObject().has(term)) {
            return rates.getAsJsonObject().get(term).getAsString();
        }
        return "0";
    }

    private JsonObject posBean(JsonObject pos, boolean withFqCost) {
        JsonObject bean = new JsonObject();
        bean.addProperty("id", text(pos, "id"));
        bean.addProperty("name", posName(pos));
        bean.addProperty("posno", text(pos, "sn"));
        bean.addProperty("account", text(pos, "seller_no"));
        bean.addProperty("huabei", flag(pos, "huabei"));
        bean.addProperty("instalment", flag(pos, "instalment"));
        bean.addProperty("levelName", "V" + level(pos));
        bean.addProperty("posLevel", String.valueOf(level(pos)));
        bean.addProperty("moneyCost", text(CollectApi.collect(state), "single_limit"));
        bean.addProperty("tradeHBPay", "1");
        if (withFqCost) {
            bean.addProperty("fqCost", "1".equals(text(pos, "instalment")) ? fqRate(pos, "12") + "%起" : "");
        }
        return bean;
    }

    /** msgType: "3" no terminal (buy one), "1" not activated, "4" choose another terminal, null ready. */
    private Reply posInfo(JsonObject user) {
        List<JsonObject> own = owned(state, "terminals", user);
        JsonObject pos = CollectApi.activePos(state, user);
        JsonObject data = new JsonObject();
        if (pos == null) {
            data.addProperty("msgType", "3");
        } else if ("1".equals(text(pos, "status"))) {
            data.addProperty("msgType", "1");
        } else if (CollectApi.posStatus(pos) != 0) {
            data.addProperty("msgType", "4");
        }
        if (pos != null) {
            data.add("pos", posBean(pos, true));
        }
        JsonArray poses = new JsonArray();
        for (JsonObject each : own) {
            poses.add(posBean(each, false));
        }
        data.add("poses", poses);
        return Reply.v1(data);
    }

    private String refusal(JsonObject pos, BigDecimal money, String type, String fqNum) {
        if (pos == null) {
            return "您还没有收款终端";
        }
        if (CollectApi.posStatus(pos) != 0) {
            return "终端当前不能收款";
        }
        if (money == null || money.signum() <= 0) {
            return "请输入正确的金额";
        }
        BigDecimal single = amount(text(CollectApi.collect(state), "single_limit"));
        if (single != null && single.signum() > 0 && money.compareTo(single) > 0) {
            return "单笔收款不能超过" + single.toPlainString() + "元";
        }
        if ("2".equals(type)) {
            if (!"1".equals(text(pos, "instalment"))) {
                return "您的终端不支持分期";
            }
            if ("0".equals(fqRate(pos, fqNum))) {
                return "不支持" + fqNum + "期分期";
            }
            if (money.compareTo(CollectApi.FQ_MIN) < 0) {
                return "分期金额需满" + CollectApi.FQ_MIN + "元";
            }
        }
        return null;
    }

    /** The instalment quote: what the customer pays, each instalment and what the merchant gets. */
    private Reply hbFee(Request request) {
        JsonObject pos = CollectApi.activePos(state, request.user());
        BigDecimal money = amount(request.param("money"));
        String refused = refusal(pos, money, "2", request.param("fq_num"));
        if (refused != null) {
            return Reply.v1Refusal(refused);
        }
        int term = parseInt(request.param("fq_num"), 1);
        BigDecimal fee = money.multiply(new BigDecimal(fqRate(pos, request.param("fq_num"))))
                .divide(HUNDRED, 2, RoundingMode.HALF_UP);
        boolean sellerPays = "1".equals(request.param("seller_fq_fee")) && !bool(pos, "seller_fee_disabled");
        BigDecimal buyer = sellerPays ? money : money.add(fee);
        JsonObject data = new JsonObject();
        data.addProperty("total_money", money(buyer));
        data.addProperty("buyer", money(buyer));
        data.addProperty("business", money(sellerPays ? money.subtract(fee) : money));
        data.addProperty("fq_each", money(buyer.divide(BigDecimal.valueOf(term), 2, RoundingMode.HALF_UP)));
        return Reply.v1(data);
    }

    /**
     * Above the risk limit a payment needs the user's go-ahead: without the code of an earlier refusal the
     * reply is a refusal whose riskMsg (msg_type 2) carries a new code; null when the payment may go on.
     */
    private Reply riskConfirmation(JsonObject user, BigDecimal money, String code) {
        BigDecimal limit = amount(text(CollectApi.collect(state), "risk_limit"));
        if (limit == null || limit.signum() <= 0 || money.compareTo(limit) <= 0) {
            return null;
        }
        for (JsonElement element : state.list("risk_codes")) {
            JsonObject riskCode = element.getAsJsonObject();
            if (!code.isEmpty() && text(riskCode, "code").equals(code) && text(riskCode, "user_id").equals(id(user))
                    && !bool(riskCode, "used")) {
                riskCode.addProperty("used", true);
                return null;
            }
        }
        JsonObject riskCode = new JsonObject();
        riskCode.addProperty("id", state.nextId("risk_codes"));
        riskCode.addProperty("code", "RC" + Long.toString(random.nextLong() & Long.MAX_VALUE, 36));
        riskCode.addProperty("user_id", id(user));
        riskCode.addProperty("used", false);
        state.list("risk_codes").add(riskCode);
        JsonObject riskMsg = new JsonObject();
        riskMsg.addProperty("code", text(riskCode, "code"));
        riskMsg.addProperty("msg", "单笔收款超过" + limit.toPlainString() + "元，请确认是顾客本人当面付款");
        riskMsg.addProperty("msg_type", 2);
        JsonObject data = message("");
        data.add("riskMsg", riskMsg);
        return Reply.v1Fail("", data);
    }

    /** What stops a collection: a refusal, else the risk confirmation it needs; null when it may go on. */
    private Reply stopped(Request request, JsonObject user, JsonObject pos, BigDecimal money, String type) {
        String refused = refusal(pos, money, type, request.param("fq_num"));
        return refused != null ? Reply.v1Refusal(refused) : riskConfirmation(user, money, request.param("code"));
    }

    private JsonObject newPrepay(JsonObject user, JsonObject pos, BigDecimal money, String type, String fqNum,
                                 String sellerFqFee) {
        JsonObject prepay = new JsonObject();
        prepay.addProperty("id", state.nextId("prepays"));
        prepay.addProperty("user_id", id(user));
        prepay.addProperty("pos_id", text(pos, "id"));
        prepay.addProperty("money", money(money));
        prepay.addProperty("type", type);
        prepay.addProperty("fq_num", "2".equals(type) ? fqNum : "");
        prepay.addProperty("seller_fq_fee", "1".equals(sellerFqFee) ? "1" : "0");
        prepay.addProperty("deadline", "0");
        prepay.addProperty("createtime", now());
        prepay.addProperty("lnglat", "");
        prepay.addProperty("out_trade_no", "");
        state.list("prepays").add(prepay);
        return prepay;
    }

    /** Collecting by the customer's pay code: the code's owner pays at once. */
    private Reply tradePay(Request request, String type) {
        JsonObject user = request.user();
        JsonObject pos = CollectApi.activePos(state, user);
        BigDecimal money = amount(request.param("total_amount"));
        Reply stopped = stopped(request, user, pos, money, type);
        if (stopped != null) {
            return stopped;
        }
        String authCode = request.param("auth_code");
        // Only the shape of the pay code is checked, and no payment is asked of Alipay, which
        // would charge the customer's account and could decline. The buyer's logon id passed to
        // customerPays is made from the code's last four digits.
        if (!authCode.matches("(2[5-9]|30)\\d{14,22}")) {
            return Reply.v1Refusal("付款码无效，请让顾客刷新付款码后重试");
        }
        JsonObject prepay = newPrepay(user, pos, money, type, request.param("fq_num"), request.param("seller_fq_fee"));
        JsonObject trade = CollectApi.customerPays(state, text(prepay, "id"),
                "buyer" + authCode.substring(authCode.length() - 4) + "@alipay.example");
        state.list("prepays").remove(prepay);
        JsonObject data = message("收款成功");
        data.addProperty("out_trade_no", text(trade, "out_trade_no"));
        return Reply.v1(data);
    }

    private Reply createQrCode(Request request) {
        JsonObject user = request.user();
        JsonObject pos = CollectApi.activePos(state, user);
        BigDecimal money = amount(request.param("money"));
        String type = "2".equals(request.param("type")) ? "2" : "1";
        Reply stopped = stopped(request, user, pos, money, type);
        if (stopped != null) {
            return stopped;
        }
        JsonObject prepay = newPrepay(user, pos, money, type, request.param("fq_num"), request.param("seller_fq_fee"));
        JsonObject data = message("");
        data.addProperty("id", text(prepay, "id"));
        // The QR link is on the reserved .example domain, so scanning it pays nothing, unlike a QR
        // from Alipay's pre-create call.
        data.addProperty("url", "https://qr.alipay.example/pre/" + text(prepay, "id"));
        data.addProperty("money", text(prepay, "money"));
        data.addProperty("posName", posName(pos));
        data.addProperty("userName", AccountApi.displayName(user));
        if ("2".equals(type)) {
            JsonObject quote = hbFeeData(pos, money, request.param("fq_num"), request.param("seller_fq_fee"));
            data.addProperty("goods_money", text(quote, "buyer"));
            data.addProperty("fq_num", request.param("fq_num"));
            data.addProperty("fq_each", text(quote, "fq_each"));
        } else {
            data.addProperty("goods_money", text(prepay, "money"));
            data.addProperty("fq_num", "");
            data.addProperty("fq_each", "");
        }
        return Reply.v1(data);
    }

    private JsonObject hbFeeData(JsonObject pos, BigDecimal money, String fqNum, String sellerFqFee) {
        BigDecimal fee = money.multiply(new BigDecimal(fqRate(pos, fqNum))).divide(HUNDRED, 2, RoundingMode.HALF_UP);
        BigDecimal buyer = "1".equals(sellerFqFee) && !bool(pos, "seller_fee_disabled") ? money : money.add(fee);
        JsonObject quote = new JsonObject();
        quote.addProperty("buyer", money(buyer));
        quote.addProperty("fq_each", money(buyer.divide(BigDecimal.valueOf(parseInt(fqNum, 1)), 2,
                RoundingMode.HALF_UP)));
        return quote;
    }

    /** deadline "0": valid for 30 minutes from now; "1": long-term. The reply lists the accepted pay types. */
    private Reply setDeadline(Request request) {
        JsonObject prepay = CollectApi.ownPrepay(state, request, "id");
        if (prepay == null) {
            return Reply.v1Refusal("收款码不存在");
        }
        if (!text(prepay, "out_trade_no").isEmpty()) {
            return Reply.v1Refusal("该收款码已收款");
        }
        boolean longTerm = "1".equals(request.param("deadline"));
        prepay.addProperty("deadline", longTerm ? "1" : "0");
        prepay.addProperty("createtime", now());
        JsonObject pos = state.find("terminals", "id", text(prepay, "pos_id"));
        JsonArray payTypes = new JsonArray();
        payTypes.add(payType("支付宝", "alipay"));
        if (pos != null && "1".equals(text(pos, "huabei"))) {
            payTypes.add(payType("2".equals(text(prepay, "type")) ? "花呗分期" : "花呗", "huabei"));
        }
        JsonObject data = message(longTerm ? "收款码已设为长期有效" : "收款码已设为30分钟内有效");
        data.add("pay_type", payTypes);
        return Reply.v1(data);
    }

    private static JsonObject payType(String name, String icon) {
        JsonObject type = new JsonObject();
        type.addProperty("caid", name);
        type.addProperty("url", "http://files.example/icons/" + icon + ".png");
        return type;
    }

    private Reply prePayInfo(Request request) {
        JsonObject prepay = CollectApi.ownPrepay(state, request, "id");
        if (prepay == null) {
            return Reply.v1Refusal("收款码不存在");
        }
        if (text(prepay, "out_trade_no").isEmpty()) {
            return Reply.v1Refusal("等待顾客付款");
        }
        JsonObject data = new JsonObject();
        data.addProperty("out_trade_no", text(prepay, "out_trade_no"));
        return Reply.v1(data);
    }

    private Reply tradeQuery(Request request) {
        JsonObject trade = null;
        for (JsonElement element : state.list("trades")) {
            JsonObject candidate = element.getAsJsonObject();
            if (text(candidate, "out_trade_no").equals(request.param("out_trade_no"))
                    && text(candidate, "user_id").equals(id(request.user()))) {
                trade = candidate;
            }
        }
        if (trade == null) {
            return Reply.v1Refusal("交易不存在");
        }
        JsonObject pos = state.find("terminals", "id", text(trade, "pos_id"));
        JsonObject redPacket = state.find("redpackets", "id", text(trade, "red_packet_id"));
        JsonObject bean = new JsonObject();
        bean.addProperty("tradeno", text(trade, "out_trade_no"));
        bean.addProperty("type", "2".equals(text(trade, "type")) ? "花呗分期" : "支付宝");
        bean.addProperty("money", text(trade, "money"));
        bean.addProperty("pos_name", pos == null ? "" : posName(pos));
        bean.addProperty("pos_no", pos == null ? "" : text(pos, "sn"));
        bean.addProperty("createtime", text(trade, "createtime"));
        boolean closed = redPacket != null && !bool(redPacket, "opened");
        bean.addProperty("redPacketId", closed ? text(redPacket, "id") : null);
        bean.addProperty("redPacketMoney", redPacket == null ? null : text(redPacket, "money"));
        JsonObject data = new JsonObject();
        data.add("trade", bean);
        return Reply.v1(data);
    }

    private Reply openRedPacket(Request request) {
        JsonObject user = request.user();
        JsonObject redPacket = state.find("redpackets", "id", request.param("id"));
        if (redPacket == null || !text(redPacket, "user_id").equals(id(user))) {
            return Reply.v1Refusal("红包不存在");
        }
        if (bool(redPacket, "opened")) {
            return Reply.v1Refusal("红包已领取");
        }
        redPacket.addProperty("opened", true);
        JsonObject entry = new JsonObject();
        entry.addProperty("id", state.nextId("wallet"));
        entry.addProperty("user_id", id(user));
        entry.addProperty("type", "2");
        entry.addProperty("money", text(redPacket, "money"));
        entry.addProperty("settled", "1");
        entry.addProperty("describe", "收款红包");
        entry.addProperty("createtime", now());
        state.list("wallet").add(entry);
        return Reply.v1(message("红包已存入钱包"));
    }

    /** Days of the terminal's paid trades with more than UP_TIMES trades and more than UP_MONEY in all. */
    private int qualifyingDays(JsonObject pos) {
        Map<String, BigDecimal[]> days = new java.util.HashMap<>();
        for (JsonObject trade : paidTrades(pos)) {
            BigDecimal[] day = days.computeIfAbsent(text(trade, "createtime").substring(0, 10),
                    d -> new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO});
            day[0] = day[0].add(BigDecimal.ONE);
            day[1] = day[1].add(new BigDecimal(text(trade, "money")));
        }
        int count = 0;
        for (BigDecimal[] day : days.values()) {
            if (day[0].intValue() > UP_TIMES && day[1].compareTo(UP_MONEY) > 0) {
                count++;
            }
        }
        return count;
    }

    private Reply upPosInfo(Request request) {
        JsonObject pos = ownPos(request.user(), request.param("id"));
        JsonObject upInfo = new JsonObject();
        if (pos == null) {
            upInfo.addProperty("meg", "终端不存在");
            JsonObject data = message("终端不存在");
            data.add("upInfo", upInfo);
            return Reply.v1Fail("终端不存在", data);
        }
        upInfo.addProperty("maxlevel", level(pos) >= MAX_LEVEL);
        upInfo.addProperty("count", String.valueOf(Math.max(0, level(pos) * 10 - qualifyingDays(pos))));
        upInfo.addProperty("times", String.valueOf(UP_TIMES));
        upInfo.addProperty("money", UP_MONEY.toPlainString());
        upInfo.addProperty("meg", "");
        JsonObject data = new JsonObject();
        data.add("upInfo", upInfo);
        return Reply.v1(data);
    }

    // ---- receiving and transferring terminals ----

    /** The user's terminals not yet activated with the given Huabei / instalment flags. */
    private List<JsonObject> transferable(JsonObject user, String huabei, String instalment) {
        List<JsonObject> free = new ArrayList<>();
        for (JsonObject pos : owned(state, "terminals", user)) {
            if ("1".equals(text(pos, "status")) && flag(pos, "huabei").equals(huabei)
                    && flag(pos, "instalment").equals(instalment)) {
                free.add(pos);
            }
        }
        return free;
    }

    private void move(List<JsonObject> terminals, int count, JsonObject to) {
        for (JsonObject pos : terminals.subList(0, count)) {
            pos.addProperty("user_id", id(to));
        }
    }

    private Reply sendQrCode(Request request) {
        JsonObject user = request.user();
        int num = parseInt(request.param("num"), 0);
        List<JsonObject> free = transferable(user, request.param("huabei"), request.param("instalment"));
        if (num < 1 || num > free.size()) {
            JsonObject data = message(free.isEmpty() ? "您没有可划拨的终端" : "可划拨的终端只有" + free.size() + "台");
            data.addProperty("nowposnum", String.valueOf(free.size()));
            return Reply.v1Fail(text(data, "msg"), data);
        }
        JsonObject transfer = new JsonObject();
        transfer.addProperty("id", state.nextId("transfers"));
        transfer.addProperty("user_id", id(user));
        transfer.addProperty("code", "ZBPOS" + Long.toString(random.nextLong() & Long.MAX_VALUE, 36));
        transfer.addProperty("huabei", request.param("huabei"));
        transfer.addProperty("instalment", request.param("instalment"));
        transfer.addProperty("num", num);
        transfer.addProperty("used", false);
        state.list("transfers").add(transfer);
        JsonObject data = message("");
        data.addProperty("data", text(transfer, "code"));
        data.addProperty("nowposnum", String.valueOf(free.size()));
        return Reply.v1(data);
    }

    private Reply receivePos(Request request) {
        JsonObject user = request.user();
        JsonObject transfer = state.find("transfers", "code", request.param("encrypt"));
        if (transfer == null || bool(transfer, "used")) {
            return Reply.v1Refusal("终端码无效或已被领取");
        }
        JsonObject from = state.find("users", "id", text(transfer, "user_id"));
        if (id(user).equals(id(from))) {
            return Reply.v1Refusal("不能领取自己划拨的终端");
        }
        int num = parseInt(text(transfer, "num"), 0);
        List<JsonObject> free = transferable(from, text(transfer, "huabei"), text(transfer, "instalment"));
        if (free.size() < num) {
            return Reply.v1Refusal("划拨方的终端数量不足");
        }
        move(free, num, user);
        transfer.addProperty("used", true);
        return Reply.v1(recordData(receiveRecord(user, from, num)));
    }

    private JsonObject receiveRecord(JsonObject to, JsonObject from, int num) {
        JsonObject record = new JsonObject();
        record.addProperty("id", state.nextId("receive_records"));
        record.addProperty("user_id", id(to));
        record.addProperty("from_user_id", id(from));
        record.addProperty("pos_num", String.valueOf(num));
        record.addProperty("createtime", now());
        state.list("receive_records").add(record);
        return record;
    }

    private static JsonObject recordData(JsonObject record) {
        JsonObject data = new JsonObject();
        data.addProperty("recordid", text(record, "id"));
        return data;
    }

    private Reply sendPosMsg(Request request) {
        JsonObject to = state.find("users", "mobile", request.param("mobile"));
        int count = parseInt(request.param("pos_count"), 0);
        String msg = to == null ? "手机号" + request.param("mobile") + "尚未注册，无法划拨"
                : "确认将" + count + "台终端划拨给" + (text(to, "nickname").isEmpty() ? "" : text(to, "nickname"))
                + "(" + text(to, "mobile") + ")？";
        return to == null ? Reply.v1Refusal(msg) : Reply.v1(message(msg));
    }

    private Reply sendPosByMobile(Request request) {
        JsonObject user = request.user();
        JsonObject to = state.find("users", "mobile", request.param("mobile"));
        int count = parseInt(request.param("pos_count"), 0);
        if (to == null) {
            return Reply.v1Refusal("该手机号尚未注册");
        }
        if (id(to).equals(id(user))) {
            return Reply.v1Refusal("不能划拨给自己");
        }
        List<JsonObject> free = transferable(user, request.param("huabei"), request.param("instalment"));
        if (count < 1 || count > free.size()) {
            return Reply.v1Refusal("可划拨的终端只有" + free.size() + "台");
        }
        move(free, count, to);
        receiveRecord(to, user, count);
        return Reply.v1(message("划拨成功"));
    }

    // ---- activation ----

    /** The user's activated terminals whose collection account, merchant phone or name matches fund. */
    private Reply qualifications(Request request) {
        JsonObject user = request.user();
        String fund = request.param("fund").trim();
        if (ownPos(user, request.param("posid")) == null) {
            return Reply.v1Refusal("终端不存在");
        }
        JsonArray found = new JsonArray();
        for (JsonObject pos : owned(state, "terminals", user)) {
            if ("1".equals(text(pos, "status")) || text(pos, "seller_no").isEmpty()) {
                continue;
            }
            JsonObject merchant = state.find("merchants", "id", text(pos, "merchant_id"));
            String merchantName = merchant == null ? posName(pos) : text(merchant, "name");
            if (text(pos, "seller_no").contains(fund) || merchantName.contains(fund)
                    || (merchant != null && text(merchant, "mobile").equals(fund))) {
                JsonObject qualification = new JsonObject();
                qualification.addProperty("id", parseInt(text(pos, "id"), 0));
                qualification.addProperty("name", merchantName);
                qualification.addProperty("seller_no", text(pos, "seller_no"));
                found.add(qualification);
            }
        }
        if (found.size() == 0) {
            return Reply.v1Refusal("没有找到匹配的收款资质");
        }
        JsonObject data = new JsonObject();
        data.add("qualifications", found);
        return Reply.v1(data);
    }

    /** Gives the terminal the qualification of another: its account, merchant and payment kinds; it is activated. */
    private Reply setParent(Request request) {
        JsonObject user = request.user();
        JsonObject pos = ownPos(user, request.param("posid"));
        JsonObject source = ownPos(user, request.param("id"));
        if (pos == null || source == null || text(source, "seller_no").isEmpty()) {
            return Reply.v1Refusal("收款资质不存在");
        }
        if (!"1".equals(text(pos, "status"))) {
            return Reply.v1Refusal("终端已激活");
        }
        for (String field : new String[]{"seller_no", "merchant_id", "huabei", "instalment"}) {
            pos.addProperty(field, text(source, field));
        }
        pos.addProperty("status", "4");
        return Reply.v1(message("设置成功"));
    }

    // ---- particulars and charts ----

    private List<JsonObject> paidTrades(JsonObject pos) {
        List<JsonObject> trades = new ArrayList<>();
        for (JsonElement element : state.list("trades")) {
            JsonObject trade = element.getAsJsonObject();
            if (text(trade, "pos_id").equals(text(pos, "id")) && "1".equals(text(trade, "status"))) {
                trades.add(trade);
            }
        }
        trades.sort((a, b) -> text(b, "createtime").compareTo(text(a, "createtime")));
        return trades;
    }

    private JsonObject posDetail(JsonObject pos) {
        JsonObject setting = new JsonObject();
        setting.addProperty("id", text(pos, "id"));
        setting.addProperty("posid", text(pos, "id"));
        setting.addProperty("huabei", flag(pos, "huabei"));
        setting.addProperty("instalment", flag(pos, "instalment"));
        setting.addProperty("presentFeeRate", fraction(text(pos, "credit_rate")));
        setting.addProperty("tradeFeeRate", fraction(text(pos, "hb_rate")));
        for (String term : new String[]{"3", "6", "12", "24"}) {
            setting.addProperty("instalmentFeeRate_" + term, fraction(fqRate(pos, term)));
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("id", parseInt(text(pos, "id"), 0));
        bean.addProperty("name", posName(pos));
        bean.addProperty("posno", text(pos, "sn"));
        bean.addProperty("poslevel", level(pos));
        bean.addProperty("state", parseInt(text(pos, "status"), 0));
        bean.add("posSetting", setting);
        List<JsonObject> trades = paidTrades(pos);
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject trade : trades) {
            sum = sum.add(new BigDecimal(text(trade, "money")));
        }
        JsonObject data = new JsonObject();
        data.add("pos", bean);
        data.addProperty("posLevelName", "V" + level(pos));
        data.addProperty("seller_no", text(pos, "seller_no"));
        data.addProperty("money_cost", text(CollectApi.collect(state), "single_limit"));
        data.addProperty("transaction_price", trades.isEmpty() ? "0.00"
                : money(sum.divide(BigDecimal.valueOf(trades.size()), 2, RoundingMode.HALF_UP)));
        data.addProperty("sum", money(sum));
        return data;
    }

    private static long startOfDay(long time) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(time);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }

    /**
     * A terminal's payments over a period: type "1" the last 7 days (a point a day, labelled by weekday),
     * "2" the last 30 days (a point a day), "3" the last 3 months (a point a month, this one included).
     * tradeDayNotNull lists the days with payments, newest first, paged by index and limit.
     */
    private Reply paymentDetails(Request request) {
        JsonObject pos = ownPos(request.user(), request.param("posid"));
        if (pos == null) {
            return Reply.v1Refusal("终端不存在");
        }
        String type = request.param("type");
        long today = startOfDay(System.currentTimeMillis());
        int days = "1".equals(type) ? 7 : "2".equals(type) ? 30 : 0;
        Calendar monthStart = Calendar.getInstance();
        monthStart.setTimeInMillis(today);
        monthStart.set(Calendar.DAY_OF_MONTH, 1);
        monthStart.add(Calendar.MONTH, -3);
        long since = days > 0 ? today - (days - 1) * DAY : monthStart.getTimeInMillis();
        Map<Long, BigDecimal[]> byDay = new java.util.TreeMap<>(java.util.Collections.reverseOrder());
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject trade : paidTrades(pos)) {
            long time = millis(text(trade, "createtime"));
            if (time >= since) {
                BigDecimal[] day = byDay.computeIfAbsent(startOfDay(time), d -> new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO});
                day[0] = day[0].add(BigDecimal.ONE);
                day[1] = day[1].add(new BigDecimal(text(trade, "money")));
                total = total.add(new BigDecimal(text(trade, "money")));
            }
        }
        JsonArray points = new JsonArray();
        if (days > 0) {
            for (int i = days - 1; i >= 0; i--) {
                long day = today - i * DAY;
                BigDecimal[] sums = byDay.get(day);
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(day);
                points.add(point(days == 7 ? WEEK[c.get(Calendar.DAY_OF_WEEK) - 1]
                        : new SimpleDateFormat("MM-dd").format(new Date(day)), sums == null ? BigDecimal.ZERO : sums[1]));
            }
        } else {
            for (int i = 3; i >= 0; i--) {
                Calendar month = Calendar.getInstance();
                month.add(Calendar.MONTH, -i);
                String key = new SimpleDateFormat("yyyy-MM").format(month.getTime());
                BigDecimal sum = BigDecimal.ZERO;
                for (Map.Entry<Long, BigDecimal[]> day : byDay.entrySet()) {
                    if (new SimpleDateFormat("yyyy-MM").format(new Date(day.getKey())).equals(key)) {
                        sum = sum.add(day.getValue()[1]);
                    }
                }
                points.add(point((month.get(Calendar.MONTH) + 1) + "月", sum));
            }
        }
        int index = parseInt(request.param("index"), 0);
        int limit = parseInt(request.param("limit"), 5);
        JsonArray rows = new JsonArray();
        int i = 0;
        for (Map.Entry<Long, BigDecimal[]> day : byDay.entrySet()) {
            if (i >= index && i < index + limit) {
                JsonObject row = new JsonObject();
                row.addProperty("recordtime", String.valueOf(day.getKey()));
                row.addProperty("numOne", money(day.getValue()[1]));
                row.addProperty("count", String.valueOf(day.getValue()[0].intValue()));
                row.addProperty("status", day.getKey() == today ? "0" : "1");
                rows.add(row);
            }
            i++;
        }
        JsonObject data = new JsonObject();
        data.addProperty("index", String.valueOf(Math.min(byDay.size(), index + limit)));
        data.addProperty("totalMoney", total.signum() == 0 ? "0" : money(total));
        data.add(days > 0 ? "tradeDay" : "tDay", points);
        data.add("tradeDayNotNull", rows);
        return Reply.v1(data);
    }

    private static JsonObject point(String label, BigDecimal money) {
        JsonObject point = new JsonObject();
        point.addProperty("week", label);
        point.addProperty("numOne", money(money));
        return point;
    }

    /** The terminal's particulars with its paid trades up to the given day (finishtime), newest first. */
    private Reply content(Request request) {
        JsonObject pos = ownPos(request.user(), request.param("posid"));
        if (pos == null) {
            return Reply.v1Refusal("终端不存在");
        }
        long until = request.param("finishtime").matches("\\d+")
                ? startOfDay(Long.parseLong(request.param("finishtime"))) + DAY : Long.MAX_VALUE;
        JsonObject data = posDetail(pos);
        JsonArray list = new JsonArray();
        int limit = parseInt(request.param("limit"), 10);
        for (JsonObject trade : paidTrades(pos)) {
            long time = millis(text(trade, "createtime"));
            if (time < until && list.size() < limit) {
                JsonObject row = new JsonObject();
                row.addProperty("id", text(trade, "id"));
                row.addProperty("money", text(trade, "money"));
                row.addProperty("posid", text(pos, "id"));
                row.addProperty("tradeno", text(trade, "out_trade_no"));
                row.addProperty("alipayno", text(trade, "buyer_logon_id"));
                // this list marks an instalment trade with type 0 (PosMachinDetileAdapter)
                row.addProperty("type", "2".equals(text(trade, "type")) ? 0 : 1);
                row.addProperty("status", 1);
                row.addProperty("createtime", time);
                row.addProperty("finishtime", time);
                list.add(row);
            }
        }
        data.add("tradeList", list);
        return Reply.v1(data);
    }

    private Reply v2PosDetail(Request request) {
        JsonObject pos = ownPos(request.user(), request.param("posid"));
        if (pos == null) {
            return Reply.v2Fail("终端不存在");
        }
        JsonObject detail = posDetail(pos);
        JsonObject data = new JsonObject();
        data.addProperty("posname", posName(pos));
        data.addProperty("poslevel", "V" + level(pos));
        data.addProperty("big_diamond", level(pos));
        data.addProperty("small_diamond", MAX_LEVEL - level(pos));
        data.addProperty("seller_no", text(pos, "seller_no"));
        data.addProperty("transaction_price", text(detail, "transaction_price"));
        data.addProperty("transaction_price_num", String.valueOf(paidTrades(pos).size()));
        data.addProperty("is_huabe", flag(pos, "huabei"));
        data.addProperty("is_instalment", flag(pos, "instalment"));
        data.addProperty("present_type", "1".equals(flag(pos, "huabei")) ? "花呗" : "");
        data.addProperty("presentFeeRate", text(pos, "hb_rate") + "%");
        data.addProperty("fq_type", "1".equals(flag(pos, "instalment")) ? "花呗分期" : "");
        data.addProperty("tradeFeeRate", text(pos, "credit_rate") + "%");
        JsonArray costs = new JsonArray();
        costs.add(nameValue("单笔限额", text(CollectApi.collect(state), "single_limit")));
        JsonArray fees = new JsonArray();
        JsonElement rates = pos.get("fq_rates");
        if (rates != null && rates.isJsonObject()) {
            for (Map.Entry<String, JsonElement> rate : rates.getAsJsonObject().entrySet()) {
                fees.add(nameValue(rate.getKey() + "期", rate.getValue().getAsString() + "%"));
            }
        }
        data.add("listCost", costs);
        data.add("listFee", fees);
        return Reply.v2(data);
    }

    // ---- the older purchase ----

    private Reply orderTotalMoney(Request request) {
        request.user();
        int count = parseInt(request.param("pos_num"), 0);
        if (count < 1) {
            return Reply.v1Refusal("请选择购买数量");
        }
        BigDecimal unit = price("v1_pos_price");
        if ("1".equals(request.param("instalment"))) {
            unit = unit.add(price("v1_instalment_price"));
        }
        if ("1".equals(request.param("huabei"))) {
            unit = unit.add(price("v1_huabei_price"));
        }
        JsonObject inner = new JsonObject();
        inner.addProperty("total_price", money(unit.multiply(BigDecimal.valueOf(count))));
        JsonObject data = new JsonObject();
        data.add("data", inner);
        return Reply.v1(data);
    }

    private BigDecimal price(String key) {
        JsonObject setting = state.find("settings", "key", key);
        BigDecimal value = setting == null ? null : amount(text(setting, "value"));
        return value == null ? BigDecimal.ZERO : value;
    }
}
