/*
 * Runs the app under Robolectric as a scripted walk-through, printing what each screen and dialog
 * shows. start resets state and launches SplashActivity, then repeats up to 20 steps. Each step
 * waits for a newly started activity or for the next wanted text, then builds that activity, taps
 * in the showing dialog, or taps in the current screen. The taps deque is the script, and tapIn
 * consumes an entry only when it clicks.
 */
package com.synolor.pinyin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synolor.pinyin.ui.home.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

import backend.StandInServer;

/**
 * The app's launcher (README): plays Android's part and no more. Starts the stand-in server,
 * launches SplashActivity, starts each screen the app asks for, prints every screen and dialog
 * with its texts, and taps the texts given as -Dtap=a,b in order where they show.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    private final Deque<String> taps = new ArrayDeque<>();

    @Test
    public void start() throws Exception {
        String tap = System.getProperty("tap", "");
        // For example, -Dtap=A,B taps A wherever it first shows, then B.
        if (!tap.isEmpty()) taps.addAll(Arrays.asList(tap.split(",")));
        StandInServer server = Screens.freshStart();
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        print("Screen " + screen.getClass().getSimpleName(), screen.getWindow().getDecorView());
        Dialog shown = null;
        for (int step = 0; step < 20; step++) {
            Activity from = screen;
            // A one-slot array is used because the lambda can't assign a local.
            // getNextStartedActivity removes the intent it returns, so the intent must be kept.
            Intent[] next = new Intent[1];
            try {
                // The condition only peeks for the wanted text; the branch below performs the
                // click.
                Screens.waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null
                        || ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                        && !taps.isEmpty() && tapIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), false)
                        || !taps.isEmpty() && tapIn(from.getWindow().getDecorView(), false));
            } catch (AssertionError quiet) {
                // Nothing happened within the wait's limit, so the walk stops instead of failing.
                break;
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A started activity takes priority, and a showing dialog is handled before the screen
            // under it.
            if (next[0] == null && dialog != null && dialog.isShowing()) {
                // Each dialog is printed once, even when several taps land in it.
                if (dialog != shown) print("Dialog", dialog.getWindow().getDecorView());
                shown = dialog;
                tapIn(dialog.getWindow().getDecorView(), true);
            } else if (next[0] == null) {
                tapIn(from.getWindow().getDecorView(), true);
                // Lets the tap's effects run before the screen is printed again.
                Screens.idle();
                print("Screen " + from.getClass().getSimpleName(), from.getWindow().getDecorView());
            } else {
                // The intent names its activity class. Building with that intent delivers its
                // extras.
                Class<? extends Activity> type = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
                screen = Robolectric.buildActivity(type, next[0]).setup().get();
                Screens.idle();
                print("Screen " + type.getSimpleName(), screen.getWindow().getDecorView());
            }
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog left showing when the walk stops is printed too.
        if (dialog != null && dialog != shown && dialog.isShowing()) print("Dialog", dialog.getWindow().getDecorView());
        server.stop();
    }

    /** Finds the next text to tap among the shown views; taps it when asked. */
    private boolean tapIn(View root, boolean click) {
        List<TextView> texts = new ArrayList<>();
        collect(root, texts);
        for (TextView view : texts) {
            if (view.getText().toString().equals(taps.peek())) {
                if (click) {
                    System.out.println("  tap " + taps.poll());
                    // Climbs to the nearest clickable ancestor, because a label inside a clickable
                    // row does not take the click itself.
                    View target = view;
                    while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
                    target.performClick();
                }
                return true;
            }
        }
        return false;
    }

    private static void collect(View view, List<TextView> out) {
        // Hidden views and everything below them are skipped, so only visible texts are printed or
        // tapped.
        if (!view.isShown()) return;
        if (view instanceof TextView && view.toString() != null) out.add((TextView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static void print(String title, View root) {
        System.out.println(title);
        List<TextView> texts = new ArrayList<>();
        collect(root, texts);
        for (TextView text : texts) {
            if (text.getText().length() > 0) System.out.println("  | " + text.getText());
        }
    }
}
