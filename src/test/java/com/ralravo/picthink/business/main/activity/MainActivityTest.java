/*
 * Robolectric tests of the app's entry paths: the launcher, deep links, sign-in and the main
 * screen's tabs, overlay, mall page, Mine tab, version prompt, reward, forced offline, location
 * and back press. launch builds IntroduceActivity with an optional link and then the MainActivity
 * it started; signIn drives LoginActivity1, and signInAndOpen goes on through the star picker in
 * first-run mode to the main screen. started reads the application's recorded starts until one of
 * the wanted class and discards the others, so the order of checks matters. setUp resets
 * TIMStandIn and IntroduceActivity.pendingScheme so every test launches with no link left pending.
 */
package com.ralravo.picthink.business.main.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.LatestVersionBean;
import com.ralravo.picthink.business.common.activity.BillBoardActivity;
import com.ralravo.picthink.business.common.activity.IdentificationActivity;
import com.ralravo.picthink.business.common.activity.ImagesDetailActivity;
import com.ralravo.picthink.business.common.activity.InformationDetailActivity;
import com.ralravo.picthink.business.common.activity.IntroduceActivity;
import com.ralravo.picthink.business.common.activity.SearchActivity;
import com.ralravo.picthink.business.common.activity.SupportDetailActivity;
import com.ralravo.picthink.business.common.activity.VoteDetailActivity;
import com.ralravo.picthink.business.im_live.activity.im.MessageListActivity;
import com.ralravo.picthink.business.main.activity.login.LoginActivity1;
import com.ralravo.picthink.business.main.fragment.MineFragment;
import com.ralravo.picthink.business.person.activity.AttentionStarActivity;
import com.ralravo.picthink.business.person.activity.LevelPrivilegeActivity;
import com.ralravo.picthink.business.person.activity.MyAttentionActivity;
import com.ralravo.picthink.business.person.activity.MyCollectionActivity;
import com.ralravo.picthink.business.person.activity.MyFansActivity;
import com.ralravo.picthink.business.person.activity.MyInviteActivity;
import com.ralravo.picthink.business.person.activity.MyPublishActivity;
import com.ralravo.picthink.business.person.activity.MySupportActivity;
import com.ralravo.picthink.business.person.activity.MyWalletActivity;
import com.ralravo.picthink.business.person.activity.PersonalInfoActivity;
import com.ralravo.picthink.business.person.activity.PhoneNumberBindActivity;
import com.ralravo.picthink.business.person.activity.SettingActivity;
import com.ralravo.picthink.frame.account.UserManager;
import com.ralravo.picthink.frame.base.app.JsonUtils;
import com.ralravo.picthink.frame.utils.SignUtils;
import com.ralravo.picthink.live_im.im.business.timchat.model.ChatUserInfoManager;
import com.ralravo.picthink.live_im.im.frame.presenter.presentation.event.PresentationEventBus;
import com.ralravo.picthink.stub.ApiServer;
import com.ralravo.picthink.stub.AppDriver;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen as the launcher opens it, signed out and signed in through the sign-in
 * screen, against the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ApiServer api;
    private Application app;

    @Before
    public void setUp() throws Exception {
        api = ApiServer.startShared();
        app = RuntimeEnvironment.getApplication();
        // Clears IM state and any deep link left pending by an earlier test before this one
        // launches.
        TIMStandIn.reset();
        IntroduceActivity.pendingScheme = null;
    }

    /** The next started activity of that class, skipping others; null when none. */
    private static Intent started(Class<?> type) {
        Intent intent;
        // Each non-matching start is consumed and lost; a later call for that class will not see
        // it.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                return intent;
            }
        }
        return null;
    }

    private static void click(View view) {
        // Asserts that the view handled the click, then runs the main looper so any work it posted
        // is done before the next step.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the app through the launcher, with a deep link or none. */
    private MainActivity launch(String link) {
        Intent intent = new Intent(app, IntroduceActivity.class);
        if (link != null) {
            intent.setData(Uri.parse(link));
        }
        // IntroduceActivity is expected to start MainActivity, passing a deep link on; a launch
        // that starts no main screen fails at the null check.
        Robolectric.buildActivity(IntroduceActivity.class, intent).setup();
        Intent main = started(MainActivity.class);
        assertNotNull(main);
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }

    private Activity signIn(String account, String code) {
        Activity login = Robolectric.buildActivity(LoginActivity1.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(account);
        ((EditText) login.findViewById(R.id.et_code)).setText(code);
        click(login.findViewById(R.id.tv_login));
        return login;
    }

    /** Signs in, then goes on as the app does: the star picker (first-run mode), then the main screen. */
    private MainActivity signInAndOpen(String account) {
        // Code 1234 is accepted for the test accounts; 13800000001 signs in as user 10001.
        signIn(account, "1234");
        assertTrue(AppDriver.waitFor(UserManager::isLogin, 10000));
        Intent picker = started(AttentionStarActivity.class);
        // The picker's "from" extra is 1 in the first-run case; in that mode it goes on to the
        // main screen once it has loaded.
        assertEquals(1, picker.getIntExtra("from", 0));
        Robolectric.buildActivity(AttentionStarActivity.class, picker).setup();
        // A one-element array lets the lambda store the intent it finds for use after the wait.
        Intent[] main = new Intent[1];
        assertTrue(AppDriver.waitFor(() -> (main[0] = started(MainActivity.class)) != null, 10000));
        return Robolectric.buildActivity(MainActivity.class, main[0]).setup().get();
    }

    private static View mine(MainActivity main) {
        // Searches the fragments of the main screen for the Mine tab and returns its view; there
        // is no fallback.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no MineFragment");
    }

    @Test
    public void launcherOpensFiveTabsSignedOutAndRoutesToSignIn() {
        MainActivity main = launch(null);
        // Five children, of which four titles are checked; the centre button selects page 2.
        assertEquals(5, main.mTabs.getChildCount());
        assertTrue(AppDriver.texts(main.mTabs).containsAll(java.util.Arrays.asList("首页", "发现", "商城", "我的")));
        assertEquals(0, main.mViewPager.getCurrentItem());
        // No location permission.
        assertTrue(ShadowToast.showedToast("权限获取失败"));
        // Mine, signed out: the sign-in entry and zero counts; its rows go to sign-in.
        View mine = mine(main);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_login_register).getVisibility());
        // Signed out, the counts read zero and the sign-in entry shows.
        assertEquals("0", ((TextView) mine.findViewById(R.id.tv_fans_count)).getText().toString());
        click(mine.findViewById(R.id.ll_wallet));
        assertNotNull(started(LoginActivity1.class));
        click(main.ivCenterBtn);
        assertNotNull(started(LoginActivity1.class));
        // Signed out, the mall tab starts sign-in and leaves the pager on page 0.
        click(main.mTabs.getTabView(3));
        assertNotNull(started(LoginActivity1.class));
        assertEquals(0, main.mViewPager.getCurrentItem());
    }

    @Test
    public void deepLinkOfEachTypeOpensItsScreenOnce() {
        String[] types = {"info", "img", "support", "vote", "invite", "billboard"};
        Class<?>[] screens = {InformationDetailActivity.class, ImagesDetailActivity.class, SupportDetailActivity.class,
                VoteDetailActivity.class, MyInviteActivity.class, BillBoardActivity.class};
        for (int i = 0; i < types.length; i++) {
            // Each link type with id 3 must start its screen and leave nothing pending in
            // IntroduceActivity.pendingScheme.
            launch("picthink://open?type=" + types[i] + "&id=3");
            Intent screen = started(screens[i]);
            assertNotNull(types[i], screen);
            assertNull(IntroduceActivity.pendingScheme);
        }
        launch(null);
        // A plain launch after the links starts only the main screen, so no link is opened a
        // second time.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void tabsCentreButtonAndStarPicker() {
        MainActivity main = signInAndOpen("13800000001");
        click(main.mTabs.getTabView(1));
        assertEquals(1, main.mViewPager.getCurrentItem());
        assertTrue(main.mTabs.getTabView(1).isSelected());
        click(main.mTabs.getTabView(4));
        assertEquals(4, main.mViewPager.getCurrentItem());
        click(main.ivCenterBtn);
        // The first tap on the centre button selects page 2 and the button itself.
        assertEquals(2, main.mViewPager.getCurrentItem());
        assertTrue(main.ivCenterBtn.isSelected());
        // Second tap: the picker with the two followed stars and the "add" slot.
        click(main.ivCenterBtn);
        View panel = main.findViewById(R.id.rl_wrapper_attention_star);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // Three items: the user's two followed stars plus the add slot.
        assertEquals(3, main.overlayController.starAdapter.getItemCount());
        // Tapping the panel's background closes it.
        click(panel);
        assertEquals(View.GONE, panel.getVisibility());
        click(main.ivCenterBtn);
        // Lets the reopened panel's list lay out so the holder at position 1 exists.
        AppDriver.settle(100);
        android.support.v7.widget.RecyclerView list = main.findViewById(R.id.rv_attention_star);
        click(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.civ_image));
        assertEquals(View.GONE, panel.getVisibility());
        // Picking the star at position 1 closes the panel and makes that star the current star.
        assertEquals(main.overlayController.starAdapter.getData().get(1).getId(), UserManager.getCurrentStar().getId());
        click(main.mTabs.getTabView(0));
        assertEquals(0, main.mViewPager.getCurrentItem());
        // Going to another tab deselects the centre button.
        assertFalse(main.ivCenterBtn.isSelected());
    }

    @Test
    public void mallAsksForItsAddressOnceAndOpensSignedPage() {
        // The nickname holds a space and an ampersand, so the mall URL must encode it to read back
        // whole.
        api.find("users", "userId", 10001).addProperty("nickname", "小满 & 朋友");
        signIn("13800000001", "1234");
        assertTrue(AppDriver.waitFor(UserManager::isLogin, 10000));
        // Built without an intent, after sign-in, to show the main screen directly.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.mTabs.getTabView(3));
        Intent[] shop = new Intent[1];
        // The first mall tap starts the shop once its root URL is known, passed as "rootUrl"; the
        // test waits for it.
        assertTrue(AppDriver.waitFor(() -> (shop[0] = started(ShoppingActivity.class)) != null, 10000));
        assertEquals(api.url("page/mall"), shop[0].getStringExtra("rootUrl"));
        click(main.mTabs.getTabView(3));
        // The second tap starts the shop at once, without waiting for a load.
        assertNotNull(started(ShoppingActivity.class));
        ShoppingActivity page = Robolectric.buildActivity(ShoppingActivity.class, shop[0]).setup().get();
        // The URL that the shop's WebView last loaded, which carries the user's data as query
        // parameters.
        String url = shadowOf(page.webShop).getLastLoadedUrl();
        assertTrue(url, url.startsWith(api.url("page/mall") + "?source=ralravo"));
        // Each value reads back whole, and the sign is that of the values read.
        Uri address = Uri.parse(url);
        Map<String, String> params = new HashMap<>();
        // getQueryParameter decodes each value; the sign must match SignUtils.getSign over exactly
        // these four decoded values.
        for (String key : new String[]{"source", "appphone", "appname", "appavatar"}) {
            params.put(key, address.getQueryParameter(key));
        }
        assertEquals("小满 & 朋友", params.get("appname"));
        assertEquals("http://127.0.0.1:18080/img/user10001.png", params.get("appavatar"));
        assertEquals(SignUtils.getSign(params, false), address.getQueryParameter("sign"));
    }

    @Test
    public void aClosedMainScreenLeavesTheImEventBus() {
        // Counted relative to the start, since other observers may be registered already.
        int observers = PresentationEventBus.getInstance().countObservers();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Creating the main screen adds exactly one observer and destroying it removes that one.
        assertEquals(observers + 1, PresentationEventBus.getInstance().countObservers());
        main.pause().stop().destroy();
        assertEquals(observers, PresentationEventBus.getInstance().countObservers());
    }

    @Test
    public void mineShowsTheUserOpensEachRowAndItsRedDot() {
        signIn("13800000001", "1234");
        assertTrue(AppDriver.waitFor(UserManager::isLogin, 10000));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View mine = mine(main);
        TextView id = mine.findViewById(R.id.tv_user_id);
        // The profile loads after the screen opens; the ID text is the signal that it has arrived.
        assertTrue(AppDriver.waitFor(() -> "ID: 10001".equals(id.getText().toString()), 10000));
        assertEquals("小满", ((TextView) mine.findViewById(R.id.tv_big_nickname)).getText().toString());
        assertEquals("每天都要元气满满", ((TextView) mine.findViewById(R.id.tv_signature)).getText().toString());
        assertEquals("6", ((TextView) mine.findViewById(R.id.tv_level)).getText().toString());
        assertEquals("2", ((TextView) mine.findViewById(R.id.tv_fans_count)).getText().toString());
        assertEquals("3", ((TextView) mine.findViewById(R.id.tv_attention_acount)).getText().toString());
        assertEquals(View.GONE, mine.findViewById(R.id.tv_login_register).getVisibility());
        // rows and screens are parallel arrays: the click on each row must start the screen of the
        // same index.
        int[] rows = {R.id.ll_wallet, R.id.ll_attention, R.id.ll_level_privilege, R.id.ll_invite, R.id.ll_setting,
                R.id.ll_identification, R.id.ll_fans, R.id.ll_my_publish, R.id.ll_my_collection, R.id.ll_my_support,
                R.id.cir_avatar, R.id.iv_normal_right_img, R.id.iv_normal_left_img};
        Class<?>[] screens = {MyWalletActivity.class, MyAttentionActivity.class, LevelPrivilegeActivity.class,
                MyInviteActivity.class, SettingActivity.class, IdentificationActivity.class, MyFansActivity.class,
                MyPublishActivity.class, MyCollectionActivity.class, MySupportActivity.class, PersonalInfoActivity.class,
                MessageListActivity.class, SearchActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(mine.findViewById(rows[i]));
            assertNotNull(screens[i].getSimpleName(), started(screens[i]));
        }
        // An IM message from someone else raises the red dot.
        assertEquals(View.GONE, mine.findViewById(R.id.iv_red_dot).getVisibility());
        // The red dot needs the IM login first, so the test waits for TIMManager to report 10001.
        assertTrue(AppDriver.waitFor(() -> "10001".equals(TIMManager.getInstance().getLoginUser()), 10000));
        // A C2C message from 10002 to the signed-in user raises the Mine tab's red dot
        // asynchronously.
        TIMStandIn.pushMessage("10002", TIMConversationType.C2C, "10001", "你好");
        assertTrue(AppDriver.waitFor(() -> mine.findViewById(R.id.iv_red_dot).getVisibility() == View.VISIBLE, 10000));
    }

    @Test
    public void newerVersionAsksToUpdateAndDownloads() {
        JsonObject version = api.db.getAsJsonObject("latestVersion");
        version.addProperty("versionName", "1.1.0");
        version.addProperty("versionCode", 2);
        // Name 1.1.0, code 2 and isHidden true on the server make the launch show the prompt that
        // cannot be dismissed: not cancelable and with no cancel button.
        version.addProperty("isHidden", true);
        MainActivity main = launch(null);
        assertTrue(AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null, 10000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("版本升级", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("发现新版本1.1.0，升级", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_cancel).getVisibility());
        click(dialog.findViewById(R.id.tv_confirm));
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // Confirming hands one request to the DownloadManager.
        assertEquals(1, shadowOf(downloads).getRequestCount());

        // The version compare: a prompt only for another name and a higher code.
        String[] equalOrOlder = {"{versionName:'1.0.0',versionCode:2}", "{versionName:'0.9.0',versionCode:1}",
                "{versionName:'0.9.0',versionCode:0}"};
        // Each entry fails one rule: the first has a higher code but the app's own name, since
        // code 2 prompted and 1.0.0 did not; the other two have codes 1 and 0, not above the app's
        // code 1. So the latest dialog stays the first one.
        for (String json : equalOrOlder) {
            main.onDataLoaded("latestVersion", JsonUtils.gson.fromJson(json, LatestVersionBean.class));
            assertSame(json, dialog, ShadowDialog.getLatestDialog());
        }
        // Name 1.2.0 with code 3 passes both rules; without isHidden the new prompt is the
        // optional, cancelable one.
        main.onDataLoaded("latestVersion", JsonUtils.gson.fromJson("{versionName:'1.2.0',versionCode:3}", LatestVersionBean.class));
        Dialog optional = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本1.2.0，建议升级", ((TextView) optional.findViewById(R.id.tv_content)).getText().toString());
        assertTrue(shadowOf(optional).isCancelable());
    }

    @Test
    public void signInSavesUserAndSignatureAndSendsUserWithoutPhoneToBinding() {
        Activity login = signIn("10003", "0000");
        // Code 0000 is rejected: a toast, no session, and the sign-in screen stays open.
        assertTrue(AppDriver.waitFor(() -> ShadowToast.showedToast("手机号或验证码错误"), 10000));
        assertFalse(UserManager.isLogin());
        assertFalse(login.isFinishing());

        MainActivity main = signInAndOpen("10003");
        assertEquals("新来的", UserManager.getUser().getNickname());
        // The IM signature from sign-in is saved, and TIMManager is logged in as 10003.
        assertEquals("sig-10003", ChatUserInfoManager.getInstance().getUserSig());
        assertEquals("10003", TIMManager.getInstance().getLoginUser());
        // User 10003 has no phone on record, so the phone binding screen is started.
        assertTrue(AppDriver.waitFor(() -> started(PhoneNumberBindActivity.class) != null, 10000));
        assertEquals("新来的", ((TextView) mine(main).findViewById(R.id.tv_big_nickname)).getText().toString());
    }

    @Test
    public void newUserRewardOnceAndForceOfflineSignsOut() {
        signIn("13800000002", "1234");
        assertTrue(AppDriver.waitFor(UserManager::isLogin, 10000));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View reward = main.findViewById(R.id.ll_wrapper_new_user_reward);
        // Account 13800000002 has a claimable new-user reward of 20 and a getGetSauceCount of 0.
        assertEquals(View.VISIBLE, reward.getVisibility());
        assertEquals("获取20银币", ((TextView) main.findViewById(R.id.tv_sauce_count)).getText().toString());
        assertEquals(0, UserManager.getUser().getGetSauceCount());
        click(main.findViewById(R.id.iv_get_now));
        assertEquals(View.GONE, reward.getVisibility());
        // Lets the claim finish before a second main screen is built, which must leave the count
        // at 0.
        AppDriver.settle(500);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(0, UserManager.getUser().getGetSauceCount());

        // A forced offline shows a dialog; its confirm button signs out, clears the IM signature
        // and starts the sign-in screen.
        TIMStandIn.forceOffline();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("掉线", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("退出", ((TextView) dialog.findViewById(R.id.tv_cancel)).getText().toString());
        click(dialog.findViewById(R.id.tv_confirm));
        assertFalse(UserManager.isLogin());
        assertNull(ChatUserInfoManager.getInstance().getUserSig());
        assertNotNull(started(LoginActivity1.class));
    }

    @Test
    public void grantedLocationIsSaved() {
        // With both location permissions granted and GPS holding a last known location, the launch
        // reads that location and saves it.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(31.23);
        location.setLongitude(121.47);
        location.setTime(1000);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        launch(null);
        assertTrue(AppDriver.waitFor(() -> UserManager.getLocation() != null, 10000));
        // The longitude saved is the GPS fix's 121.47, compared within 1e-9.
        assertEquals(121.47, UserManager.getLocation().lng, 1e-9);
    }

    @Test
    public void backTwiceWithinASecondLeaves() {
        MainActivity main = launch(null);
        // The window: 800 ms after a press exits, 1200 ms toasts again and starts a new window.
        assertFalse(main.isWithinDoubleClickInterval(5000));
        assertTrue(main.isWithinDoubleClickInterval(5800));
        assertFalse(main.isWithinDoubleClickInterval(6200));
        assertTrue(main.isWithinDoubleClickInterval(7100));
        // On the real clock: the first press only toasts and the second, right after, finishes the
        // screen.
        main.onBackPressed();
        assertTrue(ShadowToast.showedToast("双击退出"));
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
