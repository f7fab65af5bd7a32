/*
 * Fills the vote detail header from a VoteDetailBean: cover image, title, HTML-formatted
 * description and a deadline line. The deadline line compares getEndTime with the current clock on
 * each bind, showing either an ended notice or the formatted end time.
 */
package com.ralravo.picthink.business.common.adapter.viewholder;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.VoteDetailBean;
import com.ralravo.picthink.business.biz.bean.WrapperBean;
import com.ralravo.picthink.frame.base.adapter.BaseViewHolder;
import com.ralravo.picthink.frame.image.ImageLoader;
import com.ralravo.picthink.frame.utils.DateUtils;

import java.util.List;

/**
 * 投票详情的封面、标题、说明和截止时间
 */
public class VoteHeadViewHolder extends BaseViewHolder<WrapperBean> {
    ImageView cover;
    TextView title;
    TextView content;
    TextView endTime;

    /**
     * Kept for ImageLoader, which needs a context to load the cover.
     */
    private final Context context;

    public VoteHeadViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        cover = itemView.findViewById(R.id.iv_cover);
        title = itemView.findViewById(R.id.tv_title);
        content = itemView.findViewById(R.id.tv_content);
        endTime = itemView.findViewById(R.id.tv_end_time);
    }

    @Override
    public void bind(int position, List<WrapperBean> list) {
        if (list.get(position).data instanceof VoteDetailBean) {
            VoteDetailBean detail = (VoteDetailBean) list.get(position).data;
            ImageLoader.loadCover(context, detail.getCoverImage(), cover);
            title.setText(detail.getTitle());
            // Html.fromHtml turns the description's markup into styled text instead of showing raw
            // tags.
            content.setText(Html.fromHtml(detail.getContent()));
            // Compared with System.currentTimeMillis, so the end time is read as epoch
            // milliseconds. An end time even 1 ms before now shows the ended text; one equal to
            // now still shows the deadline.
            if (detail.getEndTime() < System.currentTimeMillis()) {
                endTime.setText("投票已结束");
            } else {
                endTime.setText("截止时间：" + DateUtils.formatTime(detail.getEndTime()));
            }
        }
    }
}
