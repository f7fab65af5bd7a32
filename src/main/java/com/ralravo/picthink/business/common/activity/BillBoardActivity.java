/*
 * Shows a star ranking with week and month tabs. initView builds the tabs, the list and the
 * presenter, then loads the tab named by the "type" extra. showRanking recolors the tabs and asks
 * UserPresenter for a ranking tagged "billboard". onDataLoaded then replaces the adapter's rows
 * with the result, and tapping a row opens that star's home page. presenter must exist before
 * showRanking runs, so initView creates it before the first call.
 */
package com.ralravo.picthink.business.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.StarHomeBean;
import com.ralravo.picthink.business.person.activity.StarUserHomeActivity;
import com.ralravo.picthink.frame.base.activity.BaseActivity;
import com.ralravo.picthink.frame.base.adapter.BaseListAdapter;
import com.ralravo.picthink.frame.base.adapter.BaseViewHolder;
import com.ralravo.picthink.frame.image.ImageLoader;
import com.ralravo.picthink.frame.presenter.UserPresenter;
import com.ralravo.picthink.frame.theme.GenderThemeHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 明星打榜排行：周榜、月榜按打榜数排列，点一行进该明星主页
 */
public class BillBoardActivity extends BaseActivity {
    public static final int WEEK = 1;
    public static final int MONTH = 2;
    /** 打榜链接打开的榜单：周榜 */
    public static final int BILLBOARD_TYPE = WEEK;

    private TextView tvWeek;
    private TextView tvMonth;
    private BaseListAdapter<StarHomeBean> adapter;
    private UserPresenter presenter;

    /**
     * Pass WEEK or MONTH. Any other int loads the week ranking, because showRanking tests only for
     * MONTH.
     */
    public static void start(Context context, int type) {
        context.startActivity(new Intent(context, BillBoardActivity.class).putExtra("type", type));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_billboard;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle("打榜排行");
        tvWeek = findViewById(R.id.tv_week);
        tvMonth = findViewById(R.id.tv_month);
        // One listener serves both tabs. A click on tvMonth loads the month ranking; any other
        // view, here tvWeek, loads the week one.
        View.OnClickListener tabListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRanking(v == tvMonth ? MONTH : WEEK);
            }
        };
        tvWeek.setOnClickListener(tabListener);
        tvMonth.setOnClickListener(tabListener);
        // Starts with an empty list that onDataLoaded fills. Every row uses item_gift_rank and
        // RankHolder, whatever viewType is.
        adapter = new BaseListAdapter<StarHomeBean>(this, new ArrayList<StarHomeBean>()) {
            @Override
            protected BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
                return new RankHolder(inflate(R.layout.item_gift_rank, parent));
            }
        };
        RecyclerView rvContent = findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.setAdapter(adapter);
        // Created before the first showRanking call, because showRanking calls fetchRanking on it.
        presenter = new UserPresenter(this);
        // When the extra is missing, BILLBOARD_TYPE is used, which is WEEK.
        showRanking(getIntent().getIntExtra("type", BILLBOARD_TYPE));
    }

    /**
     * Both tabs are recolored on each call, so exactly one shows the theme's primary color. For
     * MONTH, tvMonth gets the theme color and tvWeek gets gray; any other type does the reverse.
     */
    private void showRanking(int type) {
        GenderThemeHelper.setTextPrimaryColor(this, type == MONTH ? tvMonth : tvWeek);
        (type == MONTH ? tvWeek : tvMonth).setTextColor(getResources().getColor(R.color.gray_333333));
        // The "billboard" tag lets onDataLoaded recognize this reply. The period is passed as
        // "month" or "week", following the same MONTH test as the colors.
        presenter.fetchRanking("billboard", "star", "hitListCount", type == MONTH ? "month" : "week");
    }

    @Override
    public void onDataLoaded(String tag, Object data) {
        // Other tags are ignored. The list is cleared before adding, so a tab switch replaces the
        // rows instead of appending to them. The cast assumes this tag always delivers a
        // List<StarHomeBean>.
        if ("billboard".equals(tag)) {
            adapter.getData().clear();
            adapter.getData().addAll((List<StarHomeBean>) data);
            adapter.notifyDataSetChanged();
        }
    }

    class RankHolder extends BaseViewHolder<StarHomeBean> {

        RankHolder(View itemView) {
            super(itemView);
        }

        /**
         * Fills rank, avatar, nickname and count from the row's StarHomeBean. The ints become text
         * by string concatenation, so a ranking of 3 shows "3" and a count of 120 shows "闪亮值:
         * 120".
         */
        @Override
        public void bind(int position, List<StarHomeBean> data) {
            // Declared final so the click listener below can capture this row's star.
            final StarHomeBean star = data.get(position);
            ((TextView) itemView.findViewById(R.id.tv_rank)).setText("" + star.getHitListRanking());
            ImageLoader.loadAvatar(context, star.getHeadUrl(), itemView.findViewById(R.id.cir_avatar));
            ((TextView) itemView.findViewById(R.id.tv_nickname)).setText(star.getNickname());
            ((TextView) itemView.findViewById(R.id.tv_count)).setText("闪亮值: " + star.getHitListCount());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The long id is passed as a String, so an id of 15 becomes "15".
                    StarUserHomeActivity.start(context, "" + star.getId());
                }
            });
        }
    }
}
