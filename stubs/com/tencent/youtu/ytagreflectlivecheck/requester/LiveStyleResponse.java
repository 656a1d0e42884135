// Stand-in for com.tencent.youtu.ytagreflectlivecheck.requester.LiveStyleResponse (Youtu face detection SDK, outside SDK, not served by a registry).
package com.tencent.youtu.ytagreflectlivecheck.requester;

public class LiveStyleResponse {
}
