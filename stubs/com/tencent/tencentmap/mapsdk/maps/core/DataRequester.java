// Stand-in for com.tencent.tencentmap.mapsdk.maps.core.DataRequester (the maker's map SDK internals):
// sends a request body to a map data service and returns the answer.
package com.tencent.tencentmap.mapsdk.maps.core;

public abstract class DataRequester {
    /** The answer's body, or null when there is none. */
    public abstract byte[] request(byte[] data);
}
