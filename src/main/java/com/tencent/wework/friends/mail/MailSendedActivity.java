/*
 * Shows a screen that displays an email address handed over in the launching intent and closes
 * when a top-bar button is pressed. Callers build that intent with createIntent, which stores the
 * address under an extra key. initData copies the extra into mailAddress, and initView then writes
 * it into a text view and wires the top bar to this activity. If initView ran before initData, the
 * screen would show an empty string.
 */
package com.tencent.wework.friends.mail;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;

import unnamed.ActivityConfig;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.support.annotation.Keep;
import unnamed.ResourceUtil;

@Keep
@ActivityConfig(0)
public final class MailSendedActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener {
    public static final Companion Companion = new Companion(null);
    /**
     * Starts empty so the field is never null; initData overwrites it with the intent extra.
     */
    private String mailAddress = "";

    @Keep
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Builds the intent that opens this screen for the given address.
        public final Intent createIntent(Context context, String mailAddress) {
            // These checks throw on a null context or address, so the intent never carries a null
            // extra.
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(mailAddress, "mailAddress");
            Intent intent = new Intent(context, MailSendedActivity.class);
            // This key must match the one read in initData, or opening the screen fails there.
            intent.putExtra("EXTRA_KEY_MAILADDRESS", mailAddress);
            return intent;
        }
    }

    /** The same intent as Companion.createIntent, for callers that name the activity only. */
    public static Intent createIntent(Context context, String mailAddress) {
        return Companion.createIntent(context, mailAddress);
    }

    @Override // com.tencent.wework.common.controller.SuperActivity
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        String stringExtra = getIntent().getStringExtra("EXTRA_KEY_MAILADDRESS");
        // If the extra is absent, getStringExtra returns null and this check throws, so the screen
        // cannot open from an intent lacking the key.
        Intrinsics.checkNotNullExpressionValue(stringExtra, "intent.getStringExtra(\"EXTRA_KEY_MAILADDRESS\")");
        this.mailAddress = stringExtra;
    }

    @Override // com.tencent.wework.common.controller.SuperActivity
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(2131493147);
        return null;
    }

    @Override // com.tencent.wework.common.controller.SuperActivity
    public void initView() {
        super.initView();
        TextView textView = (TextView) findViewById(2131301204);
        // Throws if the inflated layout lacks this view.
        Intrinsics.checkNotNullExpressionValue(textView, "mailTxt");
        textView.setText(this.mailAddress);
        ((TopBarView) findViewById(2131304542)).setButton(1, 2131236417, null);
        ((TopBarView) findViewById(2131304542)).setButton(2, -1, ResourceUtil.getString(2131833148));
        ((TopBarView) findViewById(2131304542)).setOnButtonClickedListener(this);
    }

    @Override // com.tencent.wework.common.views.TopBarView.OnTopBarButtonClickListener
    public void onTopBarViewButtonClicked(View view, int buttonId) {
        // Only button id 1 finishes the activity; every other id is ignored.
        if (buttonId == 1) {
            finish();
        }
    }
}
