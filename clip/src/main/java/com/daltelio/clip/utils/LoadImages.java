/*
 * Wraps Universal Image Loader. The constructor sets up the library's shared ImageLoader with
 * memory and disk caching, and loadImage displays a URL into an ImageView with those same options.
 */
package com.daltelio.clip.utils;

import android.app.Activity;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class LoadImages {
    public ImageLoader imageLoader ;
    private ImageLoaderConfiguration config;
    private DisplayImageOptions options ;


    public LoadImages(Activity activity) {
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        //Khởi tạo config ImageLoader
        config = new ImageLoaderConfiguration.Builder(activity.getApplicationContext())
                .defaultDisplayImageOptions(options).build();
        // getInstance returns the library's process-wide loader, so every LoadImages instance
        // works through the same object.
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(config);
    }
    public void loadImage(String url_image,ImageView view_image){
        imageLoader.displayImage(url_image, view_image, options);
    }


}
