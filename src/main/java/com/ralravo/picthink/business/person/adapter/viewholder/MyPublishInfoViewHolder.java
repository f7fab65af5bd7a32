/*
 * Binds one published article, an InfoListBean, to a feed row with a cover image, title, counts,
 * star tag, like state and status badge. When the post has no author, the avatar and nickname come
 * from the signed-in user in UserManager. Each bind installs new listeners bound to that call's
 * position and info. Clicking the body opens InformationDetailActivity with the id, and the
 * comment count opens the same screen with an extra "type" of "comment". The avatar opens a home
 * page chosen by author role, likes go to the ItemActionListener, and the more button calls the
 * fragment's menu listener with type 1.
 */
package com.ralravo.picthink.business.person.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.InfoListBean;
import com.ralravo.picthink.business.common.activity.InformationDetailActivity;
import com.ralravo.picthink.business.common.listener.ItemActionListener;
import com.ralravo.picthink.business.person.activity.NormalUserHomeActivity;
import com.ralravo.picthink.business.person.activity.StationMasterHomeActivity;
import com.ralravo.picthink.business.person.fragment.MyPublishFragment;
import com.ralravo.picthink.frame.base.adapter.BaseViewHolder;
import com.ralravo.picthink.frame.config.AppConfig;
import com.ralravo.picthink.frame.image.ImageLoader;
import com.ralravo.picthink.frame.theme.GenderThemeHelper;
import com.ralravo.picthink.frame.account.UserManager;
import com.ralravo.picthink.frame.utils.DateUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MyPublishInfoViewHolder extends BaseViewHolder<InfoListBean> {

    CircleImageView avatar;
    ImageView avatarTag;
    TextView nickname;
    TextView timeText;
    TextView title;
    TextView contentText;
    ImageView coverImage;
    TextView tagText;
    TextView shareText;
    TextView commentText;
    TextView likeText;
    ImageView moreButton;
    LinearLayout itemInfoLayout;
    ImageView badgeImage;
    private final Context context;
    /**
     * May be null; the more button's handler checks before calling onItemMenu.
     */
    private final MyPublishFragment.MenuActionListener listener;
    /**
     * May be null; the like handler checks it before forwarding the click.
     */
    private final ItemActionListener itemListener;

    /**
     * Finds each child view once so that bind, which runs many times as rows are recycled, only
     * assigns data and listeners.
     */
    public MyPublishInfoViewHolder(View rootView, Context context, MyPublishFragment.MenuActionListener listener, ItemActionListener itemListener) {
        super(rootView);
        this.context = context;
        this.listener = listener;
        this.itemListener = itemListener;
        avatar = rootView.findViewById(R.id.cir_avatar);
        avatarTag = rootView.findViewById(R.id.cir_tag);
        nickname = rootView.findViewById(R.id.tv_nickname);
        timeText = rootView.findViewById(R.id.tv_time_before);
        title = rootView.findViewById(R.id.tv_title);
        contentText = rootView.findViewById(R.id.tv_content);
        coverImage = rootView.findViewById(R.id.iv_cover);
        tagText = rootView.findViewById(R.id.tv_tag);
        shareText = rootView.findViewById(R.id.tv_share);
        commentText = rootView.findViewById(R.id.tv_comment);
        likeText = rootView.findViewById(R.id.tv_like);
        moreButton = rootView.findViewById(R.id.iv_more);
        itemInfoLayout = rootView.findViewById(R.id.ll_item_info);
        badgeImage = rootView.findViewById(R.id.iv_bh);
    }

    @Override
    public void bind(final int position, List<InfoListBean> list) {
        // Styling runs before the null check, so a null entry still gets the themed tag and like
        // views.
        GenderThemeHelper.setTagAndLikeStyle(context, tagText, likeText);

        final InfoListBean info = list.get(position);
        // On a null entry the row is left as the previous binding set it, with no new listeners.
        if (null == info) {
            return;
        }

        String coverUrl = AppConfig.DEFAULT_IMAGES[position % 6];
        ImageLoader.loadImage(context, coverUrl, coverImage);

        itemInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, InformationDetailActivity.class);
                // The id goes out as a String extra, e.g. 7 becomes "7", which the detail screen
                // reads under "id".
                intent.putExtra("id", "" + info.getId());
                context.startActivity(intent);
            }
        });
        // With no author the row shows the signed-in user's head image and nickname; otherwise the
        // author's.
        if (info.getAuthor() == null){
            ImageLoader.loadAvatar(context, UserManager.getUser().getHeadUrl() , avatar);
            nickname.setText(UserManager.getUser().getNickname());
        }else {
            ImageLoader.loadAvatar(context, info.getAuthor().getHeadUrl(), avatar);
            nickname.setText(info.getAuthor().getNickname());
        }

        ImageLoader.loadCover(context, info.getCoverImage(), coverImage);
        DateUtils.showTimeBefore(timeText, info.getCreateTime() ) ;
        title.setText(info.getTitle());

        // Only status 2 shows the badge; any other value hides it, so recycled rows never keep a
        // stale badge.
        if (info.getStatus() == 2){
            badgeImage.setVisibility(View.VISIBLE);
        }else{
            badgeImage.setVisibility(View.GONE);
        }
        // Numbers are concatenated onto "" because setText(int) would treat them as resource ids.
        likeText.setText("" + info.getLikeCount());
        shareText.setText("" + info.getReadCount());
        commentText.setText("" + info.getCommentCount());
        // With no related star, the tag text is emptied so a recycled row never keeps the
        // previous article's star.
        if (info.getRelationStar() != null) {
            tagText.setText(info.getRelationStar().getNickname());
        } else {
            tagText.setText("");
        }
        // Selection and colour are both set on each branch, keeping the like button in step with
        // isLike after recycling.
        if (info.isLike()) {
            likeText.setSelected(true);
            likeText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        } else {
            likeText.setSelected(false);
            likeText.setTextColor(context.getResources().getColor(R.color.gray_999999));
        }

        commentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, InformationDetailActivity.class);
                intent.putExtra("id", "" + info.getId());
                // The extra "type" of "comment" is the only difference from the body click, so the
                // detail screen can tell the two entry points apart.
                intent.putExtra("type", "comment");
                context.startActivity(intent);
            }
        });

        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Author-less rows ignore avatar clicks. Role 0 or 3 opens the normal user
                // home, role 1 opens the station master home, and any other role does nothing.
                if (info.getAuthor() == null) {
                    return;
                }
                // Role 0 and role 3 share the normal user home, and the user id is passed as a
                // String.
                if (info.getAuthor().getRole() == 0 || info.getAuthor().getRole() == 3) {
                    NormalUserHomeActivity.start(context, info.getAuthor().getUserId() + "");
                } else if (info.getAuthor().getRole() == 1){
                    StationMasterHomeActivity.start(context, info.getAuthor().getUserId() + "");
                }
            }
        });

        likeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != itemListener) {
                    // Sends the position from this bind call together with the bound info.
                    itemListener.onLikeClick(position, info);
                }
            }
        });

        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    // Type 1 tags the menu request as an article, in contrast to the image
                    // holder's 2.
                    listener.onItemMenu(position, 1,info);
                }

            }
        });
    }
}
