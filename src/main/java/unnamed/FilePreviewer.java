/*
 * Turns page calls into handler runs and handler results into page scripts. handleUrl takes a
 * matching URL, converts its args with toBundle and passes them to dispatch, which looks the name
 * up in the apis map and sends any result back through invokeCallback. invokeCallback and
 * dispatchEvent both build a script and hand it to evaluate, which runs it on the main thread.
 * PermissionHolder merges verified permissions into the wrapper that apiContext holds. detach
 * releases the handlers, delegates, pending scripts and the web view, after which evaluate does
 * nothing.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tencent.smtt.sdk.WebView;
import com.tencent.wework.common.web.JsApiPermissionWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The JS bridge of one web page. The page calls an API by opening
 * jsbridge://invoke?api=NAME&id=CALLBACK_ID&args=JSON (see JsInitHelper); the bridge runs the
 * handler registered under NAME and answers through JsBridge._onResult in the page. Events go to
 * the page through JsBridge._onEvent.
 */
public class FilePreviewer extends JsApiHandler implements JSCallback {

    private static final String TAG = "FilePreviewer";
    /**
     * handleUrl lowercases the incoming URL before matching it against this prefix; the prefix
     * itself is used as it stands.
     */
    private static final String INVOKE = SCHEME + "invoke";

    /**
     * Not final because detach sets it to null; evaluate reads it once into a local.
     */
    private WebView webView;
    private final Wx3rdJsApiHandler apiSet;
    /** A name mapped to null is accepted and does nothing. */
    private final Map<String, JsApiHandler> apis = new LinkedHashMap<>();
    private final Set<String> trustDomains = new HashSet<>();
    private final ApiContext apiContext;
    private final DelegateManager delegateManager = new DelegateManager();
    /**
     * Carries scripts from other threads to the main looper; detach removes any that are still
     * pending.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int bridgeMode;
    private long appId;
    private long corpId;
    private long openAppId;
    private String verifyAppId;

    /** permission: what the page may call; null starts with nothing allowed. */
    public FilePreviewer(WebView webView, JsApiPermissionWrapper permission, Wx3rdJsApiHandler apiSet) {
        super(null, "");
        // Sets the inherited host to this object, so the bridge acts as its own host.
        this.host = this;
        this.webView = webView;
        this.apiSet = apiSet;
        // Falls back to an empty wrapper so that apiContext never holds null and isApiAllowed can
        // always call canJsCall.
        this.apiContext = new ApiContext(permission != null ? permission : new JsApiPermissionWrapper());
    }

    public Wx3rdJsApiHandler getApiSet() {
        return apiSet;
    }

    // ---- registration

    @Override
    public void registerApi(String name, JsApiHandler handler) {
        // A second registration under the same name replaces the first, and a null handler is
        // stored as given.
        apis.put(name, handler);
    }

    public void register(String name, JsApiHandler handler) {
        registerApi(name, handler);
    }

    public void register(JsApiHandler handler) {
        registerApi(handler.getName(), handler);
    }

    public void registerHandler(String name, JsApiHandler handler) {
        registerApi(name, handler);
    }

    public void registerJsFunc(String name, JsApiHandler handler) {
        registerApi(name, handler);
    }

    public void addNamedApi(String name, JsApiHandler handler) {
        registerApi(name, handler);
    }

    public void addApi(JsApiHandler handler) {
        register(handler);
    }

    public void addJsApi(JsApiHandler handler) {
        register(handler);
    }

    public void registerBridge(JsApiHandler handler) { addJsApi(handler); }

    public void registerJsApi(JsApiHandler handler) {
        register(handler);
    }

    public void removeHandler(String name) {
        // Removing a name differs from mapping it to null: dispatch then answers "not supported"
        // instead of RESULT_OK.
        apis.remove(name);
    }

    /** True when the page can call name. */
    public boolean hasApi(String name) {
        // Also true for a name mapped to null, since only the key is checked.
        return apis.containsKey(name);
    }

    // ---- page settings

    public void addTrustDomains(String[] domains) {
        if (domains != null) {
            // Hosts are stored exactly as given; isTrustDomain does an exact set lookup, so a
            // subdomain does not match its parent.
            Collections.addAll(trustDomains, domains);
        }
    }

    public boolean isTrustDomain(String host) {
        return host != null && trustDomains.contains(host);
    }

    public void setBridgeMode(int bridgeMode) {
        this.bridgeMode = bridgeMode;
    }

    public int getBridgeMode() {
        return bridgeMode;
    }

    public void setAppId(long appId) {
        this.appId = appId;
    }

    public void setCorpAppId(long appId) { setAppId(appId); }

    public long getAppId() {
        return appId;
    }

    public void setCorpId(long corpId) {
        this.corpId = corpId;
    }

    public long getCorpId() {
        return corpId;
    }

    public void setOpenAppId(long openAppId) {
        this.openAppId = openAppId;
    }

    public long getOpenAppId() {
        return openAppId;
    }

    /** The app id (a string) that the page verified its config with. */
    public void setAppId(String verifyAppId) {
        // Overloads the long setAppId: a String argument stores verifyAppId only, while a long
        // argument sets appId.
        this.verifyAppId = verifyAppId;
    }

    public String getVerifyAppId() {
        return verifyAppId;
    }

    public DelegateManager getDelegateManager() {
        return delegateManager;
    }

    public ApiContext getJsFuncs() {
        return apiContext;
    }

    public ApiContext getJsApiHost() {
        return apiContext;
    }

    public ApiContext getJsApiContext() {
        return apiContext;
    }

    @Override
    public View getHostView() {
        return webView;
    }

    /** The page's web view; null once the bridge is released. */
    public WebView getWebView() {
        return webView;
    }

    /** Logs a step of the bridge for tracing. */
    public void track(String step) {
        Logger.d(TAG, "track", step, webView != null ? webView.getUrl() : null);
    }

    /** A URL the page opened was taken by the app before loading. */
    public void onUrlHandled() {
        onHandled();
    }

    // ---- page calls

    @Override
    public String getSchemePrefix() {
        return INVOKE;
    }

    @Override
    public boolean handleUrl(String url) {
        // Returns false for any other URL and leaves it unhandled; a match returns true whatever
        // the call's outcome.
        if (url == null || !url.toLowerCase().startsWith(INVOKE)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        dispatch(uri.getQueryParameter("api"), uri.getQueryParameter("id"), toBundle(uri.getQueryParameter("args")));
        return true;
    }

    /** Runs the page call api; an unknown name is answered with a failure. */
    public void dispatch(String api, String callbackId, Bundle args) {
        Logger.d(TAG, "dispatch", api, callbackId);
        // An unknown name foo gets {errMsg: "foo:not supported"}, and a null name gets "null:not
        // supported".
        if (api == null || !apis.containsKey(api)) {
            Map<String, Object> fail = new HashMap<>();
            fail.put("errMsg", api + ":not supported");
            invokeCallback(callbackId, fail, null);
            return;
        }
        JsApiHandler handler = apis.get(api);
        if (handler == null) {
            invokeCallback(callbackId, RESULT_OK, null);
            return;
        }
        // A null result sends nothing here; the handler has the callbackId and can answer later
        // through invokeCallback.
        Map<String, Object> result = handler.run3rdapi(this, callbackId, args);
        if (result != null) {
            invokeCallback(callbackId, result, null);
        }
    }

    @Override
    public void invokeCallback(String callbackId, Object data, Map<String, Object> extra) {
        Map<String, Object> out = new HashMap<>();
        // Flattens the answer: the entries of a Map keep their values under string keys, and any
        // other non-null data goes under "data". Entries of extra then overwrite keys with the
        // same name. For example, data "ok" with extra {errMsg: "x"} gives {"data": "ok",
        // "errMsg": "x"}.
        if (data instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) data).entrySet()) {
                out.put(String.valueOf(e.getKey()), e.getValue());
            }
        } else if (data != null) {
            out.put("data", data);
        }
        if (extra != null) {
            out.putAll(extra);
        }
        // callbackId is JSON-encoded, so quotes inside it are escaped and a null id becomes the
        // literal null. The window.JsBridge guard keeps the script from failing on a page without
        // the bridge.
        evaluate("window.JsBridge&&JsBridge._onResult(" + JSON.toJSONString(callbackId) + ","
                + JSON.toJSONString(out) + ")");
    }

    /** Sends an event to the page. */
    public void dispatchEvent(String event, Map<String, Object> data) {
        evaluate("window.JsBridge&&JsBridge._onEvent(" + JSON.toJSONString(event) + ","
                + JSON.toJSONString(data != null ? data : new HashMap<String, Object>()) + ")");
    }

    public void callJs(String event, Map<String, Object> data) {
        dispatchEvent(event, data);
    }

    private void evaluate(final String script) {
        // Reading the field once keeps the null check and the later call on the same object, even
        // if detach clears the field in between.
        final WebView view = webView;
        if (view == null) {
            return;
        }
        // Runs directly when already on the main thread; otherwise the script is posted there and
        // runs later, in posting order.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            view.evaluateJavascript(script, null);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    view.evaluateJavascript(script, null);
                }
            });
        }
    }

    @Override
    public void detach() {
        super.detach();
        // Walks a copy of the values and skips null entries and this bridge itself, so detach does
        // not re-enter itself.
        for (JsApiHandler handler : new ArrayList<>(apis.values())) {
            if (handler != null && handler != this) {
                handler.detach();
            }
        }
        apis.clear();
        delegateManager.delegates.clear();
        mainHandler.removeCallbacksAndMessages(null);
        // With the view gone, any later invokeCallback or dispatchEvent is dropped silently.
        webView = null;
    }

    /** The JSON object args as a Bundle: arrays of strings stay arrays, objects become JSON text. */
    public static Bundle toBundle(String json) {
        Bundle bundle = new Bundle();
        if (json == null || json.isEmpty()) {
            return bundle;
        }
        JSONObject args;
        try {
            // Malformed JSON is logged and yields an empty Bundle; JSON that parses to null also
            // yields an empty one.
            args = JSON.parseObject(json);
        } catch (RuntimeException e) {
            Logger.w(TAG, "bad args", e);
            return bundle;
        }
        if (args == null) {
            return bundle;
        }
        for (Map.Entry<String, Object> e : args.entrySet()) {
            Object v = e.getValue();
            String k = e.getKey();
            if (v instanceof String) {
                bundle.putString(k, (String) v);
            } else if (v instanceof Integer) {
                bundle.putInt(k, (Integer) v);
            } else if (v instanceof Long) {
                bundle.putLong(k, (Long) v);
            } else if (v instanceof Boolean) {
                bundle.putBoolean(k, (Boolean) v);
            } else if (v instanceof Number) {
                bundle.putDouble(k, ((Number) v).doubleValue());
            } else if (v instanceof JSONArray) {
                JSONArray arr = (JSONArray) v;
                String[] items = new String[arr.size()];
                for (int i = 0; i < items.length; i++) {
                    Object item = arr.get(i);
                    // Non-string elements are stored as their JSON text, so [1, "a", {"b":2}]
                    // becomes {"1", "a", "{\"b\":2}"}.
                    items[i] = item instanceof String ? (String) item : JSON.toJSONString(item);
                }
                bundle.putStringArray(k, items);
            } else if (v != null) {
                bundle.putString(k, JSON.toJSONString(v));
            }
        }
        return bundle;
    }

    private final WebViewController webViewController = new WebViewController();

    public WebViewController getWebViewController() {
        return webViewController;
    }

    /** The web page side of this bridge. */
    public class WebViewController {
        private final PermissionHolder permissionHolder = new PermissionHolder();

        public PermissionHolder getPermissionHolder() {
            return permissionHolder;
        }
    }

    /** Takes the APIs a page was verified for (preVerifyJSAPI) and opens them on this bridge. */
    public class PermissionHolder {
        public void setPermission(String url, JsApiPermissionWrapper permission, int flags) {
            if (permission == null) {
                return;
            }
            Logger.d(TAG, "setPermission", url, permission, flags);
            // Merges into the same wrapper that apiContext returns everywhere, so allowed APIs
            // accumulate across pages; url and flags are only logged.
            apiContext.getJsPermission().merge(permission);
        }
    }

    /** What the page may call; the same checker under each name callers use. */
    public static class ApiContext {
        private final JsApiPermissionWrapper permission;

        ApiContext(JsApiPermissionWrapper permission) {
            this.permission = permission;
        }

        public JsApiPermissionWrapper getCallRegistry() {
            return permission;
        }

        public JsApiPermissionWrapper getPermissionChecker() {
            return permission;
        }

        public JsApiPermissionWrapper getJsPermission() {
            return permission;
        }

        public JsApiPermissionWrapper getApiChecker() {
            return permission;
        }

        /** Whether the page may call the JS API of that name. */
        public boolean isApiAllowed(String api) {
            return permission.canJsCall(api);
        }
    }

    /** Objects that watch the page's web view along with the bridge. */
    public static class DelegateManager {
        final List<Object> delegates = new ArrayList<>();

        public void addDelegate(Object delegate) {
            // A delegate already in the list (by equals) or null is ignored.
            if (delegate != null && !delegates.contains(delegate)) {
                delegates.add(delegate);
            }
        }

        public List<Object> getDelegates() {
            // Returns the live list, not a copy; detach clears it through the field directly.
            return delegates;
        }
    }
}
