/*
 * Wraps the Universal Image Loader singleton so that images are cached in memory and on disk. The
 * constructor builds the options and the configuration and initialises the shared loader;
 * loadImage then displays a link into an ImageView with those same options.
 */
package com.app.videohai.utils;

import android.app.Activity;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class LoadImages {
	public ImageLoader imageLoader;
	private ImageLoaderConfiguration config;
	private DisplayImageOptions options;

	public LoadImages(Activity cxt) {
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true).build();
		// The configuration takes the application context, so it is not bound to the lifetime of
		// the Activity that is passed in.
		config = new ImageLoaderConfiguration.Builder(cxt.getApplicationContext()).defaultDisplayImageOptions(
				options).build();
		// getInstance returns the process-wide loader, so every LoadImages object shares the same
		// imageLoader.
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(config);
	}
	
	public void loadImage(String link,ImageView img){
		imageLoader.displayImage(link, img, options);
	}
}
