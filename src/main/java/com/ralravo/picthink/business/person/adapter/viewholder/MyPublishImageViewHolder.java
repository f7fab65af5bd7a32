/*
 * Binds one published image post, an InfoListBean, to a feed row. The content string is split on
 * commas into a three-column grid of image previews. When the post has no author, the avatar and
 * nickname fall back to the signed-in user from UserManager. Counts, star tag, like state and the
 * status badge are then written to their views. Each bind call replaces every click listener, so
 * each listener uses that call's position and info. Clicks on the body open ImagesDetailActivity
 * with the post id, likes go to the ItemActionListener, the avatar opens a home page chosen by
 * author role, and the more button calls the fragment's menu listener with type 2.
 */
package com.ralravo.picthink.business.person.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.InfoListBean;
import com.ralravo.picthink.business.common.activity.ImagesDetailActivity;
import com.ralravo.picthink.business.common.adapter.viewholder.list.ImagePreviewAdapter;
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

import java.util.Arrays;
import java.util.List;

public class MyPublishImageViewHolder extends BaseViewHolder<InfoListBean> {

    CircleImageView avatar;
    ImageView avatarTag;
    TextView nickname;
    TextView timeText;
    TextView title;
    RecyclerView imageList;
    TextView tagText;
    TextView shareText;
    TextView commentText;
    TextView likeText;
    ImageView moreButton;
    private final LinearLayout itemInfoLayout;
    ImageView badgeImage;

    private final Context context;
    /**
     * Either listener may be null; the click handlers check before calling, so a null listener
     * makes that button do nothing.
     */
    private final MyPublishFragment.MenuActionListener publishListener;
    private final ItemActionListener itemListener;
    /**
     * Rebuilt on every bind from the bound post's content, so it only reflects the most recently
     * bound row.
     */
    private List<String> images;


    /**
     * Looks up every child view once here, so bind only sets values and listeners on views already
     * found.
     */
    public MyPublishImageViewHolder(View rootView, Context context, MyPublishFragment.MenuActionListener publishListener, ItemActionListener itemListener) {
        super(rootView);
        this.context = context;
        this.publishListener = publishListener;
        this.itemListener = itemListener;
        avatar = rootView.findViewById(R.id.cir_avatar);
        avatarTag = rootView.findViewById(R.id.cir_tag);
        nickname = rootView.findViewById(R.id.tv_nickname);
        timeText = rootView.findViewById(R.id.tv_time_before);
        title = rootView.findViewById(R.id.tv_title);
        imageList = rootView.findViewById(R.id.rv_images);
        tagText = rootView.findViewById(R.id.tv_tag);
        shareText = rootView.findViewById(R.id.tv_share);
        commentText = rootView.findViewById(R.id.tv_comment);
        likeText = rootView.findViewById(R.id.tv_like);
        moreButton = rootView.findViewById(R.id.iv_more);
        itemInfoLayout = rootView.findViewById(R.id.ll_item_info);
        badgeImage = rootView.findViewById(R.id.iv_bh);
    }

    /**
     * Runs for each position shown. Every view it changes is set on both branches of each
     * condition, so a recycled row keeps nothing from the post it showed before.
     */
    @Override
    public void bind(final int position, List<InfoListBean > list) {

        // Theme styling runs before the null check, so even a row whose entry is null still gets
        // the gender-based tag and like style.
        GenderThemeHelper.setTagAndLikeStyle(context, tagText, likeText);

        final InfoListBean info = list.get(position);
        // A null entry returns early, and the row keeps whatever the previous binding left in the
        // other views.
        if (null == info) {
            return;
        }

        // String.split drops trailing empty pieces, so "a.jpg,b.jpg," gives two URLs, while an
        // empty content string gives one empty element.
        images = Arrays.asList(info.getContent().split(","));

        // A fresh three-column layout manager and adapter are set on each bind; five images fill
        // one row of three and a second row of two.
        imageList.setLayoutManager(new GridLayoutManager(context, 3));
        imageList.setAdapter(new ImagePreviewAdapter(context, images));

        String avatarUrl = AppConfig.DEFAULT_IMAGES[(position +3) % 6];
        ImageLoader.loadAvatar(context, avatarUrl, avatar);
        itemInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ImagesDetailActivity.class);
                // The id is sent as a String built by concatenation, e.g. 42 becomes "42", under
                // the extra key "id".
                intent.putExtra("id", "" + info.getId());
                context.startActivity(intent);
            }
        });

        if (info.getAuthor() == null){
            ImageLoader.loadAvatar(context, UserManager.getUser().getHeadUrl() , avatar);
            nickname.setText(UserManager.getUser().getNickname());
        }else {
            ImageLoader.loadAvatar(context, info.getAuthor().getHeadUrl(), avatar);
            nickname.setText(info.getAuthor().getNickname());
        }

        if (info.getStatus() == 2){
            badgeImage.setVisibility(View.VISIBLE);
        }else{
            badgeImage.setVisibility(View.GONE);
        }

        DateUtils.showTimeBefore(timeText, info.getCreateTime() ) ;
        title.setText(info.getTitle());
        // Counts are turned into strings first, because TextView.setText(int) would read the
        // number as a string resource id.
        likeText.setText("" + info.getLikeCount());
        shareText.setText("" + info.getReadCount());
        commentText.setText("" + info.getCommentCount());
        // With no related star, the tag is emptied so a recycled row never keeps the previous
        // post's star.
        if (info.getRelationStar() != null) {
            tagText.setText(info.getRelationStar().getNickname());
        } else {
            tagText.setText("");
        }
        // Both the selected state and the text colour are set on each branch, so the like button
        // always matches this post's isLike value.
        if (info.isLike()) {
            likeText.setSelected(true);
            likeText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        } else {
            likeText.setSelected(false);
            likeText.setTextColor(context.getResources().getColor(R.color.gray_999999));
        }

        likeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != itemListener) {
                    // Uses the position captured when this row was bound, not the holder's current
                    // adapter position.
                    itemListener.onLikeClick(position, info);
                }

            }
        });

        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows without an author ignore avatar clicks. Role 0 or 3 opens the normal
                // user home, role 1 opens the station master home, and any other role does nothing.
                if (info.getAuthor() == null) {
                    return;
                }
                if (info.getAuthor().getRole() == 0 || info.getAuthor().getRole() == 3) {
                    NormalUserHomeActivity.start(context, info.getAuthor().getUserId() + "");
                } else if (info.getAuthor().getRole() == 1){
                    StationMasterHomeActivity.start(context, info.getAuthor().getUserId() + "");
                }
            }
        });

        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != publishListener) {
                    // Type 2 marks the menu request as coming from an image post; the article
                    // holder sends 1 for the same callback.
                    publishListener.onItemMenu(position, 2,info);
                }

            }
        });

    }

}
