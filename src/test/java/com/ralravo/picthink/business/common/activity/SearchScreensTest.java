/*
 * Robolectric tests that drive the search, star-picker search, billboard, support square and live
 * list screens against ApiServer, checking the rows shown, the follow state kept on the server and
 * what each tap starts or returns. Each test optionally signs in through the PersonTestSupport
 * helpers, opens a screen with an Intent, then types or taps and waits up to 10 s, because the
 * lists fill asynchronously. The search helper fires the search field's IME action and blocks
 * until the adapter data holds the expected text before handing the list to rows. Tests that need
 * other server data edit the records through the api field before or after screen actions.
 */
package com.ralravo.picthink.business.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.StarBean;
import com.ralravo.picthink.business.person.activity.StarUserHomeActivity;
import com.ralravo.picthink.frame.base.adapter.BaseListAdapter;
import com.ralravo.picthink.frame.base.app.JsonUtils;
import com.ralravo.picthink.stub.ApiServer;
import com.ralravo.picthink.stub.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.ralravo.picthink.business.person.activity.PersonTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Search (stars, users, image posts; follow; open), the star search for the star picker, the
 * weekly and monthly billboard, the support square and the live list, paged.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchScreensTest {
    private ApiServer api;

    @Before
    public void setUp() throws Exception {
        // Called before every test; the returned server is kept so tests can read or edit its
        // records with api.find after screen actions.
        api = ApiServer.startShared();
    }

    /** Searches the word and waits for the count results, the first showing first. */
    private static RecyclerView search(Activity activity, String word, int count, String first) {
        EditText input = activity.findViewById(R.id.et_search);
        input.setText(word);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = activity.findViewById(R.id.rv_content);
        // The wait matches against the whole adapter data serialized to JSON, so it passes once
        // any field of any loaded item contains first. With first "" it passes at once, since
        // every string contains the empty string.
        assertTrue(AppDriver.waitFor(() -> JsonUtils.toJson(((BaseListAdapter) list.getAdapter()).getData()).contains(first), 10000));
        return rows(list, count);
    }

    private static String started(Activity activity) {
        // getNextStartedActivity takes the next recorded start off the activity's queue, so each
        // call returns a later start; with none recorded the chained getComponent call fails on
        // null.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void searchListsStarsUsersAndPostsToFollowAndOpen() {
        signIn("10002");
        SearchActivity activity = open(SearchActivity.class, new Intent());
        // An empty word is not sent.
        search(activity, " ", 0, "");
        // The blank search's wait passes trivially, so this toast is what checks that the blank
        // word was rejected.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        RecyclerView list = search(activity, "星河", 1, "星河");
        assertEquals("星河", text(row(list, 0), R.id.tv_name));
        click(row(list, 0).findViewById(R.id.iv_attention));
        assertTrue(AppDriver.waitFor(() -> row(list, 0).findViewById(R.id.iv_attention).isSelected(), 10000));
        // Checks the server record, not just the selected icon: user 10002's followStarIds must
        // now include the followed star's id.
        assertTrue(api.find("users", "userId", 10002).getAsJsonArray("followStarIds").toString().contains("1"));
        click(row(list, 0).findViewById(R.id.rl_avatar));
        assertEquals(StarUserHomeActivity.class.getName(), started(activity));

        // 阿木 follows 小满: the tap unfollows.
        search(activity, "小满", 1, "小满");
        // The same RecyclerView is reused; the new search replaces its data, so row 0 is now the
        // first result for the second word, already followed.
        assertTrue(row(list, 0).findViewById(R.id.iv_attention).isSelected());
        click(row(list, 0).findViewById(R.id.iv_attention));
        assertTrue(AppDriver.waitFor(() -> !row(list, 0).findViewById(R.id.iv_attention).isSelected(), 10000));
        // The exact array shows the tap removed one followed user from 10002's record and left
        // 10003 in place.
        assertEquals("[10003]", api.find("users", "userId", 10002).getAsJsonArray("followUserIds").toString());

        search(activity, "美", 2, "美");
        assertEquals("演唱会现场美图", text(row(list, 0), R.id.tv_title));
        // Tapping the second post's info area opens the image detail with that post's id passed as
        // the string extra "8".
        click(row(list, 1).findViewById(R.id.ll_item_info));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImagesDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("8", detail.getStringExtra("id"));
    }

    @Test
    public void searchStarReturnsThePickedStar() {
        signIn("10001");
        SearchStarActivity activity = open(SearchStarActivity.class, new Intent());
        RecyclerView list = search(activity, "林", 1, "林川");
        assertEquals("林川", text(row(list, 0), R.id.tv_nickname));
        click(row(list, 0).findViewById(R.id.ll_root));
        // Picking a star finishes the picker with RESULT_OK and the chosen StarBean serialized
        // under "search_star_bean"; its id 2 identifies the picked star.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(2, ((StarBean) shadowOf(activity).getResultIntent().getSerializableExtra("search_star_bean")).getId());
    }

    @Test
    public void billboardRanksStarsByWeekAndMonth() {
        signIn("10001");
        // The "type" extra selects the weekly board when the screen opens; the monthly board is
        // reached later by tapping tv_month on the same screen.
        BillBoardActivity activity = open(BillBoardActivity.class, new Intent().putExtra("type", BillBoardActivity.WEEK));
        RecyclerView list = rows(activity, R.id.rv_content, 6);
        assertEquals("林川", text(row(list, 0), R.id.tv_nickname));
        assertEquals("闪亮值: 410", text(row(list, 0), R.id.tv_count));
        click(activity.findViewById(R.id.tv_month));
        // The month tap reloads the same list in place, so the test waits for row 0's name to
        // change instead of asserting at once.
        assertTrue(AppDriver.waitFor(() -> "星河".equals(text(row(list, 0), R.id.tv_nickname)), 10000));
        assertEquals("闪亮值: 1500", text(row(list, 0), R.id.tv_count));
        click(row(list, 1));
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(StarUserHomeActivity.class.getName(), home.getComponent().getClassName());
        // The star home gets the star id as a string extra, "2" for the second-ranked star.
        assertEquals("2", home.getStringExtra("starId"));
    }

    @Test
    public void supportSquareAndLiveListArePaged() {
        // No sign-in here: the support square and the live list load signed out.
        SupportSquareActivity square = open(SupportSquareActivity.class, new Intent());
        rows(square, R.id.rv_content, 2);
        pullUp(square);
        // The first page gives 2 rows; after one pull-up the list holds 3, so the next page is
        // appended, not swapped in.
        RecyclerView supports = rows(square, R.id.rv_content, 3);
        assertEquals("夏沫粉丝见面会应援（已结束）", text(row(supports, 2), R.id.tv_title));
        click(row(supports, 0).findViewById(R.id.ll_square_support));
        Intent detail = shadowOf(square).getNextStartedActivity();
        assertEquals(SupportDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("12", detail.getStringExtra("supportId"));

        LiveListActivity lives = open(LiveListActivity.class, new Intent());
        rows(lives, R.id.rv_content, 3);
        pullUp(lives);
        rows(lives, R.id.rv_content, 5);
    }

    /** Pulls the list up at its end, as the user loads the next page. */
    private static void pullUp(Activity activity) {
        // First waits until as many rows as the adapter holds are laid out, so the drag starts at
        // the list's end; dragUp on spring_view then asks for the next page.
        rows(activity, R.id.rv_content, ((RecyclerView) activity.findViewById(R.id.rv_content)).getAdapter().getItemCount());
        dragUp(activity.findViewById(R.id.spring_view));
    }

    @Test
    public void postWithoutAStarShowsNoStarTag() {
        // Dropping relationStar from post 6's server record before the screen opens makes that
        // post come back with no star.
        api.find("infos", "id", 6).remove("relationStar");
        SearchActivity activity = open(SearchActivity.class, new Intent());
        search(activity, "美", 2, "美");
        // This second search reuses the list filled by the first one, so row 0 is re-bound for the
        // new result.
        RecyclerView list = search(activity, "机场", 1, "机场街拍");
        // INVISIBLE rather than GONE: the row keeps the tag's space while showing no star.
        assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.tv_tag).getVisibility());
    }
}
