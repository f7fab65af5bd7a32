/*
 * Tests MyInviteActivity. open builds it and waits until the invite code is filled in, the sign
 * that the invite detail has arrived. click taps a view and settles 50 ms, and shown reads a
 * panel's visibility. The tests open and close the rule, record, write-code and fill-result panels
 * by tapping. They check toasts, the clipboard, webview data, the share DialogFragment tagged
 * "DF", UserManager's sauce and server rows.
 */
package com.ralravo.picthink.business.person.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralravo.picthink.R;
import com.ralravo.picthink.frame.account.UserManager;
import com.ralravo.picthink.frame.base.app.BaseEventListener;
import com.ralravo.picthink.frame.http.BizException;
import com.ralravo.picthink.frame.presenter.ListPresenter;
import com.ralravo.picthink.stub.ApiServer;
import com.ralravo.picthink.stub.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The invite page: the user's code and totals, copying the code, the rule, the paged record list,
 * sharing, and filling in another user's code once.
 */
@RunWith(RobolectricTestRunner.class)
public class MyInviteActivityTest {
    /**
     * Kept for the monitor held in the slow-server test and for reading user rows.
     */
    private ApiServer api;

    @Before
    public void setUp() throws Exception {
        api = ApiServer.startShared();
    }

    private MyInviteActivity open() {
        MyInviteActivity invite = Robolectric.buildActivity(MyInviteActivity.class).setup().get();
        TextView code = invite.findViewById(R.id.tv_my_invite_code);
        // Waits for any non-empty code rather than a given one, so it serves both users.
        assertTrue(AppDriver.waitFor(() -> code.getText().length() > 0, 10000));
        return invite;
    }

    /** Taps a view, then lets ButterKnife's one-tap-per-frame guard reset. */
    private static void click(MyInviteActivity invite, int id) {
        // The click result is not asserted here.
        invite.findViewById(id).performClick();
        AppDriver.settle(50);
    }

    private static boolean shown(MyInviteActivity invite, int id) {
        return invite.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void detailCopyRuleRecordsAndShare() {
        PersonTestSupport.signIn("10001");
        MyInviteActivity invite = open();
        java.util.List<String> texts = AppDriver.texts(invite.getWindow().getDecorView());
        // The decor view's texts must include the title, the fill entry, the code and three
        // totals; the message lists all texts on failure.
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("邀请有礼", "填写邀请码", "XM6K2P", "12", "24", "240")));

        click(invite, R.id.iv_copy_invite);
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("XM6K2P", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        click(invite, R.id.iv_rule);
        assertTrue(shown(invite, R.id.rl_root_invite_rule));
        // The rule is loaded into the webview field as data, so its content is read from the
        // shadow's last load.
        assertTrue(shadowOf(invite.webview).getLastLoadDataWithBaseURL().data.contains("双方各得20酱"));
        click(invite, R.id.iv_cancel);
        assertTrue(!shown(invite, R.id.rl_root_invite_rule));

        click(invite, R.id.tv_invite_record);
        assertTrue(shown(invite, R.id.rl_root_invite_list));
        // The first page shows 10 records; scrolling to row 9 loads the next page and brings the
        // count to 12.
        RecyclerView records = PersonTestSupport.rows(invite, R.id.rv_invite_list, 10);
        records.scrollToPosition(9);
        PersonTestSupport.rows(records, 12);
        // Scrolling to row 11 and waiting 500 ms must not raise the count past 12, since that page
        // is the last.
        records.scrollToPosition(11);
        AppDriver.settle(500);
        assertEquals(12, records.getAdapter().getItemCount());

        click(invite, R.id.iv_invite_right_now);
        AppDriver.settle(100);
        // Sharing opens a DialogFragment under the tag "DF", the same tag the star home's share
        // uses.
        assertNotNull(invite.getSupportFragmentManager().findFragmentByTag("DF"));
    }

    @Test
    public void inviteNowBeforeTheDetailHasComeSharesNothing() {
        PersonTestSupport.signIn("10001");
        MyInviteActivity invite;
        synchronized (api) { // a slow server: the detail has not come yet
            invite = Robolectric.buildActivity(MyInviteActivity.class).setup().get();
            // The tap comes before the detail reply, so no share dialog may open; after the block
            // the detail still fills in the code.
            click(invite, R.id.iv_invite_right_now);
            assertNull(invite.getSupportFragmentManager().findFragmentByTag("DF"));
        }
        assertTrue(AppDriver.waitFor(() -> "XM6K2P".equals(((TextView) invite.findViewById(R.id.tv_my_invite_code)).getText().toString()), 10000));
    }

    @Test
    public void fillingAnotherUsersCodeOnceGivesBothSauce() {
        PersonTestSupport.signIn("10002");
        MyInviteActivity invite = open();
        // User 10002 has not filled in a code, so tapping the title bar entry shows the write
        // panel.
        click(invite, R.id.tv_normal_right_txt);
        assertTrue(shown(invite, R.id.rl_root_write_invite_code));
        ((EditText) invite.findViewById(R.id.et_write_invite_code)).setText("ZZZZZZ");
        click(invite, R.id.iv_write_invite_code_confirm);
        // An unknown code is refused with a toast.
        assertTrue(AppDriver.waitFor(() -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()), 10000));
        ((EditText) invite.findViewById(R.id.et_write_invite_code)).setText(" XM6K2P ");
        // The valid code is accepted despite the spaces around it.
        click(invite, R.id.iv_write_invite_code_confirm);
        assertTrue(AppDriver.waitFor(() -> shown(invite, R.id.rl_root_fill_result), 10000));
        assertEquals("您已获得20酱", ShadowToast.getTextOfLatestToast());
        assertEquals("恭喜获得20酱", ((TextView) invite.findViewById(R.id.tv_fill_result)).getText().toString());
        // After success, both the write panel and its title entry are hidden.
        assertTrue(!shown(invite, R.id.rl_root_write_invite_code) && !shown(invite, R.id.tv_normal_right_txt));
        // Both sides gain sauce: 10002 now holds 70, and 10001's server row holds 220.
        assertEquals(70, UserManager.getUser().getSauce());
        assertEquals(220, api.find("users", "userId", "10001").get("sauce").getAsInt());

        // the server says the code is filled: the entry stays hidden, and a second fill is refused
        MyInviteActivity again = open();
        // The settle gives the detail time to arrive, so the filled state can keep the entry
        // hidden.
        AppDriver.settle(200);
        assertTrue(!shown(again, R.id.tv_normal_right_txt));
        Object[] reply = new Object[1];
        // The presenter is called directly so that the refusal arrives as an error on the
        // listener, captured in the one-slot array.
        new ListPresenter(new BaseEventListener() {
            @Override
            public void onError(String tag, Throwable e) {
                reply[0] = e;
            }
        }).fillInviteCode("fillInviteCode", "AM3H7Q", "device");
        assertTrue(AppDriver.waitFor(() -> reply[0] != null, 10000));
        // The error is a BizException carrying the server's message.
        assertEquals("您已填写过邀请码", ((BizException) reply[0]).getMessage());
    }
}
