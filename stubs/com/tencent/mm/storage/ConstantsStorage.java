// Stand-in for com.tencent.mm.storage.ConstantsStorage (the maker's WeChat mini-program SDK):
// keys of the runtime's config storage.
package com.tencent.mm.storage;

public class ConstantsStorage {
    public enum BusinessInfoKey {
        APPBRAND_TBS_CHECK_INSTALL_LAST_TIME_IN_SECOND_LONG
    }
}
