/*
 * Shows one support list through PersonListAdapter. The list kind, fixed at construction, and the
 * action listener go to every row holder.
 */
package com.ralravo.picthink.business.person.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.SupportListBean;
import com.ralravo.picthink.business.person.adapter.viewholder.MySupportViewHolder;
import com.ralravo.picthink.business.person.listener.PersonActionListener;
import com.ralravo.picthink.frame.base.adapter.BaseViewHolder;

import java.util.List;

/**
 * The supports the user created (type 1) or joined (type 2).
 */
public class SupportAdapter extends PersonListAdapter<SupportListBean> {
    /**
     * Final, so one adapter serves one list kind; showing the other kind takes a new adapter.
     */
    private final int type;
    private final PersonActionListener listener;

    public SupportAdapter(Context context, List<SupportListBean> data, int type, PersonActionListener listener) {
        super(context, data);
        this.type = type;
        this.listener = listener;
    }

    @Override
    protected BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored: both kinds share item_my_support and differ only by the type passed
        // in.
        return new MySupportViewHolder(inflate(R.layout.item_my_support, parent), context, type, listener);
    }
}
