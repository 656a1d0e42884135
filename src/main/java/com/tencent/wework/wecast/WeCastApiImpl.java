/*
 * Implements the IWeCast interface by forwarding each call to the static WeCastManager or to the
 * FloatingCallView singleton, adding no state or logic of its own. The two getters expose fixed
 * strings: the minimize action, which WeCastBroadcastReceiver handles by showing the floating
 * view, and the visit-token parameter key.
 */
package com.tencent.wework.wecast;

import android.app.Activity;
import android.content.Context;

import com.tencent.wework.wecast.api.IWeCast;

import unnamed.FloatingCallView;
import unnamed.WeCastManager;

public class WeCastApiImpl implements IWeCast {

	@Override
	public String get_ACTION_MIN(){
		// Must stay equal to the action string WeCastBroadcastReceiver compares against, or
		// minimize broadcasts stop showing the floating view.
		return "action_wecast_min";
	}

	@Override
	public String get_ParamKey_VisitToken() {
		return "visitToken";
	}

	@Override
	public void register(Context context) {
		WeCastManager.register(context);
	}

	@Override
	public void unRegister(Context context){
		WeCastManager.unRegister(context);
	}

	@Override
	public boolean isCasting() {
		return WeCastManager.isCasting();
	}

	@Override
	public void showFloatingCallView() {
		FloatingCallView.getInstance().showFloatingCallView();
	}

	@Override
	public void hideFloatingCallView(boolean isClose) {
		FloatingCallView.getInstance().hideFloatingCallView(isClose);
	}

	@Override
	public void launchWeCast(Activity activity, int fromType, String dataId, boolean forceUseWeCastActivity) {
		WeCastManager.launchWeCast(activity, fromType, dataId, forceUseWeCastActivity);
	}

	@Override
	public boolean isTopActivityIsWecastActivity() {
		return WeCastManager.isTopActivityIsWecastActivity();
	}

	@Override
	public void exit(String reason) {
		WeCastManager.exit(reason);
	}


}
