/*
 * Shows the user's posts through PersonListAdapter, which supplies the empty line. Each row's view
 * type is the post's own type, and that type picks the row holder. Both listeners go to every
 * holder.
 */
package com.ralravo.picthink.business.person.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.InfoListBean;
import com.ralravo.picthink.business.common.listener.ItemActionListener;
import com.ralravo.picthink.business.person.adapter.viewholder.MyPublishImageViewHolder;
import com.ralravo.picthink.business.person.adapter.viewholder.MyPublishInfoViewHolder;
import com.ralravo.picthink.business.person.fragment.MyPublishFragment;
import com.ralravo.picthink.frame.base.adapter.BaseViewHolder;

import java.util.List;

/**
 * The user's own posts: articles (type 1) and image posts (type 2), each with its menu.
 */
public class PublishAdapter extends PersonListAdapter<InfoListBean> {
    private final MyPublishFragment.MenuActionListener menuListener;
    private final ItemActionListener itemListener;

    public PublishAdapter(Context context, List<InfoListBean> data, MyPublishFragment.MenuActionListener menuListener, ItemActionListener itemListener) {
        super(context, data);
        this.menuListener = menuListener;
        this.itemListener = itemListener;
    }

    @Override
    protected int getRowType(int position) {
        // The parent calls this only while the list has rows, so position falls inside the data.
        return getData().get(position).getType();
    }

    @Override
    protected BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Type 2 gets the image layout; type 1 and any other value fall through to the article
        // layout.
        if (viewType == 2) {
            return new MyPublishImageViewHolder(inflate(R.layout.item_my_publish_image, parent), context, menuListener, itemListener);
        }
        return new MyPublishInfoViewHolder(inflate(R.layout.item_my_publish_info, parent), context, menuListener, itemListener);
    }
}
