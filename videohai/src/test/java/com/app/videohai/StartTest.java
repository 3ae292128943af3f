package com.app.videohai;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.app.videohai.bean.VideoBean;
import com.app.videohai.view.MainActivity;
import com.welroza.videohai.R;

import org.junit.Test;

public class StartTest extends AppTest {

	@Test
	public void startShowsTheCategoriesAndRow7sVideosFromTheServer() throws Exception {
		MainActivity activity = start();

		ListView drawer = activity.findViewById(R.id.list_slidermenu);
		assertEquals(11, drawer.getAdapter().getCount());
		assertEquals("Hài kịch", activity.getActionBar().getTitle());
		ListView videos = videos(activity);
		assertEquals(3, videos.getAdapter().getCount());
		assertEquals(stubs.StubServer.video("28").getString("title"), ((VideoBean) videos.getAdapter().getItem(0)).getTitle());
		assertEquals("Hài kịch 3", ((VideoBean) videos.getAdapter().getItem(2)).getTitle());
	}
}
