package com.welroza.truyencotich.view;

import android.app.Activity;

/**
 * Stand-in for an ad network's start-up (named by this class), which is not rebuilt here:
 * MainActivity's base is a plain Activity.
 */
public class StartApp extends Activity {
}
