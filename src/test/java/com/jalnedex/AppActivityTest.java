/*
 * Robolectric tests that drive AdManager's static show and close calls against a built AppActivity
 * and check the banner container, the banner inside it and the latest dialog. Each test idles the
 * main looper after its calls and before it asserts, so work posted there has run by then.
 */
package com.jalnedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private ActivityController<AppActivity> app;
    private ViewGroup bannerContainer;
    private ViewGroup banner;

    @Before
    public void startAppActivity() {
        app = Robolectric.buildActivity(AppActivity.class).setup();
        ViewGroup content = app.get().findViewById(android.R.id.content);
        // The views are found by position: the content's first child is the banner container, and
        // that container's first child is the banner. If AdManager builds a different view tree,
        // these casts and indexes stop matching.
        bannerContainer = (ViewGroup) content.getChildAt(0);
        banner = (ViewGroup) bannerContainer.getChildAt(0);
    }

    @After
    public void putBack() {
        // AD_FLAG is static and shared by every test in the JVM. -1 is the unset value, which
        // Common.getAdFlag reads as 1, as CommonTest shows.
        Common.AD_FLAG = -1;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bannerShowsClosesAndShowsAgain() {
        AdManager.showBannerStatic();
        idle();
        assertEquals(View.VISIBLE, bannerContainer.getVisibility());
        assertEquals(1, banner.getChildCount());

        AdManager.closeBannerStatic();
        idle();
        // Closing the banner uses INVISIBLE, not GONE, so the container keeps its space, and a
        // later show makes it visible again.
        assertEquals(View.INVISIBLE, bannerContainer.getVisibility());

        AdManager.showBannerStatic();
        idle();
        assertEquals(View.VISIBLE, bannerContainer.getVisibility());
    }

    @Test
    public void interstitialPutsUpItsWindow() {
        AdManager.showInsertStatic();
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void adFlagOtherThanOneKeepsBannerAndInterstitialDownButNotTheVideo() {
        // 0 stands here for any flag other than 1 or unset. The banner and interstitial stay down,
        // but showVideoStatic still puts up a dialog, so the video does not follow the flag.
        Common.AD_FLAG = 0;
        AdManager.showBannerStatic();
        AdManager.showInsertStatic();
        idle();
        assertEquals(0, banner.getChildCount());
        // The result is null because no dialog has been shown in this test up to this point.
        assertNull(ShadowDialog.getLatestDialog());

        AdManager.showVideoStatic();
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void destroyingAppActivityDestroysBothAds() {
        AdManager.showBannerStatic();
        AdManager.showInsertStatic();
        idle();
        // Runs the activity's lifecycle down to destroy, which reaches AppActivity.onDestroy and
        // AdManager's teardown of both ads.
        app.pause().stop().destroy();
        assertEquals(0, banner.getChildCount());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
