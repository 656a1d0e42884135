/*
 * Implements the work-status API by delegating to static StatisticsHelper methods. The one
 * exception is get_KEY_isNeedShowFirstEnterRestModeDialog, which returns a fixed string without
 * calling the helper. No state is held here, so calls may come in any order, and any effect they
 * have comes from the helper.
 */
package com.tencent.wework.setting.temp;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.tencent.wework.foundation.model.User;
import com.tencent.wework.setting.api.IWorkStatus;

import unnamed.ImageLoadCallback;
import unnamed.StatisticsHelper;

public class WorkStatusApiImpl
        implements IWorkStatus
{
    public int GetStatusRes(int status)
    {
        return StatisticsHelper.GetStatusRes(status);
    }

    public void animateHighlight(View view)
    {
        StatisticsHelper.animateHighlight(view);
    }

    public CharSequence buildSpan(Resources resources, CharSequence prefix, Drawable icon, CharSequence text, int textSizeDp, int color)
    {
        // All six arguments are passed in the same order; any dp-to-pixel handling of textSizeDp
        // happens in the helper.
        return StatisticsHelper.buildSpan(resources, prefix, icon, text, textSizeDp, color);
    }

    public String getIconUrl(int index)
    {
        return StatisticsHelper.getIconUrl(index);
    }

    public int getNewLikeCardCount()
    {
        return StatisticsHelper.getNewLikeCardCount();
    }

    public Drawable getWorkStatusIcon(User user, ImageLoadCallback callback)
    {
        // callback is handed to the helper unchanged; whether and when it fires is decided there.
        return StatisticsHelper.getWorkStatusIcon(user, callback);
    }

    public String get_KEY_isNeedShowFirstEnterRestModeDialog()
    {
        // The key is a literal fixed here, so editing it changes the key every caller receives.
        return "KEY_isNeedShowFirstEnterRestModeDialog";
    }

    public boolean isDebugEnableNewWorkStatus_InVersion_2_5()
    {
        return StatisticsHelper.isDebugEnableNewWorkStatus_InVersion_2_5();
    }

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

    /**
     * The debug flag set here is read back only through the helper, for example by
     * isDebugEnableNewWorkStatus_InVersion_2_5.
     */
    public void setDebugEnableNewWorkStatus(boolean enabled)
    {
        StatisticsHelper.setDebugEnableNewWorkStatus(enabled);
    }

    public void setIsShowWorkStatusGuide(boolean show)
    {
        StatisticsHelper.setIsShowWorkStatusGuide(show);
    }

    public int workConditionToListIcon(int condition)
    {
        return StatisticsHelper.workConditionToListIcon(condition);
    }
}
