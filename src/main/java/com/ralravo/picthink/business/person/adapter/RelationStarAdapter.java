/*
 * Binds related-star tags to rows of one kind built by RelationStarViewHolder; no listener is
 * passed, so the adapter adds no click handling of its own.
 */
package com.ralravo.picthink.business.person.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.RelationStarBean;
import com.ralravo.picthink.business.person.adapter.viewholder.RelationStarViewHolder;
import com.ralravo.picthink.frame.base.adapter.BaseListAdapter;
import com.ralravo.picthink.frame.base.adapter.BaseViewHolder;

import java.util.List;

/**
 * 关联明星标签
 */
public class RelationStarAdapter extends BaseListAdapter<RelationStarBean> {

    public RelationStarAdapter(Context context, List<RelationStarBean> data) {
        super(context, data);
    }

    @Override
    protected BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; every row inflates item_relation_star.
        return new RelationStarViewHolder(inflate(R.layout.item_relation_star, parent), context);
    }
}
