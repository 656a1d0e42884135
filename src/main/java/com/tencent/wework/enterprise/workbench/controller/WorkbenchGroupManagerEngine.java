/*
 * A single process-wide instance holds a shared selected-app list, which stays null until
 * setSelectedApp stores a list.
 */
package com.tencent.wework.enterprise.workbench.controller;

import java.util.List;

import unnamed.AppInfo;

public enum WorkbenchGroupManagerEngine {
    INSTANCE;

    private List<AppInfo> mSelectedAppList = null;

    public List<AppInfo> getSelectedApp() {
        return mSelectedAppList;
    }

    public void setSelectedApp(List<AppInfo> appList) {
        mSelectedAppList = appList;
    }
}
