/*
 * Tests AttentionStarActivity for a signed-in user, opened with a "from" extra as its callers do.
 * open waits until the all-stars list holds six stars and then lays out both lists by hand. click
 * and followed lay a list out again before each lookup, because findViewHolderForAdapterPosition
 * finds only bound rows. A star counts as followed when its iv_attention is selected. The tests
 * compare that state with the strip's item count, toasts, the result intent on back and the
 * server's followStarIds.
 */
package com.ralravo.picthink.business.person.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.StarBean;
import com.ralravo.picthink.business.common.activity.SearchStarActivity;
import com.ralravo.picthink.business.main.activity.MainActivity;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Picking the followed stars: the strip of followed stars over all stars, follow, unfollow (keeping
 * one), delete from the strip, search, the result on back and the first-run enter bar.
 */
@RunWith(RobolectricTestRunner.class)
public class AttentionStarActivityTest {
    /**
     * Set by open; every test calls it first.
     */
    private ApiServer api;
    private AttentionStarActivity activity;
    private RecyclerView strip;
    private RecyclerView all;

    @Before
    public void setUp() throws Exception {
        api = ApiServer.startShared();
    }

    private void open(String userId, int from) {
        new UserPresenter(new BaseEventListener()).fetchUserInfo("signIn", userId, true);
        assertTrue(AppDriver.waitFor(UserManager::isLogin, 10000));
        activity = Robolectric.buildActivity(AttentionStarActivity.class,
                new Intent().putExtra("from", from)).setup().get();
        strip = activity.findViewById(R.id.rv_my_attention);
        all = activity.findViewById(R.id.rv_all_star);
        // Every test expects six stars in the server's star list.
        assertTrue(AppDriver.waitFor(() -> all.getAdapter().getItemCount() == 6, 10000));
        layout(all);
        layout(strip);
    }

    private static void layout(View view) {
        // A fixed 1080 by 1920 pass, so the rows the tests reach are bound.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** Clicks the view id in row position of list, then lets the reply arrive. */
    private static void click(RecyclerView list, int position, int id) {
        // Lays out again so that rows changed since the last pass are bound before the lookup.
        layout(list);
        assertTrue(list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean followed(RecyclerView list, int position) {
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_attention).isSelected();
    }

    @Test
    public void followUnfollowDeleteAndReturnTheStars() {
        // from = 2 is the value the star home passes when it opens this screen.
        open("10001", 2);
        assertEquals(2, strip.getAdapter().getItemCount());
        assertTrue(followed(all, 0));
        assertFalse(followed(all, 2));
        // Following the third star adds it to the strip: 2 followed becomes 3.
        click(all, 2, R.id.iv_attention);
        assertTrue(AppDriver.waitFor(() -> strip.getAdapter().getItemCount() == 3, 10000));
        assertTrue(followed(all, 2));
        // Unfollow asks once, then removes; later unfollows go straight on.
        click(all, 0, R.id.iv_attention);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertTrue(AppDriver.waitFor(() -> strip.getAdapter().getItemCount() == 2, 10000));
        assertFalse(followed(all, 0));
        // Deleting strip row 0 clears the follow mark on all's row 2, so the star followed in this
        // test is first in the strip; this removal asks nothing.
        click(strip, 0, R.id.iv_delete);
        assertTrue(AppDriver.waitFor(() -> strip.getAdapter().getItemCount() == 1, 10000));
        assertFalse(followed(all, 2));
        // The last one stays.
        click(strip, 0, R.id.iv_delete);
        // With one star left the delete is refused with a toast, and the strip keeps that star.
        assertEquals("必须保留关注一个明星哟", ShadowToast.getTextOfLatestToast());
        assertEquals(1, strip.getAdapter().getItemCount());
        // Back finishes with RESULT_OK and the kept stars as JSON under "stars"; the server's list
        // must match.
        activity.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        StarBean[] stars = JsonUtils.gson.fromJson(shadowOf(activity).getResultIntent().getStringExtra("stars"), StarBean[].class);
        assertEquals("林川", stars[0].getNickname());
        assertEquals("[2]", api.find("users", "userId", "10001").get("followStarIds").toString());
    }

    @Test
    public void twoFollowsOrUnfollowsBeforeTheFirstReplyBothCount() {
        open("10001", 2);
        // Both taps happen before the first reply; once the block ends both replies must count,
        // taking the strip from 2 to 4.
        synchronized (api) { // a slow server: the user closes the spinner and taps the next star
            click(all, 2, R.id.iv_attention);
            ShadowDialog.getLatestDialog().cancel();
            click(all, 3, R.id.iv_attention);
        }
        assertTrue(AppDriver.waitFor(() -> strip.getAdapter().getItemCount() == 4, 10000));
        assertTrue(followed(all, 2) && followed(all, 3));
        click(all, 2, R.id.iv_attention); // and unfollows both the same way
        // The first unfollow is confirmed and its spinner cancelled, and the second goes on
        // without asking; both replies take the strip from 4 back to 2.
        synchronized (api) {
            click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
            ShadowDialog.getLatestDialog().cancel();
            click(all, 3, R.id.iv_attention);
        }
        assertTrue(AppDriver.waitFor(() -> strip.getAdapter().getItemCount() == 2, 10000));
        assertFalse(followed(all, 2) || followed(all, 3));
    }

    @Test
    public void searchIconFollowsTheStarFound() {
        open("10001", 2);
        // The right title icon starts SearchStarActivity for a result.
        click(activity.findViewById(R.id.iv_base_right));
        Intent search = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SearchStarActivity.class.getName(), search.getComponent().getClassName());
        StarBean found = JsonUtils.gson.fromJson(api.rows("stars").get(4), StarBean.class);
        // Returns the fifth server star as the "search_star_bean" extra; receiving it follows that
        // star, so the strip grows from 2 to 3 and all's row 4 is marked.
        shadowOf(activity).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("search_star_bean", found));
        assertTrue(AppDriver.waitFor(() -> strip.getAdapter().getItemCount() == 3, 10000));
        assertTrue(followed(all, 4));
    }

    @Test
    public void firstRunEntersTheAppOncePicked() {
        // Set before open, so the activity starts in its first-run mode with the enter bar shown.
        UserManager.setNeedAttention(true);
        // User 10002 follows no star, and from = 1 is this path's value.
        open("10002", 1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_enter_app).getVisibility());
        click(activity.findViewById(R.id.tv_enter_app));
        // Entering with an empty strip is refused.
        assertEquals("请添加关注的明星，以进行下一步", ShadowToast.getTextOfLatestToast());
        // System back does nothing in this mode.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // Following the sixth star puts one star in the strip.
        click(all, 5, R.id.iv_attention);
        assertTrue(AppDriver.waitFor(() -> strip.getAdapter().getItemCount() == 1, 10000));
        click(activity.findViewById(R.id.tv_enter_app));
        // Entering now starts MainActivity, clears the need-attention flag and leaves that star
        // first in UserManager's list.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(UserManager.isNeedAttention());
        assertEquals("顾北", UserManager.getAttentionStars().get(0).getNickname());
    }

    /**
     * Asserts that a click listener ran, then idles the main looper so posted work is handled.
     */
    private static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
