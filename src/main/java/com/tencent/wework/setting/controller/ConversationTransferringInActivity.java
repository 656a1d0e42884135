/*
 * Drives the receiving side of a conversation transfer. onCreate builds the screen, registers an
 * observer on the ConvTransferHelper singleton and starts the helper's client with the QR code
 * carried in the launch Param. Each state change from the helper goes through handleState. That
 * method either picks a view-building method, which rewrites the shared icon, title, description,
 * action button and layout containers, or calls back into the helper to continue the flow.
 * Progress callbacks repaint the same widgets using counts read from the helper. The screen's own
 * exits call finish, which also releases the helper's native side, and onDestroy detaches the
 * observer. TransferLauncher turns a scanned scheme URL into the Intent that opens this screen,
 * and Param carries the QR code through that Intent as a Parcelable.
 */
package com.tencent.wework.setting.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.wework.common.controller.AbsIntentParam;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.TopBarView.OnTopBarButtonClickListener;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;
import com.tencent.wework.foundation.logic.ConvTransferHelper;
import com.tencent.wework.foundation.observer.IConvTransferObserver;
import com.tencent.wework.login.api.IAccount$_CC;
import com.tencent.wework.msg.api.IMsg$_CC;
import com.tencent.wework.statistics.SS;

import unnamed.ActivityConfig;
import unnamed.ResourceUtil;
import unnamed.ClassInfo;
import unnamed.CommonDialog;
import unnamed.DialogUtil;
import unnamed.ChatIntentFactory;
import kotlin.jvm.internal.Intrinsics;
import unnamed.TpfEventListener;

@ActivityConfig(32)
@ClassInfo
public final class ConversationTransferringInActivity extends SuperActivity {

    /**
     * Single shared launcher. The static handleConvTransferScheme below forwards to it, so callers
     * need no activity instance.
     */
    public static final ConversationTransferringInActivity.TransferLauncher launcher = new ConversationTransferringInActivity.TransferLauncher();
    /**
     * Launch arguments read from the Intent in onCreate. If this is null, startClient receives a
     * null QR code.
     */
    private ConversationTransferringInActivity.Param param;
    /**
     * Observer added to the helper in onCreate and removed in onDestroy. Each callback only
     * forwards to a static bridge method, which then reaches this instance's private view methods.
     */
    private IConvTransferObserver convTransferObserver = (IConvTransferObserver)(new IConvTransferObserver() {
        public void OnStateChange(int state) {
            ConversationTransferringInActivity.onStateChanged(ConversationTransferringInActivity.this, state);
        }

        // Forwards the helper singleton's mCur, mTotal and mSpeed fields instead of the callback's
        // own arguments, so the view shows whatever the helper holds when the callback runs.
        public void OnImporting(int cur, int total, long speed) {
            ConversationTransferringInActivity.onImporting(ConversationTransferringInActivity.this, ConvTransferHelper.getSingleInstance().mCur, ConvTransferHelper.getSingleInstance().mTotal, ConvTransferHelper.getSingleInstance().mSpeed);
        }

        // Same forwarding as OnImporting, but the target is the progress view, which puts the
        // count and total into the title.
        public void OnTransferring(int cur, int total, long speed) {
            ConversationTransferringInActivity.onTransferring(ConversationTransferringInActivity.this, ConvTransferHelper.getSingleInstance().mCur, ConvTransferHelper.getSingleInstance().mTotal, ConvTransferHelper.getSingleInstance().mSpeed);
        }
    });

    /**
     * Maps a helper state ordinal to one screen. The int is compared against
     * ConvTransferHelper.State ordinals, so it must come from that same enum ordering. A value
     * that matches no branch changes nothing except the invalidate at the end. Example: a value
     * equal to Paused.ordinal() runs only showPaused, and then the content layout is invalidated.
     */
    private final void handleState(int state) {
        if(state == ConvTransferHelper.State.ImportError.ordinal()) {
            this.showImportError();
        } else if(state == ConvTransferHelper.State.ConnectInterrupt.ordinal()) {
            // ConnectInterrupt gets its own error screen, while Cancel and ConnectError share the
            // cancel screen in the next branch.
            this.error();
        } else if(state == ConvTransferHelper.State.Cancel.ordinal() || state == ConvTransferHelper.State.ConnectError.ordinal()) {
            this.showCancelError();
        } else if(state == ConvTransferHelper.State.UnknowError.ordinal()) {
            this.showUnknownError();
        } else if(state == ConvTransferHelper.State.CodeExpiredError.ordinal()) {
            this.showCodeExpiredError();
        } else if(state == ConvTransferHelper.State.KeyError.ordinal() || state == ConvTransferHelper.State.VidError.ordinal()) {
            this.showKeyError();
        } else if(state == ConvTransferHelper.State.Unkown.ordinal() || state == ConvTransferHelper.State.Connecting.ordinal()) {
            // Unkown and Connecting both show the connecting screen. The link-start statistic is
            // reported each time either one is handled, including re-renders from updateView after
            // a network change.
            SS.report(79503255, "message_transfer_link_start_in", 1);
            this.showConnecting();
        } else if(state == ConvTransferHelper.State.Connected.ordinal()) {
            // Connected only reports a statistic. The screen keeps whatever the previous state
            // drew until a progress callback repaints it.
            SS.report(79503255, "message_transfer_link_suc_in", 1);
        } else if(state == ConvTransferHelper.State.Transferred.ordinal()) {
            // Transferred draws nothing itself. It asks the helper to start the next step, and
            // later states or progress callbacks update the screen.
            this.startMoveCast();
        } else if(state == ConvTransferHelper.State.Paused.ordinal()) {
            this.showPaused();
        } else if(state == ConvTransferHelper.State.SpaceError.ordinal()) {
            this.showSpaceError();
        } else if(state == ConvTransferHelper.State.Imported.ordinal()) {
            // The success statistic is reported on every Imported dispatch, so a network-change
            // re-render while in Imported reports it again.
            SS.report(79503255, "message_transfer_suc_in", 1);
            this.showImported();
        } else if(state == ConvTransferHelper.State.RecvBigger.ordinal()) {
            // RecvBigger opens a modal dialog instead of only rewriting the main widgets.
            this.showRecvBiggerDialog();
        }

        // Forces a redraw of the content container after every dispatch, including when no branch
        // matched.
        LinearLayout contentLayout = (LinearLayout)this.findViewById(2131297636);
        if(contentLayout != null) {
            contentLayout.invalidate();
        }

    }

    /**
     * Draws the transfer-progress screen. The title comes from a format string with cur and total
     * as its two integer arguments, so cur=3 and total=10 pass 3 and 10. The LinearLayout
     * container is shown with its link text hidden and its end text visible and relabelled. The
     * end text has the end-dialog listener set in onCreate, so the transfer can be stopped while
     * it runs.
     */
    private final void showProgressView(int cur, int total, long speed) {
        ImageView stateIcon = (ImageView)this.findViewById(2131300386);
        if(stateIcon != null) {
            stateIcon.setImageDrawable(ResourceUtil.getDrawable(2131236051));
        }

        ConfigurableTextView titleText = (ConfigurableTextView)this.findViewById(2131304495);
        if(titleText != null) {
            titleText.setText(ResourceUtil.getString(2131824433, new Object[]{Integer.valueOf(cur), Integer.valueOf(total)}));
        }

        ConfigurableTextView descText = (ConfigurableTextView)this.findViewById(2131298663);
        if(descText != null) {
            descText.setText(2131824434);
        }

        Button actionButton = (Button)this.findViewById(2131297308);
        if(actionButton != null) {
            actionButton.setVisibility(View.GONE);
        }

        RelativeLayout relativeLayout = (RelativeLayout)this.findViewById(2131302632);
        if(relativeLayout != null) {
            relativeLayout.setVisibility(View.GONE);
        }

        LinearLayout linearLayout = (LinearLayout)this.findViewById(2131297318);
        if(linearLayout != null) {
            linearLayout.setVisibility(View.VISIBLE);
        }

        ConfigurableTextView linkText = (ConfigurableTextView)this.findViewById(2131297313);
        if(linkText != null) {
            linkText.setVisibility(View.GONE);
        }

        // Like the link text, this view is hidden on every screen that shows the LinearLayout
        // container.
        View extraView = this.findViewById(2131300954);
        if(extraView != null) {
            extraView.setVisibility(View.GONE);
        }

        ConfigurableTextView endText = (ConfigurableTextView)this.findViewById(2131297287);
        if(endText != null) {
            endText.setVisibility(View.VISIBLE);
        }

        // Same view id as endText. This second lookup only changes its label, which the error
        // screens leave unchanged.
        ConfigurableTextView endLabel = (ConfigurableTextView)this.findViewById(2131297287);
        if(endLabel != null) {
            endLabel.setText(2131824419);
        }

    }

    /**
     * Static bridge that lets listeners and the top bar reach the private end() and open the
     * end-confirmation dialog.
     */
    public static final void confirmEnd(ConversationTransferringInActivity activity) {
        activity.end();
    }

    /**
     * Entry point from the observer's OnStateChange, running handleState on this activity.
     */
    public static final void onStateChanged(ConversationTransferringInActivity activity, int state) {
        activity.handleState(state);
    }

    /**
     * Entry point for import progress. The migrating view shows a fixed title rather than the
     * counts it receives.
     */
    public static final void onImporting(ConversationTransferringInActivity activity, int cur, int total, long speed) {
        activity.showMigratingView(cur, total, speed);
    }

    /**
     * Draws the importing screen: the same icon and description as the progress screen, a fixed
     * title, and the action button and both containers hidden. Widgets not touched here keep
     * whatever the previous screen set on them.
     */
    private final void showMigratingView(int cur, int total, long speed) {
        ImageView stateIcon = (ImageView)this.findViewById(2131300386);
        if(stateIcon != null) {
            stateIcon.setImageDrawable(ResourceUtil.getDrawable(2131236051));
        }

        ConfigurableTextView titleText = (ConfigurableTextView)this.findViewById(2131304495);
        if(titleText != null) {
            titleText.setText(ResourceUtil.getString(2131824408));
        }

        ConfigurableTextView descText = (ConfigurableTextView)this.findViewById(2131298663);
        if(descText != null) {
            descText.setText(2131824434);
        }

        Button actionButton = (Button)this.findViewById(2131297308);
        if(actionButton != null) {
            actionButton.setVisibility(View.GONE);
        }

        LinearLayout linearLayout = (LinearLayout)this.findViewById(2131297318);
        if(linearLayout != null) {
            linearLayout.setVisibility(View.GONE);
        }

        RelativeLayout relativeLayout = (RelativeLayout)this.findViewById(2131302632);
        if(relativeLayout != null) {
            relativeLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Static bridge for the rescan buttons on the error and paused screens. It opens the scanner
     * and closes this screen.
     */
    public static final void confirmScan(ConversationTransferringInActivity activity) {
        activity.openScanner();
    }

    /**
     * Entry point for transfer progress from the observer.
     */
    public static final void onTransferring(ConversationTransferringInActivity activity, int cur, int total, long speed) {
        activity.showProgressView(cur, total, speed);
    }

    /**
     * Starts the account module's scanner with this activity as context, then finishes. The finish
     * override also releases the helper's native side.
     */
    private final void openScanner() {
        IAccount$_CC.get().startScanner(this);
        this.finish();
    }

    /**
     * Code-expired screen: error icon, a visible action button wired to rescan, and the
     * LinearLayout container left invisible rather than gone.
     */
    private final void showCodeExpiredError() {
        ImageView stateIcon = (ImageView)this.findViewById(2131300386);
        if(stateIcon != null) {
            stateIcon.setImageDrawable(ResourceUtil.getDrawable(2131236053));
        }

        ConfigurableTextView titleText = (ConfigurableTextView)this.findViewById(2131304495);
        if(titleText != null) {
            titleText.setText(2131824451);
        }

        ConfigurableTextView descText = (ConfigurableTextView)this.findViewById(2131298663);
        if(descText != null) {
            descText.setText(2131824430);
        }

        Button actionButton = (Button)this.findViewById(2131297308);
        if(actionButton != null) {
            actionButton.setVisibility(View.VISIBLE);
        }

        RelativeLayout relativeLayout = (RelativeLayout)this.findViewById(2131302632);
        if(relativeLayout != null) {
            relativeLayout.setVisibility(View.GONE);
        }

        LinearLayout linearLayout = (LinearLayout)this.findViewById(2131297318);
        if(linearLayout != null) {
            // INVISIBLE: the container keeps its space but is not drawn. Other states
            // use GONE or VISIBLE.
            linearLayout.setVisibility(View.INVISIBLE);
        }

        ConfigurableTextView linkText = (ConfigurableTextView)this.findViewById(2131297313);
        if(linkText != null) {
            linkText.setVisibility(View.GONE);
        }

        View extraView = this.findViewById(2131300954);
        if(extraView != null) {
            extraView.setVisibility(View.GONE);
        }

        ConfigurableTextView endText = (ConfigurableTextView)this.findViewById(2131297287);
        if(endText != null) {
            endText.setVisibility(View.VISIBLE);
        }

        // The same button id is looked up again for each property. All three lookups reach the
        // action button made visible above.
        Button labelButton = (Button)this.findViewById(2131297308);
        if(labelButton != null) {
            labelButton.setText(2131824442);
        }

        Button enableButton = (Button)this.findViewById(2131297308);
        if(enableButton != null) {
            enableButton.setEnabled(true);
        }

        // Replaces any listener set by an earlier screen, so on this screen a press rescans.
        Button clickButton = (Button)this.findViewById(2131297308);
        if(clickButton != null) {
            clickButton.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    ConversationTransferringInActivity.confirmScan(ConversationTransferringInActivity.this);
                }
            }));
        }

    }

    /**
     * Key or vid error screen: error icon and texts, with the action button and both containers
     * hidden. The screen offers no in-page action, leaving the top bar's end button as the way
     * out.
     */
    private final void showKeyError() {
        ImageView stateIcon = (ImageView)this.findViewById(2131300386);
        if(stateIcon != null) {
            stateIcon.setImageDrawable(ResourceUtil.getDrawable(2131236053));
        }

        ConfigurableTextView titleText = (ConfigurableTextView)this.findViewById(2131304495);
        if(titleText != null) {
            titleText.setText(2131824438);
        }

        ConfigurableTextView descText = (ConfigurableTextView)this.findViewById(2131298663);
        if(descText != null) {
            descText.setText(2131824437);
        }

        Button actionButton = (Button)this.findViewById(2131297308);
        if(actionButton != null) {
            actionButton.setVisibility(View.GONE);
        }

        RelativeLayout relativeLayout = (RelativeLayout)this.findViewById(2131302632);
        if(relativeLayout != null) {
            relativeLayout.setVisibility(View.GONE);
        }

        LinearLayout linearLayout = (LinearLayout)this.findViewById(2131297318);
        if(linearLayout != null) {
            linearLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Unknown-error screen. The action button rescans. Inside the visible LinearLayout container
     * the link text is shown and opens a help page, while the end text is hidden.
     */
    private final void showUnknownError() {
        ImageView stateIcon = (ImageView)this.findViewById(2131300386);
        if(stateIcon != null) {
            stateIcon.setImageDrawable(ResourceUtil.getDrawable(2131236053));
        }

        ConfigurableTextView titleText = (ConfigurableTextView)this.findViewById(2131304495);
        if(titleText != null) {
            titleText.setText(2131824452);
        }

        ConfigurableTextView descText = (ConfigurableTextView)this.findViewById(2131298663);
        if(descText != null) {
            descText.setText(2131824453);
        }

        Button actionButton = (Button)this.findViewById(2131297308);
        if(actionButton != null) {
            actionButton.setVisibility(View.VISIBLE);
        }

        RelativeLayout relativeLayout = (RelativeLayout)this.findViewById(2131302632);
        if(relativeLayout != null) {
            relativeLayout.setVisibility(View.GONE);
        }

        LinearLayout linearLayout = (LinearLayout)this.findViewById(2131297318);
        if(linearLayout != null) {
            linearLayout.setVisibility(View.VISIBLE);
        }

        ConfigurableTextView linkText = (ConfigurableTextView)this.findViewById(2131297313);
        if(linkText != null) {
            linkText.setVisibility(View.VISIBLE);
        }

        View extraView = this.findViewById(2131300954);
        if(extraView != null) {
            extraView.setVisibility(View.GONE);
        }

        ConfigurableTextView endText = (ConfigurableTextView)this.findViewById(2131297287);
        if(endText != null) {
            endText.setVisibility(View.GONE);
        }

        ConfigurableTextView linkLabel = (ConfigurableTextView)this.findViewById(2131297313);
        if(linkLabel != null) {
            linkLabel.setText(2131824443);
        }

        Button labelButton = (Button)this.findViewById(2131297308);
        if(labelButton != null) {
            labelButton.setText(2131824442);
        }

        Button enableButton = (Button)this.findViewById(2131297308);
        if(enableButton != null) {
            enableButton.setEnabled(true);
        }

        Button clickButton = (Button)this.findViewById(2131297308);
        if(clickButton != null) {
            clickButton.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    ConversationTransferringInActivity.confirmScan(ConversationTransferringInActivity.this);
                }
            }));
        }

        // Builds a web intent with this activity as context and launches it directly, without
        // finishing, so this screen stays underneath.
        ConfigurableTextView linkClick = (ConfigurableTextView)this.findViewById(2131297313);
        if(linkClick != null) {
            linkClick.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    JsWebLauncher.WebLaunchParam launchParams = new JsWebLauncher.WebLaunchParam();
                    launchParams.enabled = true;
                    launchParams.url = "https://help.example/readDocument/19131";
                    ConversationTransferringInActivity activity = ConversationTransferringInActivity.this;
                    activity.startActivity(JsWebLauncher.buildWebIntent(activity, launchParams));
                }
            }));
        }

    }

    /**
     * Connecting screen: default icon, connecting title and an emptied description, with the
     * action button and both containers hidden.
     */
    private final void showConnecting() {
        ImageView stateIcon = (ImageView)this.findViewById(2131300386);
        if(stateIcon != null) {
            stateIcon.setImageDrawable(ResourceUtil.getDrawable(2131236051));
        }

        ConfigurableTextView titleText = (ConfigurableTextView)this.findViewById(2131304495);
        if(titleText != null) {
            titleText.setText(2131824413);
        }

        ConfigurableTextView descText = (ConfigurableTextView)this.findViewById(2131298663);
        if(descText != null) {
            descText.setText("");
        }

        Button actionButton = (Button)this.findViewById(2131297308);
        if(actionButton != null) {
            actionButton.setVisibility(View.GONE);
        }

        RelativeLayout relativeLayout = (RelativeLayout)this.findViewById(2131302632);
        if(relativeLayout != null) {
            relativeLayout.setVisibility(View.GONE);
        }

        LinearLayout linearLayout = (LinearLayout)this.findViewById(2131297318);
        if(linearLayout != null) {
            linearLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Hides the action button and both containers, then asks whether to continue. The positive
     * button calls FroceMigrationClient on the helper and keeps this screen open for the states
     * that follow. Any other button reports a cancel and finishes.
     */
    private final void showRecvBiggerDialog() {
        SS.report(79503255, "message_transfer_data_dia", 1);
        Button actionButton = (Button)this.findViewById(2131297308);
        if(actionButton != null) {
            actionButton.setVisibility(View.GONE);
        }

        RelativeLayout relativeLayout = (RelativeLayout)this.findViewById(2131302632);
        if(relativeLayout != null) {
            relativeLayout.setVisibility(View.GONE);
        }

        LinearLayout linearLayout = (LinearLayout)this.findViewById(2131297318);
        if(linearLayout != null) {
            linearLayout.setVisibility(View.GONE);
        }

        CommonDialog dialog = DialogUtil.createDialog(this, null, ResourceUtil.getString(2131824411), ResourceUtil.getString(2131824414), ResourceUtil.getString(2131823222), (DialogInterface.OnClickListener)(new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialogInterface, int which) {
                if(which == DialogInterface.BUTTON_POSITIVE) {
                    SS.report(79503255, "message_transfer_data_dia_continue", 1);
                    ConvTransferHelper.getSingleInstance().FroceMigrationClient();
                } else {
                    SS.report(79503255, "message_transfer_data_dia_cancel", 1);
                    ConversationTransferringInActivity.this.finish();
                }
            }
        }));

        // createDialog's result is null-checked before use. When it is non-null, tapping outside
        // does not dismiss the dialog, so only its buttons close it.
        if(dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
        }

    }

    /**
     * Paused screen: default icon, the LinearLayout container with the end text visible, and the
     * action button wired to rescan.
     */
    private final void showPaused() {
        ImageView stateIcon = (ImageView)this.findViewById(2131300386);
        if(stateIcon != null) {
            stateIcon.setImageDrawable(ResourceUtil.getDrawable(2131236051));
        }

        ConfigurableTextView titleText = (ConfigurableTextView)this.findViewById(2131304495);
        if(titleText != null) {
            titleText.setText(2131824439);
        }

        ConfigurableTextView descText = (ConfigurableTextView)this.findViewById(2131298663);
        if(descText != null) {
            descText.setText(2131824440);
        }

        Button actionButton = (Button)this.findViewById(2131297308);
        if(actionButton != null) {
            actionButton.setVisibility(View.VISIBLE);
        }

        RelativeLayout relativeLayout = (RelativeLayout)this.findViewById(2131302632);
        if(relativeLayout != null) {
            relativeLayout.setVisibility(View.GONE);
        }

        LinearLayout linearLayout = (LinearLayout)this.findViewById(2131297318);
        if(linearLayout != null) {
            linearLayout.setVisibility(View.VISIBLE);
        }

        ConfigurableTextView linkText = (ConfigurableTextView)this.findViewById(2131297313);
        if(linkText != null) {
            linkText.setVisibility(View.GONE);
        }

        View extraView = this.findViewById(2131300954);
        if(extraView != null) {
            extraView.setVisibility(View.GONE);
        }

        ConfigurableTextView endText = (ConfigurableTextView)this.findViewById(2131297287);
        if(endText != null) {
            endText.setVisibility(View.VISIBLE);
        }

        Button labelButton = (Button)this.findViewById(2131297308);
        if(labelButton != null) {
            labelButton.setText(2131824442);
        }

        Button enableButton = (Button)this.findViewById(2131297308);
        if(enableButton != null) {
            enableButton.setEnabled(true);
        }

        Button clickButton = (Button)this.findViewById(2131297308);
        if(clickButton != null) {
            clickButton.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    ConversationTransferringInActivity.confirmScan(ConversationTransferringInActivity.this);
                }
            }));
        }

    }

    /**
     * Called for Transferred and also by the import-error retry button. Progress and the next
     * state arrive through the observer.
     */
    private final void startMoveCast() {
        ConvTransferHelper.getSingleInstance().StartMoveCast2Prof();
    }

    /**
     * Import-error screen. The action button retries via StartMoveCast2Prof, and the link text
     * opens the end-confirmation dialog. The end text is hidden, so the link takes over its role
     * on this screen.
     */
    private final void showImportError() {
        ImageView stateIcon = (ImageView)this.findViewById(2131300386);
        if(stateIcon != null) {
            stateIcon.setImageDrawable(ResourceUtil.getDrawable(2131236053));
        }

        ConfigurableTextView titleText = (ConfigurableTextView)this.findViewById(2131304495);
        if(titleText != null) {
            titleText.setText(2131824406);
        }

        ConfigurableTextView descText = (ConfigurableTextView)this.findViewById(2131298663);
        if(descText != null) {
            descText.setText("");
        }

        Button actionButton = (Button)this.findViewById(2131297308);
        if(actionButton != null) {
            actionButton.setVisibility(View.VISIBLE);
        }

        RelativeLayout relativeLayout = (RelativeLayout)this.findViewById(2131302632);
        if(relativeLayout != null) {
            relativeLayout.setVisibility(View.GONE);
        }

        LinearLayout linearLayout = (LinearLayout)this.findViewById(2131297318);
        if(linearLayout != null) {
            linearLayout.setVisibility(View.VISIBLE);
        }

        ConfigurableTextView linkText = (ConfigurableTextView)this.findViewById(2131297313);
        if(linkText != null) {
            linkText.setVisibility(View.VISIBLE);
        }

        View extraView = this.findViewById(2131300954);
        if(extraView != null) {
            extraView.setVisibility(View.GONE);
        }

        ConfigurableTextView endText = (ConfigurableTextView)this.findViewById(2131297287);
        if(endText != null) {
            endText.setVisibility(View.GONE);
        }

        ConfigurableTextView linkLabel = (ConfigurableTextView)this.findViewById(2131297313);
        if(linkLabel != null) {
            linkLabel.setText(2131824432);
        }

        Button labelButton = (Button)this.findViewById(2131297308);
        if(labelButton != null) {
            labelButton.setText(2131824431);
        }

        Button enableButton = (Button)this.findViewById(2131297308);
        if(enableButton != null) {
            enableButton.setEnabled(true);
        }

        // The retry listener disables the button when pressed. Any later screen that shows the
        // button re-enables it with setEnabled(true).
        Button clickButton = (Button)this.findViewById(2131297308);
        if(clickButton != null) {
            clickButton.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // disable the button so the retry can't be triggered twice
                    Button retryButton = (Button)ConversationTransferringInActivity.this.findViewById(2131297308);
                    if(retryButton != null) {
                        retryButton.setEnabled(false);
                    }

                    // Same helper call as the Transferred branch in handleState.
                    ConvTransferHelper.getSingleInstance().StartMoveCast2Prof();
                }
            }));
        }

        ConfigurableTextView linkClick = (ConfigurableTextView)this.findViewById(2131297313);
        if(linkClick != null) {
            linkClick.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    ConversationTransferringInActivity.confirmEnd(ConversationTransferringInActivity.this);
                }
            }));
        }

    }

    /**
     * Shared by Cancel and ConnectError: default icon, a visible action button wired to rescan,
     * and the end text visible in the LinearLayout container.
     */
    private final void showCancelError() {
        ImageView stateIcon = (ImageView)this.findViewById(2131300386);
        if(stateIcon != null) {
            stateIcon.setImageDrawable(ResourceUtil.getDrawable(2131236051));
        }

        ConfigurableTextView titleText = (ConfigurableTextView)this.findViewById(2131304495);
        if(titleText != null) {
            titleText.setText(2131824427);
        }

        ConfigurableTextView descText = (ConfigurableTextView)this.findViewById(2131298663);
        if(descText != null) {
            descText.setText(2131824429);
        }

        Button actionButton = (Button)this.findViewById(2131297308);
        if(actionButton != null) {
            actionButton.setVisibility(View.VISIBLE);
        }

        RelativeLayout relativeLayout = (RelativeLayout)this.findViewById(2131302632);
        if(relativeLayout != null) {
            relativeLayout.setVisibility(View.GONE);
        }

        LinearLayout linearLayout = (LinearLayout)this.findViewById(2131297318);
        if(linearLayout != null) {
            linearLayout.setVisibility(View.VISIBLE);
        }

        ConfigurableTextView linkText = (ConfigurableTextView)this.findViewById(2131297313);
        if(linkText != null) {
            linkText.setVisibility(View.GONE);
        }

        View extraView = this.findViewById(2131300954);
        if(extraView != null) {
            extraView.setVisibility(View.GONE);
        }

        ConfigurableTextView endText = (ConfigurableTextView)this.findViewById(2131297287);
        if(endText != null) {
            endText.setVisibility(View.VISIBLE);
        }

        Button labelButton = (Button)this.findViewById(2131297308);
        if(labelButton != null) {
            labelButton.setText(2131824442);
        }

        Button enableButton = (Button)this.findViewById(2131297308);
        if(enableButton != null) {
            enableButton.setEnabled(true);
        }

        Button clickButton = (Button)this.findViewById(2131297308);
        if(clickButton != null) {
            clickButton.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    ConversationTransferringInActivity.confirmScan(ConversationTransferringInActivity.this);
                }
            }));
        }

    }

    /**
     * Imported screen: success icon and a description formatted with the helper's mTotal. One
     * visible button moves on to the main screen, and the LinearLayout container is hidden.
     */
    private final void showImported() {
        ImageView stateIcon = (ImageView)this.findViewById(2131300386);
        if(stateIcon != null) {
            stateIcon.setImageDrawable(ResourceUtil.getDrawable(2131236052));
        }

        ConfigurableTextView titleText = (ConfigurableTextView)this.findViewById(2131304495);
        if(titleText != null) {
            titleText.setText(2131824444);
        }

        ConfigurableTextView descText = (ConfigurableTextView)this.findViewById(2131298663);
        if(descText != null) {
            // The total is read from the helper at draw time. For example, mTotal=42 passes 42 as
            // the single format argument.
            descText.setText(ResourceUtil.getString(2131824445, new Object[]{Integer.valueOf(ConvTransferHelper.getSingleInstance().mTotal)}));
        }

        Button actionButton = (Button)this.findViewById(2131297308);
        if(actionButton != null) {
            actionButton.setVisibility(View.VISIBLE);
        }

        RelativeLayout relativeLayout = (RelativeLayout)this.findViewById(2131302632);
        if(relativeLayout != null) {
            relativeLayout.setVisibility(View.GONE);
        }

        LinearLayout linearLayout = (LinearLayout)this.findViewById(2131297318);
        if(linearLayout != null) {
            linearLayout.setVisibility(View.GONE);
        }

        Button labelButton = (Button)this.findViewById(2131297308);
        if(labelButton != null) {
            labelButton.setText(2131823994);
        }

        Button enableButton = (Button)this.findViewById(2131297308);
        if(enableButton != null) {
            enableButton.setEnabled(true);
        }

        Button clickButton = (Button)this.findViewById(2131297308);
        if(clickButton != null) {
            clickButton.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // Resets the message module, opens the main screen, then finishes. The finish
                    // override also releases the helper's native side.
                    IMsg$_CC.get().reset();
                    Context context = ConversationTransferringInActivity.this;
                    Intent intent = ChatIntentFactory.createMainIntent(true);
                    ResourceUtil.startActivity(context, intent);
                    ConversationTransferringInActivity.this.finish();
                }
            }));
        }

    }

    /**
     * Out-of-space screen: error icon, the LinearLayout container with the end text visible, and
     * the action button wired to rescan.
     */
    private final void showSpaceError() {
        ImageView stateIcon = (ImageView)this.findViewById(2131300386);
        if(stateIcon != null) {
            stateIcon.setImageDrawable(ResourceUtil.getDrawable(2131236053));
        }

        ConfigurableTextView titleText = (ConfigurableTextView)this.findViewById(2131304495);
        if(titleText != null) {
            titleText.setText(2131824425);
        }

        ConfigurableTextView descText = (ConfigurableTextView)this.findViewById(2131298663);
        if(descText != null) {
            descText.setText(2131824426);
        }

        Button actionButton = (Button)this.findViewById(2131297308);
        if(actionButton != null) {
            actionButton.setVisibility(View.VISIBLE);
        }

        RelativeLayout relativeLayout = (RelativeLayout)this.findViewById(2131302632);
        if(relativeLayout != null) {
            relativeLayout.setVisibility(View.GONE);
        }

        LinearLayout linearLayout = (LinearLayout)this.findViewById(2131297318);
        if(linearLayout != null) {
            linearLayout.setVisibility(View.VISIBLE);
        }

        ConfigurableTextView linkText = (ConfigurableTextView)this.findViewById(2131297313);
        if(linkText != null) {
            linkText.setVisibility(View.GONE);
        }

        View extraView = this.findViewById(2131300954);
        if(extraView != null) {
            extraView.setVisibility(View.GONE);
        }

        ConfigurableTextView endText = (ConfigurableTextView)this.findViewById(2131297287);
        if(endText != null) {
            endText.setVisibility(View.VISIBLE);
        }

        Button labelButton = (Button)this.findViewById(2131297308);
        if(labelButton != null) {
            labelButton.setText(2131824442);
        }

        Button enableButton = (Button)this.findViewById(2131297308);
        if(enableButton != null) {
            enableButton.setEnabled(true);
        }

        Button clickButton = (Button)this.findViewById(2131297308);
        if(clickButton != null) {
            clickButton.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    ConversationTransferringInActivity.confirmScan(ConversationTransferringInActivity.this);
                }
            }));
        }

    }

    /**
     * Confirmation dialog for ending the transfer. Only the positive button acts: it cancels the
     * migration in the helper and finishes. The negative button leaves the transfer running and
     * the screen unchanged.
     */
    private final void end() {
        Context context = this;
        CharSequence message = ResourceUtil.getString(2131824420);
        String positiveText = ResourceUtil.getString(2131824419);
        String negativeText = ResourceUtil.getString(2131823222);
        DialogInterface.OnClickListener listener = (DialogInterface.OnClickListener)(new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialogInterface, int which) {
                if(which == DialogInterface.BUTTON_POSITIVE) {
                    ConvTransferHelper.getSingleInstance().CancelMigration();
                    ConversationTransferringInActivity.this.finish();
                }

            }
        });
        DialogUtil.createDialog(context, null, message, positiveText, negativeText, listener);
    }

    /**
     * ConnectInterrupt screen: error icon, the same description as the cancel screen, and an
     * action button wired to rescan.
     */
    private final void error() {
        ImageView stateIcon = (ImageView)this.findViewById(2131300386);
        if(stateIcon != null) {
            stateIcon.setImageDrawable(ResourceUtil.getDrawable(2131236053));
        }

        ConfigurableTextView titleText = (ConfigurableTextView)this.findViewById(2131304495);
        if(titleText != null) {
            titleText.setText(2131824424);
        }

        ConfigurableTextView descText = (ConfigurableTextView)this.findViewById(2131298663);
        if(descText != null) {
            descText.setText(2131824429);
        }

        Button actionButton = (Button)this.findViewById(2131297308);
        if(actionButton != null) {
            actionButton.setVisibility(View.VISIBLE);
        }

        RelativeLayout relativeLayout = (RelativeLayout)this.findViewById(2131302632);
        if(relativeLayout != null) {
            relativeLayout.setVisibility(View.GONE);
        }

        LinearLayout linearLayout = (LinearLayout)this.findViewById(2131297318);
        if(linearLayout != null) {
            linearLayout.setVisibility(View.VISIBLE);
        }

        ConfigurableTextView linkText = (ConfigurableTextView)this.findViewById(2131297313);
        if(linkText != null) {
            linkText.setVisibility(View.GONE);
        }

        View extraView = this.findViewById(2131300954);
        if(extraView != null) {
            extraView.setVisibility(View.GONE);
        }

        ConfigurableTextView endText = (ConfigurableTextView)this.findViewById(2131297287);
        if(endText != null) {
            endText.setVisibility(View.VISIBLE);
        }

        Button labelButton = (Button)this.findViewById(2131297308);
        if(labelButton != null) {
            labelButton.setText(2131824442);
        }

        Button enableButton = (Button)this.findViewById(2131297308);
        if(enableButton != null) {
            enableButton.setEnabled(true);
        }

        Button clickButton = (Button)this.findViewById(2131297308);
        if(clickButton != null) {
            clickButton.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    ConversationTransferringInActivity.confirmScan(ConversationTransferringInActivity.this);
                }
            }));
        }

    }

    /**
     * Static entry for scheme URLs, forwarding to the shared TransferLauncher.
     */
    public static final boolean handleConvTransferScheme(String url) {
        return launcher.handleConvTransferScheme(url);
    }

    /**
     * Redraws from the helper's current state instead of waiting for a callback. Used for the
     * first render in onCreate and after each network change.
     */
    private final void updateView() {
        this.handleState(ConvTransferHelper.getState());
    }

    /**
     * The scanner button, the RecvBigger cancel, the end confirmation and the import-done button
     * all call finish. Each of those exits therefore releases the helper's native side here, after
     * super.finish and before onDestroy removes the observer.
     */
    @Override
    public void finish() {
        super.finish();
        ConvTransferHelper.getSingleInstance().releaseNative();
    }

    /**
     * Order matters here. The layout must be set before any findViewById. updateView draws the
     * helper's current state before the client starts. The observer is added before startClient,
     * so state changes caused by starting the client reach this screen.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Param may be null if the Intent carried none. That case is handled before
        // startClient.
        Param intentParam = (Param)AbsIntentParam.fromIntent(this.getIntent());
        this.param = intentParam;
        this.setContentView(2131492986);
        // Swipe-back is off, so a gesture cannot dismiss the screen in the middle of a transfer.
        this.setSwipeBackEnabled(false);
        ((TopBarView)this.findViewById(2131304652)).setButton(1, 2131235904, -1);
        ((TopBarView)this.findViewById(2131304652)).setButton(2, -1, -1);
        ((TopBarView)this.findViewById(2131304652)).setBackgroundColor(ResourceUtil.getColor(2131101760));
        // The status bar is given the same color as the top bar.
        int color = ResourceUtil.getColor(2131101760);
        this.adjustSystemStatusBar(null, Integer.valueOf(color));
        ((TopBarView)this.findViewById(2131304652)).setLeftButtonBackground(2131236469);
        ((TopBarView)this.findViewById(2131304652)).setRightButtonBackground(2131236469);
        ((TopBarView)this.findViewById(2131304652)).setOnButtonClickedListener((OnTopBarButtonClickListener)(new OnTopBarButtonClickListener() {
            public final void onTopBarViewButtonClicked(View view, int index) {
                // Only button index 1 reacts, opening the end dialog. Other indices do nothing.
                if(index == 1) {
                    ConversationTransferringInActivity.confirmEnd(ConversationTransferringInActivity.this);
                }

            }
        }));
        this.updateView();
        // Network-change events arrive in onTPFEvent, which re-renders from the helper's state.
        ResourceUtil.getTopicCenter().subscribe((TpfEventListener)this, new String[]{"topic_network_change"});
        // The end text opens the end-confirmation dialog on every screen where it is visible.
        ConfigurableTextView endText = (ConfigurableTextView)this.findViewById(2131297287);
        if(endText != null) {
            endText.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    ConversationTransferringInActivity.confirmEnd(ConversationTransferringInActivity.this);
                }
            }));
        }

        // initClient runs first. The observer is attached between initClient and startClient.
        ConvTransferHelper.getSingleInstance().initClient();
        ConvTransferHelper.getSingleInstance().addObserver(this.convTransferObserver);
        ConvTransferHelper helper = ConvTransferHelper.getSingleInstance();
        String qrCode;
        // A missing Param passes null to startClient. A Param whose code was never set passes its
        // field default.
        if(this.param != null) {
            ConversationTransferringInActivity.Param currentParam = this.param;
            qrCode = currentParam.getQrCode();
        } else {
            qrCode = null;
        }

        helper.startClient(qrCode);
    }

    @Override
    public void onDestroy() {
        // Detaches the observer so helper callbacks stop reaching this activity's views after it
        // is destroyed.
        ConvTransferHelper.getSingleInstance().removeObserver(this.convTransferObserver);
        super.onDestroy();
    }

    // consumes every key press, so the screen can only be left through its own buttons
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return true;
    }

    @Override
    public void onTPFEvent(String topic, int msgCode, int wParam, int lParam, Object data) {
        super.onTPFEvent(topic, msgCode, wParam, lParam, data);
        // Intrinsics.areEqual is null-safe equality, so a null topic simply does not match.
        if(Intrinsics.areEqual(topic, "topic_network_change")) {
            // Re-rendering can repeat a statistic report for the states whose branch reports one.
            this.updateView();
        }

    }

    /**
     * Holds no state. It is instantiated once, for the outer class's static launcher field.
     */
    @ClassInfo
    public static final class TransferLauncher {
        private TransferLauncher() {
        }

        /**
         * Builds the launch Intent on the application context, stores the Param through putIntent,
         * and adds the popupAnimation extra. params must be non-null because putIntent is called
         * on it.
         */
        public final Intent createIntent(ConversationTransferringInActivity.Param params) {
            Intent intent = new Intent(ResourceUtil.appContext, ConversationTransferringInActivity.class);
            params.putIntent(intent);
            intent.putExtra("popupAnimation", true);
            return intent;
        }

        /**
         * Returns true only when the is_open_message_transfer system-info value is above zero and
         * the URL starts with the transfer-session prefix. In that case it opens this activity
         * with the QR code and reports the scan. url must be non-null, since startsWith is called
         * on it unless the switch check returns first.
         */
        public final boolean handleConvTransferScheme(String url) {
            if(IEnterpriseMgr$_CC.get().getSystemInfo("is_open_message_transfer") <= 0) {
                return false;
            }

            if(url.startsWith("wework://transfersession/")) {
                ConversationTransferringInActivity.Param params = new ConversationTransferringInActivity.Param();
                // the QR code is everything after the 25-character scheme prefix
                String qrCode = url.substring(25);
                // For example, the prefix followed by A1B2 gives qrCode A1B2, and a URL equal to
                // the prefix gives an empty code.
                params.setQrCode(qrCode);
                Intent intent = this.createIntent(params);
                ResourceUtil.startActivity(intent);
                SS.report(79503255, "message_transfer_qrcode_scan_suc", 1);
                return true;
            } else {
                return false;
            }
        }
    }

    @ClassInfo
    public static final class Param extends AbsIntentParam {

        /**
         * Creator that Parcel uses to rebuild Param. Its constructor is private, so this field
         * holds the only instance.
         */
        public static final ConversationTransferringInActivity.Param.ParamCreator CREATOR = new ConversationTransferringInActivity.Param.ParamCreator();
        /**
         * Starts empty. The Parcel constructor can replace it with null if the parcel holds a null
         * string.
         */
        private String qrCode = "";

        public Param() {
        }

        public final String getQrCode() {
            return this.qrCode;
        }

        public final void setQrCode(String qrCode) {
            this.qrCode = qrCode;
        }

        /**
         * Writes only qrCode. The Parcel constructor must read the fields back in this same order.
         */
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(this.qrCode);
        }

        /**
         * Runs the no-arg constructor first, then overwrites the default code with the parceled
         * value.
         */
        public Param(Parcel parcel) {
            this();
            String code = parcel.readString();
            this.qrCode = code;
        }

        @ClassInfo
        public static final class ParamCreator implements Parcelable.Creator<ConversationTransferringInActivity.Param> {

            private ParamCreator() {
            }

            @Override
            public ConversationTransferringInActivity.Param createFromParcel(Parcel parcel) {
                // Delegates to createParam, which reads the parcel through Param's Parcel
                // constructor.
                return this.createParam(parcel);
            }

            @Override
            public ConversationTransferringInActivity.Param[] newArray(int size) {
                // Delegates to createArray, which returns an array of the requested size with
                // every slot null.
                return this.createArray(size);
            }

            public ConversationTransferringInActivity.Param[] createArray(int size) {
                return new ConversationTransferringInActivity.Param[size];
            }

            public ConversationTransferringInActivity.Param createParam(Parcel parcel) {
                return new ConversationTransferringInActivity.Param(parcel);
            }
        }
    }
}
