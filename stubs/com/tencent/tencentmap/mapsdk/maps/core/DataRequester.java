// Stand-in for com.tencent.tencentmap.mapsdk.maps.core.DataRequester (Tencent map SDK internals, outside SDK, not
// served by a registry): sends a request body to a map data service and returns the answer.
package com.tencent.tencentmap.mapsdk.maps.core;

public abstract class DataRequester {
    /** The answer's body, or null when there is none. */
    public abstract byte[] request(byte[] data);
}
