/*
 * Shows a recommended feed that mixes supports, articles, image posts and votes, with each item's
 * type picking its holder and layout. Support rows are bound with the item's SupportListBean alone
 * and the rest through BaseListAdapter's binding. Article, image and vote rows share one action
 * listener.
 */
package com.ralravo.picthink.business.person.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.SupportListBean;
import com.ralravo.picthink.business.biz.bean.WrapperBean;
import com.ralravo.picthink.business.common.listener.ItemActionListener;
import com.ralravo.picthink.business.person.adapter.viewholder.ArticleInfoViewHolder;
import com.ralravo.picthink.business.person.adapter.viewholder.PictureInfoViewHolder;
import com.ralravo.picthink.business.person.adapter.viewholder.SupportViewHolder;
import com.ralravo.picthink.business.person.adapter.viewholder.VoteViewHolder;
import com.ralravo.picthink.frame.base.adapter.BaseListAdapter;
import com.ralravo.picthink.frame.base.adapter.BaseViewHolder;

import java.util.Collections;
import java.util.List;

/**
 * 推荐列表：type 0 应援，1 图文，2 图片，4 投票
 */
public class ItemListAdapter extends BaseListAdapter<WrapperBean> {
    private final ItemActionListener listener;

    public ItemListAdapter(Context context, List<WrapperBean> data, ItemActionListener listener) {
        super(context, data);
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // getItemViewType itself is overridden here, so the view type is exactly the item's type
        // value.
        return getData().get(position).type;
    }

    @Override
    protected BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new SupportViewHolder(inflate(R.layout.item_support, parent), context);
            case 1:
                return new ArticleInfoViewHolder(inflate(R.layout.item_article_info, parent), context, listener);
            case 2:
                return new PictureInfoViewHolder(inflate(R.layout.item_picture_info, parent), context, listener);
            // Any type other than 0, 1 or 2, such as 4, is shown as a vote.
            default:
                return new VoteViewHolder(inflate(R.layout.item_vote, parent), context, listener);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // A type 0 item must carry a SupportListBean, or the cast throws. Its holder receives it
        // as position 0 of a one-item list.
        if (holder instanceof SupportViewHolder) {
            // 应援条目的数据是 SupportListBean 本身
            holder.bind(0, Collections.singletonList((SupportListBean) getData().get(position).data));
        } else {
            // All other rows go through the base binding.
            super.onBindViewHolder(holder, position);
        }
    }
}
