package com.ralravo.picthink.business.common.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.AttentionBean;
import com.ralravo.picthink.business.biz.bean.SupportDetailBean;
import com.ralravo.picthink.business.biz.bean.WrapperBean;
import com.ralravo.picthink.business.person.activity.NormalUserHomeActivity;
import com.ralravo.picthink.business.person.activity.StationMasterHomeActivity;
import com.ralravo.picthink.frame.account.UserManager;
import com.ralravo.picthink.frame.base.adapter.BaseViewHolder;
import com.ralravo.picthink.frame.base.app.BaseEventListener;
import com.ralravo.picthink.frame.image.ImageLoader;
import com.ralravo.picthink.frame.presenter.ListPresenter;
import com.ralravo.picthink.frame.theme.GenderThemeHelper;
import com.ralravo.picthink.frame.theme.ThemeResources;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Renders one post: author avatar, name, role tag, read count, a follow toggle and the body in a
 * WebView.
 */
public class PostViewHolder extends BaseViewHolder<WrapperBean> {
    WebView webView;
    CircleImageView avatar;
    ImageView tag;
    TextView nickname;
    TextView attention;
    TextView readCount;
    LinearLayout nicknameLayout;
    TextView relationTag;

    private final ListPresenter presenter;

    /**
     * Handles the "attentionUser" result: type 0 marks the author followed, any other type
     * unfollowed. The cast expects an AttentionBean for this event. A result for an author this
     * holder no longer shows (the button's tag) is dropped.
     */
    private BaseEventListener eventListener = new BaseEventListener() {
        @Override
        public void onDataLoaded(String eventType, Object data) {
            super.onDataLoaded(eventType, data);
            if ("attentionUser".equals(eventType) && attention.getTag().equals(followedAuthorId)) {
                AttentionBean bean = (AttentionBean) data;
                if (bean.getType() == 0) {
                    //关注
                    attention.setSelected(true);
                } else {//取关
                    attention.setSelected(false);
                }
            }
        }
    };

    private final Context context;
    /**
     * The author id of the last follow tap.
     */
    private long followedAuthorId;

    public PostViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        webView = itemView.findViewById(R.id.webview);
        avatar = itemView.findViewById(R.id.cir_avatar);
        tag = itemView.findViewById(R.id.cir_tag);
        nickname = itemView.findViewById(R.id.tv_nickname);
        attention = itemView.findViewById(R.id.tv_attention);
        readCount = itemView.findViewById(R.id.tv_read_count);
        nicknameLayout = itemView.findViewById(R.id.ll_nickname);
        relationTag = itemView.findViewById(R.id.tv_tag);
        // One presenter per holder, reporting to eventListener. Results update this holder's
        // button only while it still shows the author they are for.
        presenter = new ListPresenter(eventListener);
    }

    @Override
    public void bind(int position, List<WrapperBean> list) {
        // Styling is applied on every bind, even when the data is not a SupportDetailBean.
        GenderThemeHelper.setTextAttentionUnboldBackground(context, attention);
        ThemeResources.applyTagStyle(context, relationTag);
        WrapperBean wrapperBean = list.get(position);
        if (wrapperBean.data instanceof SupportDetailBean) {
            SupportDetailBean detail = (SupportDetailBean) wrapperBean.data;
            ImageLoader.loadImage(context, detail.getAuthor().getHeadUrl(), avatar);
            nickname.setText(detail.getAuthor().getNickname());
            // With no related star, the tag is cleared.
            if (detail.getRelationStar() != null) {
                relationTag.setText(detail.getRelationStar().getNickname());
            } else {
                relationTag.setText("");
            }
            readCount.setText("阅读量 " + detail.getReadCount());
            if (detail.getAuthor().getRole() == 1) {
                tag.setVisibility(View.VISIBLE);
            } else {
                tag.setVisibility(View.GONE);
            }
            // Hides the follow button on the signed-in user's own post. isLogin is checked
            // first, so getUser is called only while logged in.
            if (UserManager.isLogin() && detail.getAuthor().getUserId() == UserManager.getUser().getUserId()) {
                attention.setVisibility(View.GONE);
            } else {
                attention.setVisibility(View.VISIBLE);
            }
            // The selected state starts from the bound data. After that it changes only through
            // eventListener.
            attention.setSelected(detail.getAuthor().isFollow());
            attention.setTag(detail.getAuthor().getUserId());
            attention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the author id as a string. The button is not toggled here, only when
                    // the result comes back.
                    followedAuthorId = detail.getAuthor().getUserId();
                    presenter.attentionUser("attentionUser", "" + detail.getAuthor().getUserId());
                }
            });
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Role 1 opens the station master page and roles 0 and 3 the normal user page.
                    // Any other role ignores the tap.
                    if (detail.getAuthor().getRole() == 1) {
                        StationMasterHomeActivity.start(context, "" + detail.getAuthor().getUserId());
                    } else if (detail.getAuthor().getRole() == 0 || detail.getAuthor().getRole() == 3) {
                        NormalUserHomeActivity.start(context, "" + detail.getAuthor().getUserId());
                    }

                }
            });
            // strip <font> tags from the post content before rendering it
            webView.loadDataWithBaseURL(null, detail.getContent().replaceAll("<font[^>]+>", "").replaceAll("</font>", ""), "text/html", "utf-8", null);
        }
    }
}
