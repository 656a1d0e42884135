// Stand-in for com.tencent.youtu.ytagreflectlivecheck.requester.LightDiffResponse (Youtu face detection SDK, outside SDK, not served by a registry).
package com.tencent.youtu.ytagreflectlivecheck.requester;

public class LightDiffResponse {
}
