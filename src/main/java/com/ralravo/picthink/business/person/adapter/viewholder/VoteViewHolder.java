/*
 * Fills one list row for a vote item carried inside a WrapperBean. The row shows a status icon
 * chosen by end time, the author's avatar, nickname and badge, the cover, the post age, the title,
 * three counters, related-star tags in a nested flow list, and the like state. The constructor
 * builds the nested RecyclerView once with a FlowLayoutManager and a RelationStarAdapter, and bind
 * refills that adapter's list for each item. Tapping the info area opens VoteDetailActivity and
 * tapping the avatar opens a home screen chosen by role. Like taps go, with the position, to the
 * ItemActionListener passed in by the owner.
 */
package com.ralravo.picthink.business.person.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.RelationStarBean;
import com.ralravo.picthink.business.biz.bean.VoteListBean;
import com.ralravo.picthink.business.biz.bean.WrapperBean;
import com.ralravo.picthink.business.common.listener.ItemActionListener;
import com.ralravo.picthink.business.common.activity.VoteDetailActivity;
import com.ralravo.picthink.business.person.activity.NormalUserHomeActivity;
import com.ralravo.picthink.business.person.activity.StationMasterHomeActivity;
import com.ralravo.picthink.business.person.adapter.RelationStarAdapter;
import com.ralravo.picthink.frame.base.adapter.BaseViewHolder;
import com.ralravo.picthink.frame.image.ImageLoader;
import com.ralravo.picthink.frame.theme.GenderThemeHelper;
import com.ralravo.picthink.frame.utils.DateUtils;
import com.ralravo.picthink.frame.widget.FlowLayoutManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class VoteViewHolder extends BaseViewHolder<WrapperBean> {

    private final Context context;
    private final ItemActionListener actionListener;
    /**
     * One nested adapter per holder. Its list is cleared and refilled on each bind rather than
     * replaced.
     */
    private final RelationStarAdapter relationAdapter;
    private final ImageView statusView;

    CircleImageView avatarView;
    ImageView tagView;
    TextView nicknameView;
    TextView timeView;
    TextView titleView;
    TextView contentView;
    ImageView coverView;
    RecyclerView tagList;
    TextView shareView;
    TextView commentView;
    TextView likeView;

    LinearLayout infoLayout;

    public VoteViewHolder(View itemView, Context context, ItemActionListener actionListener) {
        super(itemView);
        this.context = context;
        this.actionListener = actionListener;

        avatarView = itemView.findViewById(R.id.cir_avatar);
        tagView = itemView.findViewById(R.id.cir_tag);
        nicknameView = itemView.findViewById(R.id.tv_nickname);
        timeView = itemView.findViewById(R.id.tv_time_before);
        titleView = itemView.findViewById(R.id.tv_title);
        contentView = itemView.findViewById(R.id.tv_content);
        coverView = itemView.findViewById(R.id.iv_cover);
        tagList = itemView.findViewById(R.id.rv_tag);
        shareView = itemView.findViewById(R.id.tv_share);
        commentView = itemView.findViewById(R.id.tv_comment);
        likeView = itemView.findViewById(R.id.tv_like);

        infoLayout = itemView.findViewById(R.id.ll_item_info);
        statusView = itemView.findViewById(R.id.iv_vote_status);

        tagList.setLayoutManager(new FlowLayoutManager(context,true));
        relationAdapter = new RelationStarAdapter(context,new ArrayList<RelationStarBean>());
        tagList.setAdapter(relationAdapter);
    }

    @Override
    public void bind(final int position, List<WrapperBean> data) {
        // Runs before the early returns, so the like drawable is set even for null or non-vote
        // entries.
        GenderThemeHelper.setLikeDrawable(context,likeView);
        // Also runs before the early returns, so the nested adapter is notified even for entries
        // that are not bound.
        relationAdapter.notifyDataSetChanged();
        WrapperBean wrapperBean = data.get(position);
        // Rows whose wrapper or payload is null, or whose payload is not a VoteListBean, are left
        // as they were.
        if(wrapperBean==null||wrapperBean.data==null){
            return;
        }
        if(!(wrapperBean.data instanceof VoteListBean)){
            return;
        }

        final VoteListBean vote =                                        (VoteListBean) wrapperBean.data;
        // After the end time, the fixed end icon is set as the background. Otherwise
        // GenderThemeHelper applies its themed in-progress icon.
        if(System.currentTimeMillis()>vote.getEndTime()){
            statusView.setBackground(context.getResources().getDrawable(R.mipmap.icon_vote_end));
        }else {
            GenderThemeHelper.setVoteIngIcon(context,statusView);
        }
        infoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VoteDetailActivity.class);
                // The vote id goes to VoteDetailActivity as a String extra under the key "id".
                intent.putExtra("id",""+vote.getId());
                context.startActivity(intent);
            }
        });
        ImageLoader.loadAvatar(context,vote.getAuthor().getHeadUrl(),avatarView);
        nicknameView.setText(vote.getAuthor().getNickname());
        ImageLoader.loadCover(context,vote.getCoverImage(),coverView);
        DateUtils.showTimeBefore(timeView,vote.getCreateTime());
        titleView.setText(vote.getTitle());
        // The badge is visible only for author role 1, which matches the role 1 branch of the
        // avatar click below.
        if(vote.getAuthor().getRole() == 1){
            tagView.setVisibility(View.VISIBLE);
        }else {
            tagView.setVisibility(View.GONE);
        }
        likeView.setText(vote.getLikeCount()+"");
        // The view named shareView displays the read count.
        shareView.setText(vote.getReadCount()+"");
        commentView.setText(vote.getCommentCount()+"");
        // INVISIBLE rather than GONE keeps the tag list's space in the row when there are no
        // related stars.
        if (vote.getRelationStar() != null) {
            tagList.setVisibility(View.VISIBLE);
            // getData() is cleared and refilled in place, so the adapter keeps holding the same
            // list object.
            relationAdapter.getData().clear();
            relationAdapter.getData().addAll(vote.getRelationStar());
        } else {
            tagList.setVisibility(View.INVISIBLE);
        }
        // Selected state and text color are set in both branches because the holder is reused.
        // Liked entries use the theme primary color; the others use gray_999999.
        if (vote.isLike()) {
            likeView.setSelected(true);
            likeView.setTextColor(GenderThemeHelper.getPrimaryColor(context));
        } else {
            likeView.setSelected(false);
            likeView.setTextColor(context.getResources().getColor(R.color.gray_999999));
        }

        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vote.getAuthor().getRole() == 0 || vote.getAuthor().getRole() == 3) {
                    NormalUserHomeActivity.start(context,""+vote.getAuthor().getUserId());
                } else if (vote.getAuthor().getRole() == 1) {
                    StationMasterHomeActivity.start(context,""+vote.getAuthor().getUserId());
                }
            }
        });

        // position is the final parameter of this bind call, so the listener reports the position
        // from bind time together with the vote.
        likeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onLikeClick(position, vote);
                }
            }
        });
    }

}
