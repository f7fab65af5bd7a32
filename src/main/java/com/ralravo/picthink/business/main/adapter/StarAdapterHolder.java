/*
 * Shows the followed stars and then a single add slot. The item count is one more than the list
 * size. Each holder gets the whole list and its position, so the holder itself treats position
 * data.size() as the add slot.
 */
package com.ralravo.picthink.business.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.StarBean;
import com.ralravo.picthink.business.main.activity.MainOverlayController;
import com.ralravo.picthink.business.main.home.AttentionStarHolder;

import java.util.List;

/**
 * The star picker's grid: the followed stars, then one "add" slot.
 */
public class StarAdapterHolder extends RecyclerView.Adapter<AttentionStarHolder> {
    private final Context context;
    private final List<StarBean> data;
    private final MainOverlayController.StarClickListener listener;

    public StarAdapterHolder(Context context, List<StarBean> data, MainOverlayController.StarClickListener listener) {
        this.context = context;
        // The caller's list is kept as given and returned by getData, so changes made to it appear
        // after a notify call.
        this.data = data;
        this.listener = listener;
    }

    public List<StarBean> getData() {
        return data;
    }

    @Override
    public AttentionStarHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AttentionStarHolder(LayoutInflater.from(context).inflate(R.layout.item_attention_star, parent, false), context, this, listener);
    }

    @Override
    public void onBindViewHolder(AttentionStarHolder holder, int position) {
        holder.bind(data, position);
    }

    @Override
    public int getItemCount() {
        // An empty list still yields one item, the add slot.
        return data.size() + 1;
    }
}
