/*
 * Lets the user view or toggle two bits, 16384 (0x4000) and 32768 (0x8000), in a long flag word
 * passed in by Intent, and hands the updated word back through a callback. newIntent packs a
 * Params parcel and a wrapped ResultCallback; initData unpacks them and seeds memberAllowed and
 * ownerAllowed from the flags; initView shows either read-only text or two checkbox rows; closing
 * the page writes the booleans back into params.authorityFlags and reports the word. A click on
 * one row is refused with an alert whenever the other row is off, and back is refused the same way
 * while both are off.
 */
package com.tencent.wework.moments.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.intent.PendingMethod;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.setting.views.SimpleItemView;

import unnamed.ActionListener;
import unnamed.ResourceUtil;
import unnamed.CallbackHolder;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.SelectResultCallback;

/**
 * Acts as its own top bar listener, so button clicks arrive in onTopBarViewButtonClicked.
 */
public class MomentsScopeGroupAuthorityManageActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener, ActionListener {

    // Logger
    private final static String TAG = "MomentsScopeGroupAuthorityManageActivity";

    // Views:
    private TopBarView mTopBarView;
    /**
     * Row bound to bit 16384.
     */
    private SimpleItemView memberRightItem;
    /**
     * Row bound to bit 32768.
     */
    private SimpleItemView ownerRightItem;
    /**
     * Shown only in read-only mode.
     */
    private TextView tipView;

    // Data:
    private Params params;
    /**
     * Null when the launching Intent carried no callback; commitAuthority then changes nothing and
     * reports nothing.
     */
    private ResultCallback callback;
    /**
     * Working copies of the two bits, changed by the row click handlers and written into params
     * only by commitAuthority; initData overwrites these defaults.
     */
    private boolean memberAllowed = false;
    private boolean ownerAllowed = false;

    /**
     * True only for 16384 and 32768; here the result is used only in the log line of getRightDesc.
     */
    private static boolean isAuthorityFlag(int flag) {
        return (flag == 16384)
                || (flag == 32768);
    }

    /**
     * The int flag is widened to long before the AND; e.g. flags 0xC000 with flag 16384 gives
     * 0x4000 > 0, so the first of the two strings is returned.
     */
    private CharSequence getRightDesc(int flag) {
        boolean isAuthority = isAuthorityFlag(flag);
        boolean r = (params.authorityFlags & flag) > 0;
        Logger.d(TAG, "getRightDesc()",
                Boolean.valueOf(isAuthority),
                Integer.valueOf(flag),
                Boolean.valueOf(r));
        return r? ResourceUtil.getString(2131822683): ResourceUtil.getString(2131822682);
    }

    /**
     * Reads the bit from params.authorityFlags rather than from the booleans, so it reflects the
     * value passed in, not pending edits.
     */
    private boolean checkRightOn(int flag) {
        boolean on = (params.authorityFlags & flag) > 0;
        Logger.d(TAG, "checkRightOn()",
                Integer.valueOf(flag),
                Boolean.valueOf(on));
        return (params.authorityFlags & flag) > 0;
    }

    /**
     * Each extra is omitted when null, and the receiver then falls back to a default Params and a
     * null callback; the callback is read back with PendingMethod.fromIntent under the same key.
     */
    public static Intent newIntent(Context context, Params params, ResultCallback callback) {
        Intent intent = new Intent(context, MomentsScopeGroupAuthorityManageActivity.class);
        if (params != null) {
            intent.putExtra("intent_extra_params", params);
        }
        if (callback != null) {
            intent.putExtra("intent_extra_intent_callback", CallbackHolder.wrap(callback));
        }
        return intent;
    }

    /**
     * Button 1 is handled as back in onTopBarViewButtonClicked.
     */
    private void initTopBar() {
        mTopBarView.setButton(1, 2131236417, null);
        mTopBarView.setButton(2, 0, ResourceUtil.getString(2131824733));
        mTopBarView.setOnButtonClickedListener(this);
    }

    /**
     * Runs only when a callback exists; otherwise params.authorityFlags is left untouched.
     */
    private void commitAuthority() {
        if(callback != null) {
            // Set both flags, then clear the ones that are not allowed
            params.authorityFlags |= 0x4000L;
            params.authorityFlags |= 0x8000L;
            // XOR only clears here because both bits were just set, and all other bits survive;
            // e.g. 0x10001 becomes 0x1C001 after the ORs, then 0x14001 when owner is off.
            if(!memberAllowed) {
                params.authorityFlags ^= 0x4000L;
            }

            if(!ownerAllowed) {
                params.authorityFlags ^= 0x8000L;
            }

            Logger.d(TAG, "onCompleteClicked()",
                    Boolean.valueOf(memberAllowed),
                    Boolean.valueOf(ownerAllowed),
                    Long.valueOf(params.authorityFlags));

            // The full updated word is passed, including bits outside the two handled here.
            callback.onAuthorityResult(this, params.authorityFlags);
        }
    }

    /**
     * Callers use the false result to refuse leaving the page while both bits are off.
     */
    private boolean checkAuthorityOn() {
        if(!memberAllowed && !ownerAllowed) {
            showDialog();
            return false;
        }

        return true;
    }

    /**
     * One-button alert with an empty title and a click handler that does nothing.
     */
    private void showDialog() {
        DialogUtil.showAlert(this,
                "",
                ResourceUtil.getString(2131822681),
                ResourceUtil.getString(2131823745),
                "",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }
                );
    }

    @Override
    public void onSaveRequested() {
        // The result is ignored; the only effect is the alert when both bits are off.
        checkAuthorityOn();
    }

    @Override
    public void onPageShow() {
    }

    @Override
    public void onPageHide() {
    }

    /**
     * 绑定 View
     */
    @Override
    public void bindView() {
        super.bindView();

        // These lookups need the layout set in initLayout to be in place first.
        mTopBarView = (TopBarView) findViewById(2131304652);
        memberRightItem = (SimpleItemView) findViewById(2131303822);
        ownerRightItem = (SimpleItemView) findViewById(2131303551);
        tipView = (TextView) findViewById(2131297217);
    }

    @Override
    public void finish() {
        // In read-only mode nothing is written back and the callback is not called.
        if (!params.readOnly) {
            commitAuthority();
        }

        super.finish();
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        // With no params extra, the default below has flags 0 and readOnly false, so both rows
        // start off.
        if (getIntent() != null) {
            params = (Params) getIntent().getParcelableExtra("intent_extra_params");
            callback = (ResultCallback) PendingMethod.fromIntent(getIntent(), "intent_extra_intent_callback");
        }

        if (params == null) {
            params = new Params();
        }

        // Must follow the null check above, since checkRightOn reads params.
        memberAllowed = checkRightOn(16384);
        ownerAllowed = checkRightOn(32768);
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        // Content is set directly here, so no view is returned.
        setContentView(2131495231);
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        initTopBar();

        // 仅查看状态
        if (params.readOnly) {
            // Icon type 0 with text in read-only mode; type 2 with a checkbox accessory when
            // editable.
            memberRightItem.setRightIconType(0);
            memberRightItem.setRightText(getRightDesc(16384));
        } else {

            memberRightItem.setRightIconType(2);
            memberRightItem.setAccessoryChecked(memberAllowed, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row toggles only while the other is on, so starting with at least one bit
                    // on, both-off can't be reached; if both start off, neither row can change.
                    if(!ownerAllowed) {
                        showDialog();
                    } else {
                        memberAllowed = !memberAllowed;
                        memberRightItem.setChecked(memberAllowed);
                    }
                }
            });
        }

        if (params.readOnly) {
            ownerRightItem.setRightIconType(0);
            ownerRightItem.setRightText(getRightDesc(32768));
        } else {
            ownerRightItem.setRightIconType(2);
            ownerRightItem.setAccessoryChecked(ownerAllowed, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!memberAllowed) {
                        showDialog();
                    } else {
                        ownerAllowed = !ownerAllowed;
                        ownerRightItem.setChecked(ownerAllowed);
                    }
                }
            });
        }

        // The tip is the only read-only indicator besides the text rows.
        if (params.readOnly) {
            tipView.setVisibility(View.VISIBLE);
        } else {
            tipView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackClick() {
        // Back is swallowed, with the alert, while both bits are off.
        if(checkAuthorityOn()) {
            super.onBackClick();
        }
    }

    @Override
    public void onTopBarViewButtonClicked(View topBarView, int buttonId) {
        switch (buttonId) {
            case 1:
                onBackClick();

                break;

            // commitAuthority runs here before finish.
            case 128:
                commitAuthority();
                finish();

                break;

            default:
                break;
        }
    }

    /**
     * Carried through the Intent; writeToParcel writes the long then one byte, and the parcel
     * constructor must read them in that order.
     */
    public static class Params implements Parcelable {

        public long authorityFlags = 0;
        public boolean readOnly = false;

        public Params() {
        }

        protected Params(Parcel in) {
            authorityFlags = in.readLong();
            readOnly = in.readByte() != 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(authorityFlags);
            dest.writeByte((byte) (readOnly ? 1 : 0));
        }

        public final static Creator<Params> CREATOR = new Creator<Params>() {
            @Override
            public Params createFromParcel(Parcel source) {
                return new Params(source);
            }

            @Override
            public Params[] newArray(int size) {
                return new Params[size];
            }
        };
    }

    /**
     * Turns the generic SelectResultCallback payload into one long. No arguments, or an array that is
     * not Long[] at runtime, yields 0. An Object[] holding a Long also yields 0.
     */
    public static abstract class ResultCallback implements SelectResultCallback {

        /**
         * The try also covers onAuthorityResult, so an exception thrown by the subclass is logged,
         * not propagated.
         */
        @Override
        public void onCallback(Activity activity, Object[] objects) {
            try {
                if (objects == null || objects.length == 0) {
                    onAuthorityResult(activity, 0L);
                    return;
                }

                if (!(objects instanceof Long[])) {
                    onAuthorityResult(activity, 0L);
                    return;
                }

                // Only the first element is used; a null element fails on unboxing and lands in
                // the catch, so onAuthorityResult is not called.
                onAuthorityResult(activity, (Long) objects[0]);
            } catch (Exception e) {
                Logger.error(TAG, "onCallback onCallback err: ", e);
            }
        }

        /**
         * @param activity 当前 Activity
         */
        public abstract boolean onAuthorityResult(Activity activity, long result);
    }
}
