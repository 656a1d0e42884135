// Stand-in for com.tencent.avlab.sdk.XcastVariant (the maker's xcast audio/video SDK):
// a property value of the engine: a list of strings and a set of named values.
package com.tencent.avlab.sdk;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class XcastVariant {
    private final List<String> mItems = new ArrayList<>();
    private final Map<String, Object> mValues = new LinkedHashMap<>();

    public int size() {
        return mItems.size();
    }

    public String strAt(int index) {
        return mItems.get(index);
    }

    public XcastVariant set(String key, int value) {
        mValues.put(key, value);
        return this;
    }

    public XcastVariant set(String key, Object value) {
        mValues.put(key, value);
        return this;
    }
}
