/*
 * Lists the ordinary members of one group and promotes the tapped one to administrator. The group
 * id comes from the "groupId" intent extra. Members are fetched once when the view is built, and
 * only those with the Normal role are kept, as user ids. A successful promotion sets RESULT_OK and
 * closes the screen so the opener can reload its admin list.
 */
package com.ralravo.picthink.business.im_live.activity.im.group;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.im_live.viewholder.GroupMemberRoleHolder;
import com.ralravo.picthink.frame.base.activity.BaseActivity;
import com.ralravo.picthink.frame.base.adapter.BaseListAdapter;
import com.ralravo.picthink.frame.base.adapter.BaseViewHolder;
import com.ralravo.picthink.frame.base.app.ToastUtils;
import com.tencent.TIMCallBack;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMGroupMemberRoleType;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加管理员：点选一名普通成员设为管理员
 */
public class AddGroupManagerListActivity extends BaseActivity {
    /**
     * User ids of Normal members only; the owner and existing admins are left out, so neither can
     * be picked here.
     */
    private final List<String> userIds = new ArrayList<>();
    private String groupId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_im_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle("添加管理员");
        groupId = getIntent().getStringExtra("groupId");
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        final BaseListAdapter<String> adapter = new BaseListAdapter<String>(this, userIds) {
            @Override
            protected BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
                final GroupMemberRoleHolder holder = new GroupMemberRoleHolder(inflate(R.layout.item_group_member, parent), context, groupId);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read at click time through getAdapterPosition, so it
                        // matches the row as currently bound, not the row the holder was first
                        // made for.
                        addManager(userIds.get(holder.getAdapterPosition()));
                    }
                });
                return holder;
            }
        };
        rvList.setAdapter(adapter);
        TIMGroupManager.getInstance().getGroupMembers(groupId, new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onSuccess(List<TIMGroupMemberInfo> list) {
                for (TIMGroupMemberInfo info : list) {
                    // Members with any role other than Normal are skipped.
                    if (info.getRole() == TIMGroupMemberRoleType.Normal) userIds.add(info.getUser());
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void addManager(String user) {
        TIMGroupManager.getInstance().modifyGroupMemberInfoSetRole(groupId, user, TIMGroupMemberRoleType.Admin, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                // Every failure shows the owner-only message, whatever the error code.
                ToastUtils.show("仅群主可设置管理员");
            }

            @Override
            public void onSuccess() {
                // RESULT_OK tells the opener that the group now has a new admin.
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
