/*
 * A plain holder of device descriptors, all kept as strings. Only gpu starts as an empty string;
 * every other field is null until the caller assigns it.
 */
package com.tencent.tcd.bean;

/*
* 设备信息
* */
public class DeviceInfo {


    // 设备型号
    public String model;

    // 操作系统版本字符串
    public String osVersion;

    // 设备分辨率
    public String res;

    // 设备系统盘大小
    public String rom;

    // 设备系统盘剩余大小
    public String ram;

    // 设备当前网络类型（4G或者wifi），4g信号强度，wifiSSID，wifiBSSID，wifi信号强度
    public String netType;

    // 硬件ID
    public String cpu;

    // 显卡信息
    public String gpu = "";

    public String androidId;

    // 网卡mac地址列表
    public String mac;

    public String wiredMac;

    // wifi的SSID
    public String wfSSID;
    public String wfMac;
}
