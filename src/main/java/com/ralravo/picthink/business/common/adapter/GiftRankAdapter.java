/*
 * Binds supporter rank rows from a list of SupportRankListBean. Every row inflates item_gift_rank
 * into the single RankHolder type, which fills rank, avatar, nickname and count from the bean at
 * its position.
 */
package com.ralravo.picthink.business.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.SupportRankListBean;
import com.ralravo.picthink.frame.base.adapter.BaseListAdapter;
import com.ralravo.picthink.frame.base.adapter.BaseViewHolder;
import com.ralravo.picthink.frame.image.ImageLoader;

import java.util.List;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 礼物榜/应援榜：名次、头像、昵称和数量
 */
public class GiftRankAdapter extends BaseListAdapter<SupportRankListBean> {

    public GiftRankAdapter(Context context, List<SupportRankListBean> data) {
        super(context, data);
    }

    @Override
    protected BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new RankHolder(inflate(R.layout.item_gift_rank, parent));
    }

    /**
     * Looks up the four views once when the row is created, so bind only sets values.
     */
    class RankHolder extends BaseViewHolder<SupportRankListBean> {
        TextView rankText;
        CircleImageView avatar;
        TextView nicknameText;
        TextView countText;

        RankHolder(View itemView) {
            super(itemView);
            rankText = itemView.findViewById(R.id.tv_rank);
            avatar = itemView.findViewById(R.id.cir_avatar);
            nicknameText = itemView.findViewById(R.id.tv_nickname);
            countText = itemView.findViewById(R.id.tv_count);
        }

        @Override
        public void bind(int position, List<SupportRankListBean> data) {
            SupportRankListBean bean = data.get(position);
            // The rank comes from the position, not from the bean: the first row shows 1.
            // Concatenating with "" makes this a CharSequence call, so the int is never taken as a
            // string resource id.
            rankText.setText("" + (position + 1));
            ImageLoader.loadAvatar(context, bean.getHeadUrl(), avatar);
            nicknameText.setText(bean.getNickname());
            // The count column is filled from getRanking, turned into text the same way.
            countText.setText("" + bean.getRanking());
        }
    }
}
