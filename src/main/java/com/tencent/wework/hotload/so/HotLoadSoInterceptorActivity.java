/*
 * Runs a full-screen, transparent activity that loads a list of native libraries passed in a
 * Parcelable Param and returns whether they all loaded. createIntent puts the Param in the intent
 * under "param", initData reads it back, and initView starts one background load per name. Each
 * load's callback is posted to the UI thread. There, two shared countdowns decide when to finish
 * and which boolean to return under "result": one counts all reports, the other counts reports of
 * 0.
 */
package com.tencent.wework.hotload.so;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.ActivityTransitionHelper;
import unnamed.HotSoLoader;
import unnamed.ResourceUtil;
import unnamed.ThreadUtil;

public class HotLoadSoInterceptorActivity extends SuperActivity {
    private Param param;

    /**
     * Carries the library names across the intent; the parcel holds only the string list, written
     * and read in the same order.
     */
    public static class Param implements Parcelable {
        public List<String> soNames = new ArrayList<>();

        public Param() {
        }

        protected Param(Parcel in) {
            // Fills the already created list in place, so the field initialiser must stay, since
            // it runs before this constructor body.
            in.readStringList(soNames);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeStringList(soNames);
        }

        public static final Creator<Param> CREATOR = new Creator<Param>() {
            @Override
            public Param createFromParcel(Parcel in) {
                return new Param(in);
            }

            @Override
            public Param[] newArray(int size) {
                return new Param[size];
            }
        };
    }

    public boolean isFullScreen() {
        return true;
    }

    public static Intent createIntent(Context context, Param param) {
        Intent intent = new Intent(context, HotLoadSoInterceptorActivity.class);
        intent.putExtra("param", param);
        return intent;
    }

    @Override
    public void bindView() {
        super.bindView();
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        if (getIntent() != null) {
            this.param = (Param) getIntent().getParcelableExtra("param");
        }
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(2131493118);
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        // A color of 0 is fully transparent, so the window shows what lies beneath it while the
        // libraries load.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        ActivityTransitionHelper.apply(this);
        loadSoLibs();
    }

    private void loadSoLibs() {
        // With no names there is nothing to wait for, so the activity finishes at once without
        // setting a result.
        if (!ResourceUtil.isEmpty(this.param.soNames)) {
            // Both counters start at the list size and are shared by every load started here; one
            // drops on each report, the other only on reports of 0.
            AtomicInteger countDown = new AtomicInteger(this.param.soNames.size());
            AtomicInteger failCountDown = new AtomicInteger(this.param.soNames.size());
            for (String lib : this.param.soNames) {
                ThreadUtil.runInBackground(() -> loadSoLib(lib, countDown, failCountDown));
            }
            return;
        }
        finish();
    }

    private void loadSoLib(String lib, AtomicInteger countDown, AtomicInteger failCountDown) {
        HotSoLoader.load(lib, result -> runLoadTask(countDown, failCountDown, result));
    }

    private void runLoadTask(AtomicInteger countDown, AtomicInteger failCountDown, int result) {
        ThreadUtil.runOnUiThread(() -> onLoadResult(countDown, result, failCountDown));
    }

    // Finishes once every library has reported; the result is true only if all of them loaded.
    private void onLoadResult(AtomicInteger countDown, int result, AtomicInteger failCountDown) {
        countDown.getAndDecrement();
        if (result == 0) {
            failCountDown.getAndDecrement();
        }
        // Example with three names reporting 0, 0 and 1: countDown goes from 3 to 0, but
        // failCountDown only goes from 3 to 1, so the result sent back is false.
        if (countDown.intValue() == 0) {
            if (failCountDown.intValue() == 0) {
                Intent back = new Intent();
                back.putExtra("result", true);
                // Both outcomes return RESULT_OK, so callers must read the "result" boolean to
                // tell the two cases apart.
                setResult(Activity.RESULT_OK, back);
                finish();
                return;
            }
            Intent back2 = new Intent();
            back2.putExtra("result", false);
            setResult(Activity.RESULT_OK, back2);
            finish();
        }
    }
}
