/*
 * Plain data holder for device properties (identifiers, OS and ROM details, hardware, screen
 * size), marked IJsonData, with public fields and no logic.
 */
package com.tencent.wework.setting.api;

import com.tencent.wework.common.web.IJsonData;

public class DebugDevInfo implements IJsonData {
    public String apilevel;
    public String cpuType;
    public String displayId;
    public String imei;
    public String imsi;
    public int isDualCard;
    public int isRooted;
    public String manufactory;
    public String mid;
    public String model;
    public String rom;
    public int screenHeight;
    public int screenWidth;
    public String system;
    public String versionIncremental;
}
