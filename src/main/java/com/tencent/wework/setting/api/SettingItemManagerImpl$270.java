/*
 * Starts a download of a fixed remote file through DownloadPathUtil.getInstance().download. The
 * result and each progress step come back only through the two callbacks built here, and both
 * callbacks only log under the tag SettingItemManager. The activity is not used.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.foundation.callback.IHttpDownloadCallback;

import unnamed.DownloadPathUtil;
import unnamed.DownloadUrlListener;
import unnamed.Logger;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$270 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$270(SettingItemManagerImpl settingItemManagerImpl) {
        this.this$0 = settingItemManagerImpl;
    }

    @Override
    public void onClick(Activity activity) {
        IHttpDownloadCallback callback = new IHttpDownloadCallback() {
            // Logs the final error code, error info and result at error level.
            public void onResult(int errCode, String errInfo, String result) {
                Logger.e("SettingItemManager", new Object[]{"IFtnDownloadCallback-->onResult:", Integer.valueOf(errCode), errInfo, result});
            }
        };
        DownloadUrlListener progressCallback = new DownloadUrlListener() {
            // Logs each progress step at debug level with pos, total, url and fileName.
            public void onProgress(String url, String fileName, int pos, int total) {
                Logger.d("SettingItemManager", new Object[]{"IUrlDownloadProgressCallback-->onProgress:", Integer.valueOf(pos), Integer.valueOf(total), url, fileName});
            }
        };
        // Every argument besides the two callbacks is fixed: the url, the long value, the string
        // values, the nulls and true. Each click starts a new download with these same inputs.
        DownloadPathUtil.getInstance().download("http://images.example/wx_emoji/B75d5CofPagwnibGeldmppnHl6RYgmUWJTEX9yYOMba1IxfHzIdoeBQdsRj7T6dEb/", "", 3123778L, "", "6ab5fa59e655adb271703addfb1fb093", null, null, true, callback, progressCallback);
    }
}
