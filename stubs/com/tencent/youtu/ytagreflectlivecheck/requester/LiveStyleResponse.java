// Stand-in for com.tencent.youtu.ytagreflectlivecheck.requester.LiveStyleResponse (the maker's Youtu face-liveness SDK): the server's
// answer on which liveness check to run, read from its JSON by parseResponse.
package com.tencent.youtu.ytagreflectlivecheck.requester;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveStyleResponse {
    /** The fields of the answer. type 1: light check (data is its colour config); 2: action check. */
    public static class ResponseParsed {
        public int errorcode;
        public String errormsg;
        public int type;
        public String data;
        public String color_data;
        public String action_data;
    }

    /** Null until a response was read. */
    public ResponseParsed responseParsed;
    /** The action sequence of the last answer, e.g. "0 2". */
    public String action_data;

    /** Reads the answer; responseParsed stays null when it isn't JSON. */
    public void parseResponse(String json) {
        responseParsed = null;
        if (json == null) {
            return;
        }
        try {
            JSONObject o = new JSONObject(json);
            ResponseParsed r = new ResponseParsed();
            r.errorcode = o.optInt("errorcode", -1);
            r.errormsg = o.optString("errormsg", "");
            r.type = o.optInt("type", 0);
            r.data = o.optString("data", "");
            r.color_data = o.optString("color_data", "");
            r.action_data = o.optString("action_data", "");
            action_data = r.action_data;
            responseParsed = r;
        } catch (JSONException e) {
            responseParsed = null;
        }
    }
}
