/*
 * Shows a cover image behind a countdown for a support item, reading both from a SupportDetailBean
 * inside the bound WrapperBean. An item holding any other data leaves both views as they were.
 */
package com.ralravo.picthink.business.common.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.SupportDetailBean;
import com.ralravo.picthink.business.biz.bean.WrapperBean;
import com.ralravo.picthink.frame.base.adapter.BaseViewHolder;
import com.ralravo.picthink.frame.image.ImageLoader;
import com.ralravo.picthink.frame.widget.CountDownTimer;

import java.util.List;

public class CountDownViewHolder extends BaseViewHolder<WrapperBean> {

    ImageView backdrop;
    CountDownTimer countDownTimer;

    private final Context context;

    public CountDownViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        backdrop = itemView.findViewById(R.id.backdrop);
        countDownTimer = itemView.findViewById(R.id.count_down_timer);
    }

    @Override
    public void bind(int position, List<WrapperBean> list) {
        WrapperBean wrapperBean = list.get(position);
        if (wrapperBean.data instanceof SupportDetailBean) {
            SupportDetailBean data = (SupportDetailBean) wrapperBean.data;
            // The end time is compared with the current clock in milliseconds. An end 1000 ms in
            // the past gives remainingTime -1000, so the timer gets 0 instead of the past
            // timestamp.
            long remainingTime = data.getEndTime() - System.currentTimeMillis();
            if(remainingTime <= 0){
                countDownTimer.setEndTime(0);
            } else {
                countDownTimer.setEndTime(data.getEndTime());
            }
            ImageLoader.loadImage(context, data.getCoverImage(), backdrop);
        }
    }
}
