/*
 * Shows collected articles, supports and image posts mixed in one list, choosing each row's holder
 * from the item's own type. Support rows are bound with just that item's data. Article and image
 * rows use the base binding and have their more button hidden.
 */
package com.ralravo.picthink.business.person.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.MyCollectionBean;
import com.ralravo.picthink.business.common.listener.ItemActionListener;
import com.ralravo.picthink.business.person.adapter.viewholder.ArticleInfoViewHolder;
import com.ralravo.picthink.business.person.adapter.viewholder.PictureInfoViewHolder;
import com.ralravo.picthink.business.person.adapter.viewholder.SupportViewHolder;
import com.ralravo.picthink.business.person.fragment.MyCollectionFragment;
import com.ralravo.picthink.frame.base.adapter.BaseViewHolder;

import java.util.Collections;
import java.util.List;

/**
 * The user's collections: articles (row type 0), supports (1) and image posts (2).
 */
public class CollectionAdapter extends PersonListAdapter<MyCollectionBean> {
    private final ItemActionListener itemListener;

    public CollectionAdapter(Context context, List<MyCollectionBean> data, int type, MyCollectionFragment.CollectionListener listener, ItemActionListener itemListener) {
        super(context, data);
        this.itemListener = itemListener;
    }

    @Override
    protected int getRowType(int position) {
        // The row kind comes from each item, so one list can mix kinds.
        return getData().get(position).type;
    }

    @Override
    protected BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Type 1 is a support, 2 an image post, and any other value, 0 included, an article.
        if (viewType == 1) {
            return new SupportViewHolder(inflate(R.layout.item_my_support, parent), context);
        }
        View view = inflate(viewType == 2 ? R.layout.item_my_publish_image : R.layout.item_my_publish_info, parent);
        // A collected post has no owner's menu.
        view.findViewById(R.id.iv_more).setVisibility(View.GONE);
        if (viewType == 2) {
            // Image and article rows share itemListener for their actions.
            return new PictureInfoViewHolder(view, context, itemListener);
        }
        return new ArticleInfoViewHolder(view, context, itemListener);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // For example, a support at position 5 is bound as index 0 of a one-item list holding that
        // item's data, so its holder never sees the other rows.
        if (holder instanceof SupportViewHolder) {
            // The support row reads its list as supports.
            holder.bind(0, Collections.singletonList(getData().get(position).data));
        } else {
            super.onBindViewHolder(holder, position);
        }
    }
}
