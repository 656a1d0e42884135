package com.tencent.wework.clouddisk.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.clouddisk.api.ICloudDisk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.FeedParam;

/** The disk's feed list, opened as the conversation list opens it (at a feed, or at the top): with no feeds from the disk it says so. */
@RunWith(RobolectricTestRunner.class)
public class CloudDiskFeedListActivityTest {

    private static List<String> shownTexts(View view, List<String> out) {
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView) {
                out.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    shownTexts(((ViewGroup) view).getChildAt(i), out);
                }
            }
        }
        return out;
    }

    @Test
    public void withNoFeedsTheListSaysSo() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        FeedParam atFeed = new FeedParam();
        atFeed.feedId = "feed-7";
        for (FeedParam param : new FeedParam[]{atFeed, null}) {
            Intent intent = ICloudDisk.get().obtainIntent_CloudDiskFeedListActivity(from, param);
            assertEquals(CloudDiskFeedListActivity.class.getName(), intent.getComponent().getClassName());
            CloudDiskFeedListActivity page = Robolectric.buildActivity(CloudDiskFeedListActivity.class, intent).setup().get();
            List<String> shown = shownTexts(page.getWindow().getDecorView(), new ArrayList<String>());
            assertTrue(shown.toString(), shown.contains(page.getString(R.string.cloud_disk_feed_list_empty)));
        }
    }
}
