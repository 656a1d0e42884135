/*
 * Holds process-wide boolean switches as static, non-final fields, so code in this package can
 * read or reassign them at runtime.
 */
package com.tencent.wework.foundation.logic;

class Config {
    public static boolean IS_USE_WWFTN_MODE = true;
    public static boolean IS_USE_CDN_MODE = false;
    public static boolean IS_OPEN_LOG = false;
    public static boolean IS_LOG_ENCRPTE = false;
    public static boolean IS_PUBLISH = false;
    public static boolean IS_DEBUG_NETWORK = false;
    public static boolean IS_VIDEO_USE_FULLCDN_MODE = true;
    public static boolean IS_IMAGE_USE_CDN_MODE = false; //图片是否使用cdn模式
    public static boolean CloseDefaultMailConfig = false;
    public static boolean IS_FORCE_THIRD_ENCRYPT_FALIED = false; //用于测试失败方案
    public static boolean IS_OPEN_THIRD_ENCRYPT = true; //是否采用第三方加密
    public static boolean IS_CLOUD_DISK_ENABLED = false; //关闭云盘功能

    /**
     * The private constructor keeps the class from being instantiated, because every member is
     * static and is reached through the class name.
     */
    private Config() {
    }
}
