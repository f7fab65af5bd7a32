/*
 * Robolectric tests of the IM screens: the message list, one-to-one and group chats, group members
 * and managers, join requests and system messages. setUp seeds IM data through ImSeed on a freshly
 * started ApiServer, signs in as 10001 through LoginActivity1, waits until TIMManager reports that
 * user, drains the starts the sign-in made and builds a blank host activity. The open helper pops
 * the next start recorded on the application and builds that activity from its intent, so each tap
 * must be followed by open in the same order. The row helper lays a list out at a fixed size so
 * view holders exist, and assertions check both the screens and the TIMStandIn and TIMManager
 * state.
 */
package com.ralravo.picthink.business.im_live.activity.im;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.im_live.activity.im.group.AddGroupManagerListActivity;
import com.ralravo.picthink.business.im_live.activity.im.group.GroupMemberListActivity;
import com.ralravo.picthink.business.im_live.activity.im.group.GroupNotificationActivity;
import com.ralravo.picthink.business.im_live.activity.im.setting.SettingGroupManagerActivity;
import com.ralravo.picthink.business.im_live.activity.im.setting.SystemMessageDetailActivity;
import com.ralravo.picthink.business.main.activity.login.LoginActivity1;
import com.ralravo.picthink.business.person.activity.StarUserHomeActivity;
import com.ralravo.picthink.frame.account.UserManager;
import com.ralravo.picthink.live_im.im.business.timchat.utils.ChatUtils;
import com.ralravo.picthink.live_im.im.frame.presenter.presentation.event.PresentationEventBus;
import com.ralravo.picthink.stub.ApiServer;
import com.ralravo.picthink.stub.AppDriver;
import com.ralravo.picthink.stub.ImSeed;
import com.tencent.TIMConversationType;
import com.tencent.TIMGroupMemberRoleType;
import com.tencent.TIMGroupPendencyGetType;
import com.tencent.TIMManager;
import com.tencent.TIMStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The IM screens, signed in as station master 10001 (owner of the seeded fan group), against the IM
 * stand-in (ImSeed) and the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ImScreensTest {
    /**
     * The application whose shadow records every activity start the tests read back.
     */
    private Application app;
    /**
     * A plain resumed activity used as the context for the static start helpers, so their starts
     * can be read from the application's queue by open.
     */
    private Activity host;

    @Before
    public void setUp() throws Exception {
        // Seeds on the server just started, so each test begins from the seeded groups, members,
        // conversations and notices before anything signs in.
        ImSeed.seed(ApiServer.startShared());
        // Screens of an earlier test stay resumed; they must not take this test's messages.
        PresentationEventBus.getInstance().deleteObservers();
        app = RuntimeEnvironment.getApplication();
        // Signs in through the real screen with account 10001 and code 1234, as a user would.
        Activity login = Robolectric.buildActivity(LoginActivity1.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("10001");
        ((EditText) login.findViewById(R.id.et_code)).setText("1234");
        login.findViewById(R.id.tv_login).performClick();
        // The IM login finishes after the tap, so tests wait until TIMManager reports 10001 as the
        // logged-in user.
        assertTrue(AppDriver.waitFor(() -> "10001".equals(TIMManager.getInstance().getLoginUser()), 10000));
        // The empty loop drains every start the sign-in recorded, so open in a test sees only
        // starts that its own taps make.
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static <T extends Activity> T open(Class<T> type) {
        // Fails on null if nothing was started; otherwise asserts the class and builds the
        // activity with that intent so its extras reach it.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The row at position, laid out. */
    private static View row(Activity activity, int position) {
        // Runs tasks posted to the main looper first, so adapter updates made by callbacks apply
        // before layout.
        shadowOf(Looper.getMainLooper()).idle();
        // The list id is chosen by screen type: rv_message on the message list, rv_chat in a chat,
        // rv_list on any other screen.
        RecyclerView list = activity.findViewById(activity instanceof MessageListActivity ? R.id.rv_message
                : activity instanceof IMChatActivity ? R.id.rv_chat : R.id.rv_list);
        // A RecyclerView binds view holders only during layout; the fixed 1080x1920 size binds the
        // rows inside that height, and a position beyond it gives a null holder and a null-pointer
        // failure.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int count(Activity activity, int listId) {
        // Reads the adapter's count without laying out, so it reflects the data even before rows
        // are bound.
        return ((RecyclerView) activity.findViewById(listId)).getAdapter().getItemCount();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static boolean clickText(View view, String text) {
        // Depth-first search for a TextView whose text equals the given text exactly; the first
        // match is clicked and performClick's result returned, so a match with no click listener
        // yields false.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view.performClick();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (clickText(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void messageListShowsUnreadAndOpeningAChatReadsIt() {
        // The controller is kept so the list can be paused and resumed later to show read state.
        ActivityController<MessageListActivity> controller = Robolectric.buildActivity(MessageListActivity.class).setup();
        MessageListActivity list = controller.get();
        // Five rows: the conversations, newest first, then the system messages; the load is
        // asynchronous, so the test waits for the count.
        assertTrue(AppDriver.waitFor(() -> count(list, R.id.rv_message) == 5, 10000));
        // Conversations, the latest first, then the system messages.
        assertEquals(Arrays.asList("星河粉丝一群", "欢迎大家加入粉丝群！"), AppDriver.texts(row(list, 0)).subList(0, 2));
        // The group conversation at row 0 carries one unread message.
        assertEquals("1", text(row(list, 0), R.id.tv_unread));
        assertEquals("阿木", text(row(list, 1), R.id.tv_name));
        assertEquals("周末的应援活动你去吗？", text(row(list, 1), R.id.last_message));
        // The unread flag is raised while any conversation has unread messages.
        assertTrue(UserManager.hasUnreadMessage());

        row(list, 1).performClick();
        IMChatActivity chat = open(IMChatActivity.class);
        assertEquals("阿木", text(chat.getWindow().getDecorView(), R.id.tv_base_title));
        // The pause and resume cycle makes the list reload, so the read C2C conversation no longer
        // shows its badge.
        controller.pause().resume();
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.tv_unread).getVisibility());
        // Still true because the group conversation at row 0 has not been opened yet; opening it
        // next clears the flag.
        assertTrue(UserManager.hasUnreadMessage());
        row(list, 0).performClick();
        open(IMChatActivity.class);
        controller.pause().resume();
        assertFalse(UserManager.hasUnreadMessage());
    }

    @Test
    public void chatSendsToAUserOrAGroupAndShowsArrivingMessages() {
        // Starts a C2C chat with 10002 from the host; the chat opens with that conversation's two
        // seeded messages.
        IMChatActivity.start(host, "10002", TIMConversationType.C2C);
        IMChatActivity chat = open(IMChatActivity.class);
        assertEquals(2, count(chat, R.id.rv_chat));
        assertEquals("在吗？", text(row(chat, 0), R.id.tv_content));
        ((EditText) chat.findViewById(R.id.et_message)).setText("好呀，一起去");
        chat.findViewById(R.id.tv_send).performClick();
        // The sent message is appended at position 2 at once, the input is cleared, and the
        // conversation's last message in TIMManager is the same text.
        assertEquals("好呀，一起去", text(row(chat, 2), R.id.tv_content));
        assertEquals("", text(chat.getWindow().getDecorView(), R.id.et_message));
        assertEquals("好呀，一起去", TIMManager.getInstance().getConversation(TIMConversationType.C2C, "10002").getLastMsg().getElement(0).getText());

        // A reply shows at once and stays read while the chat is open.
        assertTrue(ChatUtils.getInstance().isChatting());
        // pushMessage takes the sender, the conversation type and the peer, here 10001 for a C2C
        // message and the group id for a group message.
        TIMStandIn.pushMessage("10002", TIMConversationType.C2C, "10001", "那就说定了");
        assertEquals("那就说定了", text(row(chat, 3), R.id.tv_content));
        assertEquals("阿木", text(row(chat, 3), R.id.tv_sender));
        // The reply arrived while the chat was open, so the conversation's unread count stays 0.
        assertEquals(0, TIMManager.getInstance().getConversation(TIMConversationType.C2C, "10002").getUnreadMessageNum());

        IMChatActivity.start(host, ImSeed.group, TIMConversationType.Group);
        // Built through a controller so the group chat can be paused later in this test.
        ActivityController<IMChatActivity> groupChat = Robolectric.buildActivity(IMChatActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        IMChatActivity group = groupChat.get();
        assertEquals("星河粉丝一群", text(group.getWindow().getDecorView(), R.id.tv_base_title));
        ((EditText) group.findViewById(R.id.et_message)).setText("大家好");
        group.findViewById(R.id.tv_send).performClick();
        // The send adds a second row to the group chat, and TIMManager's group conversation ends
        // with the sent text.
        assertEquals(2, count(group, R.id.rv_chat));
        assertEquals("大家好", TIMManager.getInstance().getConversation(TIMConversationType.Group, ImSeed.group).getLastMsg().getElement(0).getText());
        // The title bar's right icon opens the member list for this group, passing its id as
        // "groupId".
        group.findViewById(R.id.iv_base_right).performClick();
        assertEquals(ImSeed.group, open(GroupMemberListActivity.class).getIntent().getStringExtra("groupId"));

        // A member's chat on top: the group chat under it takes none of the group's messages.
        groupChat.pause();
        IMChatActivity.start(host, "10002", TIMConversationType.C2C);
        IMChatActivity member = open(IMChatActivity.class);
        TIMStandIn.pushMessage("10002", TIMConversationType.Group, ImSeed.group, "群里的新消息");
        // The C2C chat holds its 4 messages (2 seeded, the sent one and the reply); the group
        // message is not added to it.
        assertEquals(4, count(member, R.id.rv_chat));
        // The paused group chat did not read the group message, so the group's unread count is 1.
        assertEquals(1, TIMManager.getInstance().getConversation(TIMConversationType.Group, ImSeed.group).getUnreadMessageNum());
    }

    @Test
    public void aFanOfTheStarTalksInTheGroupsOfItsHome() {
        // Opens the home of star "2" from the host; its group list loads asynchronously, hence the
        // wait for two groups.
        StarUserHomeActivity.start(host, "2");
        RecyclerView groups = open(StarUserHomeActivity.class).findViewById(R.id.rv_star_group);
        assertTrue(AppDriver.waitFor(() -> groups.getAdapter().getItemCount() == 2, 10000));
        // Lays the group list out at 400 px high so both group rows are bound before the second is
        // tapped.
        groups.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        groups.layout(0, 0, 1080, 400);
        groups.findViewHolderForAdapterPosition(1).itemView.performClick();
        IMChatActivity chat = open(IMChatActivity.class);
        ((EditText) chat.findViewById(R.id.et_message)).setText("林川加油");
        chat.findViewById(R.id.tv_send).performClick();
        // The text lands in the conversation whose id belongs to the second group of that star's
        // home.
        assertEquals("林川加油", TIMManager.getInstance().getConversation(TIMConversationType.Group, "@TGS#star2_b").getLastMsg().getElement(0).getText());
    }

    @Test
    public void memberListShowsRolesAndTheOwnerRemovesAMember() {
        GroupMemberListActivity.start(host, ImSeed.group);
        GroupMemberListActivity members = open(GroupMemberListActivity.class);
        // Rows run by role: the owner first, then the admin, each with a role tag, then a plain
        // member whose tag is INVISIBLE.
        assertEquals(Arrays.asList("小满", "群主"), AppDriver.texts(row(members, 0)));
        assertEquals(Arrays.asList("星河", "管理"), AppDriver.texts(row(members, 1)));
        assertEquals(View.INVISIBLE, row(members, 2).findViewById(R.id.tv_level).getVisibility());
        assertEquals("阿木", text(row(members, 2), R.id.tv_nickname));

        // The owner can't remove himself: his row stays.
        row(members, 0).findViewById(R.id.cir_avatar).performClick();
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "踢出群组"));
        // The owner's own row survives the remove entry: still 3 members.
        assertEquals(3, count(members, R.id.rv_list));

        row(members, 2).findViewById(R.id.cir_avatar).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(clickText(sheet.getWindow().getDecorView(), "踢出群组"));
        // Removing 10002 drops the list to 2 and deletes the member from TIMStandIn's group.
        assertEquals(2, count(members, R.id.rv_list));
        assertNull(TIMStandIn.getMember(ImSeed.group, "10002"));
    }

    @Test
    public void ownerAddsAManagerFromTheMembersAndRemovesOne() {
        GroupMemberListActivity.start(host, ImSeed.group);
        // Kept as a controller so the member list can be resumed after the manager changes.
        ActivityController<GroupMemberListActivity> memberController = Robolectric.buildActivity(GroupMemberListActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        memberController.get().findViewById(R.id.tv_base_right).performClick();
        SettingGroupManagerActivity setting = open(SettingGroupManagerActivity.class);
        assertEquals("星河", text(row(setting, 0), R.id.tv_nickname));
        // One admin plus a second row; tapping that row starts the candidate picker for a result.
        assertEquals(2, count(setting, R.id.rv_list));

        row(setting, 1).performClick();
        ShadowActivity.IntentForResult request = shadowOf(setting).getNextStartedActivityForResult();
        // The picker is started with request code 114, which is what the settings screen expects
        // back.
        assertEquals(114, request.requestCode);
        AddGroupManagerListActivity add = Robolectric.buildActivity(AddGroupManagerListActivity.class, request.intent).setup().get();
        // Only 10002 is offered: the owner and the existing admin are not listed as candidates.
        assertEquals(1, count(add, R.id.rv_list));
        assertEquals("阿木", text(row(add, 0), R.id.tv_nickname));
        row(add, 0).performClick();
        assertTrue(add.isFinishing());
        // The test hands the result back by hand with RESULT_OK and no data; the settings screen
        // then reloads to 3 rows.
        shadowOf(setting).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertEquals(3, count(setting, R.id.rv_list));
        assertEquals(TIMGroupMemberRoleType.Admin, TIMStandIn.getMember(ImSeed.group, "10002").getRole());

        // A long press on the first admin opens a confirm dialog; confirming removes that admin,
        // leaving 10002 first.
        row(setting, 0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals(2, count(setting, R.id.rv_list));
        assertEquals("阿木", text(row(setting, 0), R.id.tv_nickname));

        // Back on the member list the new roles show.
        memberController.pause().resume();
        // After resume the member list shows the changes: the former admin at row 1 has no tag and
        // 10002 at row 2 shows the admin tag.
        GroupMemberListActivity members = memberController.get();
        assertEquals(View.INVISIBLE, row(members, 1).findViewById(R.id.tv_level).getVisibility());
        assertEquals(Arrays.asList("阿木", "管理"), AppDriver.texts(row(members, 2)));
    }

    @Test
    public void joinRequestsAreAcceptedOrRefused() {
        TIMStandIn.addUser("10009", "路人", "");
        // Adds an extra user and an invitation for the seeded group, so the notices list has this
        // pendency besides the seeded one.
        TIMStandIn.addPendency(ImSeed.group, "10009", "想加入", TIMGroupPendencyGetType.INVITED_BY_OTHER);
        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        // The group notification entry sits on the message list and opens the notices screen.
        list.findViewById(R.id.ll_group_notification).performClick();
        GroupNotificationActivity notices = open(GroupNotificationActivity.class);
        assertEquals(Arrays.asList("路人", "被邀请加入星河粉丝一群", "想加入", "拒绝"), AppDriver.texts(row(notices, 0)));
        assertEquals(Arrays.asList("新来的", "请加入群 星河粉丝一群", "我是星河的老粉，求通过~", "拒绝"), AppDriver.texts(row(notices, 1)));

        row(notices, 1).findViewById(R.id.iv_agree).performClick();
        // Accepting marks iv_agree selected, hides the refuse action and adds 10003 to the group
        // as a normal member.
        assertTrue(row(notices, 1).findViewById(R.id.iv_agree).isSelected());
        assertEquals(View.GONE, row(notices, 1).findViewById(R.id.tv_refuse).getVisibility());
        assertEquals(TIMGroupMemberRoleType.Normal, TIMStandIn.getMember(ImSeed.group, "10003").getRole());

        row(notices, 0).findViewById(R.id.tv_refuse).performClick();
        // Refusing also leaves iv_agree selected, marking the notice as handled, while 10009 is
        // not added to the group.
        assertTrue(row(notices, 0).findViewById(R.id.iv_agree).isSelected());
        assertNull(TIMStandIn.getMember(ImSeed.group, "10009"));
    }

    @Test
    public void systemMessagesListedNewestFirstAndOpened() {
        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        assertTrue(AppDriver.waitFor(() -> count(list, R.id.rv_message) == 5, 10000));
        // System messages follow the conversations, newest first, in rows 2 to 4.
        assertEquals("系统消息", text(row(list, 2), R.id.tv_name));
        assertEquals("社区公约更新", text(row(list, 2), R.id.last_message));
        assertEquals("欢迎来到Stellar", text(row(list, 4), R.id.last_message));
        row(list, 3).performClick();
        SystemMessageDetailActivity detail = open(SystemMessageDetailActivity.class);
        // Row 3 opens the detail screen with the message id 2 as an int extra; the content loads
        // later, hence the wait.
        assertEquals(2, detail.getIntent().getIntExtra("id", 0));
        assertTrue(AppDriver.waitFor(() -> text(detail.getWindow().getDecorView(), R.id.tv_content).startsWith("本周打榜活动已开启"), 10000));
        assertEquals("打榜活动开启", text(detail.getWindow().getDecorView(), R.id.tv_title));
    }
}
