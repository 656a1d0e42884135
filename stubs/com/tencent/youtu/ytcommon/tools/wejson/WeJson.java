// Stand-in for com.tencent.youtu.ytcommon.tools.wejson.WeJson (the maker's Youtu face-liveness SDK): writes an object's public fields as
// JSON, nested objects, arrays and lists included.
package com.tencent.youtu.ytcommon.tools.wejson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Map;

public class WeJson {
    public String toJson(Object o) {
        try {
            Object v = toValue(o);
            return v == JSONObject.NULL ? "null" : v.toString();
        } catch (JSONException | IllegalAccessException e) {
            return "{}";
        }
    }

    private Object toValue(Object o) throws JSONException, IllegalAccessException {
        if (o == null) {
            return JSONObject.NULL;
        }
        if (o instanceof String || o instanceof Number || o instanceof Boolean) {
            return o;
        }
        if (o instanceof Character || o instanceof Enum) {
            return o.toString();
        }
        if (o.getClass().isArray()) {
            JSONArray a = new JSONArray();
            for (int i = 0; i < Array.getLength(o); i++) {
                a.put(toValue(Array.get(o, i)));
            }
            return a;
        }
        if (o instanceof Collection) {
            JSONArray a = new JSONArray();
            for (Object e : (Collection<?>) o) {
                a.put(toValue(e));
            }
            return a;
        }
        if (o instanceof Map) {
            JSONObject m = new JSONObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                m.put(String.valueOf(e.getKey()), toValue(e.getValue()));
            }
            return m;
        }
        JSONObject obj = new JSONObject();
        for (Field f : o.getClass().getFields()) {
            if (Modifier.isStatic(f.getModifiers())) {
                continue;
            }
            Object v = f.get(o);
            if (v != null) {
                obj.put(f.getName(), toValue(v));
            }
        }
        return obj;
    }
}
