// Stand-in for com.tencent.mm.plugin.appbrand.appstorage.AppBrandLocalMediaObjectManager (the maker's WeChat mini-program SDK):
// finds a mini-program's local files by id. No mini-program
// runtime is here, so no mini-program has stored any.
package com.tencent.mm.plugin.appbrand.appstorage;

public class AppBrandLocalMediaObjectManager {
    /** The file the mini-program keeps under the local id; null when there is none. */
    public static AppBrandLocalMediaObject getItemByLocalId(String appId, String localId) {
        return null;
    }
}
