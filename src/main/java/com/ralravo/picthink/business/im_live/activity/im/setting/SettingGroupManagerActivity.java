/*
 * Shows the administrators of one group, followed by one extra row for adding a new administrator.
 * load fetches all members and keeps only the Admin ones. It runs when the view is built, after a
 * role change succeeds, and after the add screen returns RESULT_OK for request code 114. A long
 * press on an admin row comes back through OnManagerLongClickListener, asks for confirmation, and
 * then demotes that member to Normal.
 */
package com.ralravo.picthink.business.im_live.activity.im.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.im_live.viewholder.AddManagerHolder;
import com.ralravo.picthink.business.im_live.viewholder.GroupManagerHolder;
import com.ralravo.picthink.frame.base.activity.BaseActivity;
import com.ralravo.picthink.frame.base.adapter.BaseListAdapter;
import com.ralravo.picthink.frame.base.adapter.BaseViewHolder;
import com.ralravo.picthink.frame.base.app.ToastUtils;
import com.ralravo.picthink.frame.widget.ConfirmDialog;
import com.tencent.TIMCallBack;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMGroupMemberRoleType;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 群管理员：管理员列表，末行添加管理员，长按取消管理员（群主）
 */
public class SettingGroupManagerActivity extends BaseActivity {
    /**
     * Admins only; the owner has its own role and is not listed.
     */
    private final List<TIMGroupMemberInfo> managers = new ArrayList<>();
    private String groupId;
    private BaseListAdapter<TIMGroupMemberInfo> adapter;

    public interface OnManagerLongClickListener {
        void onManagerLongClick(int position, TIMGroupMemberInfo memberInfo);
    }

    public static void start(Context context, String groupId) {
        context.startActivity(new Intent(context, SettingGroupManagerActivity.class).putExtra("groupId", groupId));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_im_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle("群管理员");
        groupId = getIntent().getStringExtra("groupId");
        // Handed to each admin row holder so that a long press comes back here with the member.
        final OnManagerLongClickListener listener = new OnManagerLongClickListener() {
            @Override
            public void onManagerLongClick(int position, final TIMGroupMemberInfo memberInfo) {
                ConfirmDialog.show(context, "提示", "确定取消其管理员身份吗？", new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(boolean confirm) {
                        // Only a confirmed dialog demotes; cancelling leaves the role unchanged.
                        if (confirm) setRole(memberInfo.getUser(), TIMGroupMemberRoleType.Normal);
                    }
                });
            }
        };
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseListAdapter<TIMGroupMemberInfo>(this, managers) {
            @Override
            public int getItemViewType(int position) {
                // Positions past the admins map to type 1, the single add row. With 2 admins the
                // count is 3: positions 0 and 1 are admin rows and position 2 is the add row.
                return position < managers.size() ? 0 : 1;
            }

            @Override
            public int getItemCount() {
                // One more than the admin count, so the add row shows even when the group has no
                // admins.
                return managers.size() + 1;
            }

            @Override
            protected BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
                // The add row gets the group id so its holder can act on this group.
                if (viewType == 1) return new AddManagerHolder(inflate(R.layout.item_add_manager, parent), context, groupId);
                return new GroupManagerHolder(inflate(R.layout.item_group_member, parent), context, groupId, listener);
            }
        };
        rvList.setAdapter(adapter);
        load();
    }

    private void load() {
        TIMGroupManager.getInstance().getGroupMembers(groupId, new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
            @Override
            public void onError(int i, String s) {
                ToastUtils.show(s);
            }

            @Override
            public void onSuccess(List<TIMGroupMemberInfo> list) {
                // Cleared and refilled in place because the adapter holds this list.
                managers.clear();
                for (TIMGroupMemberInfo info : list) {
                    if (info.getRole() == TIMGroupMemberRoleType.Admin) managers.add(info);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void setRole(String user, TIMGroupMemberRoleType role) {
        TIMGroupManager.getInstance().modifyGroupMemberInfoSetRole(groupId, user, role, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                // Every failure shows the owner-only text, whatever the error.
                ToastUtils.show("仅群主可设置管理员");
            }

            @Override
            public void onSuccess() {
                // Fetches again instead of editing the list, so the rows match the server after a
                // role change.
                load();
            }
        });
    }

    /**
     * 添加管理员（请求码114）返回后重新载入
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only for request code 114 with RESULT_OK, the result AddGroupManagerListActivity
        // sets after a successful promotion.
        if (requestCode == 114 && resultCode == RESULT_OK) load();
    }
}
