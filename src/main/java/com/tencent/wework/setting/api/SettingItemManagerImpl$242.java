/*
 * Shows a single-choice dialog of three cloud-disk modes with values 0, 1 and 2, and marks the
 * current DebugFlags.cloudDiskMode as checked. When a row is picked, CloudDiskModeClickListener
 * stores that row's value in the same static flag and toasts the row's label. The three labels are
 * written twice, once in onClick and once in the listener, so they must be kept in step.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionSheetBuilder;
import unnamed.DebugFlags;
import unnamed.DialogUtil;
import unnamed.ListItem;
import unnamed.ListItemClickListener;
import unnamed.SettingItemManagerImpl;
import unnamed.ToastUtil;

public class SettingItemManagerImpl$242 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl this$0;

    /**
     * Gets the picked ListItem. The item's value, not its position in the list, becomes the new
     * mode.
     */
    class CloudDiskModeClickListener implements ListItemClickListener {
        CloudDiskModeClickListener() {
        }

        @Override
        public void onListItemClick(ListItem item) {
            DebugFlags.cloudDiskMode = item.value;
            // Starts with the first label, so any value other than 1 or 2 also toasts that label.
            // The flag still stores whatever value came in.
            String showStr = "\u8ddf\u968f\u540e\u53f0\u914d\u7f6e";
            if (DebugFlags.cloudDiskMode == 0) {
                showStr = "\u8ddf\u968f\u540e\u53f0\u914d\u7f6e";
            } else if (DebugFlags.cloudDiskMode == 1) {
                showStr = "\u672c\u5730\u5f3a\u5236\u5f00\u542f";
            } else if (DebugFlags.cloudDiskMode == 2) {
                showStr = "\u672c\u5730\u5f3a\u5236\u5173\u95ed";
            }
            ToastUtil.showText(showStr);
        }
    }

    public SettingItemManagerImpl$242(SettingItemManagerImpl settingItemManagerImpl) {
        this.this$0 = settingItemManagerImpl;
    }

    @Override
    public void onClick(Activity activity) {
        ActionSheetBuilder builder = new ActionSheetBuilder();
        List<ListItem> _items = new ArrayList();
        _items.add(new ListItem("\u8ddf\u968f\u540e\u53f0\u914d\u7f6e", 0));
        _items.add(new ListItem("\u672c\u5730\u5f3a\u5236\u5f00\u542f", 1));
        _items.add(new ListItem("\u672c\u5730\u5f3a\u5236\u5173\u95ed", 2));
        // The current mode is passed as the checked entry, so reopening the dialog shows the last
        // pick. For example, after picking value 2 the third row is checked.
        DialogUtil.show(activity, "\u6587\u4ef6\u76d8\u5f00\u5173", _items, false, DebugFlags.cloudDiskMode, 2131233696, new CloudDiskModeClickListener());
    }
}
