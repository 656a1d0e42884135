/*
 * Makes header debug items through static methods. The one- and two-argument overloads fill in the
 * missing tag or parent id from the inherited static mTag and mParentId, then reach the
 * three-argument form, which wraps title, parent id and tag in a DebugKey. getInstance lazily
 * creates one shared factory.
 */
package com.tencent.wework.setting.api;

public class HeaderDebugItemFactory extends DebugItemFactory {
    /**
     * Volatile so that a thread reading a non-null value outside the lock also sees a fully built
     * factory.
     */
    private static volatile HeaderDebugItemFactory sInstance;

    private HeaderDebugItemFactory() {

    }

    public static HeaderDebugItem createHeaderDebugItem(String title) {
        return createHeaderDebugItem(title, mTag);
    }

    public static HeaderDebugItem createHeaderDebugItem(String title, int tag) {
        return createHeaderDebugItem(title, mParentId, tag);
    }

    public static HeaderDebugItem createHeaderDebugItem(String title, String parentId, int tag) {
        return new HeaderDebugItem(new DebugKey(title, parentId, tag));
    }

    public static HeaderDebugItemFactory getInstance() {
        if (sInstance == null) {
            synchronized (HeaderDebugItemFactory.class) {
                // Checked again under the lock, because another thread may have created the
                // instance while this one waited.
                if (sInstance == null) {
                    sInstance = new HeaderDebugItemFactory();
                }
            }
        }
        return sInstance;
    }
}
