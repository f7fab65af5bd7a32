/*
 * Drives the detail screens through Robolectric against a shared ApiServer, checking both what
 * each screen shows and the rows the server holds after each tap. A test signs in through
 * UserPresenter when it needs a user, opens a screen with an id extra, and then polls conditions
 * through AppDriver.waitFor, because server answers arrive off the main thread. The helpers
 * measure the outer rv_content list at a fixed 1080 by 20000 size so nested lists create every row
 * before they are read. Clicks idle the main looper so posted work runs before the next assertion.
 * Results are read back through api.find and api.rows to check likes, collects, reports, comments
 * and votes.
 */
package com.ralravo.picthink.business.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.gson.JsonObject;
import com.ralravo.picthink.R;
import com.ralravo.picthink.business.main.activity.login.LoginActivity1;
import com.ralravo.picthink.frame.account.UserManager;
import com.ralravo.picthink.frame.base.app.BaseEventListener;
import com.ralravo.picthink.frame.presenter.ListPresenter;
import com.ralravo.picthink.frame.presenter.UserPresenter;
import com.ralravo.picthink.stub.ApiServer;
import com.ralravo.picthink.stub.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.Callable;

import static com.ralravo.picthink.business.person.activity.PersonTestSupport.dragUp;
import static com.ralravo.picthink.business.person.activity.PersonTestSupport.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The detail screens (image post, article, support, vote), their comments and the rankings,
 * against the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // pictures decode as on a device
public class DetailScreensTest {
    /**
     * Started in setUp and changed by the tests. The comment counts asserted below (27 after one
     * reply in one test, 28 after a comment and a reply in another) assume each test sees the same
     * starting rows.
     */
    private ApiServer api;

    @Before
    public void setUp() throws Exception {
        api = ApiServer.startShared();
        // Signs out before every test, so a screen opened without signIn behaves as signed out;
        // signedOutLikeIsKeptForTheDevice and the first half of the comments test depend on this.
        UserManager.saveUser(null);
    }

    /**
     * Fetches the user through the presenter as a real sign-in would, then blocks until
     * UserManager reports that id so later requests carry it. The test fails if this takes more
     * than ten seconds.
     */
    private void signIn(String userId) {
        new UserPresenter(new BaseEventListener()).fetchUserInfo("signIn", userId, true);
        await(() -> userId.equals(UserManager.getUserId()));
    }

    /**
     * Polls condition for up to 10000 ms and fails the test if it never holds. A bare waitFor
     * without this assert would let a timed-out wait pass silently.
     */
    private static void await(Callable<Boolean> condition) {
        assertTrue(AppDriver.waitFor(condition, 10000));
    }

    /**
     * Builds the activity through to resumed with one string extra, then waits until the title bar
     * text is non-empty. The tests treat that as the sign that the detail has arrived, so callers
     * can read fields right away.
     */
    private <T extends Activity> T open(Class<T> type, String key, String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra(key, id);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        await(() -> text(activity, R.id.tv_normal_title).length() > 0);
        return activity;
    }

    /**
     * Looks up from the decor view, so views outside the content area, such as the title bar, are
     * found too.
     */
    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * Returns an empty string rather than null when the view is missing, so waits such as length()
     * > 0 keep polling instead of throwing.
     */
    private static String text(View parent, int id) {
        TextView view = parent.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    /** Lays a list out tall enough for all its rows, nested lists included. */
    @SuppressWarnings("unchecked")
    private static <T extends View> T layout(View view) {
        // RecyclerView only binds the rows that fit its height, so the 20000-pixel height makes it
        // create every row before findViewById looks for them. The cast to T is unchecked: a wrong
        // type fails with ClassCastException at the call site.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 20000);
        return (T) view;
    }

    /** The list inside the screen's list (comments, options, pictures) once it has count rows. */
    private static RecyclerView inner(Activity activity, int id, int count) {
        // The list must match count exactly, so a wait for 12 passes only once the next page has
        // loaded, not before.
        RecyclerView content = activity.findViewById(R.id.rv_content);
        // Lays the outer list out again on every poll, because rows added by a server answer only
        // become child views after a layout pass.
        await(() -> {
            RecyclerView list = layout(content).findViewById(id);
            return list != null && list.getAdapter().getItemCount() == count;
        });
        // Laid out once more so the returned list reflects the state that satisfied the wait.
        return layout(content).findViewById(id);
    }

    /** A view in a row of the screen's list, the list laid out whole. */
    private static View inRow(Activity activity, int id) {
        // findViewById returns the first match, so when several rows hold id this gives the
        // earliest one in view order.
        return layout(activity.findViewById(R.id.rv_content)).findViewById(id);
    }

    private static View row(RecyclerView list, int position) {
        // Throws NullPointerException if no holder is bound at that position, which is why callers
        // lay the list out first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void click(View view) {
        // Asserts that the view has a click listener, then runs everything posted to the main
        // looper so that popups, dialogs and started requests are visible to the next line.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps an entry of the screen's menu (share, collect, report). */
    private static void menu(Activity activity, String entry) {
        click(activity.findViewById(R.id.iv_normal_right_img));
        // The entry is found by its text in the last popup window Robolectric recorded, which is
        // the one the previous click just opened.
        click(find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), entry));
    }

    /** Opens the screen's menu and tells whether it shows entry. */
    private static boolean menuShows(Activity activity, String entry) {
        // Reopens the menu on each call, so when this is polled inside await, each poll sees a
        // popup built from the current collect state.
        click(activity.findViewById(R.id.iv_normal_right_img));
        return find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), entry) != null;
    }

    private static void confirm() {
        // Presses the confirm button of whichever dialog showed last; callers first click the
        // action that raises the dialog.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
    }

    /** Pulls the list up at its end, as the user loads the next page. */
    private static void pullUp(Activity activity) {
        // Lays the list out first so it sits at its end when the spring view is dragged.
        layout(activity.findViewById(R.id.rv_content));
        dragUp(activity.findViewById(R.id.spring_view));
    }

    private static void send(Activity activity, String content) {
        EditText input = activity.findViewById(R.id.et_comment);
        input.setText(content);
        // Sends through the keyboard's send action rather than a button, so the screen's
        // editor-action handling does the checks seen in the tests: sign-in and empty text.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    private JsonObject row(String table, Object id) {
        // Reads a server row by its id column. The comment tests compare the result with null to
        // see that a deletion took place.
        return api.find(table, "id", id);
    }

    private static void toasted(String text) {
        // Waits without failing and then asserts, so a timeout reports both the expected and the
        // actual toast text rather than a bare false.
        AppDriver.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void imagePostShowsLikesCollectsReportsAndSavesPictures() {
        signIn("10001");
        // The pictures on the address this run's stand-in serves.
        row("infos", 5).addProperty("content", api.url("img/pic5_1.png") + "," + api.url("img/pic5_2.png") + "," + api.url("img/pic5_3.png"));
        // The post's title bar shows its title and tv2 shows 13.
        ImagesDetailActivity activity = open(ImagesDetailActivity.class, "id", "5");
        assertEquals("演唱会现场美图", text(activity, R.id.tv_normal_title));
        assertEquals("13", text(activity, R.id.tv2));
        TextView like = activity.findViewById(R.id.tv1);
        // The seeded post starts with 8 likes and is already liked by user 10001, so the tap
        // unlikes it: the count drops to 7 and the server's likedBy list empties.
        assertEquals("8", like.getText().toString());
        assertTrue(like.isSelected());
        click(like);
        await(() -> "7".equals(like.getText().toString()));
        assertFalse(like.isSelected());
        assertEquals(0, row("infos", 5).getAsJsonArray("likedBy").size());

        // After collecting, the server's collectedBy holds one user and the menu offers the cancel
        // entry instead. That entry is polled because the menu only changes once the server
        // answers.
        menu(activity, "收藏");
        await(() -> row("infos", 5).getAsJsonArray("collectedBy").size() == 1);
        await(() -> menuShows(activity, "取消收藏"));

        menu(activity, "举报");
        // Choosing this reason in the report dialog closes the dialog and stores a report whose
        // reasonId is 2.
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "广告骚扰"));
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("2", api.rows("reports").get(0).get("reasonId").getAsString());

        // The three pictures come from the content string set above; tapping the second opens the
        // big view at pager index 1.
        RecyclerView pictures = inner(activity, R.id.rv_images, 3);
        click(row(pictures, 1));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_show_big_pic).getVisibility());
        View pager = activity.findViewById(R.id.vp_welcome_pic);
        assertEquals(1, ((android.support.v4.view.ViewPager) pager).getCurrentItem());
        layout(pager);
        // Waits for the decoded picture in the pager before tapping download.
        await(() -> ((SubsamplingScaleImageView) pager.findViewById(R.id.iv_show_image)).hasImage());
        View download = pager.findViewById(R.id.iv_download);
        click(download);
        confirm();
        toasted("文件下载成功");
        // The first download is saved under the app's external Pictures folder with a digits-only
        // .png name. The second download of the same picture only toasts that the file exists.
        File[] saved = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("\\d+\\.png"));
        click(download);
        confirm();
        toasted("文件已存在");
        // Back closes the big-picture overlay rather than leaving the screen.
        activity.onBackPressed();
        assertEquals(View.GONE, activity.findViewById(R.id.rl_show_big_pic).getVisibility());
    }

    @Test
    public void signedOutLikeIsKeptForTheDevice() {
        // Fixes the device id so that the like made while signed out is tied to it, and the
        // reopened screen shows the post as liked again.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        TextView like = open(ImagesDetailActivity.class, "id", "5").findViewById(R.id.tv1);
        click(like);
        // 8 seeded likes plus this one make 9.
        await(() -> "9".equals(like.getText().toString()) && like.isSelected());
        assertTrue(open(ImagesDetailActivity.class, "id", "5").findViewById(R.id.tv1).isSelected());
    }

    @Test
    public void articleShowsItsBodyInTheWebView() {
        InformationDetailActivity activity = open(InformationDetailActivity.class, "id", "1");
        assertEquals("星河新专辑《星河》上线", text(activity, R.id.tv_normal_title));
        // Waiting for the two comment rows also gives the screen time to load the body into the
        // WebView.
        inner(activity, R.id.rv_comment, 2);
        WebView body = activity.findViewById(R.id.webview);
        assertEquals(View.VISIBLE, body.getVisibility());
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("新专辑今日零点上线"));
        // An article shows its body as HTML, so the picture list stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.rv_images).getVisibility());
    }

    @Test
    public void commentsPageSendReplyLikeAndDeleteOwnOnly() {
        ImagesDetailActivity signedOut = open(ImagesDetailActivity.class, "id", "5");
        // While signed out, sending starts the login screen instead of posting.
        send(signedOut, "你好");
        assertEquals(LoginActivity1.class.getName(), shadowOf(signedOut).getNextStartedActivity().getComponent().getClassName());

        signIn("10001");
        ImagesDetailActivity activity = open(ImagesDetailActivity.class, "id", "5");
        // The first page holds 10 comments; pulling up loads the remaining 2, making 12.
        inner(activity, R.id.rv_comment, 10);
        pullUp(activity);
        RecyclerView comments = inner(activity, R.id.rv_comment, 12);

        // Blank text is refused with a toast.
        send(activity, " ");
        toasted("内容不能为空");
        // The new comment is placed first, and the server's commentCount becomes 14.
        send(activity, "新评论");
        comments = inner(activity, R.id.rv_comment, 13);
        assertEquals("新评论", text(row(comments, 0), R.id.tv_comment));
        assertEquals(14, row("infos", 5).get("commentCount").getAsInt());

        // Row 1 is 阿木's "前排羡慕", with 小满's reply under it.
        click(row(comments, 1));
        EditText input = activity.findViewById(R.id.et_comment);
        assertEquals("回复：阿木", input.getHint().toString());
        // The reply becomes the 28th comment row. Its parentId is 19, the top comment it was made
        // on, and replyUserId is 0 because it answers that comment and not another reply.
        send(activity, "我也是");
        await(() -> api.rows("comments").size() == 28);
        JsonObject reply = api.rows("comments").get(27);
        assertEquals(19, reply.get("parentId").getAsInt());
        assertEquals(0, reply.get("replyUserId").getAsInt());
        // After sending, the hint falls back to the default, so the next send is a plain comment
        // again.
        await(() -> "评论一下......".equals(input.getHint().toString()));

        // Liking a comment stores the user in that comment's likedBy, and its row redraws with a
        // like count of 1.
        click(row(comments, 1).findViewById(R.id.tv_like));
        await(() -> row("comments", 19) != null && row("comments", 19).getAsJsonArray("likedBy").size() == 1);
        await(() -> "1".equals(text(row(inner(activity, R.id.rv_comment, 13), 1), R.id.tv_like)));

        // Someone else's comment is refused; one's own reply under it is deleted after confirming.
        comments = inner(activity, R.id.rv_comment, 13);
        row(comments, 1).performLongClick();
        assertEquals("请选择您自己的评论进行删除", ShadowToast.getTextOfLatestToast());
        // The long-press lands on the second reply shown under row 1, which is the user's own, so
        // it is offered for deletion.
        row(comments, 1).findViewById(R.id.tv_second_sub_comment).performLongClick();
        confirm();
        await(() -> row("comments", 20) == null
                && row(inner(activity, R.id.rv_comment, 13), 1).findViewById(R.id.tv_second_sub_comment).getVisibility() == View.GONE);
        // 小满's own "好想去现场" (id 12) goes with its row.
        row(inner(activity, R.id.rv_comment, 13), 8).performLongClick();
        confirm();
        await(() -> row("comments", 12) == null);
        // Deleting a top-level comment removes its row, leaving 12.
        inner(activity, R.id.rv_comment, 12);
    }

    @Test
    public void replyToAReplyNamesItsAuthorAndAllRepliesOpenTheirList() {
        signIn("10001");
        InformationDetailActivity activity = open(InformationDetailActivity.class, "id", "1");
        RecyclerView comments = inner(activity, R.id.rv_comment, 2);
        View first = row(comments, 1);
        // The first comment's header gives five replies in all.
        assertEquals("查看全部5条回复", text(first, R.id.tv_sub_comment_list));
        // Tapping a reply targets its author. The stored reply keeps parentId 1 of the top comment
        // and names user 10003 in replyUserId, and the row shows it as the user replying to that
        // author.
        click(first.findViewById(R.id.tv_first_sub_comment));
        assertEquals("回复：新来的", ((EditText) activity.findViewById(R.id.et_comment)).getHint().toString());
        send(activity, "+1");
        await(() -> api.rows("comments").size() == 27);
        JsonObject reply = api.rows("comments").get(26);
        assertEquals(1, reply.get("parentId").getAsInt());
        assertEquals(10003, reply.get("replyUserId").getAsInt());
        await(() -> text(row(inner(activity, R.id.rv_comment, 2), 1), R.id.tv_first_sub_comment).equals("小满回复新来的:+1"));

        // The all-replies link starts the list screen with type 1. Built from that intent, the
        // list shows 6 replies with the new one first, in a different format from the detail row.
        click(row(inner(activity, R.id.rv_comment, 2), 1).findViewById(R.id.tv_sub_comment_list));
        Intent all = shadowOf(activity).getNextStartedActivity();
        assertEquals(1, all.getIntExtra("type", 0));
        Activity list = Robolectric.buildActivity(CommentMsgListActivity.class, all).setup().get();
        RecyclerView replies = list.findViewById(R.id.rv_content);
        await(() -> replies.getAdapter().getItemCount() == 6);
        layout(replies);
        assertEquals("小满 回复 新来的：+1", ((TextView) replies.getChildAt(0)).getText().toString());
    }

    @Test
    public void supportShowsProgressRanksFollowsAndSpendsSauce() {
        // User 10002 is signed in here, so the follow, balance and sauce assertions below read
        // that user's row.
        signIn("10002");
        SupportDetailActivity activity = open(SupportDetailActivity.class, "supportId", "12");
        assertEquals("星河生日大屏应援", text(activity, R.id.tv_normal_title));
        inner(activity, R.id.rv_comment, 3);
        RecyclerView content = layout(activity.findViewById(R.id.rv_content));
        // Row 0 holds the countdown, and row 1 the progress rate computed from the seeded amounts.
        assertTrue(text(row(content, 0), R.id.count_down_timer).startsWith("剩余"));
        assertEquals("25.01%", text(row(content, 1), R.id.tv_progress_rate));
        View post = row(content, 2);
        assertEquals("小满", text(post, R.id.tv_nickname));
        // 阿木 follows 小满 already: the tap unfollows.
        assertTrue(post.findViewById(R.id.tv_attention).isSelected());
        click(post.findViewById(R.id.tv_attention));
        await(() -> !inRow(activity, R.id.tv_attention).isSelected());
        // After the unfollow, only 10003 remains in the follow list.
        assertEquals("[10003]", api.find("users", "userId", 10002).getAsJsonArray("followUserIds").toString());
        await(() -> "应援团01".equals(text(row(layout(content), 3), R.id.tv_nickname1)));
        // Row 3 is the ranking row; tapping it opens the gift ranking with the same supportId.
        click(row(content, 3));
        Intent ranks = shadowOf(activity).getNextStartedActivity();
        assertEquals(SupportGiftRankListActivity.class.getName(), ranks.getComponent().getClassName());
        assertEquals("12", ranks.getStringExtra("supportId"));

        // tv1 is the like count here; the tap raises it to 16.
        click(activity.findViewById(R.id.tv1));
        await(() -> "16".equals(text(activity, R.id.tv1)));
        menu(activity, "收藏");
        await(() -> row("supports", 12).getAsJsonArray("collectedBy").size() == 1);

        click(activity.findViewById(R.id.tv_i_want_support));
        // The support dialog is a DialogFragment added under the tag DF, and it shows the user's
        // balance of 50.
        DialogFragment dialog = (DialogFragment) ((AppCompatActivity) activity).getSupportFragmentManager().findFragmentByTag("DF");
        assertEquals("我的银币：50", text(dialog.getView(), R.id.tv_balance));
        RecyclerView sauces = dialog.getView().findViewById(R.id.rv_sauce);
        await(() -> sauces.getAdapter().getItemCount() == 4);
        // Choosing the first of four sauce options and supporting costs 10. The server balance
        // goes from 50 to 40, raisedMoney reaches 1251.5, and the user held by UserManager also
        // shows 40.
        click(row(layout(sauces), 0).findViewById(R.id.iv_image));
        click(dialog.getView().findViewById(R.id.tv_support));
        toasted("支持成功");
        assertEquals(40, api.find("users", "userId", 10002).get("sauce").getAsInt());
        assertEquals(1251.5, row("supports", 12).get("raisedMoney").getAsDouble(), 0.001);
        assertEquals(40, UserManager.getUser().getSauce());
    }

    @Test
    public void supportTappedBeforeTheDetailArrivesWaitsForIt() {
        signIn("10002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SupportDetailActivity.class).putExtra("supportId", "12");
        SupportDetailActivity activity;
        // Holding api's lock across setup and the tap makes the tap happen before the detail has
        // loaded.
        synchronized (api) { // the stand-in answers after the tap
            activity = Robolectric.buildActivity(SupportDetailActivity.class, intent).setup().get();
            click(activity.findViewById(R.id.tv_i_want_support));
        }
        // With no detail yet, the tap opens no dialog and does not crash.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("DF"));
        // Once the lock is released the detail arrives, and a second tap opens the dialog and
        // supports as usual.
        await(() -> text(activity, R.id.tv_normal_title).length() > 0);
        click(activity.findViewById(R.id.tv_i_want_support));
        View dialog = activity.getSupportFragmentManager().findFragmentByTag("DF").getView();
        RecyclerView sauces = dialog.findViewById(R.id.rv_sauce);
        await(() -> sauces.getAdapter().getItemCount() == 4);
        click(row(layout(sauces), 0).findViewById(R.id.iv_image));
        click(dialog.findViewById(R.id.tv_support));
        toasted("支持成功");
    }

    @Test
    public void voteIsSingleOrMultipleAsTheVoteSaysAndShowsCounts() {
        signIn("10003");
        VoteDetailActivity activity = open(VoteDetailActivity.class, "id", "9");
        // Vote 9 is single-choice: checking option 1 and then option 0 leaves only option 0
        // checked.
        RecyclerView options = inner(activity, R.id.rv_options, 2);
        click(row(options, 1).findViewById(R.id.checkbox));
        click(row(layout(options), 0).findViewById(R.id.checkbox));
        layout(options);
        assertTrue(((CheckBox) row(options, 0).findViewById(R.id.checkbox)).isChecked());
        assertFalse(((CheckBox) row(options, 1).findViewById(R.id.checkbox)).isChecked());
        // After voting, the counts show (31 and 18) and the vote button hides.
        click(inRow(activity, R.id.tv_vote));
        await(() -> "31票".equals(text(row(inner(activity, R.id.rv_options, 2), 0), R.id.tv_ticket_count)));
        assertEquals("18票", text(row(options, 1), R.id.tv_ticket_count));
        assertEquals(View.GONE, inRow(activity, R.id.tv_vote).getVisibility());

        menu(activity, "收藏");
        await(() -> row("votes", 9).getAsJsonArray("collectedBy").size() == 1);
        await(() -> menuShows(activity, "取消收藏"));
        menu(activity, "举报");
        // Reporting with this reason adds the only report row.
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "其他"));
        await(() -> api.rows("reports").size() == 1);

        // Vote 11 allows several choices, so both checked options are kept.
        VoteDetailActivity multiple = open(VoteDetailActivity.class, "id", "11");
        RecyclerView choices = inner(multiple, R.id.rv_options, 3);
        click(row(choices, 0).findViewById(R.id.checkbox));
        click(row(layout(choices), 1).findViewById(R.id.checkbox));
        click(inRow(multiple, R.id.tv_vote));
        // Matches on the serialized row, so the check relies on getVotesCount coming just before
        // votedBy in each option. The two options reach 10 and 8 votes, each with 10003 in
        // votedBy.
        await(() -> api.find("votes", "id", 11).toString().contains("\"getVotesCount\":10,\"votedBy\":[10003]"));
        assertTrue(api.find("votes", "id", 11).toString().contains("\"getVotesCount\":8,\"votedBy\":[10003]"));

        // The server holds to a single choice and to one vote per user.
        Object[] refused = new Object[1];
        // The message is captured in a one-slot array so the anonymous listener can write it.
        BaseEventListener refusals = new BaseEventListener() {
            @Override
            public void onError(String tag, Throwable e) {
                refused[0] = e.getMessage();
            }
        };
        // A second vote on 11 by the same user is refused.
        new ListPresenter(refusals).submitVote("submitVote", "11", "3");
        await(() -> "您已经投过票了".equals(refused[0]));
        signIn("10001");
        // Another user sending two option ids to the single-choice vote 9 is refused for the
        // number of choices.
        new ListPresenter(refusals).submitVote("submitVote", "9", "1,2");
        await(() -> "这个投票只能选一项".equals(refused[0]));
    }

    @Test
    public void optionPictureOpensBigAndSaves() {
        // Opens the big-picture screen directly with a picture URL from the server. The first
        // download saves the file and the second reports that it exists.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowBigImageActivity.class).putExtra("imageUrl", api.url("img/vote10_1.png"));
        Activity activity = Robolectric.buildActivity(ShowBigImageActivity.class, intent).setup().get();
        SubsamplingScaleImageView picture = activity.findViewById(R.id.iv_show_image);
        await(picture::hasImage);
        click(activity.findViewById(R.id.iv_download));
        toasted("文件下载成功");
        click(activity.findViewById(R.id.iv_download));
        toasted("文件已存在");
    }

    @Test
    public void giftRankingPagesToTheEnd() {
        // type is passed as an int extra. Pages come in tens, so two pull-ups give 20 and then the
        // last 5, 25 in all.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InfoGiftRankListActivity.class)
                .putExtra("informationId", "1").putExtra("type", 2);
        Activity activity = Robolectric.buildActivity(InfoGiftRankListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_content);
        await(() -> list.getAdapter().getItemCount() == 10);
        pullUp(activity);
        await(() -> list.getAdapter().getItemCount() == 20);
        pullUp(activity);
        await(() -> list.getAdapter().getItemCount() == 25);
        layout(list);
        // The first row is the top giver, with 500.
        assertEquals("星河粉丝01", text(list.getChildAt(0), R.id.tv_nickname));
        assertEquals("500", text(list.getChildAt(0), R.id.tv_count));
    }
}
