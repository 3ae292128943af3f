/*
 * Wraps the shared ImageLoader singleton. Each construction builds a configuration from the
 * application context, with memory and disk caching as the default options, and passes it to init.
 * loadImage then displays an image address into a view using those same options.
 */
package com.welroza.truyencotich.utils;

import android.app.Activity;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class LoadImages {

	public ImageLoader imageLoader;
	private DisplayImageOptions options = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true).build();
	private ImageLoaderConfiguration config;

	public LoadImages(Activity activity) {
		config = new ImageLoaderConfiguration.Builder(
				activity.getApplicationContext()).defaultDisplayImageOptions(
				options).build();

		imageLoader = ImageLoader.getInstance();
		imageLoader.init(config);
	}

	public void loadImage(String img, ImageView view) {
		imageLoader.displayImage(img, view, options);

	}

}
