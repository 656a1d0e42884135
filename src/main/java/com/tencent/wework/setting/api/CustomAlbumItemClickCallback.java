package com.tencent.wework.setting.api;

import android.app.Activity;
import android.content.Intent;

import com.tencent.wework.msg.api.IMsg;

import unnamed.ResourceUtil;

class CustomAlbumItemClickCallback implements ClickDebugItemFactory.IOnItemClickCallback{
   
        @Override
        public void onClick(Activity activity) {
            // Opens the custom album for a result with request code 666; the later
            // extra_key_has_filescan put replaces the earlier one, so it arrives as false.
            Intent i = new Intent(activity, IMsg.get().getCustomAlbumActivityClass());
            i.putExtra("extra_key_has_filescan", true);
            i.putExtra("extra_key_in_conversation", false);
            i.putExtra("extra_key_has_camera", false);
            i.putExtra("extra_key_check_network", false);
            i.putExtra("extra_key_has_video", false);
            i.putExtra("extra_key_has_filescan", false);
            i.putExtra("extra_key_select_text", ResourceUtil.getString(2131824058));
            i.putExtra("extra_key_compresse_mode", 2);
            activity.startActivityForResult(i, 666);
        }
    }
