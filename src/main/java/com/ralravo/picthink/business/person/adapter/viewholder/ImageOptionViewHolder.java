/*
 * Binds one option that has an image to a row with a checkbox, a caption, the image and a tinted
 * background. The constructor finds the views, applies the theme once and attaches click handlers.
 * bind then stores the option and its position, which both handlers read later. A checkbox tap
 * asks the listener to select or unselect that position according to the option's current flag. An
 * image tap opens the image in the full-screen viewer.
 */
package com.ralravo.picthink.business.person.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.OptionListBean;
import com.ralravo.picthink.business.common.activity.ShowBigImageActivity;
import com.ralravo.picthink.business.person.listener.OptionClickListener;
import com.ralravo.picthink.frame.base.adapter.BaseViewHolder;
import com.ralravo.picthink.frame.image.ImageLoader;
import com.ralravo.picthink.frame.theme.GenderThemeHelper;

import java.util.List;

public class ImageOptionViewHolder extends BaseViewHolder<OptionListBean> {

    private final Context context;
    private final ImageView imageView;
    private final CheckBox checkBox;
    private final TextView contentView;
    private final LinearLayout bgColorLayout;

    /**
     * Both are written only by bind and read by the click handlers, so a click always refers to
     * the option bound last.
     */
    private OptionListBean option;
    private int position;

    public ImageOptionViewHolder(View itemView, Context context, final OptionClickListener listener) {
        super(itemView);
        this.context = context;
        imageView = itemView.findViewById(R.id.iv_image);
        checkBox = itemView.findViewById(R.id.checkbox);
        contentView = itemView.findViewById(R.id.tv_content);
        bgColorLayout = itemView.findViewById(R.id.ll_iv_bg_color);
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time this runs the checkbox has already toggled itself, so the choice
                // goes by the model flag and not by the widget's checked state.
                if(!option.isSelected()){
                    listener.onSelect(position);
                }else{
                    listener.onUnselect(position);
                }
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against a tap on a row that has not been bound yet, when there is no
                // image to show.
                if (option != null) {
                    ShowBigImageActivity.start(ImageOptionViewHolder.this.context, option.getImage());
                }
            }
        });
        // This sets the single-choice look as a default; bind sets the style again on every call,
        // including the multiple-choice variant.
        GenderThemeHelper.setCheckBoxStyle(this.context, checkBox);
        bgColorLayout.setBackgroundColor(GenderThemeHelper.getAccentColor(this.context));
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
        contentView.setText(option.getContent());
        // setChecked runs after the style call so the newly applied style shows the model's state.
        checkBox.setChecked(option.isSelected());
        ImageLoader.loadImage(context, option.getImage(), imageView);
    }
}
