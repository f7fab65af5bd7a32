/*
 * Maps the row types of a support campaign detail page to holders, reusing WrapperAdapter for row
 * type lookup and comment handling. Types 0 to 3 give the countdown, progress, post and rank
 * holders, each built with the shared context. Any other type becomes the comment list holder.
 */
package com.ralravo.picthink.business.common.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.WrapperBean;
import com.ralravo.picthink.business.common.adapter.viewholder.CountDownViewHolder;
import com.ralravo.picthink.business.common.adapter.viewholder.PostViewHolder;
import com.ralravo.picthink.business.common.adapter.viewholder.SupportProgressViewHolder;
import com.ralravo.picthink.business.common.adapter.viewholder.SupportRankViewHolder;
import com.ralravo.picthink.business.common.adapter.viewholder.comment.CommentViewHolder;
import com.ralravo.picthink.frame.base.adapter.BaseViewHolder;

import java.util.List;

/**
 * 应援详情的各行：0 封面与倒计时，1 进度，2 发起人与正文，3 应援榜，其余为评论列表
 */
public class SupportDetailAdapter extends WrapperAdapter {

    public SupportDetailAdapter(Context context, List<WrapperBean> data, CommentViewHolder.CommentActionListener listener) {
        super(context, data, listener);
    }

    @Override
    protected BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new CountDownViewHolder(inflate(R.layout.item_support_count_down, parent), context);
            case 1:
                return new SupportProgressViewHolder(inflate(R.layout.item_support_progress, parent), context);
            case 2:
                return new PostViewHolder(inflate(R.layout.item_support_post, parent), context);
            case 3:
                return new SupportRankViewHolder(inflate(R.layout.item_support_rank, parent), context);
            default:
                // Using createCommentHolder keeps this the CommentListViewHolder type that
                // WrapperAdapter.onBindViewHolder looks for and keeps for comment updates.
                return createCommentHolder(parent);
        }
    }
}
