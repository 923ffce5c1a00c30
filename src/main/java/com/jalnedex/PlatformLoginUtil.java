/*
 * Reads the login reply with a plain HTTP GET to the address Common gives, with the app and
 * platform ids in the query. It then copies the reply's two flags into Common's static fields,
 * where the rest of the app reads them; nothing is returned.
 */
package com.jalnedex;

import android.util.Log;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Platform login against the game's server. Its reply sets Common.AD_FLAG and Common.MODULE_FLAG.
 */
public class PlatformLoginUtil {
	private static final String TAG = "PlatformLoginUtil";

	private static PlatformLoginUtil instance;

	public static PlatformLoginUtil getInstance() {
		if (instance == null) {
			instance = new PlatformLoginUtil();
		}
		return instance;
	}

	/**
	 * Blocks, so call it off the main thread. A failure, no server or a bad reply, is thrown to the
	 * caller.
	 */
	public void login() throws Exception {
		URL url = new URL(Common.getLoginAddr() + "?app_id=" + Common.APP_ID + "&platform_id=" + Common.PLAFORM_ID);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		try (InputStream in = conn.getInputStream()) {
			String reply = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			Log.i(TAG, "login reply: " + reply);
			// A reply that is not a JSON object throws JSONException out of login, and the finally
			// block still disconnects.
			JSONObject json = new JSONObject(reply);
			// A field missing from the reply keeps the current value. With no ad_flag in the
			// reply, an unset AD_FLAG stays -1, which Common.getAdFlag then reads as 1.
			Common.AD_FLAG = json.optInt("ad_flag", Common.AD_FLAG);
			Common.MODULE_FLAG = json.optInt("module_flag", Common.MODULE_FLAG);
		} finally {
			conn.disconnect();
		}
	}
}
