/*
 * A Robolectric test class used as an entry point. Its start method runs a whole launch against a
 * local LoginServer and prints which activity came up and which flags are in effect. The launch
 * and joinLogin helpers are shared with LoginActivityTest.
 */
package com.jalnedex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.jalnedex.server.LoginServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * The start, run by the README's start command and left out of its test command. It does the
 * Android system's part under Robolectric: it starts the stand-in login server with the flags given
 * as -Dad_flag and -Dmodule_flag and points the app at it, launches LoginActivity as the launcher
 * would, runs the main looper through the splash and starts the activity that the splash asked for.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        // Robolectric's log output goes to stdout, so the app's Log lines appear among the
        // server's prints and this class's own.
        ShadowLog.stream = System.out;
        // Integer.getInteger reads system properties, so a missing or non-numeric -Dad_flag or
        // -Dmodule_flag gives 1.
        LoginServer server = new LoginServer(Integer.getInteger("ad_flag", 1), Integer.getInteger("module_flag", 1));
        server.pointAppHere();
        try {
            Activity app = launch().get();
            ViewGroup content = app.findViewById(android.R.id.content);
            System.out.println("Start: " + app.getClass().getSimpleName() + " is up with " + content.getChildAt(0)
                    + " over its content; ad flag " + Common.getAdFlag() + ", module flag " + Common.getModuleFlag());
        } finally {
            server.stop();
        }
    }

    /** Launches the splash, lets its login and its ad end, and starts the activity that it asked for. */
    static ActivityController<? extends Activity> launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<LoginActivity> splash = Robolectric.buildActivity(LoginActivity.class, main).setup();
        // Waiting for the login first puts its result into Common before the splash is run to its
        // end.
        joinLogin();
        // Ten seconds of looper time outlasts the stub splash's three-second countdown, so by now
        // the splash has asked for its next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        // The splash is paused before the next activity is set up, following the order of a real
        // hand-off: the old activity pauses before the new one resumes.
        splash.pause();
        // The class comes from the intent's component, so whichever activity the splash named is
        // the one that gets built.
        ActivityController<? extends Activity> app = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
        // Only a splash that is finishing is stopped and destroyed; one that did not call finish
        // stays paused.
        if (splash.get().isFinishing()) {
            splash.stop().destroy();
        }
        return app;
    }

    /** Waits for the login thread that LoginActivity started. */
    static void joinLogin() throws InterruptedException {
        // The login thread is picked out from all live threads as one whose class is declared
        // inside LoginActivity. It is therefore matched only if it is a Thread subclass declared
        // there; a plain Thread running a lambda would not match.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getClass().getEnclosingClass() == LoginActivity.class) {
                // Each wait is capped at ten seconds. A thread still running after that is left
                // going, and the method returns normally.
                thread.join(10000);
            }
        }
    }
}
