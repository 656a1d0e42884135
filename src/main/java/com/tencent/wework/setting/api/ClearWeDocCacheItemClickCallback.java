/*
 * Debug click action that asks the IWeDoc service to clear the WeDocCacheManager cache. The
 * activity argument is not used.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.wedoc.api.IWeDoc;

class ClearWeDocCacheItemClickCallback implements ClickDebugItemFactory.IOnItemClickCallback {

        @Override
        public void onClick(Activity activity) {
            IWeDoc.get().clearCache_WeDocCacheManager();
        }
       
    }
