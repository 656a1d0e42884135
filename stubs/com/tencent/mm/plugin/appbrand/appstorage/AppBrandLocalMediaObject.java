// Stand-in for com.tencent.mm.plugin.appbrand.appstorage.AppBrandLocalMediaObject (the maker's WeChat mini-program SDK):
// a file that a mini-program keeps under a local id.
package com.tencent.mm.plugin.appbrand.appstorage;

public class AppBrandLocalMediaObject {
    public String localId;
    public String fileFullPath;
    public String mimeType;
    public String fileExt;
}
