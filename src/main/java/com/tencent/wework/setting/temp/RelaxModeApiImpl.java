package com.tencent.wework.setting.temp;

import android.app.Activity;

import com.tencent.wework.foundation.callback.IModifyUserInfoCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.setting.api.IRelaxMode;
import com.tencent.wework.setting.controller.RelaxModeSettingActivity;

import java.util.Collection;

import unnamed.RelaxModeHelper;

/**
 * Implements IRelaxMode by passing each call straight to RelaxModeHelper and keeps no state of its
 * own. Batch holiday fetches go through the helper's instance; every other call uses its static
 * methods.
 */
public class RelaxModeApiImpl
        implements IRelaxMode
{
    public void batchFetchHolidayInfo(Collection<User> paramCollection)
    {
        RelaxModeHelper.getInstance().batchFetchHolidayInfo(paramCollection);
    }

    public void batchFetchHolidayInfo(User[] paramArrayOfUser)
    {
        RelaxModeHelper.getInstance().batchFetchHolidayInfo(paramArrayOfUser);
    }

    public void doOffDuty(IModifyUserInfoCallback paramIModifyUserInfoCallback)
    {
        RelaxModeHelper.doOffDuty(paramIModifyUserInfoCallback);
    }

    public void doRelax(IModifyUserInfoCallback paramIModifyUserInfoCallback)
    {
        RelaxModeHelper.doRelax(paramIModifyUserInfoCallback);
    }

    public void doVacation(IModifyUserInfoCallback paramIModifyUserInfoCallback)
    {
        RelaxModeHelper.doVacation(paramIModifyUserInfoCallback);
    }

    public String getRelaxModeInfo(int paramInt)
    {
        return RelaxModeHelper.getRelaxModeInfo(paramInt);
    }

    public String getRelaxModeSummary(boolean paramBoolean)
    {
        return RelaxModeHelper.getRelaxModeSummary(paramBoolean);
    }

    public int getRelaxModeType()
    {
        return RelaxModeHelper.getRelaxModeType();
    }

    public int getRelaxModeType(User paramUser)
    {
        return RelaxModeHelper.getRelaxModeType(paramUser);
    }

    public int getRestTime(int paramInt)
    {
        return RelaxModeHelper.getRestTime(paramInt);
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
     * No checks are made here. The time, type and callback reach the helper exactly as given.
     */
    public void setRelaxTime(long paramLong, int paramInt, IModifyUserInfoCallback paramIModifyUserInfoCallback)
    {
        RelaxModeHelper.setRelaxTime(paramLong, paramInt, paramIModifyUserInfoCallback);
    }

    public void setSelfRelaxModeType(int paramInt, IModifyUserInfoCallback paramIModifyUserInfoCallback)
    {
        RelaxModeHelper.setSelfRelaxModeType(paramInt, paramIModifyUserInfoCallback);
    }

    /**
     * Always starts the settings screen with a new default Param. paramInt is passed to start
     * unchanged.
     */
    public void startRelaxModeSettingActivity(Activity paramActivity, int paramInt)
    {
        RelaxModeSettingActivity.start(paramActivity, new RelaxModeSettingActivity.Param(), paramInt);
    }

    public void stopRest(IModifyUserInfoCallback paramIModifyUserInfoCallback)
    {
        RelaxModeHelper.stopRest(paramIModifyUserInfoCallback);
    }
}
