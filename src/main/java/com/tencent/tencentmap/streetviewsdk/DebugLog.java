/*
 * Both logging methods have empty bodies, so every call is a no-op.
 */
package com.tencent.tencentmap.streetviewsdk;

public class DebugLog
{
    public static void logWarning(String data)
    {
    }

    public static void logInfo(String data)
    {
    }
}
