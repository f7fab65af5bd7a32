/* Stand-in for the Tencent IM SDK (com.tencent), which no package registry serves. */
package com.tencent;

import java.util.LinkedHashMap;
import java.util.Map;

/** A group and, in join order, its members. */
public class TIMGroupDetailInfo {
    private final String groupId;
    private final String groupName;
    final Map<String, TIMGroupMemberInfo> members = new LinkedHashMap<>();

    TIMGroupDetailInfo(String groupId, String groupName) {
        this.groupId = groupId;
        this.groupName = groupName;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public long getMemberNum() {
        return members.size();
    }
}
