/*
 * Binds live stream list rows from LiveBean items, inflating item_live into one LiveItemHolder per
 * row. Binding loads the cover through ImageLoader and fills the title, host nickname and viewer
 * count.
 */
package com.ralravo.picthink.business.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.LiveBean;
import com.ralravo.picthink.frame.base.adapter.BaseListAdapter;
import com.ralravo.picthink.frame.base.adapter.BaseViewHolder;
import com.ralravo.picthink.frame.image.ImageLoader;

import java.util.List;

/**
 * 直播列表
 */
public class LiveAdapter extends BaseListAdapter<LiveBean> {

    public LiveAdapter(Context context, List<LiveBean> data) {
        super(context, data);
    }

    @Override
    protected BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new LiveItemHolder(inflate(R.layout.item_live, parent));
    }

    /**
     * Looks up the four views once per created row, so bind only sets values.
     */
    class LiveItemHolder extends BaseViewHolder<LiveBean> {
        ImageView cover;
        TextView titleText;
        TextView nicknameText;
        TextView onlineText;

        LiveItemHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_cover);
            titleText = itemView.findViewById(R.id.tv_title);
            nicknameText = itemView.findViewById(R.id.tv_nickname);
            onlineText = itemView.findViewById(R.id.tv_online_count);
        }

        @Override
        public void bind(int position, List<LiveBean> data) {
            LiveBean live = data.get(position);
            ImageLoader.loadCover(context, live.getCoverImage(), cover);
            titleText.setText(live.getTitle());
            nicknameText.setText(live.getNickname());
            // The count gets a fixed suffix meaning people watching; for example, 120 becomes
            // "120人在看".
            onlineText.setText(live.getOnlineCount() + "人在看");
        }
    }
}
