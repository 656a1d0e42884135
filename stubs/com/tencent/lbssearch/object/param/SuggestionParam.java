// Stand-in for com.tencent.lbssearch.object.param.SuggestionParam (the maker's location search SDK).
package com.tencent.lbssearch.object.param;

public class SuggestionParam {
    private String mKeyword;
    private String mRegion;

    public SuggestionParam keyword(String keyword) {
        mKeyword = keyword;
        return this;
    }

    public SuggestionParam region(String region) {
        mRegion = region;
        return this;
    }
}
