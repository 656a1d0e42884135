/*
 * Runs the gesture-lock settings screen: a master switch, auto-unlock, change pattern, lock delay
 * and a fingerprint switch, all backed by GestureConfigHelper. Turning the lock on or off opens
 * another screen with request code 2, and the switch and stored flag change only when
 * onActivityResult gets RESULT_OK. When the lock is off on entry, initData first opens the guide
 * (request 3) or the setup screen. Fingerprint changes go through the shared controller, whose
 * listener flips the fingerprint flag after a passed scan. refreshView rebuilds row visibility
 * from stored flags on every resume.
 */
package com.tencent.wework.login.controller;

import com.tencent.wework.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.login.views.AppLockTimePickerView;

import java.util.ArrayList;

import unnamed.FingerprintController;
import unnamed.FingerprintController.FingerprintListener;
import unnamed.FingerprintHelper;
import unnamed.GestureConfigHelper;
import unnamed.ProfileHelper;
import unnamed.ResourceUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;

public class SettingGestureConfigActivity extends SuperActivity {

    private TopBarView mTopBarView;

    private CommonItemView passwordItem;
    private CommonItemView autoUnlockItem;
    private CommonItemView modifyItem;
    private CommonItemView lockTimeItem;
    private AppLockTimePickerView lockTimePicker;
    private CommonItemView fingerprintItem;
    private ConfigurableTextView lockTimeValueText;
    private ConfigurableTextView tipTextView;
    private View divider1;
    private View divider2;
    private FingerprintController fingerprintHelper;
    /**
     * Lock delays in minutes, in the same order as the picker rows: index 0 is immediate lock,
     * then 1, 5, 10 and 15.
     */
    private ArrayList<Integer> lockTimeOptions = new ArrayList<>();
    /**
     * Three outcomes: prompt for setup when supported but not initialized; when the switch is on,
     * mode 2 and start only if enrolled, initialized and supported; when off, mode 1 and start in
     * any case. The switch itself only changes after a passed scan.
     */
    private View.OnClickListener switchClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (fingerprintHelper.isSupported() && !fingerprintHelper.isInitialized()) {
                fingerprintHelper.promptFingerprintSetup(SettingGestureConfigActivity.this);
            } else if (fingerprintItem.isChecked()) {
                fingerprintHelper.setFingerprintMode(2);
                tryOpenFingerprint(false);
            } else {
                fingerprintHelper.setFingerprintMode(1);
                tryOpenFingerprint(true);
            }
        }
    };
    private int pendingLockTime = 0;

    // 是否打开指纹解锁
    private boolean openFingerprintOnSetup = false;

    /**
     * Writes the flag only when a profile exists; without one the call does nothing.
     */
    public static void saveLockState(boolean isLocked) {
        if (ProfileHelper.isProfileExist()) {
            GestureConfigHelper.setGestureEnabled(isLocked);
        }
    }

    // 锁定时间选项（分钟）
    private void initLockTimeOptions() {
        lockTimeOptions.add(0);
        lockTimeOptions.add(1);
        lockTimeOptions.add(5);
        lockTimeOptions.add(10);
        lockTimeOptions.add(15);
    }

    /**
     * The change, auto-unlock and lock-time rows and their divider show only while the lock is on.
     * The fingerprint row, its tip and divider show only when the lock is on, fingerprint is
     * supported and it is not yet enabled.
     */
    public void refreshView() {
        if (isGestureEnabled()) {
            passwordItem.setChecked(true);
            modifyItem.setVisibility(View.VISIBLE);
            autoUnlockItem.setVisibility(View.VISIBLE);
            lockTimeItem.setVisibility(View.VISIBLE);
            lockTimeValueText.setVisibility(View.VISIBLE);
            divider2.setVisibility(View.VISIBLE);

            autoUnlockItem.setChecked(GestureConfigHelper.isAutoUnlockEnabled());
            updateLockTimeText();
        } else {
            passwordItem.setChecked(false);
            modifyItem.setVisibility(View.GONE);
            autoUnlockItem.setVisibility(View.GONE);
            lockTimeItem.setVisibility(View.GONE);
            lockTimeValueText.setVisibility(View.GONE);
            divider2.setVisibility(View.GONE);
        }

        if (isGestureEnabled() && fingerprintHelper.isSupported() && !GestureConfigHelper.isFingerprintEnabled()) {
            ViewUtils.setVisibility(tipTextView, View.VISIBLE);
            ViewUtils.setVisibility(divider1, View.VISIBLE);
            if (fingerprintItem != null) {
                fingerprintItem.setVisibility(View.VISIBLE);
            }
        } else {
            ViewUtils.setVisibility(tipTextView, View.GONE);
            ViewUtils.setVisibility(divider1, View.GONE);
            if (fingerprintItem != null) {
                fingerprintItem.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A stored delay of 0 or less shows the immediate-lock texts; a delay of 5 fills both the row
     * label and the value text with 5.
     */
    private void updateLockTimeText() {
        int lockTime = GestureConfigHelper.getLockTime();
        String lockTimeLabel = ResourceUtil.getString(R.string.auth_gesture_immediate_lock);
        String lockTimeValue = ResourceUtil.getString(R.string.auth_gesture_immediate_lock_tips);
        if (lockTime > 0) {
            lockTimeLabel = ResourceUtil.getString(R.string.auth_gesture_lock_time_description_format, lockTime);
            lockTimeValue = String.format(getResources().getString(R.string.auth_gesture_lock_time_format), lockTime + "");
        }
        lockTimeValueText.setText(lockTimeValue);
        lockTimeItem.setButtonTwo(lockTimeLabel);
    }

    private boolean isGestureEnabled() {
        return GestureConfigHelper.isGestureEnabled();
    }

    private void setupPasswordItem() {
        passwordItem.setContentInfo(ResourceUtil.getString(R.string.auth_setting_gesture_password));
        // The listener does not flip the switch: when checked, turning off goes through
        // SettingGesturePwdActivity with 4; when unchecked, setup opens in state 0. Both use
        // request code 2, where onActivityResult flips it.
        passwordItem.setAccessoryChecked(GestureConfigHelper.isGestureEnabled(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (passwordItem.isChecked()) {
                    startActivityForResult(SettingGesturePwdActivity.buildIntent(SettingGestureConfigActivity.this
                            , 4), 2);
                } else {
                    Intent intent = SettingGestureActivity.createIntent(0);
                    startActivityForResult(intent, 2);
                }
            }
        });
    }

    private void setupLockItems() {
        autoUnlockItem.setContentInfo(ResourceUtil.getString(R.string.auth_gesture_auto_unlock_description));
        autoUnlockItem.setBottomDividerType(1);
        // Here the listener flips the switch itself and stores the new value, so the stored flag
        // follows the visible state.
        autoUnlockItem.setAccessoryChecked(GestureConfigHelper.isAutoUnlockEnabled(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                autoUnlockItem.setChecked(!autoUnlockItem.isChecked());
                GestureConfigHelper.setAutoUnlock(autoUnlockItem.isChecked());
            }
        });

        modifyItem.setDefaultNextButton();
        modifyItem.setContentInfo(ResourceUtil.getString(R.string.auth_gesture_reset_password));
        modifyItem.setBottomDividerType(1);
        modifyItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the checking flow in state 5; after a correct pattern that screen opens
                // setup on its own.
                Intent intent = SettingGestureActivity.createIntent(5);
                startActivity(intent);
            }
        });

        // The chosen index is mapped through lockTimeOptions, so picker rows must stay in the
        // order of that list.
        lockTimePicker.setListener(new AppLockTimePickerView.Listener() {
            @Override
            public void onTimeSelected(int chosenIdx) {
                GestureConfigHelper.setLockTime(lockTimeOptions.get(chosenIdx));
                updateLockTimeText();
                lockTimePicker.hidePicker();
                ToastUtil.showToast(ResourceUtil.getString(R.string.auth_gesture_lock_time_replace_tips), 1);
            }

            @Override
            public void onCancel() {
                lockTimePicker.hidePicker();
            }
        });
        lockTimeItem.setDefaultNextButton();
        lockTimeItem.setContentInfo(ResourceUtil.getString(R.string.auth_gesture_lock_time));
        lockTimeItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row 0 uses the immediate-lock text; rows 1 to 4 take minutes from
                // lockTimeOptions, so row 2 shows 5.
                String[] times = new String[5];

                // 首选项
                times[0] = ResourceUtil.getString(R.string.auth_gesture_immediate_lock);

                for (int i = 1; i < 5; i++) {
                    times[i] = ResourceUtil.getString(R.string.auth_gesture_lock_time_description_format
                            , lockTimeOptions.get(i));
                }

                int currentLockTime = GestureConfigHelper.getLockTime();
                // indexOf gives -1 when the stored delay is none of the five options, and that
                // value goes to the picker unchanged.
                int chosenIdx = lockTimeOptions.indexOf(currentLockTime);
                lockTimePicker.showPicker(times, chosenIdx);
            }
        });
    }

    public static Intent createIntent() {
        Intent intent = new Intent(ResourceUtil.appContext, SettingGestureConfigActivity.class);
        intent.putExtra("arg_page_state", 0);
        return intent;
    }

    private void initFingerprint() {
        fingerprintHelper = FingerprintHelper.getInstance();
        // onPasswordPassed stores the opposite of the switch's current state and then flips the
        // switch, so a scan that passes while checked turns fingerprint off.
        fingerprintHelper.setListener(new FingerprintListener() {
            @Override
            public void onError() {
            }

            @Override
            public void onPasswordPassed() {
                if (fingerprintItem.isChecked()) {
                    GestureConfigHelper.setFingerprintEnabled(false);
                } else {
                    GestureConfigHelper.setFingerprintEnabled(true);
                }
                fingerprintItem.setChecked(!fingerprintItem.isChecked());
            }

            @Override
            public void onDismiss() {
                fingerprintHelper.stopFingerprint(SettingGestureConfigActivity.this);
            }
        });
    }

    /**
     * Only button 1, the back arrow, is handled; it finishes, which reports RESULT_OK.
     */
    private void initTopBar() {
        mTopBarView.setButton(1, R.drawable.auth_topbar_arrow_back_icon, 0);
        mTopBarView.setButton(2, 0, R.string.auth_setting_gesture_update);
        mTopBarView.setOnButtonClickedListener(new TopBarView.OnTopBarButtonClickListener() {
            @Override
            public void onTopBarViewButtonClicked(View buttonName, int buttonId) {
                switch (buttonId) {
                    case 1:
                        finish();
                        break;
                }
            }
        });
    }

    @Override
    public void bindView() {
        lockTimePicker = findViewById(R.id.lock_time_picker);
        mTopBarView = this.findViewById(R.id.tv_top_bar);
        passwordItem = this.findViewById(R.id.item_gesture_lock);
        autoUnlockItem = this.findViewById(R.id.item_auto_unlock);
        lockTimeItem = this.findViewById(R.id.item_lock_time);
        modifyItem = this.findViewById(R.id.item_modify_password);
        fingerprintItem = findViewById(R.id.item_fingerprint_lock);
        tipTextView = findViewById(R.id.tv_enable_fingerprint_tip);
        lockTimeValueText = findViewById(R.id.tv_cur_auto_lock_time);
        divider1 = findViewById(R.id.divider_gesture_lock);
        divider2 = findViewById(R.id.divider_modify_password);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        final Bundle arguments = this.getIntent().getExtras();
        if (!GestureConfigHelper.isGestureEnabled()) {
            if (GestureConfigHelper.shouldShowGuide()) {
                //此时没有开启手势且需要显示指引，弹出指引界面
                startActivityForResult(SettingGestureGuideActivity.createIntent(), 3);
            } else if (arguments.containsKey("arg_page_state")) {
                int pageType = arguments.getInt("arg_page_state");
                if (pageType == 0) {
                    //不显示指引，进入手势设置界面
                    startActivityForResult(SettingGestureActivity.createIntent(0), 2);
                }
            }
        } else {
            GestureConfigHelper.setNeedUnlock(false);
        }
        initFingerprint();
        initLockTimeOptions();
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        this.setContentView(R.layout.auth_setting_gesture_config_activity);
        View view = null;
        return view;
    }

    @Override
    public void initView() {
        initTopBar();
        setupPasswordItem();
        setupLockItems();
        setupFingerprintItem();
    }

    /**
     * Without fingerprint support the row is left unset; refreshView keeps it hidden in that case.
     */
    public void setupFingerprintItem() {
        if (fingerprintHelper.isSupported()) {
            fingerprintItem.setContentInfo(ResourceUtil.getString(R.string.auth_gesture_fingerprint_switch));
            fingerprintItem.setAccessoryChecked(GestureConfigHelper.isFingerprintSwitchOn(), switchClickListener);
        }
    }

    /**
     * open = true starts scanning in any case; otherwise it starts only if enrolled, initialized
     * and supported.
     */
    protected void tryOpenFingerprint(boolean open) {
        if (open || fingerprintHelper.isEnrolled() && fingerprintHelper.isInitialized() && fingerprintHelper.isSupported()) {
            fingerprintHelper.startFingerprint(this);
        }
    }

    @Override
    public void finish() {
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1: {
                // A passed result for request 1 turns fingerprint off both on screen and in
                // storage.
                if (resultCode == RESULT_OK && data != null) {
                    data.getBooleanExtra("pwd_passed", false);
                    fingerprintItem.setChecked(false);
                    GestureConfigHelper.setFingerprintEnabled(false);
                }
            }
            break;
            case 2: {
                // With fingerprint enabled the screen closes whatever the result code.
                if (GestureConfigHelper.isFingerprintEnabled()) {
                    finish();
                    return;
                }
                // Flipping here instead of in the click listener means a cancelled setup or unlock
                // leaves the switch as it was.
                if (resultCode == RESULT_OK) {
                    passwordItem.setChecked(!passwordItem.isChecked());
                    GestureConfigHelper.setGestureEnabled(passwordItem.isChecked());
                    refreshView();
                    if (!fingerprintItem.isChecked() && openFingerprintOnSetup) {
                        // The flag is cleared before the fingerprint step, so a later request 2
                        // result does not repeat it.
                        openFingerprintOnSetup = false;
                        if (fingerprintHelper.isSupported() && !fingerprintHelper.isInitialized()) {
                            fingerprintHelper.promptFingerprintSetup(this);
                        } else {
                            fingerprintHelper.setFingerprintMode(1);
                            tryOpenFingerprint(true);
                        }
                    }
                }
            }
            break;
            case 3: {
                Log.d("devtag", "REQUEST_CODE_GESTURE_GUIDE:" + resultCode);
                // Acceptance with data starts setup under request 2 and keeps the fingerprint
                // choice; any other guide result closes the settings screen.
                if (resultCode == RESULT_OK && data != null) {
                    // 同意应用锁，继续设置密码
                    openFingerprintOnSetup = data.getBooleanExtra("arg_open_fingerprint", false);
                    startActivityForResult(SettingGestureActivity.createIntent(0), 2);
                    Log.d("devtag", "openFingerprint" + openFingerprintOnSetup);
                } else {
                    //不同意，直接finish
                    finish();
                }
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        fingerprintHelper.stopFingerprint(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume so the rows match settings changed by screens opened from here.
        refreshView();
    }
}
