/*
 * Adds user 10001 to the collectedBy lists of info 5 and support 12 in the server rows, then signs
 * in and opens MyCollectionActivity. It reads the first row of each of the three
 * MyCollectionFragment tabs and likes the first article from the list.
 */
package com.ralravo.picthink.business.person.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonPrimitive;
import com.ralravo.picthink.R;
import com.ralravo.picthink.business.person.fragment.MyCollectionFragment;
import com.ralravo.picthink.stub.ApiServer;
import com.ralravo.picthink.stub.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.ralravo.picthink.business.person.activity.PersonTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * My collection: the collected articles, supports and image posts, one tab each; like from the list.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCollectionActivityTest {

    @Test
    public void collectedPostsAreListedByKindAndLiked() throws Exception {
        // Started inside the test because the rows must be edited before sign-in and opening.
        ApiServer api = ApiServer.startShared();
        api.find("infos", "id", 5).getAsJsonArray("collectedBy").add(new JsonPrimitive(10001));
        api.find("supports", "id", 12).getAsJsonArray("collectedBy").add(new JsonPrimitive(10001));
        signIn("10001");
        MyCollectionActivity activity = open(MyCollectionActivity.class, new Intent());
        RecyclerView articles = page(activity, MyCollectionFragment.class, 0, 1);
        // The first article row is info 2, the one whose likedBy is checked after the like.
        assertEquals("林川《远山》杀青花絮", text(row(articles, 0), R.id.tv_title));
        assertEquals("星河生日大屏应援", text(row(page(activity, MyCollectionFragment.class, 1, 1), 0), R.id.tv_title));
        assertEquals("演唱会现场美图", text(row(page(activity, MyCollectionFragment.class, 2, 1), 0), R.id.tv_title));

        click(row(articles, 0).findViewById(R.id.tv_like));
        // The like count on the row becomes 6 after the reply, and the server then lists 10001 as
        // the only liker.
        assertTrue(AppDriver.waitFor(() -> "6".equals(text(row(articles, 0), R.id.tv_like)), 10000));
        assertEquals("[10001]", api.find("infos", "id", 2).get("likedBy").toString());
    }
}
