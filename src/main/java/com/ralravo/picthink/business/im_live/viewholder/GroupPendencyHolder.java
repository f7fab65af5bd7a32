/*
 * Shows one group join request, either applied for or by invitation, with the requester's avatar
 * and nickname, the group name and the request message, and lets the user accept it. bind stores
 * the item, requests the requester's profile, and creates a presenter that fetches the group
 * details. The presenter reports back through showGroupDetailInfo, since this holder is its
 * PendencyView. Both answers are checked against the stored item, so late results for an earlier
 * item are dropped. Accepting marks the icon selected and reports the bound position and item to
 * the listener.
 */
package com.ralravo.picthink.business.im_live.viewholder;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.im_live.activity.im.group.GroupNotificationActivity;
import com.ralravo.picthink.frame.base.adapter.BaseViewHolder;
import com.ralravo.picthink.frame.base.app.ToastUtils;
import com.ralravo.picthink.frame.image.ImageLoader;
import com.ralravo.picthink.frame.theme.ThemeResources;
import com.ralravo.picthink.live_im.im.frame.presenter.presentation.presenter.GroupPendencyPresenter;
import com.ralravo.picthink.live_im.im.frame.presenter.presentation.viewfeatures.PendencyView;
import com.tencent.TIMCallBack;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMGroupDetailInfo;
import com.tencent.TIMGroupPendencyGetType;
import com.tencent.TIMGroupPendencyHandledStatus;
import com.tencent.TIMGroupPendencyItem;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 群通知
 */
public class GroupPendencyHolder extends BaseViewHolder<TIMGroupPendencyItem> implements PendencyView {
    private static final String TAG = GroupPendencyHolder.class.getSimpleName();
    private final Context context;
    private final GroupNotificationActivity.OnPendencyHandledListener listener;

    /**
     * Item from the most recent bind. The agree click and showGroupDetailInfo read this field when
     * they run, so both act on whatever was bound last; a profile or group answer for another item's
     * user or group is dropped.
     */
    private TIMGroupPendencyItem pendency;

    CircleImageView avatar;

    TextView nickname;

    TextView joinGroupText;

    TextView applyReason;

    ImageView agreeIcon;


    public GroupPendencyHolder(View view, Context context, GroupNotificationActivity.OnPendencyHandledListener listener){
        super(view);
        this.context = context;
        this.listener = listener;
        avatar = view.findViewById(R.id.cir_avatar);
        nickname = view.findViewById(R.id.tv_nickname);
        joinGroupText = view.findViewById(R.id.tv_join_group);
        applyReason = view.findViewById(R.id.tv_apply_reason);
        agreeIcon = view.findViewById(R.id.iv_agree);
    }

    @Override
    public void bind(final int position, List<TIMGroupPendencyItem> data) {

        // The agree icon's selector background is reapplied on every bind, so it follows the
        // current theme.
        ThemeResources.setAgreeSelectorBackground(context,agreeIcon);
        this.pendency = data.get(position);

        ArrayList<String> userIds = new ArrayList<>();
        ArrayList<String> groupIds = new ArrayList<>();
        // Each list holds a single entry, the requesting user or the target group of this item.
        userIds.add(data.get(position).getFromUser());
        groupIds.add(data.get(position).getGroupId());

        loadUserProfiles(userIds);

        // A new presenter is created on every bind. Its group result arrives later in
        // showGroupDetailInfo.
        new GroupPendencyPresenter(this, groupIds,false).getGroupDetailInfo();

        applyReason.setText(pendency.getRequestMsg());

        // Any status other than NOT_HANDLED shows the icon as selected.
        TIMGroupPendencyHandledStatus handledStatus = pendency.getHandledStatus();

        //选择是否 同意
        agreeIcon.setSelected(handledStatus != TIMGroupPendencyHandledStatus.NOT_HANDLED);
        agreeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The accept call uses whichever item is stored when the tap happens.
                pendency.accept("", new TIMCallBack() {
                    @Override
                    public void onError(int i, String s) {
                        ToastUtils.show(s);
                    }

                    @Override
                    public void onSuccess() {
                        // The icon is marked only after the accept succeeds. On failure the SDK's
                        // message is shown and the listener is not called.
                        agreeIcon.setSelected(true);
                        // The position reported is the one captured by this bind.
                        if(listener != null) listener.onPendencyHandled(position,pendency);
                    }
                });
            }
        });
    }

    /**
     * 获取最新用户信息
     */
    private void loadUserProfiles(List<String> list){
        TIMFriendshipManager.getInstance().getUsersProfile(list, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int i, String s) {
                // A failed profile lookup is only logged, leaving the avatar and nickname
                // unchanged.
                Log.e(TAG, "getUsersProfile failed: " + i + " " + s);
            }

            @Override
            public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                TIMUserProfile tiUserProfile = timUserProfiles == null || timUserProfiles.isEmpty() ? null : timUserProfiles.get(0);
                // The profile is compared with the requester of the item stored at answer time,
                // not the one this request was made for.
                if(tiUserProfile == null || !tiUserProfile.getIdentifier().equals(pendency.getFromUser())) return;
                //更新用户信息
                ImageLoader.loadAvatar(context,tiUserProfile.getFaceUrl(),avatar);
                nickname.setText(tiUserProfile.getNickName());
                Log.e(TAG, "getUsersProfile succ");
                // Every returned profile is logged at error level after the row is updated.
                for (TIMUserProfile profile : timUserProfiles) {
                    Log.e(TAG, "identifier: " + profile.getIdentifier() + " nickName: " + profile.getNickName()
                            + " remark: " + profile.getRemark());
                }
            }
        });
    }

    @Override
    public void showGroupDetailInfo(List<TIMGroupDetailInfo> data) {

        // Only the first detail is read, matching the one-group request made in bind.
        TIMGroupDetailInfo tiGroupDetailInfo = data.get(0);
        if(!tiGroupDetailInfo.getGroupId().equals(pendency.getGroupId())) return;

        TIMGroupPendencyGetType pendencyType = pendency.getPendencyType();
        // For a self-application, or an item that is both applied and invited, the text reads
        // "请加入群 " plus the name, so a group named "Team" gives "请加入群 Team". An invitation by
        // someone else gives "被邀请加入Team". Any other type leaves the earlier text.
        if(pendencyType == TIMGroupPendencyGetType.APPLY_BY_SELF ||
                pendencyType == TIMGroupPendencyGetType.BOTH_SELFAPPLY_AND_INVITED){
            joinGroupText.setText("请加入群 " + tiGroupDetailInfo.getGroupName());
        }else if(pendencyType == TIMGroupPendencyGetType.INVITED_BY_OTHER){
            joinGroupText.setText("被邀请加入" + tiGroupDetailInfo.getGroupName());
        }

    }
}
