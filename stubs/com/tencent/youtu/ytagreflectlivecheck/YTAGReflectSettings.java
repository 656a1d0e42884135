// Stand-in for com.tencent.youtu.ytagreflectlivecheck.YTAGReflectSettings (the maker's Youtu face-liveness SDK): settings of the
// light (reflection) liveness check.
package com.tencent.youtu.ytagreflectlivecheck;

public class YTAGReflectSettings {
    /** 0 is the lowest safety level. */
    public int safetylevel;
    public boolean isEncodeReflectData;
    /** The check follows an action (pose) check. */
    public boolean isActionReflect;
}
