/*
 * Binds the followed stars to rows built by MyAttentionStarViewHolder, each handed the shared
 * delete listener and the theme gender saved in UserManager.
 */
package com.ralravo.picthink.business.person.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.StarBean;
import com.ralravo.picthink.business.person.adapter.viewholder.MyAttentionStarViewHolder;
import com.ralravo.picthink.frame.account.UserManager;
import com.ralravo.picthink.frame.base.adapter.BaseListAdapter;
import com.ralravo.picthink.frame.base.adapter.BaseViewHolder;

import java.util.List;

/**
 * 我关注的明星：横向一排，每个可删除，删除图标随用户的性别主题
 */
public class MyAttentionAdapter extends BaseListAdapter<StarBean> {
    /**
     * Shared by every row, so one listener receives the delete taps of all stars.
     */
    private final MyAttentionStarViewHolder.OnStarDeleteListener listener;

    /**
     * userId is the signed-in user's, whose gender themes the delete icons.
     */
    public MyAttentionAdapter(Context context, List<StarBean> data, MyAttentionStarViewHolder.OnStarDeleteListener listener, String userId) {
        super(context, data);
        this.listener = listener;
    }

    @Override
    protected BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The gender is read from UserManager each time a holder is made, so holders made before a
        // theme change keep the old icon when recycled.
        return new MyAttentionStarViewHolder(inflate(R.layout.item_my_attention_star, parent), context, listener, UserManager.getGender());
    }
}
