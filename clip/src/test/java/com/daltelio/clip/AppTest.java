package com.daltelio.clip;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.daltelio.clip.json.DialogAdsJSON;
import com.daltelio.clip.view.MainActivity;
import com.daltelio.clip.R;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONException;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.StubServer;

/** What the tests share: the stub server up, the app's static state reset, and waiting on the main looper. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@Before
	public void serverUpAndStateReset() throws Exception {
		StubServer.start();
		MainActivity.arr_danhmuc = null;
		DialogAdsJSON.arrAds = null;
	}

	/** Starts the app as the launcher does and waits until its first category's videos show and the ask for their next page is answered. */
	protected MainActivity start() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		until(() -> videos(activity) != null && videos(activity).getChildCount() > 0 && videos(activity).getFooterViewsCount() == 0);
		return activity;
	}

	protected static ListView videos(MainActivity activity) {
		return activity.findViewById(R.id.el);
	}

	/** Taps the drawer row and waits until the category it opens is titled. */
	protected static void pick(MainActivity activity, int row, String title) {
		ListView drawer = activity.findViewById(R.id.list_slidermenu);
		shadowOf(drawer).performItemClick(row);
		until(() -> title.equals(activity.getActionBar().getTitle()) || ShadowToast.getTextOfLatestToast() != null);
	}

	protected static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** The server's count of the video's field. */
	protected static int count(String videoId, String field) {
		try {
			return StubServer.video(videoId).getInt(field);
		} catch (JSONException e) {
			throw new AssertionError(e);
		}
	}

	protected static long requests(String script) {
		return StubServer.requests.stream().filter(r -> r.startsWith(script)).count();
	}

	/** Lets the main looper's delayed work run. */
	protected static void settle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	/** Runs the drawer's slide to its end: here nothing draws, and drawing is what moves it. */
	protected static void slide(DrawerLayout drawer) {
		for (int frame = 0; frame < 60; frame++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			drawer.computeScroll();
		}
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
