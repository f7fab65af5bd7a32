package com.ralravo.picthink.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.tencent.TIMGroupMemberRoleType;
import com.tencent.TIMStandIn;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * The API stand-in's stars: followed and all stars, star details, follow, clock-in/out, billboard, IM groups.
 * These requests' paths, as UserService names them: likePhoto = followed stars, cancelFollow = all stars,
 * followUser = follow/unfollow a star (ids below 10001) or a user, deleteCollection = star details, unlikePhoto =
 * clock-in, collectPhoto = clock-out, reportContent = billboard. A user's intimacy, guard and billboard state with a
 * star is a starStates row; its shareChance (the billboard chances a share would still give) goes with a refused billboard.
 */
class StarApi {
    static final int PAGE_SIZE = 10;

    static void register(final ApiServer api) {
        api.on("likePhoto", call -> {
            List<JsonObject> stars = new ArrayList<>();
            for (JsonElement id : api.viewer(call).getAsJsonArray("followStarIds")) {
                JsonObject star = api.find("stars", "id", id.getAsInt());
                if (star != null) {
                    stars.add(star(star, true));
                }
            }
            return ApiServer.page(stars, call.intParam("photoId", 1), PAGE_SIZE);
        });
        api.on("cancelFollow", call -> {
            JsonArray follows = api.viewer(call).getAsJsonArray("followStarIds");
            List<JsonObject> stars = new ArrayList<>();
            for (JsonObject star : api.rows("stars")) {
                stars.add(star(star, follows.contains(star.get("id"))));
            }
            return ApiServer.page(stars, call.intParam("targetId", 1), PAGE_SIZE);
        });
        api.on("followUser", call -> {
            JsonObject user = api.viewer(call);
            JsonObject star = api.find("stars", "id", call.param("targetId"));
            JsonObject target = star != null ? star : api.find("users", "userId", call.param("targetId"));
            if (target == null) {
                throw new ApiServer.ApiError(404, "不存在", null);
            }
            String list = star != null ? "followStarIds" : "followUserIds";
            if (!user.has(list)) {
                user.add(list, new JsonArray());
            }
            JsonPrimitive id = new JsonPrimitive(call.intParam("targetId", 0));
            boolean follow = !user.getAsJsonArray(list).remove(id);
            if (star != null) {
                star.addProperty("fansCount", star.get("fansCount").getAsInt() + (follow ? 1 : -1));
            }
            if (follow) {
                user.getAsJsonArray(list).add(id);
            } else if (star != null) {
                // 取消关注清除与明星的亲密度
                api.table("starStates").remove(state(api, user, star));
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("type", follow ? 0 : 1);
            return answer;
        });
        api.on("deleteCollection", call -> {
            JsonObject user = api.viewer(call);
            JsonObject star = star(api, call.param("collectionId"));
            JsonObject state = state(api, user, star);
            JsonObject home = star(star, user.getAsJsonArray("followStarIds").contains(star.get("id")));
            int ranking = 1;
            for (JsonObject other : api.rows("stars")) {
                if (other.get("weekHitListCount").getAsInt() > star.get("weekHitListCount").getAsInt()) {
                    ranking++;
                }
            }
            home.addProperty("hitListRanking", ranking);
            home.addProperty("isHitList", today().equals(state.get("hitListDay").getAsString()));
            home.addProperty("intimacy", state.get("intimacy").getAsInt());
            home.addProperty("isStartSign", state.get("isStartSign").getAsBoolean());
            home.addProperty("isEndSign", state.get("isEndSign").getAsBoolean());
            home.addProperty("guardTime", guardTime(state));
            return home;
        });
        api.on("unlikePhoto", call -> {
            JsonObject user = api.viewer(call);
            JsonObject star = star(api, call.param("photoId"));
            if (!user.getAsJsonArray("followStarIds").contains(star.get("id"))) {
                throw new ApiServer.ApiError(1, "请先关注明星", null);
            }
            JsonObject state = state(api, user, star);
            if (guarding(state)) {
                throw new ApiServer.ApiError(1, "正在守护中", null);
            }
            state.addProperty("isStartSign", true);
            state.addProperty("isEndSign", false);
            state.addProperty("signStart", now());
            return sign(state, 5, 0);
        });
        api.on("collectPhoto", call -> {
            JsonObject state = state(api, api.viewer(call), star(api, call.param("photoId")));
            if (!guarding(state)) {
                throw new ApiServer.ApiError(1, "今日未开始守护", null);
            }
            int seconds = guardTime(state);
            state.addProperty("guardTime", seconds);
            state.addProperty("isEndSign", true);
            return sign(state, 2 + seconds / 1800, seconds / 60);
        });
        api.on("reportContent", call -> {
            JsonObject star = star(api, call.param("content"));
            JsonObject state = state(api, api.viewer(call), star);
            String day = state.get("hitListDay").getAsString();
            JsonObject answer = new JsonObject();
            if (today().equals(day)) {
                answer.add("shareCanGetHitListChance", state.get("shareChance"));
                throw new ApiServer.ApiError(1, "今日已打榜", answer);
            }
            boolean running = LocalDate.now().minusDays(1).toString().equals(day);
            state.addProperty("continuityDay", running ? state.get("continuityDay").getAsInt() + 1 : 1);
            state.addProperty("hitListDay", today());
            state.addProperty("intimacy", state.get("intimacy").getAsInt() + 10);
            for (String count : new String[]{"hitListCount", "weekHitListCount", "monthHitListCount"}) {
                star.addProperty(count, star.get(count).getAsInt() + 1);
            }
            answer.addProperty("continuityDay", state.get("continuityDay").getAsInt());
            answer.addProperty("getIntimacy", 10);
            answer.addProperty("shareCanGetHitListChance", 0);
            return answer;
        });
        api.on("getImGroupList", call -> {
            JsonObject user = api.viewer(call);
            JsonObject star = star(api, call.param("starId"));
            List<JsonObject> groups = new ArrayList<>();
            for (JsonElement e : star.getAsJsonArray("imGroups")) {
                JsonObject group = e.getAsJsonObject();
                String id = group.get("groupId").getAsString();
                // The server's part: the star's groups exist in the IM service, with the star's fans as members.
                String owner = "star" + star.get("id").getAsInt();
                if (TIMStandIn.getMember(id, owner) == null) {
                    TIMStandIn.addUser(owner, star.get("nickname").getAsString(), star.get("headUrl").getAsString());
                    TIMStandIn.addGroup(id, group.get("groupName").getAsString(), owner);
                }
                String fan = user.get("userId").getAsString();
                if (user.getAsJsonArray("followStarIds").contains(star.get("id")) && TIMStandIn.getMember(id, fan) == null) {
                    TIMStandIn.addMember(id, fan, TIMGroupMemberRoleType.Normal);
                }
                groups.add(group);
            }
            return groups;
        });
    }

    /** A star as the lists show it (StarBean and the fields StarHomeBean shares with it). */
    static JsonObject star(JsonObject row, boolean follow) {
        JsonObject star = new JsonObject();
        for (String field : new String[]{"id", "headUrl", "nickname", "backgroundUrl", "fansCount", "role", "introduce", "hitListCount"}) {
            star.add(field, row.get(field));
        }
        star.addProperty("isFollow", follow);
        return star;
    }

    static JsonObject star(ApiServer api, String id) {
        JsonObject star = api.find("stars", "id", id);
        if (star == null) {
            throw new ApiServer.ApiError(404, "明星不存在", null);
        }
        return star;
    }

    /** The user's state with the star, made on first use; guard time and sign flags start anew each day. */
    static JsonObject state(ApiServer api, JsonObject user, JsonObject star) {
        for (JsonObject state : api.rows("starStates")) {
            if (state.get("userId").equals(user.get("userId")) && state.get("starId").equals(star.get("id"))) {
                if (!today().equals(state.get("signDay").getAsString()) && !guarding(state)) {
                    state.addProperty("signDay", today());
                    state.addProperty("guardTime", 0);
                    state.addProperty("isStartSign", false);
                    state.addProperty("isEndSign", false);
                }
                return state;
            }
        }
        JsonObject state = ApiServer.GSON.fromJson("{intimacy: 0, isStartSign: false, isEndSign: false, guardTime: 0, signStart: 0,"
                + " hitListDay: '', continuityDay: 0, shareChance: 0}", JsonObject.class);
        state.add("userId", user.get("userId"));
        state.add("starId", star.get("id"));
        state.addProperty("signDay", today());
        api.table("starStates").add(state);
        return state;
    }

    static boolean guarding(JsonObject state) {
        return state.get("isStartSign").getAsBoolean() && !state.get("isEndSign").getAsBoolean();
    }

    /** Today's guard seconds, counting the running guard. */
    static int guardTime(JsonObject state) {
        int seconds = state.get("guardTime").getAsInt();
        return guarding(state) ? seconds + (int) (now() - state.get("signStart").getAsLong()) : seconds;
    }

    static JsonObject sign(JsonObject state, int intimacy, int minutes) {
        state.addProperty("intimacy", state.get("intimacy").getAsInt() + intimacy);
        JsonObject answer = new JsonObject();
        answer.addProperty("getIntimacy", intimacy);
        answer.addProperty("guardMinute", minutes);
        return answer;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String today() {
        return LocalDate.now().toString();
    }
}
