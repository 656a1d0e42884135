// Stand-in for com.tencent.mm.storage.ConstantsStorage (WeChat mini-program SDK, outside SDK, not served by a
// registry): keys of the runtime's config storage.
package com.tencent.mm.storage;

public class ConstantsStorage {
    public enum BusinessInfoKey {
        APPBRAND_TBS_CHECK_INSTALL_LAST_TIME_IN_SECOND_LONG
    }
}
