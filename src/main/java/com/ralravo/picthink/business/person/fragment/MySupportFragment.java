/*
 * Lists support items page by page: type 1 through getSupportList and type 2 through
 * getSupportJoinList. A row menu lets the user move an item to the top, edit it or delete it.
 * initData reads the type and asks for the first page at once. The reply is handled by
 * onPageSuccess, which writes into the adapter that initContent builds. Pull-up sends the same
 * request for pageNo, and reload restarts only the type 1 list.
 */
package com.ralravo.picthink.business.person.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.Page;
import com.ralravo.picthink.business.biz.bean.SupportListBean;
import com.ralravo.picthink.business.common.activity.PublishImagesActivity;
import com.ralravo.picthink.business.common.activity.PublishSupportActivity;
import com.ralravo.picthink.business.person.listener.PersonActionListener;
import com.ralravo.picthink.business.person.adapter.SupportAdapter;
import com.ralravo.picthink.frame.base.fragment.BaseFragment;
import com.ralravo.picthink.frame.presenter.ListPresenter;
import com.ralravo.picthink.frame.widget.ActionSheetDialog;

import java.util.ArrayList;
import java.util.List;

public class MySupportFragment extends BaseFragment implements PersonActionListener {

    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.spring_view)
    SpringView springView;

    private SupportAdapter adapter;
    private ListPresenter presenter;
    /**
     * 1 for getSupportList, 2 for getSupportJoinList, and -1 when the argument is missing, in
     * which case no list request is sent.
     */
    private int type;
    /**
     * Next page. Each reply for either list sets it to the returned page plus one, even when the
     * page is empty.
     */
    private int pageNo = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_support;
    }

    @Override
    protected void initData(Bundle b) {
        super.initData(b);
        type = getArguments().getInt("type", -1);
        presenter = new ListPresenter(this);
        if (type == 1) {
            presenter.getSupportList("supportList", "" + pageNo);
        } else if (type == 2) {
            presenter.getSupportJoinList("supportJoinList", "" + pageNo);
        }
    }

    @Override
    protected void initContent(Bundle b) {
        super.initContent(b);
        // The adapter gets the type plus this fragment as its PersonActionListener, whose
        // onMenuClick opens the row menu.
        adapter = new SupportAdapter(getContext(), new ArrayList<>(), type, this);
        rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        rvContent.setAdapter(adapter);
        initSpringView();
    }

    private void initSpringView() {
        // The header is disabled and none is set, so only pull-up loads more.
        springView.setEnableHeader(false);
        springView.setEnableFooter(true);
        springView.setFooter(new DefaultFooter(getContext()));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadmore() {
                if (type == 1) {
                    presenter.getSupportList("supportList", "" + pageNo);
                } else if (type == 2) {
                    presenter.getSupportJoinList("supportJoinList", "" + pageNo);
                }
            }
        });
    }

    public void reload() {
        // Only the type 1 list reloads; for other types the call does nothing.
        if (type == 1) {
            pageNo = 1;
            adapter.getData().clear();
            presenter.getSupportList("supportList", "" + pageNo);
        }
    }

    /**
     * Row and item kept from a menu pick. topInfo is set for every option, topPosition only for
     * option 0.
     */
    private int topPosition;
    private SupportListBean topInfo;

    @Override
    public void onDataLoaded(String operation, Object data) {
        super.onDataLoaded(operation, data);
        if ("supportIsTop".equals(operation)) {
            // Moves the picked item from its row to index 0 once the server replies.
            if (topInfo != null && topPosition >= 0) {
                adapter.getData().remove(topPosition);
                adapter.getData().add(0, topInfo);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onPageSuccess(String operation, Object data, Page page) {
        super.onPageSuccess(operation, data, page);
        // Ends the footer load for every page reply, and adapter.finishLoading at the end also
        // runs for every one.
        springView.onFinishFreshAndLoad();
        if ("supportList".equals(operation)) {
            // Advances even for an empty page, so the next pull-up asks for the page after it.
            pageNo = page.pageNo + 1;
            List<SupportListBean> list = (List<SupportListBean>) data;
            // Items are added when the page has a list that is non-empty, or when the list
            // already has rows.
            if (list != null && (list.size() != 0 || adapter.getData().size() != 0)) {
                adapter.getData().addAll(list);
                adapter.notifyDataSetChanged();
            }
        } else if ("supportJoinList".equals(operation)) {
            pageNo = page.pageNo + 1;
            List<SupportListBean> list = (List<SupportListBean>) data;
            if (list != null && (list.size() != 0 || adapter.getData().size() != 0)) {
                adapter.getData().addAll(list);
                adapter.notifyDataSetChanged();
            }
        }
        adapter.finishLoading();
    }

    @Override
    public void onError(String operation, Throwable error) {
        super.onError(operation, error);
        adapter.finishLoading();
        springView.onFinishFreshAndLoad();
    }

    @Override
    public void onMenuClick(int position, int type, Object item) {
        ActionSheetDialog.show(activity, new ActionSheetDialog.OnActionSheetListener() {
            @Override
            public void onItemClick(int which) {
                ActionSheetDialog.dismissDialog();
                // Stored before the option is checked, so edit and delete also read the item's id
                // from topInfo.
                topInfo = (SupportListBean) item;
                //置顶
                if (which == 0) {
                    topPosition = position;
                    presenter.setSupportTop("supportIsTop", "" + topInfo.getId());
                } else if (which == 1) {
                    // type is the menu call's argument. 1 opens PublishSupportActivity for
                    // editing, 2 opens PublishImagesActivity for the support item, and other
                    // values do nothing.
                    if (type == 1) {
                        PublishSupportActivity.startEdit(activity, "" + topInfo.getId());
                    } else if (type == 2) {
                        PublishImagesActivity.startForSupport(activity, topInfo.getId());
                    }
                } else if (which == 2) {
                    // The row is removed from the list at once, without waiting for the delete
                    // reply.
                    presenter.deleteSupport("deleteSupport", "" + topInfo.getId());
                    adapter.getData().remove(position);
                    adapter.notifyDataSetChanged();
                }

            }
        }, new String[]{"置顶", "编辑", "删除"}).setColors(new int[]{R.color.gray_333333, R.color.gray_333333, R.color.red});
    }

}
