package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.wework.statistics.SS;

import java.util.HashMap;
import java.util.Map;

/**
 * A share item of the page's menu (send to chat, moments, QQ, ...). A tap asks the page for its
 * share data by sending it the menu event; the page answers by calling this API with title, desc,
 * link and imgUrl, and onShare does the share and answers the call (notifySuccess, notifyFail,
 * notifyCancel).
 */
public abstract class ShareFunc extends JsApiHandler implements MenuJsApi {

    protected final FilePreviewer bridge;
    protected final PageInfoListener pageListener;
    /** The event that asks the page for its share data, e.g. "menu:share:appmessage". */
    protected final String menuEvent;

    protected String title = "";
    protected String desc = "";
    protected String link = "";
    protected String imgUrl = "";
    /** True when the page gave no link of its own, so the share falls back to the page itself. */
    protected boolean isDefault;

    protected ShareFunc(FilePreviewer bridge, String name, PageInfoListener pageListener, String menuEvent) {
        super(bridge, name);
        this.bridge = bridge;
        this.pageListener = pageListener;
        this.menuEvent = menuEvent;
    }

    /** Does the share with the data now in title, desc, link and imgUrl. */
    public abstract void onShare(FilePreviewer previewer, String callbackId, Bundle params, PageInfoListener pageListener);

    /** A tap on the menu item; true when it was dealt with here. */
    public boolean onInterruptMenuItemClick(PageInfoListener pageListener, int menuItemId) {
        report();
        if (canJsCall(name)) {
            invokeNativeShare();
            return true;
        }
        return false;
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        title = args.getString("title", "");
        desc = args.getString("desc", "");
        link = args.getString("link", "");
        imgUrl = args.getString("imgUrl", "");
        isDefault = TextUtils.isEmpty(link);
        onShare(bridge, callbackId, args, pageListener);
        return null;
    }

    /** Whether the page may call api. */
    public boolean canJsCall(String api) {
        return bridge != null && bridge.getJsApiContext().getJsPermission().canJsCall(api);
    }

    /** Asks the page for its share data. */
    public void invoke() {
        invokeNativeShare();
    }

    public void invokeNativeShare() {
        if (bridge != null && menuEvent != null) {
            bridge.dispatchEvent(menuEvent, new HashMap<String, Object>());
        }
    }

    /**
     * Sends the share data as text to the app pkg; the call is answered ok once the app's share
     * screen opened, fail when the app is not there.
     */
    protected void shareToApp(String pkg, String callbackId) {
        Context context = bridge != null && bridge.getHostView() != null
                ? bridge.getHostView().getContext() : ResourceUtil.getAppContext();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{title, desc, link}) {
            if (!TextUtils.isEmpty(part)) {
                text.append(text.length() > 0 ? "\n" : "").append(part);
            }
        }
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        intent.setPackage(pkg);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            notifySuccess(callbackId, null);
        } catch (RuntimeException e) {
            Logger.w("ShareFunc", name, pkg, e);
            notifyFail(callbackId, "app not installed");
        }
    }

    /** Counts the use of this share item. */
    protected void report() {
        SS.reportEvent(SS.EM_COUNT_REPORT_ID, "jsapi_" + name, 1);
    }

    protected void notifySuccess(String callbackId, Map<String, Object> values) {
        answer(callbackId, name + ":ok", values);
    }

    protected void notifyFail(String callbackId) {
        answer(callbackId, name + ":fail", null);
    }

    protected void notifyFail(String callbackId, String reason) {
        answer(callbackId, TextUtils.isEmpty(reason) ? name + ":fail" : name + ":fail " + reason, null);
    }

    protected void notifyCancel(String callbackId) {
        answer(callbackId, name + ":cancel", null);
    }

    private void answer(String callbackId, String errMsg, Map<String, Object> values) {
        if (bridge == null || callbackId == null) {
            return;
        }
        Map<String, Object> result = new HashMap<>();
        if (values != null) {
            result.putAll(values);
        }
        result.put("errMsg", errMsg);
        bridge.invokeCallback(callbackId, result, null);
    }
}
