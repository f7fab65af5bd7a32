/*
 * Binds one top-level comment into a list row: avatar, nickname, relative time, text and a like
 * counter, plus up to three inline replies and a link to the full reply list. bind reads a
 * CommentParentBean and builds a colored SpannableStringBuilder for each of the first three
 * entries of its son list. It also computes a reply total that decides whether the link shows.
 * Clicks and long clicks go to a CommentActionListener with the row position and a reply index: 0
 * to 2 for an inline reply, -1 for the comment itself. Avatar and link clicks start activities
 * directly, using the context fixed at construction.
 */
package com.ralravo.picthink.business.common.adapter.viewholder.comment;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.CommentParentBean;
import com.ralravo.picthink.business.biz.bean.CommentSonBean;
import com.ralravo.picthink.business.biz.bean.CommentUserBean;
import com.ralravo.picthink.business.common.activity.CommentMsgListActivity;
import com.ralravo.picthink.business.common.activity.ImagesDetailActivity;
import com.ralravo.picthink.business.common.activity.InformationDetailActivity;
import com.ralravo.picthink.business.common.activity.SupportDetailActivity;
import com.ralravo.picthink.business.common.activity.VoteDetailActivity;
import com.ralravo.picthink.business.person.activity.NormalUserHomeActivity;
import com.ralravo.picthink.business.person.activity.StationMasterHomeActivity;
import com.ralravo.picthink.frame.base.adapter.BaseViewHolder;
import com.ralravo.picthink.frame.image.ImageLoader;
import com.ralravo.picthink.frame.theme.GenderThemeHelper;
import com.ralravo.picthink.frame.theme.ThemeResources;
import com.ralravo.picthink.frame.utils.ConstantsUtils;
import com.ralravo.picthink.frame.utils.DateUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class CommentViewHolder extends BaseViewHolder<CommentParentBean> {
    /**
     * Used for theme lookups and starting activities; its concrete activity class also picks the
     * type code sent to CommentMsgListActivity.
     */
    private final Context context;
    CircleImageView avatarView;
    TextView nicknameView;
    TextView timeView;
    TextView contentView;
    TextView likeView;

    /**
     * The three inline views show son list entries 0, 1 and 2 in that order.
     */
    TextView firstSubCommentView;
    TextView secondSubCommentView;
    TextView thirdSubCommentView;
    /**
     * Link to the full reply list, shown only when the computed reply total is above 3.
     */
    TextView subCommentListView;

    /**
     * Holds the inline replies; whether it shows depends on the first reply alone.
     */
    LinearLayout subCommentLayout;

    /**
     * Whole-row area whose click and long click report reply index -1.
     */
    RelativeLayout containerLayout;

    /**
     * May be null; every callback checks it before use.
     */
    private final CommentActionListener listener;

    /**
     * Looks up all child views once so that bind can reuse them each time the holder is recycled.
     */
    public CommentViewHolder(View itemView, Context context, CommentActionListener listener) {
        super(itemView);
        this.context = context;
        this.listener = listener;
        avatarView = itemView.findViewById(R.id.cir_avatar);
        nicknameView = itemView.findViewById(R.id.tv_nickname);
        timeView = itemView.findViewById(R.id.tv_time);
        contentView = itemView.findViewById(R.id.tv_comment);
        likeView = itemView.findViewById(R.id.tv_like);

        firstSubCommentView = itemView.findViewById(R.id.tv_first_sub_comment);
        secondSubCommentView = itemView.findViewById(R.id.tv_second_sub_comment);
        thirdSubCommentView = itemView.findViewById(R.id.tv_third_sub_comment);
        subCommentListView = itemView.findViewById(R.id.tv_sub_comment_list);

        subCommentLayout = itemView.findViewById(R.id.ll_sub_comment);
        containerLayout = itemView.findViewById(R.id.rl_contain);
    }

    @Override
    public void bind(int position, List<CommentParentBean> data) {
        // Theme styling is applied before the null check, so it runs even for a null entry.
        ThemeResources.setCommentLikeDrawable(context, likeView);
        ThemeResources.setSubCommentBgColor(context,subCommentLayout);
        CommentParentBean comment = data.get(position);
        // A null entry skips everything below, leaving the text and listeners from whatever row
        // this holder showed before.
        if (comment != null) {
            likeView.setText(comment.getLikeCount() + "");
            // The count text, selected state and text color all follow isLike: primary theme color
            // when liked, gray otherwise.
            likeView.setSelected(comment.isLike());
            if (comment.isLike()) {
                likeView.setTextColor(GenderThemeHelper.getPrimaryColor(context));
            }else {
                likeView.setTextColor(context.getResources().getColor(R.color.gray_999999));
            }
            // getUserInfo must be non-null here; its head URL and nickname feed the avatar and
            // name views.
            CommentUserBean userInfo = comment.getUserInfo();
            String avatar = userInfo.getHeadUrl();
            ImageLoader.loadAvatar(context, avatar, avatarView);
            nicknameView.setText(userInfo.getNickname());
            contentView.setText(comment.getContent());
            bindTime(comment);

            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Role 1 opens StationMasterHomeActivity and roles 0 or 3 open
                    // NormalUserHomeActivity, each with the user id as a string; any other role
                    // makes the tap do nothing. The role is read at tap time from the captured
                    // comment.
                    if (comment.getUserInfo().getRole()==1) {
                        StationMasterHomeActivity.start(context, comment.getUserInfo().getUserId()+"");
                    }else if (comment.getUserInfo().getRole()==0||comment.getUserInfo().getRole()==3){
                        NormalUserHomeActivity.start(context, comment.getUserInfo().getUserId()+"");
                    }
                }
            });

            // Loaded replies past the three shown inline, or 0 when the list is null or holds at
            // most 3; a list of 5 gives 2.
            int otherCount = 0;
            if (comment.getSonList() != null && comment.getSonList().size() > 3) {
                otherCount = comment.getSonList().size() - 3;
            }

            long totalCount;
            // With no positive page total, the count is just the loaded replies, or 0 when the
            // list is null. Otherwise the page total counts the replies beyond the loaded ones.
            // getSonPage() must be non-null here.
            if (comment.getSonPage().totalCount <= 0) {
                if (comment.getSonList() == null) {
                    totalCount = 0L;
                }else {
                    totalCount = comment.getSonList().size();
                }
            } else if (comment.getSonList() == null) {
                totalCount = 0;
            }else {
                // Example: 5 loaded replies and a page total of 10 give 3 + 2 + 10 = 15.
                totalCount = 3 + otherCount + comment.getSonPage().totalCount;
            }

            // Each reply line joins four parts: author, reply marker, target name and content. The
            // marker starts as the reply word and is cleared when the reply has no target.
            String firstUserName = "";
            String firstReplyIdentify = "回复";
            String firstTargetUserName = "";
            String firstContent = "";
            String secondUserName = "";
            String secondReplyIdentify = "回复";
            String secondTargetUserName = "";
            String secondContent = "";
            String thirdUserName = "";
            String thirdReplyIdentify = "回复";
            String thirdTargetUserName = "";
            String thirdContent = "";

            if (comment.getSonList()!=null) {
                if (comment.getSonList().size()>=1){
                    CommentSonBean commentFirst = comment.getSonList().get(0);
                    // The author gets the colon only when there is no reply target, so the colon
                    // always sits just before the content: "Ann" + marker + "Bob:" + text, or
                    // "Ann:" + text.
                    if (commentFirst.getReplyUserInfo() != null) {
                        firstUserName = commentFirst.getUserInfo().getNickname();
                    }else {
                        firstUserName = commentFirst.getUserInfo().getNickname() + ":";
                    }
                    if (commentFirst.getReplyUserInfo() !=null) {
                        firstTargetUserName = commentFirst.getReplyUserInfo().getNickname() + ":";
                    }else {
                        firstTargetUserName = "";
                    }
                    firstContent = commentFirst.getContent();
                    if (TextUtils.isEmpty(firstTargetUserName)) {
                        firstReplyIdentify = "";
                    }
                }
                // Same build as for the first reply, using son list entry 1.
                if (comment.getSonList().size() >= 2) {
                    CommentSonBean commentSecond = comment.getSonList().get(1);
                    if (commentSecond.getReplyUserInfo() != null) {
                        secondUserName = commentSecond.getUserInfo().getNickname();
                    }else {
                        secondUserName = commentSecond.getUserInfo().getNickname() + ":";
                    }

                    if (commentSecond.getReplyUserInfo() !=null) {
                        secondTargetUserName = commentSecond.getReplyUserInfo().getNickname() + ":";
                    }else {
                        secondTargetUserName = "";
                    }
                    secondContent = commentSecond.getContent();
                    if (TextUtils.isEmpty(secondTargetUserName)) {
                        secondReplyIdentify = "";
                    }
                }
                // Same build for entry 2; setting the marker back to the reply word leaves it at
                // its starting value.
                if (comment.getSonList().size() >= 3) {
                    CommentSonBean commentThird = comment.getSonList().get(2);
                    if (commentThird.getReplyUserInfo() != null) {
                        thirdUserName = commentThird.getUserInfo().getNickname();
                    }else {
                        thirdUserName = commentThird.getUserInfo().getNickname() + ":";
                    }

                    if (commentThird.getReplyUserInfo() !=null) {
                        thirdTargetUserName = commentThird.getReplyUserInfo().getNickname() + ":";
                    }else {
                        thirdTargetUserName = "";
                    }
                    thirdContent = commentThird.getContent();
                    if (TextUtils.isEmpty(thirdTargetUserName)) {
                        thirdReplyIdentify = "";
                    }else {
                        thirdReplyIdentify = "回复";
                    }
                }
            }

            // One span object per part is shared by all three builders; the names use the theme's
            // primary color, and the marker and content use a fixed gray.
            ForegroundColorSpan userNameSpan = new ForegroundColorSpan(GenderThemeHelper.getPrimaryColor(context));
            ForegroundColorSpan replyIdentifySpan = new ForegroundColorSpan(Color.parseColor("#666666"));
            ForegroundColorSpan targetUserNameSpan = new ForegroundColorSpan(GenderThemeHelper.getPrimaryColor(context));
            ForegroundColorSpan commentContentSpan = new ForegroundColorSpan(Color.parseColor("#666666"));

            // Span offsets are running sums of the part lengths. With author "Ann", a
            // two-character marker, target "Bob:" and content "hi", the spans cover 0-3, 3-5, 5-9
            // and 9-11. With no target, "Ann:" covers 0-4, the marker and target spans are empty
            // at 4, and the content starts at 4.
            if (!TextUtils.isEmpty(firstUserName)) {
                String comentText = firstUserName + firstReplyIdentify + firstTargetUserName + firstContent;
                SpannableStringBuilder builder = new SpannableStringBuilder(comentText);
                builder.setSpan(userNameSpan, 0, firstUserName.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                builder.setSpan(replyIdentifySpan, firstUserName.length(), firstUserName.length() + firstReplyIdentify.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                builder.setSpan(targetUserNameSpan, firstUserName.length() + firstReplyIdentify.length(), firstUserName.length() + firstReplyIdentify.length() + firstTargetUserName.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                builder.setSpan(commentContentSpan, firstUserName.length()+firstReplyIdentify.length()+firstTargetUserName.length(), firstUserName.length()+firstReplyIdentify.length()+firstTargetUserName.length()+firstContent.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

                firstSubCommentView.setText(builder);
                // The whole reply block's visibility is decided here by the first reply; the
                // second and third views toggle themselves below.
                subCommentLayout.setVisibility(View.VISIBLE);
            }else {
                subCommentLayout.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(secondUserName)) {
                String comentText = secondUserName + secondReplyIdentify + secondTargetUserName + secondContent;
                SpannableStringBuilder builder = new SpannableStringBuilder(comentText);
                builder.setSpan(userNameSpan, 0, secondUserName.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                builder.setSpan(replyIdentifySpan, secondUserName.length(), secondUserName.length() + secondReplyIdentify.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                builder.setSpan(targetUserNameSpan, secondUserName.length() + secondReplyIdentify.length(), secondUserName.length() + secondReplyIdentify.length() + secondTargetUserName.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                builder.setSpan(commentContentSpan, secondUserName.length()+secondReplyIdentify.length()+secondTargetUserName.length(), secondUserName.length()+secondReplyIdentify.length()+secondTargetUserName.length()+secondContent.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

                secondSubCommentView.setText(builder);
                secondSubCommentView.setVisibility(View.VISIBLE);
            }else {
                secondSubCommentView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(thirdUserName)) {
                String comentText = thirdUserName + thirdReplyIdentify + thirdTargetUserName + thirdContent;
                SpannableStringBuilder builder = new SpannableStringBuilder(comentText);
                builder.setSpan(userNameSpan, 0, thirdUserName.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                builder.setSpan(replyIdentifySpan, thirdUserName.length(), thirdUserName.length() + thirdReplyIdentify.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                builder.setSpan(targetUserNameSpan, thirdUserName.length() + thirdReplyIdentify.length(), thirdUserName.length() + thirdReplyIdentify.length() + thirdTargetUserName.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                builder.setSpan(commentContentSpan, thirdUserName.length() + thirdReplyIdentify.length() + thirdTargetUserName.length(), thirdUserName.length() + thirdReplyIdentify.length() + thirdTargetUserName.length() + thirdContent.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

                thirdSubCommentView.setText(builder);
                thirdSubCommentView.setVisibility(View.VISIBLE);
            }else {
                thirdSubCommentView.setVisibility(View.GONE);
            }

            // The indexes 0, 1 and 2 passed to the listener are son list positions; the whole
            // comment is passed with them.
            firstSubCommentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onSubCommentClick(position, 0, comment);
                    }
                }
            });
            secondSubCommentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onSubCommentClick(position, 1, comment);
                    }
                }
            });
            thirdSubCommentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onSubCommentClick(position, 2, comment);
                    }
                }
            });
            // Returning true consumes the long press, so the view's normal click does not also
            // fire.
            firstSubCommentView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (listener != null) {
                        listener.onSubCommentLongClick(position, 0, comment);
                    }
                    return true;
                }
            });
            secondSubCommentView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (listener != null) {
                        listener.onSubCommentLongClick(position, 1, comment);
                    }
                    return true;
                }
            });
            thirdSubCommentView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (listener != null) {
                        listener.onSubCommentLongClick(position, 2, comment);
                    }
                    return true;
                }
            });
            // A long press on the row reports index -1, meaning the parent comment rather than a
            // reply.
            containerLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (listener != null) {
                        listener.onSubCommentLongClick(position, -1, comment);
                    }
                    return true;
                }
            });

            // A total of 3 or fewer hides the link, since all loaded replies fit in the inline
            // views.
            if (totalCount <= 3) {
                subCommentListView.setVisibility(View.GONE);
            } else {
                subCommentListView.setVisibility(View.VISIBLE);
            }
            // The text is set even when the link is hidden; the format string receives the total
            // as a long.
            subCommentListView.setText(String.format(context.getResources().getString(R.string.total_momment_count), totalCount));
            GenderThemeHelper.setTextPrimaryColor(context, subCommentListView);

            subCommentListView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The host activity class picks the type code: 2 for SupportDetailActivity, 1
                    // for InformationDetailActivity and ImagesDetailActivity, 3 for
                    // VoteDetailActivity. In any other context the tap does nothing.
                    if (context instanceof SupportDetailActivity) {
                        CommentMsgListActivity.start(context, 2, comment);
                    }else if (context instanceof  InformationDetailActivity) {
                        CommentMsgListActivity.start(context, 1, comment);
                    }else if (context instanceof ImagesDetailActivity) {
                        CommentMsgListActivity.start(context, 1, comment);
                    }else if (context instanceof VoteDetailActivity) {
                        CommentMsgListActivity.start(context, 3, comment);
                    }
                }
            });

            // A tap on the row reports index -1, the same code the long press uses.
            containerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onSubCommentClick(position, -1, comment);
                    }
                }
            });

            // Only reports the tap with the position and comment; this holder does not change the
            // count or selected state itself.
            likeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onLikeClick(position, comment);
                    }
                }
            });
        }
    }

    /**
     * Turns the comment's creation time into a label: minutes under an hour, hours under a day,
     * days under a week, and otherwise an absolute "yyyy-MM-dd HH:mm" date in the default locale.
     */
    private void bindTime(CommentParentBean comment) {
        String timeString;
        // Elapsed milliseconds between getCreateTime and the current System.currentTimeMillis;
        // every unit below is derived from this one value.
        long timeStamp = System.currentTimeMillis()-comment.getCreateTime();
        long m = DateUtils.getElapsed(timeStamp, ConstantsUtils.TimeUnit.MIN);
        // A minute count of zero shows the just-now label instead of a number.
        if (m == 0) {
            timeString = "刚刚";
            timeView.setText(timeString);
        }else if (m < 60) {
            timeString = m + "分钟之前";
            timeView.setText(timeString);
        }else {
            // Hours are computed only once minutes reach 60, and days only once hours reach 24, so
            // each branch reads one larger unit.
            long h = DateUtils.getElapsed(timeStamp, ConstantsUtils.TimeUnit.HOUR);
            if (h < 24) {
                timeString = h + "小时之前";
                timeView.setText(timeString);
            }else {
                long d = DateUtils.getElapsed(timeStamp, ConstantsUtils.TimeUnit.DAY);
                if (d < 7) {
                    timeString = d + "天之前";
                    timeView.setText(timeString);
                }else {
                    // Seven days or more switches to an absolute date, built with a new formatter
                    // on each call.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                    String formatTime = DateUtils.format(comment.getCreateTime(), sdf);
                    timeView.setText(formatTime);
                }
            }
        }
    }


    public interface CommentActionListener {
        /**
         * 子评论点击
         */
        void onSubCommentClick(int position, int subcommentIndex, CommentParentBean replyComment);

        /**
         * 点赞
         */
        void onLikeClick(int position, CommentParentBean replyComment);

        /**
         * 子评论长按
         */
        void onSubCommentLongClick(int position, int subcommentIndex, CommentParentBean replyComment);
    }
}
