// Stand-in for com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback (X5 web view SDK, outside SDK, not served by a registry).
package com.tencent.smtt.export.external.interfaces;

public interface GeolocationPermissionsCallback {
    void invoke(String origin, boolean allow, boolean retain);
}
