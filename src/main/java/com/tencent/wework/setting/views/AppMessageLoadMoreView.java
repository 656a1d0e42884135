/*
 * Load-more footer for app messages that reuses the parent's states. It only swaps in its own
 * end-of-list text after the parent has set its text.
 */
package com.tencent.wework.setting.views;

import android.content.Context;

import unnamed.ResourceUtil;

public class AppMessageLoadMoreView
        extends AnnouncementLoadMoreView
{
    public AppMessageLoadMoreView(Context context)
    {
        super(context);
    }

    public void setLoadEnd()
    {
        super.setLoadEnd();
        // Runs after the parent call, so it overwrites the parent's end text but keeps the
        // parent's icons and hidden spinner.
        this.loadMoreText.setText(ResourceUtil.getString(2131821255));
    }

    public void setProgress()
    {
        super.setProgress();
    }
}
