// Stand-in for com.tencent.youtu.youtudemo.common.FileUtils (Youtu face detection SDK, outside SDK, not served by a registry).
package com.tencent.youtu.youtudemo.common;

public class FileUtils {
}
