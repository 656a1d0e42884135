package com.tencent.wework.clouddisk.controller;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.tencent.wework.R;
import com.tencent.wework.launch.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import unnamed.CloudDiskEntryInfo;
import unnamed.CloudDiskNode;

/** A zone's settings, signed in: its delete button asks the disk to delete the zone. */
@RunWith(RobolectricTestRunner.class)
public class CloudDiskSettingActivityTest {

    @Test
    public void deleteIsNotReportedDoneWhileTheDiskRefusesIt() {
        Activity main = Screens.signIn("13812345678", new StringBuilder());
        CloudDiskEntryInfo entry = new CloudDiskEntryInfo();
        entry.objectid = "zone-1";
        entry.name = "Team";
        entry.status = CloudDiskNode.STATUS_DOWNLOADED;
        Activity page = Screens.open(CloudDiskSettingActivity.createIntent(main, CloudDiskNode.fromEntry(entry)), new StringBuilder());

        // For a downloaded zone, this button runs the delete (the other one the exit).
        Screens.click(page.findViewById(R.id.cloud_disk_exit_zone_text));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

        // The disk here answers "not available": the zone is not deleted, and the screen stays.
        assertFalse(page.isFinishing());
        assertNotEquals(2, shadowOf(page).getResultCode());
    }
}
