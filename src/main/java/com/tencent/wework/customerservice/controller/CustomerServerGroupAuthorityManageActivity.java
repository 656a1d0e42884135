/*
 * Shows a set of rights, each stored as one bit of a long mask passed in through the launch
 * Intent, and lets the user toggle seven of them (8, 32, 64, 128, 256, 512, 2048) unless the page
 * is read-only. createIntent packs a Parcelable Params and registers the callback. initData reads
 * both back and copies each toggleable bit into a boolean field. initView draws each row either as
 * an allow/prohibit label or as a checkbox bound to its boolean. On leaving, submitRights rebuilds
 * those seven bits from the booleans, keeps every other bit of the incoming mask, and hands the
 * new mask to the callback; the booleans are the only edit state until then.
 */
package com.tencent.wework.customerservice.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.intent.PendingMethod;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.logic.OpenApiService;
import com.tencent.wework.setting.views.SimpleItemView;

import unnamed.CallbackRegistry;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.SelectResultCallback;
import unnamed.CustomerServiceManager;
import unnamed.ViewUtils;

/**
 * 客服权限管理页面
 */

public class CustomerServerGroupAuthorityManageActivity
        extends SuperActivity
        implements TopBarView.OnTopBarButtonClickListener {

    /**
     * Launch arguments; initData replaces a missing value with a default Params (mask 0,
     * editable), so code after initData reads it without a null check.
     */
    private Params params;
    /**
     * Result receiver recovered from the Intent; it may stay null, and then submitRights reports
     * nothing.
     */
    private RightsCallback callback;

    /**
     * Working on/off state of the toggleable bits: seeded from the mask in initData, flipped by
     * row clicks, and written back into the mask only by submitRights.
     */
    private boolean rightItem8Checked = false;
    private boolean rightItem8192Enabled = false;
    private boolean rightItem32Checked = false;
    private boolean rightItem64Checked = false;
    private boolean rightItem128Checked = false;
    private boolean rightItem256Checked = false;
    private boolean rightItem512Checked = false;
    private boolean rightItem2048Checked = false;

    private TopBarView mTopBarView;
    private TextView educationTipText;
    /**
     * Rows are named after the mask bit they display, except rightItemTrial, which shows
     * CustomerServiceManager.isEnabled() instead of a bit.
     */
    private SimpleItemView rightItem1;
    private SimpleItemView rightItem2;
    private SimpleItemView rightItem4;
    private SimpleItemView rightItem8;
    private SimpleItemView rightItem16;
    private SimpleItemView rightItem32;
    private SimpleItemView rightItem64;
    private SimpleItemView rightItem128;
    private SimpleItemView rightItem256;
    private TextView rightsSectionHeader;
    private SimpleItemView rightItem1024;
    private SimpleItemView rightItem2048;
    private SimpleItemView rightItemTrial;
    private SimpleItemView rightItem512;
    private TextView bottomTipText;

    /**
     * True only for 1, 2, 4, 16, 1024, 2048 and 4096; any other value, including 0, gives false.
     */
    private boolean isValidRight(int right) {
        boolean valid = true;
        if ((right != 1) && (right != 2) && (right != 4) && (right != 16) && (right != 1024) && (right != 4096) && (right != 2048)) {
            valid = false;
        }
        return valid;
    }

    /**
     * 返回权限的允许/禁止描述
     */
    private CharSequence getRightDesc2(int right) {
        final boolean validRight = isValidRight(right);
        final boolean rightAllow = (params.rightsMask & right) > 0;
        Logger.d("CustomerServerGroupAuthorityManageActivity", "getRightDesc()", validRight, right, rightAllow);
        CharSequence rightDesc;
        // The label depends only on the mask bit: with mask 10 (8+2), right 2 gives the allow text
        // and right 4 the prohibit text.
        if ((params.rightsMask & right) > 0) {
            rightDesc = ResourceUtil.getString(R.string.contact_right_allow);
        } else {
            rightDesc = ResourceUtil.getString(R.string.contact_right_prohibition);
        }
        return rightDesc;
    }


    /**
     * Tests one bit of the current mask, e.g. mask 40 (32+8) gives true for 8 and 32 and false for
     * 64; it reads params, so it must run after initData has set it.
     */
    private boolean checkRightOn2(int right) {
        Logger.d("CustomerServerGroupAuthorityManageActivity", "checkRightOn()", right, (params.rightsMask & right) > 0);
        return (params.rightsMask & right) > 0;
    }

    /**
     * Params params, 启动自身需要的一些参数
     * RightsCallback callback, 回调函数
     */
    public static Intent createIntent(Context context, Params params, RightsCallback callback) {
        // Each extra is added only when its argument is non-null; the Intent carries what
        // CallbackRegistry.register returns rather than the callback, and initData turns it back
        // into the object with PendingMethod.getCallbackFromIntent under the same key.
        final Intent intent = new Intent(context, CustomerServerGroupAuthorityManageActivity.class);
        if (null != params) {
            intent.putExtra("intent_extra_params", params);
        }
        if (null != callback) {
            intent.putExtra("intent_extra_intent_callback", CallbackRegistry.register(callback));
        }
        return intent;
    }

    private boolean shouldShowApp() {
        return OpenApiService.getService().isShouldShowApp(10088L);
    }

    /**
     * Caches every row view; initView dereferences these fields, so they must be bound before it
     * runs.
     */
    @Override
    public void bindView() {
        super.bindView();
        mTopBarView = findViewById(R.id.v1);
        educationTipText = findViewById(R.id.jj);
        rightItem1 = findViewById(R.id.v7);
        rightItem2 = findViewById(R.id.v8);
        rightItem4 = findViewById(R.id.v6);
        rightItem8 = findViewById(R.id.jg);
        rightItem16 = findViewById(R.id.jk);
        rightItem32 = findViewById(R.id.jf);
        rightItem64 = findViewById(R.id.jl);
        rightItem128 = findViewById(R.id.jh);
        rightItem256 = findViewById(R.id.je);
        rightsSectionHeader = findViewById(R.id.jm);
        rightItem1024 = findViewById(R.id.uc);
        rightItem2048 = findViewById(R.id.ud);
        rightItemTrial = findViewById(R.id.ty);
        rightItem512 = findViewById(R.id.ub);
        bottomTipText = findViewById(R.id.dm);
    }

    @Override
    public void finish() {
        // Every exit through finish, including top-bar button 1, reports the edited mask unless
        // the page is read-only.
        if (!params.readOnly) {
            submitRights();
        }
        super.finish();
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        // Missing extras leave params or callback null; params gets a default below, callback does
        // not.
        if (null != getIntent()) {
            params = getIntent().getParcelableExtra("intent_extra_params");
            callback = (RightsCallback) PendingMethod.getCallbackFromIntent(getIntent(), "intent_extra_intent_callback");
        }

        if (null == params) {
            params = new Params();
        }

        // Each boolean mirrors one bit at open time, e.g. mask 2056 (2048+8) sets
        // rightItem8Checked and rightItem2048Checked and leaves the rest false; initView reads
        // these values to seed the checkboxes.
        rightItem8Checked = checkRightOn2(8);

        rightItem8192Enabled = checkRightOn2(8192);

        rightItem32Checked = checkRightOn2(32);
        rightItem64Checked = checkRightOn2(64);
        rightItem128Checked = checkRightOn2(128);
        rightItem256Checked = checkRightOn2(256);
        rightItem512Checked = checkRightOn2(512);
        rightItem2048Checked = checkRightOn2(2048);
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(R.layout.ce);
        return null;
    }

    @Override
    public void initView() {
        super.initView();

        initTopBar();

        // 教育行业特殊处理
        if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
            // Only titles change here; visibility is decided further down, where education corps
            // also lose rightItem64.
            educationTipText.setText(R.string.flz);
            rightItem1.setTitle(ResourceUtil.getString(R.string.flw));
            rightItem2.setTitle(ResourceUtil.getString(R.string.flw));
            rightItem2.setTitle(ResourceUtil.getString(R.string.flx));
            rightItem8.setTitle(ResourceUtil.getString(R.string.fly));
            rightItem256.setTitle(ResourceUtil.getString(R.string.avz));
            rightItem32.setTitle(ResourceUtil.getString(R.string.flt));
        }

        // Bits 1, 2, 4, 16 and 1024 are always shown as allow/prohibit text and never as toggles,
        // whatever readOnly says.
        rightItem1.setRightText(getRightDesc2(1));
        rightItem2.setRightText(getRightDesc2(2));
        rightItem4.setRightText(getRightDesc2(4));
        // Pattern for each toggleable row: read-only sets icon type 0 and a text label, editable
        // sets icon type 2 and a checked accessory seeded from the boolean, whose click flips the
        // boolean and the checkbox together.
        if (params.readOnly) {
            rightItem8.setRightIconType(0);
            rightItem8.setRightText(getRightDesc2(8));
        } else {
            rightItem8.setRightIconType(2);
            rightItem8.setAccessoryChecked(rightItem8Checked, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the field changes here; the mask is untouched until submitRights.
                    rightItem8Checked = !rightItem8Checked;
                    rightItem8.setChecked(rightItem8Checked);
                }
            });
        }
        // A read-only page hides rows whose bit is off, while an editable page shows every row so
        // an off bit can be turned on.
        if (params.readOnly && !checkRightOn2(8)) {
            rightItem8.setVisibility(View.GONE);
        } else {
            rightItem8.setVisibility(View.VISIBLE);
        }
        rightItem1024.setRightText(getRightDesc2(1024));

        // This row ignores the mask and takes allow or prohibit from
        // CustomerServiceManager.isEnabled().
        rightItemTrial.setRightText(CustomerServiceManager.isEnabled() ? ResourceUtil.getString(R.string.contact_right_allow) : ResourceUtil.getString(R.string.contact_right_prohibition));

        if (params.readOnly) {
            rightItem512.setRightIconType(0);
            rightItem512.setRightText(getRightDesc2(512));

            rightItem2048.setRightIconType(0);
            rightItem2048.setRightText(getRightDesc2(2048));
        } else {
            // In edit mode 512 and 2048 get only the checked accessory; setRightIconType is not
            // called for them as it is for the other toggles.
            rightItem512.setVisibility(View.VISIBLE);
            rightItem512.setAccessoryChecked(rightItem512Checked, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rightItem512Checked = !rightItem512Checked;
                    rightItem512.setChecked(rightItem512Checked);
                }
            });

            rightItem2048.setVisibility(View.VISIBLE);
            rightItem2048.setAccessoryChecked(rightItem2048Checked, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rightItem2048Checked = !rightItem2048Checked;
                    rightItem2048.setChecked(rightItem2048Checked);
                }
            });
        }

        // These checks run after the branch above and decide the final visibility of the 2048 and
        // 512 rows.
        if (params.readOnly && !checkRightOn2(2048)) {
            rightItem2048.setVisibility(View.GONE);
        } else {
            rightItem2048.setVisibility(View.VISIBLE);
        }

        if (params.readOnly && !checkRightOn2(512)) {
            rightItem512.setVisibility(View.GONE);
        } else {
            rightItem512.setVisibility(View.VISIBLE);
        }

        rightItem16.setRightText(getRightDesc2(16));
        if (params.readOnly) {
            rightItem32.setRightIconType(0);
            rightItem32.setRightText(getRightDesc2(32));
        } else {
            rightItem32.setRightIconType(2);
            rightItem32.setAccessoryChecked(rightItem32Checked, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rightItem32Checked = !rightItem32Checked;
                    rightItem32.setChecked(rightItem32Checked);
                }
            });
        }
        if (params.readOnly && !checkRightOn2(32)) {
            rightItem32.setVisibility(View.GONE);
        } else {
            rightItem32.setVisibility(View.VISIBLE);
        }
        if (params.readOnly) {
            rightItem64.setRightIconType(0);
            rightItem64.setRightText(getRightDesc2(64));
        } else {
            rightItem64.setRightIconType(2);
            rightItem64.setAccessoryChecked(rightItem64Checked, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rightItem64Checked = !rightItem64Checked;
                    rightItem64.setChecked(rightItem64Checked);
                }
            });
        }
        // Education corps never see rightItem64, read-only or not.
        if ((params.readOnly && !checkRightOn2(64))
                || IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
            rightItem64.setVisibility(View.GONE);
        } else {
            rightItem64.setVisibility(View.VISIBLE);
        }
        if (params.readOnly) {
            rightItem128.setRightIconType(0);
            rightItem128.setRightText(getRightDesc2(128));
        } else {
            rightItem128.setRightIconType(2);
            rightItem128.setAccessoryChecked(rightItem128Checked, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rightItem128Checked = !rightItem128Checked;
                    rightItem128.setChecked(rightItem128Checked);
                }
            });
        }
        if (params.readOnly && !checkRightOn2(128)) {
            rightItem128.setVisibility(View.GONE);
        } else {
            rightItem128.setVisibility(View.VISIBLE);
        }
        if (params.readOnly) {
            rightItem256.setRightIconType(0);
            rightItem256.setRightText(getRightDesc2(256));
        } else {
            rightItem256.setRightIconType(2);
            rightItem256.setAccessoryChecked(rightItem256Checked, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rightItem256Checked = !rightItem256Checked;
                    rightItem256.setChecked(rightItem256Checked);
                }
            });
        }
        if (params.readOnly && !checkRightOn2(256)) {
            rightItem256.setVisibility(View.GONE);
        } else {
            rightItem256.setVisibility(View.VISIBLE);
        }
        // 只读且 32、64、128 三项权限都未开启时隐藏该分组标题
        if ((params.readOnly && !checkRightOn2(32)) && (params.readOnly && !checkRightOn2(64)) && (params.readOnly && !checkRightOn2(128))) {
            rightsSectionHeader.setVisibility(View.GONE);
        } else {
            rightsSectionHeader.setVisibility(View.VISIBLE);
        }

        // The bottom tip appears only on read-only pages.
        if (params.readOnly) {
            bottomTipText.setVisibility(View.VISIBLE);
        } else {
            bottomTipText.setVisibility(View.GONE);
        }

        // When shouldShowApp() is false, the view R.id.ua and the 1024, 2048, trial and 512 rows
        // are hidden, overriding the visibility set above.
        if (!shouldShowApp()) {
            ViewUtils.setVisible(findViewById(R.id.ua), false);
            ViewUtils.setVisible(rightItem1024, false);
            ViewUtils.setVisible(rightItem2048, false);
            ViewUtils.setVisible(rightItemTrial, false);
            ViewUtils.setVisible(rightItem512, false);
        }

        // Runs last, so the trial row follows CustomerServiceManager.isEnabled() alone, even when
        // the block above hid it.
        if (CustomerServiceManager.isEnabled()) {
            ViewUtils.setVisible(rightItemTrial, true);
        } else {
            ViewUtils.setVisible(rightItemTrial, false);
        }
    }

    private void initTopBar() {
        // Button 1 gets an icon and button 2 a text label; clicks are routed to
        // onTopBarViewButtonClicked.
        mTopBarView.setButton(1, R.drawable.bpf, null);
        mTopBarView.setButton(2, 0, ResourceUtil.getString(R.string.afy));
        mTopBarView.setOnButtonClickedListener(this);
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonId) {
        // Id 1 leaves through finish(), which itself submits when editable; id 128 calls
        // submitRights before finishing; other ids do nothing.
        switch (buttonId) {
            case 1: {
                finish();
                break;
            }
            case 128: {
                submitRights();
                finish();
                break;
            }
        }
    }

    private void submitRights() {
        // Without a callback nothing is computed and params.rightsMask stays as it was opened.
        if (null == callback) {
            return;
        }

        // First every toggle bit is forced on, then XOR clears each one whose box is off, so each
        // bit ends equal to its boolean whatever its old value. Example: mask 41 (32+8+1) with
        // only rightItem64Checked true becomes 3049 after the ORs (3048 plus bit 1), then XOR
        // removes 8, 32, 128, 256, 512 and 2048, leaving 65: bit 64 plus the untouched bit 1.
        params.rightsMask |= 8L;
        params.rightsMask |= 32L;
        params.rightsMask |= 64L;
        params.rightsMask |= 128L;
        params.rightsMask |= 256L;
        params.rightsMask |= 512L;
        params.rightsMask |= 2048L;

        if (!rightItem8Checked) {
            params.rightsMask ^= 8L;
        }

        if (!rightItem32Checked) {
            params.rightsMask ^= 32L;
        }

        if (!rightItem64Checked) {
            params.rightsMask ^= 64L;
        }

        if (!rightItem128Checked) {
            params.rightsMask ^= 128L;
        }

        if (!rightItem256Checked) {
            params.rightsMask ^= 256L;
        }

        if (!rightItem512Checked) {
            params.rightsMask ^= 512L;
        }

        if (!rightItem2048Checked) {
            params.rightsMask ^= 2048L;
        }

        Logger.d("CustomerServerGroupAuthorityManageActivity", "onCompleteClicked()", params.rightsMask);
        callback.onRightsResult(this, params.rightsMask);
    }

    /**
     * Adapts the generic onCallback(Object[]) to onRightsResult: only a non-empty Long[] passes
     * its first element; null, empty or any other array type reports 0. Any exception, such as a
     * null first element failing to unbox, is logged and not rethrown.
     */
    public abstract static class RightsCallback implements SelectResultCallback {
        /**
         * 返回新的权限值
         */
        public abstract boolean onRightsResult(Activity params, long newRightsMask);

        @Override
        public void onCallback(Activity activity, Object[] objects) {
            try {
                if (null == objects || 0 == objects.length) {
                    onRightsResult(activity, 0L);
                } else if (!(objects instanceof Long[])) {
                    onRightsResult(activity, 0L);
                } else {
                    onRightsResult(activity, (Long) objects[0]);
                }
            } catch (Exception e) {
                Logger.t("CustomerServerGroupAuthorityManageActivity", "onCallback onCallback err: ", e);
            }
        }
    }

    /**
     * Launch arguments carried in the Intent; defaults are an empty mask and an editable page.
     */
    public static class Params implements Parcelable {
        /**
         * 权限集合
         */
        public long rightsMask = 0;

        /**
         * 是否只读
         */
        public boolean readOnly = false;

        public Params() {
        }

        /**
         * Reads fields in the order writeToParcel writes them, a long then one byte for readOnly;
         * the two methods must change together.
         */
        protected Params(Parcel in) {
            rightsMask = in.readLong();
            readOnly = in.readByte() != 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(rightsMask);
            dest.writeByte((byte) (readOnly ? 1 : 0));
        }

        public static final Creator<Params> CREATOR = new Creator<Params>() {
            @Override
            public Params createFromParcel(Parcel in) {
                return new Params(in);
            }

            @Override
            public Params[] newArray(int size) {
                return new Params[size];
            }
        };
    }
}
