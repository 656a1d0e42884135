/*
 * Base type for debug-page entries. At construction each item copies name, parent id and tag from
 * its DebugKey, and the key-only constructor also copies the super parent id. Later changes to the
 * key do not reach these copies. equals compares only the name, ignoring case, and hashCode hashes
 * only the name. Ordering uses tag first, then type.
 */
package com.tencent.wework.setting.api;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

public abstract class DebugItem implements Serializable, Cloneable, Comparable {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_FOLDER = 1;
    public static final int TYPE_SWITCH = 2;
    public static final int TYPE_CLICK = 3;
    private static final long serialVersionUID = -1713507326767728762L;

    public int mTag;
    /**
     * Defaults to TYPE_HEADER; subclasses overwrite it after calling super.
     */
    public int mType = TYPE_HEADER;
    public String mName;
    public String mParentId;
    /**
     * The drawables are transient, so they are not serialized and come back null.
     */
    public transient Drawable leftDrawable;
    public transient Drawable rightDrawable;
    public DebugKey mDebugKey;
    public String mSupParentId;
    /**
     * Starts equal to mTag; this class never changes either one afterwards.
     */
    public int mPrevTag;

    protected DebugItem(DebugKey key) {
        this.mDebugKey = key;
        this.mTag = this.mDebugKey.mTag;
        this.mPrevTag = this.mTag;
        this.mName = this.mDebugKey.mName;
        this.mParentId = this.mDebugKey.mParentId;
        this.mSupParentId = this.mDebugKey.mSupParentId;
    }

    /**
     * Unlike the key-only constructor, this one does not copy the key's super parent id, so
     * mSupParentId stays null.
     */
    protected DebugItem(DebugKey key, Drawable left, Drawable right) {
        this.mDebugKey = key;
        this.leftDrawable = left;
        this.rightDrawable = right;
        this.mTag = this.mDebugKey.mTag;
        this.mName = this.mDebugKey.mName;
        this.mParentId = this.mDebugKey.mParentId;
        this.mPrevTag = this.mTag;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof DebugItem)) {
            return false;
        }

        if (this == obj) {
            return true;
        }

        DebugItem di = (DebugItem) obj;
        // Names are compared ignoring case, so "Log" equals "log". A null mName on this item
        // throws NullPointerException.
        return this.mName.equalsIgnoreCase(di.mName);
    }

    @Override
    public int hashCode() {
        return this.mName.hashCode();
    }

    @Override
    protected DebugItem clone() {
        DebugItem debugItem = null;
        try {
            // super.clone makes a shallow copy, so the key and drawables are shared with the
            // original. If cloning is refused, null is returned.
            debugItem = (DebugItem) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return debugItem;
    }

    /**
     * A lower tag sorts first. Equal tags fall back to type order, so a tag-104 header (0) comes
     * before a tag-104 click (3). Arguments that are not DebugItem compare as equal.
     */
    @Override
    public int compareTo(Object obj) {
        if (obj instanceof DebugItem) {
            DebugItem o = (DebugItem) obj;
            if (this.mTag > o.mTag) {
                return 1;
            } else if (this.mTag < o.mTag) {
                return -1;
            }
            return this.mType - o.mType;
        }

        return 0;
    }
}
