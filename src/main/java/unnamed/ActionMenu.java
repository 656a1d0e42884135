/*
 * Decides which web-page menu items are shown and what a tap on each one does. The item list,
 * either the default or one set by the caller, is filtered by three flags and has duplicates
 * removed to give the visible list, which the share bar and both checks read. Taps go through
 * onItemClick, which gives a per-id listener the first chance and otherwise runs the built-in
 * action: open in a browser, copy the link, or share the page to chat or Moments. The page's icon
 * and content picture, pushed in by the page, become the thumb of those shares.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.smtt.sdk.WebView;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The "more" menu of a web page: the share and page actions it offers (ids 2000 to 4003), shown
 * as a share bar. A tapped item goes to the listener set for its id; without one, or when the
 * listener declines, the item's default action runs.
 */
public class ActionMenu {

    /** Told of a tapped item; true when it has handled it. */
    public interface OnItemClickListener {
        boolean onItemClick(ActionMenu menu, int itemId);
    }

    public interface ActionItemListener extends OnItemClickListener {
    }

    public static final int ITEM_FORWARD = 2000;
    public static final int ITEM_SHARE_WECHAT = 2001;
    public static final int ITEM_COLLECT = 2003;
    public static final int ITEM_COLLEAGUE_BAR = 2007;
    public static final int ITEM_SHARE_MESSAGE = 2008;
    public static final int ITEM_SHARE_TIMELINE = 2009;
    public static final int ITEM_OPEN_BROWSER = 3001;
    public static final int ITEM_COPY_LINK = 3002;
    public static final int ITEM_SEND_APP_MESSAGE = 4001;
    public static final int ITEM_APP_CONVERSATION = 4002;
    public static final int ITEM_APP_PROFILE = 4003;

    /**
     * The default order. The send-message and app items are in it but stay hidden until their
     * flags are set.
     */
    private static final int[] DEFAULT_ITEMS = {
        ITEM_FORWARD, ITEM_SHARE_WECHAT, ITEM_SHARE_MESSAGE, ITEM_SHARE_TIMELINE, ITEM_COLLEAGUE_BAR, ITEM_COLLECT,
        ITEM_SEND_APP_MESSAGE, ITEM_APP_CONVERSATION, ITEM_APP_PROFILE, ITEM_COPY_LINK, ITEM_OPEN_BROWSER,
    };

    protected final Activity activity;
    protected final WebView webView;
    /**
     * Holds at most one listener per item id; setting another for the same id replaces it.
     */
    private final SparseArray<OnItemClickListener> listeners = new SparseArray<>();
    private int[] menuItems = DEFAULT_ITEMS;
    private boolean appItemsVisible;
    private boolean sendMessageVisible;
    private boolean hideCollect;
    private Bitmap icon;
    /**
     * Kept across reset, which clears only the items, flags and listeners.
     */
    private String contentIcon;

    public ActionMenu(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    /** Back to the default items, no app items, no listeners. */
    public void reset() {
        menuItems = DEFAULT_ITEMS;
        appItemsVisible = false;
        sendMessageVisible = false;
        hideCollect = false;
        listeners.clear();
    }

    /** The items in the order shown; null or empty keeps the default items. */
    public void setMenuItems(int[] items) {
        // Cloned, so later changes to the caller's array do not alter the menu.
        menuItems = items == null || items.length == 0 ? DEFAULT_ITEMS : items.clone();
    }

    public void setAppItemsVisible(boolean visible) {
        appItemsVisible = visible;
    }

    public void setSendMessageVisible(boolean visible) {
        sendMessageVisible = visible;
    }

    public void setHideCollect(boolean hide) {
        hideCollect = hide;
    }

    public void setItemListener(int itemId, OnItemClickListener listener) {
        listeners.put(itemId, listener);
    }

    /** The items shown now, in order. */
    public List<Integer> getVisibleItems() {
        List<Integer> out = new ArrayList<>();
        // Keeps the first occurrence of a repeated id. For example, {3002, 4001, 3002} with
        // send-message hidden gives [3002].
        for (int id : menuItems) {
            if (isVisible(id) && !out.contains(id)) {
                out.add(id);
            }
        }
        return out;
    }

    private boolean isVisible(int itemId) {
        switch (itemId) {
            case ITEM_SEND_APP_MESSAGE:
                return sendMessageVisible;
            case ITEM_APP_CONVERSATION:
            case ITEM_APP_PROFILE:
                return appItemsVisible;
            case ITEM_COLLECT:
                return !hideCollect;
            // Ids with no flag, including ids this class does not know, are always visible.
            default:
                return true;
        }
    }

    public boolean canShowShareBar() {
        // False when the page is finishing or every item is filtered out.
        return activity != null && !activity.isFinishing() && !getVisibleItems().isEmpty();
    }

    public boolean isColleagueBarEnabled() {
        return getVisibleItems().contains(ITEM_COLLEAGUE_BAR);
    }

    /** A new bar of the visible items; a tap closes it and runs the item. */
    public DropdownMenu createShareBar() {
        final List<Integer> items = getVisibleItems();
        List<DropdownMenuItem> rows = new ArrayList<>();
        for (int id : items) {
            // Each row carries its item id, and the tap handler reads it back.
            rows.add(new DropdownMenuItem(0, titleOf(id), id));
        }
        DropdownMenu bar = new DropdownMenu(activity);
        bar.setData(rows);
        bar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's long id is narrowed to int and taken as the item id.
                ActionMenu.this.onItemClick((int) id);
            }
        });
        return bar;
    }

    /** Runs a tapped item: its listener first, else its default action. */
    public boolean onItemClick(int itemId) {
        OnItemClickListener listener = listeners.get(itemId);
        // A listener that returns false lets the default action run as well.
        if (listener != null && listener.onItemClick(this, itemId)) {
            return true;
        }
        return performDefaultAction(itemId);
    }

    /** The built-in action of an item; false for items that have none. */
    public boolean performDefaultAction(int itemId) {
        // The page address is read once; a null web view gives null, which makes the browser, copy
        // and share actions return false.
        String url = getUrl();
        switch (itemId) {
            case ITEM_OPEN_BROWSER:
                if (TextUtils.isEmpty(url) || activity == null) {
                    return false;
                }
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    Logger.w("ActionMenu", "no browser", e);
                    return false;
                }
                return true;
            case ITEM_COPY_LINK:
                if (TextUtils.isEmpty(url)) {
                    return false;
                }
                ResourceUtil.copyToClipboard("url", url);
                return true;
            case ITEM_SHARE_WECHAT:
            // Both ids share to a chat rather than to Moments.
            case ITEM_SHARE_MESSAGE:
                return sharePage(false);
            case ITEM_SHARE_TIMELINE:
                return sharePage(true);
            // Forward, colleague bar, favorite and the app items have no built-in action and are
            // left to listeners.
            default:
                return false;
        }
    }

    /** The page's icon, used as the thumb of shares. */
    public void onIconReceived(Bitmap icon) {
        this.icon = icon;
    }

    /** The address of the picture the page names as its content picture. */
    public void onContentIconReceived(String url) {
        this.contentIcon = url;
    }

    public String getContentIcon() {
        return contentIcon;
    }

    public void shareLinkToMessage(WwRichmessage.LinkMessage link) {
        shareLink(link, false);
    }

    public void shareLinkToTimeline(WwRichmessage.LinkMessage link) {
        shareLink(link, true);
    }

    private void shareLink(WwRichmessage.LinkMessage link, boolean timeline) {
        // Without a link message, the current page is shared instead.
        if (link == null) {
            sharePage(timeline);
            return;
        }
        // The link's fields go through StringUtil.utf8String; an empty image address falls back to
        // the page's content picture.
        String image = StringUtil.utf8String(link.imageUrl);
        ShareHelper.shareWebPage(activity, StringUtil.utf8String(link.linkUrl), StringUtil.utf8String(link.title),
                StringUtil.utf8String(link.description), TextUtils.isEmpty(image) ? contentIcon : image, icon, timeline, null);
    }

    private boolean sharePage(boolean timeline) {
        String url = getUrl();
        if (TextUtils.isEmpty(url) || activity == null) {
            return false;
        }
        // The share uses the web view's title, an empty description and the last icon received.
        ShareHelper.shareWebPage(activity, url, webView != null ? webView.getTitle() : "", "", contentIcon, icon, timeline, null);
        return true;
    }

    private String getUrl() {
        return webView != null ? webView.getUrl() : null;
    }

    private static String titleOf(int itemId) {
        switch (itemId) {
            case ITEM_FORWARD:
                return "Forward";
            case ITEM_SHARE_WECHAT:
            case ITEM_SHARE_MESSAGE:
                return "Share to WeChat";
            case ITEM_SHARE_TIMELINE:
                return "Share to Moments";
            case ITEM_COLLEAGUE_BAR:
                return "Share to Colleague Bar";
            case ITEM_COLLECT:
                return "Favorite";
            case ITEM_SEND_APP_MESSAGE:
                return "Send to Chat";
            case ITEM_APP_CONVERSATION:
                return "Open App Chat";
            case ITEM_APP_PROFILE:
                return "App Profile";
            case ITEM_COPY_LINK:
                return "Copy Link";
            case ITEM_OPEN_BROWSER:
                return "Open in Browser";
            default:
                // Unknown ids show as their number, for example 5000 shows as "5000".
                return String.valueOf(itemId);
        }
    }
}
