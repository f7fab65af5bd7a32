/*
 * Shows a vote's options as four row kinds, chosen by whether an option has an image and whether
 * results are shown. The adapter listens to its own rows. Selection taps change the options'
 * selected flags in place and rebind the list, and setShowResult switches every row to its result
 * kind.
 */
package com.ralravo.picthink.business.person.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.OptionListBean;
import com.ralravo.picthink.business.person.adapter.viewholder.ImageOptionViewHolder;
import com.ralravo.picthink.business.person.adapter.viewholder.ImageVoteViewHolder;
import com.ralravo.picthink.business.person.adapter.viewholder.OptionTextViewHolder;
import com.ralravo.picthink.business.person.adapter.viewholder.VoteOptionViewHolder;
import com.ralravo.picthink.business.person.listener.OptionClickListener;
import com.ralravo.picthink.frame.base.adapter.BaseListAdapter;
import com.ralravo.picthink.frame.base.adapter.BaseViewHolder;

import java.util.List;

/**
 * 投票选项列表。投票前为可勾选的文字/图片选项：单选时勾一个去掉其余，多选时可勾多个；
 * 投票后（或已结束）为带票数的结果，服务端票数已含自己的一票。
 */
public class VoteOptionAdapter extends BaseListAdapter<OptionListBean> implements OptionClickListener {
    /**
     * False until setShowResult turns it on; while it is true, taps no longer change the
     * selection.
     */
    private boolean showResult;

    public VoteOptionAdapter(Context context, List<OptionListBean> data) {
        super(context, data);
    }

    public void setShowResult(boolean showResult) {
        this.showResult = showResult;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        int type = TextUtils.isEmpty(getData().get(position).getImage()) ? 0 : 1;
        // Kinds: 0 text option, 1 image option, 2 text result, 3 image result. Example: an option
        // with an image while results show gives 1 + 2 = 3.
        return showResult ? type + 2 : type;
    }

    @Override
    protected BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new OptionTextViewHolder(inflate(R.layout.item_option_text, parent), context, this);
            case 1:
                return new ImageOptionViewHolder(inflate(R.layout.item_option_image, parent), context, this);
            case 2:
                return new VoteOptionViewHolder(inflate(R.layout.item_vote_result, parent), context, this, true);
            default:
                // Covers kind 3, the only value left.
                return new ImageVoteViewHolder(inflate(R.layout.item_image_vote, parent), context, this, true);
        }
    }

    @Override
    public void onSelect(int position) {
        if (!showResult) {
            // The tapped option's own flag decides. Single choice: with B selected, tapping C
            // clears A, B and C, then sets C.
            if (!getData().get(position).isMultipleChoice()) {
                for (OptionListBean option : getData()) {
                    option.setSelected(false);
                }
            }
            getData().get(position).setSelected(true);
        }
        // Rebinds even while results show, so a tap then only redraws the list.
        notifyDataSetChanged();
    }

    @Override
    public void onUnselect(int position) {
        if (!showResult) {
            getData().get(position).setSelected(false);
        }
        notifyDataSetChanged();
    }
}
