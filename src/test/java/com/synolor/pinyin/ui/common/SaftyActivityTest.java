/*
 * Checks SaftyActivity's log-out and account-deletion rows end to end against a fresh server. Each
 * test starts signed in as a newly made guest, opens a row's confirmation dialog, and follows the
 * screens the app starts. It checks the toast, the task-clearing flag, the server's refusal of the
 * old token and the saved flags.
 */
package com.synolor.pinyin.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.RadioButton;

import com.basis.entity.User;
import com.basis.utils.UserInfoManager;
import com.blankj.utilcode.util.SPUtils;
import com.synolor.pinyin.R;
import com.synolor.pinyin.Screens;
import com.synolor.pinyin.entity.enmu.MessageEnum;
import com.synolor.pinyin.ui.home.MainActivity;
import com.synolor.pinyin.ui.user.LoginActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class SaftyActivityTest {
    @Rule
    public final Screens.FreshStart start = new Screens.FreshStart();
    private String token;

    @Before
    public void setUp() throws Exception {
        // Set here because the rule's fresh start cleared SPUtils.
        SPUtils.getInstance().put("IS_ACCESS_PRIVACY", true);
        User user = start.guest();
        token = user.getAccessToken();
        // Saved locally so SaftyActivity opens as this signed-in guest. token keeps the old access
        // token for the server checks later.
        UserInfoManager.save(user);
    }

    private Dialog confirm(SaftyActivity safty, int row) {
        safty.findViewById(row).performClick();
        // The row's click shows a dialog, and the latest dialog is taken to be it.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void logoutRestartsAsGuestOnTheMineTab() throws Exception {
        SaftyActivity safty = Robolectric.buildActivity(SaftyActivity.class).setup().get();
        // Tapping text_left must leave everything as it was: no new screen and the same saved
        // token.
        confirm(safty, R.id.rl_1).findViewById(R.id.text_left).performClick();
        Screens.idle();
        assertNull(shadowOf(safty).getNextStartedActivity());
        assertEquals(token, UserInfoManager.get().getAccessToken());

        Dialog dialog = confirm(safty, R.id.rl_1);
        assertEquals("退出登录", ((android.widget.TextView) dialog.findViewById(R.id.text_title)).getText().toString());
        dialog.findViewById(R.id.text_right).performClick();
        LoginActivity login = Screens.next(safty, LoginActivity.class);
        assertEquals("退出登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue((login.getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The server must now refuse the old token; its reply is searched for the 401 code.
        assertTrue(start.post("refresh", "{}", token).contains("401"));

        // LoginActivity goes on by itself to MainActivity. MainActivity must open on the home_2
        // tab, with the TO_MINE flag false and the guest name shown.
        MainActivity main = Screens.next(login, MainActivity.class);
        assertTrue(((RadioButton) main.findViewById(R.id.home_2)).isChecked());
        assertFalse(SPUtils.getInstance().getBoolean(MessageEnum.TO_MINE.toString()));
        assertEquals("游客", ((android.widget.TextView) main.findViewById(R.id.text_1)).getText().toString());
    }

    @Test
    public void accountDeletionClearsTheUserAndRestartsAtLogin() throws Exception {
        SaftyActivity safty = Robolectric.buildActivity(SaftyActivity.class).setup().get();
        confirm(safty, R.id.rl_2).findViewById(R.id.text_right).performClick();
        LoginActivity login = Screens.next(safty, LoginActivity.class);
        assertEquals("注销账号成功", ShadowToast.getTextOfLatestToast());
        // Deletion also finishes SaftyActivity itself.
        assertTrue(safty.isFinishing());
        assertTrue((login.getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(start.post("refresh", "{}", token).contains("401"));
        // Here the flag is read before MainActivity starts, and it must still be set.
        assertTrue(SPUtils.getInstance().getBoolean(MessageEnum.TO_MINE.toString()));
    }
}
