/*
 * Bound service that exposes one SyncAdapterImpl binder for the whole process. onCreate creates
 * the adapter lazily under a static lock, later instances of the service reuse the first adapter,
 * and onBind returns the adapter's binder.
 */
package com.tencent.wework.syncadapter;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.Logger;
import unnamed.SyncAdapterImpl;

public class SyncService extends Service {

	/**
	 * Static, so the lock is shared by every instance of the service.
	 */
	private static final Object lock = new Object();
	private static SyncAdapterImpl syncAdapter = null;

	@Override
	public IBinder onBind(final Intent intent) {
		// 返回同步适配器的 binder
		return syncAdapter.getSyncAdapterBinder();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Logger.v("SyncAdapter", "Service created");
		// Checking and creating under the lock means concurrent onCreate calls create at most one
		// adapter.
		synchronized (lock) {
			if (syncAdapter == null) {
				// 创建数据同步实现类
				syncAdapter = new SyncAdapterImpl(getApplicationContext(), true);
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Logger.v("SyncAdapter", "Service destroyed");
	}

}
