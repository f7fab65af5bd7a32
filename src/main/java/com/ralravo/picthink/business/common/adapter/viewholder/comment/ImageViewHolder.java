/*
 * Shows one image URL in a grid cell that has a fixed height and no click handling. The
 * constructor sets the height to a third of the screen width less two 5dp gaps, and bind loads the
 * image with ImageLoader.loadImage.
 */
package com.ralravo.picthink.business.common.adapter.viewholder.comment;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;

import com.ralravo.picthink.R;
import com.ralravo.picthink.frame.config.AppConfig;
import com.ralravo.picthink.frame.base.adapter.BaseViewHolder;
import com.ralravo.picthink.frame.image.ImageLoader;

import java.util.List;

public class ImageViewHolder extends BaseViewHolder<String> {
    private ImageView imageView;
    private Context context;

    public ImageViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        imageView = itemView.findViewById(R.id.iv_image);

        int imageWH = (AppConfig.screenWidth - com.liaoinstan.springview.utils.DensityUtil.dip2px(5.0F)*2) / 3;

        GridLayoutManager.LayoutParams imgLayoutParam = (GridLayoutManager.LayoutParams) imageView.getLayoutParams();
        // Only the height is set; the width stays whatever the layout and the grid give it.
        imgLayoutParam.height = imageWH;
        imageView.setLayoutParams(imgLayoutParam);
    }

    @Override
    public void bind(int position, List<String> data) {
        String url = data.get(position);
        // Uses loadImage, where the detail holder uses loadThumbnail.
        ImageLoader.loadImage(context, url, imageView);
    }
}
