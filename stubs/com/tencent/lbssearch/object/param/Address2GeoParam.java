// Stand-in for com.tencent.lbssearch.object.param.Address2GeoParam (the maker's location search SDK).
package com.tencent.lbssearch.object.param;

public class Address2GeoParam {
    private String mAddress;

    public Address2GeoParam address(String address) {
        mAddress = address;
        return this;
    }
}
