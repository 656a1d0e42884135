/*
 * Activity that hosts the main storage-clean list: it loads a container layout and places
 * SettingStorageCleanMainListFragment in it, passing along the launching intent.
 */
package com.tencent.wework.setting.controller;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;

public class SettingStorageCleanMainListActivity extends SuperActivity {

    /**
     * A caller's intent is reused with only its target class changed, so its extras reach the
     * fragment.
     */
    public static void start(Activity activity, Intent data, int requestCode) {
        if (data == null) {
            data = new Intent(activity, SettingStorageCleanMainListActivity.class);
        } else {
            data.setClass(activity, SettingStorageCleanMainListActivity.class);
        }
        activity.startActivityForResult(data, requestCode);
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(2131494441);
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        changeToFragment(new SettingStorageCleanMainListFragment(), getIntent());
    }

}
