/*
 * Binds one home row whose data is itself a list of WrapperBean into a nested RecyclerView, and
 * handles like taps on those inner items. A tap reaches itemLikeListener, which stores the
 * position and the tapped bean and asks ListPresenter to like it under an event name. The
 * presenter answers through likeEventListener, which picks applyInfoLike or applyVoteLike by that
 * name. Those update the stored bean's like flag and count and replace the adapter item at the
 * stored position. Only one position is kept for both kinds, so a result is applied at whichever
 * position was tapped last.
 */
package com.ralravo.picthink.business.main.home;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.InfoListBean;
import com.ralravo.picthink.business.biz.bean.LikeBean;
import com.ralravo.picthink.business.biz.bean.VoteListBean;
import com.ralravo.picthink.business.biz.bean.WrapperBean;
import com.ralravo.picthink.business.common.listener.ItemActionListener;
import com.ralravo.picthink.business.main.fragment.HomeFragment;
import com.ralravo.picthink.business.person.adapter.ItemListAdapter;
import com.ralravo.picthink.frame.base.app.BaseEventListener;
import com.ralravo.picthink.frame.base.adapter.BaseViewHolder;
import com.ralravo.picthink.frame.presenter.ListPresenter;
import com.ralravo.picthink.frame.utils.DeviceUtils;

import java.util.List;

public class HomeContentHolder extends BaseViewHolder<WrapperBean> {

    private final Context context;
    RecyclerView recyclerView;
    private ItemListAdapter adapter;
    private List<WrapperBean> items;

    /**
     * Written on every like tap of either kind and read when a result arrives; a second tap before
     * the first result overwrites it.
     */
    private int selectedPosition;
    private InfoListBean selectedInfo;
    private VoteListBean selectedVote;

    /**
     * presenter
     * 点赞
     */
    private final ListPresenter likePresenter;
    /**
     * adapter→item点赞
     */
    private ItemActionListener itemLikeListener = new ItemActionListener() {
        @Override
        public void onLikeClick(int position, Object o) {
            // Stored before the request is sent, so the result handler knows which adapter slot to
            // replace.
            HomeContentHolder.this.selectedPosition = position;
            if (o instanceof InfoListBean) {
                HomeContentHolder.this.selectedInfo = (InfoListBean) o;//点击的资讯
                
                // The numeric id is turned into a string by concatenation, and the device id is
                // sent with it.
                likePresenter.likeInformation("infomationLike","" + selectedInfo.getId(), DeviceUtils.getDeviceId(context));
            } else if (o instanceof VoteListBean) { // 点赞的投票
                HomeContentHolder.this.selectedVote = (VoteListBean) o;//点击的投票

                likePresenter.likeVote("voteLike","" + selectedVote.getId(), DeviceUtils.getDeviceId(context));
            }
        }
    };

    /**
     * 接受点赞的结果事件
     */
    private BaseEventListener likeEventListener = new BaseEventListener() {
     
        @Override
        public void onDataLoaded(String eventName, Object t) {
            super.onDataLoaded(eventName, t);
            // Results are routed by the name given to likeInformation or likeVote, and t is cast to
            // LikeBean without a check.
            if("infomationLike".equals(eventName)) {
                applyInfoLike((LikeBean)t);
            }else if("voteLike".equals(eventName)) {
                applyVoteLike((LikeBean) t);
            }
        }
    };

    public HomeContentHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        this.recyclerView = itemView.findViewById(R.id.rv_home_content);
        // The presenter reports back through likeEventListener, so like results return to this
        // same holder.
        likePresenter = new ListPresenter(likeEventListener);
    }

    @Override
    public void bind(int position, List<WrapperBean> list) {
        /**
         * 第一种类型list.get(position).data是个list  recyclerView里面嵌套recyclerView
         */
        this.items = (List<WrapperBean>) list.get(position).data;
        // The adapter and layout manager are created on the first bind of this holder, and again
        // when it is bound to a row with another list.
        if (adapter == null || adapter.getData() != items) {
            adapter = new ItemListAdapter(context, items, itemLikeListener);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(adapter);
        }
        // The flag is static and is cleared here, so only the first holder bound after a theme
        // change redraws its inner list.
        if (HomeFragment.themeChanged) {
            adapter.notifyDataSetChanged();
            HomeFragment.themeChanged = false;
        }
    }

    /**
     * 刷新(覆盖)
     *
     * @param items
     */
    public void replaceItems(List<WrapperBean> items) {
        // With null or empty input the list is cleared and redrawn empty; appendItems adds nothing.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        appendItems(items);
    }

    /**
     * 加载更多(追加)
     *
     * @param items
     */
    public void appendItems(List<WrapperBean> items) {
        if (items != null && items.size() > 0) {
            adapter.getData().addAll(items);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 处理投票的点赞
     *
     * @param likeBean
     */
    private void applyVoteLike(LikeBean likeBean) {
        if(this.selectedVote != null) {
            int likeCount = selectedVote.getLikeCount();
            // Type 0 sets liked and adds one, type 1 clears it and subtracts one, floored at 0 (a
            // count of 0 stays 0). Any other type leaves the bean unchanged, but it is still
            // re-placed below.
            if(likeBean.getType() == 0) {
                selectedVote.setLike(true);
                selectedVote.setLikeCount(likeCount + 1);//点赞计数+1
            }else if(likeBean.getType() == 1) {
                selectedVote.setLike(false);
                selectedVote.setLikeCount(likeCount - 1 >= 0 ? likeCount - 1 : 0);//点赞计数-1
            }

            // Votes are rewrapped with the fixed type 4, while info items below keep their own
            // getType().
            WrapperBean wrapperBean = new WrapperBean(4, selectedVote);
            adapter.getData().set(selectedPosition, wrapperBean);//替换被点击的item
            adapter.notifyItemChanged(selectedPosition);
        }
    }


    /**
     * 处理资讯的点赞
     *
     * @param likeBean 返回点赞的结果
     */
    private void applyInfoLike(LikeBean likeBean) {
        if (this.selectedInfo != null) {
            int likeCount = selectedInfo.getLikeCount();//点过多少个赞
            if (likeBean.getType() == 0) {
                selectedInfo.setLike(true);
                selectedInfo.setLikeCount(likeCount + 1);//点赞计数+1
            } else if (likeBean.getType() == 1) {
                selectedInfo.setLike(false);
                selectedInfo.setLikeCount(likeCount - 1);//点赞计数-1
            }

            // Type 0 on a count of 5 gives liked with 6; type 1 gives unliked with 4.
            WrapperBean wrapperBean = new WrapperBean(selectedInfo.getType(), selectedInfo);
            // Replacing the slot and calling notifyItemChanged redraws only the tapped row, not
            // the whole inner list.
            adapter.getData().set(selectedPosition, wrapperBean);//替换被点击的item
            adapter.notifyItemChanged(selectedPosition);
        }
    }
}
