/*
 * Base activity that runs HTTP requests on a shared worker pool and delivers each parsed reply on
 * the main thread through onHttpRequestSuccess, which subclasses override. request puts the
 * server_url resource in front of the relative url, and send performs a GET or a form POST and
 * returns the body, or null on any failure. On the main thread a null body dismisses the
 * application's progress dialog and shows dialog 0; any other body is split into state, status,
 * data and msg. Subclasses also get an ImageLoader and bitmap decoding options.
 */
package com.solrifen.hostel.common.activity;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.solrifen.hostel.R;
import com.solrifen.hostel.util.BaseApplication;
import com.solrifen.hostel.util.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.tsz.afinal.http.AjaxParams;
import net.tsz.afinal.http.JsonParams;

/**
 * 所有界面的基类：向服务器发请求，在主线程回调 onHttpRequestSuccess
 */
public class UMActivity extends Activity {

	/**
	 * Static, so every activity shares one pool; a cached pool creates threads on demand, so
	 * concurrent requests do not queue behind each other.
	 */
	private static final ExecutorService executor = Executors.newCachedThreadPool();
	/**
	 * Bound to the main looper, so replies reach views and dialogs on the UI thread whichever
	 * worker produced them.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean gestureDetectorEnabled = true;// 手势密码检查
	protected ImageLoader imageLoader = new ImageLoader();
	protected BitmapFactory.Options options = new BitmapFactory.Options();

	public void disableGestureDetector() {
		gestureDetectorEnabled = false;
	}

	public void get(String url) {
		request(null, url, null);
	}

	public void post(String url, AjaxParams params) {
		request(null, url, params);
	}

	public void post(String url, AjaxParams params, Object tag) {
		request(tag, url, params);
	}

	/**
	 * The callback receives url without the prefix, so a subclass can compare it with the relative
	 * path it asked for; tag separates different callers of the same url.
	 */
	private void request(final Object tag, final String url, final AjaxParams params) {
		final String address = getString(R.string.server_url) + url;
		executor.execute(new Runnable() {
			@Override
			public void run() {
				// Runs on a worker, so send can block up to its connect and read timeouts without
				// freezing the UI.
				final String body = send(address, params);
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (body == null) {
							// 联网失败
							((BaseApplication) getApplication()).dismissProgressDialog();
							// showDialog(0) asks onCreateDialog for the dialog with id 0; the
							// platform keeps that dialog and reuses it on later failures.
							showDialog(0);
						} else {
							// Parsing happens on the main thread, and the four parts are passed on
							// with the original tag and url.
							JsonParams jp = JsonParams.fromJson(body);
							onHttpRequestSuccess(tag, url, jp.getState(), jp.getStatus(), jp.getData(), jp.getMsg());
						}
					}
				});
			}
		});
	}

	/**
	 * Null params means GET; otherwise the body is the URL-encoded form from AjaxParams.toString,
	 * sent as POST. Any reply other than 200, or any IOException, yields null, which request
	 * treats as a network failure.
	 */
	private static String send(String address, AjaxParams params) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
			// Ten seconds to connect and thirty to read; a timeout surfaces as an IOException and
			// so returns null.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(30000);
			if (params != null) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = conn.getOutputStream();
				out.write(params.toString().getBytes("UTF-8"));
				out.close();
			}
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// Reads 4096-byte chunks until read returns -1, so a body of any length is collected
			// in full before it is decoded as UTF-8.
			for (int n; (n = in.read(buffer)) != -1;) {
				body.write(buffer, 0, n);
			}
			in.close();
			return body.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Empty by default; an activity that sends requests must override this to receive replies, and
	 * it always runs on the main thread.
	 */
	protected void onHttpRequestSuccess(Object tag, String url, String state, String status, String data, String msg) {
	}
}
