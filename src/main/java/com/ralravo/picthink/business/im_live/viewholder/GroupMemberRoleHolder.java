/*
 * Shows a user, known only by id, as an avatar, nickname and role tag within the group passed to
 * the constructor. bind records the id and starts two independent lookups. One is a profile
 * request for the avatar and nickname. The other is a group-member request for the user's role.
 * Either may finish first, and each checks the returned user against the last bound id, so answers
 * that arrive after the row is recycled are dropped. Failures of both lookups are ignored, leaving
 * the row as it was.
 */
package com.ralravo.picthink.business.im_live.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralravo.picthink.R;
import com.ralravo.picthink.frame.base.adapter.BaseViewHolder;
import com.ralravo.picthink.frame.image.ImageLoader;
import com.ralravo.picthink.frame.theme.ThemeResources;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMGroupMemberRoleType;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 群成员：头像、昵称与群角色标签
 */

public class GroupMemberRoleHolder extends BaseViewHolder<String> {

    private final Context context;
    private final String groupId;

    CircleImageView avatar;

    TextView nickname;

    TextView level;

    /** User bound last. A profile or role answer for another user comes late and is dropped. */
    private String boundUser;

    public GroupMemberRoleHolder(View view, Context context,String groupId) {
        super(view);
        this.context = context;
        this.groupId  = groupId;
        avatar = view.findViewById(R.id.cir_avatar);
        nickname = view.findViewById(R.id.tv_nickname);
        level = view.findViewById(R.id.tv_level);
    }

    @Override
    public void bind(int position, List<String> data) {
        String userId = data.get(position);
        // The id must be stored before either request starts, because both callbacks compare
        // against it.
        boundUser = userId;
        loadProfile(userId);
        loadMemberRole(userId);
    }

    /**
     * Asks for the member info of this one user in this holder's group.
     */
    void loadMemberRole(String userId){
        ArrayList<String> values = new ArrayList<>();
        values.add(userId);
        TIMGroupManager.getInstance().getGroupMembersInfo(groupId, values, new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess(List<TIMGroupMemberInfo> timGroupMemberInfos) {
                TIMGroupMemberInfo tiGroupMemberInfo = timGroupMemberInfos.get(0);
                if(!tiGroupMemberInfo.getUser().equals(boundUser)) return;
                // An owner gets "群主" on a yellow corner background, and an admin gets "管理" on the
                // accent background. Any other role hides the tag with GONE, which removes its
                // space in the layout.
                if(TIMGroupMemberRoleType.Owner == tiGroupMemberInfo.getRole()){
                    ThemeResources.setAddressYellowCornerBackground(context,level);
                    level.setVisibility(View.VISIBLE);
                    level.setText("群主");
                }else if(TIMGroupMemberRoleType.Admin == tiGroupMemberInfo.getRole()){
                    ThemeResources.setAddressAccentBackground(context,level);
                    level.setText("管理");
                    level.setVisibility(View.VISIBLE);
                }else {
                    level.setVisibility(View.GONE);
                }

            }
        });
    }


    /**
     * 加载用户资料
     */
    public void loadProfile(String userId){
        // Makes a single-user profile request. Only the first profile returned is used.
        ArrayList<String> values = new ArrayList<>();
        values.add(userId);
        TIMFriendshipManager.getInstance().getUsersProfile(values, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                TIMUserProfile tiUserProfile = timUserProfiles == null || timUserProfiles.isEmpty() ? null : timUserProfiles.get(0);
                if(tiUserProfile == null || !tiUserProfile.getIdentifier().equals(boundUser)) return;
                //更新用户信息
                ImageLoader.loadAvatar(context,tiUserProfile.getFaceUrl(),avatar);
                nickname.setText(tiUserProfile.getNickName());
            }
        });
    }
}
