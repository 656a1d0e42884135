package com.tencent.wework.qydisk.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.tencent.wework.qydisk.api.IQyDisk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A link to a corp-disk folder, opened through the disk service: the disk page opens on that folder, or on the space without one. */
@RunWith(RobolectricTestRunner.class)
public class QyDiskFolderJumpTest {

    private static Fragment openedOn(String spaceId, String dirId, String tag) {
        Intent intent = IQyDisk.get().obtainIntentJumpToFolder(spaceId, dirId);
        assertEquals(QyDiskFragmentActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(spaceId, intent.getStringExtra("extra_space_id"));
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        QyDiskFragmentActivity page = Robolectric.buildActivity(QyDiskFragmentActivity.class, intent).setup().get();
        return page.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void opensTheFolderAndWithoutAFolderTheSpace() {
        Fragment folder = openedOn("space-7", "dir-42", "dir-42");
        assertNotNull("no page for the folder", folder);
        assertTrue(folder instanceof QyDiskFragment);

        assertNotNull("no page for the space", openedOn("space-7", "", "space-7"));
    }
}
