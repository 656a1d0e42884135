/*
 * Shows and edits which of the signed-in user's profile fields are exposed externally: phone,
 * mail, duty, corporate address and general number toggles, name rows, and a list of custom
 * external attributes. initData reads Params and a result callback from the intent, builds the
 * NameEditor model that holds toggle state, and loads the login user. bindView must run before
 * initView, because initView styles views by pageType and then fills every row and the list.
 * Toggle clicks check the network and enterprise closed-field rules, flip the model, re-check the
 * row and report a stat event. handleFinish turns the model state into bit flags for the caller,
 * and sub-screens re-fetch user info through onActivityResult.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.pb.pstn.api.IPstn;
import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.intent.PendingMethod;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.friends.api.IFriends;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.setting.views.SimpleItemView;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.ActivityStyleHelper;
import unnamed.ResourceUtil;
import unnamed.CallbackHolder;
import unnamed.CancelableResultCallback;
import unnamed.ContactAddressParams;
import unnamed.DialogUtil;
import unnamed.EnterpriseEntity;
import unnamed.ExternalFieldAdapter;
import unnamed.Logger;
import unnamed.NameEditor;
import unnamed.ResultCallback;
import unnamed.UserInfo;
import unnamed.StringUtil;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;

public class SettingExternalInfoActivity extends SuperActivity implements
        View.OnClickListener, TopBarView.OnTopBarButtonClickListener, UserInfo.UserInfoCallback {
    /**
     * Launch options passed through the intent. enabledFlags uses the same bits as the result that
     * handleFinish reports: 1 phone, 2 mail, 4 duty, 8 address.
     */
    public static class Params implements Parcelable {
        /**
         * The no-arg form keeps the field defaults: empty title, pageType 0, and enabledFlags -1,
         * meaning no flags were given.
         */
        public Params() {
        }

        /**
         * Reads the fields in the same order writeToParcel writes them (title, pageType,
         * enabledFlags); changing one order without the other would mix up the values. The three
         * default assignments are overwritten by the reads.
         */
        protected Params(Parcel parcel) {
            this.title = "";
            this.pageType = 0;
            this.enabledFlags = -1;
            this.title = parcel.readString();
            this.pageType = parcel.readInt();
            this.enabledFlags = parcel.readInt();
        }

        /**
         * Lets getParcelableExtra in initData rebuild a Params from the intent extra written by
         * start.
         */
        public static final Parcelable.Creator<Params> CREATOR = new Parcelable.Creator<Params>() {
            @Override
            public Params createFromParcel(Parcel source) {
                return parseParams(source);
            }

            @Override
            public Params[] newArray(int size) {
                return newParamsArray(size);
            }

            public Params[] newParamsArray(int size) {
                return new Params[size];
            }

            public Params parseParams(Parcel data) {
                return new Params(data);
            }
        };
        /**
         * Used only for the top bar; when empty, getTopBarTitle falls back to a string chosen by
         * pageType.
         */
        public String title = "";
        /**
         * 1 selects the alternate presentation (confirm button, other colors, margins and window
         * transitions); every other value gets the default layout.
         */
        public int pageType = 0;
        /**
         * Negative means initFlagsFromParams reads initial states from the model instead; for
         * example 5 is phone (1) plus duty (4).
         */
        public int enabledFlags = -1;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order here must match the Parcel constructor's reads.
            dest.writeString(title);
            dest.writeInt(pageType);
            dest.writeInt(enabledFlags);
        }
    }

    private View mRootView;
    private TopBarView mTopBarView;
    private TextView titleTextView = null;
    private SimpleItemView nameShowItem;
    private SimpleItemView nameItem;
    private SimpleItemView englishNameItem;
    private SimpleItemView realNameItem;
    private SimpleItemView mobilePhoneItem;
    private SimpleItemView generalNumberItem;
    private SimpleItemView mailItem;
    private SimpleItemView dutyItem;
    private SimpleItemView dutyJobItem;
    private SimpleItemView corpAddressItem;
    private TextView sectionTitleView = null;
    private View firstSectionDivider = null;
    private View secondSectionDivider = null;
    private ExternalFieldAdapter listAdapter;
    private RecyclerView mRecyclerView;
    /**
     * Holds the live enabled/disabled state that toggles flip and that handleFinish reports;
     * created in initData before initFlagsFromParams, which may read it.
     */
    private NameEditor externalSettingsModel;
    /**
     * These four hold initial states and are set only by initFlagsFromParams.
     */
    private boolean mobilePhoneEnabled = false;
    private boolean dutyEnabled = false;
    private boolean mailEnabled = false;
    private boolean addressEnabled = false;
    private Params params = new Params();
    /**
     * Restored from the intent in initData; stays null when no callback was passed, and
     * handleFinish then reports nothing.
     */
    public CancelableResultCallback<Integer> resultCallback = null;
    /**
     * Replaced whenever a profile fetch returns or a callback delivers new info;
     * updateDutyJobItem, goEditCorpAddress and onActivityResult dereference it without a null
     * check.
     */
    private UserInfo userInfo = null;

    /**
     * The callback is wrapped by CallbackHolder so it can ride in the intent; initData unwraps it
     * with PendingMethod.restore under the same "extra_key_intent_callback" key, so both keys must
     * stay in step.
     */
    public static Intent start(Context context, Params params, CancelableResultCallback<Integer> callback) {
        Intent intent = new Intent(context, SettingExternalInfoActivity.class);
        intent.putExtra("extra_key_intent_data_params", params);
        intent.putExtra("extra_key_intent_callback", CallbackHolder.wrap(callback));
        return intent;
    }

    /**
     * Only attribute field types 0, 1 and 2 open the editor; a null item, a null attrInfo or any
     * other type does nothing.
     */
    ExternalFieldAdapter.ExternalFieldClickListener itemClickListener = new ExternalFieldAdapter.ExternalFieldClickListener() {
        @Override
        public void onItemClick(int type, int index, View view, View originalView, ExternalFieldAdapter.ExternalFieldItem field) {
            if (field == null || field.attrInfo == null) {

            } else {
                switch (field.attrInfo.fieldType) {
                    case 0:
                    case 1:
                    case 2:
                        goEditUserExternalInfo(field.attrInfo);
                        break;
                    default:
                }
            }
        }
    };

    /**
     * Linear scan of the corporation's locked field ids; an empty list or no match gives false, so
     * fields are editable unless listed.
     */
    private boolean isNonEditableField(String fieldId) {
        ArrayList<String> nonEditableFieldIds = getNonEditableFieldIds();
        boolean isNonEditable = false;
        if (nonEditableFieldIds != null && nonEditableFieldIds.size() > 0) {
            Iterator<String> it = nonEditableFieldIds.iterator();
            while (true) {
                if (it.hasNext()) {
                    if (StringUtil.equals(it.next(), fieldId)) {
                        isNonEditable = true;
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        return isNonEditable;
    }

    /**
     * Sends edit type 8, the serialized attribute and a lock flag; request code 1000 brings the
     * result back to onActivityResult. A null attribute opens nothing.
     */
    private void goEditUserExternalInfo(Common.AttrInfo attrInfo) {
        Logger.debug("SettingExternalInfoActivity", "goEditUserExternalInfo()");
        if (attrInfo == null) {
            return;
        }
        Intent intent = new Intent(this, UserInfoEditActivity.class);
        intent.putExtra("extra_key_edit_type", 8);
        intent.putExtra("extra_key_edit_external_info", Common.AttrInfo.toByteArray(attrInfo));
        intent.putExtra("extra_key_edit_external_field_non_modifiable", isNonEditableField(StringUtil.bytesToString(attrInfo.fieldId)));
        startActivityForResult(intent, 1000);
    }

    /**
     * Always returns a new list, empty when there is no corp config or it lists no locked ids;
     * each raw byte[] id is turned into a String so isNonEditableField can compare it with
     * StringUtil.equals.
     */
    private static ArrayList<String> getNonEditableFieldIds() {
        ArrayList<String> result = new ArrayList<>();
        Corpinfo.CorpConfig enterpriseEntity = IEnterpriseMgr.get().getCurrentCorpInfo();
        if (enterpriseEntity == null || enterpriseEntity.nonEditableExternalAttrFieldId == null || enterpriseEntity.nonEditableExternalAttrFieldId.length <= 0) {
            return result;
        }
        for (byte[] fieldId : enterpriseEntity.nonEditableExternalAttrFieldId) {
            result.add(StringUtil.bytesToString(fieldId));
        }
        return result;
    }

    /**
     * handleFinish(0) runs before leaving, so the caller gets -1 and, in default mode, pending
     * change flags are cleared. Request 1002 makes onActivityResult re-fetch the profile on
     * return.
     */
    View.OnClickListener internationalIdentityClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            handleFinish(0);
            ResourceUtil.logViewClick(v);
            InternationalIdentityReviewActivity.start(SettingExternalInfoActivity.this, 1002, new InternationalIdentityReviewActivity.Param());
        }
    };

    /**
     * Same finish-then-launch order as the identity listener; the real-name page gets pageType 1
     * only when this page is in mode 1, and 0 for every other mode.
     */
    View.OnClickListener realNameCheckClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            handleFinish(0);
            ResourceUtil.logViewClick(v);
            UserRealNameCheckActivity.Params params = new UserRealNameCheckActivity.Params();
            if (SettingExternalInfoActivity.this.params.pageType == 1) {
                params.pageType = 1;
            } else {
                params.pageType = 0;
            }
            Intent intent = UserRealNameCheckActivity.createIntent(SettingExternalInfoActivity.this, params);
            SettingExternalInfoActivity.this.startActivityForResult(intent, 1002);
        }
    };

    /**
     * Takes the corp name from the user when the user has info, and otherwise from the current
     * enterprise entity when the first lookup left it empty. A null user gives "" at once.
     */
    public static CharSequence getNameShowText(UserInfo successUserInfo) {
        EnterpriseEntity currentEnterpriseEntity;
        String corpName = "";
        if (successUserInfo == null) {
            return "";
        }
        if (!(successUserInfo == null || successUserInfo.mUser == null || successUserInfo.mUser.getInfo() == null)) {
            corpName = successUserInfo.mUser.getCorpName();
        }
        if (StringUtil.isEmpty(corpName) && (currentEnterpriseEntity = IEnterpriseMgr.get().getCurrentEnterpriseEntity()) != null) {
            corpName = currentEnterpriseEntity.getName();
        }
        return StringUtil.toDisplayText(corpName);
    }

    /**
     * Change flags are cleared in default mode on any exit, and in mode 1 only on confirm. With a
     * callback, result 1 reports the bit mask and any other result reports -1. Example: phone and
     * address on, mail and duty off gives 1 | 8 = 9.
     */
    private void handleFinish(int result) {
        Logger.debug("SettingExternalInfoActivity", "handleFinish()", result, Integer.valueOf(this.params.pageType));
        if (this.params.pageType == 0 || result == 1) {
            this.externalSettingsModel.clearChangedFlags(false);
        }
        if (this.resultCallback != null) {
            if (result == 1) {
                // Bit flags: 1 phone, 2 mail, 4 duty job, 8 address
                int flags = 0;
                if (this.externalSettingsModel.isMobilePhoneEnabled(false)) {
                    flags = 0 | 1;
                }
                if (this.externalSettingsModel.isMailEnabled(false)) {
                    flags |= 2;
                }
                if (this.externalSettingsModel.isDutyJobEnabled(false)) {
                    flags |= 4;
                }
                if (this.externalSettingsModel.isAddressEnabled()) {
                    flags |= 8;
                }
                this.resultCallback.onResult(flags);
                return;
            }
            this.resultCallback.onResult(-1);
        }
    }

    /**
     * errCode is a string resource id used as the message; the single button opens the
     * phone-number change flow.
     */
    private void showPhoneNumberModifyDialog(int errCode) {
        DialogUtil.showDialog(this, ResourceUtil.getString(2131830956), ResourceUtil.getString(errCode), ResourceUtil.getString(2131823994), null, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SettingExternalInfoActivity.this.startActivity(PhoneNumberModifyConfirmActivity.newLaunchIntent(SettingExternalInfoActivity.this));
            }
        });
    }

    /**
     * Message-only dialog; its button closes it and does nothing else.
     */
    private void showNonModifiableDialog(int content) {
        DialogUtil.showDialog(this, ResourceUtil.getString(2131830956), ResourceUtil.getString(content), ResourceUtil.getString(2131823994), null, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
    }

    /**
     * Static so getNameShowForContext can reuse it on a throwaway view. When nicknames are
     * available it shows the English name. Otherwise it shows, in order of preference, the real
     * name, the name under review plus a styled suffix, or the plain name with an icon. A null
     * userInfo or model leaves the view as it was.
     */
    private static void updateNameShowItemView(NameEditor externalSettingsModel, SimpleItemView view, UserInfo userInfo, View.OnClickListener listener) {
        if (userInfo == null || externalSettingsModel == null) {
            Logger.info("SettingExternalInfoActivity", "updateNameShowItemView null");
            return;
        }
        if (externalSettingsModel.isNickAvailable()) {
            view.setRightText(userInfo.mUser.getEnglishName());
            view.setOnClickListener(listener);
            view.setRightIconType(1);
            view.setClickable(true);
        } else if (!(userInfo == null || userInfo.mUser == null || userInfo.mUser.getInfo() == null)) {
            if (userInfo.mUser.isHasRealName()) {
                view.setRightText(userInfo.mUser.getRealName());
            } else if (!TextUtils.isEmpty(userInfo.mUser.getUnderVerifyName())) {
                view.setRightText(TextUtils.concat(userInfo.mUser.getUnderVerifyName(), StringUtil.applyStyle(ResourceUtil.getString(2131833225), 2131887107)));
            } else {
                view.setRightTextWithIcon(2131233359, userInfo.mUser.getName(), true);
            }
            view.setOnClickListener(listener);
            view.setRightIconType(1);
            view.setClickable(true);
        }
        // Applied on both render paths, so long names are cut at the end at the same width.
        view.setRightTextMaxWidth(ResourceUtil.getDimenPx(2131166117), TextUtils.TruncateAt.END);
    }

    /**
     * Re-renders every fixed row from the model and userInfo; called from initView and after each
     * profile refresh, so every update method here must tolerate repeated calls.
     */
    private void updateItemViews() {
        Logger.debug("SettingExternalInfoActivity", "updateItemView");
        updateTitleView();
        updateNameShowItem();
        updateNameItem();
        updateMobilePhoneItem();
        updateMailItem();
        updateDutyItem();
        updateAddressItemView();
        updateSectionTitle();
        updateGeneralNumberItem();
    }

    /**
     * The fetch returns a UserInfo that is stored at once, and the callback later replaces it.
     * updateData runs before updateItemViews so the rows read refreshed model state. Does nothing
     * when there is no user.
     */
    private void refreshUserInfo() {
        if (this.userInfo != null && this.userInfo.mUser != null) {
            this.userInfo = UserInfo.fetchProfileInfo(this.userInfo.mUser, new UserInfo.UserInfoCallback() {
                @Override
                public void onUserInfoUpdated(User user, UserInfo userInfo) {
                    SettingExternalInfoActivity.this.userInfo = userInfo;
                    Logger.info("SettingExternalInfoActivity", "forceRefreshUserInfo()", userInfo);
                    SettingExternalInfoActivity.this.externalSettingsModel.updateData();
                    SettingExternalInfoActivity.this.updateItemViews();
                }
            }, new UserSceneType(7, 0));
        }
    }


    /**
     * Turning phone off is always allowed, but turning it on is refused with a dialog when the
     * enterprise has closed field 1. Offline taps only show a toast. After the flip the checkmark
     * and the stat event read the model again, not the expected value.
     */
    private void updateMobilePhoneItem() {
        Logger.debug("SettingExternalInfoActivity", "isMobilePhoneAvailable", Boolean.valueOf(this.externalSettingsModel.isMobilePhoneEnabled(false)));
        this.mobilePhoneItem.setContentInfo(ResourceUtil.getString(2131824185));
        this.mobilePhoneItem.setAccessoryChecked(this.externalSettingsModel.isMobilePhoneEnabled(false), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtil.isNetworkConnected()) {
                    ToastUtil.show(2131834023, 0);
                } else if (SettingExternalInfoActivity.this.externalSettingsModel.isMobilePhoneEnabled(false) || !IEnterpriseMgr.get().isExternalFieldClosed(1)) {
                    SettingExternalInfoActivity.this.externalSettingsModel.setMobilePhoneEnabled(SettingExternalInfoActivity.this, false, !SettingExternalInfoActivity.this.externalSettingsModel.isMobilePhoneEnabled(false));
                    SettingExternalInfoActivity.this.mobilePhoneItem.setChecked(SettingExternalInfoActivity.this.externalSettingsModel.isMobilePhoneEnabled(false));
                    if (SettingExternalInfoActivity.this.externalSettingsModel.isMobilePhoneEnabled(false)) {
                        SS.reportEvent(79503260, "setting_open_phone", 1);
                    } else {
                        SS.reportEvent(79503260, "setting_close_phone", 1);
                    }
                } else {
                    SettingExternalInfoActivity.this.showFieldClosedDialog();
                }
            }
        });
    }

    /**
     * The row is hidden here in every case. Its listener checks in order: network, corp
     * general-number support, closed field 6, and a bound mobile phone (offering the change flow).
     * Only when all pass is the state flipped, and the first failing check decides which message
     * appears.
     */
    private void updateGeneralNumberItem() {
        if (!IEnterpriseMgr.get().isCurrentCorpGeneralNumberEnabled()) {
            TextUtils.isEmpty(IConversation.get().getGeneralNumber(this.userInfo.mUser));
        }
        ViewUtils.setViewVisible(this.generalNumberItem, false);
        this.generalNumberItem.setContentInfo(ResourceUtil.getString(2131831090));
        this.generalNumberItem.setAccessoryChecked(this.externalSettingsModel.isGeneralNumberEnabled(false), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtil.isNetworkConnected()) {
                    ToastUtil.show(2131834023, 0);
                } else if (!IPstn.get().isCurrentCorpGeneralNumberEnabled()) {
                    SettingExternalInfoActivity.this.showNonModifiableDialog(2131831093);
                } else if (IEnterpriseMgr.get().isExternalFieldClosed(6)) {
                    SettingExternalInfoActivity.this.showNonModifiableDialog(2131830955);
                } else if (!SettingExternalInfoActivity.this.externalSettingsModel.isMobilePhoneBound()) {
                    SettingExternalInfoActivity.this.showPhoneNumberModifyDialog(2131831092);
                } else {
                    SettingExternalInfoActivity.this.externalSettingsModel.setGeneralNumberEnabled(SettingExternalInfoActivity.this, !SettingExternalInfoActivity.this.externalSettingsModel.isGeneralNumberEnabled(false));
                    SettingExternalInfoActivity.this.generalNumberItem.setChecked(SettingExternalInfoActivity.this.externalSettingsModel.isGeneralNumberEnabled(false));
                }
            }
        });
    }

    /**
     * Same pattern as the phone toggle, with enterprise field 2 blocking only the off-to-on
     * direction.
     */
    private void updateMailItem() {
        this.mailItem.setContentInfo(ResourceUtil.getString(2131832376));
        this.mailItem.setAccessoryChecked(this.externalSettingsModel.isMailEnabled(false), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtil.isNetworkConnected()) {
                    ToastUtil.show(2131834023, 0);
                } else if (SettingExternalInfoActivity.this.externalSettingsModel.isMailEnabled(false) || !IEnterpriseMgr.get().isExternalFieldClosed(2)) {
                    SettingExternalInfoActivity.this.externalSettingsModel.setMailEnabled(SettingExternalInfoActivity.this, false, !SettingExternalInfoActivity.this.externalSettingsModel.isMailEnabled(false));
                    SettingExternalInfoActivity.this.mailItem.setChecked(SettingExternalInfoActivity.this.externalSettingsModel.isMailEnabled(false));
                    if (SettingExternalInfoActivity.this.externalSettingsModel.isMailEnabled(false)) {
                        SS.reportEvent(79503260, "setting_open_mail", 1);
                    } else {
                        SS.reportEvent(79503260, "setting_close_mail", 1);
                    }
                } else {
                    SettingExternalInfoActivity.this.showFieldClosedDialog();
                }
            }
        });
    }

    /**
     * Unlike phone and mail, a closed field 3 blocks both directions, so duty cannot even be
     * turned off then. A successful flip also re-evaluates the job row beneath it.
     */
    private void updateDutyItem() {
        this.dutyItem.setVisibility(View.VISIBLE);
        this.dutyItem.setContentInfo(ResourceUtil.getString(2131832372));
        this.dutyItem.setAccessoryChecked(this.externalSettingsModel.isDutyEnabled(false), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtil.isNetworkConnected()) {
                    ToastUtil.show(2131834023, 0);
                } else if (IEnterpriseMgr.get().isExternalFieldClosed(3)) {
                    SettingExternalInfoActivity.this.showFieldClosedDialog();
                } else {
                    SettingExternalInfoActivity.this.externalSettingsModel.setDutyEnabled(SettingExternalInfoActivity.this, false, !SettingExternalInfoActivity.this.externalSettingsModel.isDutyEnabled(false));
                    SettingExternalInfoActivity.this.dutyItem.setChecked(SettingExternalInfoActivity.this.externalSettingsModel.isDutyEnabled(false));
                    if (SettingExternalInfoActivity.this.externalSettingsModel.isDutyEnabled(false)) {
                        SS.reportEvent(79503260, "setting_open_duty", 1);
                    } else {
                        SS.reportEvent(79503260, "setting_close_duty", 1);
                    }
                    SettingExternalInfoActivity.this.updateDutyJobItem();
                }
            }
        });
        // Keeps the job row in step with the current duty state on every render, not only after a
        // tap.
        updateDutyJobItem();
    }

    /**
     * The job row is shown only when duty is on and the user has a non-empty external job; tapping
     * it opens the editor with type 10. Every other case hides it.
     */
    private void updateDutyJobItem() {
        if (this.externalSettingsModel.isDutyEnabled(false)) {
            String dutyJob = this.userInfo.getNewUserExternJob();
            if (!StringUtil.isEmpty(dutyJob)) {
                this.dutyJobItem.setVisibility(View.VISIBLE);
                this.dutyJobItem.setContentInfo(dutyJob);
                this.dutyJobItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SS.reportCount(SS.EmCountReportItem.DUTY_DETAIL, 1);
                        Intent intent = new Intent(SettingExternalInfoActivity.this, UserInfoEditActivity.class);
                        intent.putExtra("extra_key_edit_type", 10);
                        SettingExternalInfoActivity.this.startActivity(intent);
                    }
                });
                return;
            }
            this.dutyJobItem.setVisibility(View.GONE);
            return;
        }
        this.dutyJobItem.setVisibility(View.GONE);
    }

    /**
     * Mode 1 uses bottom divider type 1 and other modes type 0. Offline taps only toast, and field
     * 4 blocks only turning the address on.
     */
    private void updateAddressItemView() {
        Logger.debug("SettingExternalInfoActivity", "updateAddressItemView()", Boolean.valueOf(this.externalSettingsModel.isAddressEnabled()));
        if (this.params.pageType == 1) {
            this.corpAddressItem.setBottomDividerType(1);
        } else {
            this.corpAddressItem.setBottomDividerType(0);
        }
        this.corpAddressItem.setAccessoryChecked(this.externalSettingsModel.isAddressEnabled(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtil.isNetworkConnected()) {
                    ToastUtil.show(2131834023, 0);
                } else if (SettingExternalInfoActivity.this.externalSettingsModel.isAddressEnabled() || !IEnterpriseMgr.get().isExternalFieldClosed(4)) {
                    // When setAddressEnabled returns false, the state is not flipped. A dialog
                    // appears whose positive button opens the address editor, and the checkmark
                    // and stats are skipped.
                    if (!SettingExternalInfoActivity.this.externalSettingsModel.setAddressEnabled(SettingExternalInfoActivity.this, false, !SettingExternalInfoActivity.this.externalSettingsModel.isAddressEnabled())) {
                        DialogUtil.showDialog(SettingExternalInfoActivity.this, null, ResourceUtil.getString(2131825886), ResourceUtil.getString(2131825380), ResourceUtil.getString(2131823832), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    SettingExternalInfoActivity.this.goEditCorpAddress();
                                }
                            }
                        });
                        return;
                    }
                    SettingExternalInfoActivity.this.corpAddressItem.setChecked(SettingExternalInfoActivity.this.externalSettingsModel.isAddressEnabled());
                    if (SettingExternalInfoActivity.this.externalSettingsModel.isAddressEnabled()) {
                        SS.reportEvent(79503260, "setting_open_address", 1);
                    } else {
                        SS.reportEvent(79503260, "setting_close_address", 1);
                    }
                } else {
                    SettingExternalInfoActivity.this.showFieldClosedDialog();
                }
            }
        });
    }

    /**
     * fromScene is 1 in mode 1 and 2 otherwise, and the editor starts from the user's current corp
     * address. On result the login user is reloaded, a non-empty title marks the address as
     * changed, and the row is re-rendered. Cancel does nothing.
     */
    private void goEditCorpAddress() {
        Logger.info("SettingExternalInfoActivity", "goEditAddressPage()");
        ContactAddressParams param = new ContactAddressParams();
        if (this.params.pageType == 1) {
            param.fromScene = 1;
        } else {
            param.fromScene = 2;
        }
        param.initText =  userInfo.getUserCorpAddress();
        param.resultCallback = new ResultCallback<String>() {
            @Override
            public void onResult(String addressTitle) {
                Logger.info("SettingExternalInfoActivity", "goEditAddressPage() --> handleModifyCorpAddressClicked()-->onResult()", addressTitle);
                SettingExternalInfoActivity.this.userInfo = MK.service(IAccount.class).getLoginUserInfo(SettingExternalInfoActivity.this, true);
                if (!StringUtil.isEmpty(addressTitle)) {
                    SettingExternalInfoActivity.this.externalSettingsModel.markAddressChanged(true);
                    SS.reportEvent(79503260, "setting_open_address", 1);
                }
                SettingExternalInfoActivity.this.updateAddressItemView();
            }

            @Override
            public void onCancel() {

            }
        };
        startActivity(IFriends.get().obtainIntent_ElectronicCardCorpAddressEditActivity(this, param));
    }

    /**
     * Waits 200 ms before fetching, then refreshes the name rows through refreshSelectNameShow.
     */
    private void refreshNameShowDelayed() {
        ThreadUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                SettingExternalInfoActivity.this.refreshSelectNameShow();
            }
        }, 200);
    }

    /**
     * Same fetch as refreshUserInfo, but the callback reloads only the name display state
     * (reloadNameShow) before re-rendering all rows.
     */
    private void refreshSelectNameShow() {
        if (this.userInfo != null && this.userInfo.mUser != null) {
            this.userInfo = UserInfo.fetchProfileInfo(this.userInfo.mUser, new UserInfo.UserInfoCallback() {
                @Override
                public void onUserInfoUpdated(User user, UserInfo userInfo) {
                    SettingExternalInfoActivity.this.userInfo = userInfo;
                    Logger.info("SettingExternalInfoActivity", "refreshSelectNameShow()", userInfo);
                    SettingExternalInfoActivity.this.externalSettingsModel.reloadNameShow();
                    SettingExternalInfoActivity.this.updateItemViews();
                }
            }, new UserSceneType(7, 0));
        }
    }

    /**
     * Shared refusal dialog for the phone, mail, duty and address toggles when the enterprise has
     * closed that field.
     */
    private void showFieldClosedDialog() {
        DialogUtil.showDialog(this, ResourceUtil.getString(2131830956), ResourceUtil.getString(2131830955), ResourceUtil.getString(2131823994), null, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
    }

    /**
     * Mode 1 and all other modes differ in title text, color and top/bottom margins; margins are
     * changed on the existing layout params object.
     */
    private void updateSectionTitle() {
        if (this.params.pageType == 1) {
            this.sectionTitleView.setText(2131830941);
            this.sectionTitleView.setTextColor(ResourceUtil.getColor(2131100520));
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) this.sectionTitleView.getLayoutParams();
            layoutParams.topMargin = ResourceUtil.getDimenPx(2131166123);
            layoutParams.bottomMargin = ResourceUtil.getDimenPx(2131166095);
            return;
        }
        this.sectionTitleView.setText(2131830942);
        this.sectionTitleView.setTextColor(ResourceUtil.getColor(2131100486));
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) this.sectionTitleView.getLayoutParams();
        layoutParams.topMargin = ResourceUtil.getDimenPx(2131166118);
        layoutParams.bottomMargin = ResourceUtil.getDimenPx(2131166151);
    }

    private void openCorpNameEditor() {
        Logger.debug("SettingExternalInfoActivity", "onClickCorpSimpleNameItem");
        startActivity(new Intent(this, UserCorNameInfoEditActivity.class));
    }

    /**
     * The ids match bindView: nameShowItem opens the corp name editor and nameItem opens the name
     * picker; any other view does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131304201:
                openCorpNameEditor();
                return;
            case 2131304208:
                openNameShowPicker();
                return;
            default:
        }
    }

    /**
     * Reports -1 through handleFinish(0) before opening the picker; request 1004 leads to
     * refreshNameShowDelayed on return.
     */
    private void openNameShowPicker() {
        Logger.debug("SettingExternalInfoActivity", "onClickNameShowItem");
        handleFinish(0);
        NickOrRealNamePickerActivity.start(this, NickOrRealNamePickerActivity.FromTypes.Companion.getDefaultFromTypeValue(), 1004);
    }

    /**
     * The adapter must exist before refreshListData runs, since that method binds into it and
     * skips binding while it is null.
     */
    private void initListView() {
        this.listAdapter = new ExternalFieldAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(listAdapter);
        listAdapter.setItemClickListener(itemClickListener);
    }

    private void initTopBarView() {
        // pageType 1 drops the back icon and shows a confirm button (128), which commits through
        // handleFinish(1). Default mode hides button 128 and leaves only back.
        if (this.params.pageType == 1) {
            this.mTopBarView.setButton(1, 0, 0);
            this.mTopBarView.setBackgroundColor(getResources().getColor(2131101760));
            this.mTopBarView.setButton(2, 0, getTopBarTitle());
            this.mTopBarView.getButton(2).setTextColor(ResourceUtil.getColor(2131100761));
            this.mTopBarView.setButton(128, 0, ResourceUtil.getString(2131824047));
            this.mTopBarView.getButton(128).setTextColor(ResourceUtil.getColor(2131100770));
            adjustSystemStatusBar(null, Integer.valueOf(ResourceUtil.getColor(2131101760)), true);
        } else {
            this.mTopBarView.setBackgroundColor(ResourceUtil.getColor(2131101669));
            this.mTopBarView.setButton(1, 2131236417, 0);
            this.mTopBarView.setButton(2, 0, getTopBarTitle());
            this.mTopBarView.getButton(2).setTextColor(ResourceUtil.getColor(2131101673));
            this.mTopBarView.setButton(128, 0, 0);
        }
        // This activity receives both the back (1) and confirm (128) taps in
        // onTopBarViewButtonClicked.
        this.mTopBarView.setOnButtonClickedListener(this);
    }

    /**
     * A non-empty params.title wins; pageType 0 and 1 both use the same resource string, and any
     * other pageType gives a null title.
     */
    private String getTopBarTitle() {
        if (!StringUtil.isEmpty(this.params.title)) {
            return this.params.title;
        }
        if (this.params.pageType == 1) {
            return ResourceUtil.getString(2131830939);
        }
        if (this.params.pageType == 0) {
            return ResourceUtil.getString(2131830939);
        }
        return null;
    }

    /**
     * Renders into a throwaway SimpleItemView with a fresh NameEditor and reads back the right
     * text as plain text, so callers get the same name the settings row would show without any
     * view on screen.
     */
    public static String getNameShowForContext(Context context, UserInfo userInfo) {
        SimpleItemView simpleItemView = new SimpleItemView(context);
        updateNameShowItemView(new NameEditor(), simpleItemView, userInfo, null);
        return StringUtil.toPlainString(simpleItemView.getRightText());
    }

    /**
     * In mode 1 the exit transition is overridden after super.finish, matching the enter
     * transition set in onCreate.
     */
    @Override
    public void finish() {
        super.finish();
        if (this.params.pageType == 1) {
            overridePendingTransition(2130772063, 2130772012);
        }
    }

    /**
     * resultCode is never checked, so a cancelled sub-screen still triggers the refresh for its
     * request code. For 1000, edit type 6 writes the returned value into the attribute at the
     * given index when the index is 0 or more, and other types reload the login user. Null data
     * for 1000 changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int type;
        int infoIndex;
        switch (requestCode) {
            case 1000:
                if (data != null) {
                    type = data.getIntExtra("extra_key_edit_type", 0);
                    if (type != 6) {
                        this.userInfo = MK.service(IAccount.class).getLoginUserInfo(this);
                        break;
                    } else {
                        infoIndex = data.getIntExtra("result_key_custom_info_index", -1);
                        if (infoIndex > -1) {
                            this.userInfo.externalInfo.attrs[infoIndex].fieldValue = data.getByteArrayExtra("result_key_custom_info_value");
                            break;
                        }
                    }
                }
                break;
            case 1001:
                if (data != null) {
                    data.getStringExtra("extra_key_intent_resule_key");
                    break;
                }
                break;
            // Return from identity review or real-name check: re-fetch the profile so name and
            // verification rows update.
            case 1002:
                refreshUserInfo();
                break;
            case 1004:
                refreshNameShowDelayed();
                break;
        }
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        if (getIntent() != null) {
            // Either extra may be missing. A null params is replaced with defaults just below, and
            // a missing callback leaves resultCallback null, which handleFinish skips.
            this.params = (Params) getIntent().getParcelableExtra("extra_key_intent_data_params");
            this.resultCallback = (CancelableResultCallback) PendingMethod.restore(getIntent(), "extra_key_intent_callback");
        }
        if (this.params == null) {
            this.params = new Params();
        }
        this.externalSettingsModel = new NameEditor();
        initFlagsFromParams();
        // Loaded with a null context; later fetches replace this value.
        this.userInfo = MK.service(IAccount.class).getLoginUserInfo(null);
    }

    /**
     * With flags of 0 or more each bit is decoded: for example 6 gives mail (2) and duty (4) on,
     * phone and address off. Negative flags read the current model state instead, and only when a
     * profile exists; otherwise all four stay false.
     */
    private void initFlagsFromParams() {
        if (this.params.enabledFlags >= 0) {
            boolean mail;
            boolean mobilePhone;
            boolean duty;
            boolean address;
            if ((this.params.enabledFlags & 2) > 0) {
                mail = true;
            } else {
                mail = false;
            }
            this.mailEnabled = mail;
            if ((this.params.enabledFlags & 1) > 0) {
                mobilePhone = true;
            } else {
                mobilePhone = false;
            }
            this.mobilePhoneEnabled = mobilePhone;
            if ((this.params.enabledFlags & 4) > 0) {
                duty = true;
            } else {
                duty = false;
            }
            this.dutyEnabled = duty;
            if ((this.params.enabledFlags & 8) > 0) {
                address = true;
            } else {
                address = false;
            }
            this.addressEnabled = address;
            return;
        }
        if (MK.service(IAccount.class).isProfileExist()) {
            Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings();
            this.mailEnabled = this.externalSettingsModel.isMailEnabled(false);
            this.mobilePhoneEnabled = this.externalSettingsModel.isMobilePhoneEnabled(false);
            this.dutyEnabled = this.externalSettingsModel.isDutyJobEnabled(false);
            this.addressEnabled = this.externalSettingsModel.isAddressEnabled();
        }
    }

    /**
     * Sets the content view directly and returns null instead of a view.
     */
    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(2131495693);
        return null;
    }

    /**
     * Relies on bindView having set mRootView and the row views. The top bar and adapter are set
     * up before the rows and list are filled, because refreshListData binds into the adapter.
     */
    @Override
    public void initView() {
        super.initView();
        if (this.params.pageType == 1) {
            this.mRootView.setBackgroundResource(2131101760);
        } else {
            this.mRootView.setBackgroundResource(2131100759);
        }
        initTopBarView();
        initListView();
        updateItemViews();
        refreshListData();
    }

    /**
     * The job row starts hidden; updateDutyJobItem decides later whether it appears.
     */
    @Override
    public void bindView() {
        super.bindView();
        this.mRootView = findViewById(2131303211);
        this.mTopBarView = (TopBarView) findViewById(2131304652);
        this.titleTextView = (TextView) findViewById(2131299437);
        this.nameShowItem = (SimpleItemView) findViewById(2131304201);
        this.nameItem = (SimpleItemView) findViewById(2131304208);
        this.englishNameItem = (SimpleItemView) findViewById(2131304209);
        this.realNameItem = (SimpleItemView) findViewById(2131304211);
        this.mobilePhoneItem = (SimpleItemView) findViewById(2131304210);
        this.generalNumberItem = (SimpleItemView) findViewById(2131304212);
        this.mailItem = (SimpleItemView) findViewById(2131304207);
        this.dutyItem = (SimpleItemView) findViewById(2131304205);
        this.dutyJobItem = (SimpleItemView) findViewById(2131304206);
        this.dutyJobItem.setVisibility(View.GONE);
        this.corpAddressItem = (SimpleItemView) findViewById(2131304200);
        this.sectionTitleView = (TextView) findViewById(2131298713);
        this.firstSectionDivider = findViewById(2131301012);
        this.secondSectionDivider = findViewById(2131300987);
        mRecyclerView = findViewById(2131302908);
    }

    /**
     * Mode 1 gets its own enter transition and window style; finish uses a matching exit
     * animation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.params.pageType == 1) {
            overridePendingTransition(2130772011, 2130772063);
            ActivityStyleHelper.setupStyle(this);
        }
    }

    /**
     * The result is not stored here. The activity is passed in and is itself a
     * UserInfo.UserInfoCallback, whose onUserInfoUpdated stores new info and re-renders.
     */
    @Override
    public void onResume() {
        super.onResume();
        Logger.debug("SettingExternalInfoActivity", "onResume");
        MK.service(IAccount.class).getLoginUserInfo(this, true);
    }

    /**
     * Reports -1 to the caller and, in default mode, clears change flags before the normal back
     * handling closes the page.
     */
    @Override
    public void onBackClick() {
        handleFinish(0);
        super.onBackClick();
    }

    /**
     * With the external feature off, the section title and both dividers are hidden and nothing is
     * bound. Otherwise one list item is built per attribute from NameEditor.getAttrInfos. An empty
     * result hides the section, while mode 1 hides the first divider and indents the second.
     */
    private void refreshListData() {
        Logger.debug("SettingExternalInfoActivity", "refreshListData");
        try {

            if (!IEnterpriseMgr.get().IsExternalFeatureEnabled()) {
                this.sectionTitleView.setVisibility(View.GONE);
                this.firstSectionDivider.setVisibility(View.GONE);
                this.secondSectionDivider.setVisibility(View.GONE);
                return;
            }
            List<ExternalFieldAdapter.ExternalFieldItem> mData = new ArrayList<>();
            List<Common.AttrInfo> attrsList = NameEditor.getAttrInfos(userInfo);
            if (attrsList != null) {
                for (Common.AttrInfo attrInfo : attrsList) {
                    mData.add(new ExternalFieldAdapter.ExternalFieldItem(attrInfo));
                }
            }
            if (ResourceUtil.isEmpty(mData)) {
                this.sectionTitleView.setVisibility(View.GONE);
                this.firstSectionDivider.setVisibility(View.GONE);
                this.secondSectionDivider.setVisibility(View.GONE);
            } else {
                this.sectionTitleView.setVisibility(View.VISIBLE);
                if (this.params.pageType == 1) {
                    this.firstSectionDivider.setVisibility(View.GONE);
                    ((ViewGroup.MarginLayoutParams) this.secondSectionDivider.getLayoutParams()).leftMargin = ResourceUtil.getDimenPx(2131165882);
                    this.secondSectionDivider.setVisibility(View.VISIBLE);
                } else {
                    this.firstSectionDivider.setVisibility(View.VISIBLE);
                    ((ViewGroup.MarginLayoutParams) this.secondSectionDivider.getLayoutParams()).leftMargin = 0;
                    this.secondSectionDivider.setVisibility(View.VISIBLE);
                }
            }
            // Binding happens only when initListView has already created the adapter.
            if (listAdapter != null) {
                listAdapter.bindData(mData);
                getNonEditableFieldIds();
            }
        } catch (Throwable th) {
        }
    }

    /**
     * Mode 1 drops the top divider (type -1). The right text is the corp name from
     * getNameShowText, and taps go to onClick, which opens the corp name editor.
     */
    private void updateNameShowItem() {
        if (this.params.pageType == 1) {
            this.nameShowItem.setTopDividerType(-1);
        } else {
            this.nameShowItem.setTopDividerType(0);
        }
        CharSequence text = getNameShowText(this.userInfo);
        this.nameShowItem.setRightText(text);
        this.nameShowItem.setOnClickListener(this);
    }

    /**
     * Text is the same in both modes; only the color and bottom margin differ by pageType.
     */
    private void updateTitleView() {
        if (this.params.pageType == 1) {
            this.titleTextView.setText(2131830940);
            this.titleTextView.setTextColor(ResourceUtil.getColor(2131100520));
            ((ViewGroup.MarginLayoutParams) this.titleTextView.getLayoutParams()).bottomMargin = ResourceUtil.getDimenPx(2131166095);
            return;
        }
        this.titleTextView.setText(2131830940);
        this.titleTextView.setTextColor(ResourceUtil.getColor(2131100486));
        ((ViewGroup.MarginLayoutParams) this.titleTextView.getLayoutParams()).bottomMargin = ResourceUtil.getDimenPx(2131166151);
    }

    /**
     * Uses the shared static renderer with this activity as listener, so taps reach onClick and
     * open the name picker.
     */
    private void updateNameItem() {
        updateNameShowItemView(this.externalSettingsModel, this.nameItem, this.userInfo, this);
    }

    /**
     * Button 1 goes back and reports -1. Button 128, shown only in mode 1, reports the current
     * flag mask through handleFinish(1) and then closes. Other ids are ignored.
     */
    public void onTopBarViewButtonClicked(View button, int buttonId) {
        switch (buttonId) {
            case 1:
                onBackClick();
                return;
            case 128:
                handleFinish(1);
                finish();
                return;
            default:
        }
    }

    /**
     * Stores the info at once, but re-renders the rows and the list 600 ms later on the main
     * looper, so view updates run on the UI thread whichever thread delivered the callback.
     */
    @Override
    public void onUserInfoUpdated(User user, final UserInfo info) {
        Logger.info("SettingExternalInfoActivity", "onUserInfoUpdate", info);
        this.userInfo = info;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                SettingExternalInfoActivity.this.updateItemViews();
                SettingExternalInfoActivity.this.refreshListData();
            }
        }, 600);
    }

}
