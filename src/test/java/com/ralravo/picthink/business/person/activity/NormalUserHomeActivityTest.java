/*
 * Tests a user's home and a station master's home while signed in as 10002, against an ApiServer
 * seeded by ImSeed. Each home is opened with a userId extra. The follow button toggles 10002's
 * followUserIds on the server. The private-letter button makes the two users friends in TIMStandIn
 * before starting the chat screen.
 */
package com.ralravo.picthink.business.person.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.im_live.activity.im.IMChatActivity;
import com.ralravo.picthink.business.person.fragment.StarRecommendFragment;
import com.ralravo.picthink.business.person.fragment.UserHomeFragment;
import com.ralravo.picthink.live_im.im.frame.tls.helper.TlsSessionHelper;
import com.ralravo.picthink.stub.ApiServer;
import com.ralravo.picthink.stub.AppDriver;
import com.ralravo.picthink.stub.ImSeed;
import com.tencent.TIMStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.ralravo.picthink.business.person.activity.PersonTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A user's and a station master's home: header, follow, private letter, the followed stars.
 */
@RunWith(RobolectricTestRunner.class)
public class NormalUserHomeActivityTest {
    private ApiServer api;

    @Before
    public void setUp() throws Exception {
        api = ImSeed.seed(ApiServer.startShared());
        signIn("10002");
    }

    @Test
    public void userHomeFollowsAndOpensThePrivateChat() {
        // Logs 10002 into the IM session so the private-letter step below runs with one.
        TlsSessionHelper.login("10002", "sig-10002");
        NormalUserHomeActivity activity = open(NormalUserHomeActivity.class, new Intent().putExtra("userId", "10003"));
        AppDriver.waitFor(() -> "新来的".equals(text(activity.getWindow().getDecorView(), R.id.tv_big_nickname)), 10000);
        assertEquals("ID:10003", text(activity.getWindow().getDecorView(), R.id.tv_id_card));
        // 10002 already follows 10003, so the button reads as followed and a tap unfollows.
        assertEquals("已关注", text(activity.getWindow().getDecorView(), R.id.tv_attention));
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof UserHomeFragment) {
                rows(fragment.getView().findViewById(R.id.rv_content), 1);
            }
        }

        click(activity.findViewById(R.id.tv_attention));
        assertTrue(AppDriver.waitFor(() -> "关注".equals(text(activity.getWindow().getDecorView(), R.id.tv_attention)), 10000));
        // After unfollowing, only 10001 is left in 10002's follow list.
        assertEquals("[10001]", api.find("users", "userId", "10002").get("followUserIds").toString());

        click(activity.findViewById(R.id.tv_personal_letter));
        assertTrue(TIMStandIn.isFriend("10002", "10003"));
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(IMChatActivity.class.getName(), chat.getComponent().getClassName());
    }

    @Test
    public void followBeforeTheHomeHasLoaded() {
        NormalUserHomeActivity activity;
        // Opening the home and tapping follow both happen while the test holds api's monitor, so
        // the follow tap comes before the block ends; the waits below then need both answers.
        synchronized (api) { // a slow server: the home page has not come yet
            activity = open(NormalUserHomeActivity.class, new Intent().putExtra("userId", "10003"));
            click(activity.findViewById(R.id.tv_attention));
        }
        assertTrue(AppDriver.waitFor(() -> "[10001]".equals(api.find("users", "userId", "10002").get("followUserIds").toString()), 10000));
        // The two answers may come in either order, so only the home's arrival is checked.
        assertTrue(AppDriver.waitFor(() -> "新来的".equals(text(activity.getWindow().getDecorView(), R.id.tv_big_nickname)), 10000));
    }

    @Test
    public void stationMasterHomeShowsTheStationMaster() {
        StationMasterHomeActivity activity = open(StationMasterHomeActivity.class, new Intent().putExtra("userId", "10001"));
        assertTrue(AppDriver.waitFor(() -> "小满".equals(text(activity.getWindow().getDecorView(), R.id.tv_big_nickname)), 10000));
        // The station master's header shows two fans from the seeded data.
        assertEquals("粉丝:2", text(activity.getWindow().getDecorView(), R.id.tv_fans_count));
        // Its first list, of articles, holds the station master's own.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof StarRecommendFragment) {
                // Only the first StarRecommendFragment found is checked; it must reach two rows,
                // one of them the station master's own article.
                assertTrue(AppDriver.texts(rows(fragment.getView().findViewById(R.id.rv_content), 2)).contains("夏沫古装造型曝光"));
                break;
            }
        }
    }
}
