/*
 * Lists the stars a user follows, taken from the user's home data. Every row is a
 * FollowStarViewHolder on the same item layout, with no row types and no listener.
 */
package com.ralravo.picthink.business.person.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.UserHomeBean;
import com.ralravo.picthink.business.person.adapter.viewholder.FollowStarViewHolder;
import com.ralravo.picthink.frame.base.adapter.BaseListAdapter;
import com.ralravo.picthink.frame.base.adapter.BaseViewHolder;

import java.util.List;

/**
 * The stars a user follows, on the user's home.
 */
public class FollowStarAdapter extends BaseListAdapter<UserHomeBean.FollowStarList> {

    public FollowStarAdapter(Context context, List<UserHomeBean.FollowStarList> data) {
        super(context, data);
    }

    @Override
    protected BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Every position gets this holder, whatever its view type.
        return new FollowStarViewHolder(inflate(R.layout.item_follow_star, parent), context);
    }
}
