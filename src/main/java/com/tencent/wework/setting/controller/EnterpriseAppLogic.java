/*
 * Single-instance enum that wraps one boolean preference, key_enterprise_app_first_hidden, which
 * reads as true until setIsFirstHiddenApp stores another value.
 */
package com.tencent.wework.setting.controller;

import unnamed.ConfigFactory;

public enum EnterpriseAppLogic {

    INSTANCE;
    private static final String TAG = "EnterpriseAppLogic";

    public static final boolean IS_LOCAL = false;
    private static final long EMPTY_ARR[] = new long[0];

    public boolean isFirstHiddenApp() {
        return ConfigFactory.getInstance().getPreference().getBoolean(
                "key_enterprise_app_first_hidden", true);
    }

    public void setIsFirstHiddenApp(boolean isFirst) {
        ConfigFactory.getInstance().getPreference().setBoolean(
                "key_enterprise_app_first_hidden", isFirst);
    }

}
