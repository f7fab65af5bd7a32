/*
 * Shows the stars a user follows in a five-column grid. The home data and the view can arrive in
 * either order. setUserHomeBean and onViewCreated both call showUserHome, which fills the list
 * only once both exist.
 */
package com.ralravo.picthink.business.person.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.UserHomeBean;
import com.ralravo.picthink.business.person.adapter.FollowStarAdapter;
import com.ralravo.picthink.frame.base.fragment.BaseFragment;

import java.util.ArrayList;

/**
 * The first tab of a user's home: the stars the user follows.
 */
public class UserHomeFragment extends BaseFragment {
    private UserHomeBean userHomeBean;
    private FollowStarAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_home;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new FollowStarAdapter(getContext(), new ArrayList<UserHomeBean.FollowStarList>());
        RecyclerView rvContent = view.findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new GridLayoutManager(getContext(), 5));
        rvContent.setAdapter(adapter);
        showUserHome();
    }

    /**
     * The home may arrive before or after the page's view is made.
     */
    public void setUserHomeBean(UserHomeBean userHomeBean) {
        this.userHomeBean = userHomeBean;
        showUserHome();
    }

    private void showUserHome() {
        // Before the view exists the adapter is null, and a home without a follow list leaves the
        // grid as it was.
        if (adapter != null && userHomeBean != null && userHomeBean.getFollowStarList() != null) {
            // Clearing first stops a second call, such as one for a new home, from adding the
            // stars twice.
            adapter.getData().clear();
            adapter.getData().addAll(userHomeBean.getFollowStarList());
            adapter.notifyDataSetChanged();
        }
    }
}
