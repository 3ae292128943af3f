/*
 * Tests the ad popup MainActivity shows on back press, using AppTest's stub server and reset
 * statics. One test lets the ads load and drives the popup's buttons, one runs the ads task only
 * after each activity is destroyed, and one makes the ads request fail to check the two-press
 * exit.
 */
package com.app.videohai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.app.videohai.bean.Ads;
import com.app.videohai.json.DialogAdsJSON;
import com.app.videohai.utils.URL_CONTACT;
import com.app.videohai.view.MainActivity;
import com.welroza.videohai.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import stubs.StubServer;

public class AdsTest extends AppTest {

	@Test
	public void theAdsLoadOnStartAndBackShowsOneToOpenCancelOrExit() {
		MainActivity activity = start();
		// arrAds is static and reset to null before each test, so non-null here means this start's
		// ads request has finished.
		until(() -> DialogAdsJSON.arrAds != null);
		assertEquals(3, DialogAdsJSON.arrAds.size());
		assertEquals("Game Đua Xe", DialogAdsJSON.arrAds.get(0).getAds_text());

		activity.onBackPressed();
		AlertDialog popup = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		// The shown ad is found by matching the popup title to an ad's text, since any of the
		// three may appear.
		Ads shown = DialogAdsJSON.arrAds.stream()
				.filter(ad -> ad.getAds_text().equals(shadowOf(popup).getTitle().toString())).findFirst().get();
		assertEquals(shown.getAds_content(), ((TextView) popup.findViewById(R.id.txtStatus)).getText().toString());
		assertEquals("Cancel", popup.getButton(DialogInterface.BUTTON_NEUTRAL).getText());
		popup.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		Intent open = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals(shown.getAds_link(), open.getDataString());

		activity.onBackPressed();
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		settle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void noAdPopsUpOverAScreenThatIsGone() {
		List<Runnable> tasks = new ArrayList<Runnable>();
		// Async tasks are queued rather than run, so each can be run by hand after its activity is
		// gone.
		ShadowPausedAsyncTask.overrideExecutor(tasks::add);
		for (int start = 0; start < 10; start++) {
			tasks.clear();
			Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
			// Index 1 is the ads task because onCreate starts the categories load before the ads
			// request.
			tasks.get(1).run(); // the ads
			settle();
		}
		assertEquals(3, DialogAdsJSON.arrAds.size());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void withoutTheAdsTheFirstBackShowsTheHintAndTheSecondLeaves() {
		List<Runnable> tasks = new ArrayList<Runnable>();
		ShadowPausedAsyncTask.overrideExecutor(tasks::add);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		tasks.get(0).run(); // the categories
		StubServer.stop();
		// With the server stopped the ads request fails, which must set isExit so back presses
		// take the hint-then-exit path.
		tasks.get(1).run(); // the ads
		settle();
		assertTrue(URL_CONTACT.isExit);

		activity.onBackPressed();
		assertEquals(activity.getString(R.string.exit_back), ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
