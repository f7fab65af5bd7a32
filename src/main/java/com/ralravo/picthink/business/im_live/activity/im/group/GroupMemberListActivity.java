/*
 * Shows every member of one group with their role, reloading the list from the IM SDK on each
 * resume. Each fetch also finds the current user's own member record and keeps it in a static
 * field that the member rows read. When that user is the owner, a toolbar action opens
 * SettingGroupManagerActivity. Rows report a removed member through OnMemberClickListener, and the
 * list drops that entry locally without fetching again.
 */
package com.ralravo.picthink.business.im_live.activity.im.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.im_live.activity.im.setting.SettingGroupManagerActivity;
import com.ralravo.picthink.business.im_live.viewholder.GroupMemberItemHolder;
import com.ralravo.picthink.frame.base.activity.BaseActivity;
import com.ralravo.picthink.frame.base.adapter.BaseListAdapter;
import com.ralravo.picthink.frame.base.adapter.BaseViewHolder;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMGroupMemberRoleType;
import com.tencent.TIMManager;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 群成员：成员与角色；群主可进入管理员设置
 */
public class GroupMemberListActivity extends BaseActivity {
    /**
     * 当前用户在本群的成员信息，成员行据此决定点击头像的操作
     */
    public static TIMGroupMemberInfo selfMemberInfo;

    /**
     * Backing list for the adapter, replaced in place on each load.
     */
    private final List<TIMGroupMemberInfo> members = new ArrayList<>();
    private String groupId;
    private BaseListAdapter<TIMGroupMemberInfo> adapter;

    /**
     * Implemented here and handed to every row holder so that a row can take its member out of
     * this list.
     */
    public interface OnMemberClickListener {
        void onMemberRemoved(int position, TIMGroupMemberInfo memberInfo);
    }

    public static void start(Context context, String groupId) {
        context.startActivity(new Intent(context, GroupMemberListActivity.class).putExtra("groupId", groupId));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_im_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle("群成员");
        groupId = getIntent().getStringExtra("groupId");
        final OnMemberClickListener listener = new OnMemberClickListener() {
            @Override
            public void onMemberRemoved(int position, TIMGroupMemberInfo memberInfo) {
                // Removal matches the member object by equals, then redraws the whole list.
                members.remove(memberInfo);
                adapter.notifyDataSetChanged();
            }
        };
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseListAdapter<TIMGroupMemberInfo>(this, members) {
            @Override
            protected BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
                return new GroupMemberItemHolder(inflate(R.layout.item_group_member, parent), context, groupId, listener);
            }
        };
        rvList.setAdapter(adapter);
    }

    /**
     * 每次回到本页重新载入，角色的变化随之显示
     */
    @Override
    protected void onResume() {
        super.onResume();
        TIMGroupManager.getInstance().getGroupMembers(groupId, new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onSuccess(List<TIMGroupMemberInfo> list) {
                // Reset before the scan so a record from an earlier load or another group does not
                // linger when the user is not found.
                selfMemberInfo = null;
                for (TIMGroupMemberInfo info : list) {
                    // Matches each member's user id against the logged-in IM user.
                    if (info.getUser().equals(TIMManager.getInstance().getLoginUser())) selfMemberInfo = info;
                }
                // Only the owner gets the toolbar text; admins and ordinary members do not.
                if (selfMemberInfo != null && selfMemberInfo.getRole() == TIMGroupMemberRoleType.Owner) {
                    setToolbarRightText("管理员");
                }
                members.clear();
                members.addAll(list);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onRightClick(View v) {
        // Opens admin settings for this same group id.
        SettingGroupManagerActivity.start(this, groupId);
    }
}
