/*
 * Fills the header row of a news detail with the title, the author's avatar and nickname, and a
 * relative publish time. It reads an InfoDetailBean from the row and does nothing for any other
 * data type.
 */
package com.ralravo.picthink.business.common.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.InfoDetailBean;
import com.ralravo.picthink.business.biz.bean.WrapperBean;
import com.ralravo.picthink.frame.base.adapter.BaseViewHolder;
import com.ralravo.picthink.frame.image.ImageLoader;
import com.ralravo.picthink.frame.utils.DateUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 资讯详情的标题、作者和发布时间
 */
public class InfoHeadViewHolder extends BaseViewHolder<WrapperBean> {
    TextView title;
    CircleImageView avatar;
    TextView nickname;
    TextView time;

    /**
     * Kept for ImageLoader, which needs a context to load the avatar.
     */
    private final Context context;

    public InfoHeadViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        title = itemView.findViewById(R.id.tv_title);
        avatar = itemView.findViewById(R.id.cir_avatar);
        nickname = itemView.findViewById(R.id.tv_nickname);
        time = itemView.findViewById(R.id.tv_time);
    }

    @Override
    public void bind(int position, List<WrapperBean> list) {
        if (list.get(position).data instanceof InfoDetailBean) {
            InfoDetailBean detail = (InfoDetailBean) list.get(position).data;
            title.setText(detail.getTitle());
            // Without an author, this bind leaves the avatar and nickname views untouched.
            if (detail.getAuthor() != null) {
                ImageLoader.loadAvatar(context, detail.getAuthor().getHeadUrl(), avatar);
                nickname.setText(detail.getAuthor().getNickname());
            }
            // The view itself is passed to DateUtils together with the creation time.
            DateUtils.showTimeBefore(time, detail.getCreateTime());
        }
    }
}
