package com.ralravo.picthink.business.person.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralravo.picthink.frame.base.adapter.BaseListAdapter;
import com.ralravo.picthink.frame.base.adapter.BaseViewHolder;
import com.ralravo.picthink.frame.utils.DensityUtils;

import java.util.List;

/**
 * A list of the personal centre: its rows, or one line saying it is empty once a load has ended
 * with no rows.
 */
public abstract class PersonListAdapter<T> extends BaseListAdapter<T> {
    private static final int EMPTY = -1;
    private boolean empty;

    public PersonListAdapter(Context context, List<T> data) {
        super(context, data);
    }

    /**
     * Shows the empty line while the list has no rows.
     */
    public void showEmpty() {
        empty = true;
        notifyDataSetChanged();
    }

    /**
     * Ends a load: the rows show, or the empty line when there are none.
     */
    public void finishLoading() {
        empty = getData().isEmpty();
        notifyDataSetChanged();
    }

    /**
     * The view type of a row.
     */
    protected int getRowType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return empty && getData().isEmpty() ? 1 : super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return getData().isEmpty() ? EMPTY : getRowType(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != EMPTY) {
            return super.onCreateViewHolder(parent, viewType);
        }
        TextView text = new TextView(context);
        text.setText("暂无内容");
        text.setGravity(Gravity.CENTER);
        text.setPadding(0, DensityUtils.dp2px(context, 48), 0, 0);
        return new BaseViewHolder(text) {
            @Override
            public void bind(int position, List data) {
            }
        };
    }
}
