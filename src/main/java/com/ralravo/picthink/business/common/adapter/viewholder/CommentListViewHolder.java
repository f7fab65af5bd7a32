/*
 * Hosts a nested vertical list of comments inside one outer list item and changes it by editing
 * the list that the adapter's getData returns. bind creates the adapter only once, with an empty
 * list, so comments arrive later through appendComments, replaceComment, insertComment and
 * removeComment. Each of those edits redraws the whole nested list with notifyDataSetChanged. bind
 * must run before any of them, because they use adapter without a null check.
 */
package com.ralravo.picthink.business.common.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.CommentParentBean;
import com.ralravo.picthink.business.common.adapter.viewholder.list.CommentListAdapter;
import com.ralravo.picthink.business.common.adapter.viewholder.comment.CommentViewHolder;
import com.ralravo.picthink.frame.base.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CommentListViewHolder extends BaseViewHolder<CommentParentBean> {

    RecyclerView commentList;

    private CommentListAdapter adapter;
    private final Context context;
    private final CommentViewHolder.CommentActionListener listener;

    public CommentListViewHolder(View itemView, Context context, CommentViewHolder.CommentActionListener listener) {
        super(itemView);
        this.context = context;
        this.listener = listener;
        commentList = itemView.findViewById(R.id.rv_comment);
    }

    @Override
    public void bind(int position, List<CommentParentBean> list) {
        commentList.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is built on the first bind only, so a later bind keeps the comments already
        // added; the position and list arguments are not used.
        if (adapter == null) {
            adapter = new CommentListAdapter(context, new ArrayList<CommentParentBean>(), listener);
            commentList.setLayoutManager(new LinearLayoutManager(context));
            commentList.setAdapter(adapter);
        }
    }

    /**
     * Adds only beans that contains (and so the bean's equals) does not find in the adapter's
     * list. A null or empty list changes nothing and skips the redraw.
     */
    public void appendComments(int position, List<CommentParentBean> list) {
        if(list != null && list.size() > 0){
            for (CommentParentBean bean : list){
                if(!adapter.getData().contains(bean)){
                    adapter.getData().add(bean);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * position must be a valid index in the adapter's list, or set throws.
     */
    public void replaceComment(int position, CommentParentBean bean){
        adapter.getData().set(position, bean);
        adapter.notifyDataSetChanged();
    }

    /**
     * The new comment always goes to the top, at index 0; position is not used.
     */
    public void insertComment(int position, CommentParentBean bean){
        adapter.getData().add(0, bean);
        adapter.notifyDataSetChanged();
    }

    public void removeComment(int position){
        adapter.getData().remove(position);
        adapter.notifyDataSetChanged();
    }

}
