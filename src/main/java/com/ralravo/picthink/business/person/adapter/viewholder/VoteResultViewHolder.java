/*
 * Shows one text vote option with its vote count, its share of the total and its caption, and lets
 * the checkbox report select or unselect to a listener. The constructor sets the progress bar
 * style once and attaches a click handler that reads the option and position stored by bind. bind
 * picks the checkbox style, computes the displayed count and the total (both raised by the user's
 * own vote when countSelfVote is false and the option is selected), and fills the bar and labels.
 */
package com.ralravo.picthink.business.person.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.OptionListBean;
import com.ralravo.picthink.business.person.listener.OptionClickListener;
import com.ralravo.picthink.frame.base.adapter.BaseViewHolder;
import com.ralravo.picthink.frame.theme.GenderThemeHelper;

import java.text.MessageFormat;
import java.util.List;

public class VoteResultViewHolder extends BaseViewHolder<OptionListBean> {

    private final Context context;
    private final boolean countSelfVote;
    private final CheckBox checkBox;
    private final TextView contentView;
    private final TextView ticketCountView;
    private final TextView ticketPercentView;
    private final ProgressBar progressBar;

    private OptionListBean option;
    private int position;

    public VoteResultViewHolder(View itemView, Context context, final OptionClickListener listener, boolean countSelfVote) {
        super(itemView);
        this.context = context;
        this.countSelfVote = countSelfVote;
        checkBox = itemView.findViewById(R.id.checkbox);
        contentView = itemView.findViewById(R.id.tv_content);
        ticketCountView = itemView.findViewById(R.id.tv_ticket_count);
        ticketPercentView = itemView.findViewById(R.id.tv_ticket_percent);
        progressBar = itemView.findViewById(R.id.progressBar);
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chooses by the model's selected flag, since the widget has already toggled when
                // the click arrives.
                if(!option.isSelected()){
                    listener.onSelect(position);
                }else{
                    listener.onUnselect(position);
                }
            }
        });
        // Only the progress bar is styled here; the checkbox style is chosen per option in bind.
        GenderThemeHelper.setProgressBarStyle(this.context, progressBar);
    }

    @Override
    public void bind(int position, List<OptionListBean> list) {
        this.position = position;
        option = list.get(position);

        if (option.isMultipleChoice()) {
            GenderThemeHelper.setMultipleCheckBoxStyle(context, checkBox);
        } else {
            GenderThemeHelper.setCheckBoxStyle(context, checkBox);
        }

        // Example: 2 server votes on a selected option with countSelfVote false show as 3; with a
        // total of 7 and 1 own vote, the total below becomes 8.
        float ticketCount = option.getGetVotesCount();
        if(!option.isSelected()){
            ticketCountView.setText(MessageFormat.format("{0}票", (int)ticketCount));
        }else{
            // a selected option counts one extra vote unless countSelfVote is set
            if(!countSelfVote){
                // The pre-increment changes ticketCount itself, so the percentage below includes
                // the added vote too.
                ticketCountView.setText(MessageFormat.format("{0}票", (int)(++ticketCount)));
            }else{
                ticketCountView.setText(MessageFormat.format("{0}票", (int)ticketCount));
            }
        }
        progressBar.setMax(100);
        // Float division, then truncation toward zero. Example: 3 of 8 votes gives 37.5, shown as
        // 37%. A zero total with zero votes gives NaN, which the cast turns into 0. Unless
        // countSelfVote is set the total leaves out the user's own votes, so they are added.
        float totalCount = countSelfVote ? option.getTotalVoteCount() : option.getTotalVoteCount() + option.getMyVoteCount();
        int percent = (int)((ticketCount / totalCount) * 100);
        progressBar.setProgress(percent);
        // The percentage is printed as an int followed by a percent sign, without number
        // formatting.
        ticketPercentView.setText(percent + "%");
        contentView.setText(option.getContent());
        // Set after the style so the current theme's checkbox shows the model's flag.
        checkBox.setChecked(option.isSelected());
    }
}
