/*
 * Opens a mini-program package file whose path comes from the launching intent's data URI, and
 * keeps this activity open only while that load is being started. onCreate reads the path and
 * finishes at once if it is missing. onResume shows a cancelable progress dialog, runs the system
 * version check, then hands the path to the package loader. Dismissing or cancelling the dialog, a
 * failed version check, a failed load, or the activity pausing each finish the activity.
 */
package com.tencent.wework.transition.appbrand;

import android.content.DialogInterface;
import android.os.Bundle;

import com.tencent.mm.api.FailFutureCallback;
import com.tencent.mm.plugin.appbrand.config.AppBrandLauncher;
import com.tencent.wework.common.controller.SuperActivity;

import unnamed.AppBrandPackages;
import unnamed.LoadingDialog;
import unnamed.StringUtil;

public class AppBrandWxapkgViewer extends SuperActivity {
    private String wxapkgPath = null;

    private void enablePopupAnimation() {
        try {
            // Runs before super.onCreate in onCreate, so the flag is already on the intent when
            // the base class's onCreate runs.
            getIntent().putExtra("popupAnimation", true);
        } catch (Exception e) {
        }
    }

    private void showProgressDialog() {
        try {
            LoadingDialog dialog = showProgress(null);
            dialog.setCancelable(true);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    AppBrandWxapkgViewer.this.finish();
                }
            });

            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    AppBrandWxapkgViewer.this.finish();
                }
            });

        } catch (Exception e) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        enablePopupAnimation();
        super.onCreate(savedInstanceState);

        try {
            // getData() is null when the activity is launched without a URI; the exception is
            // swallowed, the path stays null and the empty check below finishes the activity.
            wxapkgPath = getIntent().getData().getPath();
        } catch (Exception e) {
        }
        if (StringUtil.isEmpty(wxapkgPath)) {
            finish();
            return;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Finishing on every pause makes this a one-shot screen that is not resumed once something
        // covers it.
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        showProgressDialog();
        // On a failed check the callback finishes the activity, and the early return skips the
        // load.
        if (!AppBrandLauncher.checkSystemVersion(this, new FailFutureCallback() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                AppBrandWxapkgViewer.this.finish();
            }
        })) {
            return;
        }
        // A false result from load means nothing was started, so the activity closes instead of
        // waiting on the progress dialog.
        if (!AppBrandPackages.packageLoader.load(wxapkgPath)) {
            finish();
        }

    }
}
