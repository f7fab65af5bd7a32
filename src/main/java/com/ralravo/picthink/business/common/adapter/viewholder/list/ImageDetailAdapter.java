/*
 * Lists image URLs in ImageDetailViewHolder cells. The same OnPicClickListener goes to every cell,
 * so each tap reports its index and the list.
 */
package com.ralravo.picthink.business.common.adapter.viewholder.list;

import android.content.Context;
import android.view.ViewGroup;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.common.activity.ImagesDetailActivity;
import com.ralravo.picthink.business.common.adapter.viewholder.comment.ImageDetailViewHolder;
import com.ralravo.picthink.frame.base.adapter.BaseListAdapter;
import com.ralravo.picthink.frame.base.adapter.BaseViewHolder;

import java.util.List;

public class ImageDetailAdapter extends BaseListAdapter<String> {
    private final ImagesDetailActivity.OnPicClickListener listener;

    public ImageDetailAdapter(Context context, List<String> list, ImagesDetailActivity.OnPicClickListener listener) {
        super(context, list);
        this.listener = listener;
    }

    @Override
    protected BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Cells are inflated from item_image_detail, the same layout the preview adapter uses.
        return new ImageDetailViewHolder(inflate(R.layout.item_image_detail, parent),context,listener);
    }

    @Override
    public int getItemViewType(int position) {
        // Any non-negative position returns type 0; only a negative position falls through to the
        // base class.
        if (position >= 0) {
            return 0;
        }
        return super.getItemViewType(position);
    }
}
