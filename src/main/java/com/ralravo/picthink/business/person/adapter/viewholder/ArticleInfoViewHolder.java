/*
 * Binds a post that has a cover image into a list row. bind unwraps the WrapperBean at the given
 * position, and only when its payload is an InfoListBean fills in the author, time, title, cover
 * and counters and attaches click handlers. Tapping the info area opens the information detail
 * screen with the post id. Tapping the avatar opens the author's home page, chosen by role, and
 * tapping the like count is passed to the shared ItemActionListener with the row position and
 * post.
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
import com.ralravo.picthink.business.biz.bean.WrapperBean;
import com.ralravo.picthink.business.common.activity.InformationDetailActivity;
import com.ralravo.picthink.business.common.listener.ItemActionListener;
import com.ralravo.picthink.business.person.activity.NormalUserHomeActivity;
import com.ralravo.picthink.business.person.activity.StationMasterHomeActivity;
import com.ralravo.picthink.frame.base.adapter.BaseViewHolder;
import com.ralravo.picthink.frame.image.ImageLoader;
import com.ralravo.picthink.frame.theme.GenderThemeHelper;
import com.ralravo.picthink.frame.utils.DateUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 带封面的帖子
 */
public class ArticleInfoViewHolder extends BaseViewHolder<WrapperBean> {

    CircleImageView avatar;
    ImageView levelBadge;
    TextView nicknameText;
    TextView timeText;
    TextView titleText;
    TextView contentText;
    ImageView coverImage;
    TextView tagText;
    TextView shareText;
    TextView commentText;
    TextView likeText;
    LinearLayout itemInfoLayout;
    private final Context context;
    /**
     * May be null, in which case like taps are ignored.
     */
    private final ItemActionListener callback;

    /**
     * Views are looked up once here and reused on every bind as the row is recycled.
     */
    public ArticleInfoViewHolder(View view, Context context, ItemActionListener callback) {
        super (view);
        this.context = context;
        this.callback = callback;
        avatar = view.findViewById (R.id.cir_avatar);
        levelBadge = view.findViewById (R.id.cir_tag);
        nicknameText = view.findViewById (R.id.tv_nickname);
        timeText = view.findViewById (R.id.tv_time_before);
        titleText = view.findViewById (R.id.tv_title);
        contentText = view.findViewById (R.id.tv_content);
        coverImage = view.findViewById (R.id.iv_cover);
        tagText = view.findViewById (R.id.tv_tag);
        shareText = view.findViewById (R.id.tv_share);
        commentText = view.findViewById (R.id.tv_comment);
        likeText = view.findViewById (R.id.tv_like);
        itemInfoLayout = view.findViewById (R.id.ll_item_info);
    }

    @Override
    public void bind(final int position, List<WrapperBean> data) {
        // Runs before the like branch below, so the like colour set there is the one that remains.
        GenderThemeHelper.setTagAndLikeStyle (context, tagText, likeText);
        WrapperBean dataObj = data.get (position);
        // Rows whose payload is not an InfoListBean are left as they are.
        if (dataObj != null && dataObj.data != null && dataObj.data instanceof InfoListBean) {
            final InfoListBean info = (InfoListBean) dataObj.data;

            itemInfoLayout.setOnClickListener (new View.OnClickListener () {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent (context, InformationDetailActivity.class);
                    // The id is sent as a string under the key "id", so id 42 becomes "42".
                    intent.putExtra ("id", "" + info.getId ());
                    context.startActivity (intent);
                }
            });

            ImageLoader.loadImage (context, info.getAuthor ().getHeadUrl (), avatar);
            nicknameText.setText (info.getAuthor ().getNickname ());
            // Unlike the avatar, the cover goes through loadCover.
            ImageLoader.loadCover (context, info.getCoverImage (), coverImage);
            DateUtils.showTimeBefore (timeText, info.getCreateTime ());
            titleText.setText (info.getTitle ());

            // Role 1 shows the badge and every other role hides it, which also clears a badge left
            // over from a recycled row.
            if (info.getAuthor ().getRole () == 1) {
                levelBadge.setVisibility (View.VISIBLE);
            } else {
                levelBadge.setVisibility (View.GONE);
            }
            likeText.setText ("" + info.getLikeCount ());
            // The share text shows the read count, not a share count.
            shareText.setText ("" + info.getReadCount ());
            commentText.setText ("" + info.getCommentCount ());
            // The tag shows the related star's nickname, and no text when there is none, so a
            // recycled row never keeps the previous article's star.
            if (info.getRelationStar () != null)
                tagText.setText (info.getRelationStar ().getNickname ());
            else
                tagText.setText ("");

            // Both selection and colour are set in each branch, so a recycled row does not keep
            // the previous like state.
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
                        // position is the index captured when this row was bound, so the listener
                        // receives that index together with this post.
                        callback.onLikeClick (position, info);
                    }
                }
            });
        }
    }
}
