/*
 * Debug click action that opens the custom album activity supplied by the message service. The
 * activity is set up through intent extras and is started for a result.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;
import android.content.Intent;

import com.tencent.wework.msg.api.IMsg;

import unnamed.ResourceUtil;

class CustomAlbumItemClickCallback implements ClickDebugItemFactory.IOnItemClickCallback{
   
        @Override
        public void onClick(Activity activity) {
            // The target class comes from IMsg, so this package needs no direct reference to the
            // album activity.
            Intent intent = new Intent(activity, IMsg.get().getCustomAlbumActivityClass());
            intent.putExtra("extra_key_has_filescan", true);
            intent.putExtra("extra_key_in_conversation", false);
            intent.putExtra("extra_key_has_camera", false);
            intent.putExtra("extra_key_check_network", false);
            intent.putExtra("extra_key_has_video", false);
            intent.putExtra("extra_key_has_filescan", false);
            // The select button text is loaded from a string resource by its id.
            intent.putExtra("extra_key_select_text", ResourceUtil.getString(2131824058));
            intent.putExtra("extra_key_compresse_mode", 2);
            // Request code 666 is the value the launching activity's onActivityResult receives
            // when this album returns.
            activity.startActivityForResult(intent, 666);
        }
    }
