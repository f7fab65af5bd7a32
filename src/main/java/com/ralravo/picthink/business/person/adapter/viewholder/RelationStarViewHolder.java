/*
 * Holds one tag row. The constructor finds the single text view and applies the tag style once.
 * Each bind reapplies the gender theme tag style and then writes the bean's nickname.
 */
package com.ralravo.picthink.business.person.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.RelationStarBean;
import com.ralravo.picthink.frame.base.adapter.BaseViewHolder;
import com.ralravo.picthink.frame.theme.GenderThemeHelper;
import com.ralravo.picthink.frame.theme.ThemeResources;

import java.util.List;

public class RelationStarViewHolder extends BaseViewHolder<RelationStarBean> {

    private final Context context;
    private final TextView nicknameView;

    public RelationStarViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;


        nicknameView = itemView.findViewById(R.id.tv_tag);
        ThemeResources.applyTagStyle(this.context,nicknameView);
    }

    @Override
    public void bind(int position, List<RelationStarBean> data) {
        RelationStarBean bean = data.get(position);
        // The theme style is set before the null check, so a null entry still gets styled but
        // keeps the text from its previous binding.
        GenderThemeHelper.setTagStyle(context,nicknameView);
        if (bean!=null){
            nicknameView.setText(bean.getNickname());
        }
    }

}
