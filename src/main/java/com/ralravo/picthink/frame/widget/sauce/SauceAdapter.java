/*
 * Adapts a list of SauceItem choices to a RecyclerView through BaseListAdapter. Each cell is
 * inflated from item_sauce and bound by a SauceViewHolder that gets the shared click listener.
 */
package com.ralravo.picthink.frame.widget.sauce;

import android.content.Context;
import android.view.ViewGroup;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.person.adapter.viewholder.SauceViewHolder;
import com.ralravo.picthink.frame.base.adapter.BaseListAdapter;
import com.ralravo.picthink.frame.base.adapter.BaseViewHolder;

import java.util.List;

/**
 * The sauce picker: one cell per choice, the chosen one highlighted.
 */
public class SauceAdapter extends BaseListAdapter<SauceItem> {
    /**
     * The same listener goes to every view holder, so taps on any cell reach one place.
     */
    private final SauceClickListener listener;

    public SauceAdapter(Context context, List<SauceItem> data, SauceClickListener listener) {
        super(context, data);
        this.listener = listener;
    }

    @Override
    protected BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Builds one holder type whatever the viewType.
        return new SauceViewHolder(inflate(R.layout.item_sauce, parent), context, listener);
    }
}
