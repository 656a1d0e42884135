/*
 * Click handler shared through one stateless instance; each click only writes an info log line
 * under the admin file list activity's tag.
 */
package com.tencent.wework.msg.controller;

import android.view.View;

import android.support.annotation.Keep;
import unnamed.Logger;

@Keep
final class HeaderClickListener implements View.OnClickListener {
    public static final HeaderClickListener INSTANCE = new HeaderClickListener();

    @Override
    public final void onClick(View view) {
        Logger.info(WeChatFileListManageForAdminActivity.getAdminTag(), "initHeaderView OnClickListener");
    }
}
