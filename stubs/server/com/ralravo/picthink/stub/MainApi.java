package com.ralravo.picthink.stub;

import com.google.gson.JsonObject;

/**
 * The API stand-in's sign-in, the mall address and version info.
 */
class MainApi {

    static void register(final ApiServer api) {
        // Sign-in by phone number, or by user ID for a user without one; every seed user's code
        // is in their row. The reply is the user with their IM signature.
        api.on("login", call -> {
            String phone = call.param("phone");
            JsonObject user = phone == null || phone.isEmpty() ? null : api.find("users", "phoneNumber", phone);
            if (user == null) {
                user = api.find("users", "userId", phone);
            }
            if (user == null || !user.get("code").getAsString().equals(call.param("code"))) {
                throw new ApiServer.ApiError(1001, "手机号或验证码错误", null);
            }
            JsonObject reply = UserApi.profile(api, user);
            reply.add("userSig", user.get("imUserSig"));
            // The new-user reward (silver coins) is told once, with this reply.
            user.addProperty("getSauceCount", 0);
            return reply;
        });
        api.on("fetchCollectionList", call -> api.db.get("latestVersion"));
        api.on("fetchNewList", call -> {
            JsonObject mall = new JsonObject();
            mall.addProperty("b2cH5Url", api.url("page/mall"));
            return mall;
        });
    }
}
