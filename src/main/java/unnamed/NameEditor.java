/*
 * Keeps the logged-in user's privacy switches for two audiences, colleagues and people outside the
 * corp, in two-slot arrays, and answers each visibility question by combining a switch with
 * whether the profile has the value. Setters change only the working arrays. saveSettings copies
 * one audience into the saved arrays and resetSettings copies it back; doConfirm and doCancel do
 * this for both audiences. Profile texts are fetched from the login user on every call, while
 * refreshData only recomputes whether a custom outside job exists. A second group of
 * outside-facing switches lives in the app's store and privacy settings, and the real-name choice
 * is cached here until save stores it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.WwUser;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.setting.api.ISetting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The privacy settings of the logged-in user: the texts come from his profile, the switches
 * (company, phone, position, for colleagues and for people outside) are kept here. saveSettings
 * keeps the switches of one audience, resetSettings and doCancel go back to the kept ones.
 */
public class NameEditor implements PrivacySettingHelper {

    /**
     * Indices into every two-slot switch array: slot 0 holds the colleague setting, slot 1 the
     * setting for people outside.
     */
    private static final int INNER = 0;
    private static final int EXTERNAL = 1;

    /**
     * Working and saved switches all start on, so a resetSettings before any save turns every
     * switch of that audience back on.
     */
    private final boolean[] companyOn = {true, true};
    private final boolean[] phoneOn = {true, true};
    private final boolean[] positionOn = {true, true};
    private final boolean[] savedCompanyOn = {true, true};
    private final boolean[] savedPhoneOn = {true, true};
    private final boolean[] savedPositionOn = {true, true};
    /**
     * A single switch shared by both audiences, so saveSettings and resetSettings copy it
     * whichever audience they are given.
     */
    private boolean numberPrivacyOn;
    private boolean savedNumberPrivacyOn;
    /**
     * Set by refreshData from whether the profile has a custom outside job; a value from
     * setHasExternJob lasts only until the next refresh.
     */
    private boolean hasExternJob;
    /**
     * Set by refreshData and cleared through setUpToDate(false); reloadSettings refreshes only
     * while it is false, and isInvalid reports its negation.
     */
    private boolean upToDate;
    private boolean shouldRemind = true;
    /**
     * Stays 0 until applyStyle sets it.
     */
    private int qrCodeStyle;

    public NameEditor() {
        // Fills hasExternJob at construction so the job checks are right before any refresh;
        // refreshData calls into the login user directly, so one has to be available here.
        refreshData();
    }

    /** The number privacy switch can be set by every user. */
    public static boolean isGeneralNumberPrivacyEntryVisible() {
        return true;
    }

    /** Opens the profile editor for one field (editType as UserInfoEditActivity reads it) for a result. */
    public static void startProfileModify(Activity activity, int editType, UserInfo userInfo, int requestCode) {
        // Without an activity or a user there is nothing to start, so it returns without opening
        // anything.
        if (activity == null || userInfo == null) {
            return;
        }
        // The editor is given the user's current name, mobile, phone number, email and gender; its
        // result reaches the activity's onActivityResult under requestCode.
        activity.startActivityForResult(ISetting.get().obtainIntent_UserInfoEditActivity(activity, userInfo.name,
                userInfo.mobile, userInfo.phoneNumber, userInfo.email, userInfo.gender, editType), requestCode);
    }

    private static int index(boolean external) {
        // For example index(true) is 1, so setPhoneOn(context, true, false) clears phoneOn[1] and
        // leaves the colleague switch on.
        return external ? EXTERNAL : INNER;
    }

    private static UserInfo user() {
        // Looked up anew on each call, so the texts follow the current login user; the methods
        // that call straight into the result expect it to be non-null.
        return IAccount.get().getLoginUserInfo();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    @Override
    public String getUserRealName() {
        return user().getUserRealName();
    }

    @Override
    public String getJob() {
        return user().getJob(-1);
    }

    @Override
    public String getCustomJob() {
        return user().getNewUserExternJob();
    }

    @Override
    public String getExternJob(boolean external) {
        // true is passed on only when both external and hasExternJob hold; getExternJob(true)
        // without a custom job passes false.
        return user().getExternJob(external && hasExternJob);
    }

    @Override
    public String getExternalJob(boolean external) {
        return getExternJob(external);
    }

    @Override
    public String getAddress(boolean external) {
        // The corp address is the same for both audiences; the flag does not change the result.
        return user().getUserCorpAddress();
    }

    @Override
    public boolean hasJob() {
        // A null job and an empty job both count as no job.
        return !isEmpty(getJob());
    }

    @Override
    public boolean hasExternJob() {
        return hasExternJob;
    }

    @Override
    public boolean hasExternalJob() {
        return hasExternJob;
    }

    @Override
    public void setHasExternJob(boolean has) {
        hasExternJob = has;
    }

    @Override
    public boolean isJobAvailable() {
        return hasJob();
    }

    @Override
    public boolean isMailAvailable() {
        return !isEmpty(user().getEmail(-1, false));
    }

    @Override
    public boolean isMobilePhoneAvailable() {
        return !isEmpty(user().getMobile(0, false));
    }

    @Override
    public boolean isPositionAvailable() {
        return hasJob();
    }

    @Override
    public boolean isAddressAvailable() {
        return !isEmpty(getAddress(false));
    }

    @Override
    public boolean isAddressVisible() {
        return isAddressAvailable();
    }

    @Override
    public boolean isCorpAddressVisible() {
        return isAddressAvailable();
    }

    @Override
    public boolean isNumberPrivacyOn() {
        return numberPrivacyOn;
    }

    @Override
    public boolean isUseExternalJob() {
        return hasExternJob;
    }

    /** True when the user goes by a name of his own for people outside, not his real name. */
    @Override
    public boolean isUseExternalName() {
        UserInfo user = user();
        // For example an outside name equal to the real name gives false, as does a null or empty
        // outside name, or no login user.
        return user != null && !isEmpty(user.externalName) && !user.externalName.equals(user.getUserRealName());
    }

    @Override
    public boolean isCompanyOn(boolean external) {
        return companyOn[index(external)];
    }

    @Override
    public boolean isCompanyVisible(boolean external) {
        return isCompanyOn(external);
    }

    @Override
    public boolean isCorpVisible(boolean external) {
        return isCompanyOn(external);
    }

    @Override
    public boolean isCorpWebsiteVisible(boolean external) {
        return isCompanyOn(external);
    }

    @Override
    public boolean isCustomJobUsed(boolean external) {
        // Colleagues never get the custom job; people outside get it only when one exists.
        return external && hasExternJob;
    }

    @Override
    public boolean isExternJobVisible(boolean external) {
        return isPositionOn(external) && hasExternJob;
    }

    public boolean isExternJobShown(boolean external) { return isExternJobVisible(external); }

    @Override
    public boolean isExtraInfoVisible(boolean external) {
        return true;
    }

    @Override
    public boolean isGeneralNumberVisible(boolean external) {
        // The audience is ignored: with number privacy on, the general number is hidden from
        // colleagues and from people outside alike.
        return !numberPrivacyOn;
    }

    public boolean isGeneralNumberShown(boolean external) { return isGeneralNumberVisible(external); }

    @Override
    public boolean isJobVisible(boolean external) {
        return isPositionOn(external) && hasJob();
    }

    public boolean isJobShown(boolean external) { return isJobVisible(external); }

    @Override
    public boolean isNumberPrivacyVisible(boolean external) {
        return isGeneralNumberPrivacyEntryVisible();
    }

    @Override
    public boolean isPhoneNumberVisible(boolean external) {
        // Needs the switch and a mobile number in the profile; a switch that is on with an empty
        // mobile still gives false.
        return isPhoneOn(external) && isMobilePhoneAvailable();
    }

    public boolean isMobileShown(boolean external) { return isPhoneNumberVisible(external); }

    @Override
    public boolean isPhoneOn(boolean external) {
        return phoneOn[index(external)];
    }

    @Override
    public boolean isPhoneVisible(boolean external) {
        return isPhoneNumberVisible(external);
    }

    @Override
    public boolean isPositionOn(boolean external) {
        return positionOn[index(external)];
    }

    @Override
    public boolean isPositionVisible(boolean external) {
        return isPositionOn(external) && isPositionAvailable();
    }

    @Override
    public boolean isShowExternalJob(boolean external) {
        return isCustomJobUsed(external) && isPositionOn(external);
    }

    @Override
    public void refresh(boolean external) {
        refreshData();
    }

    @Override
    public void refreshData() {
        // Only hasExternJob is recomputed; the switch arrays keep their values, so a refresh never
        // undoes unsaved switch edits.
        hasExternJob = !isEmpty(user().getNewUserExternJob());
        upToDate = true;
    }

    @Override
    public void setUpToDate(boolean upToDate) {
        this.upToDate = upToDate;
    }

    @Override
    public void reloadSettings(boolean external) {
        // While the data is current this does nothing, so repeated reloads cost no profile
        // lookups.
        if (!upToDate) {
            refreshData();
        }
    }

    @Override
    public void resetSettings(boolean external) {
        // Only the given audience's three switches go back to their saved values, but the shared
        // number privacy switch is restored as well.
        int i = index(external);
        companyOn[i] = savedCompanyOn[i];
        phoneOn[i] = savedPhoneOn[i];
        positionOn[i] = savedPositionOn[i];
        numberPrivacyOn = savedNumberPrivacyOn;
    }

    @Override
    public void saveSettings(boolean external) {
        // The number privacy switch is saved with either audience, so saving one audience also
        // fixes it for the other.
        int i = index(external);
        savedCompanyOn[i] = companyOn[i];
        savedPhoneOn[i] = phoneOn[i];
        savedPositionOn[i] = positionOn[i];
        savedNumberPrivacyOn = numberPrivacyOn;
    }

    @Override
    public void updatePrivacySetting(boolean external) {
        reloadSettings(external);
    }

    @Override
    public void setCompanyOn(Context context, boolean external, boolean on) {
        // Changes only the working switch; it becomes the value resetSettings returns to once
        // saveSettings or doConfirm runs.
        companyOn[index(external)] = on;
    }

    @Override
    public void setPhoneOn(Context context, boolean external, boolean on) {
        phoneOn[index(external)] = on;
    }

    @Override
    public void setPositionOn(Context context, boolean external, boolean on) {
        positionOn[index(external)] = on;
    }

    @Override
    public void setNumberPrivacyOn(Context context, boolean on) {
        numberPrivacyOn = on;
    }

    @Override
    public int getQrCodeStyle() {
        return qrCodeStyle;
    }

    @Override
    public void doCancel() {
        // Reverts both audiences; the shared number privacy switch is restored twice to the same
        // saved value.
        resetSettings(false);
        resetSettings(true);
    }

    // ---- the fields shown to people outside the corp (the settings page of external info) ----
    // The boolean the page passes (always false there) is kept in the signatures; the switches
    // themselves are the ones stored for the outside audience.

    private static final String DUTY_KEY = "privacy_duty_1";
    private static final String ADDRESS_KEY = "privacy_address_1";
    /**
     * Each setter below sets its own flag; clearChangedFlags clears all four, and
     * markAddressChanged may also set or clear addressChanged.
     */
    private boolean phoneChanged;
    private boolean mailChanged;
    private boolean dutyChanged;
    private boolean addressChanged;

    public boolean isMobilePhoneEnabled(boolean flag) {
        // Read from the app's privacy settings, not from the arrays above, so saveSettings,
        // resetSettings and doCancel do not touch it; the flag is not used.
        return AppContext.getPrivacySettings().isPhoneShownType1();
    }

    public void setMobilePhoneEnabled(Context context, boolean flag, boolean enabled) {
        // Written straight to the app's privacy settings, so the change holds even if the page
        // later cancels.
        AppContext.getPrivacySettings().setPhoneShownType1(enabled);
        phoneChanged = true;
    }

    public boolean isMailEnabled(boolean flag) {
        return AppContext.getPrivacySettings().isEmailShownType1();
    }

    public void setMailEnabled(Context context, boolean flag, boolean enabled) {
        AppContext.getPrivacySettings().setEmailShownType1(enabled);
        mailChanged = true;
    }

    public boolean isDutyEnabled(boolean flag) {
        // Kept under DUTY_KEY in the app's store and read as true when never written.
        return AppContext.store().getBoolean(DUTY_KEY, true);
    }

    public void setDutyEnabled(Context context, boolean flag, boolean enabled) {
        AppContext.store().setBoolean(DUTY_KEY, enabled);
        dutyChanged = true;
    }

    /** The duty switch, which also decides whether the job is shown. */
    public boolean isDutyJobEnabled(boolean flag) {
        return isDutyEnabled(flag);
    }

    /** On only when switched on and the profile has an address to show. */
    public boolean isAddressEnabled() {
        // For example a stored true with no corp address in the profile gives false; both parts
        // are checked on every call.
        return AppContext.store().getBoolean(ADDRESS_KEY, true) && isAddressAvailable();
    }

    /** Switching on fails (false, nothing changed) while the profile has no address. */
    public boolean setAddressEnabled(Context context, boolean flag, boolean enabled) {
        // Switching off is always accepted; only switching on is checked against the corp address.
        if (enabled && !isAddressAvailable()) {
            return false;
        }
        AppContext.store().setBoolean(ADDRESS_KEY, enabled);
        addressChanged = true;
        return true;
    }

    /** After the address was edited: a new address is shown to people outside. */
    public void markAddressChanged(boolean changed) {
        if (changed) {
            // A change turns the stored address switch on; markAddressChanged(false) only clears
            // the flag and leaves the stored value.
            AppContext.store().setBoolean(ADDRESS_KEY, true);
        }
        addressChanged = changed;
    }

    /** Whether the general number is on (kept in the app's settings). */
    public static boolean isGeneralNumberEnabled() {
        return AppContext.isGeneralNumberEnabled();
    }

    public static void setGeneralNumberEnabled(boolean enabled) {
        AppContext.setGeneralNumberEnabled(enabled);
    }

    /** The mail shows in the displayed info when the user has one; no switch hides it. */
    public boolean isMailShown(boolean external) {
        return isMailAvailable();
    }

    public boolean isGeneralNumberEnabled(boolean flag) {
        return AppContext.isGeneralNumberEnabled();
    }

    public void setGeneralNumberEnabled(Context context, boolean enabled) {
        AppContext.setGeneralNumberEnabled(enabled);
    }

    public boolean isMobilePhoneBound() {
        return isMobilePhoneAvailable();
    }

    public boolean isNickAvailable() {
        UserInfo info = user();
        // False when there is no login user or no user object behind it.
        return info != null && info.mUser != null && info.mUser.isNickAvailable();
    }

    public void clearChangedFlags(boolean flag) {
        phoneChanged = false;
        mailChanged = false;
        dutyChanged = false;
        addressChanged = false;
    }

    public void updateData() {
        refreshData();
    }

    public void reloadNameShow() {
        refreshData();
    }

    /** The user's custom attributes (empty when none). */
    public static List<Common.AttrInfo> getCustomAttrs(UserInfo userInfo) {
        WwUser.UserExtras extras = extrasOf(userInfo);
        // A null at any level of the profile gives an empty list.
        return attrList(extras == null || extras.customInfo == null ? null : extras.customInfo.attrs);
    }

    /** The user's attributes shown to people outside the corp (empty when none). */
    public static List<Common.AttrInfo> getExternalAttrs(UserInfo userInfo) {
        WwUser.UserExtras extras = extrasOf(userInfo);
        return attrList(extras == null || extras.externalCustomInfo == null ? null : extras.externalCustomInfo.attrs);
    }

    public static List<Common.AttrInfo> getAttrInfos(UserInfo userInfo) { return getExternalAttrs(userInfo); }

    private static WwUser.UserExtras extrasOf(UserInfo userInfo) {
        // Any missing level of the profile yields null, which the callers turn into an empty list.
        if (userInfo == null || userInfo.mUser == null || userInfo.mUser.getInfo() == null) {
            return null;
        }
        return userInfo.mUser.getInfo().extras;
    }

    private static List<Common.AttrInfo> attrList(Common.AttrInfo[] attrs) {
        // Copies the array into a new ArrayList, so callers may add to or remove from the list
        // without touching the profile's array.
        return attrs == null ? new ArrayList<Common.AttrInfo>() : new ArrayList<Common.AttrInfo>(Arrays.asList(attrs));
    }

    // ---- which name people outside see: the real name or the nickname ----

    private static final String REAL_NAME_SELECTED_KEY = "name_show_real_name";
    /**
     * Null until first read; isRealNameSelected fills it once from the store and keeps it from
     * then on.
     */
    private Boolean realNameSelected;

    /** The choice being edited; at first the stored one, else what the profile shows. */
    public boolean isRealNameSelected() {
        if (realNameSelected == null) {
            UserInfo info = user();
            // A stored value wins; without one the default is whether the profile uses the real
            // name, and false when there is no login user.
            realNameSelected = AppContext.store().getBoolean(REAL_NAME_SELECTED_KEY, info != null && info.useRealName());
        }
        return realNameSelected;
    }

    /**
     * Picks the real name or the nickname. With an activity, the nickname has to be set first: its
     * editor opens for the request code and nothing is picked yet.
     */
    public void selectName(android.app.Activity activity, boolean realName, int requestCode) {
        // On this path the nickname editor opens with edit type 4 and the current nickname, and
        // realName is not recorded.
        if (activity != null) {
            android.content.Intent intent = new android.content.Intent(activity,
                    com.tencent.wework.setting.controller.UserInfoEditActivity.class);
            intent.putExtra("extra_key_edit_type", 4);
            UserInfo info = user();
            intent.putExtra("extra_key_edit_name", info == null ? "" : info.nickName);
            activity.startActivityForResult(intent, requestCode);
            return;
        }
        // Only the cached choice changes; nothing is written until save.
        realNameSelected = realName;
    }

    /** Keeps the choice; the callback hears 0. */
    public void save(com.tencent.wework.foundation.callback.CommonResultCallBack callback) {
        // Going through isRealNameSelected means a save before any choice stores the default taken
        // from the profile.
        AppContext.store().setBoolean(REAL_NAME_SELECTED_KEY, isRealNameSelected());
        if (callback != null) {
            // 0 is reported each time, once the choice has been written.
            callback.onResult(0);
        }
    }

    // ---- the shared card's style and the hidden fields it describes

    @Override
    public void doConfirm() {
        // Makes the current switches of both audiences the point that later cancels return to.
        saveSettings(false);
        saveSettings(true);
    }

    @Override
    public void applyStyle(Context context, int style) {
        qrCodeStyle = style;
    }

    @Override
    public boolean hasPrivateScope() {
        return numberPrivacyOn;
    }

    @Override
    public boolean hasSettingInfoScope() {
        // This check and the ones below look only at the outside audience's switches; colleague
        // switches never affect them.
        return !companyOn[EXTERNAL];
    }

    @Override
    public boolean hasSettingDetailScope() {
        return !positionOn[EXTERNAL];
    }

    @Override
    public boolean isInvalid() {
        // True after setUpToDate(false) until the next refreshData.
        return !upToDate;
    }

    @Override
    public boolean isBlockingEnabled() {
        // For example outside phone on but outside position off: primary mode is false, secondary
        // true, so blocking is enabled.
        return isBlockedInPrimaryMode() || isBlockedInSecondaryMode();
    }

    @Override
    public boolean isPrimaryBlockingMode() {
        return isBlockedInPrimaryMode();
    }

    @Override
    public boolean isBlockedInPrimaryMode() {
        return !phoneOn[EXTERNAL];
    }

    @Override
    public boolean isBlockedInSecondaryMode() {
        return !companyOn[EXTERNAL] || !positionOn[EXTERNAL];
    }

    @Override
    public void setShouldRemind(boolean remind) {
        this.shouldRemind = remind;
    }
}
