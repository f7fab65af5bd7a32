/*
 * Shows one image URL from a list as a square thumbnail in a three-column grid and reports taps on
 * it. The constructor sizes the cell once from the screen width. bind loads the thumbnail and sets
 * a click listener that sends the position and a PicSelectEvent, holding the position and the
 * whole list, to the OnPicClickListener when one is set.
 */
package com.ralravo.picthink.business.common.adapter.viewholder.comment;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.common.activity.ImagesDetailActivity;
import com.ralravo.picthink.frame.base.adapter.BaseViewHolder;
import com.ralravo.picthink.frame.config.AppConfig;
import com.ralravo.picthink.frame.bus.event.PicSelectEvent;
import com.ralravo.picthink.frame.image.ImageLoader;

import java.util.List;

public class ImageDetailViewHolder extends BaseViewHolder<String> {

    private ImageView imageView;
    private Context context;
    /**
     * May be null, in which case taps do nothing.
     */
    private final ImagesDetailActivity.OnPicClickListener listener;

    public ImageDetailViewHolder(View itemView, Context context, ImagesDetailActivity.OnPicClickListener listener) {
        super(itemView);
        this.context = context;
        this.listener = listener;
        imageView = itemView.findViewById(R.id.iv_image);

        // The cell side is the screen width minus two 5dp gaps, divided by three. At 1080 px wide
        // with 5dp as 15 px, (1080 - 30) / 3 = 350; integer division drops any remainder.
        int imageWH = (AppConfig.screenWidth - com.liaoinstan.springview.utils.DensityUtil.dip2px(5.0F)*2) / 3;

        // The cast requires the inflated view's params to be GridLayoutManager.LayoutParams; width
        // and height both get the side, which makes the cell square.
        GridLayoutManager.LayoutParams imgLayoutParam = (GridLayoutManager.LayoutParams) imageView.getLayoutParams();
        imgLayoutParam.width = imageWH;
        imgLayoutParam.height = imageWH;
        imageView.setLayoutParams(imgLayoutParam);
    }

    @Override
    public void bind(int position, List<String> data) {
        String url = data.get(position);
        ImageLoader.loadThumbnail(context, url, imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The event carries the full list along with the index, not just the tapped
                    // URL.
                    listener.onPicClick(position, new PicSelectEvent(position, data));
                }
            }
        });
    }
}
