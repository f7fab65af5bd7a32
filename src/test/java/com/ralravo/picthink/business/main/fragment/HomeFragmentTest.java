/*
 * Drives the Home tab of MainActivity under Robolectric against the shared ApiServer and
 * TIMStandIn, checking the banner, billboard, recommend feed, paging, pull-down refresh and title
 * bar. open can sign in first, builds MainActivity through a kept controller so a test can later
 * pause and resume it, stores the HomeFragment root and its feed list, and waits for page 1's
 * eight posts. types turns the feed into a list of view types so tests can check kinds and order
 * in one assertion. Taps are followed by popping started intents; drags on the spring view page
 * the feed, while the swipe layout's refresh listener is called by reflection.
 */
package com.ralravo.picthink.business.main.fragment;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralravo.picthink.R;
import com.ralravo.picthink.business.common.activity.BillBoardActivity;
import com.ralravo.picthink.business.common.activity.ImagesDetailActivity;
import com.ralravo.picthink.business.common.activity.InformationDetailActivity;
import com.ralravo.picthink.business.common.activity.SearchActivity;
import com.ralravo.picthink.business.common.activity.SupportDetailActivity;
import com.ralravo.picthink.business.common.activity.VoteDetailActivity;
import com.ralravo.picthink.business.im_live.activity.im.MessageListActivity;
import com.ralravo.picthink.business.main.activity.MainActivity;
import com.ralravo.picthink.business.main.activity.login.LoginActivity1;
import com.ralravo.picthink.business.person.activity.NormalUserHomeActivity;
import com.ralravo.picthink.business.person.activity.StationMasterHomeActivity;
import com.ralravo.picthink.frame.account.UserManager;
import com.ralravo.picthink.frame.html.HtmlActivity;
import com.ralravo.picthink.stub.ApiServer;
import com.ralravo.picthink.stub.AppDriver;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Home tab inside the main screen against the API stand-in: banner, billboard, the recommend
 * feed with its taps and likes, paging, and the title bar.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private ApiServer api;
    /**
     * Kept rather than just the activity, so the unread-dot test can pause and resume
     * MainActivity.
     */
    private ActivityController<MainActivity> controller;
    private View home;
    /**
     * Feed list whose adapter counts and view types the tests check; set in open.
     */
    private RecyclerView feed;

    @Before
    public void setUp() throws Exception {
        api = ApiServer.startShared();
        // Reset before each test so the IM state used by the unread-dot test starts fresh.
        TIMStandIn.reset();
    }

    private void open(String phone) {
        if (phone != null) {
            android.app.Activity login = Robolectric.buildActivity(LoginActivity1.class).setup().get();
            ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
            ((EditText) login.findViewById(R.id.et_code)).setText("1234");
            login.findViewById(R.id.tv_login).performClick();
            assertTrue(AppDriver.waitFor(UserManager::isLogin, 10000));
        }
        // Robolectric's setup runs the activity through create, start and resume; the controller
        // is stored for the later pause and resume.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                home = fragment.getView();
            }
        }
        feed = home.findViewById(R.id.rv_home_content);
        // Ready once the feed holds the 8 posts of page 1; the settle lets layout bind the rows
        // that row reads.
        assertTrue(AppDriver.waitFor(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() == 8, 10000));
        AppDriver.settle(200);
    }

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
     * Fails if no listener handled the click, then runs the main looper so started activities and
     * posted updates are in place before checks.
     */
    private static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Throws if the position is not laid out, since the view holder is then null.
     */
    private View row(int position, int id) {
        return feed.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * For page 1 this gives [4, 4, 1, 1, 2, 2, 0, 0]; in the feed test, type 4 rows open votes, 1
     * articles, 2 image posts and 0 supports.
     */
    private List<Integer> types() {
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < feed.getAdapter().getItemCount(); i++) {
            types.add(feed.getAdapter().getItemViewType(i));
        }
        return types;
    }

    /** A finger drag of dy pixels on the view, down then up. */
    private static void drag(View view, float dy) {
        // A negative dy starts at y=700 and pulls up, a positive one at y=100 and pulls down; for
        // dy=-400 the moves go 660, 620 and on to 300, 10 ms apart, with the up at 200 ms.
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
        ViewGroup banner = home.findViewById(R.id.convenientBanner);
        RecyclerView pages = (RecyclerView) banner.getChildAt(0);
        // Signed out, the banner has three pages, and its second child, the indicator row, has one
        // child per page.
        assertEquals(3, pages.getAdapter().getItemCount());
        assertEquals(3, ((ViewGroup) banner.getChildAt(1)).getChildCount());
        click(pages.getChildAt(0));
        assertEquals("http://127.0.0.1:18080/page/album", started(HtmlActivity.class).getStringExtra("url"));
        // The click is sent asynchronously, so banner 1's server counter is polled.
        assertTrue(AppDriver.waitFor(() -> api.find("banners", "advertId", 1).get("clicks").getAsInt() == 1, 10000));
    }

    @Test
    public void billboardShowsWeekAndMonthFirstsAndOpensTheirBoards() {
        open(null);
        // Gathers every text under the root view so the week and month leaders and their scores
        // can be found wherever they sit; the list doubles as the failure message.
        List<String> texts = AppDriver.texts(home.findViewById(R.id.view_week).getRootView());
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("林川", "闪亮值: 410", "星河", "闪亮值: 1500")));
        click(home.findViewById(R.id.view_week));
        // Each tile starts BillBoardActivity with its own type constant; 0 is the default if the
        // extra is missing.
        assertEquals(BillBoardActivity.WEEK, started(BillBoardActivity.class).getIntExtra("type", 0));
        click(home.findViewById(R.id.view_month));
        assertEquals(BillBoardActivity.MONTH, started(BillBoardActivity.class).getIntExtra("type", 0));
    }

    @Test
    public void feedShowsEachKindInOrderAndOpensDetailsAndAuthors() {
        open("13800000002");
        // Two votes, two articles, two image posts and two supports, in that order.
        assertEquals(java.util.Arrays.asList(4, 4, 1, 1, 2, 2, 0, 0), types());
        assertEquals("你最期待谁的新歌？", ((TextView) row(0, R.id.tv_title)).getText().toString());
        assertEquals("星河新专辑《星河》上线", ((TextView) row(2, R.id.tv_title)).getText().toString());
        assertEquals("星河", ((TextView) row(2, R.id.tv_tag)).getText().toString());
        assertEquals(3, ((RecyclerView) row(4, R.id.rv_images)).getAdapter().getItemCount());
        // 1250.50 / 5000.00 = 0.2501, shown as 25.01%, with the progress bar at the whole number
        // 25.
        assertEquals("¥1250.50/¥5000.00", ((TextView) row(6, R.id.tv_money)).getText().toString());
        assertEquals("25.01%", ((TextView) row(6, R.id.tv_progress_rate)).getText().toString());
        assertEquals(25, ((android.widget.ProgressBar) row(6, R.id.progressBar)).getProgress());
        // Parallel arrays: tap i clicks view taps[i][1] in row taps[i][0], must start screens[i]
        // and pass ids[i]; the support row (i == 3) uses the supportId extra, the others id.
        int[][] taps = {{0, R.id.ll_item_info}, {2, R.id.ll_item_info}, {4, R.id.ll_item_info}, {6, R.id.ll_root_support}};
        Class<?>[] screens = {VoteDetailActivity.class, InformationDetailActivity.class, ImagesDetailActivity.class, SupportDetailActivity.class};
        String[] ids = {"9", "1", "5", "12"};
        for (int i = 0; i < taps.length; i++) {
            click(row(taps[i][0], taps[i][1]));
            Intent detail = started(screens[i]);
            assertEquals(ids[i], detail.getStringExtra(i == 3 ? "supportId" : "id"));
        }
        // Article 1 is by the station master, article 2 by a normal user.
        click(row(2, R.id.cir_avatar));
        assertNotNull(started(StationMasterHomeActivity.class));
        click(row(3, R.id.cir_avatar));
        assertNotNull(started(NormalUserHomeActivity.class));
    }

    @Test
    public void likesToggleOnTheServerAndTheRowFollows() {
        open("13800000002");
        // Row 3 is article 2 (the server record below) with 5 likes.
        TextView articleLike = (TextView) row(3, R.id.tv_like);
        assertEquals("5", articleLike.getText().toString());
        click(articleLike);
        // The count changes only after the server replies, so the row is looked up again each poll
        // in case the adapter rebinds it.
        assertTrue(AppDriver.waitFor(() -> "6".equals(((TextView) row(3, R.id.tv_like)).getText().toString()), 10000));
        assertTrue(row(3, R.id.tv_like).isSelected());
        JsonObject info = api.find("infos", "id", 2);
        assertEquals(6, info.get("likeCount").getAsInt());
        // The signed-in account is user 10002, so its id joins likedBy and the count goes from 5
        // to 6.
        assertTrue(info.getAsJsonArray("likedBy").toString().contains("10002"));
        click(row(3, R.id.tv_like));
        assertTrue(AppDriver.waitFor(() -> "5".equals(((TextView) row(3, R.id.tv_like)).getText().toString()), 10000));
        assertFalse(row(3, R.id.tv_like).isSelected());
        // Unliking empties likedBy, which shows article 2 had no other likers.
        assertEquals("[]", api.find("infos", "id", 2).getAsJsonArray("likedBy").toString());
        // A vote's like goes through the same listener.
        click(row(0, R.id.tv_like));
        assertTrue(AppDriver.waitFor(() -> "21".equals(((TextView) row(0, R.id.tv_like)).getText().toString()), 10000));
        assertEquals(21, api.find("votes", "id", 9).get("likeCount").getAsInt());
    }

    @Test
    public void pagingAppendsReplacesAndKeepsThePageAfterAnEmptyOne() throws Exception {
        open(null);
        RecyclerView list = home.findViewById(R.id.rv_content);
        View springView = home.findViewById(R.id.spring_view);
        // The outer list must be at its end for the pull up to be taken as a load-more.
        list.scrollBy(0, 100000);
        drag(springView, -400);
        // Page 2 appends five posts: 8 + 5 = 13, with the kinds in the order shown below.
        assertTrue(AppDriver.waitFor(() -> feed.getAdapter().getItemCount() == 13, 10000));
        assertEquals(java.util.Arrays.asList(4, 4, 1, 1, 2, 2, 0, 0, 4, 1, 2, 2, 0), types());
        // Page 3 is empty: nothing is added.
        drag(springView, -400);
        // There is no change to wait for, so a fixed settle comes before the count check.
        AppDriver.settle(500);
        assertEquals(13, feed.getAdapter().getItemCount());
        // A failed page ends the footer's spinner.
        api.find("infos", "id", 1).addProperty("authorId", 1);
        drag(springView, -400);
        // The spring view's third child is taken as the footer; it must become GONE once the
        // failed request ends.
        View footer = ((ViewGroup) springView).getChildAt(2);
        assertTrue(AppDriver.waitFor(() -> footer.getVisibility() == View.GONE, 10000));
        // Restores article 1's author so later page requests succeed.
        api.find("infos", "id", 1).addProperty("authorId", 10001);
        // Page 3 was asked again: once it has a post, that post is appended.
        JsonObject extra = api.find("infos", "id", 8).deepCopy();
        extra.addProperty("id", 15);
        // The copy of post 8 gets the new id 15 and createTime 1, and the feed must grow from 13
        // to 14.
        extra.addProperty("createTime", 1L);
        api.table("infos").add(extra);
        list.scrollBy(0, 100000);
        drag(springView, -400);
        assertTrue(AppDriver.waitFor(() -> feed.getAdapter().getItemCount() == 14, 10000));
        // Pulling down at the top reloads page 1, which replaces the feed.
        list.scrollToPosition(0);
        AppDriver.settle(100);
        SwipeRefreshLayout swipe = home.findViewById(R.id.swipe_refresh);
        // A 900-pixel downward drag from y=100 puts the swipe layout into its refreshing state.
        drag(swipe, 900);
        assertTrue(swipe.isRefreshing());
        // The spinner's settle animation, which needs drawn frames, would now call the listener.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        assertTrue(AppDriver.waitFor(() -> feed.getAdapter().getItemCount() == 8 && !swipe.isRefreshing(), 10000));
        // A first page with no posts leaves the feed empty on screen too.
        for (String table : new String[]{"infos", "votes", "supports"}) {
            // Replacing the three post tables with empty arrays makes page 1 return no posts.
            api.db.add(table, new JsonArray());
        }
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        assertTrue(AppDriver.waitFor(() -> feed.getAdapter().getItemCount() == 0 && !swipe.isRefreshing(), 10000));
        AppDriver.settle(100);
        // An adapter count of zero alone could leave rows drawn; zero children confirms none stay
        // on screen.
        assertEquals(0, feed.getChildCount());
    }

    @Test
    public void titleBarFadesInAndItsIconsOpenSearchMessagesOrSignIn() {
        open(null);
        View title = home.findViewById(R.id.rl_title);
        // At the top, the title bar's background is fully transparent; after a 3000-pixel scroll
        // it must be fully opaque at 255.
        assertEquals(0, title.getBackground().getAlpha());
        ((RecyclerView) home.findViewById(R.id.rv_content)).scrollBy(0, 3000);
        AppDriver.settle(100);
        assertEquals(255, title.getBackground().getAlpha());
        click(home.findViewById(R.id.iv_normal_left_img));
        assertNotNull(started(SearchActivity.class));
        AppDriver.settle(100);
        click(home.findViewById(R.id.iv_normal_right_img));
        // Signed out, the right icon leads to sign-in instead of the message list.
        assertNotNull(started(LoginActivity1.class));
    }

    @Test
    public void signedInTheMessageIconOpensMessagesAndTheDotShowsUnread() {
        open("13800000001");
        click(home.findViewById(R.id.iv_normal_right_img));
        assertNotNull(started(MessageListActivity.class));
        // No message has arrived yet, so the unread dot starts hidden.
        assertEquals(View.GONE, home.findViewById(R.id.iv_red_dot).getVisibility());
        // Waits until the IM manager reports user 10001, so the message pushed next goes to a
        // logged-in user.
        assertTrue(AppDriver.waitFor(() -> "10001".equals(TIMManager.getInstance().getLoginUser()), 10000));
        TIMStandIn.pushMessage("10002", TIMConversationType.C2C, "10001", "你好");
        // A C2C message from 10002 to 10001 must make the dot visible.
        assertTrue(AppDriver.waitFor(() -> home.findViewById(R.id.iv_red_dot).getVisibility() == View.VISIBLE, 10000));
        // Read in the message list: the dot is gone when the main screen comes back.
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, "10002").setReadMessage();
        Robolectric.buildActivity(MessageListActivity.class).setup();
        // Pause then resume the kept MainActivity; the dot is checked right afterwards with no
        // wait, so it must update during resume.
        controller.pause().resume();
        assertEquals(View.GONE, home.findViewById(R.id.iv_red_dot).getVisibility());
    }
}
