package com.ralravo.picthink.stub;

import com.google.gson.JsonObject;
import com.tencent.TIMConversationType;
import com.tencent.TIMGroupMemberRoleType;
import com.tencent.TIMGroupPendencyGetType;
import com.tencent.TIMStandIn;

/**
 * The IM service's start state (the server's part): the seed users; the first fan group of
 * star 1, owned by station master 10001, with the star's account and 10002 as members; a join request
 * of 10003 to it; a chat between 10001 and 10002 and a group message, unread for 10001.
 */
public class ImSeed {
    /** The group's id, from the star's seed row. */
    public static String group;

    /** Resets the IM stand-in to this state; returns api for chaining. */
    public static ApiServer seed(ApiServer api) {
        TIMStandIn.reset();
        for (JsonObject user : api.rows("users")) {
            TIMStandIn.addUser(user.get("userId").getAsString(), user.get("nickname").getAsString(), user.get("headUrl").getAsString());
        }
        JsonObject star = api.find("stars", "id", 1);
        TIMStandIn.addUser("star1", star.get("nickname").getAsString(), star.get("headUrl").getAsString());
        JsonObject first = star.getAsJsonArray("imGroups").get(0).getAsJsonObject();
        group = first.get("groupId").getAsString();
        TIMStandIn.addGroup(group, first.get("groupName").getAsString(), "10001", "star1", "10002");
        TIMStandIn.addMember(group, "star1", TIMGroupMemberRoleType.Admin);
        TIMStandIn.addPendency(group, "10003", "我是星河的老粉，求通过~", TIMGroupPendencyGetType.APPLY_BY_SELF);
        TIMStandIn.pushMessage("10001", TIMConversationType.C2C, "10002", "在吗？");
        TIMStandIn.pushMessage("10002", TIMConversationType.C2C, "10001", "周末的应援活动你去吗？");
        TIMStandIn.pushMessage("star1", TIMConversationType.Group, group, "欢迎大家加入粉丝群！");
        return api;
    }
}
