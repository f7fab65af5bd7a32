/*
 * Fills a podium of the top three supporters from a rank list held in the bound WrapperBean and
 * opens the full gift rank list on tap. Rows whose data is a SupportDetailBean or a String are
 * skipped. Any other data is cast, unchecked, to a list of SupportRankListBean. The tap handler
 * reads the support id from item 0 of the same outer list, so it opens a page only when that item
 * holds a SupportDetailBean.
 */
package com.ralravo.picthink.business.common.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.SupportDetailBean;
import com.ralravo.picthink.business.biz.bean.SupportRankListBean;
import com.ralravo.picthink.business.biz.bean.WrapperBean;
import com.ralravo.picthink.business.common.activity.SupportGiftRankListActivity;
import com.ralravo.picthink.frame.base.adapter.BaseViewHolder;
import com.ralravo.picthink.frame.image.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SupportRankViewHolder extends BaseViewHolder<WrapperBean> {

    CircleImageView supporter2Avatar;
    CircleImageView supporter1Avatar;
    CircleImageView supporter3Avatar;
    TextView count2;
    TextView count1;
    TextView count3;
    TextView nickname2;
    TextView nickname1;
    TextView nickname3;
    LinearLayout billboardLayout;

    private final Context context;

    public SupportRankViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        supporter2Avatar = itemView.findViewById(R.id.cir_supportor2);
        supporter1Avatar = itemView.findViewById(R.id.cir_supportor1);
        supporter3Avatar = itemView.findViewById(R.id.cir_supportor3);
        count2 = itemView.findViewById(R.id.tv_count2);
        count1 = itemView.findViewById(R.id.tv_count1);
        count3 = itemView.findViewById(R.id.tv_count3);
        nickname2 = itemView.findViewById(R.id.tv_nickname2);
        nickname1 = itemView.findViewById(R.id.tv_nickname1);
        nickname3 = itemView.findViewById(R.id.tv_nickname3);
        billboardLayout = itemView.findViewById(R.id.ll_billboard);
    }

    @Override
    public void bind(int position, List<WrapperBean> list) {
        WrapperBean wrapperBean = list.get(position);
        // In the shared list, detail beans and strings belong to other row types and are left to
        // their own holders.
        if (wrapperBean.data instanceof SupportDetailBean || wrapperBean.data instanceof String) {
            return;
        }
        List<SupportRankListBean> rankList = (List<SupportRankListBean>) wrapperBean.data;
        if (rankList != null) {
            // Slots are filled in order only as far as the list reaches. With two entries, slot 3
            // keeps whatever a previous bind put there.
            if (rankList.size() >= 1) {
                bindRank(supporter1Avatar, count1, nickname1, rankList.get(0));
            }
            if (rankList.size() >= 2) {
                bindRank(supporter2Avatar, count2, nickname2, rankList.get(1));
            }
            if (rankList.size() >= 3) {
                bindRank(supporter3Avatar, count3, nickname3, rankList.get(2));
            }
            // Item 0 is looked up when the tap happens, not at bind time. If it is not a
            // SupportDetailBean, the tap does nothing.
            billboardLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WrapperBean wrapperBean = list.get(0);
                    if (wrapperBean.data instanceof SupportDetailBean) {
                        SupportDetailBean data = (SupportDetailBean) wrapperBean.data;
                        SupportGiftRankListActivity.start(context, "" + data.getId());
                    }
                }
            });
        }
    }

    /**
     * Binds one podium slot: the avatar, the supporter's nickname, and the count label followed by
     * the bean's getRanking value.
     */
    private void bindRank(CircleImageView avatar, TextView count, TextView nickname, SupportRankListBean bean) {
        ImageLoader.loadImage(context, bean.getHeadUrl(), avatar);
        count.setText("应援数：" + bean.getRanking());
        nickname.setText(bean.getNickname());
    }
}
