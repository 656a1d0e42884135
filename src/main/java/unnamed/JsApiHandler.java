package unnamed;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A JS API that a web page calls by name, and a hook for the URLs a page opens. A page call goes
 * to run3rdapi; the map it returns answers the call at once, null leaves the answer to the handler.
 * A bridge handles the URLs that start with its prefix.
 */
public class JsApiHandler {

    /** URL scheme of page calls into the app. */
    public static final String SCHEME = "jsbridge://";

    /** Answer of a call that succeeded without further values. */
    public static final Map<String, Object> RESULT_OK;

    static {
        Map<String, Object> ok = new HashMap<>();
        ok.put("errMsg", "ok");
        RESULT_OK = Collections.unmodifiableMap(ok);
    }

    protected JSCallback host;
    protected final String name;
    private boolean handled;

    public JsApiHandler(JSCallback host, String name) {
        this.host = host;
        this.name = name == null ? "" : name;
    }

    public JsApiHandler() {
        this(null, "");
    }

    public String getName() {
        return name;
    }

    public JSCallback getHost() {
        return host;
    }

    /** Runs a page call. Returns the answer to send now, or null when the answer comes later. */
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        run(host, callbackId, args);
        return null;
    }

    /** Does the work of a page call; answers through host.invokeCallback. */
    public void run(JSCallback host, String callbackId, Bundle args) {
    }

    /** Marks the current call as dealt with. */
    public void onHandled() {
        handled = true;
    }

    public boolean isHandled() {
        return handled;
    }

    /** Prefix of the URLs that handleUrl takes. */
    public String getSchemePrefix() {
        return SCHEME + name;
    }

    /** Prefix of the URLs that handle takes. */
    public String getUrlPrefix() {
        return getSchemePrefix();
    }

    /** Takes a URL the page opens; true when it was dealt with here. */
    public boolean handleUrl(String url) {
        return false;
    }

    public boolean handle(String url) {
        return handleUrl(url);
    }

    /** Lets go of the page when it closes. */
    public void detach() {
        host = null;
    }
}
