/*
 * Shows one sauce option from a SauceItem as a tappable image with its sauce count and an
 * experience label. The selected item gets the theme's accent background and the others get white.
 * Taps are forwarded to the SauceClickListener together with the item's data.
 */
package com.ralravo.picthink.business.person.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralravo.picthink.R;
import com.ralravo.picthink.frame.base.adapter.BaseViewHolder;
import com.ralravo.picthink.frame.image.ImageLoader;
import com.ralravo.picthink.frame.theme.GenderThemeHelper;
import com.ralravo.picthink.frame.widget.sauce.SauceClickListener;
import com.ralravo.picthink.frame.widget.sauce.SauceItem;

import java.util.List;

public class SauceViewHolder extends BaseViewHolder<SauceItem> {

    private final LinearLayout rootLayout;
    private ImageView image;
    private TextView sauceText;
    private TextView experienceText;

    private Context context;
    /**
     * Called without a null check, so a holder must be built with a non-null listener.
     */
    private final SauceClickListener listener;

    public SauceViewHolder(View rootView, Context context, SauceClickListener listener) {
        super(rootView);
        this.context = context;
        this.listener = listener;
        rootLayout = rootView.findViewById(R.id.ll_root);
        image = rootView.findViewById(R.id.iv_image);
        sauceText = rootView.findViewById(R.id.tv_sauce);
        experienceText = rootView.findViewById(R.id.tv_experience);
    }

    @Override
    public void bind(final int position, List<SauceItem> list) {
        // An entry that is null or has null data is skipped, and the row keeps its previous
        // contents.
        final SauceItem item = list.get(position);
        if (item == null || item.getData() == null) {
            return;
        }
        ImageLoader.loadImage(context, item.getData().getImage(), image);
        // Concatenating onto "" avoids setText(int) reading the number as a resource id.
        sauceText.setText("" + item.getData().getSauce());
        // The experience value gets a leading "+", e.g. 5 is shown as "+5" followed by the unit
        // text.
        experienceText.setText("+"+item.getData().getExperience()+"经验");
        // Both branches set a background, so a recycled row never keeps another item's highlight.
        if(item.isSelected()) {
            image.setBackgroundColor(GenderThemeHelper.getAccentColor(context));
        } else {
            image.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        image.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Passes the data object, not the wrapper item, so the listener does not see the
                // selection flag.
                listener.onSauceClick(position, item.getData());
            }
        });
    }
}
