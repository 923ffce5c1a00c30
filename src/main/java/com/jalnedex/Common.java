/*
 * Holds static settings shared across the game: app and store options, the ad slot IDs read by
 * AdManager and LoginActivity, and server endpoints. Each endpoint pair sits in a two-entry array
 * indexed by RUN_MODE, and the address getters pick from it. AD_FLAG and MODULE_FLAG start unset
 * at -1 and are resolved against their defaults by getAdFlag and getModuleFlag.
 */
package com.jalnedex;

public class Common {

    public static int APP_ID = 130;
    public static int PLAFORM_ID = 10;
    public static int STORE_TYPE = 2; // addr: 0-道具直达 1-平台服 2-中转
    public static int EXIT_TYPE = 1; // 退出方式 1-原本样式 2-云展示
    public static int DEFAULT_AD_FLAG = 1; // 0-不展示 1-展示
    public static int DEFAULT_MODULE_FLAG = 1; // 0-不展示 1-展示
    /**
     * A public field that other code may assign. Left at -1, getAdFlag returns DEFAULT_AD_FLAG
     * (1), so AdManager's banner and interstitial senders post. Set to 0, getAdFlag returns 0 and
     * those senders send nothing.
     */
    public static int AD_FLAG = -1;
    public static int MODULE_FLAG = -1;
    /**
     * Shared holder written by setTextException and read by getTextException.
     */
    public static String textException = "";

    // 平台广告应用ID
    public static final String PLATFORM_AD_ID = "YOUR_AD_APP_ID";
    public static final String SPLASH_AD_DESC = "休闲游戏首选";

    // 拉平台广告所需参数
    public static String BANNER_ID = "YOUR_BANNER_POS_ID";
    /**
     * Not final, so these position IDs can be replaced before AdManager or LoginActivity reads
     * them; PLATFORM_AD_ID cannot.
     */
    public static String INTERSTITIAL_ID = "YOUR_INTERSTITIAL_POS_ID";
    public static String SPLASH_ID = "YOUR_SPLASH_POS_ID";


    // 0-测试服 1-正式服
    public static int RUN_MODE = 1;
    public static int DEBUG_MODE = 0; // 1-调试模式 0-运行模式

    private static final String LOGIN_ADDRESS_RELEASE = "http://game.studio.example/api/get_tp_user_info";
    private static final String LOGIN_ADDRESS_TEST = "http://test.studio.example/api/get_tp_user_info";
    private static final String NOTICE_ADDRESS_RELEASE = "http://game.studio.example/api/get_notice";
    private static final String NOTICE_ADDRESS_TEST = "http://test.studio.example/api/get_notice";
    private static final String EXCEPTION_HANDLE_ADDRESS_RELEASE = "http://game.studio.example/api/event";
    private static final String EXCEPTION_HANDLE_ADDRESS_TEST = "http://test.studio.example/api/event";
    private static final String PAY_CALLBACK_ADDRESS_RELEASE = "http://game.studio.example/api/pay_tp_cb";
    private static final String PAY_CALLBACK_ADDRESS_TEST = "http://test.studio.example/api/pay_tp_cb";

    /**
     * Order matters: index 0 must be the test address and index 1 the release one, to match the
     * 0/1 meaning of RUN_MODE.
     */
    private final static String[] LOGIN_ADDR = {
            LOGIN_ADDRESS_TEST,
            LOGIN_ADDRESS_RELEASE
    };
    private final static String[] NOTICE_ADDR = {
            NOTICE_ADDRESS_TEST,
            NOTICE_ADDRESS_RELEASE
    };
    private final static String[] EXCEPTION_ADDR = {
            EXCEPTION_HANDLE_ADDRESS_TEST,
            EXCEPTION_HANDLE_ADDRESS_RELEASE
    };
    private final static String[] CALLBACK_ADDR = {
            PAY_CALLBACK_ADDRESS_TEST,
            PAY_CALLBACK_ADDRESS_RELEASE
    };
    /**
     * RUN_MODE is used directly as an array index, so only 0 and 1 are valid; any other value
     * makes the address getters throw ArrayIndexOutOfBoundsException. With RUN_MODE 1,
     * getLoginAddr returns LOGIN_ADDR[1], the release entry.
     */
    public static int getCodeMode() {
        return Common.RUN_MODE;
    }
    public static int getDebugMode() {
        return Common.DEBUG_MODE;
    }
    public static String getLoginAddr() {
        return LOGIN_ADDR[getCodeMode()];
    }
    public static String getNoticeAddr() {
        return NOTICE_ADDR[getCodeMode()];
    }
    public static String getExceptionAddr() {
        return EXCEPTION_ADDR[getCodeMode()];
    }
    public static void setTextException(String exception) {
        textException = exception;
    }
    public static String getTextException() {
        return textException;
    }
    public static String getCallBackUrl() {
        return CALLBACK_ADDR[getCodeMode()];
    }

    /**
     * Any set AD_FLAG, 0 included, overrides the default; only -1 (unset) falls back.
     */
    public static int getAdFlag() {
        if (AD_FLAG >= 0) {
            return AD_FLAG;
        }
        return DEFAULT_AD_FLAG;
    }

    /**
     * Same rule as getAdFlag: only an unset MODULE_FLAG falls back to DEFAULT_MODULE_FLAG.
     */
    public static int getModuleFlag() {
        // Example: MODULE_FLAG 0 returns 0, while the initial -1 returns DEFAULT_MODULE_FLAG,
        // which is 1.
        if (MODULE_FLAG >= 0) {
            return MODULE_FLAG;
        }
        return DEFAULT_MODULE_FLAG;
    }
}
