package com.tencent.wework.clouddisk.controller;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.tencent.wework.R;
import com.tencent.wework.clouddisk.api.ICloudDisk;
import com.tencent.wework.launch.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.FeedParam;

/** The disk's feed list, signed in, opened as the conversation list opens it (at a feed, or at the top): with no feeds from the disk it says so. */
@RunWith(RobolectricTestRunner.class)
public class CloudDiskFeedListActivityTest {

    @Test
    public void withNoFeedsTheListSaysSo() {
        Activity main = Screens.signIn("13812345678", new StringBuilder());
        FeedParam atFeed = new FeedParam();
        atFeed.feedId = "feed-7";
        for (FeedParam param : new FeedParam[]{atFeed, null}) {
            Activity page = Screens.open(ICloudDisk.get().obtainIntent_CloudDiskFeedListActivity(main, param), new StringBuilder());
            assertTrue(page instanceof CloudDiskFeedListActivity);
            String shown = Screens.text(page.getWindow().getDecorView());
            assertTrue(shown, shown.contains('"' + page.getString(R.string.cloud_disk_feed_list_empty) + '"'));
        }
    }
}
