/*
 * Supplies CommentViewHolder rows for a list of CommentParentBean and passes one
 * CommentActionListener to every row.
 */
package com.ralravo.picthink.business.common.adapter.viewholder.list;

import android.content.Context;
import android.view.ViewGroup;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.CommentParentBean;
import com.ralravo.picthink.business.common.adapter.viewholder.comment.CommentViewHolder;
import com.ralravo.picthink.frame.base.adapter.BaseListAdapter;
import com.ralravo.picthink.frame.base.adapter.BaseViewHolder;

import java.util.List;

public class CommentListAdapter extends BaseListAdapter<CommentParentBean> {

    private final CommentViewHolder.CommentActionListener listener;

    public CommentListAdapter(Context context, List<CommentParentBean> dataList, CommentViewHolder.CommentActionListener listener) {
        super(context, dataList);
        this.listener = listener;
    }

    @Override
    protected BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder, inflated from item_comment, with the context field
        // inherited from BaseListAdapter.
        return new CommentViewHolder(inflate(R.layout.item_comment, parent),context,listener);
    }
}
