package com.daltelio.clip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ListView;

import com.daltelio.clip.bean.VideoBean;
import com.daltelio.clip.view.MainActivity;
import com.daltelio.clip.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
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
		assertEquals(StubServer.video("20").getString("title"), ((VideoBean) videos.getAdapter().getItem(0)).getTitle());
		assertEquals("Clip vui 3", ((VideoBean) videos.getAdapter().getItem(2)).getTitle());
	}

	@Test
	public void withoutAConnectionOnlyTheToastShows() {
		ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));

		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

		assertEquals("Not Connect Internet", ShadowToast.getTextOfLatestToast());
		assertNull(activity.findViewById(R.id.drawer_layout));
	}
}
