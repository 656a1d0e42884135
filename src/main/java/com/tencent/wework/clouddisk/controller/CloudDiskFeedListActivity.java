/*
 * Shows one page of cloud-disk feed entries. newIntent packs an optional FeedParam into the
 * intent, and initData reads it back and asks the disk service for one page. The callback hands
 * successful results to showFeeds, which refills the adapter on the UI thread. showFeeds depends
 * on the adapter that initLayout creates, so initLayout must run first. The list has no further
 * paging, so only the first PAGE_SIZE entries ever appear.
 */
package com.tencent.wework.clouddisk.controller;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.foundation.logic.CloudDiskService;

import java.util.ArrayList;

import unnamed.CloudDiskEntryInfo;
import unnamed.EntryListResult;
import unnamed.FeedParam;
import unnamed.Logger;

/**
 * The feed list of the cloud disk: what was shared and changed, newest first, a page from the
 * disk service (GetFeedList from the feed the param names, or from the top). A failed or empty
 * load shows the empty text.
 */
public class CloudDiskFeedListActivity extends SuperActivity {

    private static final String TAG = "CloudDiskFeedListActivity";
    /**
     * Count asked for in the single request below; no later page is ever requested.
     */
    private static final int PAGE_SIZE = 20;

    private ArrayAdapter<String> adapter;
    private TextView emptyView;

    /** param may be null: the list then opens at the top. */
    public static Intent newIntent(Context context, FeedParam param) {
        Intent intent = new Intent(context, CloudDiskFeedListActivity.class);
        if (param != null) {
            intent.putExtra("extra_feed_param", param);
        }
        return intent;
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        emptyView = new TextView(this);
        emptyView.setText(R.string.cloud_disk_feed_list_empty);
        page.addView(emptyView);
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        // The ListView switches emptyView's visibility by the adapter's item count, so the empty
        // text shows until rows are added.
        list.setEmptyView(emptyView);
        page.addView(list);
        setContentView(page);
        return page;
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        setTitle(R.string.cloud_disk_feed_list_title);
        // The key must match the one newIntent writes. With no extra, param and feedId are both
        // null.
        FeedParam param = (FeedParam) getIntent().getSerializableExtra("extra_feed_param");
        String feedId = param == null ? null : param.feedId;
        // Arguments after feedId are start 0L, count PAGE_SIZE and two false flags. showFeeds
        // posts its work to the UI thread, so this callback can run on any thread.
        CloudDiskService.getService().GetFeedList(feedId, 0L, PAGE_SIZE, false, false,
                new CloudDiskService.IGetCloudObjectEntryListCallback() {
                    @Override
                    public void onOpCloudObjectEntryList(int errorCode, boolean isCompleteFromSvr, boolean uploadaftercheck,
                            boolean uploadRetry, EntryListResult result) {
                        Logger.d(TAG, "GetFeedList", errorCode, result == null ? 0 : result.entries.length);
                        // On a nonzero error code or a null result nothing changes, so the list
                        // keeps its earlier rows (none at first).
                        if (errorCode == 0 && result != null) {
                            showFeeds(result.entries);
                        }
                    }
                });
    }

    private void showFeeds(final CloudDiskEntryInfo[] entries) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Clearing first makes each delivered page replace the earlier rows rather than
                // add to them.
                adapter.clear();
                for (CloudDiskEntryInfo entry : entries) {
                    // Name "a" with description "b" gives "a\nb"; a null or empty description
                    // gives just "a".
                    adapter.add(TextUtils.isEmpty(entry.description) ? entry.name : entry.name + "\n" + entry.description);
                }
            }
        });
    }
}
