/*
 * Shows a paged list of balance entries, filtered by a type string that setType stores in the
 * arguments bundle. initData sends the first request through UserPresenter with the tag
 * "balanceOfPayMents", and initView creates the adapter and sets up the RecyclerView once.
 * SpringView's footer sends the same request for the next page. onPageSuccess appends the results,
 * advances the page counter and disables the footer once the last page arrives; onError only ends
 * the loading indicators.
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
import com.ralravo.picthink.business.person.adapter.BudgetDetailAdapter;
import com.ralravo.picthink.frame.base.fragment.BaseFragment;
import com.ralravo.picthink.frame.presenter.UserPresenter;

import java.util.ArrayList;
import java.util.List;

public class BudgetDetailFragment extends BaseFragment {
    /**
     * The next page to request, starting at 1. onPageSuccess sets it from the server's pageNo.
     */
    private int page = 1;
    private String type;
    private BudgetDetailAdapter adapter;
    private UserPresenter presenter;



    /**
     * Puts the type into a fresh arguments Bundle, replacing any earlier arguments. It must be
     * called before initData reads "type".
     */
    public void setType(String type){
        Bundle bundle = new Bundle();
        bundle.putString("type",type);
        setArguments(bundle);
    }

    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.spring_view)
    SpringView springView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_budget_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The type is read and the first request is sent only while adapter is still null. If the
        // view is recreated while the adapter is kept, neither happens again.
        if(adapter == null){
            type = getArguments().getString("type");
            presenter = new UserPresenter(this);
            // The type chooses the second argument: "whole" sends null, "income" sends "income",
            // and "output" sends "expenditure". Any other value sends no request.
            switch (type){
                case "whole":presenter.getBalanceOfPayments("balanceOfPayMents",null,page+"");
                    break;
                case "income":presenter.getBalanceOfPayments("balanceOfPayMents","income",page+"");
                    break;
                case "output":presenter.getBalanceOfPayments("balanceOfPayMents","expenditure",page+"");
                    break;
            }
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        if(adapter == null) {
            adapter = new BudgetDetailAdapter(getContext(), new ArrayList<>());
            rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
            rvContent.setAdapter(adapter);
        }
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        // The header is off and onRefresh is empty, so only footer load-more fetches data.
        springView.setEnableHeader(false);
        springView.setEnableFooter(true);
        springView.setFooter(new DefaultFooter(getContext()));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadmore() {
                // Uses the same mapping as initData, with the page advanced by the last successful
                // response.
                switch (type){
                    case "whole":presenter.getBalanceOfPayments("balanceOfPayMents",null,page+"");
                        break;
                    case "income":presenter.getBalanceOfPayments("balanceOfPayMents","income",page+"");
                        break;
                    case "output":presenter.getBalanceOfPayments("balanceOfPayMents","expenditure",page+"");
                        break;
                }

            }
        });
    }

    @Override
    public void onPageSuccess(String tag, Object obj, Page page) {
        super.onPageSuccess(tag, obj, page);
        if ("balanceOfPayMents".equals(tag)) {
            springView.onFinishFreshAndLoad();
            // When pageNo equals totalPage the footer is disabled and no further load-more fires.
            // For example, page 3 of 3 stops paging, while page 2 of 3 sets page to 3 for the next
            // request.
            if(page.pageNo == page.totalPage){
                springView.setEnableFooter(false);
            }
            this.page = page.pageNo + 1;
            List list = (List) obj;
            // A null or empty list adds nothing, but page has already been advanced.
            if(list != null && list.size() != 0){
                adapter.getData().addAll(list);
                adapter.notifyDataSetChanged();
            }
        }
        // Runs for every tag, including tags this fragment does not handle.
        adapter.onLoadFinished();
    }

    @Override
    public void onError(String tag, Throwable msg) {
        super.onError(tag, msg);
        // Stops the footer spinner. page is unchanged, so the next load-more asks for the same
        // page again.
        springView.onFinishFreshAndLoad();
        adapter.onLoadFinished();
    }
}
