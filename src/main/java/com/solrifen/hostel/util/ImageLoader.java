/*
 * Downloads an image from a URL on one of two shared worker threads, decodes it with the caller's
 * options and sets it on the ImageView from the main thread. A placeholder resource can be shown
 * first.
 */
package com.solrifen.hostel.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片加载：后台下载解码，主线程显示
 */
public class ImageLoader {

	/**
	 * Two threads shared by every loader, so any downloads beyond two wait in the queue.
	 */
	private static final ExecutorService executor = Executors.newFixedThreadPool(2);
	private final Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * @param defaultImage 下载前显示的图片，-1 为不显示
	 */
	public void displayImage(final String url, final ImageView view, int defaultImage, final BitmapFactory.Options options) {
		if (defaultImage != -1) {
			view.setImageResource(defaultImage);
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				try {
					InputStream in = new URL(url).openStream();
					// decodeStream returns null for data it cannot decode, and setting that null
					// clears the view.
					final Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
					in.close();
					handler.post(new Runnable() {
						@Override
						public void run() {
							view.setImageBitmap(bitmap);
						}
					});
				} catch (IOException e) {
					// A failed download is only logged, so the placeholder, if one was set, stays
					// in place.
					e.printStackTrace();
				}
			}
		});
	}
}
