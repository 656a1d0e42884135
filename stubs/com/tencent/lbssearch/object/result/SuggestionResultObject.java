// Stand-in for com.tencent.lbssearch.object.result.SuggestionResultObject (the maker's location search SDK).
package com.tencent.lbssearch.object.result;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.object.Location;

import java.util.List;

public class SuggestionResultObject extends BaseObject {
    public List<SuggestionData> data;

    public static class SuggestionData {
        public String id;
        public String title;
        public String address;
        public String city;
        public Location location;
    }
}
