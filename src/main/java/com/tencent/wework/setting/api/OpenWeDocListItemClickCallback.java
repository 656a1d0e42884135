/*
 * Debug click action that starts the WeDoc list screen from the clicked activity. The intent is
 * built from the SuperActivity captured at construction.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.wedoc.api.IWeDoc;

class OpenWeDocListItemClickCallback implements ClickDebugItemFactory.IOnItemClickCallback {
        /**
         * Kept so the intent is built from this activity, not from the activity that onClick
         * receives.
         */
        final SuperActivity superActivity;

        OpenWeDocListItemClickCallback(final SuperActivity superActivity) {
            this.superActivity = superActivity;
        }

        @Override
        public void onClick(Activity activity) {
            activity.startActivity(IWeDoc.get().obtainIntent_WeDocListActivity(this.superActivity));
        }

    }
