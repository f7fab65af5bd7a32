/*
 * Reuses the search screen to pick one star. It searches only stars, draws every row as a
 * SearchStarViewHolder, and on a tap hands the star back with RESULT_OK under "search_star_bean"
 * and closes.
 */
package com.ralravo.picthink.business.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.StarBean;
import com.ralravo.picthink.business.common.adapter.viewholder.SearchStarViewHolder;
import com.ralravo.picthink.business.common.listener.StarItemClickListener;
import com.ralravo.picthink.frame.base.adapter.BaseViewHolder;

/**
 * 搜索明星：选中的明星以 "search_star_bean" 回传
 */
public class SearchStarActivity extends SearchActivity implements StarItemClickListener {

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        ((EditText) findViewById(R.id.et_search)).setHint("搜索明星");
    }

    @Override
    protected void search(String word) {
        // Only the kind "star" is searched, page "1".
        presenter.fetchSearchResults("search", word, "star", null, null, "1");
    }

    @Override
    protected BaseViewHolder createRow(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row is a star row whatever its type.
        return new SearchStarViewHolder(layoutInflater.inflate(R.layout.item_search, parent, false), this, this);
    }

    @Override
    public void onStarClick(int position, StarBean star) {
        // StarBean goes into the Intent as an extra, so it is Serializable or Parcelable.
        setResult(RESULT_OK, new Intent().putExtra("search_star_bean", star));
        finish();
    }
}
