/*
 * Part of the stand-in server (see stubserver.StandInServer): the wallet — its home page, ledger, entry
 * detail, month list, withdrawals (v2 and the older v1 wallet) and binding the withdrawal (Alipay) account.
 *
 * State: the seed list "wallet" holds one record per ledger entry: id, user_id, type (1 分润收益, 2 红包,
 * 3 提现, 4 奖励金), money (signed, e.g. "128.50" / "-50.00"), settled ("1" counts in the balance, "0" is
 * still unsettled), describe, createtime ("yyyy-MM-dd HH:mm:ss"). A user's balance is the sum of their
 * settled entries; a withdrawal is a new negative entry. The withdrawal account is the user's "alino";
 * binding it needs the SMS code (validate) and then a paid one-cent Alipay order (kind "bind_alipay" in the
 * list "orders"): Alipay's notice (alipayPaid, which only the tests call, through the server's state) sets it.
 */
package stubserver.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import stubserver.Api;
import stubserver.Reply;
import stubserver.Request;
import stubserver.StandInServer;
import stubserver.State;

import static stubserver.Records.TIME;
import static stubserver.Records.id;
import static stubserver.Records.keyValue;
import static stubserver.Records.money;
import static stubserver.Records.now;
import static stubserver.Records.own;
import static stubserver.Records.text;

public class WalletApi implements Api {

    static final String[][] TYPES = {{"", "全部类型"}, {"1", "分润收益"}, {"2", "红包"}, {"3", "提现"}, {"4", "奖励金"}};
    static final String WITHDRAWAL = "3";

    private State state;

    @Override
    public void register(StandInServer server) {
        state = server.state;
        server.on("/v2/mobile/wallet/homePage", this::homePage);
        server.on("/v2/mobile/wallet/getDetailList", this::detailList);
        server.on("/v2/mobile/wallet/getWalletDetail", this::walletDetail);
        server.on("/v2/mobile/wallet/getMonthList", this::monthList);
        server.on("/v2/mobile/wallet/getWithdrawList", this::withdrawList);
        server.on("/v2/mobile/wallet/getText", request -> {
            request.user();
            JsonObject data = new JsonObject();
            data.addProperty("text", "为保障资金安全，首次提现请先验证手机号，并用支付宝支付0.01元绑定提现账户");
            return Reply.v2(data);
        });
        server.on("/v2/mobile/wallet/sendSms", request -> {
            String mobile = request.user().get("mobile").getAsString();
            state.sendSms("wallet", mobile);
            return Reply.v2("验证码已发送至" + mobile.substring(0, 3) + "****" + mobile.substring(7));
        });
        server.on("/v2/mobile/wallet/validate", request -> {
            JsonObject user = request.user();
            if (!state.checkSms("wallet", user.get("mobile").getAsString(), request.param("code"))) {
                return Reply.v2Fail("验证码错误或已失效");
            }
            user.addProperty("wallet_validated", "1");
            return Reply.v2(null);
        });
        server.on("/v1/mobile/posorder/createBoundAliNoOrder", request -> {
            JsonObject user = request.user();
            if (!"1".equals(text(user, "wallet_validated"))) {
                return Reply.v1Fail("请先验证手机号");
            }
            JsonObject order = PosOrderApi.newOrder(state, user, "bind_alipay", new BigDecimal("0.01"));
            JsonObject data = new JsonObject();
            data.addProperty("orderid", order.get("id").getAsString());
            data.addProperty("order_id", order.get("id").getAsString());
            return Reply.v1(data);
        });
        server.on("/v2/mobile/posorder/aliPayAPP", request -> {
            JsonObject user = request.user();
            JsonObject order = state.find("orders", "id", request.param("orderid"));
            if (order == null || !id(user).equals(text(order, "user_id"))) {
                return Reply.v2Fail("订单不存在");
            }
            if ("paid".equals(text(order, "status"))) {
                return Reply.v2Fail("订单已支付");
            }
            JsonObject data = new JsonObject();
            // Unlike an Alipay app-pay order string, which carries app_id, biz_content, timestamp
            // and a sign made with the merchant's private key, this string holds only method,
            // out_trade_no, total_amount and subject, with the order's kind as the subject, so
            // Alipay would not accept it for a payment.
            data.addProperty("signedString", "method=alipay.trade.app.pay&out_trade_no=" + order.get("id").getAsString()
                    + "&total_amount=" + text(order, "amount") + "&subject=" + text(order, "kind"));
            return Reply.v2(data);
        });
        server.on("/v2/mobile/wallet/withdrawPage", request -> {
            JsonObject user = request.user();
            if (text(user, "alino").isEmpty()) {
                return Reply.v2Fail("请先设置提现账户");
            }
            JsonObject data = new JsonObject();
            data.addProperty("alino", text(user, "alino"));
            data.addProperty("money", money(balance(state, id(user))));
            data.addProperty("message", "提现申请提交后1-3个工作日内到账");
            return Reply.v2(data);
        });
        server.on("/v2/mobile/wallet/withdraw", request -> {
            JsonObject user = request.user();
            String refused = refuseWithdrawal(user, request.param("money"));
            if (refused != null) {
                return Reply.v2Fail(refused);
            }
            JsonObject data = new JsonObject();
            data.addProperty("id", withdraw(user, request.param("money")).get("id").getAsString());
            return Reply.v2(data);
        });
        server.on("/v2/mobile/wallet/withdrawSuccess", request -> {
            JsonObject user = request.user();
            JsonObject entry = own(state, "wallet", user, request.param("id"));
            if (entry == null || !WITHDRAWAL.equals(text(entry, "type"))) {
                return Reply.v2Fail("提现记录不存在");
            }
            JsonArray rows = new JsonArray();
            rows.add(keyValue("提现金额", "¥" + money(amount(entry).negate())));
            rows.add(keyValue("到账账户", text(user, "alino")));
            rows.add(keyValue("申请时间", text(entry, "createtime")));
            rows.add(keyValue("状态", "提现处理中"));
            return Reply.v2(rows);
        });
        server.on("/v1/mobile/wallet/getWallet", this::v1Wallet);
        server.on("/v1/mobile/wallet/initWithdrawalsInfo", request -> {
            JsonObject user = request.user();
            if (text(user, "alino").isEmpty()) {
                return Reply.v1Refusal("请先在个人设置中绑定提现账户");
            }
            JsonObject data = new JsonObject();
            data.addProperty("walletMoney", money(balance(state, id(user))));
            data.addProperty("sellerNo", text(user, "alino"));
            data.addProperty("info", "提现申请提交后1-3个工作日内到账");
            return Reply.v1(data);
        });
        server.on("/v1/mobile/wallet/withdrawals", request -> {
            JsonObject user = request.user();
            String refused = refuseWithdrawal(user, request.param("money"));
            if (refused != null) {
                return Reply.v1Refusal(refused);
            }
            JsonObject data = new JsonObject();
            data.addProperty("id", withdraw(user, request.param("money")).get("id").getAsString());
            return Reply.json(200, envelopeV1("提现申请已提交", data));
        });
    }

    private Reply homePage(Request request) {
        JsonObject user = request.user();
        String userId = id(user);
        String balance = money(balance(state, userId));
        int point = balance.indexOf('.');
        JsonObject moneyDto = new JsonObject();
        moneyDto.addProperty("before", balance.substring(0, point));
        moneyDto.addProperty("after", balance.substring(point));
        JsonObject prompt = new JsonObject();
        prompt.addProperty("title", "未结算金额");
        prompt.addProperty("message", "未结算金额为交易当日产生的收益，结算后计入钱包余额");
        JsonArray types = new JsonArray();
        for (String[] type : TYPES) {
            JsonObject t = new JsonObject();
            t.addProperty("type", type[0]);
            t.addProperty("value", type[1]);
            types.add(t);
        }
        LocalDateTime now = LocalDateTime.now();
        BigDecimal unsettled = BigDecimal.ZERO;
        BigDecimal month = BigDecimal.ZERO;
        BigDecimal today = BigDecimal.ZERO;
        for (JsonObject entry : entries(userId)) {
            BigDecimal amount = amount(entry);
            if (!"1".equals(text(entry, "settled"))) {
                unsettled = unsettled.add(amount);
            }
            if (amount.signum() > 0) {
                LocalDateTime time = LocalDateTime.parse(text(entry, "createtime"), TIME);
                if (time.getYear() == now.getYear() && time.getMonth() == now.getMonth()) {
                    month = month.add(amount);
                    if (time.toLocalDate().equals(now.toLocalDate())) {
                        today = today.add(amount);
                    }
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("moneyDto", moneyDto);
        data.addProperty("not_settlement", money(unsettled));
        data.addProperty("month_money", money(month));
        data.addProperty("today_income", money(today));
        data.addProperty("first_withdraw", text(user, "alino").isEmpty());
        data.addProperty("first_prompt", "首次提现需设置提现账户");
        data.add("promptDto", prompt);
        data.add("type_list", types);
        return Reply.v2(data);
    }

    private Reply detailList(Request request) {
        JsonObject user = request.user();
        String type = request.param("trade_type");
        List<JsonObject> ofType = new ArrayList<>();
        for (JsonObject entry : entries(id(user))) {
            if (type.isEmpty() || type.equals(text(entry, "type"))) {
                ofType.add(entry);
            }
        }
        JsonArray rows = new JsonArray();
        for (JsonObject entry : page(ofType, request)) {
            JsonObject row = new JsonObject();
            row.add("id", entry.get("id"));
            row.addProperty("type", typeName(text(entry, "type")));
            row.addProperty("money", signed(amount(entry)));
            row.addProperty("currentmoney", "余额 " + money(balanceUpTo(id(user), entry)));
            row.addProperty("createtime", text(entry, "createtime"));
            rows.add(row);
        }
        return Reply.v2(rows);
    }

    private Reply walletDetail(Request request) {
        JsonObject user = request.user();
        JsonObject entry = own(state, "wallet", user, request.param("id"));
        if (entry == null) {
            return Reply.v2Fail("明细不存在");
        }
        JsonArray rows = new JsonArray();
        rows.add(keyValue("类型", typeName(text(entry, "type"))));
        rows.add(keyValue("说明", text(entry, "describe")));
        rows.add(keyValue("时间", text(entry, "createtime")));
        rows.add(keyValue("流水号", text(entry, "id")));
        JsonObject data = new JsonObject();
        data.addProperty("money", signed(amount(entry)));
        data.addProperty("status", status(entry));
        data.add("jsonDtos", rows);
        return Reply.v2(data);
    }

    private Reply monthList(Request request) {
        JsonObject user = request.user();
        LocalDateTime now = LocalDateTime.now();
        List<JsonObject> income = new ArrayList<>();
        for (JsonObject entry : entries(id(user))) {
            LocalDateTime time = LocalDateTime.parse(text(entry, "createtime"), TIME);
            if (amount(entry).signum() > 0 && time.getYear() == now.getYear() && time.getMonth() == now.getMonth()) {
                income.add(entry);
            }
        }
        return Reply.v2(rowsOf(page(income, request)));
    }

    private Reply withdrawList(Request request) {
        JsonObject user = request.user();
        List<JsonObject> withdrawals = new ArrayList<>();
        for (JsonObject entry : entries(id(user))) {
            if (WITHDRAWAL.equals(text(entry, "type"))) {
                withdrawals.add(entry);
            }
        }
        return Reply.v2(rowsOf(page(withdrawals, request)));
    }

    private Reply v1Wallet(Request request) {
        JsonObject user = request.user();
        String userId = id(user);
        LocalDateTime now = LocalDateTime.now();
        BigDecimal month = BigDecimal.ZERO;
        BigDecimal todayIn = BigDecimal.ZERO;
        BigDecimal todayOut = BigDecimal.ZERO;
        for (JsonObject entry : entries(userId)) {
            BigDecimal amount = amount(entry);
            LocalDateTime time = LocalDateTime.parse(text(entry, "createtime"), TIME);
            boolean thisMonth = time.getYear() == now.getYear() && time.getMonth() == now.getMonth();
            boolean today = time.toLocalDate().equals(now.toLocalDate());
            if (amount.signum() > 0 && thisMonth) {
                month = month.add(amount);
            }
            if (today) {
                if (amount.signum() > 0) {
                    todayIn = todayIn.add(amount);
                } else {
                    todayOut = todayOut.add(amount.negate());
                }
            }
        }
        JsonArray details = new JsonArray();
        for (JsonObject entry : page(entries(userId), request)) {
            JsonObject row = new JsonObject();
            row.add("id", entry.get("id"));
            row.addProperty("type", amount(entry).signum() > 0 ? 0 : 1);
            row.addProperty("money", signed(amount(entry)));
            row.addProperty("describe", text(entry, "describe"));
            long millis = LocalDateTime.parse(text(entry, "createtime"), TIME).atZone(ZoneId.systemDefault())
                    .toInstant().toEpochMilli();
            row.addProperty("createtime", String.valueOf(millis));
            details.add(row);
        }
        JsonObject data = new JsonObject();
        data.addProperty("wallet", money(balance(state, userId)));
        data.addProperty("walletMonth", money(month));
        data.addProperty("walletTodayIn", money(todayIn));
        data.addProperty("walletTodayOut", money(todayOut));
        data.add("walletDetails", details);
        return Reply.v1(data);
    }

    /** Why a withdrawal of this amount is refused, or null when it may go ahead. */
    private String refuseWithdrawal(JsonObject user, String money) {
        if (text(user, "alino").isEmpty()) {
            return "请先设置提现账户";
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(money);
        } catch (NumberFormatException e) {
            return "请输入正确的提现金额";
        }
        if (amount.signum() <= 0) {
            return "提现金额必须大于0";
        }
        if (amount.scale() > 2) {
            return "提现金额最多两位小数";
        }
        if (amount.compareTo(balance(state, id(user))) > 0) {
            return "提现金额不能大于钱包余额";
        }
        return null;
    }

    /** Records a withdrawal: a settled negative entry, which lowers the balance at once. */
    private JsonObject withdraw(JsonObject user, String money) {
        BigDecimal amount = new BigDecimal(money).setScale(2, RoundingMode.UNNECESSARY);
        JsonObject entry = new JsonObject();
        entry.addProperty("id", state.nextId("wallet"));
        entry.addProperty("user_id", id(user));
        entry.addProperty("type", WITHDRAWAL);
        entry.addProperty("money", amount.negate().toPlainString());
        entry.addProperty("settled", "1");
        entry.addProperty("describe", "提现到支付宝 " + text(user, "alino"));
        entry.addProperty("createtime", now());
        state.list("wallet").add(entry);
        return entry;
    }

    private static JsonObject envelopeV1(String msg, JsonObject data) {
        JsonObject body = new JsonObject();
        body.addProperty("status", "SUCCESS");
        body.addProperty("msg", msg);
        body.add("data", data);
        return body;
    }

    /** The user's entries, newest (highest id) first. */
    private List<JsonObject> entries(String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement element : state.list("wallet")) {
            JsonObject entry = element.getAsJsonObject();
            if (userId.equals(text(entry, "user_id"))) {
                out.add(entry);
            }
        }
        out.sort((a, b) -> Long.compare(Long.parseLong(text(b, "id")), Long.parseLong(text(a, "id"))));
        return out;
    }

    /** One page: the entries after id nextIndex (all when empty), at most limit of them (10 when empty). */
    private static List<JsonObject> page(List<JsonObject> entries, Request request) {
        String next = request.param("nextIndex");
        int limit = request.param("limit").isEmpty() ? 10 : Integer.parseInt(request.param("limit"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject entry : entries) {
            if (!next.isEmpty() && Long.parseLong(text(entry, "id")) >= Long.parseLong(next)) {
                continue;
            }
            if (out.size() == limit) {
                break;
            }
            out.add(entry);
        }
        return out;
    }

    private static JsonArray rowsOf(List<JsonObject> entries) {
        JsonArray rows = new JsonArray();
        for (JsonObject entry : entries) {
            JsonObject row = new JsonObject();
            row.add("id", entry.get("id"));
            row.addProperty("type", typeName(text(entry, "type")));
            row.addProperty("money", signed(amount(entry)));
            row.addProperty("createtime", text(entry, "createtime"));
            rows.add(row);
        }
        return rows;
    }

    /** The balance of a user: the sum of its settled entries (the mine page shows it too). */
    static BigDecimal balance(State state, String userId) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement element : state.list("wallet")) {
            JsonObject entry = element.getAsJsonObject();
            if (userId.equals(text(entry, "user_id")) && "1".equals(text(entry, "settled"))) {
                sum = sum.add(amount(entry));
            }
        }
        return sum;
    }

    /** The balance right after an entry: the settled entries up to and including it. */
    private BigDecimal balanceUpTo(String userId, JsonObject last) {
        long lastId = Long.parseLong(text(last, "id"));
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject entry : entries(userId)) {
            if ("1".equals(text(entry, "settled")) && Long.parseLong(text(entry, "id")) <= lastId) {
                sum = sum.add(amount(entry));
            }
        }
        return sum;
    }

    private static String status(JsonObject entry) {
        if (!"1".equals(text(entry, "settled"))) {
            return "未结算";
        }
        return WITHDRAWAL.equals(text(entry, "type")) ? "提现处理中" : "已入账";
    }

    private static String typeName(String type) {
        for (String[] t : TYPES) {
            if (t[0].equals(type)) {
                return t[1];
            }
        }
        return "其他";
    }

    static BigDecimal amount(JsonObject entry) {
        return new BigDecimal(text(entry, "money"));
    }

    private static String signed(BigDecimal amount) {
        return (amount.signum() > 0 ? "+" : "") + money(amount);
    }

    /**
     * Alipay's notice that an order was paid. Alipay's side cannot be had, and no route serves this notice:
     * only the tests, through the server's own state, mark an order paid (a bind order also saves the
     * buyer's Alipay account). False when there is no such order.
     */
    public static boolean alipayPaid(State state, String orderId, String buyerLogonId) {
        synchronized (state) {
            JsonObject order = state.find("orders", "id", orderId);
            if (order == null) {
                return false;
            }
            order.addProperty("status", "paid");
            if ("bind_alipay".equals(text(order, "kind"))) {
                JsonObject user = state.find("users", "id", text(order, "user_id"));
                user.addProperty("alino", buyerLogonId);
            }
            return true;
        }
    }
}
