/*
 * Test helper that keeps one shared StubServer running on the port named by the server_url
 * resource. It also drives Robolectric's main looper until a condition holds, so replies posted by
 * worker threads get delivered.
 */
package com.solrifen.hostel;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/**
 * The stand-in server of stubs/, started in-process on the port that server_url names, and the
 * main looper run until the app has answered.
 */
public class Backend {

	public static StubServer server;

	/**
	 * The port comes from the same resource UMActivity puts in front of every request, so the app
	 * reaches this server with no extra setup.
	 */
	public static int port() {
		return Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.server_url)).getPort();
	}

	public static StubServer start() throws IOException {
		// Repeated calls return the running server instead of binding the port again.
		if (server == null) {
			server = StubServer.start(port());
		}
		return server;
	}

	public static void stop() {
		server.stop();
		// Clearing the field makes the next start create a fresh server.
		server = null;
	}

	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Polls up to 500 times with 20 ms sleeps, about ten seconds, running posted main-thread
		// tasks each round; the final assert fails the test if the condition never holds.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue(done.getAsBoolean());
	}

	/** The class name of the next screen that activity opens. */
	public static String nextScreen(Activity activity) throws InterruptedException {
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		// get removes the intent that peek only inspected, so a later call sees the screen after
		// it.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}
}
