// Stand-in for com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback (the maker's X5 web view SDK).
package com.tencent.smtt.export.external.interfaces;

public interface GeolocationPermissionsCallback {
    void invoke(String origin, boolean allow, boolean retain);
}
