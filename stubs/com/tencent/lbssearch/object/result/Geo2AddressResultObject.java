// Stand-in for com.tencent.lbssearch.object.result.Geo2AddressResultObject (the maker's location search SDK).
package com.tencent.lbssearch.object.result;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.object.Location;

import java.util.List;

public class Geo2AddressResultObject extends BaseObject {
    public ReverseAddressResult result;

    public static class ReverseAddressResult {
        public String address;
        public AddressComponent address_component;
        public List<Poi> pois;

        public static class AddressComponent {
            public String nation;
            public String city;
        }

        public static class Poi {
            public String title;
            public String address;
            public Location location;
        }
    }
}
