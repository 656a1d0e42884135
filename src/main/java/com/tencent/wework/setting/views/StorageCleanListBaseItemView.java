/*
 * Abstract base for storage-clean list rows: setData keeps the given CleanItem in cleanItem for
 * subclasses, and each subclass supplies its own checked-state rendering.
 */
package com.tencent.wework.setting.views;

import android.content.Context;

import com.tencent.wework.common.views.BaseRelativeLayout;

import unnamed.CleanManager.CleanItem;

public abstract class StorageCleanListBaseItemView extends BaseRelativeLayout {

    protected CleanItem cleanItem;

    public StorageCleanListBaseItemView(Context context) {
        super(context);
    }

    public void setData(CleanItem item) {
        this.cleanItem = item;
    }

    public abstract void setChecked(boolean checked);
}
