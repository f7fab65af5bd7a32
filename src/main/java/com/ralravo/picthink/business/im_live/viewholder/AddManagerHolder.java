/*
 * Shows a fixed "add manager" entry in a list and, on tap, opens the screen for choosing new
 * managers of one group. bind ignores its position and data. It applies the themed icon and sets a
 * click listener that starts that screen for a result with request code 114, passing the group id
 * given to the constructor. The context must be a BaseActivity2, because the click casts it before
 * starting the screen.
 */
package com.ralravo.picthink.business.im_live.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.im_live.activity.im.group.AddGroupManagerListActivity;
import com.ralravo.picthink.frame.base.activity.BaseActivity2;
import com.ralravo.picthink.frame.base.adapter.BaseViewHolder;
import com.ralravo.picthink.frame.theme.ThemeResources;

import java.util.List;

/**
 * 群组添加管理
 *
 */

public class AddManagerHolder extends BaseViewHolder<String> {

    private final Context context;
    private final String groupId;


    LinearLayout addLayout;

    private final ImageView addIcon;

    public AddManagerHolder(View view, Context context, String gId){
        super(view);
        this.context = context;
        this.groupId = gId;
        addLayout = view.findViewById(R.id.ll_add_manager);
        addIcon = view.findViewById(R.id.iv_add);
    }

    @Override
    public void bind(int position, List<String> data) {
        // The icon is set again on every bind, so a recycled row always picks up the current
        // theme.
        ThemeResources.setAttentionStarIcon(context,addIcon);
        addLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, AddGroupManagerListActivity.class);
                // The extra key "groupId" is the name the opened screen must read the id under.
                intent.putExtra("groupId",groupId);
                ((BaseActivity2)context).startActivityForResult(intent,114);
            }
        });

    }
}
