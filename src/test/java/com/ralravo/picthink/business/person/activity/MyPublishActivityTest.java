/*
 * Drives the my-publish screen against the shared ApiServer as a signed-in user. It checks both
 * what the rows show and what the server tables hold after each tap. Each test signs in through
 * PersonTestSupport, opens the screen and waits for a list to reach an exact row count. It then
 * acts on rows through their more-menu dialog, like button or comment button. Rows reorder after a
 * set-on-top, so later steps index rows by their new positions. Started screens are only read from
 * Robolectric's shadow, except where a result is fed back with receiveResult.
 */
package com.ralravo.picthink.business.person.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.ralravo.picthink.R;
import com.ralravo.picthink.business.common.activity.InformationDetailActivity;
import com.ralravo.picthink.business.common.activity.PublishInformationActivity;
import com.ralravo.picthink.business.person.fragment.MyPublishFragment;
import com.ralravo.picthink.frame.base.app.BaseEventListener;
import com.ralravo.picthink.frame.http.BizException;
import com.ralravo.picthink.frame.presenter.ListPresenter;
import com.ralravo.picthink.stub.ApiServer;
import com.ralravo.picthink.stub.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import static com.ralravo.picthink.business.person.activity.PersonTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My publish: the user's articles and image posts, set on top, edit, delete, like, the publish popup;
 * only one's own posts may be set on top or deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class MyPublishActivityTest {
    private ApiServer api;

    @Before
    public void setUp() throws Exception {
        // Runs before each test; the returned server is used to read and change the infos and
        // supports tables directly.
        api = ApiServer.startShared();
    }

    @Test
    public void ownPostsAreListedSetOnTopEditedDeletedAndLiked() {
        signIn("10001");
        MyPublishActivity activity = open(MyPublishActivity.class, new Intent());
        RecyclerView list = rows(activity, R.id.rv_content, 3);
        assertEquals("星河新专辑《星河》上线", text(row(list, 0), R.id.tv_title));
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.iv_bh).getVisibility());

        // Row 2 here is info 4: once it is set on top, info 4 is flagged on the server and its
        // title moves to row 0.
        click(row(list, 2).findViewById(R.id.iv_more));
        choose("置顶");
        assertTrue(AppDriver.waitFor(() -> api.find("infos", "id", 4).get("top").getAsBoolean(), 10000));
        assertTrue(AppDriver.waitFor(() -> "未通过审核的资讯".equals(text(row(list, 0), R.id.tv_title)), 10000));

        // After the reorder row 2 holds info 3, so deleting it drops the list to two rows and
        // removes id 3 from the server.
        click(row(list, 2).findViewById(R.id.iv_more));
        choose("删除");
        rows(list, 2);
        assertTrue(AppDriver.waitFor(() -> api.find("infos", "id", 3) == null, 10000));

        click(row(list, 0).findViewById(R.id.iv_more));
        choose("编辑");
        // The edit choice is not run here; its intent is only inspected, and it must carry mode 2.
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(PublishInformationActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(2, edit.getIntExtra("mode", 0));

        click(row(list, 1).findViewById(R.id.tv_like));
        // The wait polls the row's like text until it reads 13, not the server's row.
        assertTrue(AppDriver.waitFor(() -> "13".equals(text(row(list, 1), R.id.tv_like)), 10000));

        // The image tab lists the image posts.
        click(activity.findViewById(R.id.tv_images));
        // Page type 2 of MyPublishFragment is the image list, which holds two posts.
        RecyclerView imageList = page(activity, MyPublishFragment.class, 2, 2);
        assertEquals("机场街拍", text(row(imageList, 0), R.id.tv_title));

        // A station master may publish: the popup offers the editors.
        assertEquals("发布", text(activity.getWindow().getDecorView(), R.id.tv_base_right));
        // The right title button opens the publish popup, and its article entry starts
        // PublishInformationActivity.
        click(activity.findViewById(R.id.tv_base_right));
        click(activity.findViewById(R.id.tv_publish_info));
        assertEquals(PublishInformationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void publishedPicturesBeforeTheImageTabLoadWhenItShowsAndCommentsOpenAtTheCommentBox() {
        signIn("10001");
        MyPublishActivity activity = open(MyPublishActivity.class, new Intent());
        click(activity.findViewById(R.id.tv_base_right));
        click(activity.findViewById(R.id.tv_publish_img));
        // The image editor's result, with type img, is delivered before the image tab has been
        // shown; the tab must still load its two rows once opened.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("type", "img"));
        click(activity.findViewById(R.id.tv_images));
        page(activity, MyPublishFragment.class, 2, 2);

        // Page type 1 is the article list; its first row's comment button starts the detail
        // screen, which is then built from that intent so the comment box's focus can be checked.
        click(row(page(activity, MyPublishFragment.class, 1, 3), 0).findViewById(R.id.tv_comment));
        InformationDetailActivity detail = open(InformationDetailActivity.class, shadowOf(activity).getNextStartedActivity());
        assertTrue(AppDriver.waitFor(() -> detail.findViewById(R.id.et_comment).hasFocus(), 10000));
    }

    @Test
    public void aReloadAfterTheLastPageLoadsTheNextPageAgain() {
        signIn("10001");
        // Three seeded articles plus copies 100 to 106 (seven) make the ten rows awaited below;
        // each copy is a deep copy of info 1 with only its id changed.
        for (int id = 100; id < 107; id++) { // ten articles: one page
            JsonObject copy = api.find("infos", "id", 1).deepCopy();
            copy.addProperty("id", id);
            api.table("infos").add(copy);
        }
        MyPublishActivity activity = open(MyPublishActivity.class, new Intent());
        RecyclerView list = rows(activity, R.id.rv_content, 10);
        // an eleventh is published: the list starts again
        JsonObject copy = api.find("infos", "id", 1).deepCopy();
        copy.addProperty("id", 107);
        api.table("infos").add(copy);
        // Publishing with the eleventh row already on the server makes the list reload from its
        // start, which again shows ten rows.
        click(activity.findViewById(R.id.tv_base_right));
        click(activity.findViewById(R.id.tv_publish_info));
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("type", "info"));
        rows(list, 10);
        // The list's parent is the pull-to-refresh layout; dragging it up must fetch the next page
        // and bring the count to eleven.
        dragUp((View) list.getParent());
        rows(list, 11);
    }

    @Test
    public void othersPostsAreNeitherSetOnTopNorDeleted() {
        signIn("10002");
        MyPublishActivity activity = open(MyPublishActivity.class, new Intent());
        // Level 2 is under the publish level 5.
        assertEquals("", text(activity.getWindow().getDecorView(), R.id.tv_base_right));
        Map<String, Object> replies = new HashMap<>();
        // The presenter is called directly because the screen offers these actions only on one's
        // own posts; each failure is stored under its tag.
        ListPresenter presenter = new ListPresenter(new BaseEventListener() {
            @Override
            public void onError(String tag, Throwable e) {
                replies.put(tag, e);
            }
        });
        presenter.setInformationTop("top", "1");
        presenter.deleteInformation("delete", "1");
        presenter.deleteSupport("deleteSupport", "12");
        // All three calls must fail; delete and deleteSupport are checked for code 403, and the
        // top call only by info 1 keeping top false.
        assertTrue(AppDriver.waitFor(() -> replies.size() == 3, 10000));
        assertEquals(403, ((BizException) replies.get("delete")).getCode());
        assertEquals(403, ((BizException) replies.get("deleteSupport")).getCode());
        assertNotNull(api.find("infos", "id", 1));
        assertNotNull(api.find("supports", "id", 12));
        assertEquals(false, api.find("infos", "id", 1).get("top").getAsBoolean());
    }

    @Test
    public void articleWithoutAStarShowsNoStarTagInTheRowItMovesTo() {
        // Info 3 loses its star relation before sign-in, so the list loads it without one.
        api.find("infos", "id", 3).remove("relationStar");
        signIn("10001");
        RecyclerView list = rows(open(MyPublishActivity.class, new Intent()), R.id.rv_content, 3);
        assertEquals("星河", text(row(list, 2), R.id.tv_tag));
        click(row(list, 2).findViewById(R.id.iv_more));
        choose("置顶");
        // Once info 4 moves to the top, row 2 is rebound to info 3, and its tag must be cleared
        // rather than keep the earlier text.
        assertTrue(AppDriver.waitFor(() -> "夏沫古装造型曝光".equals(text(row(list, 2), R.id.tv_title)), 10000));
        assertEquals("", text(row(list, 2), R.id.tv_tag));
    }
}
