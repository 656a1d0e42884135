// Stand-in for com.tencent.youtu.youtudemo.ytagfacereflect.UploadVideoResponse (Youtu face detection SDK, outside SDK, not served by a registry).
package com.tencent.youtu.youtudemo.ytagfacereflect;

public class UploadVideoResponse {
}
