/*
 * Shows a QR code for a conversation-transfer session run by the ConvTransferHelper singleton and
 * follows that session until it ends in logout. onCreate starts the helper's server and attaches
 * an observer. The observer callbacks, onResume and onActivityResult all lead to handleState,
 * which switches between the normal, offline and expired-code layouts and opens
 * ConversationTransferringOutActivity at most once. That activity's result either tears the
 * session down and logs out, or restarts the server and redraws the code. Network-change events
 * redraw the code and layout.
 */
package com.tencent.wework.setting.controller;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.AbsIntentParam;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ConvTransferHelper;
import com.tencent.wework.foundation.observer.IConvTransferObserver;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.login.api.IAccount$_CC;
import com.tencent.wework.statistics.SS;

import unnamed.ActivityConfig;
import unnamed.ResourceUtil;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DialogUtil;
import kotlin.jvm.internal.Intrinsics;
import android.support.annotation.Keep;
import unnamed.Logger;
import unnamed.QrCodeUtil;
import unnamed.ThreadUtil;

/**
 * The activity owns one helper server session, from onCreate until end() or onActivityResult calls
 * releaseNative; onActivityResult can also start a new session in its place.
 */
@ActivityConfig(32)
@Keep
public final class ConversationTransferCodeActivity extends SuperActivity {
    /**
     * Shared builder for the Intent that starts this screen; its constructor that takes the marker
     * only forwards to the private one.
     */
    public static final TransferCodeLauncher launcher = new TransferCodeLauncher(null);
    private Param param;
    /**
     * Set from the current account in onCreate.
     */
    private long vid;
    /**
     * All three callbacks push toward the transferring screen: OnImporting and OnTransferring open
     * it directly, and OnStateChange goes through handleState. onActivityResult adds this same
     * instance again after restarting the server.
     */
    private IConvTransferObserver observer = new IConvTransferObserver() {
        @Override
        public void OnImporting(int processingTime, int limitTime, long cost) {
            openTransferringActivity();
        }

        @Override
        public void OnStateChange(int state) {
            handleState(state);
            ConvTransferHelper.State.Connected.ordinal();
        }

        @Override
        public void OnTransferring(int count, int type, long time) {
            openTransferringActivity();
        }
    };
    /**
     * Set once the transferring screen has been started. It is cleared when that screen returns
     * any result other than RESULT_OK, so repeated callbacks start it only once.
     */
    private boolean opened;
    /**
     * Set just before doLogout so that later calls to logout return early; setLoggingOut can also
     * change it.
     */
    private boolean loggingOut;

    @Override
    public boolean isLoginActivity() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Param carries no data, so this only restores an empty object from the Intent.
        param = (Param) AbsIntentParam.fromIntent(getIntent());

        setContentView(R.layout.activity_convtransfer_code);
        // With swipe-back off and onKeyDown consuming keys, the only way out is top-bar button 1,
        // which asks for confirmation in end().
        setSwipeBackEnabled(false);
        ((TopBarView) findViewById(R.id.acy)).setButton(1, -1, 2131823222);
        ((TopBarView) findViewById(R.id.acy)).setButton(2, -1, -1);
        ((TopBarView) findViewById(R.id.acy)).setButtonColor(1, Color.parseColor("#347CBD"));
        ((TopBarView) findViewById(R.id.acy)).setBackgroundColor(ResourceUtil.getColor(R.color.c_));
        // Tints the status bar with the same color as the top bar.
        adjustSystemStatusBar(null, Integer.valueOf(ResourceUtil.getColor(R.color.c_)));
        ((TopBarView) findViewById(R.id.acy)).setLeftButtonBackground(2131236469);
        ((TopBarView) findViewById(R.id.acy)).setRightButtonBackground(2131236469);
        ((TopBarView) findViewById(R.id.acy)).setOnButtonClickedListener(new TopBarView.OnTopBarButtonClickListener() {
            @Override
            public final void onTopBarViewButtonClicked(View view, int whichButton) {
                // Only button 1 is handled; button 2 is set up with no label and does nothing when
                // clicked.
                if (whichButton == 1) {
                    end();
                }
            }
        });
        // The QR-display statistic is recorded only when the helper reports it is not already
        // working, so reopening the screen during a running transfer does not count again.
        if (!ConvTransferHelper.isWorking()) {
            SS.e(79503255, "message_transfer_qrcode_count", 1);
        }

        IAccount account = IAccount$_CC.get();
        Intrinsics.checkNotNullExpressionValue(account, "IAccount.get()");

        vid = account.getCurrentVid();

        // Network changes arrive in onTPFEvent.
        ResourceUtil.getTpfEventCenter().register(this, new String[]{"topic_network_change"});

        // The server is initialised, the observer attached, then the server started;
        // onActivityResult repeats the same order after releaseNative.
        ConvTransferHelper.getSingleInstance().initServer();
        ConvTransferHelper.getSingleInstance().addObserver(observer);
        ConvTransferHelper.getSingleInstance().startServer();
        ImageView icon = findViewById(R.id.avl);
        // Tapping the QR image makes a new code; updateView disables the image while offline, so
        // taps do nothing then.
        if (icon != null) {
            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    refreshQrCode();
                }
            });
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Redraws the code and reapplies the current state, picking up anything that changed while
        // the activity was paused or the transferring screen was on top.
        refreshQrCode();
        handleState(ConvTransferHelper.getState());
    }

    private void refreshQrCode() {
        // While the helper is in the Transferring state, the shown code is left unchanged.
        if (ConvTransferHelper.getState() == ConvTransferHelper.State.Transferring.ordinal()) {
            return;
        }

        Logger.info("tcp_chatlog_ConvTransferHelper", new Object[]{"ConversationTransferCodeActivity refreshQrCode"});
        // Makes a square code 166 dp on each side with margin 3, black on white, from a fresh
        // GetQRCode value on every call.
        Bitmap bitmap = QrCodeUtil.createQrCode(ConvTransferHelper.getSingleInstance().GetQRCode(), ResourceUtil.dipToPx(166.0F), ResourceUtil.dipToPx(166.0F), 3, Color.BLACK, Color.WHITE);
        ((ImageView) findViewById(R.id.avl)).setImageBitmap(bitmap);
    }

    // Swallows every key press, including back, while the code is shown
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        return true;
    }

    /**
     * Unkown and -1 only redraw the normal or offline layout; CodeExpiredError shows the expired
     * layout and stops. Any other state opens the transferring screen. For example, Connected
     * records link_suc_out, starts the transferring screen if opened is false, and then calls
     * updateView.
     */
    private final void handleState(int state) {
        if (state == ConvTransferHelper.State.Unkown.ordinal() || state == -1) {
            updateView();
            return;
        }

        if (state == ConvTransferHelper.State.CodeExpiredError.ordinal()) {
            showCodeExpired();
            return;
        }

        if (state == ConvTransferHelper.State.Connecting.ordinal()) {
            SS.e(79503255, "message_transfer_link_start_out", 1);
        }

        if (state == ConvTransferHelper.State.Connected.ordinal()) {
            SS.e(79503255, "message_transfer_link_suc_out", 1);
        }

        if (state == ConvTransferHelper.State.Imported.ordinal()) {
            SS.e(79503255, "message_transfer_suc_out", 1);
        }

        // Connecting, Connected and Imported fall through to here after their statistic, as do
        // states with no statistic.
        openTransferringActivity();
        updateView();
    }

    /**
     * The opened guard keeps repeated callbacks from stacking screens; request code 2323 is the
     * one onActivityResult checks for.
     */
    private final void openTransferringActivity() {
        if (!opened) {
            Logger.info("tcp_chatlog_ConvTransferHelper", new Object[]{"ConversationTransferCodeActivity updateView", ConvTransferHelper.getState()});
            Intent intent = ConversationTransferringOutActivity.intentBuilder.buildIntent(new ConversationTransferringOutActivity.Param());
            // SINGLE_TOP is added to the Intent before it is started.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivityForResult(intent, 2323);
            opened = true;
        }
    }

    /**
     * Online means an opaque, enabled QR image and the ceq hint; offline means alpha 0.3, a
     * disabled image and the cep hint. Both cases then reset the title and hide the status text,
     * undoing showCodeExpired.
     */
    private final void updateView() {
        if (NetworkUtil.isNetworkConnected()) {
            ImageView icon = findViewById(R.id.avl);
            Intrinsics.checkNotNullExpressionValue(icon, "icon");
            icon.setAlpha(1.0F);
            ((ConfigurableTextView) findViewById(R.id.bu0)).setText(R.string.ceq);
            ImageView icon2 = findViewById(R.id.avl);
            if (icon2 != null) {
                icon2.setEnabled(true);
            }
        } else {
            ((ConfigurableTextView) findViewById(R.id.bu0)).setText(R.string.cep);
            ImageView icon = findViewById(R.id.avl);
            Intrinsics.checkNotNullExpressionValue(icon, "icon");
            icon.setAlpha(0.3F);
            ImageView icon2 = findViewById(R.id.avl);
            if (icon2 != null) {
                icon2.setEnabled(false);
            }
        }

        ConfigurableTextView topTitle = findViewById(R.id.cj1);
        if (topTitle != null) {
            topTitle.setText(R.string.cef);
        }

        ConfigurableTextView statusText = findViewById(R.id.bog);
        if (statusText != null) {
            statusText.setVisibility(View.GONE);
        }

        // The corp-name line is filled in and shown only when getMyEnterpriseList(1) returns more
        // than one entry; with one entry or none, its visibility is left as the layout sets it.
        List enterpriseList = MK.service(IAccount.class).getMyEnterpriseList(1);
        if (enterpriseList.size() > 1) {
            ConfigurableTextView corpNameText = findViewById(R.id.c6q);
            if (corpNameText != null) {
                IEnterpriseMgr company = IEnterpriseMgr$_CC.get();
                Intrinsics.checkNotNullExpressionValue(company, "IEnterpriseMgr.get()");
                corpNameText.setText(ResourceUtil.getString(R.string.cee, company.getCurrentCorpShortName()));
            }

            ConfigurableTextView topEnterprise = findViewById(R.id.c6q);
            if (topEnterprise != null) {
                topEnterprise.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Swaps the title, clears the hint and shows the status text as a retry link. Tapping it makes
     * a new code and calls updateView, which hides the link again.
     */
    private final void showCodeExpired() {
        ConfigurableTextView title = findViewById(R.id.cj1);
        if (title != null) {
            title.setText(R.string.ceo);
        }

        ((ConfigurableTextView) findViewById(R.id.bu0)).setText("");
        ConfigurableTextView statusText = findViewById(R.id.bog);
        if (statusText != null) {
            statusText.setVisibility(View.VISIBLE);
        }

        ConfigurableTextView clickableStatusText = findViewById(R.id.bog);
        if (clickableStatusText != null) {
            clickableStatusText.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    refreshQrCode();
                    updateView();
                }
            });
        }
    }

    private final void end() {
        // The dialog uses the same label id as top-bar button 1.
        DialogUtil.showConfirmDialog(this, null, ResourceUtil.getString(R.string.ceg), ResourceUtil.getString(R.string.ceh), ResourceUtil.getString(2131823222), new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                // Any button other than the positive one leaves the session running.
                if (which != DialogInterface.BUTTON_POSITIVE) {
                    return;
                }

                // Releases the helper, closes the screen, then logs out, the same sequence as the
                // RESULT_OK branch in onActivityResult.
                ConvTransferHelper.getSingleInstance().releaseNative();
                finish();
                logout();
            }
        });
    }

    /**
     * Logout needs the helper to have connected and the current profile to be loaded. If either is
     * false, the check runs exactly once more after 100 ms, and if it still fails nothing happens.
     */
    private final void logout() {
        if (loggingOut) {
            return;
        }

        if (ConvTransferHelper.getSingleInstance().mHasConnected && Application.getInstance().GetProfileManager().GetCurrentProfile().isLoad()) {
            loggingOut = true;
            IAccount$_CC.get().doLogout(ConversationTransferCodeActivity.this);
        } else {
            // The profile may not be ready yet; check once more after a short delay
            ThreadUtil.postDelayed(new Runnable() {
                public final void run() {
                    if (ConvTransferHelper.getSingleInstance().mHasConnected && Application.getInstance().GetProfileManager().GetCurrentProfile().isLoad()) {
                        loggingOut = true;
                        IAccount$_CC.get().doLogout(ConversationTransferCodeActivity.this);
                    }
                }
            }, 100);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result other than RESULT_OK clears opened so the transferring screen can be opened
        // again. Result 1 also rebuilds the server session and redraws the code and state; any
        // other result leaves the current session as it is.
        if (requestCode == 2323) {
            if (resultCode == Activity.RESULT_OK) {
                ConvTransferHelper.getSingleInstance().releaseNative();
                finish();
                logout();
            } else {
                opened = false;
                if (resultCode == 1) {
                    ConvTransferHelper.getSingleInstance().releaseNative();
                    ConvTransferHelper.getSingleInstance().initServer();
                    ConvTransferHelper.getSingleInstance().addObserver(observer);
                    ConvTransferHelper.getSingleInstance().startServer();
                    refreshQrCode();
                    handleState(ConvTransferHelper.getState());
                }
            }
        }
    }

    @Override
    public void onTPFEvent(String topic, int event, int arg1, int arg2, Object data) {
        // Only topic_network_change is acted on, so going offline greys out the code and coming
        // back online restores it.
        Intrinsics.checkNotNullParameter(topic, "topic");
        super.onTPFEvent(topic, event, arg1, arg2, data);
        if (Intrinsics.areEqual(topic, "topic_network_change")) {
            refreshQrCode();
            updateView();
            return;
        }
    }

    /**
     * Lets callers set or clear the guard that logout checks.
     */
    public final void setLoggingOut(boolean loggingOut) {
        this.loggingOut = loggingOut;
    }

    @Keep
    public static final class Param extends AbsIntentParam {
        public static final TransferCodeParamCreator CREATOR = new TransferCodeParamCreator(null);

        public Param() {
        }

        public Param(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
        }

        public void writeToParcel(Parcel parcel, int flags) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
        }

        @Keep
        public static final class TransferCodeParamCreator implements Parcelable.Creator<ConversationTransferCodeActivity.Param> {
            private TransferCodeParamCreator() {

            }

            public TransferCodeParamCreator(DefaultConstructorMarker marker) {
                this();
            }

            @Override
            public Param[] newArray(int size) {
                return newParamArray(size);
            }

            @Override
            public Param createFromParcel(Parcel parcel) {
                return readParam(parcel);
            }

            public Param readParam(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new Param(parcel);
            }

            public Param[] newParamArray(int size) {
                return new Param[size];
            }
        }
    }

    @Keep
    public static final class TransferCodeLauncher {
        private TransferCodeLauncher() {

        }

        public TransferCodeLauncher(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Builds an explicit Intent for this activity from the app context, writes params into it
         * and sets the popupAnimation extra to true.
         */
        public final Intent createIntent(Param params) {
            Intrinsics.checkNotNullParameter(params, "params");
            Intent intent = new Intent(ResourceUtil.appContext, ConversationTransferCodeActivity.class);
            params.putIntent(intent);
            intent.putExtra("popupAnimation", true);
            return intent;
        }
    }
}
