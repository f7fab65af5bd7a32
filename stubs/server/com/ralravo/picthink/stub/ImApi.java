package com.ralravo.picthink.stub;

import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

/**
 * The API stand-in's system messages of the IM screens.
 */
class ImApi {

    static void register(final ApiServer api) {
        api.on("getSystemMessageList", call -> {
            api.viewer(call);
            List<JsonObject> list = api.rows("systemMessages");
            list.sort(Comparator.comparingLong((JsonObject m) -> m.get("createTime").getAsLong()).reversed());
            return list;
        });
        api.on("getSystemMessageDetail", call -> {
            JsonObject message = api.find("systemMessages", "id", call.param("id"));
            if (message == null) {
                throw new ApiServer.ApiError(404, "消息不存在", null);
            }
            return message;
        });
    }
}
