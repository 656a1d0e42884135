/*
 * Static entry point for debug features. Mode queries, state reset, the saved flag and progress
 * sessions go to a replaceable DebugHelper, which starts as NoOpDebugHelper (false, null, no
 * effect) until setDelegate installs another. The debug-log flag is kept apart in shared
 * preferences. Further helpers open the debug switch screen, restart the app process and offer to
 * delete the cloud disk database. DebugFlag holds global static flags.
 */
package com.tencent.wework.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.tencent.wework.foundation.logic.CloudDiskService;

import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.ToastUtil;

public class DebugHelperProxy {
	/**
	 * Read at each call, so a delegate set through setDelegate applies to every later call; calls
	 * made before that get the no-op answers.
	 */
	private static DebugHelper delegate = new NoOpDebugHelper();
	private static final String PREFS_NAME = "debug_helper";
	private static final String KEY_DEBUG_LOG = "debug_log_enabled";
	
	public static boolean isDebugMode() {
		return delegate.isDebugMode();
	}
	
	/** Same as isDebugMode. */
	public static boolean isDebugEnabled() {
		return isDebugMode();
	}

	/** Same as isDebugMode. */
	public static boolean isDebugSwitchOn() {
		return isDebugMode();
	}

	/** Same as isDebugMode. */
	public static boolean isDebugOptionEnabled() {
		return isDebugMode();
	}

	/** Stores whether debug logging is on; it survives restarts. */
	public static void setDebugLogEnabled(boolean enabled) {
		ResourceUtil.appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
				.putBoolean(KEY_DEBUG_LOG, enabled).apply();
	}

	/**
	 * False until setDebugLogEnabled has stored a value.
	 */
	public static boolean isDebugLogEnabled() {
		return ResourceUtil.appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
				.getBoolean(KEY_DEBUG_LOG, false);
	}

	/** Opens the debug switches screen. */
	public static void showDebugHelper(Activity activity) {
		// A null activity does nothing.
		if (activity == null) {
			return;
		}
		Intent intent = new Intent();
		// The screen is named by its class name, so it is looked up at run time.
		intent.setClassName(activity, "com.tencent.wework.setting.controller.debugswitch.DebugFlagSettingActivity3");
		activity.startActivity(intent);
	}

	/** Starts the program anew: opens its launcher screen, then ends this process. */
	public static void restartApp() {
		Context context = ResourceUtil.appContext;
		// When the package has no launch intent, nothing is started, but the process is still
		// killed.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		if (intent != null) {
			// NEW_TASK is needed to start from the application context; CLEAR_TASK drops the old
			// task so the launcher screen opens fresh.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			context.startActivity(intent);
		}
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	public static boolean isOpenApiMode() {
		return delegate.isOpenApiMode();
	}
	public static void resetDebugState() {
		delegate.resetDebugState();
	}
	
	/**
	 * Takes progress steps from a session made by createSession; what it does depends on the
	 * delegate.
	 */
	public interface DebugSession {
		public void onProgress(int progress);
	}
	
	public interface SwitchCallback {
		void onResult(int result);
	}
	
	public static void setDelegate(DebugHelper delegate) {
		DebugHelperProxy.delegate = delegate;
	}
	
	public static DebugSession createSession(int maxSteps, SwitchCallback callback) {
		return delegate.createSession(maxSteps, callback);
	}
	
	public interface DebugHelper {
		public void setDebugMode(boolean debugMode);
		public boolean isDebugMode();
		public boolean isOpenApiMode();
		public void resetDebugState();
		public DebugSession createSession(int maxSteps, SwitchCallback callback);
		public Boolean getSavedFlag();

	}
	
	public static void showCloudDiskRepairDialog(final Activity activity) {
		Logger.d("DebugHelperProxy", new Object[] { "debugClouddiskRepair()" });

		// Only the positive button deletes the cloud disk database and shows a toast; the other
		// button does nothing here.
		DialogUtil.showDialog(activity, ResourceUtil.getString(2131823557), ResourceUtil.getString(2131823556), ResourceUtil.getString(2131824037), ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int which) {
				if (which == DialogInterface.BUTTON_POSITIVE) {
					CloudDiskService.getService().DeleteCloudDiskDB();
					ToastUtil.show(ResourceUtil.getString(2131824085));
				}
			}
		});
	}
	
	public static void setDebugMode(boolean debugMode) {
		delegate.setDebugMode(debugMode);
	}

	public static Boolean getSavedFlag() {
		return delegate.getSavedFlag();
	}
	
	public static class DebugFlag {
		public static boolean enabled;
		/**
		 * Holds the ordinal of a SpecialEnterpriseType and starts at Default (0); reordering the
		 * enum changes what stored numbers mean.
		 */
		public static int specialEnterpriseType = SpecialEnterpriseType.Default.ordinal();
		/**
		 * These Boolean flags are null until set, so readers can tell an unset flag from false.
		 */
		public static Boolean openApiFlag;
		public static Boolean rtxFlag;
		public static Boolean bindFlag;
		/** Plain text of messages is parsed for tags; null until set. */
		public static Boolean tagParseEnabled;
		/** External group limits come from the debug values, not the cloud config. */
		public static boolean externalGroupMemberLimit;
		public static boolean wechatAddMemberExtEnabled;
		public static boolean wechatInterflowVerifiedCorp;

		public static long lastUpdateTime = 0;
		/** When the debug entry was first tapped, in ms; 0 before. */
		public static long debugEntryTime;

		public static enum SpecialEnterpriseType {
            Default,
            OpenApiMode,
            OpenRtxMode,
            BindCorpQYH,
            Open3rdApiMode,
            BindCorpMail
        }
	}
	
	/**
	 * The default delegate: it reports false or null and ignores every set and reset, so the proxy
	 * works before a real helper is installed.
	 */
	static final class NoOpDebugHelper implements DebugHelper {

		private NoOpDebugHelper() {
		}
		
		@Override
		public boolean isDebugMode() {
			return false;
		}

		@Override
		public void setDebugMode(boolean debugMode) {
		}

		@Override
		public boolean isOpenApiMode() {
			return false;
		}

		@Override
		public void resetDebugState() {
		}

		@Override
		public DebugSession createSession(int maxSteps, SwitchCallback callback) {
			// A session that ignores progress and never calls the callback.
			return new DebugSession() {
				@Override
				public void onProgress(int progress) {
				}
			};
		}

		@Override
		public Boolean getSavedFlag() {
			return null;
		}
	}

}
