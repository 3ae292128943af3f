/*
 * Robolectric tests that drive MainActivity's video list against StubServer and check both what
 * the screen shows and what the server recorded. Each test starts the app, then clicks rows,
 * scrolls lists or opens the activities the app started. It waits with until for the asynchronous
 * replies before asserting. Paging is checked by comparing request counts taken before and after a
 * scroll. Static fields on ContentVideoItem carry the clicked video into the player activity, and
 * StubServer keeps the counts that the tests read back.
 */
package com.welroza.truyencotich;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.VideoView;

import com.welroza.truyencotich.bean.CommentBean;
import com.welroza.truyencotich.bean.VideoBean;
import com.welroza.truyencotich.view.CommentActivity;
import com.welroza.truyencotich.view.ContentVideoItem;
import com.welroza.truyencotich.view.MainActivity;
import com.welroza.truyencotich.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import stubs.StubServer;

public class VideoListTest extends AppTest {

	@Test
	public void rowsShowTheCountsAndBareLabelsForZero() throws Exception {
		MainActivity activity = start();
		// Row 0 is a video with all counts at zero. Row 1 is video "26", whose counts are read
		// from StubServer on the next line.
		View zeros = videos(activity).getChildAt(0);
		View counted = videos(activity).getChildAt(1);
		JSONObject video = StubServer.video("26");

		assertEquals("Truyện cổ tích 1", text(zeros, R.id.txt_title_item));
		// A zero view count leaves the label empty, while zero likes and zero comments still show
		// their bare labels.
		assertEquals("", text(zeros, R.id.txt_titlei_view));
		assertEquals("Likes", text(zeros, R.id.txt_like));
		assertEquals("Comments", text(zeros, R.id.txt_comment));
		// The view label starts with a space, so the expected text keeps it.
		assertEquals(" Views: " + video.getString("view_count"), text(counted, R.id.txt_titlei_view));
		assertEquals(video.getString("count_like") + " Likes", text(counted, R.id.txt_like));
		assertEquals(video.getString("count_comment") + " Comments", text(counted, R.id.txt_comment));
	}

	@Test
	public void scrollingToTheEndAppendsTheNextPageUntilAnEmptyOne() {
		MainActivity activity = start();
		// The list pages that follow are requested with id=3, and their rows are titled from "Hài
		// Tết 1" on.
		pick(activity, 2, "Hài Tết");
		until(() -> "Hài Tết 1".equals(((VideoBean) videos(activity).getAdapter().getItem(0)).getTitle()));
		ListView videos = videos(activity);
		// The first page holds 10 rows.
		assertEquals(10, videos.getAdapter().getCount());

		// Selecting row 9 brings the last row on screen, which asks for page 2. That page brings 3
		// rows, so 10 + 3 = 13.
		videos.setSelection(9);
		until(() -> videos.getAdapter().getCount() == 13);
		assertEquals("Hài Tết 11", ((VideoBean) videos.getAdapter().getItem(10)).getTitle());
		long thirds = requests("get_list_video_by_danhmuc.php {id=3, page=3}");
		videos.setSelection(12);
		// Page 3 is requested, and the footer goes away once its reply is handled. The reply adds
		// no rows.
		until(() -> requests("get_list_video_by_danhmuc.php {id=3, page=3}") > thirds && videos.getFooterViewsCount() == 0);
		// After the empty page, scrolling away and back to the end must send no further list
		// request, and the list stays at 13 rows.
		long sent = requests("get_list_video_by_danhmuc.php");
		videos.setSelection(0);
		settle();
		videos.setSelection(12);
		settle();

		assertEquals(sent, requests("get_list_video_by_danhmuc.php"));
		assertEquals(13, videos.getAdapter().getCount());
	}

	@Test
	public void aRecreatedListKeepsItsRowsAndPagesOnFromWhereItWas() {
		// The activity is built through a controller so the test can recreate it later.
		ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
		until(() -> videos(app.get()) != null && videos(app.get()).getChildCount() > 0);
		pick(app.get(), 2, "Hài Tết");
		until(() -> "Hài Tết 1".equals(((VideoBean) videos(app.get()).getAdapter().getItem(0)).getTitle()));
		videos(app.get()).setSelection(9);
		until(() -> videos(app.get()).getAdapter().getCount() == 13);

		// Recreation must keep all 13 rows, not just the first page.
		app.recreate();
		ListView videos = videos(app.get());
		assertEquals(13, videos.getAdapter().getCount());
		// The prefix matches category 3 requests for any page.
		long pages = requests("get_list_video_by_danhmuc.php {id=3,");
		long seconds = requests("get_list_video_by_danhmuc.php {id=3, page=2}");
		videos.setSelection(12);
		until(() -> requests("get_list_video_by_danhmuc.php {id=3,") > pages && videos.getFooterViewsCount() == 0);
		settle();
		// No new page 2 request means the restored list continued past page 2 instead of starting
		// over.
		assertEquals(seconds, requests("get_list_video_by_danhmuc.php {id=3, page=2}"));
		assertEquals(13, videos.getAdapter().getCount());
	}

	@Test
	public void tappingAVideoPlaysItAndCountsAView() throws Exception {
		MainActivity activity = start();
		JSONObject video = StubServer.video("26");
		int views = video.getInt("view_count");

		// Row 1 is video "26".
		shadowOf(videos(activity)).performItemClick(1);

		Intent watch = shadowOf(activity).getNextStartedActivity();
		assertEquals(ContentVideoItem.class.getName(), watch.getComponent().getClassName());
		// The server's view count for "26" must go up by exactly one.
		until(() -> count("26", "view_count") == views + 1);
		// The clicked video's image reaches the player through a static field, not through the
		// intent.
		assertEquals(video.getString("image"), ContentVideoItem.linkimage);
		ContentVideoItem item = Robolectric.buildActivity(ContentVideoItem.class, watch).setup().get();
		JCVideoPlayer player = item.findViewById(R.id.video_player);
		// Clicking the player must start its VideoView on the video's own link.
		player.performClick();
		VideoView screen = (VideoView) player.getChildAt(0);
		assertTrue(screen.isPlaying());
		assertEquals(video.getString("link"), shadowOf(screen).getVideoURIString());
	}

	@Test
	public void likesOnARowLikeThatRowsVideo() throws Exception {
		MainActivity activity = start();
		// Row 2 is video "27". Video "26" is read as well, to show that the like reaches only the
		// tapped row's video.
		View row = videos(activity).getChildAt(2);
		int likes = count("27", "count_like");
		int others = count("26", "count_like");

		row.findViewById(R.id.layout_like).performClick();

		// The row's label is rewritten from the like reply, for example 4 likes becoming "5
		// Likes".
		until(() -> ((likes + 1) + " Likes").equals(text(row, R.id.txt_like)));
		assertEquals(likes + 1, count("27", "count_like"));
		assertEquals(others, count("26", "count_like"));
	}

	@Test
	public void commentsOnARowOpenThatVideosCommentsPageByPage() throws Exception {
		MainActivity activity = start();

		// The comment button on row 2 opens CommentActivity for video "27".
		videos(activity).getChildAt(2).findViewById(R.id.layout_comment).performClick();

		CommentActivity comments = Robolectric.buildActivity(CommentActivity.class,
				shadowOf(activity).getNextStartedActivity()).setup().get();
		ListView list = comments.findViewById(R.id.lv_comment);
		until(() -> list.getAdapter() != null);
		assertEquals("Truyện cổ tích 3", text(comments.getWindow().getDecorView(), R.id.txt_title_comment));
		// Unlike the row label, this label has no leading space.
		assertEquals("Views: " + count("27", "view_count"), text(comments.getWindow().getDecorView(), R.id.txt_view_comment));
		// The first comment page holds 10 entries, with the oldest shown first.
		assertEquals(10, list.getAdapter().getCount());
		assertEquals("Xem lại lần nữa", ((CommentBean) list.getAdapter().getItem(0)).getContent());
		JCVideoPlayer player = comments.findViewById(R.id.video_item_comment);
		player.performClick();
		assertEquals(StubServer.video("27").getString("link"), shadowOf((VideoView) player.getChildAt(0)).getVideoURIString());

		list.setSelection(9);
		// Page 2 adds a single comment, so 10 + 1 = 11, and the footer is gone when it lands.
		until(() -> list.getAdapter().getCount() == 11 && list.getFooterViewsCount() == 0);
		assertEquals("Xem lại lần nữa", ((CommentBean) list.getAdapter().getItem(0)).getContent());
		assertEquals("Hay quá", ((CommentBean) list.getAdapter().getItem(10)).getContent());
		list.setSelection(10);
		// Page 3 comes back with nothing. Scrolling away and back afterwards must send no further
		// comment request.
		until(() -> StubServer.requests.contains("get_list_comment_by_id.php {id=27, page=3}") && list.getFooterViewsCount() == 0);
		long pages = requests("get_list_comment_by_id.php");
		list.setSelection(0);
		settle();
		list.setSelection(10);
		settle();
		assertEquals(pages, requests("get_list_comment_by_id.php"));
		assertEquals(11, list.getAdapter().getCount());
	}

	@Test
	public void aSentCommentIsStoredAndShownAndAnEmptyOneIsRefused() throws Exception {
		MainActivity activity = start();
		// Row 1 is video "26".
		videos(activity).getChildAt(1).findViewById(R.id.layout_comment).performClick();
		CommentActivity comments = Robolectric.buildActivity(CommentActivity.class,
				shadowOf(activity).getNextStartedActivity()).setup().get();
		ListView list = comments.findViewById(R.id.lv_comment);
		until(() -> list.getAdapter() != null);
		EditText field = comments.findViewById(R.id.txtCreateChat);

		field.setText("Hay lắm");
		comments.findViewById(R.id.img_send).performClick();
		// A successful send clears the field and puts the new comment at the top of the list.
		until(() -> field.getText().length() == 0);
		until(() -> "Hay lắm".equals(((CommentBean) list.getAdapter().getItem(0)).getContent()));
		// The server's stored comment count for "26" reads 3 after the send.
		assertEquals(3, count("26", "count_comment"));

		long sent = requests("comment_video.php");
		// The field is empty now, so sending must only show a toast and post nothing.
		comments.findViewById(R.id.img_send).performClick();
		assertEquals("Comment not empty", ShadowToast.getTextOfLatestToast());
		settle();
		assertEquals(sent, requests("comment_video.php"));
	}

	@Test
	public void aPlayersStartIsLoggedByMainActivityAndPausingStopsIt() {
		MainActivity activity = start();
		shadowOf(videos(activity)).performItemClick(1);
		ActivityController<ContentVideoItem> item = Robolectric.buildActivity(ContentVideoItem.class,
				shadowOf(activity).getNextStartedActivity()).setup();
		JCVideoPlayer player = item.get().findViewById(R.id.video_player);

		player.performClick();
		// Starting the player logs under "Video Event" a POINT_START_ICON message ending with the
		// playing link.
		assertTrue(ShadowLog.getLogsForTag("Video Event").stream()
				.anyMatch(log -> log.msg.startsWith("POINT_START_ICON") && log.msg.endsWith(ContentVideoItem.linkvieo)));

		// Pausing the player activity must stop playback and log POINT_STOP.
		item.pause();
		assertFalse(((VideoView) player.getChildAt(0)).isPlaying());
		assertTrue(ShadowLog.getLogsForTag("Video Event").stream().anyMatch(log -> log.msg.startsWith("POINT_STOP ")));
	}
}
