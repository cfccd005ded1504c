/*
 * Shared helpers that let Robolectric tests drive the app against a StandInServer. freshStart
 * wipes saved preferences and the user, then starts a server and stores its url; FreshStart wraps
 * that as a per-test JUnit rule. waitFor and idle advance the main looper, and next picks up the
 * activity a screen started and builds it.
 */
package com.synolor.pinyin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.basis.entity.User;
import com.basis.utils.UserInfoManager;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.synolor.pinyin.app.PinyinApp;
import com.synolor.pinyin.base.FlexResponse;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.StandInServer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Plays Android's part for the tests: a fresh start against the stand-in server, screen after screen. */
public class Screens {

    /** Statics of the app and its libraries outlive a test; each test starts as a fresh install. */
    public static StandInServer freshStart() throws Exception {
        // Clearing comes before storing the server url, or the url would be wiped with the rest.
        SPUtils.getInstance().clear();
        UserInfoManager.clearUser();
        StandInServer server = StandInServer.start(0);
        SPUtils.getInstance().put(PinyinApp.BASE_URL, server.url());
        return server;
    }

    /** A fresh start against its own stand-in server for each test. */
    public static class FreshStart extends ExternalResource {
        public StandInServer server;

        @Override
        protected void before() throws Exception {
            server = freshStart();
        }

        @Override
        protected void after() {
            server.stop();
        }

        /** Calls the server's account API directly, as another device would. */
        public String post(String call, String body, String authorization) throws Exception {
            // server.url() is joined directly to the path, so it ends with a slash. The body is
            // returned for any status, so tests can look for an error code in it.
            return new OkHttpClient().newCall(new Request.Builder().url(server.url() + "api/user/" + call)
                    .header("Authorization", authorization)
                    .post(RequestBody.create(MediaType.parse("application/json"), body)).build()).execute().body().string();
        }

        /** A new guest account on the server. */
        public User guest() throws Exception {
            return new Gson().fromJson(post("guestLogin", "{\"loginApp\":\"x\"}", ""), FlexResponse.class).get(User.class);
        }
    }

    /** Runs the main looper, its clock along with real time, until the condition holds (at most 10 s). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before any idling, so one that already holds returns at once.
        for (int i = 0; !condition.getAsBoolean(); i++) {
            // The real sleep lets work on other threads, such as network calls, progress while the
            // looper clock moves.
            if (i == 1000) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    /** Runs what the main looper has due in the next 100 ms. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Waits for the next screen that the screen from asks for, and starts it. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) throws Exception {
        Intent[] found = new Intent[1];
        waitFor(() -> (found[0] = shadowOf(from).getNextStartedActivity()) != null);
        // Compared by name because the intent carries only the component's class name.
        if (!expected.getName().equals(found[0].getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " but got " + found[0].getComponent());
        }
        return Robolectric.buildActivity(expected, found[0]).setup().get();
    }
}
