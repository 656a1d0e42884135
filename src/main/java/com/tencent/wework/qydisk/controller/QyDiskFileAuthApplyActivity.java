/*
 * Shows a page for requesting access to a stored file, or for showing who holds access. The store
 * id and optional serialized permission info arrive in the intent built by createIntent. When the
 * info is absent it is fetched, and GetFilePermissionCallback stores it and calls refreshView.
 * refreshView picks from permissionInfo.state among an authorized panel, an apply form whose
 * button sends the request, and a dialog. A successful send replaces permissionInfo and redraws,
 * so the page moves to the next state without relaunching.
 */
package com.tencent.wework.qydisk.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.google.protobuf.nano.MessageNano;
import com.rockerhieu.emojicon.EmojiconEditText;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.TopBarView.OnTopBarButtonClickListener;
import com.tencent.wework.foundation.logic.QyDiskService;

import unnamed.ResourceUtil;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DialogUtil;
import android.support.annotation.Keep;
import unnamed.Logger;
import unnamed.QyDiskProto.PermissionInfo;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import kotlin.jvm.internal.Intrinsics;
import unnamed.BytesToHex;

@Keep
public final class QyDiskFileAuthApplyActivity extends SuperActivity implements OnTopBarButtonClickListener {

    private static final String TAG = "QyDiskFileAuthApplyActivity";
    /**
     * Holds the intent factory and tag; the marker argument is unused and may be null.
     */
    public static final Companion companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Empty until initData reads the intent extra.
     */
    private String storeId = "";
    /**
     * Null until parsed from the intent or delivered by a callback; refreshView draws nothing
     * while it is null.
     */
    private PermissionInfo permissionInfo;

    @Keep
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * The context and storeId must be non-null or the Kotlin checks throw. permissionInfo is
         * optional; when given, it travels as protobuf bytes under EXTRA_KEY_PERMISSION_INFO,
         * which initData decodes.
         */
        public final Intent createIntent(Context context, String storeId, PermissionInfo permissionInfo) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(storeId, "storeId");
            Intent intent = new Intent(context, QyDiskFileAuthApplyActivity.class);
            intent.putExtra("EXTRA_KEY_STORE_ID", storeId);
            if (permissionInfo != null) {
                intent.putExtra("EXTRA_KEY_PERMISSION_INFO", MessageNano.toByteArray(permissionInfo));
            }
            return intent;
        }

        public final String getTAG() {
            return QyDiskFileAuthApplyActivity.TAG;
        }
    }

    public final String getStoreId() {
        return this.storeId;
    }

    public final void setPermissionInfo(PermissionInfo permissionInfo) {
        this.permissionInfo = permissionInfo;
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        String storeId = getIntent().getStringExtra("EXTRA_KEY_STORE_ID");
        // A missing store id makes this check throw, so every launch must carry
        // EXTRA_KEY_STORE_ID.
        Intrinsics.checkExpressionValueIsNotNull(storeId, "intent.getStringExtra(\"EXTRA_KEY_STORE_ID\")");
        this.storeId = storeId;
        byte[] byteArrayExtra = getIntent().getByteArrayExtra("EXTRA_KEY_PERMISSION_INFO");
        if (byteArrayExtra != null) {
            try {
                this.permissionInfo = PermissionInfo.parseFrom(byteArrayExtra);
            } catch (Exception e) {
                Logger.log(TAG, "initData() parse Exception.", e);
            }
        }
        // The fetch depends only on whether the extra is absent. If the bytes are present but fail
        // to parse, permissionInfo stays null and nothing is fetched.
        if (byteArrayExtra == null) {
            QyDiskService.getService().GetFilePermissonInfo(this.storeId, new GetFilePermissionCallback(this));
        }
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        // Sets the content view directly and returns null instead of an inflated view.
        setContentView(2131495461);
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        ((TopBarView) findViewById(2131304652)).setDefaultStyle(ResourceUtil.getString(2131826233));
        ((TopBarView) findViewById(2131304652)).setOnButtonClickedListener(this);
        // Draws from whatever permissionInfo holds now; while the fetch from initData is pending
        // nothing is drawn, until its callback calls refreshView again.
        refreshView();
    }

    public void onTopBarViewButtonClicked(View view, int buttonId) {
        // Button id 1 closes the page; other ids are ignored.
        if (buttonId == 1) {
            finish();
        }
    }

    @Override
    public void refreshView() {
        super.refreshView();
        PermissionInfo info = this.permissionInfo;
        if (info != null) {
            // States 2 and 3 hide the apply form and fill the authorized panel from authedInfo's
            // icon and texts.
            if (info.state == 2 || info.state == 3) {
                LinearLayout noAuthWrap = (LinearLayout) findViewById(2131302307);
                Intrinsics.checkExpressionValueIsNotNull(noAuthWrap, "page_no_auth_wrap");
                noAuthWrap.setVisibility(View.GONE);
                LinearLayout authedWrap = (LinearLayout) findViewById(2131302301);
                Intrinsics.checkExpressionValueIsNotNull(authedWrap, "page_authed_wrap");
                authedWrap.setVisibility(View.VISIBLE);
                ((PhotoImageView) findViewById(2131302299)).setContact(BytesToHex.toText(info.authedInfo.iconUrl), 2131235582);
                ((ConfigurableTextView) findViewById(2131302300)).setText(BytesToHex.toText(info.authedInfo.primaryText));
                ((ConfigurableTextView) findViewById(2131302298)).setText(BytesToHex.toText(info.authedInfo.secondaryText));
                return;
            }
            if (info.state == 3) {
                LinearLayout noAuthWrap = (LinearLayout) findViewById(2131302307);
                Intrinsics.checkExpressionValueIsNotNull(noAuthWrap, "page_no_auth_wrap");
                noAuthWrap.setVisibility(View.GONE);
                LinearLayout authedWrap = (LinearLayout) findViewById(2131302301);
                Intrinsics.checkExpressionValueIsNotNull(authedWrap, "page_authed_wrap");
                authedWrap.setVisibility(View.VISIBLE);
                ((PhotoImageView) findViewById(2131302299)).setContact(BytesToHex.toText(info.authedInfo.iconUrl), 2131235584);
                ((ConfigurableTextView) findViewById(2131302300)).setText(BytesToHex.toText(info.authedInfo.primaryText));
                ((ConfigurableTextView) findViewById(2131302298)).setText(BytesToHex.toText(info.authedInfo.secondaryText));
            } else if (info.state == 1) {
                // State 1 shows the apply form filled from applyInfo, including any prefilled
                // reason, and wires the action button.
                LinearLayout noAuthWrap = (LinearLayout) findViewById(2131302307);
                Intrinsics.checkExpressionValueIsNotNull(noAuthWrap, "page_no_auth_wrap");
                noAuthWrap.setVisibility(View.VISIBLE);
                LinearLayout authedWrap = (LinearLayout) findViewById(2131302301);
                Intrinsics.checkExpressionValueIsNotNull(authedWrap, "page_authed_wrap");
                authedWrap.setVisibility(View.GONE);
                ((PhotoImageView) findViewById(2131302304)).setContact(BytesToHex.toText(info.applyInfo.iconUrl), 2131235584);
                ((ConfigurableTextView) findViewById(2131302308)).setText(BytesToHex.toText(info.applyInfo.title));
                ((ConfigurableTextView) findViewById(2131302302)).setText(BytesToHex.toText(info.applyInfo.description));
                ((EmojiconEditText) findViewById(2131302297)).setText(BytesToHex.toText(info.applyInfo.applyReason));
                ((ConfigurableTextView) findViewById(2131296333)).setText(BytesToHex.toText(info.applyInfo.btnText));
                ((ConfigurableTextView) findViewById(2131296333)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        ConfigurableTextView actionButton = (ConfigurableTextView) QyDiskFileAuthApplyActivity.this.findViewById(2131296333);
                        Intrinsics.checkExpressionValueIsNotNull(actionButton, "action_btn");
                        // Disabling first blocks repeat taps while a request is out. Each failure
                        // path enables the button again; on success it stays disabled and
                        // refreshView redraws from the new result.
                        actionButton.setEnabled(false);
                        // With no network connection nothing is sent; the button is re-enabled and
                        // a dialog explains.
                        if (!NetworkUtil.isNetworkConnected()) {
                            actionButton.setEnabled(true);
                            DialogUtil.showDialog(QyDiskFileAuthApplyActivity.this, null, ResourceUtil.getString(2131834023), ResourceUtil.getString(2131823994), null, null);
                            return;
                        }
                        // Sends the store id with the reason text as it stands in the field at tap
                        // time.
                        QyDiskService.getService().SendApplyFilePermission(QyDiskFileAuthApplyActivity.this.getStoreId(),
                                QyDiskFileAuthApplyActivity.getApplyReason(QyDiskFileAuthApplyActivity.this),
                                new QyDiskService.IQyDiskFilePermissonInfoCallback() {
                            public void onResult(int errCode, String errMsg, PermissionInfo result) {
                                Logger.d(QyDiskFileAuthApplyActivity.companion.getTAG(), "SendApplyFilePermission()->onResult:", Integer.valueOf(errCode), errMsg, QyDiskFileAuthApplyActivity.this.getStoreId());
                                // On success the returned info replaces the current one and the
                                // page redraws from its state.
                                if (errCode == 0) {
                                    QyDiskFileAuthApplyActivity.this.setPermissionInfo(result);
                                    QyDiskFileAuthApplyActivity.this.refreshView();
                                    return;
                                }
                                // Errors show the server message, or a fixed string when the
                                // message is empty.
                                if (!StringUtil.isEmpty(errMsg)) {
                                    ToastUtil.show(errMsg);
                                } else {
                                    ToastUtil.show(ResourceUtil.getString(2131823869));
                                }
                                ConfigurableTextView button = (ConfigurableTextView) QyDiskFileAuthApplyActivity.this.findViewById(2131296333);
                                Intrinsics.checkExpressionValueIsNotNull(button, "action_btn");
                                button.setEnabled(true);
                            }
                        });
                    }
                });
            } else {
                // Any other state, including 0, hides both panels and shows an info dialog; state
                // 0 uses its own message text.
                LinearLayout noAuthWrap = (LinearLayout) findViewById(2131302307);
                Intrinsics.checkExpressionValueIsNotNull(noAuthWrap, "page_no_auth_wrap");
                noAuthWrap.setVisibility(View.GONE);
                LinearLayout authedWrap = (LinearLayout) findViewById(2131302301);
                Intrinsics.checkExpressionValueIsNotNull(authedWrap, "page_authed_wrap");
                authedWrap.setVisibility(View.GONE);
                String message = ResourceUtil.getString(2131826234);
                if (info.state == 0) {
                    message = ResourceUtil.getString(2131826235);
                }
                DialogUtil.showInfoDialog(this, null, message, ResourceUtil.getString(2131823745), null);
            }
        }
    }

    /**
     * Reads the reason field's current text.
     */
    private final String readApplyReason() {
        EmojiconEditText reasonEdit = (EmojiconEditText) findViewById(2131302297);
        Intrinsics.checkExpressionValueIsNotNull(reasonEdit, "page_auth_info_edit_tv");
        return reasonEdit.getText().toString();
    }

    /**
     * Static entry point that delegates to the companion factory.
     */
    public static final Intent createIntent(Context context, String storeId, PermissionInfo permissionInfo) {
        return companion.createIntent(context, storeId, permissionInfo);
    }

    /**
     * Gives the anonymous click listener a way to reach the private readApplyReason.
     */
    public static final String getApplyReason(QyDiskFileAuthApplyActivity $this) {
        return $this.readApplyReason();
    }
}
