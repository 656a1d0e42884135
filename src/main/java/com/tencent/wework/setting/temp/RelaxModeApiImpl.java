/*
 * Implements the relax-mode API without keeping any state of its own. Every call except
 * startRelaxModeSettingActivity is forwarded unchanged to RelaxModeHelper, with callbacks passed
 * straight through. Results and side effects therefore come entirely from the helper, and calls
 * need no particular order here.
 */
package com.tencent.wework.setting.temp;

import android.app.Activity;

import com.tencent.wework.foundation.callback.IModifyUserInfoCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.setting.api.IRelaxMode;
import com.tencent.wework.setting.controller.RelaxModeSettingActivity;

import java.util.Collection;

import unnamed.RelaxModeHelper;

public class RelaxModeApiImpl
        implements IRelaxMode
{
    public void batchFetchHolidayInfo(Collection<User> users)
    {
        // Both batch overloads go through the helper's singleton instance; every other forwarded
        // call uses a static helper method.
        RelaxModeHelper.getInstance().batchFetchHolidayInfo(users);
    }

    public void batchFetchHolidayInfo(User[] users)
    {
        RelaxModeHelper.getInstance().batchFetchHolidayInfo(users);
    }

    public void doOffDuty(IModifyUserInfoCallback callback)
    {
        RelaxModeHelper.doOffDuty(callback);
    }

    public void doRelax(IModifyUserInfoCallback callback)
    {
        RelaxModeHelper.doRelax(callback);
    }

    public void doVacation(IModifyUserInfoCallback callback)
    {
        RelaxModeHelper.doVacation(callback);
    }

    public String getRelaxModeInfo(int restType)
    {
        return RelaxModeHelper.getRelaxModeInfo(restType);
    }

    public String getRelaxModeSummary(boolean isSelfShow)
    {
        return RelaxModeHelper.getRelaxModeSummary(isSelfShow);
    }

    /**
     * With no user argument, the choice of which user to report for is left to the helper.
     */
    public int getRelaxModeType()
    {
        return RelaxModeHelper.getRelaxModeType();
    }

    public int getRelaxModeType(User user)
    {
        return RelaxModeHelper.getRelaxModeType(user);
    }

    public int getRestTime(int restTimeType)
    {
        return RelaxModeHelper.getRestTime(restTimeType);
    }

    public String getSelfHeadUrl()
    {
        return RelaxModeHelper.getSelfHeadUrl();
    }

    public boolean isInRest()
    {
        return RelaxModeHelper.isInRest();
    }

    public boolean isRelaxModeEnabled()
    {
        return RelaxModeHelper.isRelaxModeEnabled();
    }

    /**
     * endTime and restType are passed on untouched, so their units and valid range are set by the
     * helper, not here.
     */
    public void setRelaxTime(long endTime, int restType, IModifyUserInfoCallback callback)
    {
        RelaxModeHelper.setRelaxTime(endTime, restType, callback);
    }

    public void setSelfRelaxModeType(int restType, IModifyUserInfoCallback callback)
    {
        RelaxModeHelper.setSelfRelaxModeType(restType, callback);
    }

    /**
     * Always starts the settings screen with a new default Param. requestCode is passed to start
     * unchanged.
     */
    public void startRelaxModeSettingActivity(Activity activity, int requestCode)
    {
        RelaxModeSettingActivity.start(activity, new RelaxModeSettingActivity.Param(), requestCode);
    }

    public void stopRest(IModifyUserInfoCallback callback)
    {
        // Like the other modifying calls, it returns before any result arrives; the outcome
        // reaches the caller only through callback.
        RelaxModeHelper.stopRest(callback);
    }
}
