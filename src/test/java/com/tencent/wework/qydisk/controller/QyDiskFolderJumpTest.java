package com.tencent.wework.qydisk.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.tencent.wework.launch.Screens;
import com.tencent.wework.qydisk.api.IQyDisk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A link to a corp-disk folder, signed in, opened through the disk service: the disk page opens on that folder, or on the space without one. */
@RunWith(RobolectricTestRunner.class)
public class QyDiskFolderJumpTest {

    /** The disk page as a disk message in a conversation starts it. */
    private static Fragment openedOn(Activity main, String spaceId, String dirId, String tag) {
        Intent intent = IQyDisk.get().obtainIntentJumpToFolder(spaceId, dirId);
        assertEquals(spaceId, intent.getStringExtra("extra_space_id"));
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        main.startActivity(intent);
        Activity page = Screens.open(Screens.nextScreen(main, new StringBuilder()), new StringBuilder());
        assertTrue(page instanceof QyDiskFragmentActivity);
        return ((QyDiskFragmentActivity) page).getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void opensTheFolderAndWithoutAFolderTheSpace() {
        Activity main = Screens.signIn("13812345678", new StringBuilder());
        Fragment folder = openedOn(main, "space-7", "dir-42", "dir-42");
        assertNotNull("no page for the folder", folder);
        assertTrue(folder instanceof QyDiskFragment);

        assertNotNull("no page for the space", openedOn(main, "space-7", "", "space-7"));
    }
}
