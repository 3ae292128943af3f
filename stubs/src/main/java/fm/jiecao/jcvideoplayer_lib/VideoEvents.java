/*
 * Stand-in for the JCVideoPlayer library's VideoEvents (not served at the API the apps call): what a
 * player posts through EventBus, with the type codes the apps log.
 */
package fm.jiecao.jcvideoplayer_lib;

public class VideoEvents {
	public static final int POINT_START_ICON = 367001;
	public static final int POINT_STOP = 367003;

	public int type;
	/** The video's title. */
	public Object obj;
	/** The video's url. */
	public Object obj1;

	public VideoEvents(int type, Object obj, Object obj1) {
		this.type = type;
		this.obj = obj;
		this.obj1 = obj1;
	}
}
