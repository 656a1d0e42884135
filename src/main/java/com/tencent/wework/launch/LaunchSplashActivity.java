/*
 * Launch activity that, in initView, picks one splash fragment in priority order (3.0 splash, then
 * holiday, then care, then default) and shows it in the container. It forwards activity results
 * and window focus changes to that fragment, counts screenshots while the care splash is showing,
 * and triggers the app lock display when destroyed. onCreate may send a logged-out user straight
 * to the entry screen.
 */
package com.tencent.wework.launch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperLoginActivity;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.statistics.SS;

import unnamed.ActivityConfig;
import unnamed.ActivityStack;
import unnamed.AppConfig;
import unnamed.ConfigFactory;
import unnamed.ChatIntentFactory;
import unnamed.LaunchManager;
import unnamed.ResourceUtil;
import unnamed.SplashInfo;

@ActivityConfig(1)
/**
  * launch启动页：常规启动以及节假日启动
 */
public class LaunchSplashActivity extends SuperLoginActivity {
    private static String TAG = "LaunchSplashActivity";
    private LaunchSplashBaseFragment currentFragment = null;

    /**
     * All four branches place their fragment in the same container id.
     */
    public LaunchSplashBaseFragment createSplashFragment(){
        if (AppConfig.showSplash3_0) {
            // 清除3.0启动页标志位
            ConfigFactory.getInstance().getPreferences().setBoolean("KEY_WE_WORK_SPLASH_3_0", false);
            LaunchSplash3_0Fragment fragment_3_0 = new LaunchSplash3_0Fragment();
            fragment_3_0.setFragmentContainer(R.id.db0);
            return fragment_3_0;
        }
        HolidaySplashPageHelper.HolidaySplashInfo holidaySplashInfo = HolidaySplashPageHelper.getHolidaySplashInfo();
        HolidaySplashPageHelper.CareSplashInfo careSplashInfo = HolidaySplashPageHelper.getCareSplashInfo();
        // A holiday splash takes precedence over a care splash when both are available.
        if (null != holidaySplashInfo && holidaySplashInfo.available) {
            LaunchSplashHolidayFragment launchSplashHolidayActivity = new LaunchSplashHolidayFragment();
            launchSplashHolidayActivity.setHolidaySplashInfo(holidaySplashInfo);
            launchSplashHolidayActivity.setFragmentContainer(R.id.db0);
            return launchSplashHolidayActivity;
        } else if (careSplashInfo != null && careSplashInfo.available) {
            // This count is reported only when the care splash is chosen.
            SS.reportCount(SS.EmCountReportItem.GNITE_SHOW, 1);
            LaunchCareSplashFragment launchSplashCareActivity = new LaunchCareSplashFragment();
            launchSplashCareActivity.setCareSplashInfo(careSplashInfo);
            launchSplashCareActivity.setFragmentContainer(R.id.db0);
            return launchSplashCareActivity;
        }
        // Fallback when no special splash applies: the default fragment, with the splash image
        // from the account service, which may be null.
        SplashInfo logoImage = MK.service(IAccount.class).checkAndGetAvailableImage();
        LaunchSplashDefaultFragment launchSplashDefaultActivity = new LaunchSplashDefaultFragment();
        launchSplashDefaultActivity.setSplashInfo(logoImage);
        launchSplashDefaultActivity.setFragmentContainer(R.id.db0);
        return launchSplashDefaultActivity;
    }

    /**
     * Screenshots are counted only while the care splash is the current fragment.
     */
    public void dealScreenShootEvent() {
        if (currentFragment != null && currentFragment instanceof LaunchCareSplashFragment) {
            SS.reportCount(SS.EmCountReportItem.GNITE_SCREENSHOT, 1);
        }
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

    }

    public View initLayout(LayoutInflater inflater) {
        // The content view is set here directly, so null is returned instead of a root view.
        setContentView(R.layout.g2);
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        // The fragment is created and shown before the launch manager is notified that the splash
        // has started.
        currentFragment = createSplashFragment();
        changeToFragment(currentFragment, null);
        LaunchManager.getInstance().onSplashStarted();
    }

    public boolean isToDealScreenShootEvent() {
        return true;
    }

    public LaunchSplashActivity() {
    }

    public boolean needCheckProfileSoc() {
        return false;
    }

    public boolean isNeedClearActivityTask() {
        return true;
    }

    public boolean isFullScreen() {
        return true;
    }

    public boolean isSplash() {
        return true;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it is in place before the window content is
        // built.
        setTheme(R.style.iv);
        super.onCreate(savedInstanceState);
        // A user who is not logged in, outside the 3.0 splash, and not stopped by the app lock
        // check goes straight to the entry screen and this activity finishes.
        if (!MK.service(IAccount.class).isCurrentProfileLogin()
                && !AppConfig.showSplash3_0
                && !ActivityStack.checkAppLock(this, true)) {
            ResourceUtil.startActivity(this, ChatIntentFactory.createEntryIntent(false));
            finish();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // currentFragment is only assigned in initView, so calls that arrive earlier are not
        // forwarded.
        if (currentFragment != null) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (currentFragment != null) {
            currentFragment.onWindowFocusChanged(hasFocus);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityStack.showAppLockSimple(true);
    }
}
