package com.app.videohai.view;

import android.app.Activity;

/**
 * Stand-in for an ad network's start-up (named by this class and URL_CONTACT's DEV_ID and APP_ID),
 * which is not rebuilt here: MainActivity's base is a plain Activity.
 */
public class StartApp extends Activity {
}
