/*
 * Debug click action that hands the clicked activity to ISetting to start the doc preview tool
 * panel screen.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

class DebugDocPreviewItemClickCallback implements ClickDebugItemFactory.IOnItemClickCallback{
        
        @Override
        public void onClick(Activity activity) {
            ISetting.get().startDebugDocPreviewToolPanelActivity(activity);
        }
       
    }
