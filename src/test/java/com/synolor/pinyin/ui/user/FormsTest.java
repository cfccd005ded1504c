/*
 * Drives the password-reset and user-type forms through their views. For ResetActivity, the
 * send-code and commit buttons follow which fields are filled, two checkboxes each unmask one
 * password field, and a commit shows a toast for the first rule that fails. For UserTypeActivity,
 * taps on the boxes or the image leave exactly one box checked. The tests type through fill(),
 * which fills all four reset fields at once, and tap with real touch events.
 */
package com.synolor.pinyin.ui.user;

import static org.junit.Assert.*;

import android.os.SystemClock;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.*;

import com.synolor.pinyin.R;
import com.synolor.pinyin.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FormsTest {
    /**
     * JUnit creates a new instance for each test, so every test gets a freshly set up
     * ResetActivity.
     */
    private final ResetActivity reset = Robolectric.buildActivity(ResetActivity.class).setup().get();

    private <T extends View> T v(int id) { return reset.findViewById(id); }
    private boolean masked(int id) { return ((EditText) v(id)).getTransformationMethod() instanceof PasswordTransformationMethod; }
    /**
     * Sets phone, code, password and confirmation in that order, so at least four texts must be
     * passed. Every call overwrites all four fields.
     */
    private void fill(String... texts) {
        int[] ids = {R.id.phone_1, R.id.code_1, R.id.psd_1, R.id.psd_21};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) v(ids[i])).setText(texts[i]);
        }
    }

    @Test
    public void reset_buttonsFollowFields_boxesShowPasswords() {
        // Before any input, the send-code button is off. A phone number alone turns it on but
        // leaves the commit button off, which needs all four fields filled.
        assertFalse(v(R.id.code_2).isEnabled());
        fill("138", "", "", "");
        assertTrue(v(R.id.code_2).isEnabled() && !v(R.id.text_login).isEnabled());
        fill("138", "1", "a", "a");
        assertTrue(v(R.id.text_login).isEnabled());
        ((CheckBox) v(R.id.psd_2)).setChecked(true);
        // Each box unmasks only its own field: psd_2 controls psd_1 and psd_22 controls psd_21.
        assertTrue(!masked(R.id.psd_1) && masked(R.id.psd_21));
        ((CheckBox) v(R.id.psd_22)).setChecked(true);
        ((CheckBox) v(R.id.psd_2)).setChecked(false);
        assertTrue(masked(R.id.psd_1) && !masked(R.id.psd_21));
        // A phone number made of one space counts as missing when the send-code button is clicked.
        fill(" ", "", "", "");
        v(R.id.code_2).performClick();
        assertEquals(reset.getString(R.string.please_input_phone), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reset_commitShowsTheFirstFailingRule() {
        // Each case gets one rule further, in the order phone, code, password, match. Fields of
        // one space count as empty, so the fourth case, "a" against "b", is the first to reach the
        // mismatch toast.
        String[][] cases = {{" ", " ", " ", "b"}, {"138", " ", " ", "b"}, {"138", "1", "a", " "}, {"138", "1", "a", "b"}};
        int[] toasts = {R.string.please_input_phone, R.string.please_input_code, R.string.please_input_psd, R.string.psd_mismatch};
        for (int i = 0; i < cases.length; i++) {
            fill(cases[i]);
            v(R.id.text_login).performClick();
            assertEquals(reset.getString(toasts[i]), ShadowToast.getTextOfLatestToast());
        }
        // The two passwords differ only by a trailing space, and the toast count stays at the four
        // from the loop, so this commit adds no toast.
        fill("138", "1", "a", "a ");
        v(R.id.text_login).performClick();
        assertEquals(4, ShadowToast.shownToastCount());
    }

    @Test
    public void userType_anyTapLeavesOneChoice() {
        UserTypeActivity user = Robolectric.buildActivity(UserTypeActivity.class).setup().get();
        CheckBox box1 = user.findViewById(R.id.check_1), box2 = user.findViewById(R.id.check_2);
        // The back arrow is hidden on this screen.
        assertEquals(View.GONE, user.findViewById(R.id.toolbar_back).getVisibility());
        // Real touches are sent rather than setChecked, so the activity's own touch and click
        // handling decides which box ends up checked. Tapping iv_1 selects box 1.
        tap(box1);
        assertTrue(box1.isChecked() && !box2.isChecked());
        tap(box2);
        assertTrue(!box1.isChecked() && box2.isChecked());
        tap(user.findViewById(R.id.iv_1));
        assertTrue(box1.isChecked() && !box2.isChecked());
        tap(box1); // the chosen box tapped again keeps the choice
        assertTrue(box1.isChecked() && !box2.isChecked());
    }

    /** Touches the middle of the view on its window, as a finger does. */
    private static void tap(View view) {
        // Window coordinates of the view's centre. For example, a view at (10, 20) that is 100 by
        // 40 is touched at (60, 40). Dispatching from the root view lets normal hit-testing route
        // the DOWN and UP to whatever view is under that point, and Screens.idle() is then called.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        }
        Screens.idle();
    }
}
