/*
 * Shows a paged list of followed accounts of one of three kinds, chosen by an int type (0, 1 or 2)
 * that setType stores in the arguments. Type 0 requests through UserPresenter with the tag
 * "myFollowStar", while types 1 and 2 use ListPresenter with "myFollowStationmaster" and
 * "myFollowUser". initData sends the first page, initView creates an AttentionAdapter for the
 * type, and the SpringView footer requests later pages. onPageSuccess switches header and footer
 * depending on whether the first page is empty. It then appends results, filtering user lists by
 * role for types 1 and 2, and advances the page.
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
import com.ralravo.picthink.business.biz.bean.AttentionUserBean;
import com.ralravo.picthink.business.biz.bean.Page;
import com.ralravo.picthink.business.person.adapter.AttentionAdapter;
import com.ralravo.picthink.frame.base.fragment.BaseFragment;
import com.ralravo.picthink.frame.presenter.ListPresenter;
import com.ralravo.picthink.frame.presenter.UserPresenter;

import java.util.ArrayList;
import java.util.List;

public class MyAttentionFragment extends BaseFragment{
    /**
     * The next page to request. It advances only when a response brings a non-empty list.
     */
    private int page = 1;
    private int type;
    private AttentionAdapter adapter;
    /**
     * Which presenter gets created depends on type. onLoadmore relies on the one that matches the
     * type.
     */
    private UserPresenter starPresenter;
    private ListPresenter userPresenter;

    public void setType(int type){
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        setArguments(bundle);
    }

    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.spring_view)
    SpringView springView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_attention;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // type is read on every initData call, unlike the request below, which runs only while
        // adapter is still null.
        type = getArguments().getInt("type");
        if(adapter == null){
            switch (type){
                case 0:
                    if(starPresenter == null){
                        starPresenter = new UserPresenter(this);
                    }
                    starPresenter.getMyFollowStars("myFollowStar",page+"");
                    break;
                case 1:
                    if(userPresenter == null){
                        userPresenter = new ListPresenter(this);
                    }
                    userPresenter.requestFollowStationmaster("myFollowStationmaster",page+"");
                    break;
                case 2:
                    if(userPresenter == null){
                        userPresenter = new ListPresenter(this);
                    }
                    userPresenter.requestFollowUser("myFollowUser",page+"");
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        initSpringView();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        if(adapter == null){
            // All three cases build the same AttentionAdapter and pass type through to it.
            switch (type){
                case 0:
                    adapter = new AttentionAdapter<>(getContext(),new ArrayList<>(),type);
                    break;
                case 1:
                    adapter = new AttentionAdapter<>(getContext(),new ArrayList<>(),type);
                    break;
                case 2:
                    adapter = new AttentionAdapter<>(getContext(),new ArrayList<>(),type);
                    break;
                default:
                    break;
            }
            rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
            rvContent.setAdapter(adapter);
        }
    }

    private void initSpringView() {
        // Footer load-more starts enabled. onRefresh is empty, so pulling the header never
        // reloads.
        springView.setEnableHeader(false);
        springView.setEnableFooter(true);
        // The header is installed disabled; onPageSuccess enables it only when the first page
        // is empty.
        springView.setHeader(new DefaultHeader(getContext()));
        springView.setFooter(new DefaultFooter(getContext()));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadmore() {
                // For type 0 only starPresenter exists, and for types 1 and 2 only userPresenter
                // exists.
                switch (type){
                    case 0:
                        starPresenter.getMyFollowStars("myFollowStar",page+"");
                        break;
                    case 1:
                        userPresenter.requestFollowStationmaster("myFollowStationmaster",page+"");
                        break;
                    case 2:
                        userPresenter.requestFollowUser("myFollowUser",page+"");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onPageSuccess(String tag, Object obj, Page pager) {
        super.onPageSuccess(tag, obj, pager);
        //分页显示头部
        if(pager.pageNo==1&&pager.totalCount==0){
            springView.setEnableHeader(true);
            springView.setEnableFooter(false);
            page=1;
        }else {
            springView.setEnableHeader(false);
            springView.setEnableFooter(true);
        }
        // User lists are filtered by the fragment's type: type 1 keeps role 1, and type 2 keeps
        // roles 0 and 3. For example, a type 2 result with roles 0, 1 and 3 adds two entries.
        if ("myFollowUser".equals(tag)) {
            List<AttentionUserBean> list = (List<AttentionUserBean>) obj;
            if(list!=null&&list.size()>0) {
                // page advances based on the unfiltered list, even if the filter drops every
                // entry.
                this.page = pager.pageNo + 1;
                List<AttentionUserBean> arr = new ArrayList<>();
                for (AttentionUserBean bean : list) {
                    if (type == 1) {
                        if (bean.getRole() == 1) {
                            arr.add(bean);
                        }
                    } else if (type == 2) {
                        if (bean.getRole() == 0 || bean.getRole() == 3) {
                            arr.add(bean);
                        }
                    }
                }
                adapter.getData().addAll(arr);
                adapter.notifyDataSetChanged();
            }
        } else if ("myFollowStationmaster".equals(tag)) {
            List<AttentionUserBean> list = (List<AttentionUserBean>) obj;
            //查看每一个bean的角色
            if(list!=null&&list.size()>0){
                this.page = pager.pageNo+1;
                List<AttentionUserBean> arr = new ArrayList<>();
                for (AttentionUserBean bean :list) {
                    if(type==1){
                        if(bean.getRole()==1){
                            arr.add(bean);
                        }
                    }else if(type==2){
                        if(bean.getRole()==0||bean.getRole()==3){
                            arr.add(bean);
                        }

                    }
                }
                adapter.getData().addAll(arr);
                adapter.notifyDataSetChanged();
            }
        } else if ("myFollowStar".equals(tag)) {
            // Star results are appended with no role filter.
            List list = (List) obj;
            if(list!=null&&list.size()>0){
                this.page = pager.pageNo+1;
                adapter.getData().addAll(list);
                adapter.notifyDataSetChanged();
            }
        }
        // Loading indicators end for every tag, after any data has been appended.
        springView.onFinishFreshAndLoad();
        adapter.onLoadFinished();
    }

    @Override
    public void onError(String tag, Throwable msg) {
        super.onError(tag, msg);
        // On failure page is left as is, so the next load-more requests the same page again.
        springView.onFinishFreshAndLoad();
        adapter.onLoadFinished();
    }
}
