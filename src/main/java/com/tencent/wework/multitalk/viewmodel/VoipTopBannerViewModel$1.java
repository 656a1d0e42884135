/*
 * Ties the view model's event-bus subscription to the activity lifecycle: it subscribes to the
 * view model's topics on resume and unsubscribes on pause, so events reach it only between those
 * two calls.
 */
package com.tencent.wework.multitalk.viewmodel;

import android.app.Activity;

import com.tencent.wework.multitalk.view.ViewLifecycleCallback;

import unnamed.AppLog;
import unnamed.ResourceUtil;
import unnamed.VoipTopBannerViewModel;

public class VoipTopBannerViewModel$1 extends ViewLifecycleCallback {
    final VoipTopBannerViewModel viewModel;

    public VoipTopBannerViewModel$1(VoipTopBannerViewModel voipTopBannerViewModel) {
        this.viewModel = voipTopBannerViewModel;
    }

    public boolean shouldKeepAlive() {
        return false;
    }

    public void onActivityResumed(Activity activity) {
        AppLog.t("VoipTopBannerViewModel", "onActivityResumed:", activity);
        ResourceUtil.getEventBus().register(this.viewModel, VoipTopBannerViewModel.getTopics());
        // Refreshes after subscribing, since events published while paused were not delivered to
        // the view model.
        this.viewModel.updateView();
    }

    public void onActivityPaused(Activity activity) {
        AppLog.t("VoipTopBannerViewModel", "onActivityPaused:", activity);
        ResourceUtil.getEventBus().unregister(this.viewModel, VoipTopBannerViewModel.getTopics());
    }
}
