/*
 * Lists followed entries with one row kind per adapter, fixed by type at construction. Both row
 * kinds inflate the same item layout.
 */
package com.ralravo.picthink.business.person.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.person.adapter.viewholder.MyAttentionStationMasterViewHolder;
import com.ralravo.picthink.business.person.adapter.viewholder.StarFollowViewHolder;
import com.ralravo.picthink.frame.base.adapter.BaseViewHolder;

import java.util.List;

/**
 * Followed stars (type 0, StarBean rows) or followed users (other types, AttentionUserBean rows).
 */
public class AttentionAdapter<T> extends PersonListAdapter<T> {
    private final int type;

    public AttentionAdapter(Context context, List<T> data, int type) {
        super(context, data);
        this.type = type;
    }

    /**
     * MyFansActivity calls this after every page reply or error; it passes through to
     * PersonListAdapter's finishLoading.
     */
    public void onLoadFinished() {
        finishLoading();
    }

    @Override
    protected BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Type 0 gets star rows; every other value, such as MyFansActivity's 2, gets the user row.
        if (type == 0) {
            return new StarFollowViewHolder(inflate(R.layout.item_attention, parent), context);
        }
        return new MyAttentionStationMasterViewHolder(inflate(R.layout.item_attention, parent), context);
    }
}
