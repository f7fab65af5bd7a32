/*
 * Shows the recharge options and the user's balance, starts a payment when an option is tapped,
 * and refreshes both after a successful payment. A tap asks the presenter for payment data, and
 * the "weixinPay" reply opens PayActivity with it. The outcome comes back as a PayEvent on RxBus.
 * initData opens that subscription and onDestroyView disposes it, so the two calls pair up.
 */
package com.ralravo.picthink.business.person.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.ReChargeBean;
import com.ralravo.picthink.business.biz.bean.UserBean;
import com.ralravo.picthink.business.biz.bean.WeixinPayBean;
import com.ralravo.picthink.business.person.adapter.RechargeAdapter;
import com.ralravo.picthink.business.person.adapter.viewholder.RechargeViewHolder;
import com.ralravo.picthink.frame.account.UserManager;
import com.ralravo.picthink.frame.base.app.ToastUtils;
import com.ralravo.picthink.frame.base.fragment.BaseFragment;
import com.ralravo.picthink.frame.bus.RxBus;
import com.ralravo.picthink.frame.bus.event.PayEvent;
import com.ralravo.picthink.frame.presenter.UserPresenter;
import com.ralravo.picthink.frame.theme.GenderThemeHelper;
import com.ralravo.picthink.pay.weixin.PayActivity;

import java.util.ArrayList;
import java.util.List;

public class MyWalletChargeFragment extends BaseFragment implements RechargeViewHolder.OnRechargeClickListener {

    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_charge)
    TextView tvCharge;

    private RechargeAdapter adapter;
    private UserPresenter presenter;
    /**
     * Subscription to PayEvent, created in initData and disposed in onDestroyView.
     */
    private Disposable payEvents;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_wallet_charge;
    }

    @Override
    protected void initData(Bundle b) {
        super.initData(b);
        presenter = new UserPresenter(this);
        presenter.getRechargeList("rechargeList");


        // Subscribes to PayEvent on the bus while the page's views live (see onDestroyView).
        payEvents = RxBus.getInstance().subscribe(PayEvent.class, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                onPayEvent((PayEvent) o);
            }

            public void onPayEvent(PayEvent payEvent) throws Exception {
                // Only events with type 5 and errCode 0 are handled: they show a toast, then
                // reload the user's details and the recharge list. Any other event is ignored.
                if (payEvent.type == 5 && payEvent.resp.errCode == 0) {
                    ToastUtils.showToast("支付成功");
                    presenter.fetchSelfInfo("getUserDetail");
                    presenter.getRechargeList("rechargeList");
                }
            }
        });
    }

    @Override
    protected void initView(Bundle b) {
        super.initView(b);
        GenderThemeHelper.setTextPrimaryColor(getContext(), tvCharge);
    }

    @Override
    protected void initContent(Bundle b) {
        super.initContent(b);
        rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RechargeAdapter(getContext(), new ArrayList<>(), this);
        rvContent.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The balance comes from the cached user on each resume, and only when logged in. The
        // "getUserDetail" reply later saves and shows a fresh value.
        if (UserManager.isLogin()) {
            tvBalance.setText("" + UserManager.getUser().getSauce());
        }
    }

    @Override
    public void onDataLoaded(String operation, Object data) {
        if ("rechargeList".equals(operation)) {
            List<ReChargeBean> list = (List<ReChargeBean>) data;
            // An empty reply keeps the current options instead of clearing them.
            if (list.size() > 0) {
                adapter.getData().clear();
                adapter.getData().addAll(list);
                adapter.notifyDataSetChanged();
            }
        } else if ("weixinPay".equals(operation)) {
            WeixinPayBean bean = (WeixinPayBean) data;
            Intent intent = new Intent(activity, PayActivity.class);
            // The payment data is passed to PayActivity under the "info" extra.
            intent.putExtra("info", bean);
            activity.startActivity(intent);
        } else if ("getUserDetail".equals(operation)) {
            UserBean bean = (UserBean) data;
            if (bean != null) {
                // Saved to UserManager so the next onResume shows the new balance too.
                UserManager.saveUser(bean);
                tvBalance.setText("" + bean.getSauce());
            }
        }
    }

    @Override
    public void onError(String operation, Throwable error) {
        super.onError(operation, error);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        payEvents.dispose();
    }

    @Override
    public void onRechargeClick(int position, ReChargeBean bean) {
        // The recharge id is sent as a string, and the reply comes back in onDataLoaded as
        // "weixinPay".
        presenter.weixinPay("weixinPay", "" + bean.getRechargeId());
    }
}
