/*
 * Shows the support-square module as a two-column grid of the adverts in the wrapper at the bound
 * position, with a link to the full support-square screen.
 */
package com.ralravo.picthink.business.main.home;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.WrapperBean;
import com.ralravo.picthink.business.common.activity.SupportSquareActivity;
import com.ralravo.picthink.business.main.home.adapter.SupportSquareAdapter;
import com.ralravo.picthink.frame.base.adapter.BaseViewHolder;

import java.util.List;

/**
 * Description:应援广场
 */
public class SupportSquareHolder extends BaseViewHolder<WrapperBean> {
    private final Context context;
    private SupportSquareAdapter adapter;

    LinearLayout moreLayout;
    RecyclerView recyclerView;

    public SupportSquareHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        moreLayout = itemView.findViewById(R.id.ll_support_more);
        recyclerView = itemView.findViewById(R.id.rv_support_square);
    }

    @Override
    public void bind(int position, List<WrapperBean> data) {
        // The raw list is passed on unchecked, so its element type is whatever
        // SupportSquareAdapter reads.
        List adverts = (List) data.get(position).data;
        // A null payload skips all setup, so a recycled row keeps its earlier adapter and link.
        if (adverts != null) {
            // A new adapter and grid manager are made on every bind and replace the earlier ones.
            adapter = new SupportSquareAdapter(context, adverts);
            recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
            recyclerView.setAdapter(adapter);
            moreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SupportSquareActivity.start(context);
                }
            });
        }
    }
}
