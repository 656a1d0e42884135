/*
 * Integer codes grouped by topic: sender or receiver role, UI language, client platform,
 * cast-engine state and user change actions, plus the SDK version string. The Role and Platform
 * values are the ones TCDUser stores in its role and platform fields. Every group starts at 0
 * except UserChangeType, which runs from 1 to 5, so 0 is not a valid change action.
 */
package com.tencent.tcd;

/**
 * @Description: 系统常量
 */

public final class TCDConstants {
    // 角色
    public static final class Role {
        public static final int SENDER = 0;    // 发送端
        public static final int RECEIVER = 1;  // 接收端
    }
    // 语言
    public static final class LanguageType {
        public static final int ZH_CN     = 0;   // 中文简体
        public static final int ZH_TW     = 1;   // 中文繁体
        public static final int EN_US     = 2;   // English
    }

    public static final class Platform {
        public static final int NONE = 0;     // 默认
        public static final int WINDOWS = 1;  // windows平台
        public static final int MACOS = 2;    // OSX平台
        public static final int IOS = 3;      // iOS平台
        public static final int ANDROID = 4;  // 安卓平台
    }
    // SDK版本号
    public static final String TCD_SDK_VERSION = "2.2.6.47";
    /**
     * This is a boxed Long, so compare it with equals() or after unboxing, since == between two
     * Long objects compares references.
     */
    public static final Long TCD_SDK_VERSION_VALUE = 2000200060047L;

    //推流操作状态
    public static final class TCDEngineCastState {
        public static final int TCD_ENGINE_CAST_NONE = 0;    //初始状态
        public static final int TCD_ENGINE_OPERATING = 1; //正在进行状态操作
        public static final int TCD_ENGINE_CASTING = 2;  //推流中
        public static final int TCD_ENGINE_CAST_PAUSED = 3;  //推流暂停

    }

    // 用户信息变化动作
    public static final class UserChangeType {
        // 进入
        public static final int USER_CHANGE_TYPE_ENTER  = 1;
        // 离开
        public static final int USER_CHANGE_TYPE_OUT = 2;
        // 暂停
        public static final int USER_CHANGE_TYPE_PAUSE = 3;
        // 恢复
        public static final int USER_CHANGE_TYPE_RESUME = 4;
        // 信息变更
        public static final int USER_CHANGE_TYPE_UPDATE = 5;
    }
}
