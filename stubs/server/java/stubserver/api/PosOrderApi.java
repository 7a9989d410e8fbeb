/*
 * Part of the stand-in server (see stubserver.StandInServer): buying terminals (versions and prices, the
 * total with promotions and a voucher, the vouchers, the order) and upgrading a terminal's services (rate
 * levels, huabei instalment services, the total, the order); the order's payment state and result.
 * Paying goes through Alipay: /v2/mobile/posorder/aliPayAPP signs an unpaid order; only Alipay's notice marks it paid
 * (WalletApi.alipayPaid, no route: here only the tests send it, through the server's state).
 *
 * State:
 *   "pos_shop"       one record: title, title_describe, pay_title, is_show_icon, iframe_title, iframe_body
 *                    (the buy screen's heading and its pay-channel note), instalment_open_fee (opening the
 *                    huabei instalment services of a terminal).
 *   "pos_prices"     the versions on sale: type_name, price, trade_fee_rate, instalment (0/1: the version
 *                    with instalment collecting), select (chosen first), rules [{min_num, reduce}] (from
 *                    min_num terminals each costs reduce less), channels_up / channels_down [{channel_name,
 *                    is_show}].
 *   "vouchers"       id, user_id, from_name, reduce_money, past_time ("yyyy-MM-dd HH:mm:ss", the expiry),
 *                    used (the order id that used it; "" unused).
 *   "service_levels" service ("present" the credit-card rate, "trade" the huabei rate, "fq12" / "fq24" the
 *                    instalment rates), level, fee_rate, price (what reaching the level from level 1 costs).
 *   "terminals"      (see TerminalApi) here: rate_level, hb_level, fq12_level, fq24_level (default 1), instalment.
 *   "orders"         kind "buy_pos" (type_name, pos_count, instalment, prom_id) or "up_pos" (pos_id, the four
 *                    levels, instalment), id, user_id, amount, status unpaid/paid, createtime, settled. A paid
 *                    order is settled when it is next asked about: bought terminals go to the user's stock,
 *                    upgraded levels to the terminal, the voucher is used up.
 */
package stubserver.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;

import stubserver.Api;
import stubserver.Reply;
import stubserver.Request;
import stubserver.StandInServer;
import stubserver.State;

import static stubserver.Records.amount;
import static stubserver.Records.bool;
import static stubserver.Records.keyValue;
import static stubserver.Records.millis;
import static stubserver.Records.money;
import static stubserver.Records.now;
import static stubserver.Records.own;
import static stubserver.Records.parseInt;
import static stubserver.Records.posName;
import static stubserver.Records.text;

public class PosOrderApi implements Api {

    private static final String[] SERVICES = {"present", "trade", "fq12", "fq24"};
    private static final String[] LEVEL_FIELDS = {"rate_level", "hb_level", "fq12_level", "fq24_level"};
    private static final String[] LEVEL_PARAMS = {"present_level", "trade_level", "instalment_level_12", "instalment_level_24"};
    private static final int PAGE = 10;

    private State state;

    @Override
    public void register(StandInServer server) {
        state = server.state;
        server.on("/v2/mobile/posorder/selectPosTypeList", request -> {
            request.user();
            JsonObject shop = shop();
            JsonObject title = new JsonObject();
            for (String field : new String[]{"title", "title_describe", "pay_title", "iframe_title", "iframe_body"}) {
                title.addProperty(field, text(shop, field));
            }
            title.addProperty("is_show_icon", bool(shop, "is_show_icon"));
            // the heading's picture, an image of this server (it has none: the screen keeps its placeholder)
            title.addProperty("title_img", "http://" + request.header("Host") + "/static/pos.png");
            JsonArray types = new JsonArray();
            for (JsonElement element : state.list("pos_prices")) {
                types.add(posType(element.getAsJsonObject()));
            }
            JsonObject data = new JsonObject();
            data.add("pos_pay_title", title);
            data.add("pos_type_list", types);
            return Reply.v2(data);
        });
        server.on("/v2/mobile/posorder/getOrderTotalMoney", request -> {
            Quote quote = quote(request.user(), request.param("instalment"), request.param("pos_num"), request.param("prom_id"));
            if (quote.error != null) {
                return Reply.v2Fail(quote.error);
            }
            JsonObject data = new JsonObject();
            data.addProperty("total_money", money(quote.pay));
            data.addProperty("pay_money", money(quote.pay));
            data.addProperty("reduce_str", quote.reduceStr);
            return Reply.v2(data);
        });
        server.on("/v2/mobile/posorder/selectPromotionVoucherList", request -> {
            JsonObject user = request.user();
            boolean usable = !"2".equals(request.param("use_state"));
            String chosen = request.param("prom_id");
            java.util.List<JsonObject> list = new java.util.ArrayList<>();
            for (JsonElement element : state.list("vouchers")) {
                JsonObject voucher = element.getAsJsonObject();
                if (text(user, "id").equals(text(voucher, "user_id")) && usable == usable(voucher)) {
                    list.add(voucher);
                }
            }
            // the chosen voucher first, then the largest reduction (the default choice), then by id
            list.sort((a, b) -> {
                int first = Boolean.compare(chosen.equals(text(b, "id")), chosen.equals(text(a, "id")));
                int more = amount(text(b, "reduce_money")).compareTo(amount(text(a, "reduce_money")));
                return first != 0 ? first : more != 0 ? more : Integer.compare(parseInt(text(a, "id"), 0), parseInt(text(b, "id"), 0));
            });
            int page = Math.max(0, parseInt(request.param("page"), 0));
            JsonArray rows = new JsonArray();
            for (JsonObject voucher : list.subList(Math.min(list.size(), page * PAGE), Math.min(list.size(), page * PAGE + PAGE))) {
                JsonObject row = new JsonObject();
                row.addProperty("id", text(voucher, "id"));
                row.addProperty("user_name", text(voucher, "from_name"));
                row.addProperty("reduce_money", text(voucher, "reduce_money"));
                row.addProperty("past_time", "有效期至 " + text(voucher, "past_time").split(" ")[0]);
                row.addProperty("is_select", chosen.equals(text(voucher, "id")));
                rows.add(row);
            }
            return Reply.v2(rows);
        });
        server.on("/v2/mobile/posorder/selectPastPromotionVoucher", request -> {
            JsonObject user = request.user();
            boolean past = false;
            for (JsonElement element : state.list("vouchers")) {
                JsonObject voucher = element.getAsJsonObject();
                past |= text(user, "id").equals(text(voucher, "user_id")) && !usable(voucher);
            }
            JsonObject data = new JsonObject();
            data.addProperty("is_show_past", past);
            return Reply.v2(data);
        });
        server.on("/v2/mobile/posorder/createPosOrder", request -> {
            JsonObject user = request.user();
            Quote quote = quote(user, request.param("instalment"), request.param("pos_count"), request.param("prom_id"));
            if (quote.error != null) {
                return Reply.v2Fail(quote.error);
            }
            BigDecimal total = amount(request.param("total_money"));
            if (total == null || total.compareTo(quote.pay) != 0) {
                return Reply.v2Fail("订单金额已变化，请重新下单");
            }
            JsonObject order = newOrder(state, user, "buy_pos", quote.pay);
            order.addProperty("type_name", text(quote.type, "type_name"));
            order.addProperty("pos_count", String.valueOf(quote.count));
            order.addProperty("instalment", text(quote.type, "instalment"));
            order.addProperty("prom_id", quote.voucher == null ? "" : text(quote.voucher, "id"));
            return Reply.v2(orderId(order));
        });
        server.on("/v2/mobile/posorder/getUpPosInfo", request -> {
            JsonObject pos = own(state, "terminals", request.user(), request.param("pos_id"));
            return pos == null ? Reply.v2Fail("终端不存在") : Reply.v2(upInfo(pos, request));
        });
        server.on("/v2/mobile/posorder/getUpOrderTotalMoney", request -> {
            JsonObject pos = own(state, "terminals", request.user(), request.param("pos_id"));
            if (pos == null) {
                return Reply.v2Fail("终端不存在");
            }
            UpQuote quote = upQuote(pos, request);
            return quote.error != null ? Reply.v2Fail(quote.error) : Reply.v2(quote.data);
        });
        server.on("/v2/mobile/posorder/createUpPosOrder", request -> {
            JsonObject user = request.user();
            JsonObject pos = own(state, "terminals", user, request.param("pos_id"));
            if (pos == null) {
                return Reply.v2Fail("终端不存在");
            }
            UpQuote quote = upQuote(pos, request);
            if (quote.error != null) {
                return Reply.v2Fail(quote.error);
            }
            if (quote.total.signum() <= 0) {
                return Reply.v2Fail("支付金额必须大于0元");
            }
            BigDecimal total = amount(request.param("total_money"));
            if (total == null || total.compareTo(quote.total) != 0) {
                return Reply.v2Fail("订单金额已变化，请重新下单");
            }
            JsonObject order = newOrder(state, user, "up_pos", quote.total);
            order.addProperty("pos_id", text(pos, "id"));
            order.addProperty("instalment", quote.instalment ? "1" : "0");
            for (int i = 0; i < SERVICES.length; i++) {
                order.addProperty(LEVEL_FIELDS[i], String.valueOf(quote.levels[i]));
            }
            return Reply.v2(orderId(order));
        });
        server.on("/v2/mobile/posorder/getOrderPayType", request -> {
            JsonObject order = own(state, "orders", request.user(), request.param("order_no"));
            if (order == null) {
                return Reply.v2Fail("订单不存在");
            }
            settle(order);
            JsonObject data = new JsonObject();
            data.addProperty("is_pay_success", "paid".equals(text(order, "status")));
            return Reply.v2(data);
        });
        server.on("/v2/mobile/posorder/getOrderSuccessMessage", request -> {
            JsonObject order = own(state, "orders", request.user(), request.param("order_no"));
            if (order == null) {
                return Reply.v2Fail("订单不存在");
            }
            settle(order);
            boolean paid = "paid".equals(text(order, "status"));
            JsonObject data = new JsonObject();
            data.addProperty("status_str", paid ? "支付成功" : "订单未支付");
            data.addProperty("status_img", "http://" + request.header("Host") + "/static/" + (paid ? "paid" : "unpaid") + ".png");
            JsonArray rows = new JsonArray();
            rows.add(keyValue("订单编号", text(order, "id")));
            if ("buy_pos".equals(text(order, "kind"))) {
                rows.add(keyValue("终端版本", text(order, "type_name")));
                rows.add(keyValue("购买数量", text(order, "pos_count") + "台"));
            } else {
                JsonObject pos = state.find("terminals", "id", text(order, "pos_id"));
                rows.add(keyValue("升级终端", posName(pos)));
            }
            rows.add(keyValue("支付金额", "¥" + text(order, "amount")));
            data.add("success_message_list", rows);
            return Reply.v2(data);
        });
    }

    // ---- buying terminals

    private JsonObject shop() {
        return state.list("pos_shop").size() == 0 ? new JsonObject() : state.list("pos_shop").get(0).getAsJsonObject();
    }

    private static JsonObject posType(JsonObject price) {
        JsonObject type = new JsonObject();
        type.addProperty("type_name", text(price, "type_name"));
        type.addProperty("price", text(price, "price"));
        type.addProperty("service_price", "0.00");
        type.addProperty("trade_fee_rate", text(price, "trade_fee_rate"));
        type.addProperty("instalment", parseInt(text(price, "instalment"), 0));
        type.addProperty("select", bool(price, "select"));
        JsonArray messages = new JsonArray();
        JsonArray criteria = new JsonArray();
        for (JsonElement element : price.getAsJsonArray("rules")) {
            JsonObject rule = element.getAsJsonObject();
            String text = "满" + text(rule, "min_num") + "台每台立减" + text(rule, "reduce") + "元";
            messages.add(text);
            JsonObject criterion = new JsonObject();
            criterion.addProperty("reduce_price", "¥" + text(rule, "reduce"));
            criterion.addProperty("reduce_describe", "批量采购优惠");
            criterion.addProperty("reduce_str", text);
            criteria.add(criterion);
        }
        JsonObject payCriterion = new JsonObject();
        payCriterion.add("reduce_msg_list", messages);
        payCriterion.add("pay_criterion_list", criteria);
        type.add("pay_criterion", payCriterion);
        type.add("pay_channel_list_up", price.get("channels_up"));
        type.add("pay_channel_list_down", price.get("channels_down"));
        return type;
    }

    private static boolean usable(JsonObject voucher) {
        return text(voucher, "used").isEmpty() && millis(text(voucher, "past_time")) > System.currentTimeMillis();
    }

    private static final class Quote {
        String error;
        JsonObject type;
        JsonObject voucher;
        int count;
        BigDecimal pay;
        String reduceStr = "";
    }

    /** The price of count terminals of the version with that instalment value, less promotion and voucher. */
    private Quote quote(JsonObject user, String instalment, String posNum, String promId) {
        Quote quote = new Quote();
        quote.type = state.find("pos_prices", "instalment", instalment);
        quote.count = parseInt(posNum, 0);
        if (quote.type == null) {
            quote.error = "请选择需要购买的终端版本";
            return quote;
        }
        if (quote.count < 1 || quote.count > 1000) {
            quote.error = "购买数量须为1-1000台";
            return quote;
        }
        BigDecimal count = new BigDecimal(quote.count);
        BigDecimal pay = amount(text(quote.type, "price")).multiply(count);
        BigDecimal each = BigDecimal.ZERO;
        for (JsonElement element : quote.type.getAsJsonArray("rules")) {
            JsonObject rule = element.getAsJsonObject();
            if (quote.count >= parseInt(text(rule, "min_num"), Integer.MAX_VALUE)) {
                each = each.max(amount(text(rule, "reduce")));
            }
        }
        StringBuilder reduce = new StringBuilder();
        if (each.signum() > 0) {
            pay = pay.subtract(each.multiply(count));
            reduce.append("批量优惠-").append(money(each.multiply(count)));
        }
        if (!promId.isEmpty()) {
            quote.voucher = state.find("vouchers", "id", promId);
            if (quote.voucher == null || !text(user, "id").equals(text(quote.voucher, "user_id")) || !usable(quote.voucher)) {
                quote.error = "抵用券不可用";
                return quote;
            }
            pay = pay.subtract(amount(text(quote.voucher, "reduce_money")));
            reduce.append(reduce.length() > 0 ? "，" : "").append("抵用券-").append(text(quote.voucher, "reduce_money"));
        }
        quote.pay = pay.max(new BigDecimal("0.01")).setScale(2, RoundingMode.HALF_UP);
        quote.reduceStr = reduce.toString();
        return quote;
    }

    // ---- upgrading services

    private static int current(JsonObject pos, int service) {
        return Math.max(1, parseInt(text(pos, LEVEL_FIELDS[service]), 1));
    }

    private JsonObject serviceLevel(int service, int level) {
        for (JsonElement element : state.list("service_levels")) {
            JsonObject record = element.getAsJsonObject();
            if (SERVICES[service].equals(text(record, "service")) && level == parseInt(text(record, "level"), 0)) {
                return record;
            }
        }
        return null;
    }

    /** The levels of a service, best (highest) first, as the seek bars list them. */
    private JsonArray criteria(JsonObject pos, int service) {
        JsonArray list = new JsonArray();
        for (int level = 9; level >= 1; level--) {
            JsonObject record = serviceLevel(service, level);
            if (record != null) {
                JsonObject criterion = new JsonObject();
                criterion.addProperty("type", service);
                criterion.addProperty("fee_rate", text(record, "fee_rate"));
                criterion.addProperty("criterion_level", level);
                criterion.addProperty("is_select", level == current(pos, service));
                list.add(criterion);
            }
        }
        return list;
    }

    private JsonObject body(JsonObject pos, int service, String name, String describe) {
        JsonObject body = new JsonObject();
        body.addProperty("name", name);
        body.addProperty("describe", describe);
        body.addProperty("total_money", "0.00");
        body.addProperty("trade_level", current(pos, service));
        body.add("service_criterion_list", criteria(pos, service));
        return body;
    }

    private static JsonObject title(String name, String icon) {
        JsonObject title = new JsonObject();
        title.addProperty("title_name", name);
        title.addProperty("icon_url", icon);
        return title;
    }

    private static JsonObject describe(String text, boolean icon) {
        JsonObject describe = new JsonObject();
        describe.addProperty("describe", text);
        describe.addProperty("is_show_icon", icon);
        return describe;
    }

    private JsonObject upInfo(JsonObject pos, Request request) {
        JsonObject info = new JsonObject();
        info.addProperty("pos_name", posName(pos));
        info.addProperty("icon_url", "http://" + request.header("Host") + "/static/pos.png");
        info.addProperty("account_number", text(pos, "seller_no"));
        JsonObject rate = new JsonObject();
        rate.addProperty("service_type", 0);
        rate.addProperty("is_need_open", false);
        JsonArray rateTitles = new JsonArray();
        rateTitles.add(title("信用卡费率升级", ""));
        rate.add("service_title_list", rateTitles);
        JsonArray rateDescribes = new JsonArray();
        rateDescribes.add(describe("费率永久有效", true));
        rateDescribes.add(describe("即时生效", true));
        rate.add("service_describe_list", rateDescribes);
        JsonArray rateBodies = new JsonArray();
        rateBodies.add(body(pos, 0, "信用卡交易费率", "当前费率" + text(serviceLevel(0, current(pos, 0)), "fee_rate")));
        rate.add("service_body_list", rateBodies);
        JsonObject huabei = new JsonObject();
        huabei.addProperty("service_type", 1);
        huabei.addProperty("is_need_open", !"1".equals(text(pos, "instalment")));
        JsonArray titles = new JsonArray();
        titles.add(title("花呗", "hb"));
        titles.add(title("花呗分期", "fq"));
        huabei.add("service_title_list", titles);
        JsonArray describes = new JsonArray();
        describes.add(describe("开通后可收花呗分期", false));
        describes.add(describe("开通费" + text(shop(), "instalment_open_fee") + "元", false));
        huabei.add("service_describe_list", describes);
        JsonArray bodies = new JsonArray();
        bodies.add(body(pos, 1, "花呗交易费率", "当前费率" + text(serviceLevel(1, current(pos, 1)), "fee_rate")));
        bodies.add(body(pos, 2, "12期分期费率", "当前费率" + text(serviceLevel(2, current(pos, 2)), "fee_rate")));
        bodies.add(body(pos, 3, "24期分期费率", "当前费率" + text(serviceLevel(3, current(pos, 3)), "fee_rate")));
        huabei.add("service_body_list", bodies);
        JsonArray types = new JsonArray();
        types.add(rate);
        types.add(huabei);
        JsonObject data = new JsonObject();
        data.add("pos_info", info);
        data.add("service_type_list", types);
        return data;
    }

    private static final class UpQuote {
        String error;
        JsonObject data = new JsonObject();
        BigDecimal total;
        boolean instalment;
        int[] levels = new int[SERVICES.length];
    }

    /** What the chosen levels cost (a level not above the current one costs nothing and changes nothing). */
    private UpQuote upQuote(JsonObject pos, Request request) {
        UpQuote quote = new UpQuote();
        quote.instalment = "1".equals(request.param("instalment"));
        boolean open = "1".equals(text(pos, "instalment"));
        BigDecimal[] costs = new BigDecimal[SERVICES.length];
        String[] strs = new String[SERVICES.length];
        String[] names = {"信用卡费率", "花呗费率", "12期费率", "24期费率"};
        for (int i = 0; i < SERVICES.length; i++) {
            int now = current(pos, i);
            int want = parseInt(request.param(LEVEL_PARAMS[i]), 0);
            if (want != 0 && serviceLevel(i, want) == null) {
                quote.error = "没有该服务等级";
                return quote;
            }
            quote.levels[i] = Math.max(now, want);
            costs[i] = amount(text(serviceLevel(i, quote.levels[i]), "price"))
                    .subtract(amount(text(serviceLevel(i, now), "price")));
            strs[i] = names[i] + text(serviceLevel(i, now), "fee_rate")
                    + (quote.levels[i] > now ? ",升级为" + text(serviceLevel(i, quote.levels[i]), "fee_rate") : "");
        }
        if (!quote.instalment) {
            // the huabei services are not bought: their levels stay
            for (int i = 1; i < SERVICES.length; i++) {
                quote.levels[i] = current(pos, i);
            }
        }
        BigDecimal services = quote.instalment ? costs[1].add(costs[2]).add(costs[3]) : BigDecimal.ZERO;
        BigDecimal openFee = quote.instalment && !open ? amount(text(shop(), "instalment_open_fee")) : BigDecimal.ZERO;
        quote.total = costs[0].add(services).add(openFee);
        quote.data.addProperty("present_money", money(costs[0]));
        quote.data.addProperty("present_str", strs[0]);
        quote.data.addProperty("trade_money", money(costs[1]));
        quote.data.addProperty("trade_str", strs[1]);
        quote.data.addProperty("instalment_money_12", money(costs[2]));
        quote.data.addProperty("instalment_str_12", strs[2]);
        quote.data.addProperty("instalment_money_24", money(costs[3]));
        quote.data.addProperty("instalment_str_24", strs[3]);
        quote.data.addProperty("instalment_money", money(services.add(openFee)));
        quote.data.addProperty("total_money", money(quote.total));
        return quote;
    }

    // ---- orders

    /** A new unpaid order of the user (WalletApi's account binding makes one too). */
    static JsonObject newOrder(State state, JsonObject user, String kind, BigDecimal amount) {
        JsonObject order = new JsonObject();
        order.addProperty("id", state.nextId("orders"));
        order.addProperty("user_id", text(user, "id"));
        order.addProperty("kind", kind);
        order.addProperty("amount", money(amount));
        order.addProperty("status", "unpaid");
        order.addProperty("createtime", now());
        state.list("orders").add(order);
        return order;
    }

    private static JsonObject orderId(JsonObject order) {
        JsonObject data = new JsonObject();
        data.addProperty("order_id", text(order, "id"));
        data.addProperty("orderid", text(order, "id"));
        return data;
    }

    /** Hands a paid order over once: terminals to the stock, levels to the terminal, the voucher used up. */
    private void settle(JsonObject order) {
        if (!"paid".equals(text(order, "status")) || bool(order, "settled")) {
            return;
        }
        order.addProperty("settled", true);
        if ("buy_pos".equals(text(order, "kind"))) {
            for (int i = 0; i < parseInt(text(order, "pos_count"), 0); i++) {
                JsonObject pos = new JsonObject();
                String id = state.nextId("terminals");
                pos.addProperty("id", id);
                pos.addProperty("user_id", text(order, "user_id"));
                pos.addProperty("sn", "ZB3" + String.format("%07d", Integer.parseInt(id)));
                pos.addProperty("postype", "0");
                pos.addProperty("merchant_id", "");
                pos.addProperty("status", "1");
                pos.addProperty("level", "1");
                pos.addProperty("huabei", "1");
                pos.addProperty("instalment", text(order, "instalment"));
                state.list("terminals").add(pos);
            }
            JsonObject voucher = state.find("vouchers", "id", text(order, "prom_id"));
            if (voucher != null) {
                voucher.addProperty("used", text(order, "id"));
            }
        } else if ("up_pos".equals(text(order, "kind"))) {
            JsonObject pos = state.find("terminals", "id", text(order, "pos_id"));
            for (String field : LEVEL_FIELDS) {
                pos.addProperty(field, text(order, field));
            }
            if ("1".equals(text(order, "instalment"))) {
                pos.addProperty("instalment", "1");
            }
        }
    }
}
