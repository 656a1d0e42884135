/*
 * Contract for a user's rest status. It covers batch-fetching holiday info for users, reading the
 * rest type and summary texts, opening the settings screen, and changing the user's own status.
 * Every call that changes status takes an IModifyUserInfoCallback for the result. Callers get the
 * implementation through get.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wecomponent.IApi;
import com.tencent.wecomponent.annotation.ImplApi;
import com.tencent.wework.foundation.callback.IModifyUserInfoCallback;
import com.tencent.wework.foundation.model.User;

import java.util.Collection;

@ImplApi(name = "com.tencent.wework.setting.temp.RelaxModeApiImpl")
public interface IRelaxMode extends IApi {
    /** The registered implementation, from MK. */
    static IRelaxMode get() {
        return IRelaxMode$_CC.get();
    }

    /**
     * Overloaded for arrays and for collections of users, so either form can be passed directly.
     */
    public void batchFetchHolidayInfo(User[] users);
    public void batchFetchHolidayInfo(Collection<User> users);

    public int getRestTime(int restTimeType);
    public String getRelaxModeSummary(boolean isSelfShow);
    public String getRelaxModeInfo(int restType);
    public String getSelfHeadUrl();

    public void startRelaxModeSettingActivity(Activity activity, int requestCode);
    public boolean isRelaxModeEnabled();
    public void setSelfRelaxModeType(int restType, IModifyUserInfoCallback callback);
    public int getRelaxModeType();
    /**
     * The no-argument form takes no user, while this one reads the type of the given user.
     */
    public int getRelaxModeType(User user);
    public boolean isInRest();

    public void stopRest(IModifyUserInfoCallback cb);
    public void doVacation(IModifyUserInfoCallback cb);
    public void doRelax(IModifyUserInfoCallback cb);
    public void doOffDuty(IModifyUserInfoCallback cb);
    /**
     * Takes a start time, an int whose meaning the signature does not state, and a callback for
     * the result.
     */
    public void setRelaxTime(final long relax_start_time, int r, IModifyUserInfoCallback callback);
}
