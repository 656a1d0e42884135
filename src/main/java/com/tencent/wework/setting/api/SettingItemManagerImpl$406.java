package com.tencent.wework.setting.api;

import android.app.Activity;
import android.content.DialogInterface;

import com.tencent.wework.common.web.JsWebLauncher;

import java.util.ArrayList;
import java.util.List;

import unnamed.DialogUtil;
import unnamed.SettingItemManagerImpl;

/**
 * Debug click callback that shows a two-entry list dialog and opens the chosen FreeGo page through
 * JsWebLauncher with an empty title.
 */
public class SettingItemManagerImpl$406 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$406(SettingItemManagerImpl manager) {
        this.this$0 = manager;
    }

    @Override
    public void onClick(Activity activity) {
        // The order of these adds fixes the index each label gets in the click listener, so
        // reordering them must be matched by the switch cases below.
        final List<String> dataList = new ArrayList<>();
        dataList.add("FreeGo1");
        dataList.add("FreeGo2");
        DialogUtil.showListDialog(activity, null, dataList, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                // which is the index of the tapped entry, so case 0 matches the first label added
                // and case 1 the second; any other value launches nothing.
                switch (which) {
                    case 0:
                        JsWebLauncher.launch(activity, "", "https://portal.example/freego");
                        return;
                    case 1:
                        JsWebLauncher.launch(activity, "", "https://developer-portal.example/freego");
                        return;
                    default:
                        return;
                }
            }
        });
    }
}
