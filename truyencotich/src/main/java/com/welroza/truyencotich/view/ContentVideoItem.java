/*
 * Sets up the layout's player from the two static fields when the activity is created, and
 * releases all players whenever it pauses.
 */
package com.welroza.truyencotich.view;

import android.app.Activity;
import android.os.Bundle;

import com.welroza.truyencotich.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

/**
 * Plays one video; the static fields below must be set before launch.
 */
public class ContentVideoItem extends Activity {
	public static String linkvieo;
	public static String linkimage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content_video_item);
		JCVideoPlayer player = (JCVideoPlayer) findViewById(R.id.video_player);
		player.setUp(linkvieo, linkimage, "");
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Resuming does not run onCreate, so after a pause the player is set up again only if the
		// activity is recreated.
		JCVideoPlayer.releaseAllVideos();
	}
}
