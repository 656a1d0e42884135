// Stand-in for com.tencent.youtu.ytagreflectlivecheck.worker.TimeCounter (Youtu face detection SDK, outside SDK, not served by a registry).
package com.tencent.youtu.ytagreflectlivecheck.worker;

public class TimeCounter {
}
