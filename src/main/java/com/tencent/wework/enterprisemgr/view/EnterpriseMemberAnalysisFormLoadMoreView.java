/*
 * Load-more footer that keeps the parent class's load-end handling but shows its own end-of-list
 * text.
 */
package com.tencent.wework.enterprisemgr.view;

import com.tencent.wework.R;
import android.content.Context;

import com.tencent.wework.setting.views.AnnouncementLoadMoreView;

import unnamed.ResourceUtil;

public class EnterpriseMemberAnalysisFormLoadMoreView extends AnnouncementLoadMoreView {
    public EnterpriseMemberAnalysisFormLoadMoreView(Context context) {
        super(context);
    }

    public void setLoadEnd() {
        super.setLoadEnd();
        // This runs after the super call, so this text replaces whatever the parent set.
        this.loadMoreText.setText(ResourceUtil.getString(R.string.abb));
    }
}
