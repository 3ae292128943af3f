/*
 * Tests MainActivity's drawer and menu against the stub server using AppTest's helpers. Each test
 * first waits in start for the category the first-start timer opens, titled Hài kịch in these
 * assertions. It then picks rows or presses home or share, and checks the video list, checked row,
 * title, tracker logs and started intents.
 */
package com.app.videohai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.widget.ListView;

import com.app.videohai.bean.VideoBean;
import com.app.videohai.fragment.HotVideos;
import com.app.videohai.view.MainActivity;
import com.welroza.videohai.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import stubs.StubServer;

public class DrawerTest extends AppTest {

	@Test
	public void pickingACategoryLoadsItsFirstPageChecksTitlesTracksAndClosesTheDrawer() {
		MainActivity activity = start();
		DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
		ListView rows = activity.findViewById(R.id.list_slidermenu);
		drawer.openDrawer(rows);
		slide(drawer);
		assertTrue(drawer.isDrawerOpen(rows));
		// Clearing the log lets the count below see only this pick's tracker event.
		ShadowLog.clear();

		pick(activity, 4, "Clip vui");
		// pick returns once the title changes, which can come before the list shows the new
		// category, so wait for its first video and for the next-page answer.
		until(() -> "Clip vui 1".equals(((VideoBean) videos(activity).getAdapter().getItem(0)).getTitle()) && videos(activity).getFooterViewsCount() == 0);
		// The callback closes the drawer, and only slide moves it, so this must run before
		// isDrawerOpen is read.
		slide(drawer);

		assertEquals(3, videos(activity).getAdapter().getCount());
		assertEquals(4, rows.getCheckedItemPosition());
		assertEquals(1, ShadowLog.getLogsForTag("Tracker").stream().filter(log -> log.msg.contains("category=Clip vui")).count());
		assertFalse(drawer.isDrawerOpen(rows));
	}

	@Test
	public void topHaiListsAllVideosMostViewedFirstAndMoreAppsOpensItsLink() {
		MainActivity activity = start();

		// Row 0 is titled TOP HÀI, so LoadContent takes the hot-videos branch and shows a
		// HotVideos fragment.
		pick(activity, 0, "TOP HÀI");
		until(() -> activity.getFragmentManager().findFragmentById(R.id.frame_container) instanceof HotVideos
				&& videos(activity) != null);
		ListView videos = videos(activity);
		assertEquals(10, videos.getAdapter().getCount());
		// Each adjacent pair is compared, so view counts must never rise down the list; 120 then
		// 95 passes.
		for (int i = 1; i < 10; i++) {
			assertTrue(Integer.parseInt(((VideoBean) videos.getAdapter().getItem(i - 1)).getView())
					>= Integer.parseInt(((VideoBean) videos.getAdapter().getItem(i)).getView()));
		}
		assertFalse(((VideoBean) videos.getAdapter().getItem(0)).getTitle().equals(((VideoBean) videos.getAdapter().getItem(1)).getTitle()));

		// Row 10 is the MORE APPS category, which starts a view intent on its link_image instead
		// of loading videos.
		shadowOf((ListView) activity.findViewById(R.id.list_slidermenu)).performItemClick(10);
		Intent more = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		assertEquals("https://play.google.com/store/apps/developer?id=Sample+Studio", more.getDataString());
	}

	@Test
	public void withTheServerDownAPickShowsTheToastAndTheListStays() {
		MainActivity activity = start();
		// Stopping the server after start makes the pick's request return null, so the callback
		// toasts and keeps the current fragment and title.
		StubServer.stop();

		pick(activity, 4, "Clip vui");

		assertEquals("Not connect server!Try again", ShadowToast.getTextOfLatestToast());
		assertEquals("Hài kịch", activity.getActionBar().getTitle());
		assertEquals("Hài kịch 1", ((VideoBean) videos(activity).getAdapter().getItem(0)).getTitle());
	}

	@Test
	public void theHomeButtonTogglesTheDrawerAndTheTitle() {
		MainActivity activity = start();
		DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
		ListView rows = activity.findViewById(R.id.list_slidermenu);

		shadowOf(activity).clickMenuItem(android.R.id.home);
		slide(drawer);
		assertTrue(drawer.isDrawerOpen(rows));
		assertEquals("Video Hài", activity.getActionBar().getTitle());

		shadowOf(activity).clickMenuItem(android.R.id.home);
		slide(drawer);
		assertFalse(drawer.isDrawerOpen(rows));
		assertEquals("Hài kịch", activity.getActionBar().getTitle());
	}

	@Test
	public void shareSendsTheStoreLinkAsText() {
		MainActivity activity = start();

		shadowOf(activity).clickMenuItem(R.id.icon_share);

		Intent share = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals("https://play.google.com/store/apps/details?id=com.welroza.videohai", share.getStringExtra(Intent.EXTRA_TEXT));
	}
}
