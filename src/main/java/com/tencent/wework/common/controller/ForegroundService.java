/*
 * Keeps a notification in the foreground through a bound service that takes Messenger commands.
 * Callers get a per-id API from getApi, which binds with BIND_AUTO_CREATE and builds Requests. A
 * Request's update sends START with the id and notification. If the binding is not yet live, the
 * message is queued and flushed when the connection arrives. On the service side, MessageHandler
 * stores the notification and starts the service, and onStartCommand calls startForeground with
 * it. Cancelling unbinds, and onUnbind drops the foreground state and stops the service.
 */
package com.tencent.wework.common.controller;

import android.app.Notification;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.SparseArray;

import java.util.LinkedList;

import unnamed.Logger;
import unnamed.ResourceUtil;

public class ForegroundService extends Service {

	private static final String LOG_TAG = "ForegroundService";
	/**
	 * Derived from the Cmd ordinals, so START is 0 and STOP is 1. These are the what codes
	 * MessageHandler branches on.
	 */
	public final static int START = API.Cmd.UPDATE.ordinal();
	public final static int STOP = API.Cmd.CANCEL.ordinal();
	/**
	 * Holds one API per id, created lazily by getApi; nothing here ever removes an entry.
	 */
	private static SparseArray<ForegroundService.API> apiCache = new SparseArray<API>();

	/**
	 * Storing the notification before calling startService matters, because onStartCommand reads
	 * that field when it promotes the service. Any Throwable is logged and swallowed, so a bad obj
	 * cast does not crash the service.
	 */
	public class MessageHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			try {
				if (msg.what == START) {
					Intent i = new Intent(ResourceUtil.appContext, ForegroundService.class);
					notification = (Notification)msg.obj;
					ResourceUtil.appContext.startService(i);
				}
				else if (msg.what == STOP) {
					stopForeground(true);
					stopSelf();
				} else {
					super.handleMessage(msg);
				}
			} catch(Throwable e) {
				Logger.t(LOG_TAG, "IncomingHandler handleMessage", e.getMessage());
			}
		}
	}

	/**
	 * A builder carrying an id and a notification. cancel ignores both and unbinds the whole API
	 * it came from.
	 */
	public final static class Request {
		private final API api;
		private int id;
		private Notification notification;

		Request(API api) {
			this.api = api;
		}

		public boolean update() { return api.sendCommand(API.Cmd.UPDATE, this);	}
		public boolean cancel() { return api.sendCommand(API.Cmd.CANCEL, this);	}
		public Request setNotification(Notification notification) {
			this.notification = notification;
			return this;
		}
		public Request setId(int id) {
			this.id = id;
			return this;
		}
	}

	public final static class API {

		/**
		 * Shared by every API instance. Each bind takes the next value, so every connection gets a
		 * distinct connId, and callbacks from an older binding can be told apart from the current
		 * one.
		 */
		private static int connCounter = 0;

		public final int id;
		private final Context context;
		private boolean isConnected = false;
		private Messenger remoteMessenger;
		private String connId = "CONN_ID#Invalid";
		private ServiceConnection conn;
		/**
		 * Holds an uptime in milliseconds. Until then, a bind is treated as still in flight. Zero
		 * means no bind is pending.
		 */
		private long connectDeadline = 0;

		/**
		 * Collects START messages built while the API is not connected; onServiceConnected sends
		 * and replaces this queue.
		 */
		private LinkedList<Message> messageQueue;

		/**
		 * Keeps the application context, so the binding does not hold an activity. Binding begins
		 * at construction time.
		 */
		private API(Context ctx, int id) {
			this.messageQueue = new LinkedList<Message>();
			this.id = id;
			this.context = ctx.getApplicationContext();
			start();
		}

        public Request createRequest() {
            Request t = new Request(this);
            t.setId(this.id);
            return t;
        }
		
        enum Cmd { UPDATE, CANCEL }

		/**
		 * For CANCEL, unbinds and returns stop's result. For UPDATE with a live connection, sends
		 * START with arg1 set to the request id and obj set to the notification. Otherwise it
		 * queues that message and calls start, which does nothing while an earlier bind is under
		 * five seconds old.
		 */
		private boolean sendCommand(final Cmd cmd, final Request r) {
			if (cmd == Cmd.CANCEL) {
				try {
					return stop();
				} catch (Throwable e) {
					Logger.t(LOG_TAG, "send cmd, err=", cmd, e.getMessage());
					return false;
				}
			}
			if (isRunning()) {
				Message msg = Message.obtain();
				msg.what = START;
				msg.arg1 = r.id;
				msg.obj = r.notification;
				try {
					if (remoteMessenger != null) {
						remoteMessenger.send(msg);
					}
					return true;
				} catch (RemoteException e) {
					Logger.t(LOG_TAG, "send cmd, err=", cmd, e.getMessage());
					return false;
				}
			} else {
				// getApi rejects id 0, so every cached API takes the queuing branch.
				if (id != 0) {
					Message msg = Message.obtain();
					msg.what = START;
					msg.arg1 = r.id;
					msg.obj = r.notification;
					messageQueue.add(msg);
					start();
					return true;
				} else {
					return false;
				}
			}
		}

		/**
		 * Being connected is not enough: pingBinder returns false once the service's process has
		 * died, so a dead binder counts as not running.
		 */
		public boolean isRunning() {
			try {
				if (!isConnected || remoteMessenger == null) {
					return false;
				}
				return remoteMessenger.getBinder().pingBinder();
			} catch (Throwable e) {
				return false;
			}
		}

		/**
		 * A callback whose connId is not the current one is ignored. That way, a stale binding
		 * dying cannot clear the state of a newer connection.
		 */
		private void handleDisconnect(final String debugId, final String reason) {
			Logger.d(LOG_TAG, "onServiceDisconnectedClear debugId,reason=", debugId, reason);
			if (!debugId.equals(connId)) {
				return;
			}
			connectDeadline = 0;
			isConnected = false;
			remoteMessenger = null;
		}

		/**
		 * Example: a call at uptime 10000 sets the deadline to 15000 and binds. A second call at
		 * 12000 returns true without binding. A call at 16000 binds again with the next connId.
		 * The deadline is cleared on connect, on a matching disconnect, or on failure, so a retry
		 * is then allowed at once.
		 */
		public boolean start() {
			try {
			    long now = SystemClock.uptimeMillis();
			    // a previous bind attempt is still pending
			    if (now < connectDeadline) {
                    Logger.t(LOG_TAG, "start waitForConnectTimeout:", connId, connectDeadline);
                    return true;
                }
                connectDeadline = now + 5 * 1000;
				final String newConnId = "CONN_ID#" + (connCounter++);
				connId = newConnId;
				conn = new ServiceConnection() {
					@Override
					public void onBindingDied(final ComponentName name) {
						handleDisconnect(newConnId, "onBindingDied");
					}

					@Override
					public void onServiceConnected(final ComponentName className, final IBinder service) {
						// Cleared first, even for a stale or null connection, so a later start may
						// bind again right away.
						API.this.connectDeadline = 0;
						Logger.d(LOG_TAG, "onServiceConnected, null?", API.this.connId, newConnId, service == null);
						if (service == null || !newConnId.equals(API.this.connId)) {
							return;
						}
						try
						{
							// The death link clears state through handleDisconnect if the remote
							// binder dies.
							service.linkToDeath(new IBinder.DeathRecipient() {
								@Override
								public void binderDied()
								{
									handleDisconnect(newConnId, "linkToDeath");
								}
							}, 0);
							remoteMessenger = new Messenger(service);
							isConnected = true;
							// The old queue is swapped out before the loop, so each queued message
							// is sent at most once. A message whose send fails is logged and
							// dropped.
							LinkedList<Message> mq = messageQueue;
							messageQueue = new LinkedList<Message>();
							for (Message m : mq) {
								try {
									remoteMessenger.send(m);
								} catch (RemoteException e) {
									Logger.t(LOG_TAG, "onServiceConnected clear messageQueue, err:", newConnId, e.getMessage());
								}
							}
						} catch (RemoteException e) {
							Logger.e(LOG_TAG, "onServiceConnected err:", newConnId, e);
						} catch (Throwable e) {
							Logger.t(LOG_TAG, "onServiceConnected err:", newConnId, e.getMessage());
						}
					}

					@Override
					public void onServiceDisconnected(final ComponentName className) {
						handleDisconnect(newConnId, "onServiceDisconnected");
					}
				};

				Intent i = new Intent(context, ForegroundService.class);
				i.putExtra("com.tencent.wework.common.controller.ForegroundService.CONN_ID", connId);
				context.bindService(i, conn, Context.BIND_AUTO_CREATE);
				return true;
			} catch (Throwable e) {
			    // Resetting the deadline means a failed bindService does not block retries for
			    // five seconds.
			    connectDeadline  = 0;
				handleDisconnect(connId, "start:fail");
			}
			return false;
		}

		/**
		 * Returns false if no bind was ever made, or if unbindService throws. A second stop hits
		 * that second case, because conn is kept after unbinding and is no longer registered.
		 */
		public boolean stop() {
			try {
				if (conn == null) {
					return false;
				}
				context.unbindService(conn);
				handleDisconnect(connId, "stop");
				return true;
			} catch (Throwable e) {
				return false;
			}
		}
	}

	/**
	 * Holds the last notification received through START. It starts as an empty Notification, so
	 * onStartCommand always has one to pass.
	 */
	private Notification notification;

	private boolean mShowNotification;

	/**
	 * Example: getApi(5) called twice returns the same object, and only the first call creates it
	 * and starts binding. An id of 0 throws.
	 */
	public static ForegroundService.API getApi(int id) {
		if (id == 0) {
			throw new IllegalArgumentException("using global api, id MUST not be 0");
		}
		API api = apiCache.get(id, null);
		if (api == null) {
			api = new API(ResourceUtil.appContext, id);
			apiCache.put(id, api);
		}
		return api;
	}

	final Messenger messenger;

	public ForegroundService () {
		notification = new Notification();
		mShowNotification = true;
		// onBind returns this messenger's binder, so every bound client talks to the same
		// MessageHandler.
		messenger = new Messenger(new MessageHandler());
	}

	@Override
	public IBinder onBind(Intent intent) {
		Logger.d(LOG_TAG, "ForegroundService->onBind");
		return messenger.getBinder();
	}

	@Override
	public void onCreate() {
		Logger.d(LOG_TAG, "ForegroundService->onCreate");
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		Logger.d(LOG_TAG, "ForegroundService->onDestroy");
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId){
		Logger.d(LOG_TAG, "ForegroundService->onStartCommand");
		Intent i = new Intent(this, InnerService.class);
		if (!mShowNotification) {
			startService(i);
		}
		startForeground(1001, notification);
		return START_STICKY;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		Logger.d(LOG_TAG, "ForegroundService->onUnbind");
		stopForeground(true);
		stopSelf();
		return super.onUnbind(intent);
	}

	/**
	 * On start, posts a blank notification under the same id 1001, then stops itself at once. Its
	 * onBind throws, so it can only be started, not bound.
	 */
	public static class InnerService extends Service {
		@Override
		public IBinder onBind(Intent intent) {
			throw new UnsupportedOperationException("Not yet implemented");
		}

		@Override
		public void onCreate() {
			Logger.d(LOG_TAG, "InnerService -> onCreate");
			super.onCreate();
		}

		@Override
		public void onDestroy() {
			Logger.d(LOG_TAG, "InnerService -> onDestroy");
			super.onDestroy();
		}

		@Override
		public int onStartCommand(Intent intent, int flags, int startId){
			Logger.d(LOG_TAG, "InnerService -> onStartCommand");
			Notification notification = new Notification();
			startForeground(1001, notification);
			stopSelf();
			return super.onStartCommand(intent,flags,startId);
		}
	}
}
