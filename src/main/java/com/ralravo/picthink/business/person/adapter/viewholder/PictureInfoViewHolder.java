/*
 * Binds a post whose content is a comma-separated list of image URLs into a list row with a
 * three-column image grid. bind unwraps the WrapperBean at the position, and only for an
 * InfoListBean payload does it build the grid, fill in the author, time, title and counters, and
 * attach click handlers. Taps on the info area, and touches released on the grid, open the images
 * detail screen with the post id. Avatar taps open the author's home page by role, and like taps
 * go to the shared ItemActionListener with the row position and post.
 */
package com.ralravo.picthink.business.person.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.InfoListBean;
import com.ralravo.picthink.business.biz.bean.WrapperBean;
import com.ralravo.picthink.business.common.activity.ImagesDetailActivity;
import com.ralravo.picthink.business.common.adapter.viewholder.list.ImagePreviewAdapter;
import com.ralravo.picthink.business.common.listener.ItemActionListener;
import com.ralravo.picthink.business.person.activity.NormalUserHomeActivity;
import com.ralravo.picthink.business.person.activity.StationMasterHomeActivity;
import com.ralravo.picthink.frame.base.adapter.BaseViewHolder;
import com.ralravo.picthink.frame.image.ImageLoader;
import com.ralravo.picthink.frame.theme.GenderThemeHelper;
import com.ralravo.picthink.frame.utils.DateUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Arrays;
import java.util.List;

/**
 * 图片详情的帖子
 */
public class PictureInfoViewHolder extends BaseViewHolder<WrapperBean> {

    CircleImageView avatar;
    ImageView levelBadge;
    TextView nicknameText;
    TextView timeText;
    TextView titleText;
    RecyclerView imageList;
    TextView tagText;
    TextView shareText;
    TextView commentText;
    TextView likeText;
    LinearLayout itemInfoLayout;
    private final Context context;
    private final ItemActionListener callback;
    /**
     * A fixed-size list from Arrays.asList that holds the URLs of the last bound post.
     */
    private List<String> imageUrls;

    public PictureInfoViewHolder(View view, Context context, ItemActionListener callback) {
        super (view);
        this.context = context;
        this.callback = callback;
        avatar = view.findViewById (R.id.cir_avatar);
        levelBadge = view.findViewById (R.id.cir_tag);
        nicknameText = view.findViewById (R.id.tv_nickname);
        timeText = view.findViewById (R.id.tv_time_before);
        titleText = view.findViewById (R.id.tv_title);
        imageList = view.findViewById (R.id.rv_images);
        tagText = view.findViewById (R.id.tv_tag);
        shareText = view.findViewById (R.id.tv_share);
        commentText = view.findViewById (R.id.tv_comment);
        likeText = view.findViewById (R.id.tv_like);
        itemInfoLayout = view.findViewById (R.id.ll_item_info);
    }

    @Override
    public void bind(final int position, List<WrapperBean> data) {
        // Runs before the like branch below, so the like colour set there is the one left.
        GenderThemeHelper.setTagAndLikeStyle (context, tagText, likeText);
        WrapperBean dataObj = data.get (position);
        // Rows whose payload is not an InfoListBean are left as they are.
        if (dataObj != null && dataObj.data != null && dataObj.data instanceof InfoListBean) {
            final InfoListBean info = (InfoListBean) dataObj.data;
            // Splitting "a.jpg,b.jpg" gives two entries, while empty content gives one empty
            // entry.
            imageUrls = Arrays.asList (info.getContent ().split (","));
            // A new layout manager and adapter are set on every bind, so the grid reflects only
            // this post's URLs.
            imageList.setLayoutManager (new GridLayoutManager (context, 3));
            imageList.setAdapter (new ImagePreviewAdapter (context, imageUrls));
            //点击图片详情布局，可以进入详情
            itemInfoLayout.setOnClickListener (new View.OnClickListener () {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent (context, ImagesDetailActivity.class);
                    // The id is sent as a string under the key "id".
                    intent.putExtra ("id", "" + info.getId ());
                    context.startActivity (intent);
                }
            });
            // Releasing a touch on the grid performs a click on the info layout, so the images
            // lead to the same detail screen. Returning false leaves the event to the grid's own
            // handling as well.
            imageList.setOnTouchListener (new View.OnTouchListener () {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getAction () == MotionEvent.ACTION_UP) {
                        itemInfoLayout.performClick ();
                    }
                    return false;
                }
            });
            ImageLoader.loadImage (context, info.getAuthor ().getHeadUrl (), avatar);
            nicknameText.setText (info.getAuthor ().getNickname ());
            DateUtils.showTimeBefore (timeText, info.getCreateTime ());
            titleText.setText (info.getTitle ());
            likeText.setText ("" + info.getLikeCount ());
            shareText.setText ("" + info.getReadCount ());
            commentText.setText ("" + info.getCommentCount ());

            // Role 1 shows the badge and any other role hides it, which also resets recycled rows.
            if (info.getAuthor ().getRole () == 1) {
                levelBadge.setVisibility (View.VISIBLE);
            } else {
                levelBadge.setVisibility (View.GONE);
            }
            // Without a related star the tag is emptied, so a recycled row never keeps the
            // previous post's star.
            if (info.getRelationStar () != null)
                tagText.setText (info.getRelationStar ().getNickname ());
            else
                tagText.setText ("");
            // Both selection and colour are set in each branch, so a recycled row never keeps the
            // previous like state.
            if (info.isLike ()) {
                likeText.setSelected (true);
                GenderThemeHelper.setTextPrimaryColorOnLollipop (context, likeText);
            } else {
                likeText.setSelected (false);
                likeText.setTextColor (context.getResources ().getColor (R.color.gray_999999));
            }

            avatar.setOnClickListener (new View.OnClickListener () {
                @Override
                public void onClick(View view) {
                    // Roles 0 and 3 open the normal user home and role 1 opens the station master
                    // home. For any other role the tap does nothing.
                    if (info.getAuthor ().getRole () == 0 || info.getAuthor ().getRole () == 3) {  //普通用户
                        NormalUserHomeActivity.start (context, "" + info.getAuthor ().getUserId ());
                    } else if (info.getAuthor ().getRole () == 1) { //站长
                        StationMasterHomeActivity.start (context, "" + info.getAuthor ().getUserId ());
                    }
                }
            });
            likeText.setOnClickListener (new View.OnClickListener () {
                @Override
                public void onClick(View view) {
                    if (callback != null) {
                        // Reports the position captured at bind time together with this post.
                        callback.onLikeClick (position, info);
                    }
                }
            });
        }
    }
}
