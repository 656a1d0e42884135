/*
 * Debug click action that opens the TcnDoc list screen through the ITcntDoc service.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.tcntdoc.api.ITcntDoc;
import com.tencent.wework.tcntdoc.api.TcnDocListActivity_Params;

import unnamed.ResourceUtil;

class TcnDocListItemClickCallback implements ClickDebugItemFactory.IOnItemClickCallback{

        @Override
        public void onClick(Activity activity) {
            // A newly constructed params object is passed without changes, so the list opens with
            // the object's default values. ResourceUtil starts the activity.
            final TcnDocListActivity_Params args = new TcnDocListActivity_Params();
            ResourceUtil.startActivity(activity, ITcntDoc.get().TcnDocListActivity_obtainIntent(activity, args));

        }
       
    }
