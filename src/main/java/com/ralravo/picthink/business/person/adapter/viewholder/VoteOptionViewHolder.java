/*
 * Shows one text vote option as a read-only result: caption, vote count, percentage and progress
 * bar. The checkbox is made non-clickable in the constructor and only mirrors the model's selected
 * flag. bind computes the vote count, adding the user's own vote when the option is selected and
 * countSelfVote is false. It then divides by the total, which gets the same adjustment, to fill
 * the bar and the percentage label.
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

public class VoteOptionViewHolder extends BaseViewHolder<OptionListBean> {

    private final Context context;
    private final boolean countSelfVote;
    private final CheckBox checkBox;
    private final TextView contentView;
    private final TextView ticketCountView;
    private final TextView ticketPercentView;
    private final ProgressBar progressBar;

    private OptionListBean option;
    /**
     * Set on every bind and kept with the bound option; nothing in this class reads it afterwards.
     */
    private int position;

    public VoteOptionViewHolder(View itemView, Context context, OptionClickListener listener, boolean countSelfVote) {
        super(itemView);
        this.context = context;
        this.countSelfVote = countSelfVote;
        checkBox = itemView.findViewById(R.id.checkbox);
        contentView = itemView.findViewById(R.id.tv_content);
        ticketCountView = itemView.findViewById(R.id.tv_ticket_count);
        ticketPercentView = itemView.findViewById(R.id.tv_ticket_percent);
        progressBar = itemView.findViewById(R.id.progressBar);
        // The user cannot toggle the checkbox, so it changes only through setChecked in bind.
        checkBox.setClickable(false);
        // A default look; bind sets the single or multiple-choice style again for each option.
        GenderThemeHelper.setCheckBoxStyle(this.context, checkBox);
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

        // Example: a server count of 4 on a selected option with countSelfVote false shows 5
        // votes, and the percentage below uses 5.
        float ticketCount = option.getGetVotesCount();
        if(!option.isSelected()){
            ticketCountView.setText(MessageFormat.format("{0}票", (int)ticketCount));
        }else{
            // a selected option counts one extra vote unless countSelfVote is set
            if(!countSelfVote){
                ticketCountView.setText(MessageFormat.format("{0}票", (int)(++ticketCount)));
            }else{
                ticketCountView.setText(MessageFormat.format("{0}票", (int)ticketCount));
            }
        }

        progressBar.setMax(100);
        // Example: 5 displayed votes of 20 total gives 25%. Fractions are truncated, so 1 of 3
        // shows 33%. Unless countSelfVote is set the total leaves out the user's own votes, so
        // they are added.
        float totalCount = countSelfVote ? option.getTotalVoteCount() : option.getTotalVoteCount() + option.getMyVoteCount();
        int percent = (int)((ticketCount / totalCount) * 100);
        progressBar.setProgress(percent);
        // Plain concatenation, so the number appears exactly as the int prints.
        ticketPercentView.setText(percent + "%");
        contentView.setText(option.getContent());
        // Reflects the model only, since clicks on the checkbox are disabled.
        checkBox.setChecked(option.isSelected());
    }
}
