/*
 * Entry point that runs its own single Robolectric test through JUnitCore, prints any failure
 * traces and exits with 0 or 1. The test starts the local server, launches SplashActivity as the
 * launcher would, waits for the screen it opens, builds that screen and prints its title, then
 * stops the server.
 */
package com.solrifen.hostel;

import android.app.Activity;
import android.content.Intent;

import com.solrifen.hostel.activity.main.SplashActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (not a test: mvn test leaves it): does the host's part under Robolectric. Starts the
 * stand-in server, launches SplashActivity with the launcher intent, runs the main looper until the
 * app has moved on and prints each screen it reaches. Run: mvn -q test-compile exec:exec
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	public static void main(String[] args) {
		// Going through JUnitCore gives the Robolectric runner its Android sandbox; calling start
		// directly from main would run without that environment.
		Result result = JUnitCore.runClasses(Start.class);
		result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() throws Exception {
		Backend.start();
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		Activity screen = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
		System.out.println("screen: " + screen.getClass().getName());
		String next = Backend.nextScreen(screen);
		// The next screen is built from its class name alone, not from the started intent, so no
		// extras from SplashActivity reach it.
		screen = Robolectric.buildActivity(Class.forName(next).asSubclass(Activity.class)).setup().get();
		System.out.println("screen: " + next + " (" + screen.getTitle() + ")");
		Backend.stop();
	}
}
