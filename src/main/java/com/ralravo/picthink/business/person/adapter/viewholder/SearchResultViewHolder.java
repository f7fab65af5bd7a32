/*
 * Binds one search result to an image post row. The SearchBean's untyped data is serialized to
 * JSON and parsed back as an InfoListBean, and its comma-separated content becomes a three-column
 * image grid. The source string picks the theme styling through GenderThemeHelper. Author avatar,
 * nickname, counts, role tag, star tag and like state are filled in. Body clicks open
 * ImagesDetailActivity, avatar clicks open a home page by role, and likes go to the
 * ContentActionListener with the kind "images".
 */
package com.ralravo.picthink.business.person.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.InfoListBean;
import com.ralravo.picthink.business.biz.bean.SearchBean;
import com.ralravo.picthink.business.common.activity.ImagesDetailActivity;
import com.ralravo.picthink.business.common.adapter.viewholder.list.ImageDetailAdapter;
import com.ralravo.picthink.business.common.listener.ContentActionListener;
import com.ralravo.picthink.business.person.activity.NormalUserHomeActivity;
import com.ralravo.picthink.business.person.activity.StationMasterHomeActivity;
import com.ralravo.picthink.frame.base.app.JsonUtils;
import com.ralravo.picthink.frame.base.adapter.BaseViewHolder;
import com.ralravo.picthink.frame.image.ImageLoader;
import com.ralravo.picthink.frame.theme.GenderThemeHelper;
import com.ralravo.picthink.frame.utils.DateUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Arrays;
import java.util.List;

public class SearchResultViewHolder extends BaseViewHolder<SearchBean> {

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
    LinearLayout itemInfoLayout;
    private final Context context;
    /**
     * May be null; the like handler checks it before calling.
     */
    private final ContentActionListener listener;
    /**
     * Passed only to the theme helper, which chooses tag and like styling from it.
     */
    private final String source;
    private List<String> images;


    public SearchResultViewHolder(View rootView, Context context, ContentActionListener listener, String source) {
        super(rootView);
        this.context = context;
        this.listener = listener;
        this.source = source;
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
        itemInfoLayout = rootView.findViewById(R.id.ll_item_info);
    }

    @Override
    public void bind(final int position, List<SearchBean> list) {
        // Runs before the null check, so even skipped rows are styled for the current source.
        GenderThemeHelper.setTagAndLikeStyleFor(context, tagText, likeText, source);

        SearchBean bean = list.get(position);
        // A null bean or null data returns early, leaving the row as last bound.
        if (null == bean || null == bean.data) {
            return;
        }

        // The JSON round trip copies whatever object data holds into an InfoListBean by matching
        // field names.
        String data = JsonUtils.toJson(bean.data);

        final InfoListBean info = JsonUtils.fromJson(data,InfoListBean.class);
        // Trailing empty pieces are dropped by split, e.g. "a,b," gives two URLs.
        images = Arrays.asList(info.getContent().split(","));

        imageList.setLayoutManager(new GridLayoutManager(context, 3));
        ImageDetailAdapter adapter = new ImageDetailAdapter(context, images, null);
        imageList.setAdapter(adapter);

        itemInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ImagesDetailActivity.class);
                intent.putExtra("id", "" + info.getId());
                context.startActivity(intent);
            }
        });

        // There is no fallback user here, so the parsed info must carry a non-null author.
        ImageLoader.loadAvatar(context, info.getAuthor().getHeadUrl(), avatar);

        nickname.setText(info.getAuthor().getNickname());
        DateUtils.showTimeBefore(timeText, info.getCreateTime() ) ;
        title.setText(info.getTitle());
        likeText.setText("" + info.getLikeCount());
        shareText.setText("" + info.getReadCount());
        commentText.setText("" + info.getCommentCount());
        // Only role 1 shows the avatar tag; any other role hides it.
        if (info.getAuthor().getRole() == 1) {
            avatarTag.setVisibility(View.VISIBLE);
        } else {
            avatarTag.setVisibility(View.GONE);
        }


        // No star, or an empty star nickname, hides the tag but keeps its space (INVISIBLE).
        if (info.getRelationStar() != null) {
            if (TextUtils.isEmpty(info.getRelationStar().getNickname())) {
                tagText.setVisibility(View.INVISIBLE);
            } else {
                tagText.setVisibility(View.VISIBLE);
                tagText.setText(info.getRelationStar().getNickname());
            }

        } else {
            tagText.setVisibility(View.INVISIBLE);
        }
        // Selection and colour are set together on both branches so recycled rows match this
        // result's like state.
        if (info.isLike()) {
            likeText.setSelected(true);
            likeText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        } else {
            likeText.setSelected(false);
            likeText.setTextColor(context.getResources().getColor(R.color.gray_999999));
        }

        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Role 0 or 3 opens the normal user home, role 1 the station master home, and
                // other roles do nothing.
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
                if (null != listener) {
                    // The "images" string tells the listener which content kind the liked item is.
                    listener.onLikeClick(position,"images",info);
                }

            }
        });

    }

}
