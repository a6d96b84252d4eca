/*
 * Sticky service that stores the Configurations from its start intent when EXTRA_MSG is 1 and logs
 * the product code.
 */
package org.elderen.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import org.elderen.push.config.Configurations;
import org.elderen.push.config.L;

/**
 * 推送服务
 */
public class PushService extends Service {

	Configurations mConfiguration;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null && intent.getIntExtra("EXTRA_MSG", 0) == 1) {
			mConfiguration = intent.getParcelableExtra("EXTRA_OBJ");
			L.d("PushService start " + mConfiguration.mProductCode);
		}
		// START_STICKY lets the system restart the service with a null intent after it is killed,
		// and the null check above covers that case.
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
