/*
 * Drives the home-page ConvenientBanner carousel from the banner list held by the first wrapper in
 * the adapter's data, ignoring the bound position. bind checks the list, then sets the indicator,
 * page factory, click handling and turning. The inner HomeBannerPageHolder draws each page using
 * the outer holder's context and banner. A tap routes to that banner and reports a home banner
 * click with the device id and the advert id. It mirrors BannerHolder, except that it reads the
 * indicator icon only after the empty check and skips null page beans.
 */
package com.ralravo.picthink.business.main.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.BannerBean;
import com.ralravo.picthink.business.biz.bean.WrapperBean;
import com.ralravo.picthink.business.main.activity.MainActivity;
import com.ralravo.picthink.frame.base.adapter.BaseViewHolder;
import com.ralravo.picthink.frame.image.ImageLoader;
import com.ralravo.picthink.frame.presenter.UserPresenter;
import com.ralravo.picthink.frame.theme.GenderThemeHelper;
import com.ralravo.picthink.frame.utils.BannerRouter;
import com.ralravo.picthink.frame.utils.DeviceUtils;

import java.util.List;

public class HomeBannerHolder extends BaseViewHolder<WrapperBean> {

    private String[] imageUrls = {"http://img2.imgtn.bdimg.com/it/u=3093785514,1341050958&fm=21&gp=0.jpg",
            "http://img2.3lian.com/2014/f2/37/d/40.jpg",
            "http://d.3987.com/sqmy_131219/001.jpg",
            "http://img2.3lian.com/2014/f2/37/d/39.jpg",
            "http://www.8kmm.com/UploadFiles/2012/8/201208140920132659.jpg",
            "http://f.hiphotos.baidu.com/image/h%3D200/sign=1478eb74d5a20cf45990f9df460b4b0c/d058ccbf6c81800a5422e5fdb43533fa838b4779.jpg",
            "http://f.hiphotos.baidu.com/image/pic/item/09fa513d269759ee50f1971ab6fb43166c22dfba.jpg"};
    private Context context;
    private final UserPresenter analytics;
    private ConvenientBanner banner;

    public HomeBannerHolder(View itemView, Context context, UserPresenter analytics) {
        super(itemView);
        this.context = context;
        this.analytics = analytics;
        banner = itemView.findViewById(R.id.convenientBanner);
    }

    @Override
    public void bind(int position, List<WrapperBean> data) {
        // 取出data集合中的第0位元素，再将其data属性转为List<BannerBean>
        final List<BannerBean> banners = (List<BannerBean>) data.get(0).data;
        // Nothing is reset on a null or empty list. The earlier pages and turning state stay, and
        // the theme icon is not read.
        if (banners == null || banners.size() == 0) {
            return;
        }
        // It must not be null, since it is unboxed into the int array below.
        Integer pageIndicatorIcon = GenderThemeHelper.getPageIndicatorIcon();
        banner.setPageIndicator(new int[]{R.mipmap.ic_page_indicator_new,
                pageIndicatorIcon})
                .setPointViewVisible(true)
                .setPages(
                new com.bigkoo.convenientbanner.holder.CBViewHolderCreator<HomeBannerPageHolder>() {
                    @Override
                    public HomeBannerPageHolder createHolder(View itemView) {
                        return new HomeBannerPageHolder(itemView);
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.item_localimage;
                    }
                }
                , banners)
                .setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // position is the page index in the same banners list handed to setPages,
                        // so it selects the tapped banner.
                        BannerRouter.route(context, banners.get(position));
                        // This sends a different event name through a different presenter method
                        // than the find-page banner. The advert id is sent as a string.
                        analytics.homeBannerClick("homeClick",DeviceUtils.getDeviceId(context), banners.get(position).getAdvertId() + "");
                    }
                })
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)  // 设置指示器的方向
                .setOnPageChangeListener(new com.bigkoo.convenientbanner.listener.OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {

                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                    }

                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                    }
                });
        // The choice is made again on every bind. One banner stops turning; two or more start.
        if (banners.size() <= 1) {
            banner.stopTurning();
        } else {
            banner.startTurning();
        }
    }


    /**
     * Non-static, so it can read context and set the outer banner field to null.
     */
    public class HomeBannerPageHolder extends com.bigkoo.convenientbanner.holder.Holder<BannerBean> {
        ImageView imageView;

        public HomeBannerPageHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View itemView) {
            // The item_localimage layout must contain this id for updateUI to have a target.
            imageView = itemView.findViewById(R.id.iv_banner);
        }

        @Override
        public void updateUI(BannerBean bannerBean) {
            // A null bean draws nothing and leaves the page's previous image in place.
            if (bannerBean != null) {
                // The context must be a MainActivity, or this cast throws. After the activity is
                // destroyed, the banner is stopped once and cleared, so later pages skip it.
                if (!((MainActivity) context).isDestroyed()) {
                    ImageLoader.loadImage(context, bannerBean.getImage(), imageView);
                } else {
                    if (banner != null) {
                        banner.stopTurning();
                        banner = null;
                    }
                }
            }
        }
    }
}
