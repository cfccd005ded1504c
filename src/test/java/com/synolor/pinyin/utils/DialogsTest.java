/*
 * Checks the dialogs built by Dialogs and the helpers in BaseSupportFragment, each shown on a bare
 * Activity. Every dialog is found as the latest ShadowDialog, and its views are read through the
 * static helpers. Listener calls are recorded as strings in calls, and some entries note whether
 * the dialog was still showing. That shows whether a dialog dismisses itself before or after it
 * calls back. Picker wheels are read as children of R.id.date_picker.
 */
package com.synolor.pinyin.utils;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.*;
import android.view.inputmethod.InputMethodManager;
import android.widget.*;

import androidx.fragment.app.FragmentActivity;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.IPresenter;
import com.liys.dialoglib.LDialog;
import com.synolor.pinyin.R;
import com.synolor.pinyin.base.BaseSupportFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> calls = new ArrayList<>();
    /**
     * Each callback adds a distinct string, so the order and kind of calls can be compared as a
     * list. The no-argument onLeft and onRight also note whether the dialog is still showing, and
     * the two-int onRight notes it from the LDialog passed in.
     */
    private final CommonListener listener = new CommonListener() {
        @Override public void onLeft() { calls.add("left " + latest().isShowing()); }
        @Override public void onLeft(LDialog d) { calls.add("left"); }
        @Override public void onRight() { calls.add("right " + latest().isShowing()); }
        @Override public void onRight(LDialog d) { calls.add("right"); }
        @Override public void onRight(String s) { calls.add(s); }
        @Override public void onRight(LDialog d, int w1, int w2) { calls.add(w1 + "," + w2 + " " + d.isShowing()); }
        @Override public void onRight(Date date) { calls.add(String.format("%tF", date)); }
    };

    private static LDialog latest() { return (LDialog) ShadowDialog.getLatestDialog(); }
    private static <T extends View> T view(int id) { return latest().findViewById(id); }
    private static int vis(int id) { return view(id).getVisibility(); }
    private static void click(int id) { view(id).performClick(); }
    private static String text(int id) { return ((TextView) view(id)).getText().toString(); }
    /**
     * Returns the i-th child of the date_picker container as a NumberPicker; the pickers are taken
     * to be its direct children.
     */
    private static NumberPicker wheel(int i) { return (NumberPicker) ((ViewGroup) view(R.id.date_picker)).getChildAt(i); }
    /**
     * setValue does not fire the change listener, so turn calls the listener itself, passing 0 as
     * the old value, to make the dialog update the other wheels.
     */
    private static void turn(NumberPicker w, int value) {
        w.setValue(value);
        shadowOf(w).getOnValueChangeListener().onValueChange(w, 0, value);
    }
    /** The countdown runs on a Timer thread in real time: waits (at most 3 s) for the text. */
    private static void awaitText(int id, String expected) throws InterruptedException {
        // Checks every 10 ms and runs the main looper each time so posted text updates are
        // applied. That is 300 tries, about 3 s, before the final assertion reports the actual
        // text.
        for (int i = 0; i < 300 && !text(id).equals(expected); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals(expected, text(id));
    }

    @Test
    public void answerRight_showsAd_unlocksOnlyAtTheEnd() throws Exception {
        // A right-answer dialog with a two-second countdown; the countdown text reads "2s" and
        // later "1s", and the label "下一题" appears when it ends.
        Dialogs.answerDialog(activity, listener, Dialogs.DialogType.answer_right, "", "", "", "", "", 2, "下一题", false);
        assertEquals(View.VISIBLE, vis(R.id.view3));
        assertEquals(View.GONE, vis(R.id.view4));
        assertEquals("2s", text(R.id.text_4));
        click(R.id.text_3);
        awaitText(R.id.text_4, "1s");
        // A click during the countdown calls onLeft(LDialog), recorded as "left". Only after the
        // label appears does the same view call onRight(LDialog).
        click(R.id.text_4);
        assertEquals(List.of("left"), calls);
        awaitText(R.id.text_4, "下一题");
        click(R.id.text_4);
        assertEquals(List.of("left", "right"), calls);
    }

    @Test
    public void answerWrong_closeAdHidesAd() {
        Dialogs.answerDialog(activity, listener, Dialogs.DialogType.answer_wrong, "", "", "", "题目", "b", 1, "", true);
        assertEquals("题目（b）", text(R.id.text_5) + text(R.id.text_6));
        // With the last flag true, the wrong-answer view view4 is shown, and both the ad view
        // view3 and text_3 are hidden.
        assertEquals(List.of(View.VISIBLE, View.GONE, View.GONE), List.of(vis(R.id.view4), vis(R.id.view3), vis(R.id.text_3)));
    }

    @Test
    public void reward_bonusOrRevived() {
        Dialogs.rewardDialog(activity, 2.0);
        // A multiple of 2.0 gives the bonus text ending in "x 2". With 0.0 the first line reads
        // "已复活" and the second is hidden.
        assertEquals("看视频辛苦啦 获得翻倍奖励 x 2", text(R.id.reward_text_1) + " " + text(R.id.reward_text_2));
        Dialogs.rewardDialog(activity, 0.0);
        assertEquals("已复活", text(R.id.reward_text_1));
        assertEquals(View.GONE, vis(R.id.reward_text_2));
    }

    @Test
    public void twoDialogs_dismissThenCall() {
        Dialogs.twoDialog(activity, listener, "标题", "", "", "");
        assertEquals("标题", text(R.id.text_title));
        assertEquals(View.GONE, vis(R.id.text_left));
        // "right false" in calls shows the dialog was dismissed before onRight() ran. The next
        // dialog's left button is checked the same way.
        click(R.id.text_right);
        // With a null title the text_title view is not in the dialog at all. This variant cannot
        // be cancelled and makes the content's link spans clickable.
        Dialogs.twoDialogOfSpan(activity, listener, null, new SpannableString(""), "", "");
        assertNull(view(R.id.text_title));
        assertFalse(shadowOf(latest()).isCancelable());
        assertTrue(((TextView) view(R.id.text_content)).getMovementMethod() instanceof LinkMovementMethod);
        click(R.id.text_left);
        assertEquals(List.of("right false", "left false"), calls);
    }

    @Test
    public void link_emptyIsNotHandedOn() {
        Dialogs.linkDialog(activity, listener);
        ((EditText) view(R.id.edit_1)).setText("https://a.cn");
        assertEquals(View.VISIBLE, vis(R.id.iv_close));
        assertEquals("添加", text(R.id.text_commit));
        // Clearing the field turns the commit label from "添加" to "取消", and committing with an
        // empty field closes the dialog without calling the listener. A second dialog with text
        // passes that text to onRight(String).
        click(R.id.iv_close);
        assertEquals("取消", text(R.id.edit_1) + text(R.id.text_commit));
        click(R.id.text_commit);
        assertFalse(latest().isShowing());
        assertTrue(calls.isEmpty());
        Dialogs.linkDialog(activity, listener);
        ((EditText) view(R.id.edit_1)).setText("https://b.cn");
        click(R.id.text_commit);
        assertEquals(List.of("https://b.cn"), calls);
    }

    @Test
    public void hour_handsPositionsAndStays() {
        // The first wheel shows the given day labels and the second shows the hours, so index 23
        // shows "23".
        Dialogs.hourDialog(activity, listener, new ArrayList<>(List.of("今天", "明天")));
        assertArrayEquals(new String[]{"今天", "明天"}, wheel(0).getDisplayedValues());
        assertEquals("23", wheel(1).getDisplayedValues()[23]);
        wheel(0).setValue(1);
        wheel(1).setValue(8);
        click(R.id.text_right);
        // The callback gets the two wheel values, 1 and 8, and the dialog is still showing when it
        // runs, so this dialog does not dismiss itself.
        assertEquals(List.of("1,8 true"), calls);
    }

    @Test
    public void area_cityFollowsProvince() {
        Dialogs.areaDialog(activity, listener);
        // The province is found by its displayed name and turned through the listener so the city
        // wheel is filled for it. The second city, "深圳市", is then chosen.
        turn(wheel(0), Arrays.asList(wheel(0).getDisplayedValues()).indexOf("广东省"));
        assertEquals(List.of("广州市", "深圳市", "珠海市"), Arrays.asList(wheel(1).getDisplayedValues()));
        wheel(1).setValue(1);
        click(R.id.text_right);
        assertEquals(List.of("广东省 深圳市"), calls);
    }

    @Test
    public void time_daysFollowMonthAndLeapYear() {
        // With 30 years back and 1 ahead, a current year Y gives a year wheel from Y−30 to Y+1.
        // The wheels start at today's year, month and day.
        Dialogs.timeDialog(activity, listener, null, null, 30, 1);
        NumberPicker years = wheel(0), months = wheel(1), days = wheel(2);
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        assertEquals(List.of(year - 30, year + 1, year, now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH)),
                List.of(years.getMinValue(), years.getMaxValue(), years.getValue(), months.getValue(), days.getValue()));
        assertEquals(activity.getColor(com.basis.R.color.text_b5), years.getTextColor());
        // The trace that follows relies on NumberPicker lowering its value when the maximum drops
        // below it. Day 31 in January becomes 29 when February 2024 is chosen, then 28 when the
        // year turns to 2023. April's maximum of 30 and December's 31 keep it at 28, so "%tF"
        // formats the result as "2023-12-28".
        turn(years, 2024);
        turn(months, 1);
        turn(days, 31);
        turn(months, 2);
        assertEquals(29, days.getMaxValue());
        turn(years, 2023);
        assertEquals(28, days.getMaxValue());
        turn(months, 4);
        assertEquals(30, days.getMaxValue());
        turn(months, 12);
        assertEquals(31, days.getMaxValue());
        click(R.id.text_right);
        assertEquals(List.of("2023-12-28"), calls);
    }

    /**
     * The smallest concrete subclass that lets the base fragment's helpers run. It has no layout
     * and no injection.
     */
    public static class Helper extends BaseSupportFragment<IPresenter> {
        @Override public void setupFragmentComponent(AppComponent c) { }
        @Override public View initView(LayoutInflater i, ViewGroup c, Bundle b) { return null; }
        @Override public void initData(Bundle b) { }
        @Override public void setData(Object data) { }
    }

    @Test
    public void baseFragment_helpers() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Helper fragment = new Helper();
        host.getSupportFragmentManager().beginTransaction().add(fragment, null).commitNow();
        // initDialog fills mDialog, which must show a "加载中..." text and be cancelable both by back
        // and by touching outside.
        fragment.initDialog();
        var dialog = fragment.mDialog;
        dialog.show();
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, "加载中...", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        assertTrue(shadowOf(dialog).isCancelable() && shadowOf(dialog).isCancelableOnTouchOutside());
        EditText edit = new EditText(host);
        var ime = shadowOf(host.getSystemService(InputMethodManager.class));
        BaseSupportFragment.showSoftInput(host, edit);
        assertTrue(ime.isSoftInputVisible());
        BaseSupportFragment.hideSoftInput(host, edit);
        assertFalse(ime.isSoftInputVisible());
        // The drawable must go in slot 2 of the compound drawables, which are ordered left, top,
        // right, bottom, and slot 0 must stay empty.
        BaseSupportFragment.setDrawRight(host, R.mipmap.ic_head_1, edit);
        assertNull(edit.getCompoundDrawables()[0]);
        assertNotNull(edit.getCompoundDrawables()[2]);
    }
}
