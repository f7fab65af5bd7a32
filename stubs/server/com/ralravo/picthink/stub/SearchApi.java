package com.ralravo.picthink.stub;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * The API stand-in's search, rankings, all supports, live rooms, publishing.
 * Search finds stars, users and image posts whose name or title holds the word; the rankings sort
 * the stars by their weekHitListCount / monthHitListCount (which StarApi's billboard raises);
 * published articles, image posts and supports are new or changed rows of posts.json's infos and
 * supports. Live rooms are FindApi's getLiveList. An uploaded picture becomes an uploads row (its
 * path and its bytes as the app sent them, in Base64) and is served at that /img/ path.
 */
class SearchApi {
    static final int SQUARE_PAGE_SIZE = 2;

    static void register(final ApiServer api) {
        api.on("fetchSearchResults", call -> {
            String word = call.param("searchWord");
            if (word == null || word.trim().isEmpty()) {
                throw new ApiServer.ApiError(1, "请输入搜索内容", null);
            }
            JsonObject viewer = call.signedIn() ? api.find("users", "userId", call.userId) : null;
            List<JsonObject> results = new ArrayList<>();
            for (JsonObject star : api.rows("stars")) {
                if (star.get("nickname").getAsString().contains(word)) {
                    results.add(result("star", StarApi.star(star, viewer != null && viewer.getAsJsonArray("followStarIds").contains(star.get("id")))));
                }
            }
            if ("star".equals(call.param("category"))) {
                return results;
            }
            for (JsonObject user : api.rows("users")) {
                if (user.get("nickname").getAsString().contains(word)) {
                    JsonObject bean = PersonApi.attentionUser(api, user);
                    bean.addProperty("follow", viewer != null && PersonApi.followed(viewer).contains(user.get("userId")));
                    results.add(result("user_info", bean));
                }
            }
            for (JsonObject info : api.rows("infos")) {
                if (info.get("type").getAsInt() == 2 && info.get("status").getAsInt() != 2 && info.get("title").getAsString().contains(word)) {
                    results.add(result("images", HomeApi.view(api, info, call)));
                }
            }
            return results;
        });
        api.on("fetchRanking", call -> {
            String count = "month".equals(call.param("timeFrame")) ? "monthHitListCount" : "weekHitListCount";
            JsonObject viewer = call.signedIn() ? api.find("users", "userId", call.userId) : null;
            List<JsonObject> stars = api.rows("stars");
            stars.sort((a, b) -> b.get(count).getAsInt() - a.get(count).getAsInt());
            List<JsonObject> ranking = new ArrayList<>();
            for (JsonObject row : stars) {
                JsonObject star = StarApi.star(row, viewer != null && viewer.getAsJsonArray("followStarIds").contains(row.get("id")));
                star.add("hitListCount", row.get(count));
                star.addProperty("hitListRanking", ranking.size() + 1);
                ranking.add(star);
            }
            return ranking;
        });
        api.on("getSupportSquareList", call -> {
            List<JsonObject> supports = new ArrayList<>();
            for (JsonObject row : api.rows("supports")) {
                if (!"audit_notpass".equals(HomeApi.str(row, "status"))) {
                    supports.add(HomeApi.view(api, row, call));
                }
            }
            supports.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
            return ApiServer.page(supports, call.intParam("pageNo", 1), SQUARE_PAGE_SIZE);
        });
        api.on("uploadImage", call -> {
            api.viewer(call);
            byte[] image = Base64.getUrlDecoder().decode(call.param("image") == null ? "" : call.param("image"));
            if (image.length == 0) {
                throw new ApiServer.ApiError(1, "图片为空", null);
            }
            JsonObject upload = new JsonObject();
            upload.addProperty("id", api.nextId("uploads"));
            upload.addProperty("path", "/img/upload" + upload.get("id").getAsInt() + ".png");
            upload.addProperty("image", call.param("image"));
            api.table("uploads").add(upload);
            return api.url(upload.get("path").getAsString().substring(1));
        });
        api.on("publishInformation", call -> {
            JsonObject info = publish(api, call, "infos");
            info.addProperty("type", call.intParam("type", 1));
            info.addProperty("content", call.param("content"));
            return PersonApi.post(api, info, api.viewer(call));
        });
        api.on("publishSupport", call -> {
            double target = call.param("targetMoney") == null ? 0 : Double.parseDouble(call.param("targetMoney"));
            int days = call.intParam("days", 0);
            if (target <= 0 || days <= 0) {
                throw new ApiServer.ApiError(1, "目标金额和应援天数须大于0", null);
            }
            JsonObject support = publish(api, call, "supports");
            support.addProperty("content", call.param("content"));
            support.addProperty("targetMoney", target);
            support.addProperty("endTime", System.currentTimeMillis() + days * 24 * 3600 * 1000L);
            return PersonApi.post(api, support, api.viewer(call));
        });
    }

    static JsonObject result(String type, JsonObject data) {
        JsonObject result = new JsonObject();
        result.addProperty("type", type);
        result.add("data", data);
        return result;
    }

    /**
     * The signed-in user's post of the table with the id given (only their own), or a new one
     * related to the star given; its title and, when given, cover set.
     */
    static JsonObject publish(ApiServer api, ApiServer.Call call, String table) {
        JsonObject user = api.viewer(call);
        String title = call.param("title");
        if (title == null || title.trim().isEmpty()) {
            throw new ApiServer.ApiError(1, "请输入标题", null);
        }
        JsonObject post;
        if (call.param("id") != null && !call.param("id").isEmpty()) {
            post = PersonApi.own(api, table, call.param("id"), user);
        } else {
            post = ApiServer.GSON.fromJson("{readCount: 0, commentCount: 0, likeCount: 0, likedBy: [], collectedBy: [], top: false}", JsonObject.class);
            if ("supports".equals(table)) {
                post.addProperty("raisedMoney", 0);
                post.addProperty("status", "audit_pass");
            } else {
                post.addProperty("status", 1);
            }
            post.addProperty("id", HomeApi.nextPostId(api));
            post.add("authorId", user.get("userId"));
            post.addProperty("createTime", System.currentTimeMillis());
            JsonObject star = api.find("stars", "id", call.param("starId"));
            JsonObject relation = new JsonObject();
            relation.addProperty("nickname", "");
            if (star != null) {
                post.add("starId", star.get("id"));
                relation.add("id", star.get("id"));
                relation.add("nickname", star.get("nickname"));
            }
            post.add("relationStar", relation);
            api.table(table).add(post);
        }
        post.addProperty("title", title.trim());
        if (call.param("coverImage") != null) {
            post.addProperty("coverImage", call.param("coverImage"));
        }
        return post;
    }
}
