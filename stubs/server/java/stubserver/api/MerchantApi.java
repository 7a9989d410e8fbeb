/*
 * Part of the stand-in server (see stubserver.StandInServer): merchant onboarding — the merchant's
 * application (type, opening fee paid with Alipay, the form, giving up), the upload tokens of its photos,
 * the area and industry lists, and the older v1 onboarding with a terminal transfer.
 *
 * State:
 *   "merchants"       id (the app's mamid), mobile, name, opened; cancelled once the onboarding is given up.
 *   "merchant_auths"  one application per merchant: id, mamid, authState (0 open to fill in, 1 submitted,
 *                     under review, 2 returned for correction), businessType (0 individual, 1 enterprise; set
 *                     by the first submission, then fixed), prefix/suffix (the fixed parts of the seller
 *                     number), text (the prompt the photo screens show), and the form's fields as saveAuth
 *                     last stored them, with the names of its area and industry codes (addressName,
 *                     categoryName). An application is opened when the merchant's opening fee is paid.
 *   "orders"          the opening fee: kind "open_account", mamid, user_id, amount, status unpaid/paid; Alipay's
 *                     notice (WalletApi.alipayPaid; only the tests call it, through the server's state)
 *                     marks it paid.
 *   "onboarding"      one record: fee, location_switch (whether the forms need the phone's position),
 *                     seller_prefix, text.
 *   "areas"           id, level, parent_id, name, adCode.     "categories"  id, name, level, parent_id, state.
 *   "terminals"       id, user_id, sn, postype, merchant_id ("" = in the agent's stock); "pos_types" type, name.
 *   "merchant_uploads" the v1 onboarding's submissions: id, user_id, mamid, address, category, licence,
 *                     main_image, posttype, terminal_id.
 */
package stubserver.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;
import java.util.StringJoiner;

import stubserver.Api;
import stubserver.Reply;
import stubserver.Request;
import stubserver.StandInServer;
import stubserver.State;

import static stubserver.Records.setting;
import static stubserver.Records.text;

public class MerchantApi implements Api {

    /** The form fields saveAuth stores, as the app sends them. */
    private static final List<String> FORM = Arrays.asList("address", "category", "mobile", "licence", "addr",
            "idCardFontal", "idCardRevese", "openAccount", "bankCardNo", "cardName", "cardNo", "lnglat", "cardAddress",
            "merchantName", "personalName", "manageAddress", "bussinessNum", "seller_no", "contactLine");
    /** What an application must hold to be submitted (an enterprise also needs openAccount and contactLine). */
    private static final List<String> REQUIRED = Arrays.asList("address", "category", "licence", "merchantName",
            "personalName", "manageAddress", "bussinessNum", "idCardFontal", "idCardRevese", "cardNo", "bankCardNo");
    private static final List<String> PHOTO_TYPES = Arrays.asList("01", "02", "03", "05");

    private State state;

    @Override
    public void register(StandInServer server) {
        state = server.state;

        server.on("/v2/mobile/business/getAuthInfo_v2", this::authInfo);
        server.on("/v2/mobile/business/authInfo", this::authInfo);
        server.on("/v2/mobile/business/openAccountLocationSwitch", request -> {
            JsonObject data = new JsonObject();
            data.addProperty("value", onboarding().get("location_switch").getAsBoolean());
            return Reply.v2(data);
        });
        server.on("/v2/mobile/business/getText", request -> {
            JsonObject data = new JsonObject();
            data.addProperty("title", "开户服务费");
            data.addProperty("content", "为商户开户需支付服务费" + text(onboarding(), "fee")
                    + "元，支付成功后即可填写商户资料。放弃入驻不退还服务费。");
            return Reply.v2(data);
        });
        server.on("/v2/mobile/business/openAccountPay", request -> {
            JsonObject user = request.user();
            JsonObject merchant = state.find("merchants", "id", request.param("mamid"));
            String refused = refuseOnboarding(merchant);
            if (refused == null && application(merchant) != null) {
                refused = "服务费已支付，请填写商户资料";
            }
            if (refused != null) {
                return Reply.v2Fail(refused);
            }
            JsonObject order = feeOrder(merchant);
            if (order == null) {
                order = new JsonObject();
                order.addProperty("id", state.nextId("orders"));
                order.addProperty("user_id", text(user, "id"));
                order.addProperty("kind", "open_account");
                order.addProperty("mamid", text(merchant, "id"));
                order.addProperty("amount", text(onboarding(), "fee"));
                order.addProperty("status", "unpaid");
                state.list("orders").add(order);
            }
            JsonObject data = new JsonObject();
            data.addProperty("signedString", "method=alipay.trade.app.pay&out_trade_no=" + text(order, "id")
                    + "&total_amount=" + text(order, "amount") + "&subject=open_account");
            return Reply.v2(data);
        });
        server.on("/v2/mobile/business/cancelRequest", request -> {
            request.user();
            JsonObject merchant = state.find("merchants", "id", request.param("mamid"));
            String refused = refuseOnboarding(merchant);
            if (refused != null) {
                return Reply.v2Fail(refused);
            }
            JsonObject auth = application(merchant);
            if (auth != null && auth.get("authState").getAsInt() == 1) {
                return Reply.v2Fail("资料已提交审核，不能放弃入驻");
            }
            if (auth != null) {
                state.list("merchant_auths").remove(auth);
            }
            merchant.addProperty("cancelled", true);
            return Reply.v2("已放弃入驻");
        });
        server.on("/v2/mobile/business/saveAuth", request -> {
            request.user();
            JsonObject auth = state.find("merchant_auths", "id", request.param("id"));
            if (auth == null) {
                return Reply.v2Fail("开户申请不存在");
            }
            if (auth.get("authState").getAsInt() == 1) {
                return Reply.v2Fail("资料已提交，请等待审核");
            }
            String type = request.param("businessType");
            if (!"0".equals(type) && !"1".equals(type)) {
                return Reply.v2Fail("请选择商户类型");
            }
            if (auth.has("businessType") && !auth.get("businessType").isJsonNull()
                    && !auth.get("businessType").getAsString().equals(type)) {
                return Reply.v2Fail("不可更改商户类型");
            }
            for (String field : REQUIRED) {
                if (request.param(field).isEmpty()) {
                    return Reply.v2Fail("商户资料不完整");
                }
            }
            if ("1".equals(type) && (request.param("openAccount").isEmpty() || request.param("contactLine").isEmpty())) {
                return Reply.v2Fail("商户资料不完整");
            }
            if (onboarding().get("location_switch").getAsBoolean() && request.param("lnglat").isEmpty()) {
                return Reply.v2Fail("请开启定位后再提交");
            }
            String seller = request.param("seller_no");
            if (!seller.startsWith(text(auth, "prefix")) || !seller.endsWith(text(auth, "suffix"))
                    || seller.length() <= text(auth, "prefix").length() + text(auth, "suffix").length()) {
                return Reply.v2Fail("请填写返佣账号");
            }
            for (String field : FORM) {
                auth.addProperty(field, request.param(field));
            }
            auth.addProperty("addressName", names("areas", "adCode", request.param("address")));
            auth.addProperty("categoryName", names("categories", "id", request.param("category")));
            auth.addProperty("businessType", Integer.parseInt(type));
            auth.addProperty("authState", 1);
            auth.addProperty("text", "资料已提交，请等待审核");
            JsonObject data = new JsonObject();
            data.addProperty("msg", "提交成功");
            return Reply.v2(data);
        });
        server.on("/v2/mobile/common/getUploadToken", request -> {
            JsonObject user = request.user();
            if (!PHOTO_TYPES.contains(request.param("photoType"))) {
                return Reply.v2Fail("图片类型错误");
            }
            String key = "auth/" + request.param("photoType") + "/" + text(user, "id") + "-" + System.nanoTime() + ".jpg";
            JsonObject data = new JsonObject();
            data.addProperty("fileName", key);
            data.addProperty("qiniuToken", ProfileApi.uploadToken(state, key));
            data.addProperty("host", setting(state, "file_host"));
            return Reply.v2(data);
        });

        // lists of the forms
        server.on("/v1/mobile/business/initArea", request -> {
            String parent = request.param("parent_id");
            JsonArray message = new JsonArray();
            for (JsonElement element : state.list("areas")) {
                JsonObject area = element.getAsJsonObject();
                if (text(area, "level").equals(request.param("level")) && text(area, "parent_id").equals(parent)) {
                    JsonObject item = new JsonObject();
                    item.addProperty("id", area.get("id").getAsInt());
                    item.addProperty("level", area.get("level").getAsInt());
                    item.addProperty("name", text(area, "name"));
                    item.addProperty("adcode", text(area, "adCode"));
                    message.add(item);
                }
            }
            JsonObject body = new JsonObject();
            body.addProperty("status", "OK");
            body.add("message", message);
            return Reply.json(200, body);
        });
        server.on("/v1/mobile/business/getCategoryList", request -> {
            JsonArray data = new JsonArray();
            for (JsonElement element : state.list("categories")) {
                JsonObject category = element.getAsJsonObject();
                if (text(category, "level").equals(request.param("level")) && text(category, "state").equals(request.param("state"))) {
                    JsonObject item = new JsonObject();
                    item.addProperty("id", text(category, "id"));
                    item.addProperty("name", text(category, "name"));
                    data.add(item);
                }
            }
            // one path, two reply models: Cataory reads status, CategoryIndustry reads code
            JsonObject body = new JsonObject();
            body.addProperty("status", "SUCCESS");
            body.addProperty("code", "20000");
            body.addProperty("msg", "成功");
            body.add("data", data);
            return Reply.json(200, body);
        });

        // the v1 onboarding with a terminal transfer
        server.on("/v2/mobile/business/getPosNum", request -> {
            JsonObject user = request.user();
            JsonArray list = new JsonArray();
            int total = 0;
            for (JsonElement element : state.list("pos_types")) {
                JsonObject type = element.getAsJsonObject();
                int count = stock(user, text(type, "type")).size();
                total += count;
                JsonObject item = new JsonObject();
                item.addProperty("name", text(type, "name"));
                item.addProperty("type", text(type, "type"));
                item.addProperty("count", String.valueOf(count));
                item.addProperty("is_select", count > 0);
                item.addProperty("is_chebox", false);
                list.add(item);
            }
            JsonObject data = new JsonObject();
            data.addProperty("message", total > 0 ? "" : "您的仓库暂无可划拨的终端");
            data.add("list", list);
            return Reply.v2(data);
        });
        server.on("/v1/mobile/business/getUploadTokenAndKey", request -> {
            JsonObject user = request.user();
            String key = "shop/" + text(user, "id") + "-" + System.nanoTime() + ".jpg";
            JsonObject data = new JsonObject();
            data.addProperty("key", key);
            data.addProperty("token", ProfileApi.uploadToken(state, key));
            data.addProperty("url", setting(state, "file_host"));
            return Reply.v1(data);
        });
        server.on("/v1/mobile/business/uploadAuth", request -> {
            JsonObject user = request.user();
            JsonObject merchant = state.find("merchants", "mobile", request.param("mobile"));
            String refused = merchant == null ? "未找到该手机号对应的商户" : refuseOnboarding(merchant);
            if (refused == null && (request.param("address").isEmpty() || request.param("category").isEmpty()
                    || !request.param("licence").startsWith(setting(state, "file_host"))
                    || !request.param("main_image").startsWith(setting(state, "file_host")))) {
                refused = "商户资料不完整";
            }
            List<JsonObject> stock = stock(user, request.param("posttype"));
            if (refused == null && stock.isEmpty()) {
                refused = "该类型终端库存不足";
            }
            if (refused != null) {
                return Reply.v1Refusal(refused);
            }
            JsonObject upload = new JsonObject();
            upload.addProperty("id", state.nextId("merchant_uploads"));
            upload.addProperty("user_id", text(user, "id"));
            upload.addProperty("mamid", text(merchant, "id"));
            for (String field : Arrays.asList("address", "category", "licence", "main_image", "posttype")) {
                upload.addProperty(field, request.param(field));
            }
            // the terminal waits for the merchant: it is activated if the review passes, else it comes back
            JsonObject terminal = stock.get(0);
            terminal.addProperty("merchant_id", text(merchant, "id"));
            upload.addProperty("terminal_id", text(terminal, "id"));
            state.list("merchant_uploads").add(upload);
            JsonObject data = new JsonObject();
            data.addProperty("msg", "资料已提交");
            data.addProperty("url", "http://" + request.header("Host") + "/v1/mobile/business/confirmUpload?id="
                    + text(upload, "id") + "&mamid=" + text(merchant, "id"));
            return Reply.v1(data);
        });
    }

    /** getAuthInfo_v2 and authInfo: the merchant's application, or what the type screen needs before one. */
    private Reply authInfo(Request request) {
        request.user();
        JsonObject merchant = state.find("merchants", "id", request.param("mamid"));
        String refused = refuseOnboarding(merchant);
        if (refused != null) {
            return Reply.v2Fail(refused);
        }
        JsonObject auth = application(merchant);
        JsonObject data;
        if (auth == null) {
            data = new JsonObject();
            data.add("id", JsonNull.INSTANCE);
            data.add("businessType", JsonNull.INSTANCE);
            data.addProperty("mobile", text(merchant, "mobile"));
            data.addProperty("toOpenAudit", false);
        } else {
            data = auth.deepCopy();
            data.addProperty("id", Long.parseLong(text(auth, "id")));
            data.remove("mamid");
            data.addProperty("toOpenAudit", auth.get("authState").getAsInt() == 1);
        }
        return Reply.v2(data);
    }

    /** The names of comma-separated codes (areas by adCode, categories by id), joined by "-" as the forms show them. */
    private String names(String list, String field, String codes) {
        StringJoiner names = new StringJoiner("-");
        for (String code : codes.split(",")) {
            names.add(text(state.find(list, field, code), "name"));
        }
        return names.toString();
    }

    /** Why the merchant cannot be onboarded (any more), or null. */
    private static String refuseOnboarding(JsonObject merchant) {
        if (merchant == null) {
            return "商户不存在";
        }
        if (merchant.has("cancelled") && merchant.get("cancelled").getAsBoolean()) {
            return "该商户已放弃入驻";
        }
        if (merchant.get("opened").getAsBoolean()) {
            return "该商户已开户";
        }
        return null;
    }

    /**
     * The merchant's application, or null. Once the opening fee is paid an empty one is opened: the seller
     * number's fixed parts, state 0 (to fill in), no type yet.
     */
    private JsonObject application(JsonObject merchant) {
        JsonObject auth = state.find("merchant_auths", "mamid", text(merchant, "id"));
        JsonObject order = feeOrder(merchant);
        if (auth == null && order != null && "paid".equals(text(order, "status"))) {
            auth = new JsonObject();
            auth.addProperty("id", state.nextId("merchant_auths"));
            auth.addProperty("mamid", text(merchant, "id"));
            auth.addProperty("authState", 0);
            auth.add("businessType", JsonNull.INSTANCE);
            auth.addProperty("prefix", text(onboarding(), "seller_prefix"));
            auth.addProperty("suffix", String.format("%04d", Integer.parseInt(text(merchant, "id"))));
            auth.addProperty("text", text(onboarding(), "text"));
            auth.addProperty("mobile", text(merchant, "mobile"));
            state.list("merchant_auths").add(auth);
        }
        return auth;
    }

    private JsonObject feeOrder(JsonObject merchant) {
        for (JsonElement element : state.list("orders")) {
            JsonObject order = element.getAsJsonObject();
            if ("open_account".equals(text(order, "kind")) && text(merchant, "id").equals(text(order, "mamid"))) {
                return order;
            }
        }
        return null;
    }

    /** The user's terminals of a type that are still in stock. */
    private List<JsonObject> stock(JsonObject user, String postype) {
        List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement element : state.list("terminals")) {
            JsonObject terminal = element.getAsJsonObject();
            if (text(user, "id").equals(text(terminal, "user_id")) && postype.equals(text(terminal, "postype"))
                    && text(terminal, "merchant_id").isEmpty()) {
                out.add(terminal);
            }
        }
        return out;
    }

    private JsonObject onboarding() {
        return state.list("onboarding").get(0).getAsJsonObject();
    }
}
