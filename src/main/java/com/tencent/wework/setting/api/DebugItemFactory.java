/*
 * Shared base and registry for debug-page entries. The static sDataList maps a folder's DebugKey
 * to the entries inside it. Because DebugKey equality uses only the parent id, any key whose
 * parent id is the folder name finds that list. Static defaults for name, parent id and tag feed
 * the subclasses' short factory overloads. Nested helpers supply a folder item type, a deferred
 * that resolves with no value, a Handler that forwards to a weakly held listener, and a
 * NullPointerException subclass with a fixed message.
 */
package com.tencent.wework.setting.api;

import android.os.Handler;
import android.os.Message;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.jdeferred.impl.DeferredObject;
import unnamed.DebugFlagListener;

public class DebugItemFactory implements Serializable {
    public static final String DEFAULT_DEBUG_ITEM_PARENT_ID = "调试开关";
    /**
     * Not final and without an initializer; DebugKey constructors copy whatever value it holds at
     * the moment they run.
     */
    public static String DEFAULT_DEBUG_ITEM_SUPER_PARENT_ID;
    public static final int DEFAULT_DEBUG_ITEM_TAG = 104;

    public static final String DEFAULT_DEBUG_ITEM_NAME = "unknown";
    public static final String TAG = "DebugFlagSettingActivity3";

    /**
     * These mutable statics are shared by every factory subclass, so changing one changes the
     * defaults of all later short-form calls.
     */
    protected static String mName = DEFAULT_DEBUG_ITEM_NAME;
    protected static String mParentId = DEFAULT_DEBUG_ITEM_PARENT_ID;
    protected static int mTag = DEFAULT_DEBUG_ITEM_TAG;
    protected DebugKey mDebugKey;

    public static final int DEFAULT_TAG_FLOAT_BAR_HEIGHT = 26;
    public static final String DEFAULT_STICKIED_LIST_FILE_NAME = "StickiedList";

    public static HashMap<DebugKey, LinkedList<DebugItem>> sDataList;

    static {
        // The registry starts with its root folder, where the debug page registers its own entries.
        sDataList = new HashMap<>();
        sDataList.put(new DebugKey(), new LinkedList<DebugItem>());
    }

    public static class ManulCrash extends NullPointerException {
        public ManulCrash() {
            super("ManulCrash for debug");
        }
    }

    public static class FolderDebugItem extends DebugItem {
        /**
         * The list is held by reference, not copied.
         */
        private List<DebugItem> mItems = null;

        public FolderDebugItem(DebugKey key, List<DebugItem> items) {
            super(key);
            this.mType = TYPE_FOLDER;
            this.mItems = items;
        }

        public List<DebugItem> getItems() {
            return mItems;
        }
    }

    public static final class ResolveTask extends DeferredObject<Void, Void, Void> {

        /**
         * Resolves with null because the deferred carries Void; listeners learn only that the task
         * finished.
         */
        public final void finish() {
            resolve(null);
        }
    }

    public static final class WeakCallbackHandler extends Handler {
        /**
         * Held weakly, so a pending message does not keep the listener reachable.
         */
        private WeakReference<DebugFlagListener> callbackRef = null;

        public WeakCallbackHandler(DebugFlagListener cb) {
            callbackRef = new WeakReference<DebugFlagListener>(cb);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive after the listener has been collected are dropped.
            if (callbackRef.get() != null)
                callbackRef.get().handleMessage(msg);
        }
    }
}
