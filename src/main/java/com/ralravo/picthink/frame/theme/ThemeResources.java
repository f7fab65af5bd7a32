/*
 * Applies a per-gender skin to views across the app. Each static method reads the current user's
 * gender from UserManager and picks one of three parallel resources: the unsuffixed default, the
 * variant ending in 1 for "men", or the variant ending in 2 for "women". Most methods push the
 * chosen drawable, color or image id straight onto the view passed in, while the getters return it
 * for the caller to place. No state is kept here, so a view already skinned keeps its old look
 * until its method runs again. Several methods do nothing at all below Android 5.0 (Lollipop).
 */
package com.ralravo.picthink.frame.theme;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bvapp.arcmenulibrary.ArcMenu;
import com.ralravo.picthink.R;
import com.ralravo.picthink.frame.account.UserManager;
import com.ralravo.picthink.frame.widget.ShoppingView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 用来设置按主题资源变化的代码
 */
public class ThemeResources {
    /**
     * The default id is chosen first and replaced only on an exact, case-sensitive match. The
     * literal sits on the left of equals, so a null gender falls through to the default instead of
     * throwing. For example, "women" fails the first test, passes the second and sets
     * icon_publish_add2, while "Men" or an unknown value keeps icon_publish_add.
     */
    public static void setPublishIcon(Context context, ArcMenu arcMenu) {
        /*
        更改发布的图标
         */
        int id = R.mipmap.icon_publish_add;
        if ("men".equals(UserManager.getGender())) {
            id = R.mipmap.icon_publish_add1;
        } else if ("women".equals(UserManager.getGender())) {
            id = R.mipmap.icon_publish_add2;
        }
        arcMenu.setIcon(id);
    }

    /**
     * Only the avatar's border ring is recolored; the image inside is left alone. The color comes
     * from colorPrimary, colorPrimary1 or colorPrimary2 through the context's resources.
     */
    public static void setBorderThemeColor(Context context, CircleImageView civBg) {
        /*
        给头像的边框添加颜色
         */
        int color = context.getResources().getColor(R.color.colorPrimary);
        if ("men".equals(UserManager.getGender())) {
            color = context.getResources().getColor(R.color.colorPrimary1);
        } else if ("women".equals(UserManager.getGender())) {
            color = context.getResources().getColor(R.color.colorPrimary2);
        }
        civBg.setBorderColor(color);
    }

    public static void setThemeBackgroundColor(Context context, View view) {
        /*
        给view添加主题背景颜色
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Below Lollipop this whole branch is skipped and the view keeps whatever background
            // it already had, so callers cannot rely on it to color a view on older devices.
            int color = context.getResources().getColor(R.color.colorPrimary);
            if ("men".equals(UserManager.getGender())) {
                color = context.getResources().getColor(R.color.colorPrimary1);
            } else if ("women".equals(UserManager.getGender())) {
                color = context.getResources().getColor(R.color.colorPrimary2);
            }
            view.setBackgroundColor(color);
        }
    }

    /**
     * Same lookup as setBillboardBackground, but without the version check, so the selector is
     * applied on every API level.
     */
    public static void setBillboardBackgroundView(Context context, ImageView imageView) {
        /*
        设置排行榜按钮的背景
         */

        Drawable drawable = context.getResources().getDrawable(R.drawable.billboard_selector);
        if ("men".equals(UserManager.getGender())) {
            drawable = context.getResources().getDrawable(R.drawable.billboard_selector1);
        } else if ("women".equals(UserManager.getGender())) {
            drawable = context.getResources().getDrawable(R.drawable.billboard_selector2);
        }
        imageView.setBackground(drawable);
    }

    /**
     * Same choice as setBillboardBackgroundView, but it does nothing below Lollipop, where the
     * image view keeps its layout background.
     */
    public static void setBillboardBackground(Context context, ImageView imageView) {
        /*
        设置排行榜按钮的背景
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.billboard_selector);
            if ("men".equals(UserManager.getGender())) {
                drawable = context.getResources().getDrawable(R.drawable.billboard_selector1);
            } else if ("women".equals(UserManager.getGender())) {
                drawable = context.getResources().getDrawable(R.drawable.billboard_selector2);
            }
            imageView.setBackground(drawable);
        }
    }

    /**
     * Sets the mipmap rounded rectangle as the text view's background. applyChatInputBar picks
     * from the same three resources for its message box, so the two stay visually alike per
     * gender.
     */
    public static void setRedRectangleBackground(Context context, TextView textView) {
        /*
        设置红色的长条圆角背景
         */
        Drawable drawable = context.getResources().getDrawable(R.mipmap.bg_rectangle_red_radius);
        if ("men".equals(UserManager.getGender())) {
            drawable = context.getResources().getDrawable(R.mipmap.bg_rectangle_red_radius1);
        } else if ("women".equals(UserManager.getGender())) {
            drawable = context.getResources().getDrawable(R.mipmap.bg_rectangle_red_radius2);
        }
        textView.setBackground(drawable);
    }

    /**
     * Sets the image content, not the background, so the view's background is untouched. Only an
     * int id is picked here, and setImageResource loads the drawable itself.
     */
    public static void setDownloadImage(Context context, ImageView imageView) {
        /*
        下载按钮的图片
         */
        int id = R.mipmap.icon_download;
        if ("men".equals(UserManager.getGender())) {
            id = R.mipmap.icon_download1;
        } else if ("women".equals(UserManager.getGender())) {
            id = R.mipmap.icon_download2;
        }
        imageView.setImageResource(id);
    }

    /**
     * Uses the son_comment_bg color family rather than the primary colors, so sub-comment areas
     * get their own tint per gender. Any ViewGroup works, since only setBackgroundColor is needed.
     */
    public static void setSubCommentBgColor(Context context, ViewGroup viewGroup) {
        /*
        二级评论Layout的颜色
         */
        int color = context.getResources().getColor(R.color.son_comment_bg);
        if ("men".equals(UserManager.getGender())) {
            color = context.getResources().getColor(R.color.son_comment_bg1);
        } else if ("women".equals(UserManager.getGender())) {
            color = context.getResources().getColor(R.color.son_comment_bg2);
        }
        viewGroup.setBackgroundColor(color);
    }

    public static void setCommentLikeDrawable(Context context, TextView textView) {
        /*
        设置评论中喜欢按钮的背景
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.comment_like_selector);
            if ("men".equals(UserManager.getGender())) {
                drawable = context.getResources().getDrawable(R.drawable.comment_like_selector1);
            } else if ("women".equals(UserManager.getGender())) {
                drawable = context.getResources().getDrawable(R.drawable.comment_like_selector2);
            }
            // setCompoundDrawables draws a drawable only within the bounds it already has, so they
            // are set from its minimum size first; without this step the icon would keep its
            // initial empty bounds and not appear. The icon takes the left slot and the other
            // three slots are cleared.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(drawable, null, null, null);
        }
    }

    /**
     * Sets the add icon as the image through its id, so unlike the Drawable-based methods nothing
     * is loaded here for a default that is later replaced.
     */
    public static void setAddImage(Context context, ImageView imageView) {
        /*
        添加按钮的图标
         */
        int id = R.mipmap.ic_add;
        if ("men".equals(UserManager.getGender())) {
            id = R.mipmap.ic_add1;
        } else if ("women".equals(UserManager.getGender())) {
            id = R.mipmap.ic_add2;
        }
        imageView.setImageResource(id);
    }

    /**
     * Uses the same three star ids as setAttentionStarImage, applied here to a plain ImageView.
     */
    public static void setAttentionStarIcon(Context context, ImageView starNav) {
        /*
        关注的小星星图标
         */
        int id = R.mipmap.icon_attention_star_add;
        if ("men".equals(UserManager.getGender())) {
            id = R.mipmap.icon_attention_star_add1;
        } else if ("women".equals(UserManager.getGender())) {
            id = R.mipmap.icon_attention_star_add2;
        }
        starNav.setImageResource(id);
    }

    /**
     * Same mapping as setAttentionStarIcon, but set on a CircleImageView, which draws the star
     * inside its circular shape.
     */
    public static void setAttentionStarImage(Context context, CircleImageView civBg) {
        /*
        关注的小星星图标
         */
        int id = R.mipmap.icon_attention_star_add;
        if ("men".equals(UserManager.getGender())) {
            id = R.mipmap.icon_attention_star_add1;
        } else if ("women".equals(UserManager.getGender())) {
            id = R.mipmap.icon_attention_star_add2;
        }
        civBg.setImageResource(id);
    }

    /**
     * Picks the camera icon for the chat's extra menu and sets it as the image content of the
     * circular view.
     */
    public static void setCameraImage(Context context, CircleImageView chatExtendCamera) {
        /*
        消息中更多里面的相机图标
         */
        int id = R.mipmap.icon_im_camera;
        if ("men".equals(UserManager.getGender())) {
            id = R.mipmap.icon_im_camera1;
        } else if ("women".equals(UserManager.getGender())) {
            id = R.mipmap.icon_im_camera2;
        }
        chatExtendCamera.setImageResource(id);
    }

    /**
     * Skins the whole chat input bar in one pass. Five resources are resolved together, then
     * applied to the voice button's image, the bar's background, the two other buttons'
     * backgrounds and the message box's background. All five are reassigned inside the same
     * branch, so they always come from one variant. The message box is typed as TextView, so an
     * EditText can be passed.
     */
    public static void applyChatInputBar(Context context, ImageButton imgBtnSpeech, RelativeLayout rlytChatBar,
                                  ImageButton imgBtnDisplayCollections, ImageButton imgBtnDisplayExtendMenus,
                                  TextView etMessageBox) {
        /*
        给消息页面的输入框和其附近按钮换皮
         */
        int speechId = R.mipmap.icon_im_voice;
        // All four default drawables are loaded before the test, so a themed user pays for loading
        // them and then discarding them.
        Drawable rlytDrawable = context.getResources().getDrawable(R.drawable.shape_comment);
        Drawable faceDrawable = context.getResources().getDrawable(R.mipmap.icon_face);
        Drawable moreDrawable = context.getResources().getDrawable(R.mipmap.icon_im_more);
        Drawable drawable = context.getResources().getDrawable(R.mipmap.bg_rectangle_red_radius);
        if ("men".equals(UserManager.getGender())) {
            speechId = R.mipmap.icon_im_voice1;
            rlytDrawable = context.getResources().getDrawable(R.drawable.shape_comment1);
            faceDrawable = context.getResources().getDrawable(R.mipmap.icon_face1);
            moreDrawable = context.getResources().getDrawable(R.mipmap.icon_im_more1);
            drawable = context.getResources().getDrawable(R.mipmap.bg_rectangle_red_radius1);
        } else if ("women".equals(UserManager.getGender())) {
            speechId = R.mipmap.icon_im_voice2;
            rlytDrawable = context.getResources().getDrawable(R.drawable.shape_comment2);
            faceDrawable = context.getResources().getDrawable(R.mipmap.icon_face2);
            moreDrawable = context.getResources().getDrawable(R.mipmap.icon_im_more2);
            drawable = context.getResources().getDrawable(R.mipmap.bg_rectangle_red_radius2);
        }
        // The voice button gets an image while the other two buttons get backgrounds, so any image
        // content those two already show is not touched.
        imgBtnSpeech.setImageResource(speechId);
        rlytChatBar.setBackground(rlytDrawable);
        imgBtnDisplayCollections.setBackground(faceDrawable);
        imgBtnDisplayExtendMenus.setBackground(moreDrawable);
        etMessageBox.setBackground(drawable);
    }

    /**
     * Places the message icon at the left of the content text, tints that text with the same
     * variant's primary color and sets the menu background. All three values change together
     * inside each branch.
     */
    public static void applyImMessageStyle(Context context, TextView tvMessageContent, LinearLayout llImMenu) {
        /*
        im消息页面的样式
         */
        Drawable tvDrawable = context.getResources().getDrawable(R.mipmap.icon_im_message);
        Drawable llDrawable = context.getResources().getDrawable(R.mipmap.bg_pink);
        int color = context.getResources().getColor(R.color.colorPrimary);
        if ("men".equals(UserManager.getGender())) {
            tvDrawable = context.getResources().getDrawable(R.mipmap.icon_im_message1);
            color = context.getResources().getColor(R.color.colorPrimary1);
            llDrawable = context.getResources().getDrawable(R.mipmap.bg_pink1);
        } else if ("women".equals(UserManager.getGender())) {
            tvDrawable = context.getResources().getDrawable(R.mipmap.icon_im_message2);
            color = context.getResources().getColor(R.color.colorPrimary2);
            llDrawable = context.getResources().getDrawable(R.mipmap.bg_pink2);
        }
        // As in setCommentLikeDrawable, bounds must be set before the drawable is handed to
        // setCompoundDrawables, or it is drawn with empty bounds.
        tvDrawable.setBounds(0, 0, tvDrawable.getMinimumWidth(), tvDrawable.getMinimumHeight());
        tvMessageContent.setCompoundDrawables(tvDrawable, null, null, null);
        tvMessageContent.setTextColor(color);
        llImMenu.setBackground(llDrawable);
    }

    public static void setContentLikeDrawable(Context context, TextView tvContentLike) {
        /*
        消息内容中喜欢小心形的按钮
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Context.getDrawable only exists from API 21. The Lollipop check therefore also keeps
            // this call from failing on older devices, and the same holds in applyTagStyle and
            // applyRedStrokeStyle.
            Drawable drawable = context.getDrawable(R.drawable.content_like_selector);
            if ("men".equals(UserManager.getGender())) {
                drawable = context.getDrawable(R.drawable.content_like_selector1);
            } else if ("women".equals(UserManager.getGender())) {
                drawable = context.getDrawable(R.drawable.content_like_selector2);
            }
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvContentLike.setCompoundDrawables(drawable, null, null, null);
        }
    }

    /**
     * Returns only the id, so the caller decides where to apply it. Nothing is cached, so the
     * value reflects the gender at the moment of the call and must be fetched again after it
     * changes.
     */
    public static int getSystemMessageIcon() {
        /*
        消息列表中系统消息的icon
         */
        int id = R.mipmap.icon_im_system_msg;
        if ("men".equals(UserManager.getGender())) {
            id = R.mipmap.icon_im_system_msg1;
        } else if ("women".equals(UserManager.getGender())) {
            id = R.mipmap.icon_im_system_msg2;
        }
        return id;
    }

    /**
     * Same pattern as getSystemMessageIcon, drawn from the icon_im_comment family; a null or
     * unknown gender returns the unsuffixed id.
     */
    public static int getCommentIcon() {
        /*
        消息列表中评论列表的icon
         */
        int id = R.mipmap.icon_im_comment;
        if ("men".equals(UserManager.getGender())) {
            id = R.mipmap.icon_im_comment1;
        } else if ("women".equals(UserManager.getGender())) {
            id = R.mipmap.icon_im_comment2;
        }
        return id;
    }

    /**
     * Same pattern again for the group notification icon. The caller gets an int and must apply it
     * itself.
     */
    public static int getGroupNotificationIcon() {
        /*
        消息列表中群聊通知的icon
         */
        int id = R.mipmap.icon_im_group_notification;
        if ("men".equals(UserManager.getGender())) {
            id = R.mipmap.icon_im_group_notification1;
        } else if ("women".equals(UserManager.getGender())) {
            id = R.mipmap.icon_im_group_notification2;
        }
        return id;
    }

    /**
     * Sets a background rather than an image, so any image the caller later puts on ivAdd is drawn
     * on top of this rectangle.
     */
    public static void setAddRectangleBackground(Context context, ImageView ivAdd) {
        /*
        添加按钮的长方形背景
         */
        Drawable drawable = context.getResources().getDrawable(R.mipmap.bg_add_long_rectangle);
        if ("men".equals(UserManager.getGender())) {
            drawable = context.getResources().getDrawable(R.mipmap.bg_add_long_rectangle1);
        } else if ("women".equals(UserManager.getGender())) {
            drawable = context.getResources().getDrawable(R.mipmap.bg_add_long_rectangle2);
        }
        ivAdd.setBackground(drawable);
    }

    /**
     * Puts a per-gender shadow circle behind the avatar as its background; the avatar image itself
     * is not changed.
     */
    public static void setShadowCircleBackground(Context context, CircleImageView civBg) {
        /*
        头像底下的阴影圆形的背景
         */
        Drawable drawable = context.getResources().getDrawable(R.mipmap.bg_shadow_circle_pink);
        if ("men".equals(UserManager.getGender())) {
            drawable = context.getResources().getDrawable(R.mipmap.bg_shadow_circle_pink1);
        } else if ("women".equals(UserManager.getGender())) {
            drawable = context.getResources().getDrawable(R.mipmap.bg_shadow_circle_pink2);
        }
        civBg.setBackground(drawable);
        // Asks for a redraw so the new shadow circle shows on the next frame even when the avatar
        // is already on screen.
        civBg.invalidate();
    }

    /**
     * Picks the enter-app shape for the button's normal state; it is not version-gated, so it
     * applies on every API level.
     */
    public static void setEnterAppBackground(Context context, TextView tvEnterApp) {
        /*
        进入app的按钮背景
         */
        Drawable drawable = context.getResources().getDrawable(R.drawable.enter_app_shape);
        if ("men".equals(UserManager.getGender())) {
            drawable = context.getResources().getDrawable(R.drawable.enter_app_shape1);
        } else if ("women".equals(UserManager.getGender())) {
            drawable = context.getResources().getDrawable(R.drawable.enter_app_shape2);
        }
        tvEnterApp.setBackground(drawable);
    }

    /**
     * Same three shapes as setEnterAppSelectedDrawable, but gated on Lollipop; below it the view
     * keeps its current background.
     */
    public static void setEnterAppSelectedBackground(Context context, TextView tvEnterAppSelector) {
        /*
        进入app的按钮的选中状态的背景
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.enter_app_shape_selected);
            if ("men".equals(UserManager.getGender())) {
                drawable = context.getResources().getDrawable(R.drawable.enter_app_shape_selected1);
            } else if ("women".equals(UserManager.getGender())) {
                drawable = context.getResources().getDrawable(R.drawable.enter_app_shape_selected2);
            }
            tvEnterAppSelector.setBackground(drawable);
        }
    }

    /**
     * Twin of setEnterAppSelectedBackground without the version check, applying the same selected
     * shapes on every API level.
     */
    public static void setEnterAppSelectedDrawable(Context context, TextView tvEnterAppSelector) {
        /*
        进入app的按钮的选中状态的背景
         */
        Drawable drawable = context.getResources().getDrawable(R.drawable.enter_app_shape_selected);
        if ("men".equals(UserManager.getGender())) {
            drawable = context.getResources().getDrawable(R.drawable.enter_app_shape_selected1);
        } else if ("women".equals(UserManager.getGender())) {
            drawable = context.getResources().getDrawable(R.drawable.enter_app_shape_selected2);
        }
        tvEnterAppSelector.setBackground(drawable);
    }

    /**
     * Uses the same shape_comment family as the chat bar in applyChatInputBar, so comment boxes
     * and the chat bar match per gender. Nothing happens below Lollipop.
     */
    public static void setCommentBackground(Context context, LinearLayout llyrtCommentEdit) {
        /*
        评论输入框的背景
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.shape_comment);
            if ("men".equals(UserManager.getGender())) {
                drawable = context.getResources().getDrawable(R.drawable.shape_comment1);
            } else if ("women".equals(UserManager.getGender())) {
                drawable = context.getResources().getDrawable(R.drawable.shape_comment2);
            }
            llyrtCommentEdit.setBackground(drawable);
        }
    }

    /**
     * This method and setRewardImage's neighbor setRewardBillboardImage take no Context, because
     * setImageResource resolves the id through the view itself. Both still skip everything below
     * Lollipop.
     */
    public static void setRewardImage(CircleImageView civRewardIcon) {
        /*
        打赏的图标
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int id = R.mipmap.icon_reward;
            if ("men".equals(UserManager.getGender())) {
                id = R.mipmap.icon_reward1;
            } else if ("women".equals(UserManager.getGender())) {
                id = R.mipmap.icon_reward2;
            }
            civRewardIcon.setImageResource(id);
        }
    }

    public static void setRewardBillboardImage(ImageView civBillboard) {
        /*
        打赏的排行榜按钮的图标
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The billboard id is chosen the same way as the reward icon, defaulting to
            // icon_reward_billboard for a null or unknown gender.
            int id = R.mipmap.icon_reward_billboard;
            if ("men".equals(UserManager.getGender())) {
                id = R.mipmap.icon_reward_billboard1;
            } else if ("women".equals(UserManager.getGender())) {
                id = R.mipmap.icon_reward_billboard2;
            }
            civBillboard.setImageResource(id);
        }
    }

    public static void applyTagStyle(Context context, TextView textView) {
        /*
        给tag换Drawable
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Drawable drawable = context.getDrawable(R.drawable.shape_tag);
            // color is a boxed Integer built from an int, so it is never null, and unboxing it for
            // setTextColor cannot fail. The background and text color change inside the same
            // branch, so a tag's fill and its text always come from one variant.
            Integer color = context.getResources().getColor(R.color.colorPrimary);
            if ("men".equals(UserManager.getGender())) {
                drawable = context.getDrawable(R.drawable.shape_tag1);
                color = context.getResources().getColor(R.color.colorPrimary1);
            } else if ("women".equals(UserManager.getGender())) {
                drawable = context.getDrawable(R.drawable.shape_tag2);
                color = context.getResources().getColor(R.color.colorPrimary2);
            }
            textView.setBackground(drawable);
            textView.setTextColor(color);
        }
    }

    /**
     * Unlike most methods here, the variant follows the sex argument rather than UserManager's
     * gender, so this view's skin can differ from the current user's. Null or any other value
     * keeps live_shape.
     */
    public static void setLiveBackground(Context context, TextView tvLive, String sex) {
        /*
        直播按钮背景
         */
        Drawable drawable = context.getResources().getDrawable(R.drawable.live_shape);
        if ("men".equals(sex)) {
            drawable = context.getResources().getDrawable(R.drawable.live_shape1);
        } else if ("women".equals(sex)) {
            drawable = context.getResources().getDrawable(R.drawable.live_shape2);
        }
        tvLive.setBackground(drawable);
    }

    public static void setShoppingBgColor(Context context, ShoppingView shoppingView) {
        /*
        购物view的背景颜色
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // ShoppingView receives the color through its own setBgColor. Below Lollipop no color
            // is passed at all, so the view keeps whatever it would otherwise draw.
            int color = context.getResources().getColor(R.color.colorPrimary);
            if ("men".equals(UserManager.getGender())) {
                color = context.getResources().getColor(R.color.colorPrimary1);
            } else if ("women".equals(UserManager.getGender())) {
                color = context.getResources().getColor(R.color.colorPrimary2);
            }
            shoppingView.setBgColor(color);
        }
    }

    /**
     * Only the oval background changes; the rank text keeps its own color.
     */
    public static void setOvalRedBackground(Context context, TextView tvRank) {
        /*
        设置椭圆红色文字背景
         */
        Drawable drawable = context.getResources().getDrawable(R.mipmap.bg_oval_radius_red);
        if ("men".equals(UserManager.getGender())) {
            drawable = context.getResources().getDrawable(R.mipmap.bg_oval_radius_red1);
        } else if ("women".equals(UserManager.getGender())) {
            drawable = context.getResources().getDrawable(R.mipmap.bg_oval_radius_red2);
        }
        tvRank.setBackground(drawable);
    }

    /**
     * setAddressYellowCornerBackground performs exactly the same lookup and assignment, so either
     * method gives the same result for the same gender.
     */
    public static void setAddressYellowBackground(Context context, TextView tvMyAddress) {
        /*
        地址页面的选择的背景
         */
        Drawable drawable = context.getResources().getDrawable(R.drawable.address_corner_yellow);
        if ("men".equals(UserManager.getGender())) {
            drawable = context.getResources().getDrawable(R.drawable.address_corner_yellow1);
        } else if ("women".equals(UserManager.getGender())) {
            drawable = context.getResources().getDrawable(R.drawable.address_corner_yellow2);
        }
        tvMyAddress.setBackground(drawable);
    }

    /**
     * Same three address_corner_yellow drawables as setAddressYellowBackground, applied the same
     * way.
     */
    public static void setAddressYellowCornerBackground(Context context, TextView tvMyAddress) {
         /*
        地址页面的选择的背景
         */
        Drawable drawable = context.getResources().getDrawable(R.drawable.address_corner_yellow);
        if ("men".equals(UserManager.getGender())) {
            drawable = context.getResources().getDrawable(R.drawable.address_corner_yellow1);
        } else if ("women".equals(UserManager.getGender())) {
            drawable = context.getResources().getDrawable(R.drawable.address_corner_yellow2);
        }
        tvMyAddress.setBackground(drawable);
    }

    /**
     * Uses the separate address_corner_accent_yellow family, so this view's variant is kept apart
     * from the plain address backgrounds.
     */
    public static void setAddressAccentBackground(Context context, TextView tvAddAddress) {
        /*
        地址页面的选择的背景
         */
        Drawable drawable = context.getResources().getDrawable(R.drawable.address_corner_accent_yellow);
        if ("men".equals(UserManager.getGender())) {
            drawable = context.getResources().getDrawable(R.drawable.address_corner_accent_yellow1);
        } else if ("women".equals(UserManager.getGender())) {
            drawable = context.getResources().getDrawable(R.drawable.address_corner_accent_yellow2);
        }
        tvAddAddress.setBackground(drawable);
    }

    public static void applyRedStrokeStyle(Context context, TextView textView) {
        /*
        红色描边按钮的背景和文字颜色
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The stroke background and the text color are chosen in the same branch, so the
            // outline and its label always match; both are skipped below Lollipop.
            Drawable drawable = context.getDrawable(R.drawable.rectangle_stroke_red_radius);
            Integer color = context.getResources().getColor(R.color.colorPrimary);
            if ("men".equals(UserManager.getGender())) {
                drawable = context.getDrawable(R.drawable.rectangle_stroke_red_radius1);
                color = context.getResources().getColor(R.color.colorPrimary1);
            } else if ("women".equals(UserManager.getGender())) {
                drawable = context.getDrawable(R.drawable.rectangle_stroke_red_radius2);
                color = context.getResources().getColor(R.color.colorPrimary2);
            }
            textView.setBackground(drawable);
            textView.setTextColor(color);
        }
    }

    public static void applySwitchTint(Context context, SwitchCompat switchCompat) {
        /*
        switch换色，目前不做任何处理
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !"men".equals(UserManager.getGender())
                && "women".equals(UserManager.getGender())) {
        }
    }

    /**
     * Skins the three account-binding labels together. Each branch reassigns all three drawables,
     * so every icon comes from the same variant.
     */
    public static void setBindIcons(Context context, TextView tvWeibo, TextView tvWeixin, TextView tvQQ) {
        /*
        对绑定控件换皮
         */
        Drawable weiboDrawable = context.getResources().getDrawable(R.mipmap.icon_bind_weibo);
        Drawable weixinDrawable = context.getResources().getDrawable(R.mipmap.icon_bind_weixin);
        Drawable qqDrawable = context.getResources().getDrawable(R.mipmap.icon_bind_qq);
        if ("men".equals(UserManager.getGender())) {
            weiboDrawable = context.getResources().getDrawable(R.mipmap.icon_bind_weibo1);
            weixinDrawable = context.getResources().getDrawable(R.mipmap.icon_bind_weixin1);
            qqDrawable = context.getResources().getDrawable(R.mipmap.icon_bind_qq1);
        } else if ("women".equals(UserManager.getGender())) {
            weiboDrawable = context.getResources().getDrawable(R.mipmap.icon_bind_weibo2);
            weixinDrawable = context.getResources().getDrawable(R.mipmap.icon_bind_weixin2);
            qqDrawable = context.getResources().getDrawable(R.mipmap.icon_bind_qq2);
        }
        // Each icon gets bounds from its minimum size before being placed in the top slot (the
        // second argument), above its label; without bounds it would not be drawn.
        weiboDrawable.setBounds(0, 0, weiboDrawable.getMinimumWidth(), weiboDrawable.getMinimumHeight());
        tvWeibo.setCompoundDrawables(null, weiboDrawable, null, null);
        weixinDrawable.setBounds(0, 0, weixinDrawable.getMinimumWidth(), weixinDrawable.getMinimumHeight());
        tvWeixin.setCompoundDrawables(null, weixinDrawable, null, null);
        qqDrawable.setBounds(0, 0, qqDrawable.getMinimumWidth(), qqDrawable.getMinimumHeight());
        tvQQ.setCompoundDrawables(null, qqDrawable, null, null);
    }

    public static void setMoneySelectorBackground(Context context, TextView tvReward) {
        /*
        打赏的按钮
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Applies the money selector as the reward button's background from Lollipop on. Older
            // devices keep the layout's own background.
            Drawable drawable = context.getResources().getDrawable(R.drawable.money_selector);
            if ("men".equals(UserManager.getGender())) {
                drawable = context.getResources().getDrawable(R.drawable.money_selector1);
            } else if ("women".equals(UserManager.getGender())) {
                drawable = context.getResources().getDrawable(R.drawable.money_selector2);
            }
            tvReward.setBackground(drawable);
        }
    }

    public static void setHintColor(Context context, EditText etVerification) {
        /*
        输入框提示的颜色
         */

        int color = context.getResources().getColor(R.color.colorPrimary);
        if ("men".equals(UserManager.getGender())) {
            color = context.getResources().getColor(R.color.colorPrimary1);
        } else if ("women".equals(UserManager.getGender())) {
            color = context.getResources().getColor(R.color.colorPrimary2);
        }
        etVerification.setHintTextColor(color);

    }

    /**
     * Returns the drawable instead of applying it, so the caller places it. The choice reflects
     * the gender at call time and is not cached.
     */
    public static Drawable getSelectDotDrawable(Context context) {
        Drawable drawable = context.getResources().getDrawable(R.drawable.select_dot);
        if ("men".equals(UserManager.getGender())) {
            drawable = context.getResources().getDrawable(R.drawable.select_dot1);
        } else if ("women".equals(UserManager.getGender())) {
            drawable = context.getResources().getDrawable(R.drawable.select_dot2);
        }
        return drawable;
    }

    public static void setAgreeSelectorBackground(Context context, ImageView ivAgree) {
        // Sets the agree selector as the image view's background. It is not version-gated, so it
        // applies on all API levels.
        Drawable drawable = context.getResources().getDrawable(R.drawable.agree_selector);
        if ("men".equals(UserManager.getGender())) {
            drawable = context.getResources().getDrawable(R.drawable.agree_selector1);
        } else if ("women".equals(UserManager.getGender())) {
            drawable = context.getResources().getDrawable(R.drawable.agree_selector2);
        }
        ivAgree.setBackground(drawable);
    }

    /**
     * Like setLiveBackground, this follows the sex passed in, not UserManager.getGender(). Null or
     * any other value gives the default delete icon.
     */
    public static void setDeleteBackground(Context context, ImageView ivDelete, String sex) {
         /*
        删除的按钮
         */
        Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_delete);
        if ("men".equals(sex)) {
            drawable = context.getResources().getDrawable(R.mipmap.ic_delete1);
        } else if ("women".equals(sex)) {
            drawable = context.getResources().getDrawable(R.mipmap.ic_delete2);
        }
        ivDelete.setBackground(drawable);
    }
}
