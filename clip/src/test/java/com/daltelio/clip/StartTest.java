/*
 * Checks what the first launch shows in three cases. With the server up, it shows the categories
 * and the first category's videos; with no connection, only a toast and no drawer layout appear.
 * With the server down, the screen stays empty and, once destroyed, causes no extra requests.
 */
package com.daltelio.clip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ListView;

import com.daltelio.clip.bean.VideoBean;
import com.daltelio.clip.view.MainActivity;
import com.daltelio.clip.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import stubs.StubServer;

public class StartTest extends AppTest {

	@Test
	public void startShowsTheCategoriesAndRow4sVideosFromTheServer() throws Exception {
		MainActivity activity = start();

		ListView drawer = activity.findViewById(R.id.list_slidermenu);
		assertEquals(11, drawer.getAdapter().getCount());
		assertEquals("Clip vui", activity.getActionBar().getTitle());
		ListView videos = videos(activity);
		assertEquals(3, videos.getAdapter().getCount());
		// The first row's title is read from the stub server's data for video "20", so it follows
		// that fixture.
		assertEquals(StubServer.video("20").getString("title"), ((VideoBean) videos.getAdapter().getItem(0)).getTitle());
		assertEquals("Clip vui 3", ((VideoBean) videos.getAdapter().getItem(2)).getTitle());
	}

	@Test
	public void withoutAConnectionOnlyTheToastShows() {
		ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		// Marking the mobile network as disconnected is enough for the app to report no internet.
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));

		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

		assertEquals("Not Connect Internet", ShadowToast.getTextOfLatestToast());
		// No drawer layout exists, yet the share menu still works without a connection.
		assertNull(activity.findViewById(R.id.drawer_layout));
		shadowOf(activity).clickMenuItem(R.id.icon_share);
		assertEquals(Intent.ACTION_SEND, shadowOf(activity).getNextStartedActivity().getAction());
	}

	@Test
	public void withTheServerDownTheScreenStaysAndItsTimerEndsWithIt() throws Exception {
		StubServer.stop();
		ActivityController<MainActivity> down = Robolectric.buildActivity(MainActivity.class).setup();
		// The failure shows as a "test2" log with that message, so the test waits on the log.
		until(() -> ShadowLog.getLogsForTag("test2").stream().anyMatch(log -> log.msg.equals("not_connect_to_server")));
		settle();
		assertEquals(0, ((ListView) down.get().findViewById(R.id.list_slidermenu)).getCount());
		down.pause().stop().destroy();

		StubServer.start();
		start();
		// until serves as a delay that keeps the main looper running for 1.5 seconds, so any timer
		// left behind by the destroyed screen gets time to fire.
		long deadline = System.currentTimeMillis() + 1500;
		until(() -> System.currentTimeMillis() > deadline);
		// Exactly one page-1 request for category 5 comes from the new screen; a request from the
		// destroyed screen would make the count two.
		assertEquals(1, requests("get_list_video_by_danhmuc.php {id=5, page=1}"));
	}
}
