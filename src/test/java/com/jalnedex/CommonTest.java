/*
 * Plain JUnit checks of Common's address getters and flag getters. Each test writes Common's
 * static fields, so @After sets RUN_MODE back to 1 and both flags back to -1.
 */
package com.jalnedex;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

public class CommonTest {

    @After
    public void putBack() {
        Common.RUN_MODE = 1;
        Common.AD_FLAG = -1;
        Common.MODULE_FLAG = -1;
    }

    @Test
    public void addressesFollowRunMode() {
        String[] hosts = {"http://test.studio.example/api/", "http://game.studio.example/api/"};
        // Mode 0 selects the test host and mode 1 the game host; each getter adds its own path to
        // that host.
        for (int mode = 0; mode < 2; mode++) {
            Common.RUN_MODE = mode;
            assertEquals(hosts[mode] + "get_tp_user_info", Common.getLoginAddr());
            assertEquals(hosts[mode] + "get_notice", Common.getNoticeAddr());
            assertEquals(hosts[mode] + "event", Common.getExceptionAddr());
            assertEquals(hosts[mode] + "pay_tp_cb", Common.getCallBackUrl());
        }
    }

    @Test
    public void flagsTakeAnySetValueAndFallBackOnlyWhenUnset() {
        // Each pair is a stored flag and the getter's expected result. -1 means unset and reads as
        // 1, while 0 and 2 read back unchanged.
        int[][] flagAndExpected = {{-1, 1}, {0, 0}, {2, 2}};
        for (int[] c : flagAndExpected) {
            Common.AD_FLAG = c[0];
            Common.MODULE_FLAG = c[0];
            assertEquals(c[1], Common.getAdFlag());
            assertEquals(c[1], Common.getModuleFlag());
        }
    }
}
