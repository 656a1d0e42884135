package com.tencent.wework.setting.temp;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.tencent.wework.foundation.model.User;
import com.tencent.wework.setting.api.IWorkStatus;

import unnamed.ImageLoadCallback;
import unnamed.StatisticsHelper;

/**
 * Implements IWorkStatus by delegating to StatisticsHelper. The one exception is the preference
 * key name, which is a constant here.
 */
public class WorkStatusApiImpl
        implements IWorkStatus
{
    public int GetStatusRes(int paramInt)
    {
        return StatisticsHelper.GetStatusRes(paramInt);
    }

    public void animateHighlight(View paramView)
    {
        StatisticsHelper.animateHighlight(paramView);
    }

    public CharSequence buildSpan(Resources paramResources, CharSequence paramCharSequence1, Drawable paramDrawable, CharSequence paramCharSequence2, int paramInt1, int paramInt2)
    {
        return StatisticsHelper.buildSpan(paramResources, paramCharSequence1, paramDrawable, paramCharSequence2, paramInt1, paramInt2);
    }

    public String getIconUrl(int paramInt)
    {
        return StatisticsHelper.getIconUrl(paramInt);
    }

    public int getNewLikeCardCount()
    {
        return StatisticsHelper.getNewLikeCardCount();
    }

    public Drawable getWorkStatusIcon(User paramUser, ImageLoadCallback paramImageLoadCallback)
    {
        return StatisticsHelper.getWorkStatusIcon(paramUser, paramImageLoadCallback);
    }

    /**
     * Returns only the key name, not the stored flag. Code that reads or writes the flag directly
     * depends on this exact string.
     */
    public String get_KEY_isNeedShowFirstEnterRestModeDialog()
    {
        return "KEY_isNeedShowFirstEnterRestModeDialog";
    }

    public boolean isDebugEnableNewWorkStatus_InVersion_2_5()
    {
        return StatisticsHelper.isDebugEnableNewWorkStatus_InVersion_2_5();
    }

    /**
     * This check and the debug check at 217 are separate calls; one does not imply the other here.
     */
    public boolean isEnableNewWorkStatus_InVersion_2_5()
    {
        return StatisticsHelper.isEnableNewWorkStatus_InVersion_2_5();
    }

    public boolean isNeedShowFirstEnterRestModeDialog()
    {
        return StatisticsHelper.isNeedShowFirstEnterRestModeDialog();
    }

    public boolean isShowWorkStatusGuide()
    {
        return StatisticsHelper.isShowWorkStatusGuide();
    }

    public void setDebugEnableNewWorkStatus(boolean paramBoolean)
    {
        StatisticsHelper.setDebugEnableNewWorkStatus(paramBoolean);
    }

    public void setIsShowWorkStatusGuide(boolean paramBoolean)
    {
        StatisticsHelper.setIsShowWorkStatusGuide(paramBoolean);
    }

    public int workConditionToListIcon(int paramInt)
    {
        return StatisticsHelper.workConditionToListIcon(paramInt);
    }
}
