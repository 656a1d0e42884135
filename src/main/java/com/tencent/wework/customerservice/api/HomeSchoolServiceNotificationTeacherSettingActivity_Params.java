/*
 * Holds the Parcelable page parameters for a teacher notification-setting screen, plus an abstract
 * callback that turns a generic selection result into an auth-rule result. The parameters travel
 * as a title string, a pageType int and two booleans written as bytes, and are read back in that
 * order. AuthResultCallback.onCallback receives an Object array and calls the subclass's
 * onAuthRuleResult. It passes the first range when the array is an AuthRuleRange array and
 * otherwise reports the result as canceled. The members argument is always null here.
 */
package com.tencent.wework.customerservice.api;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.wework.foundation.model.pb.WwHomeschool;

import java.util.List;

import unnamed.Logger;
import unnamed.MemberDataItem;
import unnamed.ListItemData;
import unnamed.SelectResultCallback;

public class HomeSchoolServiceNotificationTeacherSettingActivity_Params implements Parcelable {
    public static final Parcelable.Creator<HomeSchoolServiceNotificationTeacherSettingActivity_Params> CREATOR = new Parcelable.Creator<HomeSchoolServiceNotificationTeacherSettingActivity_Params>() {
        @Override
        public HomeSchoolServiceNotificationTeacherSettingActivity_Params createFromParcel(Parcel source) {
            return new HomeSchoolServiceNotificationTeacherSettingActivity_Params(source);
        }

        @Override
        public HomeSchoolServiceNotificationTeacherSettingActivity_Params[] newArray(int size) {
            return new HomeSchoolServiceNotificationTeacherSettingActivity_Params[size];
        }
    };
    public boolean enableNotify;
    public int pageType;
    public String title;
    /** The range may be edited on the page. */
    public boolean editable;

    public HomeSchoolServiceNotificationTeacherSettingActivity_Params() {
    }

    /**
     * Reads title, then pageType, then two bytes in which any nonzero byte counts as true. The
     * order must match writeToParcel.
     */
    protected HomeSchoolServiceNotificationTeacherSettingActivity_Params(Parcel parcel) {
        title = parcel.readString();
        pageType = parcel.readInt();
        enableNotify = parcel.readByte() != 0;
        editable = parcel.readByte() != 0;
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(title);
        parcel.writeInt(pageType);
        parcel.writeByte((byte) (enableNotify ? 1 : 0));
        parcel.writeByte((byte) (editable ? 1 : 0));
    }

    public static abstract class AuthResultCallback implements SelectResultCallback {
        public abstract boolean onAuthRuleResult(Activity activity, boolean canceled, String message, WwHomeschool.AuthRuleRange authRuleRange, List<? extends ListItemData> members);

        @Override
        public void onCallback(Activity activity, Object[] dataObjArray) {
            try {
                // A null or empty result is reported as canceled, with no range and no members.
                if (dataObjArray == null || dataObjArray.length == 0) {
                    onAuthRuleResult(activity, true, "", null, null);
                    return;
                }
                // This tests the array's runtime type, not its elements, so an Object[] that holds
                // an AuthRuleRange still falls to the canceled branch.
                if (dataObjArray instanceof WwHomeschool.AuthRuleRange[]) {
                    WwHomeschool.AuthRuleRange authRule = (WwHomeschool.AuthRuleRange) dataObjArray[0];
                    onAuthRuleResult(activity, false, "", authRule, null);
                } else {
                    onAuthRuleResult(activity, true, "", null, null);
                }
            } catch (Exception e) {
                // Exceptions from onAuthRuleResult are logged and swallowed, so whoever calls
                // onCallback never sees them.
                Logger.t("HomeSchoolServiceNotificationTeacherSettingActivity", new Object[]{"onCallback onCallback err: ", e});
            }
        }
    }
}
