/*
 * Returns a pretty-printed JSON string of fixed build details (branch, tag, submodule, developer
 * and date) for a library.
 */
package com.tencent.wework.setting.config;

import com.alibaba.fastjson.JSON;

public class DebugLibFrameworkSoInfo {

    public String branch;
    public String tag;
    public String submodule;
    public String developer;
    public String date;

    public static String toJsonString() {
        // A fresh object with hard-coded values is filled on each call, so every call returns the
        // same text.
        DebugLibFrameworkSoInfo debugLibFrameworkSoInfo = new DebugLibFrameworkSoInfo();
        debugLibFrameworkSoInfo.branch = "br_3_0_2_20191203";
        debugLibFrameworkSoInfo.tag = "3832091e";
        debugLibFrameworkSoInfo.submodule = "dfa4135b";
        debugLibFrameworkSoInfo.developer = "oauth2_builder";
        debugLibFrameworkSoInfo.date = "2020-01-14 00:19:34.291";
        // The true flag asks fastjson for indented, multi-line output.
        return JSON.toJSONString(debugLibFrameworkSoInfo, true);
    }
}
