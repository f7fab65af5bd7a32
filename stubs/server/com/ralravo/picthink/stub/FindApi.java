package com.ralravo.picthink.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The API stand-in's Find tab: banners, star and support squares, live rooms.
 * Following a star from the square is StarApi's followUser.
 */
class FindApi {
    static final int SQUARE_SIZE = 4;
    static final int LIVE_PAGE_SIZE = 3;

    static void register(final ApiServer api) {
        api.on("fetchHotList", call -> HomeApi.banners(api, "find"));
        api.on("fetchUserFavorites", call -> HomeApi.click(api, call));
        api.on("fetchFindList", call -> {
            JsonObject viewer = call.signedIn() ? api.find("users", "userId", call.userId) : null;
            JsonArray follows = viewer != null ? viewer.getAsJsonArray("followStarIds") : new JsonArray();
            List<JsonObject> stars = new ArrayList<>();
            for (JsonObject star : api.rows("stars")) {
                stars.add(StarApi.star(star, follows.contains(star.get("id"))));
            }
            List<JsonObject> supports = new ArrayList<>();
            for (JsonObject row : api.rows("supports")) {
                if (!"audit_notpass".equals(HomeApi.str(row, "status")) && supports.size() < SQUARE_SIZE) {
                    supports.add(HomeApi.view(api, row, call));
                }
            }
            JsonObject squares = new JsonObject();
            squares.add("starList", ApiServer.GSON.toJsonTree(stars));
            squares.add("supportList", ApiServer.GSON.toJsonTree(supports));
            return squares;
        });
        api.on("getLiveList", call -> ApiServer.page(api.rows("lives"), call.intParam("pageNo", 1), LIVE_PAGE_SIZE));
    }
}
