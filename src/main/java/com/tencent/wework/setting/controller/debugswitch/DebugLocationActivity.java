/*
 * Tests location updates by hand through buttons. One shared click handler reads the clicked
 * view's id. It either asks LocationHelper for a single fix, or adds or removes one of three fixed
 * listeners on the LocationManager singleton. Every listener, and the one-shot callback, only
 * writes to the log, so the log shows which callbacks fire and when. onCreate gives each button
 * the same handler, so the ids it looks up must match the ids that onClick checks.
 */
package com.tencent.wework.setting.controller.debugswitch;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.tencent.map.qywxgeolocation.TencentLocation;
import com.tencent.map.qywxgeolocation.TencentLocationListener;
import com.tencent.wework.common.controller.SuperActivity;

import unnamed.Logger;
import unnamed.LocationHelper;
import unnamed.LocationManager;

public class DebugLocationActivity extends SuperActivity {

    /**
     * This handler reads listener1 to listener3, which are declared later, only inside onClick. By
     * the time a click arrives, field initialisation has long finished, so none of them is null.
     */
    View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == 2131297327) {
                // The counter is copied into a final local so the callback logs this request's
                // number. For example, the first click logs 0 even if a second click has already
                // raised the counter to 2 before the first fix arrives.
                final int requestId = DebugLocationActivity.this.requestCount;
                Logger.v("DebugLocationActivity", new Object[]{"DebugLocationActivity.onClick", "request once", Integer.valueOf(requestId)});
                LocationHelper.requestOnce(new TencentLocationListener() {
                    @Override
                    public void onLocationChanged(TencentLocation tencentLocation, int err, String reason) {
                        Logger.v("DebugLocationActivity", new Object[]{"DebugLocationActivity.onLocationChanged",
                                "request once",
                                Integer.valueOf(requestId),
                                "err",
                                Integer.valueOf(err),
                                tencentLocation.toString()});
                    }

                    // Status updates are ignored; only location results are logged.
                    @Override
                    public void onStatusUpdate(String name, int status, String desc) {

                    }
                });
                // The counter is raised after requestOnce is called, so request numbers begin at 0
                // and go up by one per click.
                DebugLocationActivity.this.requestCount++;
            } else if (id == 2131301019) {
                // This adds the same listener1 instance on every click. What a second add of the
                // same instance does is left to LocationManager.
                LocationManager.getInstance().addListener(listener1);
            } else if (id == 2131301020) {
                LocationManager.getInstance().addListener(listener2);
            } else if (id == 2131301021) {
                LocationManager.getInstance().addListener(listener3);
            } else if (id == 2131303183) {
                // This removes the same instance that the matching start button added.
                LocationManager.getInstance().removeListener(listener1);
            } else if (id == 2131303184) {
                LocationManager.getInstance().removeListener(listener2);
            } else if (id == 2131303185) {
                LocationManager.getInstance().removeListener(listener3);
            }
        }
    };
    Button requestOnceButton = null;
    Button startListener1Button;
    Button startListener2Button;
    Button startListener3Button;
    Button stopListener1Button;
    Button stopListener2Button;
    Button stopListener3Button;
    /**
     * Counts single-fix requests made from this screen; it is only read and raised inside onClick.
     */
    private int requestCount = 0;
    /**
     * Each of the three listeners logs its own name when a location arrives and ignores the
     * location, the error code and the status updates.
     */
    TencentLocationListener listener1 = new TencentLocationListener() {
        @Override
        public void onLocationChanged(TencentLocation location, int error, String reason) {
            Logger.v("DebugLocationActivity", new Object[]{"DebugLocationActivity.onLocationChanged", "listener1"});
        }

        @Override
        public void onStatusUpdate(String name, int status, String desc) {

        }
    };
    TencentLocationListener listener2 = new TencentLocationListener() {
        @Override
        public void onLocationChanged(TencentLocation location, int error, String reason) {
            Logger.v("DebugLocationActivity", new Object[]{"DebugLocationActivity.onLocationChanged", "listener2"});
        }

        @Override
        public void onStatusUpdate(String name, int status, String desc) {

        }
    };
    TencentLocationListener listener3 = new TencentLocationListener() {
        @Override
        public void onLocationChanged(TencentLocation location, int error, String reason) {
            Logger.v("DebugLocationActivity", new Object[]{"DebugLocationActivity.onLocationChanged", "listener3"});
        }

        @Override
        public void onStatusUpdate(String name, int status, String desc) {

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131494045);
        // Each button is looked up in the layout set just above and gets the shared click handler;
        // a missing id would make findViewById return null and the next call would throw.
        this.requestOnceButton = findViewById(2131297327);
        this.requestOnceButton.setOnClickListener(this.mOnClickListener);
        this.startListener1Button = findViewById(2131301019);
        this.startListener1Button.setOnClickListener(this.mOnClickListener);
        this.startListener2Button = findViewById(2131301020);
        this.startListener2Button.setOnClickListener(this.mOnClickListener);
        this.startListener3Button = findViewById(2131301021);
        this.startListener3Button.setOnClickListener(this.mOnClickListener);
        this.stopListener1Button = findViewById(2131303183);
        this.stopListener1Button.setOnClickListener(this.mOnClickListener);
        this.stopListener2Button = findViewById(2131303184);
        this.stopListener2Button.setOnClickListener(this.mOnClickListener);
        this.stopListener3Button = findViewById(2131303185);
        this.stopListener3Button.setOnClickListener(this.mOnClickListener);
    }
}
