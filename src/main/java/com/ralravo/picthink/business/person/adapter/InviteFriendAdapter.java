/*
 * Lists the user's invitation records, one InviteFriendViewHolder per record on a single item
 * layout. The adapter adds nothing to BaseListAdapter but the holder choice.
 */
package com.ralravo.picthink.business.person.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.InviteFriend;
import com.ralravo.picthink.business.person.adapter.viewholder.InviteFriendViewHolder;
import com.ralravo.picthink.frame.base.adapter.BaseListAdapter;
import com.ralravo.picthink.frame.base.adapter.BaseViewHolder;

import java.util.List;

/**
 * 邀请记录
 */
public class InviteFriendAdapter extends BaseListAdapter<InviteFriend> {

    public InviteFriendAdapter(Context context, List<InviteFriend> items) {
        super(context, items);
    }

    @Override
    protected BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Every position gets this holder; the view type is not consulted.
        return new InviteFriendViewHolder(inflate(R.layout.item_invite_friend, parent), context);
    }
}
