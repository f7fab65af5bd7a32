/*
 * Builds the rows of a news or picture detail page on top of WrapperAdapter, which supplies the
 * row type lookup and comment handling. Type 0 gets the title and author holder. Type 1 gets the
 * content holder, which also receives the picture click listener. Every other type falls through
 * to the shared comment list holder.
 */
package com.ralravo.picthink.business.common.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.WrapperBean;
import com.ralravo.picthink.business.common.activity.ImagesDetailActivity;
import com.ralravo.picthink.business.common.adapter.viewholder.InfoContentViewHolder;
import com.ralravo.picthink.business.common.adapter.viewholder.InfoHeadViewHolder;
import com.ralravo.picthink.business.common.adapter.viewholder.comment.CommentViewHolder;
import com.ralravo.picthink.frame.base.adapter.BaseViewHolder;

import java.util.List;

/**
 * 资讯/图片详情的各行：0 标题与作者，1 正文或图片，其余为评论列表
 */
public class InfoDetailAdapter extends WrapperAdapter {
    /**
     * Handed to InfoContentViewHolder so that tapping a picture in the grid reaches the caller.
     */
    private final ImagesDetailActivity.OnPicClickListener picClickListener;

    public InfoDetailAdapter(Context context, List<WrapperBean> data, CommentViewHolder.CommentActionListener listener,
                             ImagesDetailActivity.OnPicClickListener picClickListener) {
        super(context, data, listener);
        this.picClickListener = picClickListener;
    }

    @Override
    protected BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new InfoHeadViewHolder(inflate(R.layout.item_info_head, parent), context);
        } else if (viewType == 1) {
            return new InfoContentViewHolder(inflate(R.layout.item_info_content, parent), context, picClickListener);
        }
        // Any type other than 0 or 1 uses the base class's comment list holder. WrapperAdapter
        // recognises that holder on bind and keeps it for later comment changes.
        return createCommentHolder(parent);
    }
}
