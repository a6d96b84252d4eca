/*
 * Keeps one manager per product code and starts the push service with that manager's
 * configuration. The first context and configuration stored for a code are kept; later getInstance
 * calls with that code return the same instance and ignore their arguments.
 */
package org.elderen.push;

import android.content.Context;

import java.util.HashMap;

import org.elderen.push.config.Configurations;
import org.elderen.push.config.L;

/**
 * 服务管理
 */
public final class ServiceManager {

	private Context context;
	private Configurations configuration;
	private static HashMap<String, ServiceManager> serviceMap = new HashMap<String, ServiceManager>();

	public static ServiceManager getInstance(Context context,
						Configurations configuration) {
		ServiceManager ser = serviceMap.get(configuration.mProductCode);
		if (ser == null) {
			synchronized (ServiceManager.class) {
				// Checked again inside the lock so that two threads racing on a new code create
				// only one manager.
				ser = serviceMap.get(configuration.mProductCode);
				if (ser == null) {
					L.d("ServiceManager newInstance");
					ser = new ServiceManager(context, configuration);
					serviceMap.put(configuration.mProductCode, ser);
				}
			}
		}
		return ser;
	}

	/**
	 * 初始化设置参数
	 * 
	 * @param context
	 * @param configuration
	 */
	protected ServiceManager(Context context,
						Configurations configuration) {
		this.context = context;
		this.configuration = configuration;
	}

	/**
	 * 开启服务
	 */
	public void startService() {
		//开启推送服务
		ServiceUtils.startToService(context, 1, this.configuration);
	}

}
