/*
 * Lists image URLs in ImageViewHolder cells, which have no click handling, and reuses the
 * item_image_detail layout.
 */
package com.ralravo.picthink.business.common.adapter.viewholder.list;

import android.content.Context;
import android.view.ViewGroup;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.common.adapter.viewholder.comment.ImageViewHolder;
import com.ralravo.picthink.frame.base.adapter.BaseListAdapter;
import com.ralravo.picthink.frame.base.adapter.BaseViewHolder;

import java.util.List;

public class ImagePreviewAdapter extends BaseListAdapter<String> {

    public ImagePreviewAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    protected BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(inflate(R.layout.item_image_detail, parent),context);
    }

    @Override
    public int getItemViewType(int position) {
        // Same mapping as ImageDetailAdapter: type 0 for any non-negative position.
        if (position >= 0) {
            return 0;
        }
        return super.getItemViewType(position);
    }
}
