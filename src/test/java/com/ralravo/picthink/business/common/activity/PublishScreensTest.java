/*
 * Publishes through the editors and follows each result back to the list that started the editor.
 * Picked pictures are answered with small files written here; each one must come back from the
 * server as img/upload<n>.png with the same bytes. publish hands the editor's result intent to the
 * caller's shadow, which is how My publish learns to add the new row. The feed is also fetched
 * through ListPresenter to see that new posts lead it. Edit mode opens existing rows with mode and
 * id extras, or through the My support menu, and saves the change in place.
 */
package com.ralravo.picthink.business.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.Page;
import com.ralravo.picthink.business.biz.bean.RecommendListBean;
import com.ralravo.picthink.business.person.activity.MyPublishActivity;
import com.ralravo.picthink.business.person.activity.MySupportActivity;
import com.ralravo.picthink.business.person.fragment.MyPublishFragment;
import com.ralravo.picthink.frame.base.adapter.BaseListAdapter;
import com.ralravo.picthink.frame.base.app.BaseEventListener;
import com.ralravo.picthink.frame.presenter.ListPresenter;
import com.ralravo.picthink.stub.ApiServer;
import com.ralravo.picthink.stub.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import static com.ralravo.picthink.business.person.activity.PersonTestSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Publishing an article, an image post and a support with pictures from the system picker; they
 * reach My publish / My support through the result and the feed; edit mode; an empty title.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishScreensTest {
    private ApiServer api;

    @Before
    public void setUp() throws Exception {
        // The upload numbers expected below restart at 1 in each test, so each test relies on the
        // server starting afresh.
        api = ApiServer.startShared();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Answers the picker with a picture file made here, then waits for it to show as upload n. */
    private void pick(Activity activity, int count, int n) throws Exception {
        // The picker must be an ACTION_GET_CONTENT request; it is answered with a file URI as a
        // gallery would.
        click(activity.findViewById(R.id.iv_add));
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        File file = File.createTempFile("picked", ".png");
        // Each file ends with n, so every upload has different bytes and the download check below
        // can tell them apart.
        byte[] picture = {(byte) 0x89, 'P', 'N', 'G', 1, 2, (byte) n};
        Files.write(file.toPath(), picture);
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // count is the row count rv_images must reach. n is the server's running upload number, so
        // the adapter must end up holding img/upload<n>.png.
        RecyclerView images = rows(activity, R.id.rv_images, count);
        assertTrue(AppDriver.waitFor(() -> ((BaseListAdapter) images.getAdapter()).getData().contains(api.url("img/upload" + n + ".png")), 10000));
        // Downloads the stored picture to check that the server kept the exact bytes sent.
        try (InputStream served = new URL(api.url("img/upload" + n + ".png")).openStream()) {
            assertArrayEquals(picture, served.readAllBytes());
        }
    }

    /** Sends the screen started by intent and hands its result to the caller. */
    private static void publish(Activity caller, Intent intent, Activity editor, String type) {
        // Presses send, waits for the editor to finish, checks the result's type extra, then
        // delivers the same result intent to caller so it refreshes from it.
        click(editor.findViewById(R.id.tv_base_right));
        assertTrue(AppDriver.waitFor(editor::isFinishing, 10000));
        ShadowActivity shadow = shadowOf(editor);
        assertEquals(type, shadow.getResultIntent().getStringExtra("type"));
        shadowOf(caller).receiveResult(intent, shadow.getResultCode(), shadow.getResultIntent());
    }

    @Test
    public void articleAndImagePostReachMyPublishAndTheFeed() throws Exception {
        signIn("10001");
        MyPublishActivity mine = open(MyPublishActivity.class, new Intent());
        // My publish starts with 3 articles; the new one makes 4 and goes first.
        rows(mine, R.id.rv_content, 3);
        click(mine.findViewById(R.id.tv_base_right));
        click(mine.findViewById(R.id.tv_publish_info));
        Intent intent = shadowOf(mine).getNextStartedActivityForResult().intent;
        PublishInformationActivity article = open(PublishInformationActivity.class, intent);
        click(article.findViewById(R.id.tv_base_right));
        // Sending without a title is refused with a toast.
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        type(article, R.id.et_title, "新歌打卡");
        type(article, R.id.et_content, "今天的新歌太好听了");
        // The article keeps one picture. The second pick replaces the first, which is why the list
        // stays at 1 row and the cover becomes upload2.
        pick(article, 1, 1);
        pick(article, 1, 2);
        publish(mine, intent, article, "info");
        assertEquals("新歌打卡", text(row(rows(mine, R.id.rv_content, 4), 0), R.id.tv_title));
        assertEquals(api.url("img/upload2.png"), api.find("infos", "title", "新歌打卡").get("coverImage").getAsString());

        // Switches to the image tab before publishing, so the started editor is the image-post
        // one.
        click(mine.findViewById(R.id.tv_images));
        click(mine.findViewById(R.id.tv_base_right));
        click(mine.findViewById(R.id.tv_publish_img));
        intent = shadowOf(mine).getNextStartedActivityForResult().intent;
        PublishImagesActivity images = open(PublishImagesActivity.class, intent);
        type(images, R.id.et_title, "后台合影");
        // Image posts keep several pictures, so the second pick grows the list to 2.
        pick(images, 1, 3);
        pick(images, 2, 4);
        publish(mine, intent, images, "img");
        Fragment imagePage = null;
        // Finds the My publish page with type 2, the image-post list; its new post leads its 3
        // rows.
        for (Fragment page : mine.getSupportFragmentManager().getFragments()) {
            if (page instanceof MyPublishFragment && page.getArguments().getInt("type") == 2) {
                imagePage = page;
            }
        }
        assertEquals("后台合影", text(row(rows(imagePage.getView().findViewById(R.id.rv_content), 3), 0), R.id.tv_title));

        RecommendListBean[] feed = new RecommendListBean[1];
        // Fetches feed page 1 directly; the newest article and image post come first, and the
        // image post's content joins its two upload URLs with a comma.
        new ListPresenter(new BaseEventListener() {
            @Override
            public void onPageSuccess(String tag, Object data, Page page) {
                feed[0] = (RecommendListBean) data;
            }
        }).fetchRecommendList("feed", "1", null, null);
        assertTrue(AppDriver.waitFor(() -> feed[0] != null, 10000));
        assertEquals("新歌打卡", feed[0].getImageTextList().get(0).getTitle());
        assertEquals(api.url("img/upload3.png") + "," + api.url("img/upload4.png"), feed[0].getImagesList().get(0).getContent());

        // Edit mode shows the article and saves the change.
        PublishInformationActivity edit = open(PublishInformationActivity.class, new Intent().putExtra("mode", 2).putExtra("id", 1));
        assertTrue(AppDriver.waitFor(() -> "星河新专辑《星河》上线".equals(text(edit.findViewById(android.R.id.content), R.id.et_title)), 10000));
        type(edit, R.id.et_title, "星河新专辑热卖");
        click(edit.findViewById(R.id.tv_base_right));
        assertTrue(AppDriver.waitFor(() -> "星河新专辑热卖".equals(api.find("infos", "id", 1).get("title").getAsString()), 10000));
    }

    @Test
    public void supportIsPublishedThenEditedFromMySupport() throws Exception {
        signIn("10001");
        // As the star home's publish menu starts it.
        PublishSupportActivity support = open(PublishSupportActivity.class, new Intent());
        type(support, R.id.et_title, "新年应援");
        click(support.findViewById(R.id.tv_base_right));
        // Sending without a target amount and a number of days is refused with a toast.
        assertEquals("请填写目标金额和应援天数", ShadowToast.getTextOfLatestToast());
        type(support, R.id.et_money, "800");
        type(support, R.id.et_days, "10");
        pick(support, 1, 1);
        click(support.findViewById(R.id.tv_base_right));
        // This editor is not started for a result here, so it is checked only by finishing and by
        // the stored targetMoney of 800.
        assertTrue(AppDriver.waitFor(support::isFinishing, 10000));
        assertEquals(800, api.find("supports", "title", "新年应援").get("targetMoney").getAsInt());

        MySupportActivity mine = open(MySupportActivity.class, new Intent());
        // My support now lists 4 supports, with the new one first.
        RecyclerView list = rows(mine, R.id.rv_content, 4);
        assertEquals("新年应援", text(row(list, 0), R.id.tv_title));
        click(row(list, 0).findViewById(R.id.iv_more));
        // The row's more menu offers editing, which starts the editor for a result.
        choose("编辑");
        Intent intent = shadowOf(mine).getNextStartedActivityForResult().intent;
        PublishSupportActivity edit = open(PublishSupportActivity.class, intent);
        assertTrue(AppDriver.waitFor(() -> "新年应援".equals(text(edit.findViewById(android.R.id.content), R.id.et_title)), 10000));
        assertEquals("800", text(edit.findViewById(android.R.id.content), R.id.et_money));
        assertEquals("10", text(edit.findViewById(android.R.id.content), R.id.et_days));
        type(edit, R.id.et_title, "新年大屏应援");
        // The edit keeps the list at 4 rows and changes the first row's title in place.
        publish(mine, intent, edit, "sup");
        assertTrue(AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 4 && "新年大屏应援".equals(text(row(list, 0), R.id.tv_title)), 10000));
    }
}
