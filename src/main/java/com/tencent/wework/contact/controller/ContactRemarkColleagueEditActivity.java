/*
 * Edits a colleague's remark and description. start caches the user, puts it in the intent and
 * launches for a result. On save, bindRemarkListener sends both inputs through
 * ContactManager.UpdateColleagueRemarkItems. On success it notifies the caller, publishes a
 * data-change event and counts which fields changed; on failure it passes the result code back.
 * The top bar is looked up on first use.
 */
package com.tencent.wework.contact.controller;

import android.content.Context;
import android.content.Intent;

import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.model.ContactManager;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.statistics.SS;

import unnamed.ResourceUtil;

public class ContactRemarkColleagueEditActivity extends ContactRemarkEditActivity {
    private TopBarView mTopBarView;

    public static void start(Context context, final User user, int requestCode) {
        Intent intent = createIntent(context);
        ContactRemarkColleagueEditActivity.setCacheUser(user);

        intent.putExtra("extra_key_user", user);
        ResourceUtil.startActivityForResult(context, requestCode, intent);
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, ContactRemarkColleagueEditActivity.class);
    }

    @Override
    public TopBarView getTopBar() {
        // The lookup and listener hookup happen once; later calls return the cached view.
        if (null == mTopBarView) {
            mTopBarView = (TopBarView) findViewById(2131304652);
            mTopBarView.setOnButtonClickedListener(this);
        }
        return mTopBarView;
    }

    @Override
    public void initView() {
        super.initView();
        initTopBar();
    }

    private void initTopBar() {
        getTopBar().setDefaultStyle(ResourceUtil.getString(2131823758));
    }


    private void report() {
        // Each changed field adds one to its own counter, so changing both reports twice.
        if (isDescriptionChanged) {
            SS.reportCount(SS.EmCountReportItem.DESCRIPTION_COLLEAGUE, 1);
        }
        if (isRemarkChanged) {
            SS.reportCount(SS.EmCountReportItem.REMARK_COLLEAGUE, 1);
        }
    }

    @Override
    protected void bindRemarkListener(final ContactManager.RemarkUpdateCallback callback) {
        String descriptionStr = getDescriptionInput();
        String remarkStr = getRemarkInput();
        ContactManager.UpdateColleagueRemarkItems(mUser, remarkStr, descriptionStr, new ICommonStringCallback() {
            @Override
            public void onResult(int resultCode, String errorMsg) {
                if (resultCode == 0) {
                    // The event and the statistics are sent only when a callback was supplied; a
                    // null callback skips all three steps on success.
                    if (callback != null) {
                        callback.onRemarkResult(0, "");
                        ResourceUtil.getEventCenter().publish("event_topic_data_change", 0, 0, 0, null);
                        report();
                    }
                } else {
                    // Forwards the result code with an empty message; the server's errorMsg is not
                    // passed on.
                    if (callback != null) callback.onRemarkResult(resultCode, "");
                }
            }
        });
    }
}
