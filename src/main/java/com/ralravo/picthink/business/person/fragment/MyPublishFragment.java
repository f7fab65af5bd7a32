/*
 * Lists the items returned by the "infoList" request for one type, page by page, and lets the user
 * like an item or open a row menu to move it to the top, edit it or delete it. initData reads the
 * type and builds the presenter. initContent then builds the adapter, sets up the footer and loads
 * the first page, so initData must run first. Page replies arrive in onPageSuccess. The
 * move-to-top and like replies arrive in onDataLoaded, which reads the row and item stored when
 * the action started.
 */
package com.ralravo.picthink.business.person.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.InfoListBean;
import com.ralravo.picthink.business.biz.bean.LikeBean;
import com.ralravo.picthink.business.biz.bean.Page;
import com.ralravo.picthink.business.common.listener.ItemActionListener;
import com.ralravo.picthink.business.common.activity.PublishImagesActivity;
import com.ralravo.picthink.business.common.activity.PublishInformationActivity;
import com.ralravo.picthink.business.person.adapter.PublishAdapter;
import com.ralravo.picthink.frame.base.fragment.BaseFragment;
import com.ralravo.picthink.frame.presenter.ListPresenter;
import com.ralravo.picthink.frame.utils.DeviceUtils;
import com.ralravo.picthink.frame.widget.ActionSheetDialog;

import java.util.ArrayList;
import java.util.List;

public class MyPublishFragment extends BaseFragment implements ItemActionListener {

    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.spring_view)
    SpringView springView;

    private PublishAdapter adapter;
    private ListPresenter presenter;
    /**
     * Sent as the first argument of getInfoList; it is not changed after initData.
     */
    private int type;
    /**
     * Next page to ask for. onPageSuccess sets it to the returned page plus one, and reload puts
     * it back to 1.
     */
    private int pageNo = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_publish;
    }

    @Override
    protected void initData(Bundle b) {
        super.initData(b);
        type = getArguments().getInt("type");
        presenter = new ListPresenter(this);
    }

    @Override
    protected void initContent(Bundle b) {
        super.initContent(b);
        // The adapter gets the menu listener, plus this fragment as its ItemActionListener for
        // like taps.
        adapter = new PublishAdapter(getContext(), new ArrayList<>(), listener, this);
        rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        rvContent.setAdapter(adapter);

        initSpringView();
        // The first page is requested only here, after the adapter exists, because onPageSuccess
        // writes into it.
        loadList();
    }

    private void initSpringView() {
        springView.setEnableFooter(true);
        springView.setEnableHeader(false);
        springView.setHeader(new DefaultHeader(getContext()));
        springView.setFooter(new DefaultFooter(getContext()));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadmore() {
                loadList();
            }
        });
    }

    void loadList() {
        // Type and page are both sent as strings, and the reply arrives in onPageSuccess as
        // "infoList".
        presenter.getInfoList("infoList", "" + type, "" + pageNo);
    }

    /**
     * Row and item remembered when a menu pick asks to move an item to the top, and read when the
     * server replies.
     */
    private int topPosition;
    private InfoListBean topInfo;

    /**
     * Row and item remembered on a like tap, and read back when the "informationLike" reply
     * arrives.
     */
    private int likePosition;
    private InfoListBean likedInfo;

    @Override
    public void onDataLoaded(String operation, Object data) {
        if ("operationIsTop".equals(operation)) {
            // Takes the stored item out of its row and puts it at index 0, shifting the rows above
            // it down by one: row 3 moves to 0, and rows 0 to 2 become 1 to 3.
            if (topInfo != null && topPosition >= 0) {
                adapter.getData().remove(topPosition);
                adapter.getData().add(0, topInfo);
                adapter.notifyDataSetChanged();
            }
        } else if ("informationLike".equals(operation)) {
            LikeBean likeBean = (LikeBean) data;
            if (likedInfo != null && likePosition >= 0) {
                // Any type other than 0 counts as an unlike, so the count drops by one, for
                // example 5 becomes 4. Only the changed row is redrawn.
                if (likeBean.getType() == 0) {
                    likedInfo.setLike(true);
                    likedInfo.setLikeCount(likedInfo.getLikeCount() + 1);
                } else {
                    likedInfo.setLike(false);
                    likedInfo.setLikeCount(likedInfo.getLikeCount() - 1);
                }
                adapter.getData().set(likePosition, likedInfo);
                adapter.notifyItemChanged(likePosition);
            }
        }
    }

    /**
     * Starts again at page 1 with an empty list, and the footer on again for the pages after it.
     */
    public void reload() {
        pageNo = 1;
        springView.setEnableFooter(true);
        adapter.getData().clear();
        loadList();
    }

    @Override
    public void onPageSuccess(String operation, Object data, Page page) {
        super.onPageSuccess(operation, data, page);

        if ("infoList".equals(operation)) {
            // Only "infoList" ends the loading state here.
            springView.onFinishFreshAndLoad();
            // Checks pageNo before it is advanced, so with totalPage 3 the footer turns off when
            // the reply to the request for page 3 arrives.
            if (pageNo == page.totalPage) {
                springView.setEnableFooter(false);
            }
            pageNo = page.pageNo + 1;
            List<InfoListBean> list = (List<InfoListBean>) data;
            // pageNo above advances even for an empty page. Rows are appended only when the page
            // has items, and the empty view shows only when the whole list is still empty.
            if (list.size() > 0) {
                adapter.getData().addAll(list);
                adapter.notifyDataSetChanged();
            }
            if (adapter.getData().size() == 0) {
                adapter.showEmpty();
            }
        }
    }

    @Override
    public void onError(String operation, Throwable error) {
        super.onError(operation, error);
        // Any failed operation, including like, move to top or delete, ends both loading states.
        adapter.finishLoading();
        springView.onFinishFreshAndLoad();
    }

    /**
     * Shows a three-option sheet for the tapped row. Option 0 asks the server to move the item to
     * the top, 1 opens an editor for it, and 2 deletes it.
     */
    MenuActionListener listener = new MenuActionListener() {
        @Override
        public void onItemMenu(int position, int type, InfoListBean info) {
            ActionSheetDialog.show(activity, new ActionSheetDialog.OnActionSheetListener() {
                @Override
                public void onItemClick(int which) {
                    ActionSheetDialog.dismissDialog();
                    //置顶
                    if (which == 0) {
                        // Kept so onDataLoaded can move the row once the server confirms the pin.
                        topPosition = position;
                        topInfo = info;
                        presenter.setInformationTop("operationIsTop", "" + info.getId());
                    } else if (which == 1) {
                        // This type is the menu call's argument, not the field. 1 opens
                        // PublishInformationActivity and 2 opens PublishImagesActivity, each
                        // passing 2 and the item's id; other values do nothing.
                        if (type == 1) {
                            PublishInformationActivity.start(activity,2,info.getId());
                        } else if (type == 2) {
                            PublishImagesActivity.start(activity,2,info.getId());
                        }
                    } else if (which == 2) {
                        // The row is removed from the list right away, without waiting for the
                        // delete reply.
                        presenter.deleteInformation("deleteInfo", "" + info.getId());
                        adapter.getData().remove(position);
                        adapter.notifyDataSetChanged();
                    }

                }
            }, new String[]{"置顶", "编辑", "删除"}).setColors(new int[]{R.color.gray_333333, R.color.gray_333333, R.color.red});
        }
    };

    /**
     * Receives the row position, a type that picks which editor opens, and the row's item.
     */
    public interface MenuActionListener {
        void onItemMenu(int position, int type, InfoListBean bean);
    }

    @Override
    public void onLikeClick(int position, Object item) {
        // Stored so onDataLoaded can apply the like reply to this row; a second tap before the
        // reply overwrites both.
        likePosition = position;
        likedInfo = (InfoListBean) item;
        presenter.likeInformation("informationLike", "" + likedInfo.getId(), DeviceUtils.getDeviceId(getContext()));
    }
}
