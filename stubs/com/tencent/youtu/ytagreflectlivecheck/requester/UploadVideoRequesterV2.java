// Stand-in for com.tencent.youtu.ytagreflectlivecheck.requester.UploadVideoRequesterV2 (Youtu face detection SDK, outside SDK, not served by a registry).
package com.tencent.youtu.ytagreflectlivecheck.requester;

public class UploadVideoRequesterV2 {
}
