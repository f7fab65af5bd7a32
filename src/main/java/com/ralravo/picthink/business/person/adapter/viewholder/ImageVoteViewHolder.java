/*
 * Shows one vote option that has an image, with its vote count, its share of the total as a
 * progress bar and percentage, and the caption. bind stores the option and position, picks the
 * checkbox style, and gets a count from refreshTicketCount that may include the user's own vote.
 * updateProgress then turns that count into a percentage. When the option is marked as chosen,
 * bind first shows the caption with the suffix appended and starts a worker thread. After a short
 * pause the worker posts a message to refreshHandler, which calls setContentWithSuffix once the
 * TextView has a layout to trim against.
 */
package com.ralravo.picthink.business.person.adapter.viewholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.OptionListBean;
import com.ralravo.picthink.business.common.activity.ShowBigImageActivity;
import com.ralravo.picthink.business.person.listener.OptionClickListener;
import com.ralravo.picthink.frame.base.adapter.BaseViewHolder;
import com.ralravo.picthink.frame.image.ImageLoader;
import com.ralravo.picthink.frame.theme.GenderThemeHelper;

import java.text.MessageFormat;
import java.util.List;

public class ImageVoteViewHolder extends BaseViewHolder<OptionListBean> {

    private final Context context;
    /**
     * Chooses whether the server counts already include the user's vote; when false, the vote
     * counts and the total are raised to include it.
     */
    private final boolean countSelfVote;
    private final ImageView imageView;
    private final TextView contentView;
    private final TextView hasSelectedView;
    private final CheckBox checkBox;
    private final TextView ticketCountView;
    private final TextView ticketPercentView;
    private final ProgressBar progressBar;
    private final LinearLayout bgColorLayout;

    private OptionListBean option;
    private int position;
    /**
     * Appended to the caption of a chosen option and coloured separately by setContentWithSuffix;
     * its length enters the trimming arithmetic.
     */
    String selectedSuffix = "(已选)";
    String ellipsis = "…";

    public ImageVoteViewHolder(View itemView, Context context, final OptionClickListener listener, boolean countSelfVote) {
        super(itemView);
        this.context = context;
        this.countSelfVote = countSelfVote;
        imageView = itemView.findViewById(R.id.iv_image);
        contentView = itemView.findViewById(R.id.tv_content);
        checkBox = itemView.findViewById(R.id.checkbox);
        hasSelectedView = itemView.findViewById(R.id.tv_has_selected);
        ticketCountView = itemView.findViewById(R.id.tv_ticket_count);
        ticketPercentView = itemView.findViewById(R.id.tv_ticket_percent);
        progressBar = itemView.findViewById(R.id.progressBar);
        bgColorLayout = itemView.findViewById(R.id.ll_iv_bg_color);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (option != null) {
                    ShowBigImageActivity.start(ImageVoteViewHolder.this.context, option.getImage());
                }
            }
        });
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decides by the model's selected flag, since the checkbox has already toggled by
                // the time the click arrives.
                if(!option.isSelected()){
                    listener.onSelect(position);
                }else{
                    listener.onUnselect(position);
                }
            }
        });
        hasSelectedView.setTextColor(GenderThemeHelper.getPrimaryColor(this.context));
        GenderThemeHelper.setProgressBarStyle(this.context, progressBar);
        bgColorLayout.setBackgroundColor(GenderThemeHelper.getAccentColor(this.context));
    }

    /**
     * The no-argument Handler attaches to the looper of the thread that builds the holder, so
     * handleMessage, which changes views, runs on that thread and not on the worker thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only message 1 is handled. It restyles the text with the selected suffix, unless the
            // holder has since been bound to an option that is not selected.
            if (msg.what == 1 && option.isHasSelect()) {
                setContentWithSuffix(selectedSuffix);
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void bind(int position, List<OptionListBean> list) {
        this.position = position;
        option = list.get(position);
        if (option.isMultipleChoice()) {
            GenderThemeHelper.setMultipleCheckBoxStyle(context, checkBox);
        } else {
            GenderThemeHelper.setCheckBoxStyle(context, checkBox);
        }
        checkBox.setChecked(option.isSelected());
        ImageLoader.loadImage(context, option.getImage(), imageView);
        // The returned count already includes the added self vote, so the bar and the vote label
        // use the same number.
        float ticketCount = refreshTicketCount();
        updateProgress(ticketCount);
        if(option.isHasSelect()){
            // Gives the TextView its full text first so that it can be laid out before the delayed
            // message asks setContentWithSuffix to trim it.
            contentView.setText(String.format("%s%s",option.getContent(), selectedSuffix));
            new Thread(new TextRefreshThread()).start();
        }else{
            contentView.setText(option.getContent());
        }
    }

    /**
     * Needs option to be set, so it is only called from bind after the option is stored.
     */
    void updateProgress(float ticketCount){
        progressBar.setMax(100);
        // Example: 3 displayed votes of 12 total gives 25%. Fractions are truncated toward zero.
        // Unless countSelfVote is set the total leaves out the user's own votes, so they are added.
        float totalCount = countSelfVote ? option.getTotalVoteCount() : option.getTotalVoteCount() + option.getMyVoteCount();
        int percent = (int)((ticketCount / totalCount) * 100);
        progressBar.setProgress(percent);
        // The percent is passed as a String, so MessageFormat inserts it as it stands instead of
        // applying its own number format.
        ticketPercentView.setText(MessageFormat.format("{0}%", String.valueOf(percent)));
    }

    /**
     * Writes the vote label and returns the count the percentage uses. Example: a server count of
     * 4 on a selected option with countSelfVote false shows 5 votes and returns 5; unselected, it
     * shows and returns 4.
     */
    float refreshTicketCount(){
        float ticketCount = option.getGetVotesCount();
        if(!option.isSelected()){
            // The cast drops any fraction before the vote unit is appended to the number.
            ticketCountView.setText(MessageFormat.format("{0}票", (int)ticketCount));
        }else{
            // a selected option counts one extra vote unless countSelfVote is set
            if(!countSelfVote){
                ticketCountView.setText(MessageFormat.format("{0}票", (int)(++ticketCount)));
            }else{
                ticketCountView.setText(MessageFormat.format("{0}票", (int)ticketCount));
            }
        }
        return ticketCount;
    }

    /**
     * Works on the currently shown text, which already ends with the suffix, and trims it by
     * getLayout, which is only available once the TextView has been laid out; before that the
     * content is kept whole.
     */
    private void setContentWithSuffix(String suffix){
        String content = option.getContent();
        String result = contentView.getText().toString();
        Layout layout =contentView.getLayout();
        // With no layout yet the line count is treated as 0, so no trimming happens and the
        // caption is shown whole with the suffix.
        int lines = layout == null ? 0 : layout.getLineCount();
        if(lines > 1){
            int start = layout.getLineStart(0);
            int end = layout.getLineEnd(0);
            // The length of the first line stands in for the number of characters one line can
            // hold.
            int eachLineCount = end - start;
            int totalCount = result.length();
            // Trims only when the current text is longer than two such lines.
            if(totalCount > 2*eachLineCount){
                //计算实际要截取的内容长度
                int len = totalCount - (totalCount - 2 * eachLineCount + ellipsis.length()) - suffix.length() - ellipsis.length();
                if(len < 1){
                    // When the lines are too short to hold any content, only the suffix is shown.
                    content = "";
                }else{
                    // Cuts from the displayed text, which already ends with the suffix; because
                    // len is shorter than that text, only content characters are kept.
                    content = result.substring(0,len) + ellipsis;
                }
            }
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content + suffix);
        // The content range is dark grey, and the suffix range that follows is given the theme's
        // primary colour.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.gray_333333)),0,content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(GenderThemeHelper.getPrimaryColor(context)),content.length(),content.length()+suffix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentView.setText(spannableStringBuilder);
    }

    // sends the re-style message to the handler after a short delay
    private class TextRefreshThread extends Thread {
        @Override
        public void run() {
            try {
                // The short pause gives the TextView a chance to be laid out before the message is
                // posted.
                Thread.sleep(10);
                Message m = new Message();
                m.what = 1;
                refreshHandler.sendMessage(m);
            } catch (InterruptedException e) {
                // If the thread is interrupted no message is sent, and the caption keeps its
                // untrimmed text with the suffix.
                e.printStackTrace();
            }
        }
    }
}
