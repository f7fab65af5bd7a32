/*
 * Drives the Find tab of MainActivity under Robolectric against the shared ApiServer, checking
 * what each list shows, which activity a tap starts and what the server records. Each test first
 * calls open, which can sign in through LoginActivity1, then builds MainActivity and keeps the
 * FindFragment's root view in find, which every helper searches. Helpers read lists by id, pick
 * cells by adapter position, pop started intents until one matches, and feed synthetic drags to
 * the spring view to page or reload. Results that arrive asynchronously are polled with
 * AppDriver.waitFor, and short settles let posted work run before checks.
 */
package com.ralravo.picthink.business.main.fragment;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralravo.pagerSlidingTabStrip.AdvancedPagerSlidingTabStrip;
import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.StarBean;
import com.ralravo.picthink.business.common.activity.LiveListActivity;
import com.ralravo.picthink.business.common.activity.SupportDetailActivity;
import com.ralravo.picthink.business.common.activity.SupportSquareActivity;
import com.ralravo.picthink.business.main.activity.MainActivity;
import com.ralravo.picthink.business.main.activity.login.LoginActivity1;
import com.ralravo.picthink.business.person.activity.AttentionStarActivity;
import com.ralravo.picthink.business.person.activity.StarUserHomeActivity;
import com.ralravo.picthink.frame.account.UserManager;
import com.ralravo.picthink.frame.html.HtmlActivity;
import com.ralravo.picthink.stub.ApiServer;
import com.ralravo.picthink.stub.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Find tab inside the main screen against the API stand-in: banner, star square with follow,
 * support square, live list and their reloads.
 */
@RunWith(RobolectricTestRunner.class)
public class FindFragmentTest {
    /**
     * Server whose tables the tests read through find and edit to change what the app loads next.
     */
    private ApiServer api;
    private MainActivity main;
    /**
     * Set only in open, so every helper that searches it needs open to have run first.
     */
    private View find;

    @Before
    public void setUp() throws Exception {
        // Started before each test; every count and text asserted below comes from the data this
        // server returns.
        api = ApiServer.startShared();
    }

    /**
     * A null phone leaves the session signed out; a non-null phone signs in first. It returns only
     * once the star square has children, so later assertions see loaded data.
     */
    private void open(String phone) {
        if (phone != null) {
            // The login screen needs the code field filled as well as the phone, and the click
            // starts an asynchronous request, hence the wait on UserManager.isLogin.
            android.app.Activity login = Robolectric.buildActivity(LoginActivity1.class).setup().get();
            ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
            ((EditText) login.findViewById(R.id.et_code)).setText("1234");
            login.findViewById(R.id.tv_login).performClick();
            assertTrue(AppDriver.waitFor(UserManager::isLogin, 10000));
        }
        // If several FindFragment instances were returned, the last match's view is kept; with
        // none, find stays null and the wait below throws.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FindFragment) {
                find = fragment.getView();
            }
        }
        // The star square is the load signal: the wait re-reads the list each poll because it may
        // be null until laid out, then the settle lets pending layout finish.
        assertTrue(AppDriver.waitFor(() -> list(R.id.rv_start_square) != null && list(R.id.rv_start_square).getChildCount() > 0, 10000));
        AppDriver.settle(200);
    }

    /** Scrolls the page to its end, where the live row is. */
    private void scrollDown() {
        // A 100000-pixel scroll overshoots any content height, so RecyclerView stops at the bottom
        // and lays out the live row.
        list(R.id.rv_content).scrollBy(0, 100000);
        AppDriver.settle(100);
    }

    /**
     * Gives null when the id is not in the current view tree, such as a nested list not yet laid
     * out.
     */
    private RecyclerView list(int id) {
        return find.findViewById(id);
    }

    /**
     * Returns -1 while the live list or its adapter is missing, so waits keep polling instead of
     * failing on null; after the first page it is 3.
     */
    private int lives() {
        RecyclerView lives = list(R.id.rv_find_live);
        return lives == null || lives.getAdapter() == null ? -1 : lives.getAdapter().getItemCount();
    }

    /**
     * Works only for laid-out positions: for an off-screen position the view holder is null and
     * this line throws.
     */
    private View cell(int listId, int position, int id) {
        return list(listId).findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * Robolectric's getNextStartedActivity removes each intent it returns, so intents for other
     * classes are consumed on the way and cannot be found later; null means no match was left.
     */
    private static Intent started(Class<?> type) {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                return intent;
            }
        }
        return null;
    }

    /**
     * Fails if no click listener handled the click, then runs pending main-looper tasks so
     * activity starts and posted UI updates land before the caller asserts.
     */
    private static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A down, ten evenly spaced moves 10 ms apart, then an up at 200 ms. For dy=-400 it starts at
     * y=700, moves through 660, 620 and on to 300, and lifts at 300 (a pull up); a positive dy
     * starts at y=100 and pulls down.
     */
    private static void drag(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        float y = dy > 0 ? 100 : 700;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, y + dy, 0));
        AppDriver.settle(300);
    }

    @Test
    public void bannerShowsPagesAndRoutesTheTappedOne() {
        open(null);
        ViewGroup banner = find.findViewById(R.id.convenientBanner);
        RecyclerView pages = (RecyclerView) banner.getChildAt(0);
        // Signed out, the banner holds two pages; tapping the first must open its web page in
        // HtmlActivity and record one click for that banner on the server.
        assertEquals(2, pages.getAdapter().getItemCount());
        click(pages.getChildAt(0));
        assertEquals("http://127.0.0.1:18080/page/birthday", started(HtmlActivity.class).getStringExtra("url"));
        // The click is reported asynchronously, so the server counter is polled rather than read
        // once.
        assertTrue(AppDriver.waitFor(() -> api.find("banners", "advertId", 4).get("clicks").getAsInt() == 1, 10000));
    }

    @Test
    public void starSquareFollowsOnTheServerAndInTheFollowedList() {
        open("13800000001");
        assertEquals(6, list(R.id.rv_start_square).getAdapter().getItemCount());
        assertEquals("星河", ((TextView) cell(R.id.rv_start_square, 0, R.id.tv_nickname)).getText().toString());
        assertEquals("1200人关注", ((TextView) cell(R.id.rv_start_square, 0, R.id.tv_attention_count)).getText().toString());
        // The account starts out following stars 1 and 2 (the list left after the unfollow below),
        // and the first cell shows as followed.
        assertTrue(cell(R.id.rv_start_square, 0, R.id.iv_attention).isSelected());
        // Empties the locally saved followed stars so the size checks below count only what the
        // follow click adds.
        UserManager.saveStars(new java.util.ArrayList<StarBean>());
        // Follow star 3, then unfollow it.
        click(cell(R.id.rv_start_square, 2, R.id.iv_attention));
        assertTrue(AppDriver.waitFor(() -> cell(R.id.rv_start_square, 2, R.id.iv_attention).isSelected(), 10000));
        // Once the icon turns selected, both the server record and UserManager's local list must
        // hold star 3.
        assertTrue(api.find("users", "userId", 10001).getAsJsonArray("followStarIds").toString().contains("3"));
        assertEquals(1, UserManager.getAttentionStars().size());
        assertEquals(3, UserManager.getAttentionStars().get(0).getId());
        click(cell(R.id.rv_start_square, 2, R.id.iv_attention));
        assertTrue(AppDriver.waitFor(() -> !cell(R.id.rv_start_square, 2, R.id.iv_attention).isSelected(), 10000));
        // Unfollowing removes only 3 and leaves the earlier follows, 1 and 2, in order.
        assertEquals("[1,2]", api.find("users", "userId", 10001).getAsJsonArray("followStarIds").toString());
        assertTrue(UserManager.getAttentionStars().isEmpty());
        click(find.findViewById(R.id.ll_star_ip_square));
        // The more link starts AttentionStarActivity with from=2; the default 0 would show if the
        // extra were missing.
        assertEquals(2, started(AttentionStarActivity.class).getIntExtra("from", 0));
        click(cell(R.id.rv_start_square, 1, R.id.ll_square_support));
        // The second cell opens that star's home, passing starId as the string 2.
        assertEquals("2", started(StarUserHomeActivity.class).getStringExtra("starId"));
    }

    @Test
    public void signedOutTheStarSquaresMoreAsksToSignIn() {
        open(null);
        click(find.findViewById(R.id.ll_star_ip_square));
        // Without a session, the more link shows the sign-in toast instead of starting a screen.
        assertTrue(ShadowToast.showedToast("请先登录"));
    }

    @Test
    public void supportSquareShowsCampaignsAndOpensThem() {
        open(null);
        // Position 2 of the outer list holds the support square; scrolling there lays it out so
        // its cells exist.
        list(R.id.rv_content).scrollToPosition(2);
        AppDriver.settle(100);
        assertEquals(3, list(R.id.rv_support_square).getAdapter().getItemCount());
        assertEquals("星河生日大屏应援", ((TextView) cell(R.id.rv_support_square, 0, R.id.tv_title)).getText().toString());
        // Raised over target: 1250.50 / 5000.00 = 0.2501, shown as 25.01%, while the progress bar
        // holds the whole number 25.
        assertEquals("¥1250.50/¥5000.00", ((TextView) cell(R.id.rv_support_square, 0, R.id.tv_money)).getText().toString());
        assertEquals("25.01%", ((TextView) cell(R.id.rv_support_square, 0, R.id.tv_percent)).getText().toString());
        assertEquals(25, ((ProgressBar) cell(R.id.rv_support_square, 0, R.id.progressBar)).getProgress());
        // A countdown of zero days is still rendered in the normal text pattern.
        assertEquals("距离结束还有0天", ((TextView) cell(R.id.rv_support_square, 2, R.id.tv_down_time)).getText().toString());
        click(cell(R.id.rv_support_square, 1, R.id.ll_square_support));
        // The second campaign opens its detail with supportId passed as the string 13.
        assertEquals("13", started(SupportDetailActivity.class).getStringExtra("supportId"));
        click(find.findViewById(R.id.ll_support_more));
        assertNotNull(started(SupportSquareActivity.class));
    }

    @Test
    public void liveListPagesReloadsAndEnds() {
        open(null);
        View springView = find.findViewById(R.id.spring_view);
        scrollDown();
        // The first live page holds three items.
        assertTrue(AppDriver.waitFor(() -> lives() == 3, 10000));
        assertEquals("星河新歌首唱直播", ((TextView) cell(R.id.rv_find_live, 0, R.id.tv_title)).getText().toString());
        // A pull up at the bottom loads page 2, taking the live list from 3 to 5.
        drag(springView, -400);
        assertTrue(AppDriver.waitFor(() -> lives() == 5, 10000));
        scrollDown();
        drag(springView, -400);
        // A further pull finds no more items: the toast appears and the count stays at 5.
        assertTrue(AppDriver.waitFor(() -> ShadowToast.showedToast("已经没有数据了哦"), 10000));
        assertEquals(5, lives());
        click(find.findViewById(R.id.ll_live_more));
        assertNotNull(started(LiveListActivity.class));
        // Pulling down reloads the squares and the first live page.
        api.find("stars", "id", 1).addProperty("fansCount", 1300);
        list(R.id.rv_content).scrollToPosition(0);
        AppDriver.settle(100);
        // From the top, a 600-pixel downward drag reloads the squares and resets the live list to
        // its first page of 3.
        drag(springView, 600);
        assertTrue(AppDriver.waitFor(() -> "1300人关注".equals(((TextView) cell(R.id.rv_start_square, 0, R.id.tv_attention_count)).getText().toString()), 10000));
        scrollDown();
        assertTrue(AppDriver.waitFor(() -> lives() == 3, 10000));
        // Tapping the Find tab again scrolls to the top and reloads.
        View tab = ((AdvancedPagerSlidingTabStrip) main.findViewById(R.id.tabs_activity_main)).getTabView(1);
        click(tab);
        scrollDown();
        drag(springView, -400);
        assertTrue(AppDriver.waitFor(() -> lives() == 5, 10000));
        click(tab);
        AppDriver.settle(500);
        // canScrollVertically(-1) false means the outer list sits at its top after the second tap,
        // and the live list must be back to 3.
        assertFalse(list(R.id.rv_content).canScrollVertically(-1));
        scrollDown();
        assertTrue(AppDriver.waitFor(() -> lives() == 3, 10000));
    }
}
