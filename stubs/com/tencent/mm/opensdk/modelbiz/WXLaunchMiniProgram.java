// Stand-in for com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram (the maker's WeChat open SDK):
// the request to open a mini-program in WeChat.
package com.tencent.mm.opensdk.modelbiz;

public class WXLaunchMiniProgram {
    public static class Req {
        public static final int MINIPTOGRAM_TYPE_RELEASE = 0;

        public String userName;
        public String path;
    }
}
