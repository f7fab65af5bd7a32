/*
 * Shows the user's own posts in two tabs, information and images. Each tab is a MyPublishFragment
 * placed in rl_content, with a "type" argument of 1 or 2. The info fragment is added during title
 * setup, and the image fragment only on its first selection; tab taps then switch between them and
 * restyle the tab labels. The toolbar's right text toggles a popup menu in the base popup
 * container, which starts one of the two publish screens. Back and a tap on the menu's background
 * close that popup before anything else. Publish results return through onActivityResult and
 * reload the matching list.
 */
package com.ralravo.picthink.business.person.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.common.activity.PublishImagesActivity;
import com.ralravo.picthink.business.common.activity.PublishInformationActivity;
import com.ralravo.picthink.business.person.fragment.MyPublishFragment;
import com.ralravo.picthink.frame.account.UserManager;
import com.ralravo.picthink.frame.base.activity.BaseActivity;
import com.ralravo.picthink.frame.enmu.RequestCode;
import com.ralravo.picthink.frame.theme.GenderThemeHelper;
import com.ralravo.picthink.frame.theme.ThemeResources;

/**
 * 我的发布
 */

public class MyPublishActivity extends BaseActivity {

    @BindView(R.id.tv_info)
    TextView tvInfo;        //資訊
    @BindView(R.id.tv_images)
    TextView tvImages;       //圖片
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;


    /**
     * Both are created in initTitle; imageFragment is not added to the container until the images
     * tab is first tapped.
     */
    private MyPublishFragment infoFragment;
    private MyPublishFragment imageFragment;

    /**
     * Inflated at most once. inflate with a non-null root attaches the menu and returns that root,
     * so the lookups below search the whole popup container.
     */
    private View publishMenuView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_publish;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        ThemeResources.setThemeBackgroundColor(this, view1);
        ThemeResources.setThemeBackgroundColor(this, view2);
        GenderThemeHelper.setTextPrimaryColor(this, tvInfo);

        if (publishMenuView == null){
            publishMenuView = layoutInflater.inflate(R.layout.my_publish, getPopupContainer());
            publishMenuView.findViewById(R.id.ll_root_my_publish).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap on the menu's root area closes the popup without starting anything.
                    getPopupContainer().setVisibility(View.GONE);
                }
            });
            publishMenuView.findViewById(R.id.tv_publish_info).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //信息发布
                    PublishInformationActivity.start(MyPublishActivity.this, 1);
                }
            });
            publishMenuView.findViewById(R.id.tv_publish_img).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //图片发布
                    PublishImagesActivity.start(MyPublishActivity.this, 1);
                }
            });
        }
    }

    @Override
    protected void initTitle(Bundle savedInstanceState) {
        super.initTitle(savedInstanceState);
        setTitle("我的发布");
        // "发布" shows for a user with stationmaster status "authpass", or whose level reaches the
        // publish level; everyone else, including logged-out users, gets empty text. For example,
        // level 3 against a publish level of 5 gives empty text unless the status is "authpass".
        if (UserManager.isLogin()) {
            if ("authpass".equals(UserManager.getUser().getStationmasterStatus())) {
                setToolbarRightText("发布");
            } else if (UserManager.getUser().getLevel() >= UserManager.getPublishLevel()) {
                setToolbarRightText("发布");
            } else {
                setToolbarRightText("");
            }
        } else {
            setToolbarRightText("");
        }
        infoFragment = new MyPublishFragment();
        Bundle bundle = new Bundle();
        // Each fragment reads this "type" argument to choose which list it shows.
        bundle.putInt("type", 1);   //1=资讯，2=图片
        infoFragment.setArguments(bundle);
        imageFragment = new MyPublishFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("type", 2);
        imageFragment.setArguments(bundle1);

        // Only the info list is added here, so opening the screen loads just that tab.
        addFragment(R.id.rl_content, infoFragment, true, false);
    }

    @Override
    protected void onRightClick(View v) {
        // The right-text click toggles the popup: hides it if shown, otherwise shows it.
        if (getPopupContainer().isShown()){
            getPopupContainer().setVisibility(View.GONE);
        } else{
            getPopupContainer().setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.tv_info, R.id.tv_images})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_info:
                // Highlights the tapped label, greys the other and swaps the two underline views
                // before switching fragments.
                GenderThemeHelper.setTextPrimaryColor(this, tvInfo);
                tvImages.setTextColor(getResources().getColor(R.color.gray_333333));
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.INVISIBLE);
                showFragment(infoFragment, true, false, imageFragment);
                break;
            case R.id.tv_images:
                // The isAdded check makes sure the image fragment is added only once, on the first
                // tap.
                if (!imageFragment.isAdded()) {
                    addFragment(R.id.rl_content, imageFragment, true, false);
                }
                tvInfo.setTextColor(getResources().getColor(R.color.gray_333333));
                GenderThemeHelper.setTextPrimaryColor(this, tvImages);
                view1.setVisibility(View.INVISIBLE);
                view2.setVisibility(View.VISIBLE);
                showFragment(imageFragment, true, false, infoFragment);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // While the popup is open, back only closes it; the activity finishes on the next press.
        if (getPopupContainer().isShown()){
            getPopupContainer().setVisibility(View.GONE);
        } else{
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only UPDATE_INFO_LIST results with RESULT_OK are handled. The "type" extra picks which
        // list reloads. Any other value, null or empty, reloads nothing. A list not yet added
        // loads its first page when it is first shown.
        if (requestCode == RequestCode.UPDATE_INFO_LIST.requestCode && resultCode == RESULT_OK){
            String type = data.getStringExtra("type");
            if (!TextUtils.isEmpty(type)){
                // isAdded also guards the info list, although it is added during setup.
                if ("info".equals(type) && infoFragment.isAdded()){
                    infoFragment.reload();
                } else if ("img".equals(type) && imageFragment.isAdded()){
                    imageFragment.reload();
                }
            }
        }
    }
}
