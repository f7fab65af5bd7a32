/*
 * Exercises the wallet screen of user 10001: the recharge options, the pay flow through
 * PayActivity, the server's sauce balance and recharge orders, and the income tab. openAndPay
 * opens the wallet, taps one option and runs the started PayActivity until it finishes. Whether
 * that payment counts is set through WXAPIFactory.setAnswerPaidForTest before the call. tearDown
 * puts it back to unpaid so each test starts from the same answer.
 */
package com.ralravo.picthink.business.person.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.ReChargeBean;
import com.ralravo.picthink.business.person.adapter.RechargeAdapter;
import com.ralravo.picthink.business.person.adapter.viewholder.RechargeViewHolder;
import com.ralravo.picthink.frame.account.UserManager;
import com.ralravo.picthink.frame.base.app.JsonUtils;
import com.ralravo.picthink.pay.weixin.PayActivity;
import com.ralravo.picthink.stub.ApiServer;
import com.ralravo.picthink.stub.AppDriver;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The wallet: balance, recharge options, paying through the WeChat stand-in (unpaid unless a test
 * says otherwise) and the income tab.
 */
@RunWith(RobolectricTestRunner.class)
public class MyWalletActivityTest {
    private ApiServer api;

    @Before
    public void setUp() throws Exception {
        api = ApiServer.startShared();
        // Sign-in happens in setUp here, so every test starts with the wallet owner loaded.
        PersonTestSupport.signIn("10001");
    }

    @After
    public void tearDown() {
        // Resets the paid answer so a paid test does not make later tests pay.
        WXAPIFactory.setAnswerPaidForTest(false);
    }

    /**
     * row is the index of the recharge option tapped; the wallet must first show four options,
     * among them the new-user pack.
     */
    private MyWalletActivity openAndPay(int row) {
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        RecyclerView options = wallet.findViewById(R.id.rv_content);
        assertTrue(AppDriver.waitFor(() -> options.getChildCount() == 4, 10000));
        List<String> texts = AppDriver.texts(wallet.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("我的钱包", "明细", "200", "新人礼包", "赠送30银币", "¥ 98")));
        options.getChildAt(row).findViewById(R.id.tv_charge_money).performClick();
        assertTrue(AppDriver.waitFor(() -> shadowOf(wallet).peekNextStartedActivity() != null, 10000));
        Intent pay = shadowOf(wallet).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // PayActivity is built from the intent the wallet started and must finish on its own after
        // the pay answer.
        PayActivity payActivity = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
        assertTrue(AppDriver.waitFor(payActivity::isFinishing, 10000));
        return wallet;
    }

    private int serverSauce() {
        // Reads the balance from the server's users table, so it can be compared with the screen.
        return api.find("users", "userId", "10001").get("sauce").getAsInt();
    }

    @Test
    public void unpaidAnswerKeepsTheBalance() {
        MyWalletActivity wallet = openAndPay(2);
        // An unpaid answer should change nothing, so the test waits a fixed half second and then
        // checks that the balance stays 200 and the order stays unpaid.
        AppDriver.settle(500);
        TextView balance = wallet.findViewById(R.id.tv_balance);
        assertEquals("200", balance.getText().toString());
        assertEquals(200, serverSauce());
        assertEquals("unpaid", api.rows("rechargeOrders").get(0).get("status").getAsString());
        assertFalse("支付成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void paidAnswerCreditsTheOrderAndRefreshesBalance() {
        WXAPIFactory.setAnswerPaidForTest(true);
        MyWalletActivity wallet = openAndPay(0);
        TextView balance = wallet.findViewById(R.id.tv_balance);
        // Option 0 adds 60: 200 becomes 260 on screen, on the server and in UserManager's user.
        assertTrue(AppDriver.waitFor(() -> "260".equals(balance.getText().toString()), 10000));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(260, serverSauce());
        assertEquals(260, UserManager.getUser().getSauce());
        // the new-user pack is gone once the user has paid
        RecyclerView options = wallet.findViewById(R.id.rv_content);
        // After a payment the option list shrinks from four to three.
        assertTrue(AppDriver.waitFor(() -> options.getAdapter().getItemCount() == 3, 10000));
    }

    @Test
    public void aClosedWalletTakesNoLaterPayment() {
        ActivityController<MyWalletActivity> closed = Robolectric.buildActivity(MyWalletActivity.class).setup();
        RecyclerView closedOptions = closed.get().findViewById(R.id.rv_content);
        assertTrue(AppDriver.waitFor(() -> closedOptions.getAdapter().getItemCount() == 4, 10000));
        // The first wallet is destroyed after its options load; a payment made through a second
        // wallet must change only the live one, so the destroyed list keeps four items even after
        // settling.
        closed.pause().stop().destroy();
        WXAPIFactory.setAnswerPaidForTest(true);
        RecyclerView options = openAndPay(0).findViewById(R.id.rv_content);
        assertTrue(AppDriver.waitFor(() -> options.getAdapter().getItemCount() == 3, 10000));
        AppDriver.settle(500);
        assertEquals(4, closedOptions.getAdapter().getItemCount());
    }

    @Test
    public void incomeTabListsIncomeRecords() {
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        wallet.findViewById(R.id.tv_income).performClick();
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(wallet.getWindow().getDecorView()).contains("邀请奖励"), 10000));
        List<String> texts = AppDriver.texts(wallet.getWindow().getDecorView());
        // The income tab must show the invitation reward with +60, and the 应援 text must be absent.
        assertFalse(texts.toString(), texts.contains("应援"));
        assertTrue(texts.contains("+60"));
    }

    @Test
    public void recycledRechargeRowShowsItsExtraInfoAgain() {
        List<ReChargeBean> list = Arrays.asList(
                JsonUtils.fromJson("{\"category\":\"normal_recharge\",\"donateSauce\":0}", ReChargeBean.class),
                JsonUtils.fromJson("{\"category\":\"first_recharge\"}", ReChargeBean.class));
        RechargeAdapter adapter = new RechargeAdapter(RuntimeEnvironment.getApplication(), list, null);
        // One holder is bound twice, first to a normal recharge and then to a first recharge, as a
        // recycled row would be.
        RechargeViewHolder holder = (RechargeViewHolder) adapter.onCreateViewHolder(new android.widget.FrameLayout(RuntimeEnvironment.getApplication()), 0);
        holder.bind(0, list);
        View extra = holder.itemView.findViewById(R.id.tv_extra_info);
        // A normal recharge with no donated sauce hides the extra info with INVISIBLE; binding the
        // first-recharge bean to the same holder must show it again.
        assertEquals(View.INVISIBLE, extra.getVisibility());
        holder.bind(1, list);
        assertEquals(View.VISIBLE, extra.getVisibility());
        assertNotNull(((TextView) extra).getText());
    }
}
