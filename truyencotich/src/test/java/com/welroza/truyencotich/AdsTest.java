/*
 * Checks the ads dialog that the main screen fills from the stub server's ad list. The first test
 * holds every background task in a list, destroys the screen, and only then runs the third task,
 * which carries the ads popup; no alert may appear over the gone screen. The second test presses
 * back on a started screen and checks the dialog's title and rows, then the links started by a
 * row, the rate button and the more-apps button. It also checks that the rate button falls back to
 * the web store page.
 */
package com.welroza.truyencotich;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.ListView;

import com.welroza.truyencotich.bean.Ads;
import com.welroza.truyencotich.json.DialogAdsJSON;
import com.welroza.truyencotich.view.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

public class AdsTest extends AppTest {

	@Test
	public void noAdPopsUpOverAScreenThatIsGone() {
		List<Runnable> tasks = new ArrayList<Runnable>();
		// Tasks handed to the executor go into the list instead of running, so the test decides
		// when each one runs.
		ShadowPausedAsyncTask.overrideExecutor(tasks::add);
		// Each round clears the queue first, so index 2 always points at that round's own task.
		for (int start = 0; start < 10; start++) {
			tasks.clear();
			// The whole lifecycle runs to destroy before any queued task runs, so the popup's work
			// arrives after the screen is gone.
			Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
			tasks.get(2).run(); // the ads popup
			// Runs the main looper's delayed work, so a dialog posted late by the task would exist
			// by the final check.
			settle();
		}
		// After ten late runs the static list still holds three ads, so repeated runs do not add
		// to it.
		assertEquals(3, DialogAdsJSON.arrAds.size());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void backListsTheServersAdsAndOpensTheirLinksTheStoreAndTheDeveloperPage() {
		MainActivity activity = start();
		// The dialog is built from this static list, so back is pressed only once the ads task has
		// filled it.
		until(() -> DialogAdsJSON.arrAds != null);
		assertEquals(3, DialogAdsJSON.arrAds.size());
		settle();

		activity.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Top App Hot", shadowOf(dialog).getTitle());
		ListView ads = dialog.findViewById(R.id.lv_ads);
		assertEquals(3, ads.getAdapter().getCount());
		for (int i = 0; i < 3; i++) {
			Ads ad = DialogAdsJSON.arrAds.get(i);
			assertEquals(ad.getAds_text(), text(ads.getAdapter().getView(i, null, ads), R.id.txtNameApp));
			assertEquals(ad.getAds_content(), text(ads.getAdapter().getView(i, null, ads), R.id.txt_content_app));
		}
		shadowOf(ads).performItemClick(1);
		assertEquals(DialogAdsJSON.arrAds.get(1).getAds_link(), shadowOf(activity).getNextStartedActivity().getDataString());
		dialog.findViewById(R.id.btn_rate).performClick();
		assertEquals("market://details?id=com.welroza.truyencotich", shadowOf(activity).getNextStartedActivity().getDataString());
		dialog.findViewById(R.id.btn_moreapp).performClick();
		assertEquals("https://play.google.com/store/apps/developer?id=Sample+Studio", shadowOf(activity).getNextStartedActivity().getDataString());

		// With activity checks on, the market link has no handler, and only the web URL resolves
		// to the added browser entry. The rate button is therefore expected to start the web store
		// page.
		String web = "https://play.google.com/store/apps/details?id=com.welroza.truyencotich";
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		dialog.findViewById(R.id.btn_rate).performClick();
		assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());
	}
}
