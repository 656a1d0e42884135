/*
 * Shows the privacy toggles for the logged-in user and saves them. initData loads the user info
 * and the IntentParams, bindView looks up the items, and initView sets up the top bar and calls
 * bindAccessoryItems, which works out each toggle's state and attaches its click handler. A click
 * first checks the network. If the value behind the toggle (mobile, phone, email or job text) is
 * missing, it shows a dialog or opens an editor under request code 1, 2 or 3, and onActivityResult
 * turns the toggle on once the edit comes back. Otherwise it flips the stored flag for the current
 * fromType in AppContext's privacy settings and updates the item. The profile and extern job
 * toggles share one ProfileShown flag, and the corp's extern job switch decides which of them is
 * offered.
 */
package com.tencent.wework.setting.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.Parcelable.Creator;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.CommonSingleTextModifyActivity;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IConversation;

import unnamed.ResourceUtil;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.NameEditor;
import unnamed.UserInfo;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.AppContext;

/**
 * Lets the user choose which profile fields others can see. intentParams.fromType picks the stored
 * flag set: 1 uses the *Type1 flags and 0 uses the *Type0 flags. Any other value reads every flag
 * as false and writes nothing. A toggle shows as checked only when its flag is set and the
 * underlying value exists.
 */
public class SetttingPrivateDisplayInfoActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener, UserInfo.UserInfoCallback {
    /**
     * The logged-in user's profile. It is loaded in initData, reloaded after a phone or email edit
     * returns, and replaced by onUserInfoUpdated. hasMobileNumber, hasPhoneNumber, hasEmail and
     * isExternJobSet treat a null value as no data.
     */
    private UserInfo userInfo = null;
    private CommonItemView generalNumberItem = null;
    private CommonItemView profileItem = null;
    private CommonItemView phoneItem = null;
    private CommonItemView emailItem = null;
    private CommonItemView externJobItem = null;
    private CommonItemView extraItem = null;
    private TopBarView mTopBarView = null;
    /**
     * Starts as a default instance so the field is set from construction onward. initData replaces
     * it with the intent extra when one is present.
     */
    private IntentParams intentParams = new IntentParams();

    /**
     * Carries fromType and the top bar title into the activity.
     */
    public static class IntentParams implements Parcelable {
        /**
         * Parcelable requires this creator so that getParcelableExtra in initData can rebuild the
         * params. newArray and createFromParcel only forward to the helper methods below.
         */
        public static final Creator<IntentParams> CREATOR = new Creator<IntentParams>() {
            public IntentParams[] createArray(int size) {
                return new IntentParams[size];
            }

            @Override // android.os.Parcelable.Creator
            public IntentParams createFromParcel(Parcel parcel) {
                return fromParcel(parcel);
            }

            public IntentParams fromParcel(Parcel parcel) {
                return new IntentParams(parcel);
            }

            @Override // android.os.Parcelable.Creator
            public IntentParams[] newArray(int size) {
                return createArray(size);
            }
        };
        /**
         * Defaults to 0, so a caller that sets nothing gets the Type0 flags and the general number
         * item.
         */
        public int fromType = 0;
        /**
         * Shown as the top bar title by updateTopBarView. The default is empty text.
         */
        public String pageTitle = "";

        public int describeContents() {
            return 0;
        }

        public IntentParams() {
        }

        /**
         * The read order (pageTitle, then fromType) must match the write order in writeToParcel.
         */
        protected IntentParams(Parcel parcel) {
            this.pageTitle = parcel.readString();
            this.fromType = parcel.readInt();
        }

        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(this.pageTitle);
            parcel.writeInt(this.fromType);
        }
    }

    /**
     * Stores the params under the same key that initData reads. If intentParams is null, initData
     * finds no extra and falls back to a default IntentParams.
     */
    public static Intent newIntent(Activity activity, IntentParams intentParams) {
        Intent intent = new Intent(activity, SetttingPrivateDisplayInfoActivity.class);
        intent.putExtra("extra_intent_params", intentParams);
        return intent;
    }

    /**
     * Asks the conversation service for the general number of userInfo.mUser. Only
     * isGeneralNumberChecked uses it.
     */
    private boolean hasGeneralNumber() {
        // Rechecked on every call, using the current userInfo.
        return !TextUtils.isEmpty(IConversation.get().getGeneralNumber(this.userInfo.mUser));
    }

    /**
     * Called from initView and again from onUserInfoUpdated. Each call works out every checked
     * state again from the stored flags and the current userInfo, and attaches new listeners. That
     * lets it rerun safely after userInfo changes.
     */
    private void bindAccessoryItems() {
        updateGeneralNumberItem();
        // The click goes to togglePhone, which may open the number-change flow instead of flipping
        // the toggle.
        this.phoneItem.setAccessoryChecked(isPhoneChecked(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SetttingPrivateDisplayInfoActivity.this.togglePhone();
            }
        });
        this.emailItem.setAccessoryChecked(isEmailChecked(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SetttingPrivateDisplayInfoActivity.this.toggleEmail();
            }
        });
        updateProfileItem();
        updateExternJobItem();
    }

    /**
     * The value passed to getExternJob is the corp's extern job switch. updateExternJobItem uses
     * the same switch to decide whether the item is shown.
     */
    private boolean isExternJobSet() {
        UserInfo profileInfo = this.userInfo;
        // Assumes extern job is present only if the stored text is non-empty.
        if (profileInfo != null && !StringUtil.isEmpty(profileInfo.getExternJob(IEnterpriseMgr.get().isCurrentCorpEnableExternJob()))) {
            return true;
        }
        return false;
    }

    private void updateExternJobItem() {
        // Shown only when the current corp enables extern job. updateProfileItem hides the profile
        // item in exactly that case, so at most one of the two is visible.
        if (!IEnterpriseMgr.get().isCurrentCorpEnableExternJob()) {
            this.externJobItem.setVisibility(View.GONE);
            return;
        }
        this.externJobItem.setVisibility(View.VISIBLE);
        this.externJobItem.setAccessoryChecked(isExternJobChecked(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SetttingPrivateDisplayInfoActivity.this.toggleExternJob();
            }
        });
    }

    private void updateGeneralNumberItem() {
        // The general number toggle is bound only for fromType 0 and only when setVisible returns
        // true for the privacy entry.
        if (this.intentParams.fromType == 0 && ViewUtils.setVisible(this.generalNumberItem, NameEditor.isGeneralNumberPrivacyEntryVisible())) {
            // The checked state is read once, when the item is bound.
            final boolean isGeneralNumberChecked = isGeneralNumberChecked();
            this.generalNumberItem.setAccessoryChecked(isGeneralNumberChecked, new View.OnClickListener() {
                public void onClick(View view) {
                    // The handler flips whatever the item currently shows, without calling
                    // isGeneralNumberChecked again. It saves the single allow flag, which is not
                    // split by fromType, before it updates the item.
                    boolean currentChecked = SetttingPrivateDisplayInfoActivity.this.generalNumberItem.isChecked();
                    AppContext.setAllowGeneralNumber(!currentChecked);
                    SetttingPrivateDisplayInfoActivity.this.generalNumberItem.setChecked(!currentChecked);
                }
            });
        }
    }

    /**
     * Reads the same corp switch as updateExternJobItem. When the switch is on, the item is hidden
     * and no listener is attached.
     */
    private void updateProfileItem() {
        if (IEnterpriseMgr.get().isCurrentCorpEnableExternJob()) {
            this.profileItem.setVisibility(View.GONE);
            return;
        }
        // Both this toggle and the extern job toggle write the same ProfileShown flag.
        this.profileItem.setAccessoryChecked(isProfileChecked(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SetttingPrivateDisplayInfoActivity.this.toggleProfile();
            }
        });
    }

    private void openJobEditor() {
        CommonSingleTextModifyActivity.Params params = new CommonSingleTextModifyActivity.Params();
        params.title = R.string.cf_;
        params.initialText = this.userInfo.getExternJob(IEnterpriseMgr.get().isCurrentCorpEnableExternJob());
        // The job text is limited to 20 characters. The result returns under request code 3.
        params.maxLength = 20;
        // On return, onActivityResult passes the entered text to modifyExternJob. That method
        // saves the text on the server, and the toggle only changes if the save succeeds.
        startActivityForResult(CommonSingleTextModifyActivity.createIntent(this, params, null), 3);
    }

    /**
     * Checks run in order: network, then mobile number. With no mobile number, a dialog with a
     * single button appears and does nothing, so the toggle and the flag stay as they were.
     */
    private void toggleProfile() {
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.show(R.string.bwz, 0);
        } else if (!hasMobileNumber()) {
            DialogUtil.showDialog(this, ResourceUtil.getString(R.string.cgs), ResourceUtil.getString(R.string.cgu), ResourceUtil.getString(R.string.ap9), (String) null, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int which) {
                }
            });
        } else {
            boolean isProfileChecked = isProfileChecked();
            // The UI updates before the flag is saved. Both use the value read before the toggle.
            this.profileItem.setChecked(!isProfileChecked);
            // initData makes sure intentParams is not null. With a fromType other than 0 or 1, the
            // item flips on screen but no flag is written. The next bindAccessoryItems then reads
            // it as unchecked again.
            if (this.intentParams != null) {
                if (this.intentParams.fromType == 1) {
                    AppContext.getPrivacySettings().setProfileShownType1(!isProfileChecked);
                } else if (this.intentParams.fromType == 0) {
                    AppContext.getPrivacySettings().setProfileShownType0(!isProfileChecked);
                }
            }
        }
    }

    /**
     * With no job text, the editor opens and the toggle waits for the server reply in
     * modifyExternJob. With job text present, the shared ProfileShown flag flips right away.
     */
    private void toggleExternJob() {
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.show(R.string.bwz, 0);
        } else if (!isExternJobSet()) {
            openJobEditor();
        } else {
            applyExternJobState();
        }
    }

    private void applyExternJobState() {
        // Flips the flag based on the current checked state, which also depends on isExternJobSet.
        boolean isExternJobChecked = isExternJobChecked();
        if (this.intentParams != null) {
            if (this.intentParams.fromType == 1) {
                AppContext.getPrivacySettings().setProfileShownType1(!isExternJobChecked);
            } else if (this.intentParams.fromType == 0) {
                AppContext.getPrivacySettings().setProfileShownType0(!isExternJobChecked);
            }
        }
        // This writes the flag before the item, the opposite order to toggleProfile. Both use the
        // value read before the toggle. Example: after the first job is saved through
        // modifyExternJob, userInfo is not reloaded here. If it has not been replaced in the
        // meantime, it has no job text, so isExternJobChecked returns false and both the flag and
        // the item are set to true.
        this.externJobItem.setChecked(!isExternJobChecked);
    }

    /**
     * Checks run in order: network, then email. When an email exists, the toggle flips on the spot
     * through setEmailChecked.
     */
    private void toggleEmail() {
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.show(R.string.bwz, 0);
        } else if (!hasEmail()) {
            // If profile modification is interrupted, only a dialog is shown. Otherwise the
            // profile editor opens with request code 2.
            if (IEnterpriseMgr.get().shouldInterruptProfileModify(this, false)) {
                DialogUtil.showDialog(this, ResourceUtil.getString(R.string.cgs), ResourceUtil.getString(R.string.cgt), ResourceUtil.getString(R.string.ap9), (String) null, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int which) {
                    }
                });
            } else {
                // The result comes back under request code 2. onActivityResult turns the toggle on
                // only for result code 1, which is not Activity.RESULT_OK.
                NameEditor.startProfileModify(this, 1, this.userInfo, 2);
            }
        } else {
            setEmailChecked(!isEmailChecked());
        }
    }

    private void togglePhone() {
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.show(R.string.bwz, 0);
        } else if (!hasPhoneNumber()) {
            // If there is no phone number, the number-change flow opens with request code 1. The
            // toggle is set in onActivityResult.
            startActivityForResult(PhoneNumberModifyConfirmActivity.newLaunchIntent(this), 1);
        } else {
            // setPhoneChecked writes the flag for the current fromType before it updates the item.
            setPhoneChecked(!isPhoneChecked());
        }
    }

    /**
     * Reads no per-fromType flag, unlike the other is*Checked methods. The single allow flag from
     * AppContext decides, and only for fromType 0.
     */
    private boolean isGeneralNumberChecked() {
        if (this.intentParams == null) {
            return false;
        }
        boolean checked = false;
        if (this.intentParams.fromType == 1) {
            return false;
        }
        // Only fromType 0 can show the general number. The user must allow it and a number must
        // exist.
        if (this.intentParams.fromType == 0 && AppContext.isAllowGeneralNumber() && hasGeneralNumber()) {
            checked = true;
        }
        return checked;
    }

    /**
     * Example: with fromType 0, isProfileShownType0 true and an empty mobile, this returns false.
     * The toggle then shows off even though the stored flag is on.
     */
    private boolean isProfileChecked() {
        boolean shown;
        if (this.intentParams == null) {
            return false;
        }
        boolean checked = false;
        if (this.intentParams.fromType == 1) {
            shown = AppContext.getPrivacySettings().isProfileShownType1();
        } else if (this.intentParams.fromType == 0) {
            shown = AppContext.getPrivacySettings().isProfileShownType0();
        } else {
            shown = false;
        }
        // Uses the mobile number from getMobile, not phoneNumber, which is what hasPhoneNumber
        // checks.
        if (shown && hasMobileNumber()) {
            checked = true;
        }
        return checked;
    }

    /**
     * Goes through hasEmail, so a non-null workEmail decides the result and the plain email is not
     * consulted.
     */
    private boolean isEmailChecked() {
        boolean shown;
        if (this.intentParams == null) {
            return false;
        }
        boolean checked = false;
        if (this.intentParams.fromType == 1) {
            shown = AppContext.getPrivacySettings().isEmailShownType1();
        } else if (this.intentParams.fromType == 0) {
            shown = AppContext.getPrivacySettings().isEmailShownType0();
        } else {
            shown = false;
        }
        if (shown && hasEmail()) {
            checked = true;
        }
        return checked;
    }

    /**
     * Gates on phoneNumber through hasPhoneNumber, not on the getMobile value that the profile
     * toggle uses.
     */
    private boolean isPhoneChecked() {
        boolean shown;
        if (this.intentParams == null) {
            return false;
        }
        boolean checked = false;
        if (this.intentParams.fromType == 1) {
            shown = AppContext.getPrivacySettings().isPhoneShownType1();
        } else if (this.intentParams.fromType == 0) {
            shown = AppContext.getPrivacySettings().isPhoneShownType0();
        } else {
            shown = false;
        }
        if (shown && hasPhoneNumber()) {
            checked = true;
        }
        return checked;
    }

    private boolean isExternJobChecked() {
        boolean shown;
        if (this.intentParams == null) {
            return false;
        }
        boolean checked = false;
        if (this.intentParams.fromType == 1) {
            shown = AppContext.getPrivacySettings().isProfileShownType1();
        } else if (this.intentParams.fromType == 0) {
            shown = AppContext.getPrivacySettings().isProfileShownType0();
        } else {
            shown = false;
        }
        // Same stored flag as isProfileChecked, but this one requires job text instead of a mobile
        // number.
        if (shown && isExternJobSet()) {
            checked = true;
        }
        return checked;
    }

    /**
     * Button 1 is the back icon, which onTopBarViewButtonClicked handles. Button 2 shows
     * pageTitle, so this needs the non-null intentParams that initData ensures.
     */
    private void updateTopBarView() {
        this.mTopBarView.setButton(1, R.drawable.bfc, 0);
        this.mTopBarView.setButton(2, 0, this.intentParams.pageTitle);
        this.mTopBarView.setOnButtonClickedListener(this);
    }

    /**
     * Uses getMobile with the arguments -1 and false. isProfileChecked and toggleProfile rely on
     * it to gate the profile toggle.
     */
    public boolean hasMobileNumber() {
        UserInfo profileInfo = this.userInfo;
        if (profileInfo == null || StringUtil.isEmpty(profileInfo.getMobile(-1, false))) {
            return false;
        }
        return true;
    }

    /**
     * Reads the phoneNumber field directly. It gates the phone toggle, and after the number-change
     * flow returns, it reads the reloaded userInfo.
     */
    public boolean hasPhoneNumber() {
        UserInfo profileInfo = this.userInfo;
        if (profileInfo == null || StringUtil.isEmpty(profileInfo.phoneNumber)) {
            return false;
        }
        return true;
    }

    public boolean hasEmail() {
        String email;
        UserInfo profileInfo = this.userInfo;
        if (profileInfo == null) {
            return false;
        }
        // A non-null workEmail takes priority, even when empty. In that case this returns false
        // and email is never checked.
        if (profileInfo.workEmail == null) {
            email = this.userInfo.email;
        } else {
            email = this.userInfo.workEmail;
        }
        if (StringUtil.isEmpty(email)) {
            return false;
        }
        return true;
    }

    /**
     * Updates the item first and then the flag for the current fromType. With any other fromType
     * only the item changes.
     */
    private void setEmailChecked(boolean checked) {
        this.emailItem.setChecked(checked);
        if (this.intentParams != null) {
            if (this.intentParams.fromType == 1) {
                AppContext.getPrivacySettings().setEmailShownType1(checked);
            } else if (this.intentParams.fromType == 0) {
                AppContext.getPrivacySettings().setEmailShownType0(checked);
            }
        }
    }

    /**
     * Writes the flag first and then the item. onActivityResult calls this with true after a
     * successful phone change.
     */
    private void setPhoneChecked(boolean checked) {
        if (this.intentParams != null) {
            if (this.intentParams.fromType == 1) {
                AppContext.getPrivacySettings().setPhoneShownType1(checked);
            } else if (this.intentParams.fromType == 0) {
                AppContext.getPrivacySettings().setPhoneShownType0(checked);
            }
        }
        this.phoneItem.setChecked(checked);
    }

    /**
     * Its only caller is onActivityResult for request code 3, which passes the editor's result
     * text.
     */
    private void modifyExternJob(final String job) {
        // Empty text is ignored. No request is sent and no toast appears.
        if (!StringUtil.isEmpty(job)) {
            Logger.log("SetttingPrivateDisplayInfoActivity", "modifyExternJob()", job);
            // Sends the job text to the server through the current profile's department service.
            // The callback result decides whether the toggle changes.
            Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService().ModifyUserExternJob(job, new ICommonResultCallback() {
                @Override
                public void onResult(int result) {
                    Logger.log("SetttingPrivateDisplayInfoActivity", "modifyExternJob()-->onResult:", Integer.valueOf(result), job);
                    // A result of 0 means success, and the toggle is then applied. Any other code
                    // shows a failure toast and leaves the toggle unchanged.
                    if (result == 0) {
                        SetttingPrivateDisplayInfoActivity.this.applyExternJobState();
                        return;
                    }
                    ToastUtil.show(ResourceUtil.getString(R.string.bzy), 1);
                }
            });
        }
    }

    /**
     * Only button 1, the back icon set in updateTopBarView, does anything. Other buttons are
     * ignored.
     */
    @Override
    public void onTopBarViewButtonClicked(View view, int whichButton) {
        if (whichButton == 1) {
            onBackClick();
        }
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        // The activity is passed in here, and it implements UserInfo.UserInfoCallback.
        // onUserInfoUpdated replaces userInfo when that callback fires.
        this.userInfo = MK.service(IAccount.class).getLoginUserInfo(this, true);
        if (getIntent() != null) {
            // Falls back to defaults when the extra is missing, so after this, intentParams is
            // never null.
            this.intentParams = (IntentParams) getIntent().getParcelableExtra("extra_intent_params");
        }
        if (this.intentParams == null) {
            this.intentParams = new IntentParams();
        }
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(R.layout.mw);
        return null;
    }

    @Override
    public void bindView() {
        // The update and toggle methods use these items directly, so they must be bound before
        // initView runs bindAccessoryItems.
        this.mTopBarView = (TopBarView) findViewById(R.id.bmb);
        this.generalNumberItem = (CommonItemView) findViewById(R.id.a7l);
        this.phoneItem = (CommonItemView) findViewById(R.id.bfj);
        this.emailItem = (CommonItemView) findViewById(R.id.a3u);
        this.profileItem = (CommonItemView) findViewById(R.id.bbj);
        this.externJobItem = (CommonItemView) findViewById(R.id.a6q);
        this.extraItem = (CommonItemView) findViewById(R.id.a38);
    }

    @Override
    public void initView() {
        super.initView();
        updateTopBarView();
        bindAccessoryItems();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the phone flow started by togglePhone. Only result code 1 with a
        // non-empty returned number counts. userInfo is then reloaded so hasPhoneNumber sees the
        // new number before the flag is saved. A cancelled flow leaves the toggle off.
        if (requestCode == 1) {
            if (resultCode == 1 && data != null) {
                String internationalCode = data.getStringExtra("extra_key_back_internationalcode");
                String phoneNumber = data.getStringExtra("extra_key_back_phone_number");
                Logger.d("SetttingPrivateDisplayInfoActivity", "Mobile Modify Successed! ", internationalCode, phoneNumber);
                if (!StringUtil.isEmpty(phoneNumber)) {
                    this.userInfo = MK.service(IAccount.class).getLoginUserInfo(this, true);
                    setPhoneChecked(true);
                }
            }
        } else if (requestCode == 2) {
            // The log line runs for every result code. userInfo is reloaded only for result code
            // 1, so that hasEmail sees the new address.
            Logger.d("SetttingPrivateDisplayInfoActivity", "Email Modify Successed! ", Integer.valueOf(resultCode), Boolean.valueOf(hasEmail()));
            if (resultCode == 1) {
                this.userInfo = MK.service(IAccount.class).getLoginUserInfo(this, true);
                setEmailChecked(true);
            }
        } else if (requestCode == 3 && data != null) {
            // Requires returned data. modifyExternJob ignores empty text, so nothing is sent in
            // that case.
            modifyExternJob(data.getStringExtra("extra_key_intent_resule_key"));
        }
    }

    public void onUserInfoUpdated(User user, final UserInfo profileInfo) {
        Logger.log("SetttingPrivateDisplayInfoActivity", "onUserInfoUpdate", profileInfo);
        // The field is assigned on the calling thread. Rebinding touches views, so it is posted to
        // the main looper.
        this.userInfo = profileInfo;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                // Rebinding works out every toggle again from the new userInfo and attaches new
                // listeners.
                SetttingPrivateDisplayInfoActivity.this.bindAccessoryItems();
            }
        });
    }
}
