/*
 * Builds the entry screen for moving conversations off this device. onCreate sets up the top bar,
 * sets the view from the current connectivity, then registers for network-change events and wires
 * the main button. updateView is the one place that maps connectivity onto the icon, status text
 * and button state, and both onCreate and onTPFEvent call it. Param carries no data, and the
 * launcher builds the intent that this screen reads back in onCreate.
 */
package com.tencent.wework.setting.controller;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.AbsIntentParam;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.statistics.SS;

import unnamed.ActivityConfig;
import unnamed.ResourceUtil;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.support.annotation.Keep;

/**
 * Entry screen for transferring conversations out. Its button opens
 * ConversationTransferCodeActivity and is usable only while the network is connected.
 */
@ActivityConfig(32)
@Keep
public final class ConversationTransferOutActivity extends SuperActivity {
    /**
     * Shared static instance. Callers start this screen with launcher.createIntent(new Param()).
     * The null passed here only selects the marker constructor.
     */
    public static final TransferOutLauncher launcher = new TransferOutLauncher(null);
    private Param param;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reads back what TransferOutLauncher.createIntent stored through putIntent. The cast
        // throws ClassCastException if the intent holds another param type.
        param = (Param) AbsIntentParam.fromIntent(getIntent());

        setContentView(R.layout.activity_convtransfer_out);
        // Logged on every creation, including recreation of the activity.
        SS.e(79503255, "click_message_transfer", 1);
        ((TopBarView) findViewById(R.id.acy)).setButton(1, 2131236417, -1);
        ((TopBarView) findViewById(R.id.acy)).setButton(2, -1, ResourceUtil.getString(R.string.cfi));
        ((TopBarView) findViewById(R.id.acy)).setOnButtonClickedListener(new TopBarView.OnTopBarButtonClickListener() {
            @Override
            public final void onTopBarViewButtonClicked(View view, int buttonId) {
                // Clicks on button 2 reach this listener but fall through and do nothing.
                if (buttonId == 1) {
                    finish();
                }
            }
        });

        // The view is set before registering for network changes, so the first state matches
        // connectivity at creation. Later changes arrive through onTPFEvent.
        updateView();
        ResourceUtil.getTpfEventCenter().register(this, new String[]{"topic_network_change"});
        Button button = (Button) findViewById((R.id.f5));
        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Counted on every tap, separately from the per-creation count logged in
                    // onCreate, so repeated taps in one visit each add one.
                    SS.e(79503255, "click_message_transfer_all", 1);
                    // Started without waiting for a result. This screen stays below the code
                    // screen.
                    Intent intent = ConversationTransferCodeActivity.launcher.createIntent(new ConversationTransferCodeActivity.Param());
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * The icon, status text and button enabled state follow connectivity. The button must exist in
     * the layout, while the icon and status text may be absent.
     */
    private final void updateView() {
        if (NetworkUtil.isNetworkConnected()) {
            ImageView icon = ((ImageView) findViewById(R.id.avl));
            if (icon != null) {
                // The connected icon (bxw) and the offline icon (bxy) are swapped on each network
                // change rather than hidden.
                icon.setImageDrawable(ResourceUtil.getDrawable(R.drawable.bxw));
            }

            ConfigurableTextView status = findViewById(R.id.bu0);
            if (status != null) {
                status.setText(R.string.cer);
            }

            Button button = (Button) findViewById(R.id.f5);
            // Throws NullPointerException if the layout lacks f5. Because onCreate calls
            // updateView before it looks up the button, a missing button fails here first.
            Intrinsics.checkNotNullExpressionValue(button, "btn_do");
            button.setEnabled(true);
        } else {
            ImageView icon = ((ImageView) findViewById(R.id.avl));
            if (icon != null) {
                icon.setImageDrawable(ResourceUtil.getDrawable(R.drawable.bxy));
            }

            ConfigurableTextView status = findViewById(R.id.bu0);
            if (status != null) {
                // Uses the same offline string (cep) as the code screen, so both screens show the
                // same text while disconnected.
                status.setText(R.string.cep);
            }

            Button button = (Button) findViewById(R.id.f5);
            Intrinsics.checkNotNullExpressionValue(button, "btn_do");
            button.setEnabled(false);
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onTPFEvent(String topic, int params, int param2, int param3, Object object) {
        Intrinsics.checkNotNullParameter(topic, "topic");
        // The base class handles every topic first. Only a network change triggers a refresh here,
        // and all other topics are ignored.
        super.onTPFEvent(topic, params, param2, param3, object);
        if (Intrinsics.areEqual(topic, "topic_network_change")) {
            updateView();
        }
    }

    /**
     * Carries no fields. Nothing is written to or read from the parcel.
     */
    @Keep
    public static final class Param extends AbsIntentParam {
        public static final TransferOutParamCreator CREATOR = new TransferOutParamCreator(null);

        public Param() {
        }

        public Param(Parcel parcel) {
            // A null parcel still throws, even though nothing is read from it.
            Intrinsics.checkNotNullParameter(parcel, "parcel");
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Nothing is written, so the matching read in the parcel constructor must also read
            // nothing, or the parcel offsets would drift.
            Intrinsics.checkNotNullParameter(dest, "parcel");
        }

        @Keep
        public static final class TransferOutParamCreator implements Parcelable.Creator<ConversationTransferOutActivity.Param> {
            private TransferOutParamCreator() {

            }

            public TransferOutParamCreator(DefaultConstructorMarker marker) {
                this();
            }

            @Override
            public ConversationTransferOutActivity.Param[] newArray(int size) {
                // Returns an array of the requested size that holds only nulls. A size of zero
                // gives an empty array.
                return newParamArray(size);
            }

            @Override
            public ConversationTransferOutActivity.Param createFromParcel(Parcel parcel) {
                return readParam(parcel);
            }

            public ConversationTransferOutActivity.Param readParam(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new ConversationTransferOutActivity.Param(parcel);
            }

            public ConversationTransferOutActivity.Param[] newParamArray(int size) {
                return new ConversationTransferOutActivity.Param[size];
            }
        }
    }

    @Keep
    public static final class TransferOutLauncher {
        private TransferOutLauncher() {

        }

        /**
         * The marker is ignored. This constructor exists only to reach the private no-arg one from
         * the static field initializers.
         */
        public TransferOutLauncher(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Adds the popupAnimation extra to every launch intent.
         */
        public final Intent createIntent(Param params) {
            Intrinsics.checkNotNullParameter(params, "params");
            Intent intent = new Intent(ResourceUtil.appContext, ConversationTransferOutActivity.class);
            // Stores the Param in the intent so that AbsIntentParam.fromIntent in onCreate can
            // restore it.
            params.putIntent(intent);
            intent.putExtra("popupAnimation", true);
            return intent;
        }
    }
}
