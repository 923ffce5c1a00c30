/*
 * Robolectric tests of the splash LoginActivity: its splash ad, its hand-off to AppActivity, and
 * its background login against a local LoginServer. The tests share the static fields in Common,
 * the JVM's proxy properties and a login thread that may still be running. @After therefore waits
 * for that thread first, then restores the rest and finishes the splash.
 */
package com.jalnedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnedex.server.LoginServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private final String splashId = Common.SPLASH_ID;

    @After
    public void putBack() throws InterruptedException {
        // Joining first stops a late login reply from writing the flags after they are reset
        // below.
        Start.joinLogin();
        Common.SPLASH_ID = splashId;
        Common.AD_FLAG = -1;
        Common.MODULE_FLAG = -1;
        // Clearing these properties sends later HTTP calls to their own hosts again, not through a
        // LoginServer that has stopped.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        LoginActivity.finishActivity();
    }

    private static void assertOpenedAppActivity(LoginActivity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashShowsItsAdThenOpensAppActivity() {
        LoginActivity splash = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(Common.SPLASH_AD_DESC, ((TextView) splash.findViewById(R.id.text_desc)).getText().toString());
        assertEquals(View.INVISIBLE, splash.findViewById(R.id.splashBg).getVisibility());
        assertEquals(1, ((ViewGroup) splash.findViewById(R.id.splash_container)).getChildCount());
        // While the ad is up, the back key is consumed and opens nothing.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Five seconds of looper time covers the stub SplashAD's countdown. That countdown ticks
        // at 3000, 2000 and 1000 ms and dismisses the ad three seconds after it appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertOpenedAppActivity(splash);
    }

    @Test
    public void splashWithNoAdGoesOnToAppActivity() {
        // An empty SPLASH_ID makes the stub SplashAD report onNoAD, and the splash moves on to
        // AppActivity without any looper time being advanced.
        Common.SPLASH_ID = "";
        LoginActivity splash = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertOpenedAppActivity(splash);
    }

    @Test
    public void loginTakesTheFlagsFromTheServer() throws Exception {
        // The flags 0 and 2 both differ from the fallback 1, so the asserts show that the server's
        // reply was applied and not a default.
        LoginServer server = new LoginServer(0, 2);
        server.pointAppHere();
        try {
            Robolectric.buildActivity(LoginActivity.class).setup();
            // The login runs on its own thread. Joining it makes that thread's writes to Common
            // visible here.
            Start.joinLogin();
        } finally {
            server.stop();
        }
        assertEquals(0, Common.getAdFlag());
        assertEquals(2, Common.getModuleFlag());
    }

    @Test
    public void failedLoginIsOnlyLoggedAndTheSplashGoesOn() throws Exception {
        LoginServer server = new LoginServer(2, 0);
        server.pointAppHere();
        // The server is stopped before the launch, so the proxy points at a closed port and the
        // login connection fails. The flags passed to the constructor are never served.
        server.stop();

        assertTrue(Start.launch().get() instanceof AppActivity);
        // The failure shows up only as an ERROR log under LoginActivity's tag. The splash still
        // reaches AppActivity, and AD_FLAG keeps its unset -1.
        assertTrue(ShadowLog.getLogsForTag("LoginActivity").stream().anyMatch(log -> log.type == Log.ERROR));
        assertEquals(-1, Common.AD_FLAG);
    }
}
