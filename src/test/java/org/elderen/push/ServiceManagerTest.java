/*
 * Checks that creating the application starts PushService with a configuration whose product code
 * is the package name. It also checks that ServiceManager.getInstance keeps one manager per
 * product code.
 */
package org.elderen.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.elderen.push.config.Configurations;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServiceManagerTest {

	@Test
	public void applicationStartsPushServiceWithItsConfiguration() {
		Application app = RuntimeEnvironment.getApplication();
		// Robolectric only records the service start made when the application is created, so the
		// service is built and started by hand below.
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(PushService.class.getName(), started.getComponent().getClassName());
		PushService service = Robolectric.buildService(PushService.class, started).create().startCommand(0, 1).get();
		assertEquals(app.getPackageName(), service.mConfiguration.mProductCode);
	}

	@Test
	public void oneManagerPerProductCode() {
		Application app = RuntimeEnvironment.getApplication();
		ServiceManager first = ServiceManager.getInstance(app, new Configurations("product.a"));
		// A separate Configurations object with the same code gives the same manager, so lookup
		// goes by product code, not by object identity.
		assertSame(first, ServiceManager.getInstance(app, new Configurations("product.a")));
		assertNotSame(first, ServiceManager.getInstance(app, new Configurations("product.b")));
	}
}
