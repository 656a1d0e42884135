/*
 * Base class for splash fragments, giving them one shared way to leave the splash: a permission
 * check and, unless the app lock check intervenes, starting the main screen and finishing.
 * Subclasses must implement the focus handler that the activity forwards to them.
 */
package com.tencent.wework.launch;

import com.tencent.wework.common.controller.SuperFragment;

import unnamed.ActivityStack;
import unnamed.ChatIntentFactory;
import unnamed.Logger;
import unnamed.PermissionHelper;
import unnamed.ResourceUtil;

public abstract class LaunchSplashBaseFragment extends SuperFragment {

    public void jumpMainActivity2(final int extraFrom) {
        Logger.debug("LaunchSplashBaseFragment", new Object[]{"jumpMainActivity()", extraFrom});
        // A fragment with no activity does nothing, so a delayed call after detachment has no
        // effect.
        if(this.getActivity() == null) {
            return ;
        }
        PermissionHelper.checkPermissions(this.getActivity(), new PermissionHelper.PermissionCallback() {
            // The permission result is not read; navigation depends only on the app lock check.
            public void onResult(boolean result) {
                // When checkAppLock returns true, this callback neither starts the main screen nor
                // finishes.
                if(!ActivityStack.checkAppLock(LaunchSplashBaseFragment.this.getActivity(), true)) {
                    ResourceUtil.startActivity(LaunchSplashBaseFragment.this.getActivity(), ChatIntentFactory.createMainIntent(false, extraFrom));
                    LaunchSplashBaseFragment.this.finish();
                }

            }
        });
    }

    public abstract void onWindowFocusChanged(boolean hasFocus);
}
