/*
 * Adapts a RecyclerView over the list the caller passes in. Subclasses create rows in
 * createItemViewHolder, and each row binds itself from its position and the whole list.
 */
package com.ralravo.picthink.frame.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A list over the caller's own item list: each row is made by createItemViewHolder and bound with
 * its position and the whole list.
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected Context context;
    /**
     * The caller's own list is used, so the caller's changes to it reach the rows on the next
     * notify.
     */
    private final List<T> data;

    public BaseListAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
    }

    public List<T> getData() {
        return data;
    }

    protected View inflate(int layoutRes, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(layoutRes, parent, false);
    }

    protected abstract BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * BaseViewHolder is used raw here, so bind's List<T> parameter is unchecked.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Each holder gets the whole list plus its index, so it picks its own item and can look at
        // neighbouring items.
        holder.bind(position, data);
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of failing.
        return data == null ? 0 : data.size();
    }
}
