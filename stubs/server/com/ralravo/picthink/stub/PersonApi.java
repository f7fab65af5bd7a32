package com.ralravo.picthink.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The API stand-in's personal centre: own posts and supports (set on top, delete), collections,
 * followed station masters and users, fans, a user's home, profile and phone changes,
 * identification applications. Posts and supports are posts.json's infos and supports
 * (authorId, collectedBy, top), shown as HomeApi.view() shows them; a user's followed users are the
 * user row's followUserIds (as StarApi's followUser keeps them); joined supports are person.json's
 * supportJoins rows (DetailApi's supportSauce adds them).
 */
class PersonApi {
    static final int PAGE_SIZE = 10;

    static void register(final ApiServer api) {
        api.on("getInfoList", call -> ApiServer.page(posts(api, "infos", call, call.param("type")), call.intParam("pageNo", 1), PAGE_SIZE));
        api.on("setInformationTop", call -> top(api, "infos", call.param("infoId"), api.viewer(call)));
        api.on("deleteInformation", call -> api.table("infos").remove(own(api, "infos", call.param("infoId"), api.viewer(call))));
        api.on("getSupportList", call -> ApiServer.page(posts(api, "supports", call, null), call.intParam("pageNo", 1), PAGE_SIZE));
        api.on("getSupportJoinList", call -> {
            JsonObject user = api.viewer(call);
            List<JsonObject> supports = new ArrayList<>();
            for (JsonObject join : api.rows("supportJoins")) {
                JsonObject support = api.find("supports", "id", join.get("supportId"));
                if (join.get("userId").equals(user.get("userId")) && support != null) {
                    supports.add(HomeApi.view(api, support, call));
                }
            }
            return ApiServer.page(supports, call.intParam("pageNo", 1), PAGE_SIZE);
        });
        api.on("setSupportTop", call -> top(api, "supports", call.param("supportId"), api.viewer(call)));
        api.on("deleteSupport", call -> api.table("supports").remove(own(api, "supports", call.param("supportId"), api.viewer(call))));
        api.on("getCollectionList", call -> collections(api, "infos", call));
        api.on("getSupportCollection", call -> collections(api, "supports", call));
        api.on("requestFollowStationmaster", call -> follows(api, call, true));
        api.on("requestFollowUser", call -> follows(api, call, false));
        api.on("getFansList", call -> {
            JsonObject user = api.viewer(call);
            List<JsonObject> fans = new ArrayList<>();
            for (JsonObject fan : api.rows("users")) {
                if (followed(fan).contains(user.get("userId"))) {
                    fans.add(attentionUser(api, fan));
                }
            }
            return ApiServer.page(fans, call.intParam("pageNo", 1), PAGE_SIZE);
        });
        api.on("attentionUser", call -> {
            JsonObject user = api.viewer(call);
            JsonObject target = api.find("users", "userId", call.param("targetId"));
            if (target == null) {
                throw new ApiServer.ApiError(404, "用户不存在", null);
            }
            if (target == user) {
                throw new ApiServer.ApiError(1, "不能关注自己", null);
            }
            JsonPrimitive id = target.get("userId").getAsJsonPrimitive();
            boolean follow = !followed(user).remove(id);
            if (follow) {
                followed(user).add(id);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("type", follow ? 0 : 1);
            return answer;
        });
        api.on("fetchUserPhotos", call -> {
            JsonObject user = api.viewer(call);
            JsonObject target = api.find("users", "userId", call.param("targetId"));
            if (target == null) {
                throw new ApiServer.ApiError(404, "用户不存在", null);
            }
            JsonObject userInfo = new JsonObject();
            for (String field : new String[]{"userId", "headUrl", "nickname", "personalitySign"}) {
                userInfo.add(field, target.get(field));
            }
            userInfo.addProperty("fans", UserApi.fans(api, target));
            JsonArray stars = new JsonArray();
            for (JsonElement starId : target.getAsJsonArray("followStarIds")) {
                JsonObject star = new JsonObject();
                star.add("headUrl", api.find("stars", "id", starId).get("headUrl"));
                stars.add(star);
            }
            JsonObject home = new JsonObject();
            home.add("userInfo", userInfo);
            home.addProperty("follow", followed(user).contains(target.get("userId")));
            home.add("followStarList", stars);
            return home;
        });
        api.on("updateUserInfo", call -> {
            JsonObject user = api.viewer(call);
            user.addProperty("nickname", call.param("nickname"));
            user.addProperty("personalitySign", call.param("personalitySign"));
            return UserApi.profile(api, user);
        });
        api.on("bindPhone", call -> {
            JsonObject user = api.viewer(call);
            String phone = call.param("phoneNumber");
            if (phone == null || !phone.matches("1\\d{10}")) {
                throw new ApiServer.ApiError(1, "手机号格式不正确", null);
            }
            JsonObject holder = api.find("users", "phoneNumber", phone);
            if (holder != null && holder != user) {
                throw new ApiServer.ApiError(1, "该手机号已被绑定", null);
            }
            user.addProperty("phoneNumber", phone);
            return UserApi.profile(api, user);
        });
        api.on("applyIdentification", call -> {
            JsonObject user = api.viewer(call);
            int type = call.intParam("type", 0);
            if (type == 0 && "authpass".equals(user.get("stationmasterStatus").getAsString())) {
                throw new ApiServer.ApiError(1, "已通过站长认证", null);
            }
            for (JsonObject row : api.rows("identifications")) {
                if (row.get("userId").equals(user.get("userId")) && row.get("type").getAsInt() == type) {
                    throw new ApiServer.ApiError(1, "已提交，请等待审核", null);
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", api.nextId("identifications"));
            row.add("userId", user.get("userId"));
            row.addProperty("type", type);
            for (String field : new String[]{"realName", "idCard", "reason"}) {
                row.addProperty(field, call.param(field));
            }
            row.addProperty("status", "audit");
            api.table("identifications").add(row);
            return row;
        });
    }

    /** The user's own posts of a table (of one type when given), the one on top first, then the newest. */
    static List<JsonObject> posts(ApiServer api, String table, ApiServer.Call call, String type) {
        JsonObject user = api.viewer(call);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : api.rows(table)) {
            if (row.get("authorId").equals(user.get("userId")) && (type == null || type.equals(row.get("type").getAsString()))) {
                rows.add(row);
            }
        }
        rows.sort((a, b) -> a.get("top").getAsBoolean() != b.get("top").getAsBoolean() ? (a.get("top").getAsBoolean() ? -1 : 1)
                : Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
        List<JsonObject> posts = new ArrayList<>();
        for (JsonObject row : rows) {
            posts.add(HomeApi.view(api, row, call));
        }
        return posts;
    }

    /** A post as the user sees it, as HomeApi.view() shows it. */
    static JsonObject post(ApiServer api, JsonObject row, JsonObject user) {
        return HomeApi.view(api, row, new ApiServer.Call(new HashMap<String, String>(), user.get("userId").getAsString()));
    }

    /** The user's own post of a table; someone else's is refused. */
    static JsonObject own(ApiServer api, String table, String id, JsonObject user) {
        JsonObject row = api.find(table, "id", id);
        if (row == null) {
            throw new ApiServer.ApiError(404, "内容不存在", null);
        }
        if (!row.get("authorId").equals(user.get("userId"))) {
            throw new ApiServer.ApiError(403, "只能操作自己发布的内容", null);
        }
        return row;
    }

    /** Sets one of the user's posts on top of their list of that kind. */
    static Object top(ApiServer api, String table, String id, JsonObject user) {
        JsonObject row = own(api, table, id, user);
        for (JsonObject other : api.rows(table)) {
            if (other.get("authorId").equals(user.get("userId")) && (!other.has("type") || other.get("type").equals(row.get("type")))) {
                other.addProperty("top", false);
            }
        }
        row.addProperty("top", true);
        return null;
    }

    /** The posts of a table the user collected (of the type asked for), newest first. */
    static Object collections(ApiServer api, String table, ApiServer.Call call) {
        api.viewer(call);
        List<JsonObject> posts = new ArrayList<>();
        for (JsonObject row : api.rows(table)) {
            if (HomeApi.has(row, "collectedBy", call.userId)
                    && (call.param("type") == null || call.param("type").equals(row.get("type").getAsString()))) {
                posts.add(HomeApi.view(api, row, call));
            }
        }
        posts.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
        return ApiServer.page(posts, call.intParam("pageNo", 1), PAGE_SIZE);
    }

    /** The users the viewer follows: station masters (role 1) or the others. */
    static Object follows(ApiServer api, ApiServer.Call call, boolean stationMasters) {
        List<JsonObject> users = new ArrayList<>();
        for (JsonElement id : followed(api.viewer(call))) {
            JsonObject user = api.find("users", "userId", id);
            if (user != null && (user.get("role").getAsInt() == 1) == stationMasters) {
                users.add(attentionUser(api, user));
            }
        }
        return ApiServer.page(users, call.intParam("pageNo", 1), PAGE_SIZE);
    }

    static JsonObject attentionUser(ApiServer api, JsonObject user) {
        JsonObject bean = new JsonObject();
        for (String field : new String[]{"userId", "headUrl", "nickname", "role"}) {
            bean.add(field, user.get(field));
        }
        bean.addProperty("fansCount", UserApi.fans(api, user));
        return bean;
    }

    /** The users a user follows, made on first use. */
    static JsonArray followed(JsonObject user) {
        if (!user.has("followUserIds")) {
            user.add("followUserIds", new JsonArray());
        }
        return user.getAsJsonArray("followUserIds");
    }
}
