/*
 * Shows one member of the group member list with a role tag, avatar and nickname, and gives the
 * avatar a click action that depends on the viewer's own role. bind reads the viewer's membership
 * from a static field on the list activity. Viewers who are not managers send a friend request at
 * once. Managers get a two-item sheet that either sends a friend request or removes the member
 * from the group. The profile is fetched asynchronously and dropped if the row has since been
 * bound to another user. A successful removal is reported through the listener, and addFriend
 * opens a one-to-one chat once the request succeeds.
 */
package com.ralravo.picthink.business.im_live.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.im_live.activity.im.IMChatActivity;
import com.ralravo.picthink.business.im_live.activity.im.group.GroupMemberListActivity;
import com.ralravo.picthink.frame.base.adapter.BaseViewHolder;
import com.ralravo.picthink.frame.base.app.ToastUtils;
import com.ralravo.picthink.frame.image.ImageLoader;
import com.ralravo.picthink.frame.theme.GenderThemeHelper;
import com.ralravo.picthink.frame.theme.ThemeResources;
import com.ralravo.picthink.frame.widget.ActionSheetDialog;
import com.tencent.TIMAddFriendRequest;
import com.tencent.TIMConversationType;
import com.tencent.TIMFriendResult;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMGroupMemberResult;
import com.tencent.TIMGroupMemberRoleType;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberItemHolder extends BaseViewHolder<TIMGroupMemberInfo> {
    private final Context context;
    private final String groupId;
    private  final GroupMemberListActivity.OnMemberClickListener listener;

    /**
     * 1 when the current user is owner or admin, otherwise 0. Set in bind and read there to
     * choose the avatar click action.
     */
    private long selfIsManager = 0l;

    /** User of the member bound last. A profile answer for another user comes late and is dropped. */
    private String boundUser;

    TextView nickname;

    CircleImageView avatar;

    TextView level;

    public GroupMemberItemHolder(View view, Context context, String gId,GroupMemberListActivity.OnMemberClickListener listener) {
        super(view);
        this.context = context;
        groupId      = gId;
        this.listener = listener;
        nickname = view.findViewById(R.id.tv_nickname);
        avatar = view.findViewById(R.id.cir_avatar);
        level = view.findViewById(R.id.tv_level);
        // The tag starts hidden. bind sets its visibility again for every role.
        level.setVisibility(View.GONE);
    }

    @Override
    public void bind(final int position, final List<TIMGroupMemberInfo> data) {

        // The border color is reapplied on every bind, so it follows the current gender theme.
        avatar.setBorderColor(GenderThemeHelper.getPrimaryColor(context));

        // No check is made on data, so callers must pass a non-null list with a valid position.
        final TIMGroupMemberInfo tiGroupMemberInfo = data.get(position);
        boundUser = tiGroupMemberInfo.getUser();
        // An owner gets "群主" on a yellow corner background, and an admin gets "管理" on the accent
        // background. Any other role makes the tag INVISIBLE, which keeps its space in the layout,
        // unlike the GONE set in the constructor.
        if(TIMGroupMemberRoleType.Owner == tiGroupMemberInfo.getRole()){
            ThemeResources.setAddressYellowCornerBackground(context,level);
            level.setVisibility(View.VISIBLE);
            level.setText("群主");
        }else if(TIMGroupMemberRoleType.Admin == tiGroupMemberInfo.getRole()) {
            ThemeResources.setAddressAccentBackground(context, level);
            level.setText("管理");
            level.setVisibility(View.VISIBLE);
        }else {
            level.setVisibility(View.INVISIBLE);
        }

        // When the viewer's membership is still null, selfIsManager keeps whatever the previous
        // bind of this holder set. That value starts at 0, so the avatar sends a friend request at
        // once.
        if(GroupMemberListActivity.selfMemberInfo != null){
            if(GroupMemberListActivity.selfMemberInfo.getRole() == TIMGroupMemberRoleType.Admin ||
                    GroupMemberListActivity.selfMemberInfo.getRole() == TIMGroupMemberRoleType.Owner ){
                selfIsManager = 1l;
            }else {
                selfIsManager = 0l;
            }
        }

        //公开资料中获取的头像
        ArrayList<String> values = new ArrayList<>();
        values.add(tiGroupMemberInfo.getUser());
        TIMFriendshipManager.getInstance().getUsersProfile(values, new TIMValueCallBack<List<TIMUserProfile>>() {
            // Failures are ignored, leaving the avatar and nickname as they were.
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



        /**
         * 点击头像
         */
        if(selfIsManager == 0l){
            // For a viewer who is not a manager, a tap sends a friend request straight away.
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addFriend(tiGroupMemberInfo);
                }
            });
        }else{
            // For a manager, a tap opens a sheet whose indices match the labels passed below: 0
            // means "联系群员" (send a friend request) and 1 means "踢出群组" (remove from the group).
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActionSheetDialog.show(context, new ActionSheetDialog.OnActionSheetListener() {
                        @Override
                        public void onItemClick(int index) {

                            // The dialog is closed through a static call before either action
                            // starts, so it is gone even if the request later fails.
                            ActionSheetDialog.dismissDialog();

                            if (index == 0) {
                                //加好友
                                addFriend(tiGroupMemberInfo);
                            } else if (index == 1) {
                                //踢出群
                                List<String> userIds = new ArrayList<>();
                                // Only this one member is removed, with the fixed reason text
                                // "踢出群组".
                                userIds.add(tiGroupMemberInfo.getUser());
                                TIMGroupManager.getInstance().deleteGroupMemberWithReason(groupId, "踢出群组", userIds,
                                        new TIMValueCallBack<List<TIMGroupMemberResult>>() {
                                            @Override
                                            public void onError(int i, String s) {
                                                // A failed removal shows the SDK's message, and the
                                                // listener is not told.
                                                ToastUtils.show(s);
                                            }

                                            @Override
                                            public void onSuccess(List<TIMGroupMemberResult> timGroupMemberResults) {
                                                //回调到群成员列表中移除该成员（结果 1 为已移除）
                                                if (listener != null && timGroupMemberResults.get(0).getResult() == 1) {
                                                    // The position and member reported are the ones
                                                    // captured when this row was bound.
                                                    listener.onMemberRemoved(position, tiGroupMemberInfo);
                                                }
                                            }
                                        });
                            }


                        }

                    }, new String[]{"联系群员", "踢出群组"});
                }
            });
        }
    }

    /**
     * Sends one friend request for this member and opens a one-to-one chat only when it succeeds.
     * Errors are shown as a toast carrying the SDK's message.
     */
    void addFriend(final TIMGroupMemberInfo tiGroupMemberInfo){
        // The request carries only the member's identifier, with no remark or message.
        ArrayList<TIMAddFriendRequest> list = new ArrayList<>();
        TIMAddFriendRequest req = new TIMAddFriendRequest();
        req.setIdentifier(tiGroupMemberInfo.getUser());
        list.add(req);

        TIMFriendshipManager.getInstance().addFriend(list, new TIMValueCallBack<List<TIMFriendResult>>() {
            @Override
            public void onError(int i, String s) {
                ToastUtils.show(s);
            }

            @Override
            public void onSuccess(List<TIMFriendResult> timFriendResults) {
                // The chat is opened with the member's user id as a C2C conversation.
                IMChatActivity.start(context, tiGroupMemberInfo.getUser(), TIMConversationType.C2C);
            }
        });
    }

}
