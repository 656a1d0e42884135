// Stand-in for com.tencent.tencentmap.streetviewsdk.data.Pojo (the maker's street view SDK):
// the base of the street view data records, whose public fields are filled from the server's JSON by name.
package com.tencent.tencentmap.streetviewsdk.data;

import java.lang.reflect.Field;

public abstract class Pojo {
    /** The record's class and public fields, e.g. "Point{x=1.0, y=2.0, svid=abc}". */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(getClass().getSimpleName()).append('{');
        Field[] fields = getClass().getFields();
        for (int i = 0; i < fields.length; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(fields[i].getName()).append('=');
            try {
                sb.append(fields[i].get(this));
            } catch (IllegalAccessException e) {
                sb.append('?');
            }
        }
        return sb.append('}').toString();
    }
}
