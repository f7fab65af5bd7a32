/*
 * Lists group join requests, each of which can be refused from its row; agreeing is handled inside
 * the row holder. The list is fetched once when the view is built and appended to the adapter's
 * backing list. Holders report an accepted request through OnPendencyHandledListener. Either
 * outcome redraws just that row, so its buttons follow the new handled status.
 */
package com.ralravo.picthink.business.im_live.activity.im.group;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.im_live.viewholder.GroupPendencyHolder;
import com.ralravo.picthink.frame.base.activity.BaseActivity;
import com.ralravo.picthink.frame.base.adapter.BaseListAdapter;
import com.ralravo.picthink.frame.base.adapter.BaseViewHolder;
import com.ralravo.picthink.frame.base.app.ToastUtils;
import com.tencent.TIMCallBack;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupPendencyHandledStatus;
import com.tencent.TIMGroupPendencyItem;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 群通知：我管理的群的入群申请，同意或拒绝
 */
public class GroupNotificationActivity extends BaseActivity {
    /**
     * Filled once from the SDK and never cleared, since the view is built once per activity.
     */
    private final List<TIMGroupPendencyItem> pendencies = new ArrayList<>();
    private BaseListAdapter<TIMGroupPendencyItem> adapter;

    public interface OnPendencyHandledListener {
        /**
         * Reports a handled request back to the activity with its row position.
         */
        void onPendencyHandled(int position, TIMGroupPendencyItem item);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_im_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle("群通知");
        final OnPendencyHandledListener listener = new OnPendencyHandledListener() {
            @Override
            public void onPendencyHandled(int position, TIMGroupPendencyItem item) {
                // The toast text assumes the request was accepted; redrawing the row shows its new
                // status.
                ToastUtils.show("已同意");
                adapter.notifyItemChanged(position);
            }
        };
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseListAdapter<TIMGroupPendencyItem>(this, pendencies) {
            @Override
            protected BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
                return new GroupPendencyHolder(inflate(R.layout.item_group_pendency, parent), context, listener);
            }

            @Override
            public void onBindViewHolder(BaseViewHolder holder, final int position) {
                // The base bind runs first, then the refuse button is set up here for each row on
                // top of what the holder binds.
                super.onBindViewHolder(holder, position);
                final TIMGroupPendencyItem item = pendencies.get(position);
                View refuse = holder.itemView.findViewById(R.id.tv_refuse);
                // The refuse button shows only for requests not yet handled, so a refused or
                // accepted request loses it once its row is redrawn.
                refuse.setVisibility(item.getHandledStatus() == TIMGroupPendencyHandledStatus.NOT_HANDLED ? View.VISIBLE : View.GONE);
                refuse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The refusal is sent with an empty reason.
                        item.refuse("", new TIMCallBack() {
                            @Override
                            public void onError(int i, String s) {
                                ToastUtils.show(s);
                            }

                            @Override
                            public void onSuccess() {
                                ToastUtils.show("已拒绝");
                                // position is the one captured at bind time; no rows are ever
                                // removed, so it still points at the same request.
                                notifyItemChanged(position);
                            }
                        });
                    }
                });
            }
        };
        rvList.setAdapter(adapter);
        TIMGroupManager.getInstance().getGroupPendencyList(new TIMValueCallBack<List<TIMGroupPendencyItem>>() {
            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onSuccess(List<TIMGroupPendencyItem> list) {
                // Appended without clearing the list first.
                pendencies.addAll(list);
                adapter.notifyDataSetChanged();
            }
        });
    }
}
