/*
 * Part of the stand-in server (see stubserver.StandInServer): the team — a provider's points and direct members,
 * adding a member at a level (which spends the level's points), the sub-provider and staff invitations, and
 * opening an account for a merchant by phone.
 *
 * Seed key "team": records told apart by "kind":
 *   sp            a provider's own data: user_id, point, merchant_open, merchant_message (the switch is
 *                 answered by MineApi's getMerchantSwitch)
 *   level         a level one can add a member at: id, name, percent, point
 *   member        a direct member: id, parent_id, user_id, level_id, createtime
 *   sp_invite     a sub-provider invitation: id, user_id (invited), from_id, member_id, status 0/1/-1, createtime
 *   waiter_invite a staff invitation: id, user_id (invited), from_id, status 0/1/-2, add_time
 *   open_msg      an opening message sent: id, from_id, mobile, postype, createtime
 * Key "merchants": id, mobile, name, opened.
 */
package stubserver.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import stubserver.Api;
import stubserver.Reply;
import stubserver.StandInServer;
import stubserver.State;

import static stubserver.Records.now;
import static stubserver.Records.text;

public class TeamApi implements Api {

    private State state;

    @Override
    public void register(StandInServer server) {
        state = server.state;

        server.on("/v2/mobile/serviceprovider/spPage", request -> {
            JsonObject user = request.user();
            return Reply.v2(teamHead(user));
        });

        server.on("/v2/mobile/serviceprovider/getDirectList", request -> {
            JsonObject user = request.user();
            long after = request.param("nextIndex").isEmpty() ? 0 : Long.parseLong(request.param("nextIndex"));
            int limit = request.param("limit").isEmpty() ? 10 : Integer.parseInt(request.param("limit"));
            JsonArray list = new JsonArray();
            for (JsonObject member : members(user)) {
                if (Long.parseLong(text(member, "id")) > after && list.size() < limit) {
                    JsonObject invited = state.find("users", "id", text(member, "user_id"));
                    JsonObject level = record("level", "id", text(member, "level_id"));
                    JsonObject row = new JsonObject();
                    row.addProperty("id", text(member, "id"));
                    row.addProperty("name", text(invited, "nickname"));
                    row.addProperty("mobile", text(invited, "mobile"));
                    row.addProperty("level", level == null ? "" : text(level, "name"));
                    row.addProperty("sp_image", text(invited, "headimg").isEmpty() ? null : text(invited, "headimg"));
                    row.addProperty("createtime", text(member, "createtime"));
                    list.add(row);
                }
            }
            JsonObject data = teamHead(user);
            data.add("direct_list", list);
            return Reply.v2(data);
        });

        server.on("/v2/mobile/serviceprovider/queryUserByMobile", request -> {
            JsonObject user = request.user();
            String mobile = request.param("mobile");
            if (mobile.isEmpty()) {
                return Reply.v2Fail("请输入手机号");
            }
            JsonObject found = state.find("users", "mobile", mobile);
            if (found == null) {
                return Reply.v2Fail("该用户不存在");
            }
            String refusal = cannotAdd(user, found);
            if (refusal != null) {
                return Reply.v2Fail(refusal);
            }
            int point = points(user);
            JsonArray levels = new JsonArray();
            for (JsonObject level : kind("level")) {
                JsonObject row = new JsonObject();
                row.addProperty("id", text(level, "id"));
                row.addProperty("point", text(level, "point"));
                row.addProperty("percent", text(level, "percent"));
                row.addProperty("can_check", point >= level.get("point").getAsInt());
                row.addProperty("select", false);
                levels.add(row);
            }
            JsonObject data = new JsonObject();
            data.addProperty("id", text(found, "id"));
            data.addProperty("name", text(found, "nickname"));
            data.addProperty("mobile", text(found, "mobile"));
            data.addProperty("point", String.valueOf(point));
            data.addProperty("sp_image", text(found, "headimg"));
            data.add("level_list", levels);
            return Reply.v2(data);
        });

        server.on("/v2/mobile/serviceprovider/addconfirm", request -> {
            JsonObject user = request.user();
            JsonObject level = record("level", "id", request.param("level_id"));
            JsonObject found = state.find("users", "id", request.param("user_id"));
            if (level == null || found == null) {
                return Reply.v2Fail("参数错误");
            }
            if (points(user) < level.get("point").getAsInt()) {
                return Reply.v2Fail("点数不足");
            }
            JsonObject data = new JsonObject();
            data.addProperty("title", "确定添加吗？");
            data.addProperty("message", "您正在添加“" + text(found, "nickname") + "”为您的" + text(level, "name")
                    + "服务商，这将消耗您" + text(level, "point") + "点点数!");
            return Reply.v2(data);
        });

        server.on("/v2/mobile/serviceprovider/addSp", request -> {
            JsonObject user = request.user();
            JsonObject level = record("level", "id", request.param("level_id"));
            JsonObject found = state.find("users", "id", request.param("user_id"));
            if (level == null || found == null) {
                return Reply.v2Fail("参数错误");
            }
            String refusal = cannotAdd(user, found);
            if (refusal != null) {
                return Reply.v2Fail(refusal);
            }
            JsonObject sp = sp(user);
            int cost = level.get("point").getAsInt();
            if (points(user) < cost) {
                return Reply.v2Fail("点数不足");
            }
            sp.addProperty("point", String.valueOf(points(user) - cost));
            JsonObject member = new JsonObject();
            member.addProperty("kind", "member");
            member.addProperty("id", nextId());
            member.addProperty("parent_id", text(user, "id"));
            member.addProperty("user_id", text(found, "id"));
            member.addProperty("level_id", text(level, "id"));
            member.addProperty("createtime", now());
            state.list("team").add(member);
            JsonObject invite = new JsonObject();
            invite.addProperty("kind", "sp_invite");
            invite.addProperty("id", nextId());
            invite.addProperty("user_id", text(found, "id"));
            invite.addProperty("from_id", text(user, "id"));
            invite.addProperty("member_id", text(member, "id"));
            invite.addProperty("status", "0");
            invite.addProperty("createtime", now());
            state.list("team").add(invite);
            return Reply.v2("添加成功，已消耗" + cost + "点");
        });

        server.on("/v2/mobile/serviceprovider/confirmPage", request -> {
            JsonObject user = request.user();
            JsonObject invite = record("sp_invite", "id", request.param("id"));
            if (invite == null || !text(invite, "user_id").equals(text(user, "id"))) {
                return Reply.v2Fail("该通知不存在");
            }
            JsonObject from = state.find("users", "id", text(invite, "from_id"));
            JsonObject data = new JsonObject();
            data.addProperty("title", "服务商邀请");
            data.addProperty("message", "「" + text(from, "nickname") + "」邀请您成为其下级服务商，您是否同意？");
            data.addProperty("name", text(from, "nickname"));
            data.addProperty("add_name", text(user, "nickname"));
            data.addProperty("sp_image", text(from, "headimg"));
            data.addProperty("createtime", text(invite, "createtime"));
            data.addProperty("status", text(invite, "status"));
            data.addProperty("status_msg", "0".equals(text(invite, "status")) ? "" : "该邀请已处理");
            return Reply.v2(data);
        });

        server.on("/v2/mobile/serviceprovider/spConfirm", request -> {
            JsonObject user = request.user();
            JsonObject invite = record("sp_invite", "id", request.param("id"));
            String answer = request.param("state");
            if (invite == null || !text(invite, "user_id").equals(text(user, "id"))) {
                return Reply.v2Fail("该通知不存在");
            }
            if (!"1".equals(answer) && !"-1".equals(answer)) {
                return Reply.v2Fail("参数错误");
            }
            if (!"0".equals(text(invite, "status"))) {
                return Reply.v2Fail("该邀请已处理，请勿重复操作");
            }
            invite.addProperty("status", answer);
            JsonObject member = record("member", "id", text(invite, "member_id"));
            if ("-1".equals(answer) && member != null) {
                // refused: the member is taken off the team and the points go back
                JsonObject sp = sp(state.find("users", "id", text(invite, "from_id")));
                JsonObject level = record("level", "id", text(member, "level_id"));
                if (sp != null && level != null) {
                    sp.addProperty("point", String.valueOf(sp.get("point").getAsInt() + level.get("point").getAsInt()));
                }
                state.list("team").remove(member);
            }
            return Reply.v2(null);
        });

        server.on("/v1/mobile/waiter/waiterDetail", request -> {
            JsonObject user = request.user();
            JsonObject invite = record("waiter_invite", "id", request.param("id"));
            if (invite == null || !text(invite, "user_id").equals(text(user, "id"))) {
                return Reply.v1Refusal("该邀请不存在");
            }
            JsonObject from = state.find("users", "id", text(invite, "from_id"));
            JsonObject data = new JsonObject();
            data.addProperty("id", invite.get("id").getAsInt());
            data.addProperty("status", text(invite, "status"));
            data.addProperty("image", text(from, "headimg"));
            data.addProperty("waiter_name", text(user, "nickname"));
            data.addProperty("service_name", text(from, "nickname"));
            data.addProperty("add_time", text(invite, "add_time"));
            data.addProperty("msg", "");
            return Reply.v1(data);
        });

        server.on("/v1/mobile/waiter/updateStatus", request -> {
            JsonObject user = request.user();
            JsonObject invite = record("waiter_invite", "id", request.param("id"));
            String answer = request.param("status");
            if (invite == null || !text(invite, "user_id").equals(text(user, "id"))) {
                return Reply.v1Refusal("该邀请不存在");
            }
            if (!"1".equals(answer) && !"-2".equals(answer)) {
                return Reply.v1Refusal("参数错误");
            }
            if (!"0".equals(text(invite, "status"))) {
                return Reply.v1Refusal("该邀请已处理，请勿重复操作");
            }
            invite.addProperty("status", answer);
            if ("1".equals(answer)) {
                user.addProperty("is_waiter", "1");
            }
            JsonObject data = new JsonObject();
            data.addProperty("msg", "1".equals(answer) ? "已同意" : "已拒绝");
            return Reply.v1(data);
        });

        server.on("/v2/mobile/business/getBusinessMobileInfo", request -> {
            request.user();
            JsonObject merchant = state.find("merchants", "mobile", request.param("mobile"));
            JsonObject data = new JsonObject();
            if (merchant == null) {
                data.addProperty("submit", false);
                data.addProperty("msg", "未找到该手机号对应的商户");
                data.addProperty("info", "");
            } else if (merchant.get("opened").getAsBoolean()) {
                data.addProperty("submit", false);
                data.addProperty("msg", "商户「" + text(merchant, "name") + "」已开户");
                data.addProperty("info", "");
            } else {
                data.addProperty("submit", true);
                data.addProperty("msg", "商户：" + text(merchant, "name"));
                data.addProperty("info", "确定为商户「" + text(merchant, "name") + "」(" + text(merchant, "mobile") + ")开户吗？");
            }
            return Reply.v2(data);
        });

        server.on("/v2/mobile/business/getPosNumInfo", request -> {
            String refusal = cannotOpen(request.user(), request.param("mobile"), request.param("postype"));
            return refusal == null ? Reply.v2("") : Reply.v2Fail(refusal);
        });

        server.on("/v2/mobile/user/pushOpenAccountMsg", request -> {
            JsonObject user = request.user();
            String refusal = cannotOpen(user, request.param("mobile"), request.param("postype"));
            if (refusal != null) {
                return Reply.v2Fail(refusal);
            }
            JsonObject sent = new JsonObject();
            sent.addProperty("kind", "open_msg");
            sent.addProperty("id", nextId());
            sent.addProperty("from_id", text(user, "id"));
            sent.addProperty("mobile", request.param("mobile"));
            sent.addProperty("postype", request.param("postype"));
            sent.addProperty("createtime", now());
            state.list("team").add(sent);
            return Reply.v2("已向" + request.param("mobile") + "发送开户信息");
        });
    }

    /** The head of the team page: direct count, points and whether one may add a member now. */
    private JsonObject teamHead(JsonObject user) {
        JsonObject data = new JsonObject();
        int point = points(user);
        int cheapest = Integer.MAX_VALUE;
        for (JsonObject level : kind("level")) {
            cheapest = Math.min(cheapest, level.get("point").getAsInt());
        }
        boolean isSp = sp(user) != null;
        boolean canAdd = isSp && point >= cheapest;
        data.addProperty("title", canAdd ? "" : "温馨提示");
        data.addProperty("message", !isSp ? "您还不是服务商，暂不能添加" : canAdd ? "" : "您的点数不足，暂不能添加服务商");
        data.addProperty("can_add", canAdd);
        data.addProperty("direct_count", String.valueOf(members(user).size()));
        data.addProperty("point", String.valueOf(point));
        return data;
    }

    /** Why a user cannot be added to the team, or null. */
    private String cannotAdd(JsonObject user, JsonObject found) {
        if (text(found, "id").equals(text(user, "id"))) {
            return "不能添加自己";
        }
        for (JsonObject member : kind("member")) {
            if (text(member, "user_id").equals(text(found, "id"))) {
                return "该用户已是服务商团队成员";
            }
        }
        return null;
    }

    /** Why an account cannot be opened for the merchant with this phone, or null. */
    private String cannotOpen(JsonObject user, String mobile, String postype) {
        if (mobile.length() != 11) {
            return "请输入正确手机号";
        }
        if (!"0".equals(postype) && !"1".equals(postype)) {
            return "请配置商户权限";
        }
        // the provider's merchant switch (MineApi's getMerchantSwitch reads the same record)
        JsonObject sp = sp(user);
        if (sp != null && !sp.get("merchant_open").getAsBoolean()) {
            return "暂无开户权限";
        }
        JsonObject merchant = state.find("merchants", "mobile", mobile);
        if (merchant == null) {
            return "未找到该手机号对应的商户";
        }
        if (merchant.get("opened").getAsBoolean()) {
            return "该商户已开户";
        }
        return null;
    }

    private JsonObject sp(JsonObject user) {
        for (JsonObject sp : kind("sp")) {
            if (text(sp, "user_id").equals(text(user, "id"))) {
                return sp;
            }
        }
        return null;
    }

    private int points(JsonObject user) {
        JsonObject sp = sp(user);
        return sp == null ? 0 : sp.get("point").getAsInt();
    }

    private List<JsonObject> members(JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject member : kind("member")) {
            if (text(member, "parent_id").equals(text(user, "id"))) {
                out.add(member);
            }
        }
        return out;
    }

    private List<JsonObject> kind(String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement element : state.list("team")) {
            if (kind.equals(text(element.getAsJsonObject(), "kind"))) {
                out.add(element.getAsJsonObject());
            }
        }
        return out;
    }

    private JsonObject record(String kind, String field, String value) {
        for (JsonObject record : kind(kind)) {
            if (text(record, field).equals(value)) {
                return record;
            }
        }
        return null;
    }

    private String nextId() {
        return state.nextId("team");
    }
}
