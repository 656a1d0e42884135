/*
 * Builds folder entries for the debug page. Creating a folder re-parents each child to the folder
 * name by rewriting its mParentId and DebugKey. For nested folders, it also sets the super parent
 * id of their registered children to this folder's name. It then hands the child list to the
 * ISetting service and returns a FolderDebugItem keyed under superParentId.
 */
package com.tencent.wework.setting.api;

import com.tencent.wecomponent.MK;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class FolderDebugItemFactory extends DebugItemFactory {
    private List<DebugItem> mItems;

    private FolderDebugItemFactory() {
    }

    protected static volatile FolderDebugItemFactory sInstance = null;

    /**
     * The target overload's superParentId becomes this folder's own parent; here it defaults to
     * mParentId.
     */
    public static FolderDebugItem createFolderDebugItem(String name, int tag, DebugItem[] debugItems) {
        return createFolderDebugItem(name, mParentId, tag, debugItems);
    }

    public static FolderDebugItem createFolderDebugItem(String name, DebugItem[] debugItems) {
        return createFolderDebugItem(name, mTag, debugItems);
    }

    public static FolderDebugItem createFolderDebugItem(String name, String superParentId, int tag, DebugItem[] debugItems) {
        // Arrays.asList wraps the array without copying, so the folder's list and the caller's
        // array share elements, and the list cannot change size.
        List<DebugItem> items = Arrays.asList(debugItems);
        for (DebugItem debugItem : items) {
            debugItem.mParentId = name;
            debugItem.mDebugKey = new DebugKey(debugItem.mName, name, superParentId, debugItem.mTag);
            if (debugItem instanceof FolderDebugItem) {
                // A nested folder's children are looked up in sDataList under a key whose parent
                // id is that folder's name. If none are registered, get returns null and the loop
                // throws NullPointerException.
                LinkedList<DebugItem> folderItems = sDataList.get(new DebugKey(debugItem.mName));
                for (DebugItem folderItem : folderItems) {
                    folderItem.mSupParentId = name;
                }
            }
        }

        //导出到 ISetting 服务
        MK.service(ISetting.class).addDebugItem(items);

        // The folder's own key has this name, parent superParentId and tag; its super parent id is
        // the static default copied by that DebugKey constructor.
        return new FolderDebugItem(new DebugKey(name, superParentId, tag), items);
    }

    public static FolderDebugItemFactory getInstance() {
        if (null == sInstance) {
            synchronized (FolderDebugItemFactory.class) {
                if (null == sInstance) {
                    sInstance = new FolderDebugItemFactory();
                }
            }
        }
        return sInstance;
    }
}
