/*
 * Shows one group manager as an avatar and nickname, and reports long presses to a listener the
 * caller supplies. bind first draws a placeholder avatar. It then returns early on an empty list,
 * or else wires the long press and asks the IM friendship service for the member's profile by user
 * id. The user bound last is kept in a field, so a profile answer that arrives after the row was
 * bound to someone else is dropped. A failed lookup shows the SDK's message as a toast.
 */
package com.ralravo.picthink.business.im_live.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.im_live.activity.im.setting.SettingGroupManagerActivity;
import com.ralravo.picthink.frame.config.AppConfig;
import com.ralravo.picthink.frame.base.app.ToastUtils;
import com.ralravo.picthink.frame.base.adapter.BaseViewHolder;
import com.ralravo.picthink.frame.image.ImageLoader;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 群组管理
 */
public class GroupManagerHolder extends BaseViewHolder<TIMGroupMemberInfo> {
    private final Context context;
    private final String groupId;
    private  SettingGroupManagerActivity.OnManagerLongClickListener listener;

    CircleImageView avatar;

    TextView nickname;

    LinearLayout rootLayout;

    /** User of the manager bound last. A profile answer for another user comes late and is dropped. */
    private String boundUser;

    public GroupManagerHolder(View view, Context context,String gId,SettingGroupManagerActivity.OnManagerLongClickListener listener){
        super(view);
        this.context = context;
        groupId = gId;
        this.listener = listener;
        avatar = view.findViewById(R.id.cir_avatar);
        nickname = view.findViewById(R.id.tv_nickname);
        rootLayout = view.findViewById(R.id.ll_root);
    }

    @Override
    public void bind(final int position, List<TIMGroupMemberInfo> data) {

        // The placeholder cycles through six default avatars by position. For example, position 8
        // gives index 2. It is drawn before the data check, so even an empty bind replaces the
        // avatar left by an earlier bind.
        ImageLoader.loadAvatar(context, AppConfig.DEFAULT_AVATARS[position % 6],avatar);

        // On a null or empty list, the method returns before any listener is set or any lookup is
        // made.
        if(data == null || data.size() == 0) return;

        final TIMGroupMemberInfo tiGroupMemberInfo = data.get(position);

        // Returning true consumes the long press. With no listener the method returns false, so
        // the view treats the press as unhandled.
        rootLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if(listener != null){
                    listener.onManagerLongClick(position,tiGroupMemberInfo);
                    return true;
                }
                return false;
            }
        });

        String userId = tiGroupMemberInfo.getUser();
        // The field is set before the request starts, so the callback compares the answer against
        // the most recent bind.
        boundUser = userId;
        List<String> ids = new ArrayList<>();
        ids.add(userId);

        // One request is made per bind, for a list holding just this member's id, so only the
        // first profile returned is used.
        TIMFriendshipManager.getInstance().getUsersProfile(ids, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int i, String s) {
                ToastUtils.show(s);
            }

            @Override
            public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                // An empty result, a null profile or one for a user bound earlier leaves the
                // placeholder avatar and the current nickname in place.
                if(timUserProfiles == null || timUserProfiles.size() == 0) return;

                TIMUserProfile tiUserProfile = timUserProfiles.get(0);
                if(tiUserProfile != null && tiUserProfile.getIdentifier().equals(boundUser)) {
                    //更新用户信息
                    ImageLoader.loadAvatar(context, tiUserProfile.getFaceUrl(), avatar);
                    nickname.setText(tiUserProfile.getNickName());
                }
            }
        });

    }

}
