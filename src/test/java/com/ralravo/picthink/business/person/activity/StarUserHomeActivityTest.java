/*
 * Checks the star home screen against server data: each test signs in as user 10001, opens a star
 * by id from a plain activity, and waits until the intimacy bar shows a "current/limit" value.
 * Clicks run queued main-thread work before the checks. Dialog texts are read as "title content".
 * Server rows are read back afterwards to confirm what the clicks stored. Intimacy from the guard
 * check-in, the check-out and the billboard adds up to the stored total.
 */
package com.ralravo.picthink.business.person.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.main.activity.login.LoginActivity1;
import com.ralravo.picthink.frame.account.UserManager;
import com.ralravo.picthink.frame.base.app.BaseEventListener;
import com.ralravo.picthink.frame.presenter.UserPresenter;
import com.ralravo.picthink.stub.ApiServer;
import com.ralravo.picthink.stub.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A star's home opened from a star card: its details, follow, guard and billboard with
 * StarGuardHelper's dialogs; signed out it asks to sign in.
 */
@RunWith(RobolectricTestRunner.class)
public class StarUserHomeActivityTest {
    private ApiServer api;
    private StarUserHomeActivity activity;

    @Before
    public void setUp() throws Exception {
        api = ApiServer.startShared();
    }

    private void open(String starId) {
        // Signs in through the real presenter; the bare BaseEventListener drops the reply, so
        // sign-in is detected by polling UserManager.isLogin instead.
        new UserPresenter(new BaseEventListener()).fetchUserInfo("signIn", "10001", true);
        assertTrue(AppDriver.waitFor(UserManager::isLogin, 10000));
        // start is given a plain activity so the intent it builds can be read back with
        // getNextStartedActivity and handed to Robolectric to build the star screen.
        Activity card = Robolectric.buildActivity(Activity.class).setup().get();
        StarUserHomeActivity.start(card, starId);
        Intent intent = shadowOf(card).getNextStartedActivity();
        activity = Robolectric.buildActivity(StarUserHomeActivity.class, intent).setup().get();
        // The bar text has no "/" until the star's state has arrived, so this wait keeps every
        // test from reading fields before they are filled.
        assertTrue(AppDriver.waitFor(() -> text(R.id.tv_intimacy).contains("/"), 10000));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks id and returns the content of the dialog it brings up. */
    private String clickForDialog(int id) {
        // Without this reset a dialog left from an earlier click would satisfy the wait below at
        // once, and the old dialog's text would be returned.
        ShadowDialog.reset();
        click(activity.findViewById(id));
        assertTrue(AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null, 10000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Title and content are joined by one space, e.g. title "打榜" and content
        // "打榜成功！已连续打榜1天，亲密度+10" give the string checked for the billboard.
        return ((TextView) dialog.findViewById(R.id.tv_title)).getText() + " " + ((TextView) dialog.findViewById(R.id.tv_content)).getText();
    }

    private static void click(View view) {
        // performClick returns true only when the view has a click listener, so a button left
        // unwired fails here.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void followGuardAndBillboardWithDialogs() {
        open("3");
        assertEquals("夏沫", text(R.id.tv_big_nickname));
        assertEquals("本周排名 No.3", text(R.id.tv_week_ranking));
        assertEquals("0/100", text(R.id.tv_intimacy));
        View attention = activity.findViewById(R.id.iv_attention);
        click(attention);
        assertTrue(AppDriver.waitFor(attention::isSelected, 10000));
        assertEquals("签到成功，亲密度+5 守护中，离开前记得签退", clickForDialog(R.id.iv_guard));
        // Moves the main looper's clock just past one second so the guard timer ticks once and
        // reads 00:00:01.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals("00:00:01", text(R.id.tv_guard_time));
        assertEquals("亲密度+2 您今天陪伴夏沫0时0分", clickForDialog(R.id.iv_guard));
        assertEquals("打榜 打榜成功！已连续打榜1天，亲密度+10", clickForDialog(R.id.iv_billboard));
        assertEquals(761, api.find("stars", "id", 3).get("fansCount").getAsInt());
        // The newest starStates row holds the total from this run: 5 for the check-in, 2 for the
        // check-out and 10 for the billboard make 17.
        assertEquals(17, api.rows("starStates").get(api.rows("starStates").size() - 1).get("intimacy").getAsInt());
    }

    @Test
    public void everyUnfollowAsksFirst() {
        open("3");
        View attention = activity.findViewById(R.id.iv_attention);
        // Two rounds show that the confirmation comes up on every unfollow, not only the first.
        for (int i = 0; i < 2; i++) {
            click(attention);
            assertTrue(AppDriver.waitFor(attention::isSelected, 10000));
            assertEquals("确定取消关注明星？ 您取消关注将清除与明星的亲密度，您确定取消关注吗？", clickForDialog(R.id.iv_attention));
            click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
            assertTrue(AppDriver.waitFor(() -> !attention.isSelected(), 10000));
        }
    }

    @Test
    public void intimacyBarEndsAtTheNextHundredAbove() {
        // Sets the second starStates row's intimacy to exactly 100 before the star is opened; the
        // limit becomes 200, the next hundred above, not 100.
        api.rows("starStates").get(1).addProperty("intimacy", 100);
        open("2");
        assertEquals("100/200", text(R.id.tv_intimacy));
    }

    @Test
    public void signedOutGoesToSignIn() {
        // Saving a null user signs out, so start opens LoginActivity1 instead of the star home.
        UserManager.saveUser(null);
        Activity card = Robolectric.buildActivity(Activity.class).setup().get();
        StarUserHomeActivity.start(card, "1");
        assertEquals(LoginActivity1.class.getName(), shadowOf(card).getNextStartedActivity().getComponent().getClassName());
    }
}
