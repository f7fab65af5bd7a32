/*
 * Shows one vote option with its image, text, ticket count and percentage bar, and marks a
 * selected option with a coloured suffix. bind stores the current item, computes the count and
 * percentage, and for a selected item sets the text with the suffix and starts a short-lived
 * thread. That thread sleeps briefly, then posts a message to the handler, which calls
 * setContentWithSuffix to cut the text to two lines and colour the suffix. The image click, the
 * handler and setContentWithSuffix all read the item field, so they act on whichever item was
 * bound last.
 */
package com.ralravo.picthink.business.person.adapter.viewholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.OptionListBean;
import com.ralravo.picthink.business.common.activity.ShowBigImageActivity;
import com.ralravo.picthink.business.person.listener.VoteOptionListener;
import com.ralravo.picthink.frame.base.adapter.BaseViewHolder;
import com.ralravo.picthink.frame.image.ImageLoader;
import com.ralravo.picthink.frame.theme.GenderThemeHelper;

import java.text.MessageFormat;
import java.util.List;

/**
 * 选项投票列表
 */
public class OptionViewHolder extends BaseViewHolder<OptionListBean> {

    private final ImageView image;
    private final TextView contentText;
    private final TextView selectedText;
    private final TextView ticketCountText;
    private final TextView percentText;
    private final LinearLayout backgroundLayout;
    private final ProgressBar progressBar;
    private final Context context;
    /**
     * When false, a selected option's count is shown one higher than getGetVotesCount returns.
     */
    private final boolean isVotingEnabled;

    public OptionViewHolder(View view, Context context,
                            VoteOptionListener callback,
                            boolean isVotingEnabled) {
        super(view);
        this.context = context;
        this.isVotingEnabled = isVotingEnabled;
        image = view.findViewById (R.id.iv_image);
        contentText = view.findViewById (R.id.tv_content);
        selectedText = view.findViewById (R.id.tv_has_selected);
        ticketCountText = view.findViewById (R.id.tv_ticket_count);
        percentText = view.findViewById (R.id.tv_ticket_percent);
        backgroundLayout = view.findViewById (R.id.ll_iv_bg_color);
        progressBar = view.findViewById (R.id.progressBar);

        image.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View view) {
                // item is read at tap time, so the tap shows the image from the latest bind. The
                // null check covers taps made before the first bind.
                if (item != null) {
                    ShowBigImageActivity.start (OptionViewHolder.this.context, item.getImage ());
                }
            }
        });

        // These colours depend only on the context, so they are set once here and not on each
        // bind.
        selectedText.setTextColor (GenderThemeHelper.getPrimaryColor (context));
        GenderThemeHelper.setProgressBarStyle (context, progressBar);
        backgroundLayout.setBackgroundColor (GenderThemeHelper.getAccentColor (context));
    }

    private OptionListBean item;
    private int position;

    String selectedSuffix = "(已选)";
    String ellipsis = "…";
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler () {
        @Override
        public void handleMessage(Message message) {
            // A holder since bound to an unselected item keeps that item's plain text.
            if (message.what == 1 && item.isSelected ()) {
                setContentWithSuffix (selectedSuffix);
            }
            super.handleMessage (message);
        }
    };

    /**
     * Only its run method is used, as the Runnable of a new Thread. It waits 10 ms, so the message
     * arrives after bind has set the suffixed text.
     */
    private class RefreshThread extends Thread {

        @Override
        public void run() {
            try {
                Thread.sleep (10);
                Message message = new Message ();
                message.what = 1;
                handler.sendMessage (message);
            } catch (InterruptedException e) {
                e.printStackTrace ();
            }
        }
    }


    @Override
    public void bind(int position, List<OptionListBean> data) {
        this.position = position;
        item = data.get (position);
        ImageLoader.loadImage (context, item.getImage (), image);
        float tickets = item.getGetVotesCount ();

        if (!item.isSelected ()) {
            ticketCountText.setText (MessageFormat.format ("{0}票", item.getGetVotesCount ()));
        }

        // With voting disabled, a selected option adds one to its own count, so 5 votes are shown
        // as 6. Otherwise the stored count is shown.
        if (!item.isSelected ()) {
            ticketCountText.setText (MessageFormat.format ("{0}票", (int) tickets));
        } else if (!isVotingEnabled) {
            tickets += 1;
            ticketCountText.setText (MessageFormat.format ("{0}票", (int) tickets));
        } else {
            if (item.isSelected ()) {
                ticketCountText.setText (MessageFormat.format ("{0}票", (int) tickets));
            }
        }

        progressBar.setMax (100);
        // This uses float division followed by truncation. For example, 6 tickets over a total of
        // 18 plus 2 of my votes gives 6 / 20 * 100 = 30.
        int perCent = (int) (tickets / (item.getTotalVoteCount () + item.getMyVoteCount ()) * 100);
        progressBar.setProgress (perCent);
        percentText.setText (MessageFormat.format ("{0}%", String.valueOf (perCent)));
        if (item.isSelected ()) {
            contentText.setText (String.format ("%s%s", item.getContent (), selectedSuffix));
            new Thread (new RefreshThread ()).start ();
        } else {
            contentText.setText (item.getContent ());
        }
    }

    private void setContentWithSuffix(String suffix) {
        String ellipsisContent = item.getContent ();
        String content = contentText.getText ().toString ();
        Layout layout = contentText.getLayout ();
        // Before the text is laid out there is no layout, and the content is kept whole.
        if (layout != null && layout.getLineCount () > 1) {
            int start = layout.getLineStart (0);
            int length = layout.getLineEnd (0) - start;
            // Only text longer than twice the first line's width is cut. With an ellipsis of
            // length 1 and a suffix of length 4, end reduces to 2 * length - 6. A 10-character
            // first line with 25-character text keeps 14 characters, then the ellipsis and the
            // suffix, 19 in all.
            if (content.length () > 2 * length) {
                int end = content.length () - (ellipsis.length () + content.length () - 2 * length) - suffix.length () - ellipsis.length ();
                // A first line of 3 or fewer characters makes end less than 1, and then only the
                // suffix is shown.
                if (end < 1) {
                    ellipsisContent = "";
                } else {
                    ellipsisContent = content.substring (0, end) + ellipsis;
                }
            }
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder (ellipsisContent + suffix);
        // The span bounds come from ellipsisContent, so the gray span covers whichever text was
        // chosen and the theme colour covers exactly the suffix.
        spannableStringBuilder.setSpan (new ForegroundColorSpan (context.getResources ().getColor (R.color.gray_333333)), 0, ellipsisContent.length (), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan (new ForegroundColorSpan (GenderThemeHelper.getPrimaryColor (context)), ellipsisContent.length (), ellipsisContent.length () + suffix.length (), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentText.setText (spannableStringBuilder);
    }
}
