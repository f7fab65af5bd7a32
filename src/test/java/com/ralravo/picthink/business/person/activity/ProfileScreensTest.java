/*
 * Walks user 10003, who starts with no phone number, through the personal info, phone binding,
 * level privilege and settings screens in one test. Each screen therefore sees the changes the
 * earlier ones made. Every screen is opened directly with PersonTestSupport.open rather than from
 * the intent the previous one started.
 */
package com.ralravo.picthink.business.person.activity;

import android.content.Intent;
import android.widget.EditText;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.main.activity.MainActivity;
import com.ralravo.picthink.frame.account.UserManager;
import com.ralravo.picthink.live_im.im.business.timchat.model.ChatUserInfoManager;
import com.ralravo.picthink.stub.ApiServer;
import com.ralravo.picthink.stub.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.ralravo.picthink.business.person.activity.PersonTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Personal info, phone binding (for the user without a number), level privilege and settings.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest {

    @Test
    public void profileIsEditedThePhoneBoundAndTheUserSignedOut() throws Exception {
        ApiServer api = ApiServer.startShared();
        signIn("10003");
        PersonalInfoActivity info = open(PersonalInfoActivity.class, new Intent());
        assertEquals("未绑定", text(info.getWindow().getDecorView(), R.id.tv_phone));
        ((EditText) info.findViewById(R.id.et_nickname)).setText("新名字");
        // The right title button saves the nickname, and the new name must reach both UserManager
        // and the server's users table.
        click(info.findViewById(R.id.tv_base_right));
        assertTrue(AppDriver.waitFor(() -> "新名字".equals(UserManager.getUser().getNickname()), 10000));
        assertEquals("新名字", api.find("users", "userId", "10003").get("nickname").getAsString());
        click(info.findViewById(R.id.tv_phone));
        assertEquals(PhoneNumberBindActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());

        PhoneNumberBindActivity bind = open(PhoneNumberBindActivity.class, new Intent());
        EditText phone = bind.findViewById(R.id.et_phone);
        // Three tries: a seven-digit number fails the format check, 13800000001 is rejected as
        // already bound, and 13800000003 is accepted and closes the screen.
        phone.setText("1380000");
        click(bind.findViewById(R.id.tv_bind));
        assertTrue(AppDriver.waitFor(() -> "手机号格式不正确".equals(ShadowToast.getTextOfLatestToast()), 10000));
        phone.setText("13800000001");
        click(bind.findViewById(R.id.tv_bind));
        assertTrue(AppDriver.waitFor(() -> "该手机号已被绑定".equals(ShadowToast.getTextOfLatestToast()), 10000));
        phone.setText("13800000003");
        click(bind.findViewById(R.id.tv_bind));
        assertTrue(AppDriver.waitFor(bind::isFinishing, 10000));
        assertEquals("13800000003", UserManager.getUser().getPhoneNumber());

        LevelPrivilegeActivity level = open(LevelPrivilegeActivity.class, new Intent());
        // 10003 is at level 1, and its privilege line ends with the not-owned marker.
        assertEquals("当前等级 LV1", text(level.getWindow().getDecorView(), R.id.tv_level));
        assertTrue(text(level.getWindow().getDecorView(), R.id.tv_privilege).endsWith("（未拥有）"));

        SettingActivity setting = open(SettingActivity.class, new Intent());
        // Settings shows the number bound above.
        assertEquals("13800000003", text(setting.getWindow().getDecorView(), R.id.tv_phone));
        click(setting.findViewById(R.id.tv_logout));
        assertFalse(UserManager.isLogin());
        assertTrue(setting.isFinishing());
        // Signing out clears the IM signature and restarts the main screen on a clean task.
        assertNull(ChatUserInfoManager.getInstance().getUserSig());
        Intent restart = shadowOf(setting).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // The flags must equal NEW_TASK and CLEAR_TASK exactly, so any extra flag fails the check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
    }
}
