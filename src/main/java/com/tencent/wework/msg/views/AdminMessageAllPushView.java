/*
 * A message card view with an image, a toggleable checkbox with tip text, and an action button
 * that sends a request to the server. Every constructor runs init, which inflates the layout and
 * attaches the click listeners once. setData then binds a message and, through cardEnabled,
 * decides whether taps have any effect. Tapping the checkbox or its tip flips checked and redraws
 * the box. Tapping the button, for an enterprise admin or creator only, runs request, which packs
 * the checked state, account ids and the bound message into a card request whose reply goes to
 * GeneralCardCallback.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.EnterpriseImageView;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.Profile;
import com.tencent.wework.foundation.model.pb.WwFuli;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.login.api.IAccount;

import unnamed.ColorUtil;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.support.annotation.Keep;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;

@Keep
public final class AdminMessageAllPushView extends RelativeLayout {
    private Button button;
    /**
     * Gates all three click listeners. It is true until setData sets it from the message's
     * isCardAct, enabled only when that is 0.
     */
    private boolean cardEnabled = true;
    private ImageView checkBox;
    private EnterpriseImageView image;
    private TextView tipText;
    public static final Companion companion = new Companion(null);
    /**
     * Current checkbox state. It starts true, is overwritten by setData from isCheckboxCheck, is
     * toggled by taps, and is sent as checkboxStatus 1 or 0 in request.
     */
    private boolean checked = true;
    /**
     * The bound message and its remote id stay null and 0 until setData runs; request copies
     * msgAppinfo only when data is set.
     */
    private WwRichmessage.ItilHbAndAllPushMessage data = null;
    private long mRemoteId = 0;

    public AdminMessageAllPushView(Context context) {
        super(context);
        init();
    }

    public AdminMessageAllPushView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public AdminMessageAllPushView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init();
    }

    /**
     * Static helpers that the anonymous click listeners use to redraw the checkbox, set checked
     * and start the request.
     */
    public static final void access$refreshCheckBox(AdminMessageAllPushView adminMessageAllPushView) {
        adminMessageAllPushView.updateCheckBoxImage();
    }

    public static final void access$setChecked(AdminMessageAllPushView adminMessageAllPushView, boolean checked) {
        adminMessageAllPushView.checked = checked;
    }

    public static final void access$triggerRequest(AdminMessageAllPushView adminMessageAllPushView) {
        adminMessageAllPushView.request();
    }

    private final void updateCheckBoxImage() {
        // Picks one of two images by the checked flag; the guard below throws only if init has not
        // assigned checkBox.
        int imageRes = this.checked ? 2131234150 : 2131234148;
        ImageView checkBoxView = this.checkBox;
        if (checkBoxView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("checkBox");
        }
        checkBoxView.setImageResource(imageRes);
    }

    private final void init() {
        // Inflates the card layout into this view. The lookups that follow throw through
        // Intrinsics if the image, checkbox, tip text or button id is missing, so every field is
        // non-null after construction.
        LayoutInflater.from(getContext()).inflate(2131494850, this);
        AdminMessageAllPushView adminMessageAllPushView = this;
        EnterpriseImageView foundImage = (EnterpriseImageView) adminMessageAllPushView.findViewById(2131300438);
        Intrinsics.checkExpressionValueIsNotNull(foundImage, "root.image");
        this.image = foundImage;
        ImageView foundCheckBox = (ImageView) adminMessageAllPushView.findViewById(2131297667);
        Intrinsics.checkExpressionValueIsNotNull(foundCheckBox, "root.checkBox");
        this.checkBox = foundCheckBox;
        ImageView checkBoxView = this.checkBox;
        if (checkBoxView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("checkBox");
        }
        checkBoxView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Toggling is ignored while the card is disabled. The flag flips before the image
                // is redrawn, so the redraw shows the new value.
                if (AdminMessageAllPushView.this.cardEnabled) {
                    AdminMessageAllPushView pushView = AdminMessageAllPushView.this;
                    AdminMessageAllPushView.access$setChecked(pushView, !AdminMessageAllPushView.this.checked);
                    AdminMessageAllPushView.access$refreshCheckBox(AdminMessageAllPushView.this);
                }
            }
        });
        ConfigurableTextView foundTipText = (ConfigurableTextView) adminMessageAllPushView.findViewById(2131297668);
        Intrinsics.checkExpressionValueIsNotNull(foundTipText, "root.checkBoxTipText");
        this.tipText = foundTipText;
        TextView tipTextView = this.tipText;
        if (tipTextView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tipText");
        }
        // The tip text toggles the same flag in the same way as the box itself.
        tipTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (AdminMessageAllPushView.this.cardEnabled) {
                    AdminMessageAllPushView pushView = AdminMessageAllPushView.this;
                    AdminMessageAllPushView.access$setChecked(pushView, !AdminMessageAllPushView.this.checked);
                    AdminMessageAllPushView.access$refreshCheckBox(AdminMessageAllPushView.this);
                }
            }
        });
        Button button = (Button) adminMessageAllPushView.findViewById(2131297377);
        Intrinsics.checkExpressionValueIsNotNull(button, "root.button");
        this.button = button;
        Button buttonView = this.button;
        if (buttonView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("button");
        }
        buttonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (AdminMessageAllPushView.this.cardEnabled) {
                    IAccount iAccount = IAccount.get();
                    Intrinsics.checkExpressionValueIsNotNull(iAccount, "IAccount.get()");
                    // Only an enterprise admin or creator may trigger the request; anyone else
                    // gets a short toast and nothing is sent. An admin skips the creator check.
                    if (!iAccount.isCurrentUserEnterpriseAdmin()) {
                        IAccount account = IAccount.get();
                        Intrinsics.checkExpressionValueIsNotNull(account, "IAccount.get()");
                        if (!account.isCurrentUserEnterpriseCreator()) {
                            ToastUtil.showToast(2131833777, 0);
                            return;
                        }
                    }
                    AdminMessageAllPushView.access$triggerRequest(AdminMessageAllPushView.this);
                }
            }
        });
    }

    private final void request() {
        WwFuli.ItilHBLiBaoAllPushInitCgiReq initReq = new WwFuli.ItilHBLiBaoAllPushInitCgiReq();
        // Maps the boolean to 1 when checked and 0 when not; vid and corpid come from the current
        // account at the moment of the tap.
        initReq.checkboxStatus = this.checked ? 1 : 0;
        IAccount account = IAccount.get();
        Intrinsics.checkExpressionValueIsNotNull(account, "IAccount.get()");
        initReq.vid = account.getCurrentVid();
        IAccount corpAccount = IAccount.get();
        Intrinsics.checkExpressionValueIsNotNull(corpAccount, "IAccount.get()");
        initReq.corpid = corpAccount.getCorpId();
        WwRichmessage.ItilHbAndAllPushMessage pushMessage = this.data;
        initReq.msgAppinfo = pushMessage != null ? pushMessage.msgAppinfo : null;
        initReq.msgid = this.mRemoteId;
        // The inner request is serialized into the data bytes of a GeneralCardInfo with actionType
        // 2, and that wrapper is serialized again for the call.
        WwFuli.GeneralCardInfo cardInfo = new WwFuli.GeneralCardInfo();
        cardInfo.actionType = 2;
        cardInfo.data = MessageNano.toByteArray(initReq);
        byte[] byteArray = MessageNano.toByteArray(cardInfo);
        Profile profile = Application.getInstance().GetProfileManager().GetCurrentProfile();
        Intrinsics.checkExpressionValueIsNotNull(profile, "Application.getInstance(\u2026ger().GetCurrentProfile()");
        // Sends the bytes through the current profile's FuLi service. The shared
        // GeneralCardCallback.instance handles the reply, so this view is never told the result.
        profile.getServiceManager().GetFuLiService().GeneralCardCgiRequest(byteArray, GeneralCardCallback.instance);
    }

    public final void setData(WwRichmessage.AdminMessage adminMessage, WwRichmessage.ItilHbAndAllPushMessage data, long remoteId) {
        Intrinsics.checkParameterIsNotNull(adminMessage, "adminMessage");
        Intrinsics.checkParameterIsNotNull(data, "data");
        this.data = data;
        this.mRemoteId = remoteId;
        boolean checked = true;
        // Must be set before the button background is chosen below, because that choice depends on
        // it.
        this.cardEnabled = data.isCardAct == 0;
        EnterpriseImageView cardImage = this.image;
        if (cardImage == null) {
            Intrinsics.throwUninitializedPropertyAccessException("image");
        }
        cardImage.setContact(StringUtil.bytesToString(adminMessage.avatarUrl), 2131235809, true);
        EnterpriseImageView imageToResize = this.image;
        if (imageToResize == null) {
            Intrinsics.throwUninitializedPropertyAccessException("image");
        }
        // The width is 43% of the screen width minus twice a dimension resource. For example, a
        // 1080 px screen with a 48 px dimension gives (1080 − 96) × 0.43 = 423.12, truncated to
        // 423.
        int screenWidth = (int) (((ResourceUtil.getScreenWidth() - (ResourceUtil.getDimensionPixelSize(2131166559) * 2)) * 1.0f) * 0.43f);
        ViewUtils.resizeView(imageToResize, screenWidth);
        EnterpriseImageView imageToScale = this.image;
        if (imageToScale == null) {
            Intrinsics.throwUninitializedPropertyAccessException("image");
        }
        imageToScale.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Any nonzero isCheckboxCheck leaves checked true; only 0 clears it, and the checkbox
        // image is then redrawn to match.
        if (data.isCheckboxCheck == 0) {
            checked = false;
        }
        this.checked = checked;
        updateCheckBoxImage();
        TextView tipTextView = this.tipText;
        if (tipTextView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tipText");
        }
        tipTextView.setText(StringUtil.bytesToString(data.checkboxTitle));
        Button button = this.button;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("button");
        }
        button.setText(StringUtil.bytesToString(data.btnText));
        // The text colour and the background colours come from colour strings in the message.
        button.setTextColor(ColorUtil.parseColor(StringUtil.bytesToString(data.btnTextColor)));
        // The highlight colour is applied only while the card is enabled; a disabled card gets
        // just the base background colour.
        if (this.cardEnabled) {
            MessageListAppAdminCardItemView.setViewBackgroundColor(button, StringUtil.bytesToString(data.btnBgColor), StringUtil.bytesToString(data.btnBghlColor));
        } else {
            MessageListAppAdminCardItemView.setViewBackgroundColor(button, StringUtil.bytesToString(data.btnBgColor), "");
        }
    }

    /**
     * Holds no state, only a constructor.
     */
    @Keep
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
