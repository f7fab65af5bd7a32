package com.ralravo.picthink.frame.base.fragment;

import com.ralravo.picthink.R;

/**
 * A blank page: holds the Mall tab's place in the pager, which opens a screen instead.
 */
public class EmptyFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_empty;
    }
}
