/*
 * Fills the home star-square row. bind builds a horizontal list adapter from the wrapper at the
 * bound position and wires a link to the full follow-star screen. A follow tap records which item
 * was tapped before the request goes out, so the reply listener knows what to change. After a
 * reply, the shared star list in MainOverlayController is updated as well and the callback's
 * onRefresh fires.
 */
package com.ralravo.picthink.business.main.home;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.AttentionBean;
import com.ralravo.picthink.business.biz.bean.StarBean;
import com.ralravo.picthink.business.biz.bean.WrapperBean;
import com.ralravo.picthink.business.main.activity.MainOverlayController;
import com.ralravo.picthink.business.main.home.adapter.StarSquareAdapter;
import com.ralravo.picthink.business.person.activity.AttentionStarActivity;
import com.ralravo.picthink.frame.account.UserManager;
import com.ralravo.picthink.frame.base.app.BaseEventListener;
import com.ralravo.picthink.frame.base.app.ToastUtils;
import com.ralravo.picthink.frame.base.adapter.BaseViewHolder;
import com.ralravo.picthink.frame.presenter.UserPresenter;

import java.util.List;

/**
 * Description:明星广场ViewHolder
 */
public class StarSquareHolder extends BaseViewHolder<WrapperBean> {
    /**
     * Horizontal star list. A follow tap is sent through presenter, and the "attentionStar" reply
     * updates the tapped item in place.
     */
    private final Context context;
    RecyclerView recyclerView;
    LinearLayout moreLayout;
    private StarSquareAdapter adapter;
    private final UserPresenter presenter;
    /**
     * selectedStar and position hold only the latest tap. If a second tap comes before the first
     * reply, that reply is applied to the second star.
     */
    private StarBean selectedStar;
    private int position;
    private final LiveHolder.LiveCallback callback;

    public StarSquareHolder(View itemView, Context context, LiveHolder.LiveCallback callback) {
        super(itemView);
        this.context = context;
        this.callback = callback;
        recyclerView = itemView.findViewById(R.id.rv_start_square);
        moreLayout = itemView.findViewById(R.id.ll_star_ip_square);
        presenter = new UserPresenter(eventListener);
    }

    /**
     * Declared after the constructor, but field initializers run first, so presenter receives a
     * non-null listener.
     */
    private BaseEventListener eventListener = new BaseEventListener() {
        @Override
        public void onDataLoaded(String tag, Object data) {
            super.onDataLoaded(tag, data);
            if ("attentionStar".equals(tag)) {
                AttentionBean attentionBean = (AttentionBean) data;
                if (selectedStar != null) {
                    // Type 0 marks the star followed and type 1 unfollowed. Any other type keeps
                    // the flag but still updates the shared list and redraws the item.
                    if (attentionBean.getType() == 0) {
                        selectedStar.setIsFollow(true);
                    } else if (attentionBean.getType() == 1) {
                        selectedStar.setIsFollow(false);
                    }
                    MainOverlayController.updateStarList(attentionBean.getType(), selectedStar);
                    // The star object is written back at the stored index, and only that item is
                    // redrawn.
                    adapter.getData().set(position, selectedStar);
                    adapter.notifyItemChanged(position);
                    if (callback != null) {
                        callback.onRefresh();
                    }
                }
            }
        }
    };

    @Override
    public void bind(int position, List<WrapperBean> data) {
        // A new layout manager is set on every bind, even when the star list is null.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        List<StarBean> starList = (List<StarBean>) data.get(position).data;
        if (starList != null) {
            // 初始化监听器
            com.ralravo.picthink.business.main.home.adapter.holder.StarSquareHolder.OnFollowClickListener listener = new com.ralravo.picthink.business.main.home.adapter.holder.StarSquareHolder.OnFollowClickListener() {
                @Override
                public void onFollowClick(int position, StarBean starBean) {
                    // The parameter shadows the field of the same name, so the outer instance is
                    // named to store it.
                    StarSquareHolder.this.position = position;
                    StarSquareHolder.this.selectedStar = starBean;
                    presenter.followUser("attentionStar", starBean.getId() + "");
                }
            };
            // 设置适配器
            adapter = new StarSquareAdapter(context, starList ,listener);
            recyclerView.setAdapter(adapter);

            moreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The follow-star screen opens only for a logged-in user; anyone else gets a
                    // toast.
                    if(UserManager.isLogin()){
                        AttentionStarActivity.start(context, 2);
                    }else{
                        ToastUtils.showToast("请先登录");
                    }
                }
            });
        }
    }
}
