/*
 * A storage-clean list row for images built on StorageCleanListBaseItemView; its data and
 * checked-state overrides do nothing, and initData only defers to the parent.
 */
package com.tencent.wework.setting.views;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.CleanManager.CleanItem;

public class StorageCleanImageListItemView extends StorageCleanListBaseItemView {

    public StorageCleanImageListItemView(Context context) {
        super(context);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
    }

    @Override
    public void setData(CleanItem item) {
    }

    @Override
    public void setChecked(boolean checked) {
    }
}
