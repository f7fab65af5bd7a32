/*
 * Base adapter for detail pages whose rows are WrapperBean items, with each row's type field
 * selecting its holder. Subclasses replace createItemViewHolder but reuse createCommentHolder.
 * Comments live in a nested list inside the comment row's CommentListViewHolder. The append, add,
 * update and remove methods therefore write to a local cache and, once that holder has been bound,
 * pass the same change on to it. Binding the comment row stores the holder and replays the cache
 * into it, which covers comments that arrive before the row is on screen.
 */
package com.ralravo.picthink.business.common.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.CommentParentBean;
import com.ralravo.picthink.business.biz.bean.WrapperBean;
import com.ralravo.picthink.business.common.adapter.viewholder.CommentListViewHolder;
import com.ralravo.picthink.business.common.adapter.viewholder.VoteHeadViewHolder;
import com.ralravo.picthink.business.common.adapter.viewholder.VoteOptionsViewHolder;
import com.ralravo.picthink.business.common.adapter.viewholder.comment.CommentViewHolder;
import com.ralravo.picthink.frame.base.adapter.BaseListAdapter;
import com.ralravo.picthink.frame.base.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 投票详情的各行：0 投票内容，1 选项，其余为评论列表。评论在评论行自己的列表里，这里的评论方法
 * 按那个列表的位置操作；同时留一份，评论行之后才绑定时也能显示出来。
 */
public class WrapperAdapter extends BaseListAdapter<WrapperBean> {
    /**
     * Given to each comment list holder so that comment actions reach the page.
     */
    protected final CommentViewHolder.CommentActionListener listener;
    /**
     * Cache of comments with the newest additions first; the positions passed to updateItem and
     * removeItem index into it.
     */
    private final List<CommentParentBean> comments = new ArrayList<>();
    /**
     * The last bound comment row holder. It is null until that row is first bound, and until then
     * changes go only to the cache.
     */
    private CommentListViewHolder commentHolder;

    public WrapperAdapter(Context context, List<WrapperBean> data, CommentViewHolder.CommentActionListener listener) {
        super(context, data);
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The row type comes straight from the data; for example, a WrapperBean with type 1 gets
        // the options holder.
        return getData().get(position).type;
    }

    @Override
    protected BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new VoteHeadViewHolder(inflate(R.layout.item_vote_head, parent), context);
        } else if (viewType == 1) {
            return new VoteOptionsViewHolder(inflate(R.layout.item_vote_options, parent), context);
        }
        return createCommentHolder(parent);
    }

    protected BaseViewHolder createCommentHolder(ViewGroup parent) {
        return new CommentListViewHolder(inflate(R.layout.item_comment_list, parent), context, listener);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof CommentListViewHolder) {
            commentHolder = (CommentListViewHolder) holder;
            // Replays the cache from position 0, so a newly bound comment row shows comments
            // delivered while it was off screen.
            commentHolder.appendComments(0, comments);
        }
    }

    /**
     * 追加一页评论，已有的跳过
     */
    public void appendList(int position, List<CommentParentBean> list) {
        for (CommentParentBean bean : list) {
            // contains uses the bean's equals, so duplicates are detected only as strictly as
            // CommentParentBean defines equality.
            if (!comments.contains(bean)) {
                comments.add(bean);
            }
        }
        if (commentHolder != null) {
            commentHolder.appendComments(position, list);
        }
    }

    /**
     * 新发表的评论放在最上面
     */
    public void addItem(int position, CommentParentBean bean) {
        // Goes in at index 0 of the cache whatever position is passed; the position is used only
        // by the holder.
        comments.add(0, bean);
        if (commentHolder != null) {
            commentHolder.insertComment(position, bean);
        }
    }

    public void updateItem(int position, CommentParentBean bean) {
        // set throws IndexOutOfBoundsException when position is outside the cache.
        comments.set(position, bean);
        if (commentHolder != null) {
            commentHolder.replaceComment(position, bean);
        }
    }

    public void removeItem(int position) {
        // remove(int) removes by index; on an empty cache, removeItem(0) throws
        // IndexOutOfBoundsException.
        comments.remove(position);
        if (commentHolder != null) {
            commentHolder.removeComment(position);
        }
    }
}
