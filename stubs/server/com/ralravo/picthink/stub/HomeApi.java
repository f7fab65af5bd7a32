package com.ralravo.picthink.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

/**
 * The API stand-in's banners, billboard firsts, the recommend feed and likes.
 * Posts are the rows of seed posts.json: "infos" (type 1 article, 2 image post; status 2 = refused),
 * "votes" (with "options", each voted by "votedBy") and "supports" (status "audit_pass"). Their ids are
 * unique across the three tables, so a like or a detail request by id finds its post in any of them
 * (post()). Each row has "authorId" (a user), "likeCount", "likedBy" (user ids, or the device ids
 * of signed-out likes) and "collectedBy" (user ids); view() turns a row into what the beans read
 * for the signed-in user, or for the device the request names.
 */
class HomeApi {
    static final int PAGE_SIZE = 2;

    static void register(final ApiServer api) {
        api.on("fetchRecommend", call -> banners(api, "home"));
        // The banner click reports: the advert id comes as "next".
        api.on("fetchUserAlbums", call -> click(api, call));
        api.on("fetchRankingFirst", call -> {
            JsonObject firsts = new JsonObject();
            firsts.add("week", first(api, "weekHitListCount"));
            firsts.add("month", first(api, "monthHitListCount"));
            return firsts;
        });
        api.on("fetchRecommendList", call -> {
            int pageNo = call.intParam("pageNo", 1);
            JsonObject lists = new JsonObject();
            int total = 0;
            String[][] kinds = {{"imagesList", "infos", "2"}, {"imageTextList", "infos", "1"}, {"supportList", "supports", null}, {"voteList", "votes", null}};
            for (String[] kind : kinds) {
                List<JsonObject> posts = new ArrayList<>();
                for (JsonObject row : api.rows(kind[1])) {
                    boolean shown = kind[2] == null ? !"audit_notpass".equals(str(row, "status")) : kind[2].equals(str(row, "type")) && !"2".equals(str(row, "status"));
                    // The id is a star's, or on a user's home (from "normal_user") the user's: then their own posts.
                    String owner = "normal_user".equals(call.param("from")) ? "authorId" : "starId";
                    if (shown && (call.param("starId") == null || call.param("starId").equals(str(row, owner)))) {
                        posts.add(view(api, row, call));
                    }
                }
                posts.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
                total = Math.max(total, posts.size());
                lists.add(kind[0], ApiServer.GSON.toJsonTree(ApiServer.page(posts, pageNo, PAGE_SIZE).items));
            }
            return new ApiServer.Paged(lists, pageNo, PAGE_SIZE, total);
        });
        api.on("likeVote", call -> like(api, call, call.param("id")));
        api.on("likeInformation", call -> like(api, call, call.param("infoId")));
    }

    static List<JsonObject> banners(ApiServer api, String place) {
        List<JsonObject> banners = new ArrayList<>();
        for (JsonObject row : api.rows("banners")) {
            if (place.equals(str(row, "place"))) {
                banners.add(row);
            }
        }
        return banners;
    }

    static Object click(ApiServer api, ApiServer.Call call) {
        JsonObject banner = api.find("banners", "advertId", call.param("next"));
        if (banner != null) {
            banner.addProperty("clicks", banner.get("clicks").getAsInt() + 1);
        }
        return null;
    }

    /** The star with the highest count, as BillboardStarBean's week/month read it. */
    static JsonObject first(ApiServer api, String count) {
        JsonObject best = null;
        for (JsonObject star : api.rows("stars")) {
            if (best == null || star.get(count).getAsInt() > best.get(count).getAsInt()) {
                best = star;
            }
        }
        JsonObject first = new JsonObject();
        first.add("headUrl", best.get("headUrl"));
        first.add("nickname", best.get("nickname"));
        first.add("hitListCount", best.get(count));
        return first;
    }

    /** The info, vote or support with this id, or null. */
    static JsonObject post(ApiServer api, String id) {
        for (String table : new String[]{"infos", "votes", "supports"}) {
            JsonObject row = api.find(table, "id", id);
            if (row != null) {
                return row;
            }
        }
        return null;
    }

    /** The id for a new post: one past the largest of all three tables. */
    static int nextPostId(ApiServer api) {
        return Math.max(api.nextId("infos"), Math.max(api.nextId("votes"), api.nextId("supports")));
    }

    /** A post row as the list and detail beans read it for the signed-in user. */
    static JsonObject view(ApiServer api, JsonObject row, ApiServer.Call call) {
        JsonObject post = row.deepCopy();
        post.remove("likedBy");
        post.remove("collectedBy");
        post.add("author", author(api, row.get("authorId").getAsString(), call));
        boolean like = has(row, "likedBy", call.signedIn() ? call.userId : call.param("deviceId"));
        post.addProperty("like", like);
        post.addProperty("isLike", like);
        post.addProperty("collection", has(row, "collectedBy", call.userId));
        return post;
    }

    /** A user as an author (InfoListBean.AuthorBean); follow: the signed-in user follows them. */
    static JsonObject author(ApiServer api, String userId, ApiServer.Call call) {
        JsonObject user = api.find("users", "userId", userId);
        JsonObject author = new JsonObject();
        for (String field : new String[]{"userId", "headUrl", "nickname", "role"}) {
            author.add(field, user.get(field));
        }
        JsonObject viewer = call.signedIn() ? api.find("users", "userId", call.userId) : null;
        author.addProperty("follow", viewer != null && has(viewer, "followUserIds", userId));
        return author;
    }

    /** Likes or unlikes a post for the signed-in user, else for the device: type 0 liked, 1 unliked. */
    static JsonObject like(ApiServer api, ApiServer.Call call, String id) {
        JsonElement liker = liker(api, call);
        JsonObject post = post(api, id);
        if (post == null) {
            throw new ApiServer.ApiError(404, "内容不存在", null);
        }
        JsonArray likedBy = post.getAsJsonArray("likedBy");
        boolean like = !likedBy.remove(liker);
        if (like) {
            likedBy.add(liker);
        }
        post.addProperty("likeCount", post.get("likeCount").getAsInt() + (like ? 1 : -1));
        JsonObject answer = new JsonObject();
        answer.addProperty("type", like ? 0 : 1);
        return answer;
    }

    /** Who a like is kept for: the signed-in user, else the device id the app sends; neither is refused. */
    static JsonElement liker(ApiServer api, ApiServer.Call call) {
        String device = call.param("deviceId");
        if (call.signedIn() || device == null || device.isEmpty()) {
            return api.viewer(call).get("userId");
        }
        return new JsonPrimitive(device);
    }

    static boolean has(JsonObject row, String list, String userId) {
        if (userId == null || !row.has(list)) {
            return false;
        }
        for (JsonElement e : row.getAsJsonArray(list)) {
            if (e.getAsString().equals(userId)) {
                return true;
            }
        }
        return false;
    }

    static String str(JsonObject row, String field) {
        return row.has(field) ? row.get(field).getAsString() : null;
    }
}
