package unnamed;

import android.content.Context;

import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.WwUser;
import com.tencent.wework.login.api.IAccount;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The privacy settings of the logged-in user: the texts come from his profile, the switches
 * (company, phone, position, for colleagues and for people outside) are kept here. saveSettings
 * keeps the switches of one audience, resetSettings and doCancel go back to the kept ones.
 */
public class NameEditor implements PrivacySettingHelper {

    private static final int INNER = 0;
    private static final int EXTERNAL = 1;

    private final boolean[] companyOn = {true, true};
    private final boolean[] phoneOn = {true, true};
    private final boolean[] positionOn = {true, true};
    private final boolean[] savedCompanyOn = {true, true};
    private final boolean[] savedPhoneOn = {true, true};
    private final boolean[] savedPositionOn = {true, true};
    private boolean numberPrivacyOn;
    private boolean savedNumberPrivacyOn;
    private boolean hasExternJob;
    private boolean upToDate;
    private int qrCodeStyle;

    public NameEditor() {
        refreshData();
    }

    /** The number privacy switch can be set by every user. */
    public static boolean isGeneralNumberPrivacyEntryVisible() {
        return true;
    }

    private static int index(boolean external) {
        return external ? EXTERNAL : INNER;
    }

    private static UserInfo user() {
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
        return user().getExternJob(external && hasExternJob);
    }

    @Override
    public String getExternalJob(boolean external) {
        return getExternJob(external);
    }

    @Override
    public String getAddress(boolean external) {
        return user().getUserCorpAddress();
    }

    @Override
    public boolean hasJob() {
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

    @Override
    public boolean isUseExternalName() {
        return false;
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
        return external && hasExternJob;
    }

    @Override
    public boolean isExternJobVisible(boolean external) {
        return isPositionOn(external) && hasExternJob;
    }

    @Override
    public boolean isExtraInfoVisible(boolean external) {
        return true;
    }

    @Override
    public boolean isGeneralNumberVisible(boolean external) {
        return !numberPrivacyOn;
    }

    @Override
    public boolean isJobVisible(boolean external) {
        return isPositionOn(external) && hasJob();
    }

    @Override
    public boolean isNumberPrivacyVisible(boolean external) {
        return isGeneralNumberPrivacyEntryVisible();
    }

    @Override
    public boolean isPhoneNumberVisible(boolean external) {
        return isPhoneOn(external) && isMobilePhoneAvailable();
    }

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
        hasExternJob = !isEmpty(user().getNewUserExternJob());
        upToDate = true;
    }

    @Override
    public void setUpToDate(boolean upToDate) {
        this.upToDate = upToDate;
    }

    @Override
    public void reloadSettings(boolean external) {
        if (!upToDate) {
            refreshData();
        }
    }

    @Override
    public void resetSettings(boolean external) {
        int i = index(external);
        companyOn[i] = savedCompanyOn[i];
        phoneOn[i] = savedPhoneOn[i];
        positionOn[i] = savedPositionOn[i];
        numberPrivacyOn = savedNumberPrivacyOn;
    }

    @Override
    public void saveSettings(boolean external) {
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
        resetSettings(false);
        resetSettings(true);
    }

    /** The user's custom attributes (empty when none). */
    public static List<Common.AttrInfo> getCustomAttrs(UserInfo userInfo) {
        WwUser.UserExtras extras = extrasOf(userInfo);
        return attrList(extras == null || extras.customInfo == null ? null : extras.customInfo.attrs);
    }

    /** The user's attributes shown to people outside the corp (empty when none). */
    public static List<Common.AttrInfo> getExternalAttrs(UserInfo userInfo) {
        WwUser.UserExtras extras = extrasOf(userInfo);
        return attrList(extras == null || extras.externalCustomInfo == null ? null : extras.externalCustomInfo.attrs);
    }

    private static WwUser.UserExtras extrasOf(UserInfo userInfo) {
        if (userInfo == null || userInfo.mUser == null || userInfo.mUser.getInfo() == null) {
            return null;
        }
        return userInfo.mUser.getInfo().extras;
    }

    private static List<Common.AttrInfo> attrList(Common.AttrInfo[] attrs) {
        return attrs == null ? new ArrayList<Common.AttrInfo>() : new ArrayList<Common.AttrInfo>(Arrays.asList(attrs));
    }
}
