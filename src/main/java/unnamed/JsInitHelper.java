package unnamed;

import com.alibaba.fastjson.JSON;

/**
 * Builds the script that gives a page its bridge: JsBridge.invoke(api, args, callback) opens
 * jsbridge://invoke?api=..&id=..&args=.. (FilePreviewer), JsBridge.on(event, fn) listens to events.
 */
public class JsInitHelper {

    private static final String BRIDGE = "(function(){if(window.JsBridge)return;"
            + "var seq=0,cbs={},ls={};"
            + "window.JsBridge={"
            + "invoke:function(api,args,cb){var id='cb'+(++seq);if(cb)cbs[id]=cb;"
            + "var f=document.createElement('iframe');f.style.display='none';"
            + "f.src='" + JsApiHandler.SCHEME + "invoke?api='+encodeURIComponent(api)+'&id='+id"
            + "+'&args='+encodeURIComponent(JSON.stringify(args||{}));"
            + "document.documentElement.appendChild(f);"
            + "setTimeout(function(){f.parentNode&&f.parentNode.removeChild(f);},0);},"
            + "on:function(ev,fn){ls[ev]=fn;},"
            + "_onResult:function(id,res){var cb=cbs[id];delete cbs[id];if(cb)cb(res);},"
            + "_onEvent:function(ev,data){var fn=ls[ev];if(fn)fn(data);}"
            + "};})();";

    /** Hands the app's runtime settings (JsRuntimeConfig) to the page. */
    public static String getExtraScript() {
        return "JsBridge.runtime={value:" + JSON.toJSONString(JsRuntimeConfig.sRuntimeValue)
                + ",flag:" + JSON.toJSONString(JsRuntimeConfig.sRuntimeFlag) + "}";
    }

    /** The bridge script for bridge, followed by extCode. */
    public static String wrapScript(FilePreviewer bridge, String extCode) {
        StringBuilder script = new StringBuilder(BRIDGE);
        if (bridge != null) {
            script.append("JsBridge.mode=").append(bridge.getBridgeMode()).append(';');
        }
        if (extCode != null) {
            script.append(extCode);
        }
        return script.toString();
    }
}
