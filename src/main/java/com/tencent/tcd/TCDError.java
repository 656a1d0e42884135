package com.tencent.tcd;

/**
 * 错误处理
 * 
 * 您可以使用错误处理类跟踪分析错误码，目前提供一些常用错误码：
 * 
 * @see com.tencent.tcd.TCDError#OK
 * @see com.tencent.tcd.TCDError#FAILED
 * @see com.tencent.tcd.TCDError#ERROR_NETWORK_FAILED
 * @see com.tencent.tcd.TCDError#ERROR_AUTH_FAILED
 * @see com.tencent.tcd.TCDError#ERROR_VERSION_FORBIDDEN
 * @see com.tencent.tcd.TCDError#ERROR_PARAM
 * @see com.tencent.tcd.TCDError#ERROR_STATE
 * @see com.tencent.tcd.TCDError#ERROR_MEDIA_ENGINE_FAILED
 * @see com.tencent.tcd.TCDError#ERROR_CMD_EXCEPTION
 * @see com.tencent.tcd.TCDError#ERROR_ABILITY_NOT_MATCH
 * @see com.tencent.tcd.TCDError#ERROR_NOT_SUPPORT
 * @see com.tencent.tcd.TCDError#ERROR_CDKEY_INVALID
 * @see com.tencent.tcd.TCDError#ERROR_CDKEY_OVERDUE
 * @see com.tencent.tcd.TCDError#ERROR_INVALID_PIN
 * @see com.tencent.tcd.TCDError#ERROR_CAPTURE_PERMISSION_INVALID
 * @see com.tencent.tcd.TCDError#ERROR_CAPTURE_PERMISSION_FAILED
 * @see com.tencent.tcd.TCDError#ERROR_CAST_TIMEOUT
 * @see com.tencent.tcd.TCDError#ERROR_OPERATE_LIMIT
 * @see com.tencent.tcd.TCDError#ERROR_END
 */

public final class TCDError {

    /**
     * 请求成功
     */
    public static final  int OK = 0;

    /**
     * 请求失败
     */
    public static final int FAILED = 1;

    /**
     * 网络错误
     */
    public static final int ERROR_NETWORK_FAILED = 101;

    /**
     * 认证错误
     */
    public static final int ERROR_AUTH_FAILED = 102;

    /**
     * 版本不对或者被禁止
     */
    public static final int ERROR_VERSION_FORBIDDEN = 103;

    /**
     * 参数错误
     */
    public static final int ERROR_PARAM = 104;

    /**
     * 系统状态错误
     */
    public static final int ERROR_STATE = 105;

    /**
     * 推流引擎错误
     */
    public static final int ERROR_MEDIA_ENGINE_FAILED = 106;

    /**
     * 推流引擎命令错误
     */
    public static final int ERROR_CMD_EXCEPTION = 107;

    /**
     * 释放版本与实际能力权限不匹配
     */
    public static final int ERROR_ABILITY_NOT_MATCH = 108;

    /**
     * 该功能不支持
     */
    public static final int ERROR_NOT_SUPPORT = 109;

    /**
     * 无效cdKey
     */
    public static final int ERROR_CDKEY_INVALID = 110;

    /**
     * 过期cdKey
     */
    public static final int ERROR_CDKEY_OVERDUE = 111;

    /**
     * 权限不足无效PIN
     */
    public static final int ERROR_INVALID_PIN = 301;

    /**
     *  屏幕权限异常
     */
    public static final int ERROR_CAPTURE_PERMISSION_INVALID = 501;

    /**
     *  Android屏幕录制/麦克风权限未打开
     */
    public static final int ERROR_CAPTURE_PERMISSION_FAILED = 502;
    /**
     *推流结束后接收端没有收到帧（网络错误 or 解码失败）
     */
    public static final int ERROR_CAST_TIMEOUT = 201;

    /**
     *推流操作限制
     */
    public static final int ERROR_OPERATE_LIMIT = 202;

    /**
     * 边界值
     */
    public static final int ERROR_END = 999;
}
