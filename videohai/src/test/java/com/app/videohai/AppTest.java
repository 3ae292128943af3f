package com.app.videohai;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import com.app.videohai.json.DialogAdsJSON;
import com.app.videohai.utils.URL_CONTACT;
import com.app.videohai.view.MainActivity;
import com.welroza.videohai.R;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.StubServer;

/** What the tests share: the stub server up, the app's static state reset, and waiting on the main looper. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@Before
	public void serverUpAndStateReset() throws Exception {
		StubServer.start();
		MainActivity.arr_danhmuc = null;
		DialogAdsJSON.arrAds = null;
		URL_CONTACT.isExit = false;
		URL_CONTACT.isFirst = true;
		URL_CONTACT.EXIT = 0;
	}

	/** Starts the app as the launcher does and waits until its first category's videos show. */
	protected MainActivity start() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		until(() -> videos(activity) != null && videos(activity).getChildCount() > 0);
		return activity;
	}

	protected static ListView videos(MainActivity activity) {
		return activity.findViewById(R.id.el);
	}

	/** Runs the main looper until the condition holds; fails after 15 seconds. */
	protected static void until(BooleanSupplier condition) {
		long deadline = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < deadline);
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
