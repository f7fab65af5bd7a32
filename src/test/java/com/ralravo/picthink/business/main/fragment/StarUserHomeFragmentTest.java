/*
 * Drives MainActivity's centre tab, where StarUserHomeFragment shows the followed star's home,
 * against the ApiServer tables. open signs a user in through UserPresenter, waits until
 * UserManager reports a login, builds MainActivity, keeps the fragment's root view in star and
 * taps the centre button; text, overlay and pickStar all need that done first. Taps go through
 * click, which idles the main looper so work posted there runs. Results come asynchronously, so
 * they are polled with AppDriver.waitFor. The checks cover rendered texts, selection states,
 * dialogs, toasts, UserManager's followed stars and server rows.
 */
package com.ralravo.picthink.business.main.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.StarBean;
import com.ralravo.picthink.business.common.activity.PublishInformationActivity;
import com.ralravo.picthink.business.main.activity.MainActivity;
import com.ralravo.picthink.business.person.activity.AttentionStarActivity;
import com.ralravo.picthink.frame.account.UserManager;
import com.ralravo.picthink.frame.base.app.BaseEventListener;
import com.ralravo.picthink.frame.base.app.JsonUtils;
import com.ralravo.picthink.frame.presenter.UserPresenter;
import com.ralravo.picthink.stub.ApiServer;
import com.ralravo.picthink.stub.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The centre tab (StarUserHomeFragment inside MainActivity) against the API stand-in: the current
 * star's home, follow, guard, billboard with its share offer, the publish menu and the star picker.
 */
@RunWith(RobolectricTestRunner.class)
public class StarUserHomeFragmentTest {
    /**
     * Kept so tests can read server tables after an action and edit rows before the next request.
     */
    private ApiServer api;
    private MainActivity main;
    /**
     * Root view of the StarUserHomeFragment found by open; it stays null if the fragment manager
     * holds none, and text then fails.
     */
    private View star;

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so every test works against the ApiServer returned here.
        api = ApiServer.startShared();
    }

    /** Signs userId in and opens the main screen on the centre tab. */
    private void open(String userId) {
        new UserPresenter(new BaseEventListener()).fetchUserInfo("signIn", userId, true);
        // Sign-in completes asynchronously, and the activity is built only after UserManager
        // reports a login, so it starts with that user.
        assertTrue(AppDriver.waitFor(UserManager::isLogin, 10000));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // If several fragments matched, the last one's view would be kept.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof StarUserHomeFragment) {
                star = fragment.getView();
            }
        }
        // This first tap switches to the centre tab; pickStar taps the same button again to open
        // the star picker.
        click(main.findViewById(R.id.ivCenterBtn));
    }

    private String text(int id) {
        return ((TextView) star.findViewById(id)).getText().toString();
    }

    private static void click(View view) {
        // performClick returns true only when a click listener ran, so tapping a view without one
        // fails the test here.
        assertTrue(view.performClick());
        // Runs everything queued on the main looper, including work the tap posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a button of the latest dialog once it shows. */
    private static void confirm(int button) {
        // The dialog may follow a server reply, so this waits up to 5 s for one that is both
        // present and showing before tapping its button.
        assertTrue(AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));
        click(ShadowDialog.getLatestDialog().findViewById(button));
    }

    /**
     * Reads from the activity rather than from star, for result views such as the clock-in and
     * billboard messages that live outside the fragment.
     */
    private String overlay(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void showsFollowedStarWithRankingIntimacyGroupsAndPosts() {
        open("10001");
        // The intimacy text appears once the home data has arrived, so the header fields after it
        // are read without waiting.
        assertTrue(AppDriver.waitFor(() -> text(R.id.tv_intimacy).equals("95/100"), 10000));
        assertEquals("星河", text(R.id.tv_big_nickname));
        assertEquals("粉丝:1200", text(R.id.tv_fans_count));
        assertEquals("本周排名 No.2", text(R.id.tv_week_ranking));
        assertEquals("闪亮值:5200点", text(R.id.tv_billboard_value));
        assertEquals("未守护", text(R.id.tv_guard));
        assertEquals("00:00:00", text(R.id.tv_guard_time));
        assertTrue(star.findViewById(R.id.iv_attention).isSelected());
        RecyclerView groups = star.findViewById(R.id.rv_star_group);
        // The star groups load through a separate request and may arrive later than the header.
        assertTrue(AppDriver.waitFor(() -> groups.getAdapter().getItemCount() == 2, 10000));
        TabLayout tabs = star.findViewById(R.id.tab_layout);
        assertEquals("投票", tabs.getTabAt(4).getText().toString());
        // The recommend page lists star 1's posts.
        ViewGroup pager = star.findViewById(R.id.view_pager);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(pager).contains("星河新专辑《星河》上线"), 10000));
        assertEquals(UserManager.getAttentionStars().size(), 2);
    }

    /**
     * The test visits pages 1 to 4 so each exists and is loaded, then changes the star and returns
     * to page 0.
     */
    @Test
    public void anotherStarPickedFromALaterPostTabReloadsThePages() {
        open("10001");
        assertTrue(AppDriver.waitFor(() -> text(R.id.tv_intimacy).equals("95/100"), 10000));
        // A reply that fails on the main thread reaches its uncaught-exception handler.
        List<Throwable> crashes = new ArrayList<>();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        ViewPager pager = star.findViewById(R.id.view_pager);
        // A 200 ms settle per page gives each page time to be created and to request its content.
        for (int page = 1; page <= 4; page++) {
            pager.setCurrentItem(page);
            AppDriver.settle(200);
        }
        pickStar(1);
        pager.setCurrentItem(0);
        AppDriver.settle(300);
        // After the switch, page 0 must no longer list the first star's post.
        assertFalse(AppDriver.texts(pager).contains("星河新专辑《星河》上线"));
        assertEquals(Collections.emptyList(), crashes);
    }

    @Test
    public void eachUnfollowAsksFirstFollowsBackDirectlyAndTheLastEmptiesThePicker() {
        open("10001");
        assertTrue(AppDriver.waitFor(() -> text(R.id.tv_intimacy).equals("95/100"), 10000));
        View attention = star.findViewById(R.id.iv_attention);
        // The first unfollow asks for confirmation; after tv_confirm the icon loses its selection
        // and UserManager drops from 2 followed stars to 1.
        click(attention);
        confirm(R.id.tv_confirm);
        assertTrue(AppDriver.waitFor(() -> !attention.isSelected(), 10000));
        assertEquals(1, UserManager.getAttentionStars().size());
        // Cleared so that the null check below sees only dialogs raised by the follow-back tap.
        ShadowDialog.reset();
        click(attention);
        assertTrue(AppDriver.waitFor(attention::isSelected, 10000));
        // Following back needs no confirmation.
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertEquals(2, UserManager.getAttentionStars().size());
        // Unfollowing cleared the intimacy on the server.
        assertFalse(api.table("starStates").toString().contains("\"intimacy\":95"));
        // The next unfollow asks again, as does the other star's.
        ShadowDialog.reset();
        click(attention);
        confirm(R.id.tv_confirm);
        assertTrue(AppDriver.waitFor(() -> !attention.isSelected(), 10000));
        // The current star is now unfollowed, so picker position 0 holds the other followed star;
        // unfollowing that one too empties UserManager's list.
        pickStar(0);
        ShadowDialog.reset();
        click(attention);
        confirm(R.id.tv_confirm);
        assertTrue(AppDriver.waitFor(() -> UserManager.getAttentionStars().isEmpty(), 10000));
        // With no star left the picker holds only its "add" slot.
        click(main.findViewById(R.id.ivCenterBtn));
        assertEquals(1, main.overlayController.starAdapter.getItemCount());
    }

    @Test
    public void guardClockInTicksAndClockOutStops() {
        open("10001");
        assertTrue(AppDriver.waitFor(() -> text(R.id.tv_intimacy).equals("95/100"), 10000));
        View guard = star.findViewById(R.id.iv_guard);
        // Clocking in selects the guard icon and shows the clock-in message over the activity.
        click(guard);
        assertTrue(AppDriver.waitFor(guard::isSelected, 10000));
        assertEquals("签到成功，亲密度+5", overlay(R.id.tv_clock_in_success));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_wrapper_clock_in).getVisibility());
        // Advancing the main looper's clock by 2100 ms lets the guard timer tick; 2.1 s reads as
        // 00:00:02, so only whole seconds are shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals("00:00:02", text(R.id.tv_guard_time));
        // Following is refused while guarding.
        click(star.findViewById(R.id.iv_attention));
        assertEquals("正在守护中，无法进行关注操作", ShadowToast.getTextOfLatestToast());
        click(guard);
        confirm(R.id.tv_confirm);
        assertTrue(AppDriver.waitFor(() -> !guard.isSelected(), 10000));
        // Clock-out reports the session in hours and minutes, so the 2 s guarded show as 0 hours 0
        // minutes.
        assertEquals("您今天陪伴星河0时0分", overlay(R.id.tv_clock_out_time));
        assertEquals("已守护", text(R.id.tv_guard));
        // Another 3000 ms with the timer stopped leaves 00:00:02; a running timer would read
        // 00:00:05.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals("00:00:02", text(R.id.tv_guard_time));
    }

    @Test
    public void billboardOnceADayThenOffersSharing() {
        open("10001");
        assertTrue(AppDriver.waitFor(() -> text(R.id.tv_intimacy).equals("95/100"), 10000));
        View billboard = star.findViewById(R.id.iv_billboard);
        // The first billboard of the day selects the icon and shows a 1-day streak with +10
        // intimacy in the overlay.
        click(billboard);
        assertTrue(AppDriver.waitFor(billboard::isSelected, 10000));
        assertEquals("打榜成功！已连续打榜1天，亲密度+10", overlay(R.id.tv_billboard_content));
        // The second of the day is refused; the refusal carries the share chances.
        click(billboard);
        assertTrue(AppDriver.waitFor(() -> "今日已打榜".equals(ShadowToast.getTextOfLatestToast()), 10000));
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("分享可再获得2次打榜机会", ((TextView) offer.findViewById(R.id.tv_content)).getText().toString());
        // Confirming the offer opens a DialogFragment under the tag "DF", which is looked up below
        // in the activity's fragment manager.
        confirm(R.id.tv_confirm);
        DialogFragment share = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("DF");
        assertNotNull(share);
        click(share.getDialog().findViewById(R.id.tv_share_wechat));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // With no share chance left the refusal offers nothing.
        api.rows("starStates").get(0).addProperty("shareChance", 0);
        // Both shadows are cleared so the checks below see only what the third tap produces.
        ShadowDialog.reset();
        ShadowToast.reset();
        click(billboard);
        assertTrue(AppDriver.waitFor(() -> "今日已打榜".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void publishMenuForStationMasterOnlyAndOpensPublishing() {
        open("10001");
        // User 10001 gets the arc menu; user 10002's home keeps it GONE in the later test.
        ViewGroup menu = star.findViewById(R.id.arc_menu);
        assertEquals(View.VISIBLE, menu.getVisibility());
        // Items go in front of the button, so the first item is next to last.
        click(menu.getChildAt(menu.getChildCount() - 2));
        // The start is recorded on the application's shadow, so the intent is read from there.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PublishInformationActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void userWithoutStarsPicksThemFirst() {
        open("10002");
        // Without followed stars the publish menu is hidden, and the app starts
        // AttentionStarActivity on its own.
        assertEquals(View.GONE, star.findViewById(R.id.arc_menu).getVisibility());
        Intent[] picker = new Intent[1];
        // getNextStartedActivity removes each intent it returns, so the polling skips other starts
        // until the picker's intent comes; the one-slot array lets the lambda hand that intent
        // out.
        assertTrue(AppDriver.waitFor(() -> (picker[0] = shadowOf(main).getNextStartedActivity()) != null
                && picker[0].getComponent().getClassName().equals(AttentionStarActivity.class.getName()), 10000));
        // The picker is started with from = 2, the value AttentionStarActivityTest passes for this
        // path.
        assertEquals(2, picker[0].getIntExtra("from", 0));
        // The third server star is returned as a one-element JSON list in the "stars" extra, the
        // same shape the picker sends back on back.
        StarBean picked = JsonUtils.gson.fromJson(api.rows("stars").get(2), StarBean.class);
        shadowOf(main).receiveResult(picker[0], Activity.RESULT_OK,
                new Intent().putExtra("stars", JsonUtils.gson.toJson(Collections.singletonList(picked))));
        // Receiving the result stores the picked star in UserManager.
        assertEquals("夏沫", UserManager.getAttentionStars().get(0).getNickname());
    }

    @Test
    public void anotherStarsArticleWithoutAStarShowsNoStarTag() {
        // Article 2 loses its relationStar field before anything loads.
        api.find("infos", "id", 2).remove("relationStar");
        open("10001");
        ViewGroup pager = star.findViewById(R.id.view_pager);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(pager).contains("星河新专辑《星河》上线"), 10000));
        pickStar(1);
        // Picking the second star lists article 2, the one without a relationStar.
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(pager).contains("林川《远山》杀青花絮"), 10000));
        // No text may equal the first star's nickname, so the article shows no star tag left from
        // the previous star; the message prints all texts on failure.
        assertFalse(AppDriver.texts(pager).toString(), AppDriver.texts(pager).contains("星河"));
    }

    /** Picks the star at position in the centre button's picker and waits for its home. */
    private void pickStar(int position) {
        click(main.findViewById(R.id.ivCenterBtn));
        // A short settle lets the picker lay out, since findViewHolderForAdapterPosition gives
        // null for rows not yet bound.
        AppDriver.settle(100);
        RecyclerView picker = main.findViewById(R.id.rv_attention_star);
        click(picker.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.civ_image));
        // The wait ends once the big nickname is no longer the first star's, so the home must show
        // that star when this is called.
        assertTrue(AppDriver.waitFor(() -> !text(R.id.tv_big_nickname).equals("星河"), 10000));
        // Gives the pages time to load the new star's content.
        AppDriver.settle(500);
    }
}
