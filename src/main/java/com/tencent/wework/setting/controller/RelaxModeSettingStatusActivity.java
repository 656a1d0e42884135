/*
 * Rest-mode status editor that always reports itself as dirty and returns RESULT_OK on both cancel
 * and save.
 */
package com.tencent.wework.setting.controller;

public class RelaxModeSettingStatusActivity extends SettingStatusActivity
{
    @Override
    protected void onCancelEdit()
    {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onStatusSaved()
    {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected boolean isDirty()
    {
        return true;
    }
}
