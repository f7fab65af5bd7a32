package com.ralravo.picthink.stub;

import com.google.gson.JsonObject;

/**
 * The API stand-in's users: profiles, the level that may publish and the followed stars by sex.
 */
class UserApi {

    /**
     * A user as the app sees them: the row without the server's own fields, with their fans and
     * follows (stars and users) counted from the follow lists.
     */
    static JsonObject profile(ApiServer api, JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("code");
        copy.remove("imUserSig");
        copy.remove("followStarIds");
        copy.addProperty("fans", fans(api, user));
        copy.addProperty("follow", user.getAsJsonArray("followStarIds").size() + PersonApi.followed(user).size());
        return copy;
    }

    /** How many users follow the user. */
    static int fans(ApiServer api, JsonObject user) {
        int fans = 0;
        for (JsonObject other : api.rows("users")) {
            if (PersonApi.followed(other).contains(user.get("userId"))) {
                fans++;
            }
        }
        return fans;
    }

    static void register(final ApiServer api) {
        api.on("fetchUserInfo", call -> {
            JsonObject user = api.find("users", "userId", call.param("op"));
            if (user == null) {
                throw new ApiServer.ApiError(404, "用户不存在", null);
            }
            return profile(api, user);
        });
        api.on("fetchInfoLevel", call -> api.db.getAsJsonObject("config").get("publishLevel").getAsInt());
        api.on("fetchFollowCountBySex", call -> {
            JsonObject counts = new JsonObject();
            int men = 0;
            int women = 0;
            JsonObject user = api.viewer(call);
            for (JsonObject star : api.rows("stars")) {
                if (user.getAsJsonArray("followStarIds").contains(star.get("id"))) {
                    if ("men".equals(star.get("sex").getAsString())) {
                        men++;
                    } else {
                        women++;
                    }
                }
            }
            counts.addProperty("men", men);
            counts.addProperty("women", women);
            return counts;
        });
    }
}
