// Stand-in for com.tencent.mm.platformtools.Test (the maker's WeChat platform SDK):
// test-only overrides of the runtime.
package com.tencent.mm.platformtools;

public class Test {
    /** Overrides the JS API permission check when set. */
    public static String jsapiPermission;
}
