/*
 * Fills the annotated view fields of the holder from the given root view and clears them again on
 * unbind. Each lookup goes through ButterKnife's helper, which takes the view id, a description of
 * the field used in its error message, and the expected type. unbind may be called only once; a
 * second call throws.
 */
package com.ralravo.picthink.business.person.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralravo.picthink.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyAttentionStationMasterViewHolder_ViewBinding implements Unbinder {
    private MyAttentionStationMasterViewHolder target;

    public MyAttentionStationMasterViewHolder_ViewBinding(MyAttentionStationMasterViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the field when the id is absent or
        // the view has a different type, instead of leaving the field null.
        target.cirAvatar = Utils.findRequiredViewAsType(source, R.id.cir_avatar, "field 'cirAvatar'", CircleImageView.class);
        target.cirLevel = Utils.findRequiredViewAsType(source, R.id.cir_level, "field 'cirLevel'", ImageView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.tvFanscount = Utils.findRequiredViewAsType(source, R.id.tv_fanscount, "field 'tvFanscount'", TextView.class);
        target.ivAttention = Utils.findRequiredViewAsType(source, R.id.iv_attention, "field 'ivAttention'", ImageView.class);
    }

    @Override
    public void unbind() {
        MyAttentionStationMasterViewHolder target = this.target;
        // target is set to null below, so finding it null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before its fields are nulled, so this binding keeps no
        // reference to the holder afterwards.
        this.target = null;

        target.cirAvatar = null;
        target.cirLevel = null;
        target.tvNickname = null;
        target.tvFanscount = null;
        target.ivAttention = null;
    }
}
