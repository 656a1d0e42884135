// Stand-in for com.tencent.youtu.ytfacetrack.param.YTFaceAlignParam (the maker's Youtu face-liveness SDK): settings of the face
// landmark alignment.
package com.tencent.youtu.ytfacetrack.param;

public class YTFaceAlignParam {
    public static final class NETFIXCONFIG {
        public static final int FIX_NONE = 0;
        public static final int FIX_ALL = 1;

        private NETFIXCONFIG() {
        }
    }

    public static final class REFINE {
        public static final int REFINE_CONFIG_OFF = 0;
        public static final int REFINE_CONFIG_ON = 1;

        private REFINE() {
        }
    }

    public int net_fix_config = NETFIXCONFIG.FIX_NONE;
    public int refine_config = REFINE.REFINE_CONFIG_ON;
}
