/*
 * Drives UserPresenter calls over HTTP and records what comes back by tag. Data and errors land in
 * one map, and await polls it for up to ten seconds. The tests check sign-in, follow counts, a
 * refused request arriving as a BizException and a photo detail. They also check that the
 * signed-out self lookup stays silent.
 */
package com.ralravo.picthink.frame.presenter;

import com.ralravo.picthink.business.biz.bean.UserBean;
import com.ralravo.picthink.frame.account.UserManager;
import com.ralravo.picthink.frame.base.app.BaseEventListener;
import com.ralravo.picthink.frame.http.BizException;
import com.ralravo.picthink.stub.ApiServer;
import com.ralravo.picthink.stub.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Requests made as the app makes them travel over HTTP to the API stand-in and come back to the
 * view's callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public class UserPresenterTest {
    /**
     * One value per tag, either data or a Throwable; a later reply under the same tag replaces the
     * earlier one, so each call uses its own tag.
     */
    private final Map<String, Object> replies = new HashMap<>();
    private final BaseEventListener view = new BaseEventListener() {
        @Override
        public void onDataLoaded(String tag, Object data) {
            replies.put(tag, data);
        }

        @Override
        public void onError(String tag, Throwable e) {
            replies.put(tag, e);
        }
    };

    @Before
    public void setUp() throws Exception {
        ApiServer.startShared();
    }

    private Object await(String tag) {
        assertTrue("no reply for " + tag, AppDriver.waitFor(() -> replies.containsKey(tag), 10000));
        return replies.get(tag);
    }

    @Test
    public void selfInfoOfSignedInUserComesBackFromTheServer() {
        // With the flag true the fetched user becomes the signed-in one, as isLogin confirms next;
        // fetchSelfInfo below relies on that.
        new UserPresenter(view).fetchUserInfo("signIn", "10001", true);
        assertEquals("小满", ((UserBean) await("signIn")).getNickname());
        assertTrue(UserManager.isLogin());

        new UserPresenter(view).fetchSelfInfo("getUserDetail");
        UserBean user = (UserBean) await("getUserDetail");
        assertEquals(10001, user.getUserId());
        assertEquals("13800000001", user.getPhoneNumber());
    }

    @Test
    public void fanAndFollowCountsAreCountedFromTheFollowLists() {
        new UserPresenter(view).fetchUserInfo("signIn", "10001", true);
        UserBean user = (UserBean) await("signIn");
        assertEquals(2, user.getFans());
        assertEquals(3, user.getFollow());
        new UserPresenter(view).followUser("followStar", "3");
        await("followStar");
        new UserPresenter(view).followUser("followUser", "10003");
        await("followUser");
        new UserPresenter(view).fetchUserInfo("self", "10001", false);
        // Following a star and a user both count toward follow: the 3 at sign-in plus 2 gives 5.
        assertEquals(5, ((UserBean) await("self")).getFollow());
        new UserPresenter(view).fetchUserInfo("followed", "10003", false);
        // The followed user's fan count, read back after 10001 followed them.
        assertEquals(2, ((UserBean) await("followed")).getFans());
    }

    @Test
    public void refusedRequestReachesErrorCallbackAsBizException() {
        new UserPresenter(view).fetchUserInfo("getUser", "99999", true);
        Object reply = await("getUser");
        assertTrue(reply instanceof BizException);
        // The server's refusal keeps its status code and message inside the BizException passed to
        // onError.
        assertEquals(404, ((BizException) reply).getCode());
        assertEquals("用户不存在", ((BizException) reply).getMessage());
        // A refused sign-in leaves no signed-in user behind.
        assertFalse(UserManager.isLogin());
    }

    @Test
    public void photoDetailIsThePhotosOwn() {
        new UserPresenter(view).fetchPhotoDetail("photoDetail", "5", null);
        assertEquals("演唱会现场美图", ((Map<?, ?>) await("photoDetail")).get("title"));
    }

    @Test
    public void selfInfoWhenSignedOutSendsNothing() {
        new UserPresenter(view).fetchSelfInfo("getUserDetail");
        // Gives a request time to return; because onError also records under the tag, an empty map
        // shows neither data nor an error arrived.
        AppDriver.settle(300);
        assertFalse(replies.containsKey("getUserDetail"));
    }
}
