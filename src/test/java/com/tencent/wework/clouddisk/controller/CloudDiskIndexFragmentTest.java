/*
 * Checks that a disk index folder shows its no-data tip only when the last list bound to it is
 * empty. The fragment is hosted in CloudDiskFragmentActivity, put in place with a synchronous
 * commit, and the main looper is idled. The test then calls the private bindDataList by
 * reflection, first with one entry and then with none. After each call it searches the fragment
 * view's text for the tip string.
 */
package com.tencent.wework.clouddisk.controller;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.launch.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.CloudDiskEntryInfo;
import unnamed.CloudDiskNode;

/** A folder of the disk's index, signed in: the empty view follows the list the disk delivers. */
@RunWith(RobolectricTestRunner.class)
public class CloudDiskIndexFragmentTest {

    /**
     * Builds a node from an entry that holds only an object id and a name, through
     * CloudDiskNode.fromEntry.
     */
    private static CloudDiskNode node(String id, String name) {
        CloudDiskEntryInfo entry = new CloudDiskEntryInfo();
        entry.objectid = id;
        entry.name = name;
        return CloudDiskNode.fromEntry(entry);
    }

    @Test
    public void theEmptyViewFollowsTheListJustDelivered() throws Exception {
        Screens.signIn("13812345678", new StringBuilder());
        SuperActivity host = (SuperActivity) Screens.open(CloudDiskFragmentActivity.createIntent(0, null, null), new StringBuilder());
        CloudDiskIndexFragment folder = CloudDiskIndexFragment.newInstance(node("folder-1", "Plans"), 0);
        // commitNow attaches the fragment at once, so getView() is not null when the lists are
        // bound below.
        host.getSupportFragmentManager().beginTransaction().replace(2131299883, folder).commitNow();
        // Runs the tasks queued on the main looper for up to 5 seconds, so the fragment's own
        // startup work is done before the test binds its lists.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // The disk here answers nothing; the lists come as its replies would hand them on.
        Method bind = CloudDiskIndexFragment.class.getDeclaredMethod("bindDataList", boolean.class, boolean.class, List.class);
        bind.setAccessible(true);
        String empty = host.getString(R.string.fileassist_cloud_disk_folder_no_data_tips);

        // Each list is passed as a mutable ArrayList with both flags false. The one-entry list
        // goes first, so the test sees the tip hidden and then shown again.
        bind.invoke(folder, false, false, new ArrayList<>(Collections.singletonList(node("file-1", "a.pdf"))));
        assertFalse(Screens.text(folder.getView()).contains(empty));
        bind.invoke(folder, false, false, new ArrayList<CloudDiskNode>());
        assertTrue(Screens.text(folder.getView()).contains(empty));
    }
}
