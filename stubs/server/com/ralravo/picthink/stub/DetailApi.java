package com.ralravo.picthink.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * The API stand-in's detail screens: posts, comments, collect, reports, votes, supports with sauce, rankings.
 * Posts are posts.json's infos (a photo's detail is its image info's), votes and supports (HomeApi.view); details.json holds the comments
 * (targetType "info" for infos and votes, "support"; parentId 0 for a top-level comment, replyUserId
 * for a reply to a reply), the report reasons and reports, the gift and support rankings and the
 * sauce choices. Sauce spent on a support leaves the user's balance and is written to wallet.json's
 * walletRecords; 10 sauce raise ¥1.
 */
class DetailApi {
    static final int PAGE_SIZE = 10;

    static void register(final ApiServer api) {
        api.on("loadInfoDetail", call -> HomeApi.view(api, row(api, "infos", call.param("infoId")), call));
        api.on("fetchPhotoDetail", call -> HomeApi.view(api, row(api, "infos", call.param("photoId")), call));
        api.on("loadDetail", call -> vote(api, row(api, "votes", call.param("voteId")), call));
        api.on("getSupportDetail", call -> HomeApi.view(api, row(api, "supports", call.param("supportId")), call));
        api.on("likeSupport", call -> HomeApi.like(api, call, call.param("supportId")));
        api.on("collectInformation", call -> collect(api, call, call.param("infoId")));
        api.on("collectSupport", call -> collect(api, call, call.param("supportId")));
        api.on("loadJubaoReasons", call -> {
            List<JsonObject> reasons = new ArrayList<>();
            for (JsonObject reason : api.rows("jubaoReasons")) {
                if (reason.get("type").getAsString().equals(call.param("type"))) {
                    reasons.add(reason);
                }
            }
            return reasons;
        });
        api.on("reportJubao", call -> {
            JsonObject report = new JsonObject();
            report.add("userId", api.viewer(call).get("userId"));
            for (String field : new String[]{"type", "targetId", "reasonId", "reason"}) {
                report.addProperty(field, call.param(field));
            }
            api.table("reports").add(report);
            return null;
        });
        api.on("submitVote", call -> submitVote(api, call));

        api.on("loadComments", call -> comments(api, call, "info", call.param("infoId")));
        api.on("getSupportCommentList", call -> comments(api, call, "support", call.param("supportId")));
        api.on("sendComment", call -> send(api, call, "info", call.param("infoId")));
        api.on("postSupportComment", call -> send(api, call, "support", call.param("supportId")));
        api.on("likeComment", call -> likeComment(api, call));
        api.on("likeSupportComment", call -> likeComment(api, call));
        api.on("deleteComment", call -> deleteComment(api, call));
        api.on("deleteSupportComment", call -> deleteComment(api, call));
        api.on("getSonCommentList", call -> {
            List<JsonObject> sons = new ArrayList<>();
            for (JsonObject son : replies(api, comment(api, call.param("commentId")))) {
                sons.add(son(api, son));
            }
            return ApiServer.page(sons, pageNo(call), PAGE_SIZE);
        });

        api.on("getInfoGiftRankList", call -> giftRanks(api, call, "info", call.param("infoId")));
        api.on("getGiftRankList", call -> giftRanks(api, call, "anchor", call.param("anchorId")));
        api.on("getSupportRankList", call -> {
            List<JsonObject> ranks = new ArrayList<>();
            for (JsonObject rank : api.rows("supportRanks")) {
                if (rank.get("supportId").getAsString().equals(call.param("supportId"))) {
                    ranks.add(rank(api, rank));
                }
            }
            return ApiServer.page(byCount(ranks), pageNo(call), PAGE_SIZE);
        });
        api.on("getSauceList", call -> api.table("sauces"));
        api.on("supportSauce", call -> supportSauce(api, call));
    }

    static JsonObject row(ApiServer api, String table, String id) {
        JsonObject row = api.find(table, "id", id);
        if (row == null) {
            throw new ApiServer.ApiError(404, "内容不存在", null);
        }
        return row;
    }

    /** Page numbers start at 1; an earlier one asks for the first page. */
    static int pageNo(ApiServer.Call call) {
        return Math.max(1, call.intParam("pageNo", 1));
    }

    static List<JsonObject> byCount(List<JsonObject> ranks) {
        ranks.sort(Comparator.comparingInt((JsonObject r) -> r.get("ranking").getAsInt()).reversed());
        return ranks;
    }

    /** Collects or uncollects a post for the signed-in user: type 0 collected, 1 uncollected. */
    static JsonObject collect(ApiServer api, ApiServer.Call call, String id) {
        JsonObject user = api.viewer(call);
        JsonObject post = HomeApi.post(api, id);
        if (post == null) {
            throw new ApiServer.ApiError(404, "内容不存在", null);
        }
        JsonArray collectedBy = post.getAsJsonArray("collectedBy");
        boolean collect = !collectedBy.remove(user.get("userId"));
        if (collect) {
            collectedBy.add(user.get("userId"));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("type", collect ? 0 : 1);
        return answer;
    }

    // ---- votes ----

    /** A vote as VoteDetailBean reads it: its options with their votes and the signed-in user's choices. */
    static JsonObject vote(ApiServer api, JsonObject row, ApiServer.Call call) {
        JsonObject vote = HomeApi.view(api, row, call);
        vote.remove("options");
        int total = 0;
        int mine = 0;
        for (JsonElement e : row.getAsJsonArray("options")) {
            total += e.getAsJsonObject().get("getVotesCount").getAsInt();
            mine += HomeApi.has(e.getAsJsonObject(), "votedBy", call.userId) ? 1 : 0;
        }
        JsonArray options = new JsonArray();
        for (JsonElement e : row.getAsJsonArray("options")) {
            JsonObject option = e.getAsJsonObject().deepCopy();
            boolean voted = HomeApi.has(option, "votedBy", call.userId);
            option.remove("votedBy");
            option.add("multipleChoice", row.get("multipleChoice"));
            option.addProperty("selected", voted);
            option.addProperty("hasSelect", voted);
            option.addProperty("totalVoteCount", total);
            option.addProperty("myVoteCount", mine);
            options.add(option);
        }
        vote.add("optionList", options);
        vote.addProperty("voted", mine > 0);
        return vote;
    }

    static JsonObject submitVote(ApiServer api, ApiServer.Call call) {
        JsonObject user = api.viewer(call);
        JsonObject row = row(api, "votes", call.param("voteId"));
        List<String> ids = call.param("optionIds") == null || call.param("optionIds").isEmpty()
                ? new ArrayList<>() : Arrays.asList(call.param("optionIds").split(","));
        if (row.get("endTime").getAsLong() < System.currentTimeMillis()) {
            throw new ApiServer.ApiError(1, "投票已结束", null);
        }
        if (vote(api, row, call).get("voted").getAsBoolean()) {
            throw new ApiServer.ApiError(1, "您已经投过票了", null);
        }
        if (ids.isEmpty()) {
            throw new ApiServer.ApiError(1, "请选择投票选项", null);
        }
        if (ids.size() > 1 && !row.get("multipleChoice").getAsBoolean()) {
            throw new ApiServer.ApiError(1, "这个投票只能选一项", null);
        }
        for (JsonElement e : row.getAsJsonArray("options")) {
            JsonObject option = e.getAsJsonObject();
            if (ids.contains(option.get("id").getAsString())) {
                option.getAsJsonArray("votedBy").add(user.get("userId"));
                option.addProperty("getVotesCount", option.get("getVotesCount").getAsInt() + 1);
            }
        }
        return vote(api, row, call);
    }

    // ---- comments ----

    static JsonObject comment(ApiServer api, String id) {
        JsonObject comment = api.find("comments", "id", id);
        if (comment == null) {
            throw new ApiServer.ApiError(404, "评论不存在", null);
        }
        return comment;
    }

    /** The replies of a top-level comment, newest first. */
    static List<JsonObject> replies(ApiServer api, JsonObject parent) {
        List<JsonObject> replies = new ArrayList<>();
        for (JsonObject row : api.rows("comments")) {
            if (row.get("parentId").getAsInt() == parent.get("id").getAsInt()) {
                replies.add(0, row);
            }
        }
        return replies;
    }

    /** A user as CommentUserBean reads it, or null. */
    static JsonElement user(ApiServer api, JsonElement userId) {
        JsonObject user = userId.getAsInt() == 0 ? null : api.find("users", "userId", userId);
        if (user == null) {
            return JsonNull.INSTANCE;
        }
        JsonObject bean = new JsonObject();
        for (String field : new String[]{"userId", "nickname", "headUrl", "role"}) {
            bean.add(field, user.get(field));
        }
        return bean;
    }

    static JsonObject son(ApiServer api, JsonObject row) {
        JsonObject son = new JsonObject();
        son.add("id", row.get("id"));
        son.add("userInfo", user(api, row.get("userId")));
        son.add("replyUserInfo", user(api, row.get("replyUserId")));
        son.add("content", row.get("content"));
        son.add("createTime", row.get("createTime"));
        return son;
    }

    /**
     * A top-level comment as CommentParentBean reads it: its first three replies in sonList, and in
     * sonPage.totalCount how many more there are.
     */
    static JsonObject parent(ApiServer api, JsonObject row, ApiServer.Call call) {
        JsonObject parent = son(api, row);
        parent.remove("replyUserInfo");
        parent.addProperty("likeCount", row.getAsJsonArray("likedBy").size());
        parent.addProperty("like", HomeApi.has(row, "likedBy", call.userId));
        List<JsonObject> replies = replies(api, row);
        JsonArray sonList = new JsonArray();
        for (JsonObject reply : replies.subList(0, Math.min(3, replies.size()))) {
            sonList.add(son(api, reply));
        }
        parent.add("sonList", sonList);
        JsonObject sonPage = new JsonObject();
        sonPage.addProperty("totalCount", Math.max(0, replies.size() - 3));
        parent.add("sonPage", sonPage);
        return parent;
    }

    static Object comments(ApiServer api, ApiServer.Call call, String kind, String targetId) {
        List<JsonObject> comments = new ArrayList<>();
        for (JsonObject row : api.rows("comments")) {
            if (kind.equals(row.get("targetType").getAsString()) && row.get("targetId").getAsString().equals(targetId)
                    && row.get("parentId").getAsInt() == 0) {
                comments.add(0, parent(api, row, call));
            }
        }
        return ApiServer.page(comments, pageNo(call), PAGE_SIZE);
    }

    /** A comment (parentId 0) or a reply to a comment or to a reply; answers CommentBean. */
    static JsonObject send(ApiServer api, ApiServer.Call call, String kind, String targetId) {
        JsonObject user = api.viewer(call);
        JsonObject post = HomeApi.post(api, targetId);
        String content = call.param("content");
        if (post == null) {
            throw new ApiServer.ApiError(404, "内容不存在", null);
        }
        if (content == null || content.trim().isEmpty()) {
            throw new ApiServer.ApiError(1, "内容不能为空", null);
        }
        int parentId = 0;
        int replyUserId = 0;
        if (!"0".equals(call.param("parentId"))) {
            JsonObject target = comment(api, call.param("parentId"));
            parentId = target.get("parentId").getAsInt() == 0 ? target.get("id").getAsInt() : target.get("parentId").getAsInt();
            replyUserId = target.get("parentId").getAsInt() == 0 ? 0 : target.get("userId").getAsInt();
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", api.nextId("comments"));
        row.addProperty("targetType", kind);
        row.addProperty("targetId", Integer.parseInt(targetId));
        row.addProperty("parentId", parentId);
        row.add("userId", user.get("userId"));
        row.addProperty("replyUserId", replyUserId);
        row.addProperty("content", content);
        row.addProperty("createTime", System.currentTimeMillis());
        row.add("likedBy", new JsonArray());
        api.table("comments").add(row);
        post.addProperty("commentCount", post.get("commentCount").getAsInt() + 1);
        JsonObject answer = new JsonObject();
        answer.add("id", row.get("id"));
        return answer;
    }

    static JsonObject likeComment(ApiServer api, ApiServer.Call call) {
        JsonElement liker = HomeApi.liker(api, call);
        JsonArray likedBy = comment(api, call.param("commentId")).getAsJsonArray("likedBy");
        boolean like = !likedBy.remove(liker);
        if (like) {
            likedBy.add(liker);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("type", like ? 0 : 1);
        return answer;
    }

    /** Only the author deletes a comment; a top-level comment goes with its replies. */
    static Object deleteComment(ApiServer api, ApiServer.Call call) {
        JsonObject user = api.viewer(call);
        JsonObject comment = comment(api, call.param("commentId"));
        if (!comment.get("userId").equals(user.get("userId"))) {
            throw new ApiServer.ApiError(403, "请选择您自己的评论进行删除", null);
        }
        List<JsonObject> removed = new ArrayList<>(replies(api, comment));
        removed.add(comment);
        for (JsonObject row : removed) {
            api.table("comments").remove(row);
        }
        JsonObject post = HomeApi.post(api, comment.get("targetId").getAsString());
        post.addProperty("commentCount", Math.max(0, post.get("commentCount").getAsInt() - removed.size()));
        return null;
    }

    // ---- rankings and sauce ----

    /** A ranking row as SupportRankListBean reads it; rows of app users take their profile. */
    static JsonObject rank(ApiServer api, JsonObject row) {
        JsonObject rank = new JsonObject();
        JsonObject user = row.has("userId") ? api.find("users", "userId", row.get("userId")) : null;
        rank.add("nickname", (user != null ? user : row).get("nickname"));
        rank.add("headUrl", (user != null ? user : row).get("headUrl"));
        rank.add("ranking", row.get("count"));
        return rank;
    }

    static Object giftRanks(ApiServer api, ApiServer.Call call, String kind, String targetId) {
        List<JsonObject> ranks = new ArrayList<>();
        for (JsonObject row : api.rows("giftRanks")) {
            if (kind.equals(row.get("kind").getAsString()) && row.get("targetId").getAsString().equals(targetId)) {
                ranks.add(rank(api, row));
            }
        }
        return ApiServer.page(byCount(ranks), pageNo(call), PAGE_SIZE);
    }

    /** Spends one sauce choice from the signed-in user's balance on a support; answers the new balance. */
    static Object supportSauce(ApiServer api, ApiServer.Call call) {
        JsonObject user = api.viewer(call);
        JsonObject support = row(api, "supports", call.param("supportId"));
        JsonObject sauce = api.find("sauces", "id", call.param("sauceId"));
        if (sauce == null) {
            throw new ApiServer.ApiError(404, "请选择支持的银币", null);
        }
        int amount = sauce.get("sauce").getAsInt();
        if (user.get("sauce").getAsInt() < amount) {
            throw new ApiServer.ApiError(1, "银币不足，请先充值", null);
        }
        user.addProperty("sauce", user.get("sauce").getAsInt() - amount);
        support.addProperty("raisedMoney", support.get("raisedMoney").getAsDouble() + amount / 10.0);
        JsonObject rank = null;
        for (JsonObject row : api.rows("supportRanks")) {
            if (row.get("supportId").equals(support.get("id")) && user.get("userId").equals(row.get("userId"))) {
                rank = row;
            }
        }
        if (rank == null) {
            rank = new JsonObject();
            rank.add("supportId", support.get("id"));
            rank.add("userId", user.get("userId"));
            rank.addProperty("count", 0);
            api.table("supportRanks").add(rank);
            JsonObject join = new JsonObject();
            join.add("userId", user.get("userId"));
            join.add("supportId", support.get("id"));
            api.table("supportJoins").add(join);
        }
        rank.addProperty("count", rank.get("count").getAsInt() + amount);
        JsonObject record = new JsonObject();
        record.addProperty("id", api.nextId("walletRecords"));
        record.add("userId", user.get("userId"));
        record.addProperty("type", "expenditure");
        record.addProperty("category", "应援");
        record.addProperty("bill", "-" + amount);
        record.addProperty("createTime", System.currentTimeMillis());
        api.table("walletRecords").add(record);
        return user.get("sauce").getAsInt();
    }
}
