/*
 * Binds one text-only option to a row with a checkbox and a caption. bind stores the option and
 * its position and styles the checkbox for single or multiple choice. It then shows the caption
 * and the selected state. A checkbox tap reports the stored position to the listener as a select
 * or an unselect. No click handler is attached to the caption.
 */
package com.ralravo.picthink.business.person.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.OptionListBean;
import com.ralravo.picthink.business.person.listener.OptionClickListener;
import com.ralravo.picthink.frame.base.adapter.BaseViewHolder;
import com.ralravo.picthink.frame.theme.GenderThemeHelper;

import java.util.List;

public class OptionTextViewHolder extends BaseViewHolder<OptionListBean> {

    private final Context context;
    private final CheckBox checkBox;
    private final TextView contentView;

    private OptionListBean option;
    /**
     * Set by bind and read by the click handler, so the reported position is the one bound last.
     */
    private int position;

    public OptionTextViewHolder(View itemView, Context context, final OptionClickListener listener) {
        super(itemView);
        this.context = context;
        checkBox = itemView.findViewById(R.id.checkbox);
        contentView = itemView.findViewById(R.id.tv_content);
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice follows the model's selected flag rather than the checkbox's own
                // toggled state. The listener is expected to update the model and rebind. A row
                // bound to a null entry has nothing to choose.
                if(option == null){
                    return;
                }
                if(!option.isSelected()){
                    listener.onSelect(position);
                }else{
                    listener.onUnselect(position);
                }
            }
        });
    }

    @Override
    public void bind(int position, List<OptionListBean> list) {
        this.position = position;
        option = list.get(position);
        // A null entry leaves the caption, checked state and style from whatever the row showed
        // before.
        if(option != null){
            // 更新主题相关
            if (option.isMultipleChoice()) {
                GenderThemeHelper.setMultipleCheckBoxStyle(context, checkBox);
            } else {
                GenderThemeHelper.setCheckBoxStyle(context, checkBox);
            }
            contentView.setText(option.getContent());
            // Applied after the style so the checkbox shows the model's flag in the current theme.
            checkBox.setChecked(option.isSelected());
        }
    }
}
