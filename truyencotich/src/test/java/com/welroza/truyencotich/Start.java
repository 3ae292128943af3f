/*
 * Looks up the launch intent through the package manager and loads its class by name, so the run
 * follows whatever activity the manifest declares. It polls the main looper until the first video
 * row has an image, or until 20 seconds pass; it asserts nothing. It then prints the title, the
 * drawer rows and the video rows from fresh adapter views. Last, it draws the window's decor view
 * into a bitmap and saves it as a PNG.
 */
package com.welroza.truyencotich;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.welroza.truyencotich.R;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubs.StubServer;

/**
 * The start command (README), not a test: brings up the stub server, launches the manifest's
 * launcher activity, waits for the first category's videos, prints the first screen and writes
 * its screenshot to target/truyencotich-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		StubServer.start();
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity activity = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		// When the deadline passes the loop just ends and prints whatever has loaded, rather than
		// failing.
		long deadline = System.currentTimeMillis() + 20000;
		ListView videos = null;
		// Text rows can appear before their pictures, so the wait lasts until the first row's
		// image has a drawable.
		while (System.currentTimeMillis() < deadline
				&& ((videos = activity.findViewById(R.id.el)) == null || videos.getChildCount() == 0
						|| ((android.widget.ImageView) videos.getChildAt(0).findViewById(R.id.img_video)).getDrawable() == null)) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		System.out.println("Title: " + activity.getActionBar().getTitle());
		ListView drawer = activity.findViewById(R.id.list_slidermenu);
		for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
			System.out.println("Drawer row " + i + ": " + text(drawer, i, R.id.title));
		}
		// The null check covers the case where time ran out before the list existed.
		for (int i = 0; videos != null && i < videos.getAdapter().getCount(); i++) {
			System.out.println("Video row " + i + ": " + text(videos, i, R.id.txt_title_item) + " |"
					+ text(videos, i, R.id.txt_titlei_view) + " | " + text(videos, i, R.id.txt_like) + " | "
					+ text(videos, i, R.id.txt_comment));
		}
		View screen = activity.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size; a zero width or height would make
		// createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and opening the stream fails if the
		// target folder is missing.
		try (FileOutputStream out = new FileOutputStream("target/truyencotich-start.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: target/truyencotich-start.png");
	}

	/**
	 * Builds a new row from the adapter instead of reading on-screen children, so rows scrolled
	 * out of view are printed too.
	 */
	private static CharSequence text(ListView list, int position, int id) {
		ListAdapter adapter = list.getAdapter();
		return ((TextView) adapter.getView(position, null, list).findViewById(id)).getText();
	}
}
