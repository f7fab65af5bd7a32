/*
 * Shows every star as a row that can be followed or unfollowed. Each StarViewHolder gets the
 * shared attention listener and the user's gender.
 */
package com.ralravo.picthink.business.person.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.StarBean;
import com.ralravo.picthink.business.person.adapter.viewholder.StarViewHolder;
import com.ralravo.picthink.frame.account.UserManager;
import com.ralravo.picthink.frame.base.adapter.BaseListAdapter;
import com.ralravo.picthink.frame.base.adapter.BaseViewHolder;

import java.util.List;

/**
 * 全部明星：每行可关注或取消关注，按钮随用户的性别主题
 */
public class AllStarAdapter extends BaseListAdapter<StarBean> {
    private final StarViewHolder.StarAttentionListener listener;

    /**
     * userId is the signed-in user's, whose gender themes the rows.
     */
    public AllStarAdapter(Context context, List<StarBean> data, StarViewHolder.StarAttentionListener listener, String userId) {
        super(context, data);
        // The same listener instance is handed to every row.
        this.listener = listener;
    }

    @Override
    protected BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The gender is read from UserManager when each holder is created, so a recycled holder
        // keeps the gender it was built with.
        return new StarViewHolder(inflate(R.layout.item_all_star, parent), context, listener, UserManager.getGender());
    }
}
