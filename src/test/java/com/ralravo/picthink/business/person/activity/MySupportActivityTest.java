/*
 * Checks the my-support screen for two users against the shared ApiServer, using the
 * PersonTestSupport helpers. User 10001 acts on its own supports through the row menu, while 10002
 * sees no menu on others' supports. Page type 2 of MySupportFragment is the joined list.
 */
package com.ralravo.picthink.business.person.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.common.activity.PublishSupportActivity;
import com.ralravo.picthink.business.person.fragment.MySupportFragment;
import com.ralravo.picthink.stub.ApiServer;
import com.ralravo.picthink.stub.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.ralravo.picthink.business.person.activity.PersonTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My support: the supports the user created and joined, with the row menu on one's own.
 */
@RunWith(RobolectricTestRunner.class)
public class MySupportActivityTest {
    private ApiServer api;

    @Before
    public void setUp() throws Exception {
        api = ApiServer.startShared();
    }

    @Test
    public void createdSupportsAreSetOnTopEditedAndDeletedAndJoinedOnesListed() {
        signIn("10001");
        MySupportActivity activity = open(MySupportActivity.class, new Intent());
        RecyclerView list = rows(activity, R.id.rv_content, 3);
        assertEquals("星河生日大屏应援", text(row(list, 0), R.id.tv_title));
        assertEquals("25.01%", text(row(list, 0), R.id.tv_progress_rate));
        // The rate text keeps two decimals while the progress bar holds a whole number: 25.01%
        // shows as 25.
        assertEquals(25, ((ProgressBar) row(list, 0).findViewById(R.id.progressBar)).getProgress());

        click(row(list, 2).findViewById(R.id.iv_more));
        choose("置顶");
        // Row 2 is support 14; once set on top it appears at row 0, so the edit that follows
        // targets 14.
        assertTrue(AppDriver.waitFor(() -> api.find("supports", "id", 14).get("top").getAsBoolean(), 10000));
        assertTrue(AppDriver.waitFor(() -> "夏沫粉丝见面会应援（已结束）".equals(text(row(list, 0), R.id.tv_title)), 10000));

        click(row(list, 0).findViewById(R.id.iv_more));
        choose("编辑");
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(PublishSupportActivity.class.getName(), edit.getComponent().getClassName());
        // The support id travels as a string extra.
        assertEquals("14", edit.getStringExtra("id"));

        click(row(list, 1).findViewById(R.id.iv_more));
        choose("删除");
        // Deleting row 1 removes support 12 and leaves two rows.
        rows(list, 2);
        assertTrue(AppDriver.waitFor(() -> api.find("supports", "id", 12) == null, 10000));

        // Joined: support 13, the user's own, so its menu shows.
        click(activity.findViewById(R.id.tv_attend));
        RecyclerView joinedList = page(activity, MySupportFragment.class, 2, 1);
        assertEquals("林川新剧探班应援", text(row(joinedList, 0), R.id.tv_title));
        assertEquals(View.VISIBLE, row(joinedList, 0).findViewById(R.id.iv_more).getVisibility());
    }

    @Test
    public void othersSupportsHaveNoMenu() {
        signIn("10002");
        MySupportActivity activity = open(MySupportActivity.class, new Intent());
        click(activity.findViewById(R.id.tv_attend));
        RecyclerView list = page(activity, MySupportFragment.class, 2, 2);
        // The first joined row for 10002 must hide its menu with GONE, not INVISIBLE.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.iv_more).getVisibility());
    }
}
