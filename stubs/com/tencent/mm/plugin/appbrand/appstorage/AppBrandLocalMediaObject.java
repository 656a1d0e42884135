// Stand-in for com.tencent.mm.plugin.appbrand.appstorage.AppBrandLocalMediaObject (WeChat mini-program SDK,
// outside SDK, not served by a registry): a file that a mini-program keeps under a local id.
package com.tencent.mm.plugin.appbrand.appstorage;

public class AppBrandLocalMediaObject {
    public String localId;
    public String fileFullPath;
    public String mimeType;
    public String fileExt;
}
