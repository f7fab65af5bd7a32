/*
 * Shows a dialog where the user picks one coin tier from a three-column grid and spends it on a
 * support item. When the view is built, the dialog asks a ListPresenter for the tier list. Results
 * come back to a single listener keyed by tag: "sauceList" fills the grid, and "supportSauce"
 * stores the returned balance on the saved user and closes the dialog. setSupportDetail must
 * supply the support item before the button is tapped. A tap while logged out opens the login
 * screen instead of sending.
 */
package com.ralravo.picthink.business.common.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.SauceBean;
import com.ralravo.picthink.business.biz.bean.SupportDetailBean;
import com.ralravo.picthink.business.biz.bean.UserBean;
import com.ralravo.picthink.business.main.activity.login.LoginActivity1;
import com.ralravo.picthink.frame.account.UserManager;
import com.ralravo.picthink.frame.base.app.BaseEventListener;
import com.ralravo.picthink.frame.base.app.ToastUtils;
import com.ralravo.picthink.frame.presenter.ListPresenter;
import com.ralravo.picthink.frame.widget.sauce.SauceAdapter;
import com.ralravo.picthink.frame.widget.sauce.SauceClickListener;
import com.ralravo.picthink.frame.widget.sauce.SauceItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 我要支持：选一档银币支持这个应援，银币从自己的余额里扣
 */
public class SupportDialogFragment extends DialogFragment implements SauceClickListener {
    private SupportDetailBean supportDetail;
    /**
     * Backing list handed to the adapter, so it is cleared and refilled in place rather than
     * replaced; the selection state lives on each item.
     */
    private final List<SauceItem> sauceItems = new ArrayList<>();
    private SauceAdapter adapter;
    private TextView balanceText;
    private SauceBean chosen;
    private ListPresenter presenter;

    private final BaseEventListener eventListener = new BaseEventListener() {
        @Override
        public void onDataLoaded(String tag, Object data) {
            if ("sauceList".equals(tag)) {
                sauceItems.clear();
                // The payload for this tag is cast to a list of SauceBean without a check, so the
                // presenter must deliver that type.
                for (SauceBean sauce : (List<SauceBean>) data) {
                    sauceItems.add(new SauceItem(sauce));
                }
                adapter.notifyDataSetChanged();
            } else if ("supportSauce".equals(tag)) {
                // 余额以服务端为准
                UserBean user = UserManager.getUser();
                // The payload here is taken as an Integer balance and written over the locally
                // saved one before the dialog closes.
                user.setSauce((Integer) data);
                UserManager.saveUser(user);
                ToastUtils.show("支持成功");
                dismiss();
            }
        }

        @Override
        public void onError(String tag, Throwable e) {
            ToastUtils.show(e.getMessage());
        }
    };

    public void setSupportDetail(SupportDetailBean supportDetail) {
        this.supportDetail = supportDetail;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.ActivityDialogNoAnim);
        // The presenter is built here so it exists before onCreateView asks it for the tier list.
        presenter = new ListPresenter(eventListener);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_support, container, false);
        balanceText = view.findViewById(R.id.tv_balance);
        RecyclerView sauceList = view.findViewById(R.id.rv_sauce);
        sauceList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new SauceAdapter(getContext(), sauceItems, this);
        sauceList.setAdapter(adapter);
        view.findViewById(R.id.tv_support).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                support();
            }
        });
        presenter.getSauceList("sauceList");
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on every resume, so the shown balance updates after coming back from the login
        // screen; a logged-out user sees 0.
        balanceText.setText("我的银币：" + (UserManager.isLogin() ? UserManager.getUser().getSauce() : 0));
    }

    @Override
    public void onSauceClick(int position, SauceBean sauce) {
        // Selection compares by reference, so only the item wrapping this exact bean is marked and
        // any earlier choice is cleared; tapping the second of three tiers leaves items 0 and 2
        // unselected and item 1 selected.
        for (SauceItem item : sauceItems) {
            item.setSelected(item.getData() == sauce);
        }
        chosen = sauce;
        adapter.notifyDataSetChanged();
    }

    private void support() {
        // Checks run in order: login, then a chosen tier, then a set support item; if
        // setSupportDetail was never called the tap sends nothing. Both ids are sent as strings.
        if (!UserManager.isLogin()) {
            startActivity(new Intent(getContext(), LoginActivity1.class));
        } else if (chosen == null) {
            ToastUtils.show("请选择支持的银币");
        } else if (supportDetail != null) {
            presenter.supportSauce("supportSauce", "" + supportDetail.getId(), "" + chosen.getId());
        }
    }

    @Override
    public void onDestroy() {
        // Releases the presenter created in onCreate before the superclass teardown.
        presenter.onDestroy();
        super.onDestroy();
    }
}
