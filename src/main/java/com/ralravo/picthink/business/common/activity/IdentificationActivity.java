/*
 * Shows one of two identification pages in a single container and switches between them with two
 * clickable labels. initData builds two IdentificationFragment instances, type 0 for the station
 * label and type 1 for the anchor label, and adds only the station one to rl_content; the anchor
 * one is added the first time its label is clicked. onViewClicked recolours both labels, toggles
 * view1 and view2 so only the selected side's view is visible, and asks showFragment to display
 * the chosen fragment. initView gives the station label the primary colour so it matches the
 * fragment shown at start.
 */
package com.ralravo.picthink.business.common.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.common.fragment.IdentificationFragment;
import com.ralravo.picthink.frame.base.activity.BaseActivity;
import com.ralravo.picthink.frame.theme.GenderThemeHelper;
import com.ralravo.picthink.frame.theme.ThemeResources;

/**
 *
 * 认证
 *
 */

public class IdentificationActivity extends BaseActivity {



    @BindView(R.id.tv_station_identification)
    TextView tvStationIdentification;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.tv_anchor_identification)
    TextView tvAnchorIdentification;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;

    /**
     * Both are created once in initData and reused on every click, so switching back and forth
     * shows the same instances rather than new ones.
     */
    private IdentificationFragment stationFragment,anchorFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_identification;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        ThemeResources.setThemeBackgroundColor(this, view1);
        ThemeResources.setThemeBackgroundColor(this, view2);
        GenderThemeHelper.setTextPrimaryColor(this, tvStationIdentification);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle("认证");
        stationFragment = new IdentificationFragment();
        stationFragment.setType(0);
        anchorFragment = new IdentificationFragment();
        anchorFragment.setType(1);
        addFragment(R.id.rl_content,stationFragment,true,false);
    }

    @OnClick({R.id.tv_station_identification, R.id.tv_anchor_identification})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_anchor_identification:
               // Adds the anchor fragment only on its first selection; later clicks skip this and
               // just show it again.
               if(!anchorFragment.isFragmentAdded()) {
                   addFragment(R.id.rl_content,anchorFragment,true,false);
               }
                tvStationIdentification.setTextColor(getResources().getColor(R.color.gray_333333));
                GenderThemeHelper.setTextPrimaryColor(this, tvAnchorIdentification);
                view1.setVisibility(View.INVISIBLE);
                view2.setVisibility(View.VISIBLE);
                showFragment(anchorFragment,true,false,stationFragment);
                break;
            case R.id.tv_station_identification:
                GenderThemeHelper.setTextPrimaryColor(this, tvStationIdentification);
                tvAnchorIdentification.setTextColor(getResources().getColor(R.color.gray_333333));
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.INVISIBLE);
                showFragment(stationFragment,true,false,anchorFragment);
                break;
        }
    }


}
