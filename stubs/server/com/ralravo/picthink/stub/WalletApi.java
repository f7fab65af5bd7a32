package com.ralravo.picthink.stub;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The API stand-in's wallet: recharge options, orders, income and expense records, invites.
 * An order is credited only by weixinPayResult, which the app sends when WeChat answers paid; an
 * unpaid order never changes the balance.
 */
class WalletApi {

    static void register(final ApiServer api) {
        // "新人礼包" is offered until the user's first paid order.
        api.on("getRechargeList", call -> {
            boolean recharged = hasPaid(api, api.viewer(call));
            List<JsonObject> options = new ArrayList<>();
            for (JsonObject option : api.rows("rechargeOptions")) {
                if (!recharged || !"first_recharge".equals(option.get("category").getAsString())) {
                    options.add(option);
                }
            }
            return options;
        });
        api.on("weixinPay", call -> {
            JsonObject user = api.viewer(call);
            JsonObject option = api.find("rechargeOptions", "rechargeId", call.param("rechargeId"));
            if (option == null) {
                throw new ApiServer.ApiError(404, "充值项不存在", null);
            }
            if ("first_recharge".equals(option.get("category").getAsString()) && hasPaid(api, user)) {
                throw new ApiServer.ApiError(1, "新人礼包只能购买一次", null);
            }
            int id = api.nextId("rechargeOrders");
            JsonObject order = new JsonObject();
            order.addProperty("id", id);
            order.add("userId", user.get("userId"));
            order.add("rechargeId", option.get("rechargeId"));
            order.addProperty("status", "unpaid");
            api.table("rechargeOrders").add(order);
            // The fields are the ones WeChat Pay's app payment request carries, but here every
            // value is made up or fixed: in WeChat Pay the prepay id comes from WeChat's own order
            // call, and the sign is a signature over the other fields made with the merchant key,
            // which WeChat checks, whereas this stub sends a fixed word, so only the app's own
            // flow can be tested with it, not a real payment.
            JsonObject pay = new JsonObject();
            pay.addProperty("orderId", "" + id);
            pay.addProperty("appId", "wxpicthinkstub");
            pay.addProperty("partnerId", "1900000109");
            pay.addProperty("prepayId", "wx" + id);
            pay.addProperty("packageValue", "Sign=WXPay");
            pay.addProperty("nonceStr", "n" + id);
            pay.addProperty("timeStamp", "" + System.currentTimeMillis() / 1000);
            pay.addProperty("sign", "stub");
            return pay;
        });
        // Marks the user's unpaid order paid and credits it, once.
        api.on("weixinPayResult", call -> {
            JsonObject user = api.viewer(call);
            JsonObject order = api.find("rechargeOrders", "id", call.param("orderId"));
            if (order == null || !order.get("userId").equals(user.get("userId"))) {
                throw new ApiServer.ApiError(404, "订单不存在", null);
            }
            if ("unpaid".equals(order.get("status").getAsString())) {
                order.addProperty("status", "paid");
                JsonObject option = api.find("rechargeOptions", "rechargeId", order.get("rechargeId"));
                credit(api, user, option.get("obtainSauce").getAsInt() + option.get("donateSauce").getAsInt(), "充值");
            }
            return order;
        });
        // The user's records, newest first, filtered by op ("income", "expenditure" or none).
        api.on("sendMessage", call -> {
            JsonObject user = api.viewer(call);
            List<JsonObject> records = new ArrayList<>();
            for (JsonObject record : api.rows("walletRecords")) {
                if (record.get("userId").equals(user.get("userId"))
                        && (call.param("op") == null || call.param("op").equals(record.get("type").getAsString()))) {
                    records.add(record);
                }
            }
            records.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
            return ApiServer.page(records, call.intParam("content", 1), 5);
        });
        api.on("getInviteDetail", call -> {
            JsonObject user = api.viewer(call);
            JsonObject invite = invite(api, user);
            JsonObject config = api.db.getAsJsonObject("inviteConfig");
            int count = invitees(api, user).size();
            JsonObject progress = new JsonObject();
            progress.addProperty("inviteUserCount", count);
            progress.addProperty("getHitListCount", count * config.get("hitList").getAsInt());
            progress.addProperty("getSauceCount", count * config.get("sauce").getAsInt());
            JsonObject detail = config.deepCopy();
            detail.remove("sauce");
            detail.remove("hitList");
            detail.add("myInviteCode", invite.get("myInviteCode"));
            detail.add("inviteProgress", progress);
            // Non-empty while the user may still fill in someone's code.
            detail.addProperty("hasFillInviteCode", invite.get("filledCode").getAsString().isEmpty() ? "1" : "");
            detail.addProperty("shareUrl", config.get("shareUrl").getAsString() + "?code=" + invite.get("myInviteCode").getAsString());
            return detail;
        });
        // Once per user, another user's code: both get the configured sauce.
        api.on("fillInviteCode", call -> {
            JsonObject user = api.viewer(call);
            JsonObject invite = invite(api, user);
            if (!invite.get("filledCode").getAsString().isEmpty()) {
                throw new ApiServer.ApiError(1, "您已填写过邀请码", null);
            }
            JsonObject owner = api.find("invites", "myInviteCode", call.param("code"));
            if (owner == null || owner == invite) {
                throw new ApiServer.ApiError(2, owner == null ? "邀请码不存在" : "不能填写自己的邀请码", null);
            }
            int sauce = api.db.getAsJsonObject("inviteConfig").get("sauce").getAsInt();
            invite.addProperty("filledCode", call.param("code"));
            JsonObject record = new JsonObject();
            record.add("inviterId", owner.get("userId"));
            record.add("nickname", user.get("nickname"));
            record.add("headUrl", user.get("headUrl"));
            record.addProperty("createTime", System.currentTimeMillis());
            api.table("inviteRecords").add(record);
            credit(api, user, sauce, "邀请奖励");
            credit(api, api.find("users", "userId", owner.get("userId")), sauce, "邀请奖励");
            JsonObject result = new JsonObject();
            result.addProperty("getSauceCount", sauce);
            return result;
        });
        api.on("getInviteRecordList", call -> {
            List<JsonObject> invitees = invitees(api, api.viewer(call));
            invitees.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
            return ApiServer.page(invitees, call.intParam("pageNo", 1), 10);
        });
    }

    private static boolean hasPaid(ApiServer api, JsonObject user) {
        for (JsonObject order : api.rows("rechargeOrders")) {
            if (order.get("userId").equals(user.get("userId")) && "paid".equals(order.get("status").getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** Adds sauce to the user's balance and an income record. */
    private static void credit(ApiServer api, JsonObject user, int sauce, String category) {
        user.addProperty("sauce", user.get("sauce").getAsInt() + sauce);
        JsonObject record = new JsonObject();
        record.addProperty("id", api.nextId("walletRecords"));
        record.add("userId", user.get("userId"));
        record.addProperty("type", "income");
        record.addProperty("category", category);
        record.addProperty("bill", "+" + sauce);
        record.addProperty("createTime", System.currentTimeMillis());
        api.table("walletRecords").add(record);
    }

    /** The user's invite row, made with a fresh code for a user the seed has none for. */
    private static JsonObject invite(ApiServer api, JsonObject user) {
        JsonObject invite = api.find("invites", "userId", user.get("userId").getAsString());
        if (invite == null) {
            invite = new JsonObject();
            invite.add("userId", user.get("userId"));
            invite.addProperty("myInviteCode", "PT" + user.get("userId").getAsString());
            invite.addProperty("filledCode", "");
            api.table("invites").add(invite);
        }
        return invite;
    }

    private static List<JsonObject> invitees(ApiServer api, JsonObject user) {
        List<JsonObject> invitees = new ArrayList<>();
        for (JsonObject record : api.rows("inviteRecords")) {
            if (record.get("inviterId").equals(user.get("userId"))) {
                invitees.add(record);
            }
        }
        return invitees;
    }
}
