/*
 * Robolectric tests for ScreenUtil and LogUtil under fixed device qualifiers. GetInfo fills
 * ScreenUtil's static fields, so each test calls it before reading them, and isScreenChange is
 * true only in landscape. The log test checks that each LogUtil method writes at its own level
 * under the LogUtil.LogVersion tag.
 */
package com.zalbezo.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Log;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ToolTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
	public void portraitMetrics() {
		assertFalse(ScreenUtil.isScreenChange(context));
		ScreenUtil.GetInfo(context);
		// xhdpi means density 2, so the 360 by 640 dp screen gives 720 by 1280 px.
		assertEquals(720, ScreenUtil.screenWidth);
		assertEquals(1280, ScreenUtil.screenHeight);
		// The shorter side, which stays 720 px when the landscape test swaps the sides.
		assertEquals(720, ScreenUtil.getScreenMin());
		assertEquals(2f, ScreenUtil.density, 0f);
		// 48 px and 96 px are 24 dp and 48 dp at density 2.
		assertEquals(48, ScreenUtil.statusbarheight);
		assertEquals(96, ScreenUtil.navbarheight);
	}

	@Test
	@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
	public void landscapeMetrics() {
		assertTrue(ScreenUtil.isScreenChange(context));
		ScreenUtil.GetInfo(context);
		assertEquals(720, ScreenUtil.getScreenMin());
	}

	@Test
	public void logsEachLevelUnderItsTag() {
		LogUtil.i("i");
		LogUtil.e("e");
		LogUtil.v("v");
		LogUtil.d("d");
		LogUtil.w("w");
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(LogUtil.LogVersion);
		int[] levels = {Log.INFO, Log.ERROR, Log.VERBOSE, Log.DEBUG, Log.WARN};
		assertEquals(levels.length, logs.size());
		for (int i = 0; i < levels.length; i++) {
			assertEquals(levels[i], logs.get(i).type);
			// Each entry follows the call order above, with the single-letter message naming its
			// level.
			assertEquals("ievdw".substring(i, i + 1), logs.get(i).msg);
		}
	}
}
