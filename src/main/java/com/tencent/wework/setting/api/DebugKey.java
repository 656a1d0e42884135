/*
 * Identifies a debug entry or folder by name, parent id, super parent id and tag. Every
 * constructor first fills all fields from DebugItemFactory's defaults and then overrides the ones
 * passed in, so fields not given keep those defaults. equals and hashCode use only mParentId. Two
 * keys with the same parent id but different names are therefore equal, which lets the registry in
 * DebugItemFactory treat a key as a folder identifier.
 */
package com.tencent.wework.setting.api;

import java.io.Serializable;

public class DebugKey implements Serializable {
    public String mName;
    public String mParentId;
    public String mSupParentId;
    /**
     * This initializer runs before every constructor body, so keys built without a tag get 104.
     */
    public int mTag = DebugItemFactory.DEFAULT_DEBUG_ITEM_TAG;

    public DebugKey() {
        this.mName = DebugItemFactory.DEFAULT_DEBUG_ITEM_NAME;
        this.mParentId = DebugItemFactory.DEFAULT_DEBUG_ITEM_PARENT_ID;
        this.mSupParentId = DebugItemFactory.DEFAULT_DEBUG_ITEM_SUPER_PARENT_ID;
    }

    /**
     * Sets only the parent id. FolderDebugItemFactory builds lookup keys this way, passing a
     * folder name.
     */
    public DebugKey(String debugKeyParentId) {
        this.mName = DebugItemFactory.DEFAULT_DEBUG_ITEM_NAME;
        this.mParentId = DebugItemFactory.DEFAULT_DEBUG_ITEM_PARENT_ID;
        this.mSupParentId = DebugItemFactory.DEFAULT_DEBUG_ITEM_SUPER_PARENT_ID;
        this.mParentId = debugKeyParentId;
    }

    /**
     * Name and tag are given; the parent stays DEFAULT_DEBUG_ITEM_PARENT_ID.
     */
    public DebugKey(String name, int tag) {
        this.mName = DebugItemFactory.DEFAULT_DEBUG_ITEM_NAME;
        this.mParentId = DebugItemFactory.DEFAULT_DEBUG_ITEM_PARENT_ID;
        this.mSupParentId = DebugItemFactory.DEFAULT_DEBUG_ITEM_SUPER_PARENT_ID;
        mName = name;
        mTag = tag;
    }

    public DebugKey(String name, String debugKeyParentId) {
        this.mName = DebugItemFactory.DEFAULT_DEBUG_ITEM_NAME;
        this.mParentId = DebugItemFactory.DEFAULT_DEBUG_ITEM_PARENT_ID;
        this.mSupParentId = DebugItemFactory.DEFAULT_DEBUG_ITEM_SUPER_PARENT_ID;
        mName = name;
        mParentId = debugKeyParentId;
    }

    public DebugKey(String name, String debugKeyParentId, int tag) {
        this.mName = DebugItemFactory.DEFAULT_DEBUG_ITEM_NAME;
        this.mParentId = DebugItemFactory.DEFAULT_DEBUG_ITEM_PARENT_ID;
        this.mSupParentId = DebugItemFactory.DEFAULT_DEBUG_ITEM_SUPER_PARENT_ID;
        mName = name;
        mTag = tag;
        mParentId = debugKeyParentId;
    }

    /**
     * The only constructor that sets the super parent id from an argument.
     */
    public DebugKey(String name, String debugKeyParentId, String superDebugKeyParentId, int tag) {
        this.mName = DebugItemFactory.DEFAULT_DEBUG_ITEM_NAME;
        this.mParentId = DebugItemFactory.DEFAULT_DEBUG_ITEM_PARENT_ID;
        this.mSupParentId = DebugItemFactory.DEFAULT_DEBUG_ITEM_SUPER_PARENT_ID;
        mName = name;
        mTag = tag;
        mParentId = debugKeyParentId;
        mSupParentId = superDebugKeyParentId;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof DebugKey)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        DebugKey dk = (DebugKey) obj;
        // Parent ids "Net" and "NET" are equal here. A null mParentId on this key throws
        // NullPointerException.
        return this.mParentId.equalsIgnoreCase(dk.mParentId);
    }

    @Override
    public int hashCode() {
        // Uses String.hashCode of mParentId, so a null parent id throws here too.
        return this.mParentId.hashCode();
    }

    /**
     * mSupParentId is not included in the text.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("DebugKey [mName=");
        builder.append(mName);
        builder.append(", mParentId=");
        builder.append(mParentId);
        builder.append(", mTag=");
        builder.append(mTag);
        builder.append("]");
        return builder.toString();
    }
}
