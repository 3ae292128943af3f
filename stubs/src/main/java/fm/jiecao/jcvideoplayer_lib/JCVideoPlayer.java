/*
 * Stand-in for the JCVideoPlayer library (not served at the API the apps call): a small working
 * player over Android's VideoView. setUp shows the title and the thumbnail, a tap plays the url,
 * releaseAllVideos stops every player; each start and stop is posted as VideoEvents through EventBus.
 */
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class JCVideoPlayer extends FrameLayout implements View.OnClickListener {
	private static final List<WeakReference<JCVideoPlayer>> players = new ArrayList<WeakReference<JCVideoPlayer>>();

	private final VideoView videoView;
	private final ImageView thumb;
	private final TextView titleView;
	private String url;
	private String title;

	public JCVideoPlayer(Context context) {
		this(context, null);
	}

	public JCVideoPlayer(Context context, AttributeSet attrs) {
		super(context, attrs);
		videoView = new VideoView(context);
		addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
		thumb = new ImageView(context);
		thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
		addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		titleView = new TextView(context);
		addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
		setOnClickListener(this);
		players.add(new WeakReference<JCVideoPlayer>(this));
	}

	public void setUp(String url, String thumbUrl, String title) {
		this.url = url;
		this.title = title;
		titleView.setText(title);
		ImageLoader loader = ImageLoader.getInstance();
		if (!loader.isInited()) {
			loader.init(ImageLoaderConfiguration.createDefault(getContext().getApplicationContext()));
		}
		loader.displayImage(thumbUrl, thumb);
	}

	@Override
	public void onClick(View v) {
		// A tap while a video plays does nothing, and this stub has no pause, seek bar or
		// fullscreen, so of the VideoEvents types only POINT_START_ICON (here) and POINT_STOP
		// (from releaseAllVideos) are ever posted, unlike the library's player, which has
		// fullscreen controls.
		if (url == null || videoView.isPlaying()) {
			return;
		}
		thumb.setVisibility(View.GONE);
		videoView.setVideoURI(Uri.parse(url));
		videoView.start();
		EventBus.getDefault().post(new VideoEvents(VideoEvents.POINT_START_ICON, title, url));
	}

	public static void releaseAllVideos() {
		for (WeakReference<JCVideoPlayer> ref : new ArrayList<WeakReference<JCVideoPlayer>>(players)) {
			JCVideoPlayer player = ref.get();
			if (player == null) {
				players.remove(ref);
			} else if (player.videoView.isPlaying()) {
				player.videoView.stopPlayback();
				player.thumb.setVisibility(View.VISIBLE);
				EventBus.getDefault().post(new VideoEvents(VideoEvents.POINT_STOP, player.title, player.url));
			}
		}
	}
}
