/*
 * Checks MyAttentionActivity's three role pages and MyFansActivity for signed-in users, using
 * PersonTestSupport's statically imported helpers to open screens and read rows. The attention
 * test reads one row per page, checks the level badge and checks that avatar taps start the
 * matching home. The fans test reads two rows in order.
 */
package com.ralravo.picthink.business.person.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.person.fragment.MyAttentionFragment;
import com.ralravo.picthink.stub.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.ralravo.picthink.business.person.activity.PersonTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * My attention (stars, station masters and users apart by role; rows open their homes) and my fans.
 */
@RunWith(RobolectricTestRunner.class)
public class MyAttentionActivityTest {

    @Before
    public void setUp() throws Exception {
        ApiServer.startShared();
    }

    @Test
    public void followedAreSplitByRoleAndOpenTheirHomes() {
        // User 10002 follows no star, one station master and one ordinary user.
        signIn("10002");
        MyAttentionActivity activity = open(MyAttentionActivity.class, new Intent());
        // No followed star: the empty line.
        assertNotNull(find(page(activity, MyAttentionFragment.class, 0, 1), "暂无内容"));
        View master = row(page(activity, MyAttentionFragment.class, 1, 1), 0);
        assertEquals("小满", text(master, R.id.tv_nickname));
        // The level badge shows on the station master row and is GONE on the ordinary user row.
        assertEquals(View.VISIBLE, master.findViewById(R.id.cir_level).getVisibility());
        View user = row(page(activity, MyAttentionFragment.class, 2, 1), 0);
        assertEquals("新来的", text(user, R.id.tv_nickname));
        assertEquals(View.GONE, user.findViewById(R.id.cir_level).getVisibility());

        click(master.findViewById(R.id.cir_avatar));
        Intent home = shadowOf(activity).getNextStartedActivity();
        // The station master's home is started with userId 10001.
        assertEquals(StationMasterHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("10001", home.getStringExtra("userId"));
        click(user.findViewById(R.id.cir_avatar));
        assertEquals(NormalUserHomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fansAreTheUsersFollowingMe() {
        // User 10001 has two fans, listed in this order, and the first shows a fan count of 1.
        signIn("10001");
        MyFansActivity activity = open(MyFansActivity.class, new Intent());
        RecyclerView fans = rows(activity, R.id.rv_content, 2);
        assertEquals("阿木", text(row(fans, 0), R.id.tv_nickname));
        assertEquals("新来的", text(row(fans, 1), R.id.tv_nickname));
        assertEquals("粉丝:1", text(row(fans, 0), R.id.tv_fanscount));
    }
}
