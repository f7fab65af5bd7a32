/*
 * Picks one of three parallel sets of resources (colours, drawables, icon ids) based on a gender
 * string and applies the chosen one to views or returns it. The value "men" selects resources
 * whose names end in 1, "women" selects those ending in 2, and any other value, null included,
 * falls back to the unsuffixed set. Most methods read the gender from UserManager.getGender(),
 * while the four methods ending in For compare a gender passed by the caller instead. The class
 * holds no state, so methods can be called in any order. Many setters are wrapped in an API 21
 * check and leave the view untouched on older devices.
 */
package com.ralravo.picthink.frame.theme;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.design.widget.TabLayout;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bvapp.arcmenulibrary.ArcMenu;
import com.ralravo.pagerSlidingTabStrip.AdvancedPagerSlidingTabStrip;
import com.ralravo.picthink.R;
import com.ralravo.picthink.frame.account.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 性别主题工具类
 */

public class GenderThemeHelper {

    /**
     * 获取首页底部导航栏的选择图标
     * @return
     */
    public static List<Integer> getTabSelectedIcons(List<Integer> tabIcons){
        // A null argument gets a fresh list; otherwise the caller's list is emptied and refilled
        // in place, so the returned list is the same object that was passed in and any entries it
        // held before are lost.
        if(tabIcons == null){
            tabIcons = new ArrayList<>();
        }else{
            tabIcons.clear();
        }
        // The unsuffixed set is added first and is what the caller gets back when the gender is
        // neither "men" nor "women", including when getGender() returns null.
        tabIcons.add(R.mipmap.icon_home_select);
        tabIcons.add(R.mipmap.icon_find_select);
        tabIcons.add(R.mipmap.ic_error);
        tabIcons.add(R.mipmap.icon_shop_select);
        tabIcons.add(R.mipmap.icon_person_select);
        // Writing the literal first ("men".equals(...)) means a null gender compares as false
        // instead of throwing, so null simply keeps the default set. The gender is read again for
        // the "women" test rather than stored once.
        if("men".equals(UserManager.getGender())){
            // The list already holds the five default entries at this point, so it is cleared
            // before refilling; without the clear a "men" user would get ten entries with the
            // defaults in indices 0 to 4.
            tabIcons.clear();
            tabIcons.add(R.mipmap.icon_home_select1);
            tabIcons.add(R.mipmap.icon_find_select1);
            // Index 2 is ic_error in all three sets, so only four of the five positions change
            // with gender.
            tabIcons.add(R.mipmap.ic_error);
            tabIcons.add(R.mipmap.icon_shop_select1);
            tabIcons.add(R.mipmap.icon_person_select1);
        }else if("women".equals(UserManager.getGender())){
            tabIcons.clear();
            tabIcons.add(R.mipmap.icon_home_select2);
            tabIcons.add(R.mipmap.icon_find_select2);
            tabIcons.add(R.mipmap.ic_error);
            tabIcons.add(R.mipmap.icon_shop_select2);
            tabIcons.add(R.mipmap.icon_person_select2);
        }
        // Example: passing null with gender "men" creates a new list, adds the five defaults,
        // clears them, then returns [home_select1, find_select1, ic_error, shop_select1,
        // person_select1].
        return tabIcons;
    }

    /**
     * 获取首页底部导航栏的未选择图标
     * @return
     */
    public static List<Integer> getTabUnselectedIcons(List<Integer> tabIcons){
        // Same null handling as getTabSelectedIcons: a passed list is cleared and reused, and that
        // same object is returned.
        if(tabIcons == null){
            tabIcons = new ArrayList<>();
        }else{
            tabIcons.clear();
        }
        // Same five positions in the same order as getTabSelectedIcons, using unselect resources,
        // with ic_error again at index 2.
        tabIcons.add(R.mipmap.icon_home_unselect);
        tabIcons.add(R.mipmap.icon_find_unselect);
        tabIcons.add(R.mipmap.ic_error);
        tabIcons.add(R.mipmap.icon_shop_unselect);
        tabIcons.add(R.mipmap.icon_person_unselect);
        // Cleared again because the default five were just added; the gender-specific five then
        // replace them.
        if("men".equals(UserManager.getGender())){
            tabIcons.clear();
            tabIcons.add(R.mipmap.icon_home_unselect1);
            tabIcons.add(R.mipmap.icon_find_unselect1);
            tabIcons.add(R.mipmap.ic_error);
            tabIcons.add(R.mipmap.icon_shop_unselect1);
            tabIcons.add(R.mipmap.icon_person_unselect1);
        }else if("women".equals(UserManager.getGender())){
            tabIcons.clear();
            tabIcons.add(R.mipmap.icon_home_unselect2);
            tabIcons.add(R.mipmap.icon_find_unselect2);
            tabIcons.add(R.mipmap.ic_error);
            tabIcons.add(R.mipmap.icon_shop_unselect2);
            tabIcons.add(R.mipmap.icon_person_unselect2);
        }
        return tabIcons;
    }

    /**
     * 获取选中页卡页标图标
     * @return
     */
    public static Integer getPageIndicatorIcon(){
        // Starts from a constant resource id, so the returned Integer is never null whatever the
        // gender is.
        Integer pageIndicatorIcon = R.mipmap.ic_page_indicator_focused_new;
        if("men".equals(UserManager.getGender())){
            pageIndicatorIcon = R.mipmap.ic_page_indicator_focused1_new;
        }else if("women".equals(UserManager.getGender())){
            pageIndicatorIcon = R.mipmap.ic_page_indicator_focused2_new;
        }
        return pageIndicatorIcon;
    }

    /**
     * 设置tabStrip选中文字颜色
     * @param context
     * @param tabStrip
     */
    public static void setTabStripTextColor(Context context,AdvancedPagerSlidingTabStrip tabStrip){
        // getColor resolves the colour resource to a packed ARGB int, which is boxed into an
        // Integer here and unboxed again when passed to the tab strip.
        Integer textColor = context.getResources().getColor(R.color.colorPrimary);
        if("men".equals(UserManager.getGender())){
            textColor = context.getResources().getColor(R.color.colorPrimary1);
        }else if("women".equals(UserManager.getGender())){
            textColor = context.getResources().getColor(R.color.colorPrimary2);
        }
        // Only the selected-tab text colour is set; the unselected colour of the strip is left as
        // it was.
        tabStrip.setTabTextSelectColor(textColor);
    }

    /**
     * 设置主界面搜索和私信按钮
     * @param context
     * @param titleBarSearch
     * @param titleBarMessage
     */
    public static void setSearchMessageIcons(Context context, ImageView titleBarSearch, ImageView titleBarMessage){
        // On devices below API 21 neither image is changed, so both buttons keep whatever image
        // they already have.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            //搜索按钮背景
            Integer searchResId = R.drawable.icon_home_search_selector;
            //私信按钮背景
            Integer messageResId = R.drawable.icon_home_message_selector;
            if("men".equals(UserManager.getGender())){
                searchResId = R.drawable.icon_home_search_selector1;
                messageResId = R.drawable.icon_home_message_selector1;
            }else if("women".equals(UserManager.getGender())){
                searchResId = R.drawable.icon_home_search_selector2;
                messageResId = R.drawable.icon_home_message_selector2;
            }
            // setImageResource replaces the view's foreground image, not its background, so any
            // background set elsewhere stays.
            titleBarSearch.setImageResource(searchResId);
            titleBarMessage.setImageResource(messageResId);
        }
    }

    /**
     * 设置标题栏背景（RelativeLayout）
     * @param context
     * @param layout
     */
    public static void setRelativeTitleBarBackground(Context context, RelativeLayout layout){
        // The check is needed because Context.getDrawable(int) only exists from API 21; below that
        // the layout background is left unchanged.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            //标题栏背景
            Drawable titleBarDrawable = context.getDrawable(R.drawable.titlebar_shape);
            if("men".equals(UserManager.getGender())){
                titleBarDrawable = context.getDrawable(R.drawable.titlebar_shape1);
            }else if("women".equals(UserManager.getGender())){
                titleBarDrawable = context.getDrawable(R.drawable.titlebar_shape2);
            }
            // The layout's alpha is read before the background is swapped and written back
            // afterwards, so the view's transparency is the same after the call as before it.
            float alpha = layout.getAlpha();
            layout.setBackground(titleBarDrawable);
            layout.setAlpha(alpha);
        }
    }

    /**
     * 设置标题栏背景(LinearLayout)
     * @param context
     * @param layout
     */
    public static void setLinearTitleBarBackground(Context context,LinearLayout layout){
        // Same selection as setRelativeTitleBarBackground, but without saving and restoring alpha.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            //标题栏背景
            Drawable titleBarDrawable = context.getDrawable(R.drawable.titlebar_shape);
            if("men".equals(UserManager.getGender())){
                titleBarDrawable = context.getDrawable(R.drawable.titlebar_shape1);
            }else if("women".equals(UserManager.getGender())){
                titleBarDrawable = context.getDrawable(R.drawable.titlebar_shape2);
            }
            layout.setBackground(titleBarDrawable);
        }
    }

    /**
     * 设置主色调文字颜色
     * @param context
     * @param textView
     */
    public static void setTextPrimaryColor(Context context,TextView textView){
        // Unlike setTextPrimaryColorOnLollipop, this has no API check and recolours the text on
        // every Android version.
        Integer textColor = context.getResources().getColor(R.color.colorPrimary);
        if("men".equals(UserManager.getGender())){
            textColor = context.getResources().getColor(R.color.colorPrimary1);
        }else if("women".equals(UserManager.getGender())){
            textColor = context.getResources().getColor(R.color.colorPrimary2);
        }
        textView.setTextColor(textColor);
    }

    /**
     * 设置主色调文字颜色(5.0以上)
     * @param context
     * @param textView
     */
    public static void setTextPrimaryColorOnLollipop(Context context,TextView textView){
        // Same colour choice as setTextPrimaryColor, but the text view is left unchanged below API
        // 21.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            Integer textColor = context.getResources().getColor(R.color.colorPrimary);
            if("men".equals(UserManager.getGender())){
                textColor = context.getResources().getColor(R.color.colorPrimary1);
            }else if("women".equals(UserManager.getGender())){
                textColor = context.getResources().getColor(R.color.colorPrimary2);
            }
            textView.setTextColor(textColor);
        }
    }

    /**
     * 设置强调色文字颜色(5.0以上)
     * @param context
     * @param textView
     */
    public static void setTextAccentColorOnLollipop(Context context,TextView textView){
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            // Chooses from the accent colours (colorAccent, colorAccent1, colorAccent2) instead of
            // the primary ones.
            Integer textColor = context.getResources().getColor(R.color.colorAccent);
            if("men".equals(UserManager.getGender())){
                textColor = context.getResources().getColor(R.color.colorAccent1);
            }else if("women".equals(UserManager.getGender())){
                textColor = context.getResources().getColor(R.color.colorAccent2);
            }
            textView.setTextColor(textColor);
        }
    }
    /**
     * 获取强调色
     * @param context
     */
    public static int getAccentColor(Context context){
        // The boxed Integer is unboxed on return. There is no API check, so this works on every
        // version, and the result is always a colour value.
        Integer accentColor = context.getResources().getColor(R.color.colorAccent);
        if("men".equals(UserManager.getGender())){
            accentColor = context.getResources().getColor(R.color.colorAccent1);
        }else if("women".equals(UserManager.getGender())){
            accentColor = context.getResources().getColor(R.color.colorAccent2);
        }
        return accentColor;
    }

    /**
     * 设置TextView主色调背景（5.0以上）
     * @param context
     * @param textView
     */
    public static void setTextViewPrimaryBackground(Context context,TextView textView){
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            // setBackgroundColor replaces any existing background drawable of the text view with a
            // flat fill of the chosen primary colour.
            Integer bgColor = context.getResources().getColor(R.color.colorPrimary);
            if("men".equals(UserManager.getGender())){
                bgColor = context.getResources().getColor(R.color.colorPrimary1);
            }else if("women".equals(UserManager.getGender())){
                bgColor = context.getResources().getColor(R.color.colorPrimary2);
            }
            textView.setBackgroundColor(bgColor);
        }
    }

    /**
     * 设置圆角实心背景（5.0以上）
     * @param context
     * @param textView
     */
    public static void setRedRadiusBackground(Context context, TextView textView){
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            // Uses Resources.getDrawable(int) rather than Context.getDrawable, yet the whole
            // method still does nothing below API 21.
            Drawable drawable= context.getResources().getDrawable(R.drawable.solid_red_radius_shape);
            if("men".equals(UserManager.getGender())){
                drawable = context.getResources().getDrawable(R.drawable.solid_red_radius_shape1);
            }else if("women".equals(UserManager.getGender())){
                drawable = context.getResources().getDrawable(R.drawable.solid_red_radius_shape2);
            }
            textView.setBackground(drawable);
        }
    }

    /**
     * 设置ImageView主色调背景（5.0以上）
     * @param context
     * @param imageView
     */
    public static void setImagePrimaryBackground(Context context, ImageView imageView){
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            // Same primary-colour selection as getPrimaryColor, applied as a flat background on an
            // image view and skipped below API 21.
            Integer bg = context.getResources().getColor(R.color.colorPrimary);
            if("men".equals(UserManager.getGender())){
                bg = context.getResources().getColor(R.color.colorPrimary1);
            }else if("women".equals(UserManager.getGender())){
                bg = context.getResources().getColor(R.color.colorPrimary2);
            }
            imageView.setBackgroundColor(bg);
        }
    }

    /**
     * 获取主色调
     * @param context
     * @return
     */
    public static int getPrimaryColor(Context context){
        // Gives the raw primary colour for callers that colour something the setters here do not
        // cover. It uses the same three-way choice as setTextPrimaryColor and has no API check.
        Integer primaryColor = context.getResources().getColor(R.color.colorPrimary);
        if("men".equals(UserManager.getGender())){
            primaryColor = context.getResources().getColor(R.color.colorPrimary1);
        }else if("women".equals(UserManager.getGender())){
            primaryColor = context.getResources().getColor(R.color.colorPrimary2);
        }
        return primaryColor;
    }

    /**
     * 设置周月排行榜的背景
     * @param context
     * @param rlWeekRankContainer
     * @param rlMonthRankContainer
     * @param ivWeekRank
     * @param ivMonthRank
     */
    public static void setBillboardBackgrounds(Context context,RelativeLayout rlWeekRankContainer,RelativeLayout rlMonthRankContainer,ImageView ivWeekRank,ImageView ivMonthRank){
        // All four drawables are chosen in the same branch, so both containers and both icons
        // always come from one matching set (for example all suffixed 1 for "men").
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            //排行榜背景
            Drawable bgWeekRank = context.getDrawable(R.mipmap.bg_billboard_week);
            Drawable bgMonthRank= context.getDrawable(R.mipmap.bg_billboard_month);
            //排行榜图标
            Drawable weekRankDrawable = context.getDrawable(R.mipmap.bg_week_billboard);
            Drawable monthRankDrawable= context.getDrawable(R.mipmap.bg_month_billboard);
            if("men".equals(UserManager.getGender())){
                bgWeekRank = context.getDrawable(R.mipmap.bg_billboard_week1);
                bgMonthRank= context.getDrawable(R.mipmap.bg_billboard_month1);
                weekRankDrawable = context.getDrawable(R.mipmap.bg_week_billboard1);
                monthRankDrawable= context.getDrawable(R.mipmap.bg_month_billboard1);
            }else if("women".equals(UserManager.getGender())){
                bgWeekRank = context.getDrawable(R.mipmap.bg_billboard_week2);
                bgMonthRank= context.getDrawable(R.mipmap.bg_billboard_month2);
                weekRankDrawable = context.getDrawable(R.mipmap.bg_week_billboard2);
                monthRankDrawable= context.getDrawable(R.mipmap.bg_month_billboard2);
            }
            // Containers and icons all get their drawable through setBackground; the image views
            // are not given foreground images here.
            rlWeekRankContainer.setBackground(bgWeekRank);
            rlMonthRankContainer.setBackground(bgMonthRank);
            ivWeekRank.setBackground(weekRankDrawable);
            ivMonthRank.setBackground(monthRankDrawable);
        }
    }

    /**
     * 设置导航栏中心按钮
     * @param context
     * @param tabCenterItemImage
     */
    public static void setTabCenterIcon(Context context,ImageView tabCenterItemImage){
        // Below API 21 the centre image keeps whatever it already shows.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            //导航栏中心按钮
            Integer centerIconResId  = R.drawable.tab_nav_center_selector;
            if("men".equals(UserManager.getGender())){
                centerIconResId = R.drawable.tab_nav_center_selector1;
            }else if("women".equals(UserManager.getGender())){
                centerIconResId = R.drawable.tab_nav_center_selector2;
            }
            // The selector resource id is passed to setImageResource, which sets the view's
            // foreground image.
            tabCenterItemImage.setImageResource(centerIconResId);
        }
    }

    /**
     * 设置打赏图标
     * @param context
     * @param ivSupport
     */
    public static void setSupportIcon(Context context, ImageView ivSupport){
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            //打赏图标
            Drawable supportDrawable = context.getDrawable(R.mipmap.icon_support);
            if("men".equals(UserManager.getGender())){
                supportDrawable = context.getDrawable(R.mipmap.icon_support1);
            }else if("women".equals(UserManager.getGender())){
                supportDrawable = context.getDrawable(R.mipmap.icon_support2);
            }
            ivSupport.setBackground(supportDrawable);
        }
    }

    /**
     * 按指定性别设置打赏图标
     * @param context
     * @param ivSupport
     * @param gender
     */
    public static void setSupportIconFor(Context context, ImageView ivSupport, String gender){
        // Same choice as setSupportIcon but driven by the gender argument; null or any unknown
        // string gives the unsuffixed icon.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            //打赏图标
            Drawable supportDrawable = context.getDrawable(R.mipmap.icon_support);
            if("men".equals(gender)){
                supportDrawable = context.getDrawable(R.mipmap.icon_support1);
            }else if("women".equals(gender)){
                supportDrawable = context.getDrawable(R.mipmap.icon_support2);
            }
            ivSupport.setBackground(supportDrawable);
        }
    }

    /**
     * 设置标签和点赞样式
     * @param context
     * @param tvTag
     * @param tvLike
     */
    public static void setTagAndLikeStyle(Context context,TextView tvTag,TextView tvLike){
        // Styles a tag and a like label together, so both follow one gender set. Nothing changes
        // below API 21.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            //设置标签
            Drawable tagBgDrawable = context.getDrawable(R.drawable.shape_tag);//标签背景
            Integer tagTextColor = context.getResources().getColor(R.color.colorPrimary);//标签文字颜色
            // The like drawable is chosen in the same branch as the tag resources, so the tag and
            // like icon always share a suffix.
            Drawable likeDrawable = context.getDrawable(R.drawable.content_like_selector);
            if("men".equals(UserManager.getGender())){
                tagBgDrawable = context.getDrawable(R.drawable.shape_tag1);
                tagTextColor = context.getResources().getColor(R.color.colorPrimary1);
                likeDrawable = context.getDrawable(R.drawable.content_like_selector1);
            }else if("women".equals(UserManager.getGender())){
                tagBgDrawable = context.getDrawable(R.drawable.shape_tag2);
                tagTextColor = context.getResources().getColor(R.color.colorPrimary2);
                likeDrawable = context.getDrawable(R.drawable.content_like_selector2);
            }
            tvTag.setBackground(tagBgDrawable);
            tvTag.setTextColor(tagTextColor);

            //设置点赞
            likeDrawable.setBounds(0,0,likeDrawable.getMinimumWidth(),likeDrawable.getMinimumHeight());
            // The icon goes in the left slot; passing null for top, right and bottom also removes
            // any drawables already in those slots.
            tvLike.setCompoundDrawables(likeDrawable,null,null,null);
        }
    }

    /**
     * 设置点赞图标
     * @param context
     * @param tvLike
     */
    public static void setLikeDrawable(Context context, TextView tvLike){
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            //设置点赞
            Drawable likeDrawable = context.getDrawable(R.drawable.content_like_selector);
            if("men".equals(UserManager.getGender())){
                likeDrawable = context.getDrawable(R.drawable.content_like_selector1);
            }else if("women".equals(UserManager.getGender())){
                likeDrawable = context.getDrawable(R.drawable.content_like_selector2);
            }
            // Bounds must be set before setCompoundDrawables for the same reason as in
            // setTagAndLikeStyle.
            likeDrawable.setBounds(0,0,likeDrawable.getMinimumWidth(),likeDrawable.getMinimumHeight());
            tvLike.setCompoundDrawables(likeDrawable,null,null,null);
        }
    }

    /**
     * 设置标签样式
     * @param context
     * @param tvTag
     */
    public static void setTagStyle(Context context, TextView tvTag){
        // Tag-only counterpart of setTagAndLikeStyle: background and text colour are chosen
        // together and applied only on API 21 and up.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            //设置标签
            Drawable tagBgDrawable = context.getDrawable(R.drawable.shape_tag);//标签背景
            Integer tagTextColor = context.getResources().getColor(R.color.colorPrimary);//标签文字颜色
            if("men".equals(UserManager.getGender())){
                tagBgDrawable = context.getDrawable(R.drawable.shape_tag1);
                tagTextColor = context.getResources().getColor(R.color.colorPrimary1);
            }else if("women".equals(UserManager.getGender())){
                tagBgDrawable = context.getDrawable(R.drawable.shape_tag2);
                tagTextColor = context.getResources().getColor(R.color.colorPrimary2);
            }
            tvTag.setBackground(tagBgDrawable);
            tvTag.setTextColor(tagTextColor);
        }
    }

    /**
     * 按指定性别设置标签和点赞样式
     * @param context
     * @param tvTag
     * @param tvLike
     * @param gender
     */
    public static void setTagAndLikeStyleFor(Context context, TextView tvTag, TextView tvLike, String gender){
        // Same work as setTagAndLikeStyle, but the gender comes from the argument instead of
        // UserManager.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            //设置标签
            Drawable tagBgDrawable = context.getDrawable(R.drawable.shape_tag);//标签背景
            Integer tagTextColor = context.getResources().getColor(R.color.colorPrimary);//标签文字颜色
            Drawable likeDrawable = context.getDrawable(R.drawable.content_like_selector);
            // A null gender fails both comparisons and keeps the default tag background, colour
            // and like icon.
            if("men".equals(gender)){
                tagBgDrawable = context.getDrawable(R.drawable.shape_tag1);
                tagTextColor = context.getResources().getColor(R.color.colorPrimary1);
                likeDrawable = context.getDrawable(R.drawable.content_like_selector1);
            }else if("women".equals(gender)){
                tagBgDrawable = context.getDrawable(R.drawable.shape_tag2);
                tagTextColor = context.getResources().getColor(R.color.colorPrimary2);
                likeDrawable = context.getDrawable(R.drawable.content_like_selector2);
            }
            tvTag.setBackground(tagBgDrawable);
            tvTag.setTextColor(tagTextColor);

            //设置点赞
            likeDrawable.setBounds(0,0,likeDrawable.getMinimumWidth(),likeDrawable.getMinimumHeight());
            tvLike.setCompoundDrawables(likeDrawable,null,null,null);
        }
    }

    /**
     * 设置关注背景样式
     * @param context
     * @param tvAttention
     */
    public static void setAttentionBackground(Context context, ImageView tvAttention){
        //设置关注背景样式
        Drawable attentionDrawable = context.getResources().getDrawable(R.drawable.attention_selector);
        // There is no API check here: Resources.getDrawable(int) exists on all versions, so the
        // background is replaced on every device.
        if("men".equals(UserManager.getGender())){
            attentionDrawable = context.getResources().getDrawable(R.drawable.attention_selector1);
        }else if("women".equals(UserManager.getGender())){
            attentionDrawable = context.getResources().getDrawable(R.drawable.attention_selector2);
        }
        // setBackground replaces the image view's background only; its foreground image is
        // untouched.
        tvAttention.setBackground(attentionDrawable);
    }

    /**
     * 按指定性别设置关注背景样式
     * @param context
     * @param tvAttention
     * @param gender
     */
    public static void setAttentionBackgroundFor(Context context, ImageView tvAttention, String gender){
        //设置关注背景样式
        Drawable attentionDrawable = context.getResources().getDrawable(R.drawable.attention_selector);
        // Compares the caller's gender instead of the current user's; null or unrecognised values
        // fall back to attention_selector.
        if("men".equals(gender)){
            attentionDrawable = context.getResources().getDrawable(R.drawable.attention_selector1);
        }else if("women".equals(gender)){
            attentionDrawable = context.getResources().getDrawable(R.drawable.attention_selector2);
        }
        tvAttention.setBackground(attentionDrawable);
    }

    /**
     * 设置关注背景样式
     * @param context
     * @param tvAttention
     */
    public static void setAttentionUnboldBackground(Context context, ImageView tvAttention){
        // Unlike setAttentionBackground, the unbold variant changes nothing below API 21.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            //设置关注背景样式
            Drawable attentionDrawable = context.getResources().getDrawable(R.drawable.attention_unbold_selector);
            if("men".equals(UserManager.getGender())){
                attentionDrawable = context.getResources().getDrawable(R.drawable.attention_unbold_selector1);
            }else if("women".equals(UserManager.getGender())){
                attentionDrawable = context.getResources().getDrawable(R.drawable.attention_unbold_selector2);
            }
            tvAttention.setBackground(attentionDrawable);
        }
    }

    /**
     * 按指定性别设置关注背景样式
     * @param context
     * @param tvAttention
     * @param gender
     */
    public static void setAttentionUnboldBackgroundFor(Context context, ImageView tvAttention, String gender){
        // Gender comes from the argument; otherwise identical to setAttentionUnboldBackground,
        // including the API 21 check.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            //设置关注背景样式
            Drawable attentionDrawable = context.getResources().getDrawable(R.drawable.attention_unbold_selector);
            if("men".equals(gender)){
                attentionDrawable = context.getResources().getDrawable(R.drawable.attention_unbold_selector1);
            }else if("women".equals(gender)){
                attentionDrawable = context.getResources().getDrawable(R.drawable.attention_unbold_selector2);
            }
            tvAttention.setBackground(attentionDrawable);
        }
    }

    /**
     * 设置文字关注背景样式
     * @param context
     * @param tvAttention
     */
    public static void setTextAttentionUnboldBackground(Context context, TextView tvAttention){
        // Uses the same three unbold drawables as setAttentionUnboldBackground, applied to a
        // TextView instead of an ImageView.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            //设置关注背景样式
            Drawable attentionDrawable = context.getResources().getDrawable(R.drawable.attention_unbold_selector);
            if("men".equals(UserManager.getGender())){
                attentionDrawable = context.getResources().getDrawable(R.drawable.attention_unbold_selector1);
            }else if("women".equals(UserManager.getGender())){
                attentionDrawable = context.getResources().getDrawable(R.drawable.attention_unbold_selector2);
            }
            tvAttention.setBackground(attentionDrawable);
        }
    }

    /**
     * 获取发布图标
     */
    public static int[] getPublishIcons(){
        // The array initializer creates a new array on every call, so changing the returned array
        // does not affect later calls.
        int[] publishIcons = {
                R.drawable.publish_info_selector,
                R.drawable.publish_img_selector,
                R.drawable.publish_support_selector};
        // The gender branches replace the whole array rather than its elements, so the result
        // always has three entries in the order info, img, support.
        if("men".equals(UserManager.getGender())){
            publishIcons = new int[]{
                    R.drawable.publish_info_selector1,
                    R.drawable.publish_img_selector1,
                    R.drawable.publish_support_selector1};
        }else if("women".equals(UserManager.getGender())){
            publishIcons = new int[]{
                    R.drawable.publish_info_selector2,
                    R.drawable.publish_img_selector2,
                    R.drawable.publish_support_selector2};
        }
        // Example: gender "women" returns {publish_info_selector2, publish_img_selector2,
        // publish_support_selector2}.
        return publishIcons;
    }


    /**
     * 获取发布图标（不含打赏）
     */
    public static int[] getPublishIconsShort(){
        // Holds the first two entries of getPublishIcons in the same order, without the support
        // selector, so the result always has two entries.
        int[] publishIcons = {
                R.drawable.publish_info_selector,
                R.drawable.publish_img_selector};
        // Same replace-the-array approach as getPublishIcons; each branch builds its own
        // two-element array.
        if("men".equals(UserManager.getGender())){
            publishIcons = new int[]{
                    R.drawable.publish_info_selector1,
                    R.drawable.publish_img_selector1};
        }else if("women".equals(UserManager.getGender())){
            publishIcons = new int[]{
                    R.drawable.publish_info_selector2,
                    R.drawable.publish_img_selector2};
        }
        return publishIcons;
    }

    /**
     * 设置TabLayout颜色
     * @param context
     * @param tabLayout
     */
    public static void setTabLayoutColors(Context context,TabLayout tabLayout){
        //底部选择字段颜色
        int tabSelectTextColor = context.getResources().getColor(R.color.colorPrimary);
        //底部选择线条颜色
        int tabIndicatorColor = context.getResources().getColor(R.color.colorPrimary);;
        // The selected text and the indicator line always use the same colour resource. No API
        // check applies, so this runs on every version.
        if("men".equals(UserManager.getGender())){
            tabSelectTextColor = context.getResources().getColor(R.color.colorPrimary1);
            tabIndicatorColor = context.getResources().getColor(R.color.colorPrimary1);
        }else if("women".equals(UserManager.getGender())){
            tabSelectTextColor = context.getResources().getColor(R.color.colorPrimary2);
            tabIndicatorColor = context.getResources().getColor(R.color.colorPrimary2);
        }

        // The indicator line under the selected tab takes the gender's primary colour.
        tabLayout.setSelectedTabIndicatorColor(tabIndicatorColor);
        // The first argument is the unselected text colour and the second the selected one;
        // unselected tabs are always gray_333333 whatever the gender.
        tabLayout.setTabTextColors(context.getResources().getColor(R.color.gray_333333),tabSelectTextColor);
    }

    /**
     * 设置圆形菜单颜色
     * @param context
     * @param arcMenu
     */
    public static void setArcMenuColor(Context context,ArcMenu arcMenu){
        //设置圆形菜单颜色
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // Starts from the default primary colour; the arc menu is only recoloured on API 21
            // and up.
            int colorNormal = context.getResources().getColor(R.color.colorPrimary);
            if("men".equals(UserManager.getGender())){
                colorNormal = context.getResources().getColor(R.color.colorPrimary1);
            }else if("women".equals(UserManager.getGender())){
                colorNormal = context.getResources().getColor(R.color.colorPrimary2);
            }
            // Only the menu's normal-state colour is set here.
            arcMenu.setColorNormal(colorNormal);
        }
    }

    /**
     * 设置用户中心图标
     * @param context
     * @param tvLevelContainer
     * @param ivWallet
     * @param ivLevelIcon
     * @param ivMyPublish
     * @param ivMyCollection
     * @param ivMySupport
     * @param ivInvite
     * @param ivAuth
     * @param ivSetting
     */
    public static void setProfileIcons(Context context, TextView tvLevelContainer, ImageView ivWallet, ImageView ivLevelIcon, ImageView ivMyPublish, ImageView ivMyCollection, ImageView ivMySupport, ImageView ivInvite, ImageView ivAuth, ImageView ivSetting){
        // Below API 21 none of the nine views changes; on API 21 and up all nine are set in one
        // pass.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            //背景图
            Drawable levelBgDrawable = context.getResources().getDrawable(R.mipmap.bg_mine_level);
            //Icon
            Drawable walletDrawable = context.getResources().getDrawable(R.mipmap.icon_my_wallet);
            // The other seven icons are kept as resource ids because they are applied with
            // setImageResource, so no Drawable is created for them here.
            int levelIcon= R.mipmap.icon_level_prelivige;
            int myPublish= R.mipmap.icon_my_publish;
            int myCollection= R.mipmap.icon_my_collection;
            int mySupport= R.mipmap.icon_my_support;
            int myInvite= R.mipmap.icon_invite;
            int myAuth= R.mipmap.icon_audentification;
            int mySetting= R.mipmap.icon_setting;
            // Each branch replaces all nine values, so the profile screen never mixes icons from
            // two sets.
            if("men".equals(UserManager.getGender())){
                levelBgDrawable = context.getResources().getDrawable(R.mipmap.bg_mine_level1);
                //Icon
                walletDrawable = context.getResources().getDrawable(R.mipmap.icon_my_wallet1);
                levelIcon= R.mipmap.icon_level_prelivige1;
                myPublish= R.mipmap.icon_my_publish1;
                myCollection= R.mipmap.icon_my_collection1;
                mySupport= R.mipmap.icon_my_support1;
                myInvite= R.mipmap.icon_invite1;
                myAuth= R.mipmap.icon_audentification1;
                mySetting= R.mipmap.icon_setting1;
            }else if("women".equals(UserManager.getGender())){
                levelBgDrawable = context.getResources().getDrawable(R.mipmap.bg_mine_level2);
                //Icon
                walletDrawable = context.getResources().getDrawable(R.mipmap.icon_my_wallet2);
                levelIcon= R.mipmap.icon_level_prelivige2;
                myPublish= R.mipmap.icon_my_publish2;
                myCollection= R.mipmap.icon_my_collection2;
                mySupport= R.mipmap.icon_my_support2;
                myInvite= R.mipmap.icon_invite2;
                myAuth= R.mipmap.icon_audentification2;
                mySetting= R.mipmap.icon_setting2;
            }
            // Every view is dereferenced unconditionally, so each of the nine views passed in must
            // be non-null.
            tvLevelContainer.setBackground(levelBgDrawable);
            ivWallet.setBackground(walletDrawable);
            ivLevelIcon.setImageResource(levelIcon);
            ivMyPublish.setImageResource(myPublish);
            ivMyCollection.setImageResource(myCollection);
            ivMySupport.setImageResource(mySupport);
            ivInvite.setImageResource(myInvite);
            ivAuth.setImageResource(myAuth);
            ivSetting.setImageResource(mySetting);
        }

    }

    /**
     * 设置搜索界面取消按钮图标
     * @param context
     * @param ivCancelSearch
     */
    public static void setCancelSearchIcon(Context context, ImageView ivCancelSearch){
        // There is no API check, so the icon is replaced on every Android version.
        int cancelSearchIcon= R.mipmap.icon_cancel_search;
        if("men".equals(UserManager.getGender())){
            cancelSearchIcon= R.mipmap.icon_cancel_search1;
        }else if("women".equals(UserManager.getGender())){
            cancelSearchIcon= R.mipmap.icon_cancel_search2;
        }
        // Applied as the foreground image, unlike the invite buttons below, which use
        // setBackground.
        ivCancelSearch.setImageResource(cancelSearchIcon);
    }

    /**
     * 设置圆角背景
     */
    public static void setRadiusBackground(Context context, LinearLayout linearLayout){
        //圆角背景图
        Drawable inviteDrawable = context.getResources().getDrawable(R.mipmap.bg_radius_shape);
        // Resources.getDrawable works on every version, so this runs without an API check.
        if("men".equals(UserManager.getGender())){
            inviteDrawable = context.getResources().getDrawable(R.mipmap.bg_radius_shape1);
        }else if("women".equals(UserManager.getGender())){
            inviteDrawable = context.getResources().getDrawable(R.mipmap.bg_radius_shape2);
        }
        linearLayout.setBackground(inviteDrawable);
    }

    /**
     * 设置邀请码操作框
     * @param context
     * @param linearLayout
     */
    public static void setInviteCodeBackground(Context context, LinearLayout linearLayout){
        //邀请码操作框背景图
        Drawable inviteDrawable = context.getResources().getDrawable(R.mipmap.bg_invite_code);
        // Same three-way choice as the other invite setters, applied as the layout's background on
        // every Android version.
        if("men".equals(UserManager.getGender())){
            inviteDrawable = context.getResources().getDrawable(R.mipmap.bg_invite_code1);
        }else if("women".equals(UserManager.getGender())){
            inviteDrawable = context.getResources().getDrawable(R.mipmap.bg_invite_code2);
        }
        linearLayout.setBackground(inviteDrawable);
    }
    /**
     * 设置复制邀请码按钮
     * @param context
     * @param imageView
     */
    public static void setCopyInviteCodeButton(Context context, ImageView imageView){
        //复制邀请码按钮
        Drawable copyBtnDrawable = context.getResources().getDrawable(R.mipmap.btn_copy_invite_code);
        // Applied with setBackground, so the image view's foreground image, if any, is left in
        // place.
        if("men".equals(UserManager.getGender())){
            copyBtnDrawable = context.getResources().getDrawable(R.mipmap.btn_copy_invite_code1);
        }else if("women".equals(UserManager.getGender())){
            copyBtnDrawable = context.getResources().getDrawable(R.mipmap.btn_copy_invite_code2);
        }
        imageView.setBackground(copyBtnDrawable);
    }
    /**
     * 设置立即邀请按钮
     * @param context
     * @param imageView
     */
    public static void setInviteRightNowButton(Context context, ImageView imageView){
        //立即邀请按钮
        Drawable inviteBtnDrawable = context.getResources().getDrawable(R.mipmap.btn_invite_right_now);
        // Same pattern as setCopyInviteCodeButton, on every Android version.
        if("men".equals(UserManager.getGender())){
            inviteBtnDrawable = context.getResources().getDrawable(R.mipmap.btn_invite_right_now1);
        }else if("women".equals(UserManager.getGender())){
            inviteBtnDrawable = context.getResources().getDrawable(R.mipmap.btn_invite_right_now2);
        }
        imageView.setBackground(inviteBtnDrawable);
    }
    /**
     * 设置邀请码规则取消按钮
     * @param context
     * @param imageView
     */
    public static void setInviteRuleCancelIcon(Context context, ImageView imageView){
        //规则提示框关闭按钮
        Drawable cancelIconDrawable = context.getResources().getDrawable(R.mipmap.icon_invite_rule_cancel);
        // The close icon for the rules box is set as a background and is not gated by API level.
        if("men".equals(UserManager.getGender())){
            cancelIconDrawable = context.getResources().getDrawable(R.mipmap.icon_invite_rule_cancel1);
        }else if("women".equals(UserManager.getGender())){
            cancelIconDrawable = context.getResources().getDrawable(R.mipmap.icon_invite_rule_cancel2);
        }
        imageView.setBackground(cancelIconDrawable);
    }

    /**
     * 设置输入邀请码操作框
     * @param context
     * @param editText
     */
    public static void setWriteInviteCodeBackground(Context context, EditText editText){
        //输入邀请码操作框背景图
        Drawable writeInviteDrawable = context.getResources().getDrawable(R.mipmap.bg_write_invite_code);
        // setBackground on an EditText replaces its default underline or box background with this
        // image.
        if("men".equals(UserManager.getGender())){
            writeInviteDrawable = context.getResources().getDrawable(R.mipmap.bg_write_invite_code1);
        }else if("women".equals(UserManager.getGender())){
            writeInviteDrawable = context.getResources().getDrawable(R.mipmap.bg_write_invite_code2);
        }
        editText.setBackground(writeInviteDrawable);
    }
    /**
     * 设置确认按钮
     * @param context
     * @param imageView
     */
    public static void setConfirmInviteCodeButton(Context context, ImageView imageView){

        //输入邀请码确认按钮
        Drawable confirmBtnDrawable = context.getResources().getDrawable(R.mipmap.btn_write_invite_code_confirm);
        // Applied as the image view's background on all Android versions.
        if("men".equals(UserManager.getGender())){
            confirmBtnDrawable = context.getResources().getDrawable(R.mipmap.btn_write_invite_code_confirm1);
        }else if("women".equals(UserManager.getGender())){
            confirmBtnDrawable = context.getResources().getDrawable(R.mipmap.btn_write_invite_code_confirm2);
        }
        imageView.setBackground(confirmBtnDrawable);
    }

    /**
     * 设置立即获得按钮
     * @param context
     * @param imageView
     */
    public static void setGetRightNowButton(Context context, ImageView imageView){
        //立即获得按钮
        Drawable getRightNowBtnDrawable = context.getResources().getDrawable(R.mipmap.btn_get_right_now);
        // Same selection and setBackground call as the other buttons, with no API check.
        if("men".equals(UserManager.getGender())){
            getRightNowBtnDrawable = context.getResources().getDrawable(R.mipmap.btn_get_right_now1);
        }else if("women".equals(UserManager.getGender())){
            getRightNowBtnDrawable = context.getResources().getDrawable(R.mipmap.btn_get_right_now2);
        }
        imageView.setBackground(getRightNowBtnDrawable);
    }
    /**
     * 设置我知道啦按钮
     * @param context
     * @param imageView
     */
    public static void setIKnowButton(Context context, ImageView imageView){

        //我知道啦按钮
        Drawable confirmBtnDrawable = context.getResources().getDrawable(R.mipmap.btn_i_know);
        // Same pattern as setConfirmInviteCodeButton, using the btn_i_know resources.
        if("men".equals(UserManager.getGender())){
            confirmBtnDrawable = context.getResources().getDrawable(R.mipmap.btn_i_know1);
        }else if("women".equals(UserManager.getGender())){
            confirmBtnDrawable = context.getResources().getDrawable(R.mipmap.btn_i_know2);
        }
        imageView.setBackground(confirmBtnDrawable);
    }
    /**
     * 设置投票中图标
     * @param context
     * @param imageView
     */
    public static void setVoteIngIcon(Context context, ImageView imageView){

        //投票中图标
        Drawable voteIngDrawable = context.getResources().getDrawable(R.mipmap.icon_vote_ing);
        // Applied as the image view's background on every Android version.
        if("men".equals(UserManager.getGender())){
            voteIngDrawable = context.getResources().getDrawable(R.mipmap.icon_vote_ing1);
        }else if("women".equals(UserManager.getGender())){
            voteIngDrawable = context.getResources().getDrawable(R.mipmap.icon_vote_ing2);
        }
        imageView.setBackground(voteIngDrawable);
    }

    /**
     * 设置投票按钮
     * @param context
     * @param imageView
     */
    public static void setVoteButton(Context context, ImageView imageView){

        //投票按钮
        Drawable btnVoteDrawable = context.getResources().getDrawable(R.mipmap.btn_vote);
        // Same selection pattern, with the btn_vote resources.
        if("men".equals(UserManager.getGender())){
            btnVoteDrawable = context.getResources().getDrawable(R.mipmap.btn_vote1);
        }else if("women".equals(UserManager.getGender())){
            btnVoteDrawable = context.getResources().getDrawable(R.mipmap.btn_vote2);
        }
        imageView.setBackground(btnVoteDrawable);
    }

    /**
     * 设置复选按钮样式
     * @param context
     * @param checkBox
     */
    public static void setCheckBoxStyle(Context context,CheckBox checkBox){
        // setButtonDrawable replaces the check box's own check indicator rather than its
        // background.
        Drawable btnVoteDrawable = context.getResources().getDrawable(R.drawable.check_box_style_selector);
        if("men".equals(UserManager.getGender())){
            btnVoteDrawable = context.getResources().getDrawable(R.drawable.check_box_style_selector1);
        }else if("women".equals(UserManager.getGender())){
            btnVoteDrawable = context.getResources().getDrawable(R.drawable.check_box_style_selector2);
        }
        // Runs on every version with no API check, so the default indicator is always replaced.
        checkBox.setButtonDrawable(btnVoteDrawable);
    }

    /**
     * 设置多选框样式
     * @param context
     * @param checkBox
     */
    public static void setMultipleCheckBoxStyle(Context context,CheckBox checkBox){
        // Same as setCheckBoxStyle but with the multiple-choice selector set.
        Drawable btnMultipleVoteDrawable = context.getResources().getDrawable(R.drawable.check_box_multiple_style_selector);
        if("men".equals(UserManager.getGender())){
            btnMultipleVoteDrawable = context.getResources().getDrawable(R.drawable.check_box_multiple_style_selector1);
        }else if("women".equals(UserManager.getGender())){
            btnMultipleVoteDrawable = context.getResources().getDrawable(R.drawable.check_box_multiple_style_selector2);
        }
        checkBox.setButtonDrawable(btnMultipleVoteDrawable);
    }

    /**
     * 设置进度条
     * @param context
     * @param progressBar
     */
    public static void setProgressBarStyle(Context context,ProgressBar progressBar){
        // setProgressDrawable replaces the drawable used for the bar's track and fill with the
        // chosen shape, on every Android version.
        Drawable progressDrawable = context.getResources().getDrawable(R.drawable.progress_bar_primary_color_shape);
        if("men".equals(UserManager.getGender())){
            progressDrawable = context.getResources().getDrawable(R.drawable.progress_bar_primary_color_shape1);
        }else if("women".equals(UserManager.getGender())){
            progressDrawable = context.getResources().getDrawable(R.drawable.progress_bar_primary_color_shape2);
        }
        progressBar.setProgressDrawable(progressDrawable);
    }



}
