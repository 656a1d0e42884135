/*
 * Opens the backup capacity screen on a signed-in session and runs it through its whole lifecycle.
 * It then compares the size of the private storage listener list on the shared FileListDataManager
 * instance with the size it had before.
 */
package com.tencent.wework.msg.controller;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.tencent.wework.launch.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

import unnamed.FileListDataManager;

/** The backup capacity screen, signed in: closed, it no longer hears the storage sizes. */
@RunWith(RobolectricTestRunner.class)
public class WeChatFileListManageCapacityActivityTest {

    @Test
    public void aClosedScreenIsNoLongerToldOfStorageChanges() throws Exception {
        Activity main = Screens.signIn("13812345678", new StringBuilder());
        // The list is private, so it is read by reflection; renaming that field breaks the test
        // before any assertion runs.
        Field field = FileListDataManager.class.getDeclaredField("storageListeners");
        field.setAccessible(true);
        List<?> listeners = (List<?>) field.get(FileListDataManager.getInstance());
        // The count is taken after sign-in, so listeners the main screen added are part of the
        // baseline; the same list object is read again at the end.
        int before = listeners.size();
        // setup runs create, start and resume, and pause, stop and destroy end the screen, so any
        // listener it added while running must be gone by the assertion.
        Robolectric.buildActivity(WeChatFileListManageCapacityActivity.class,
                WeChatFileListManageCapacityActivity.createIntent(main, null)).setup().pause().stop().destroy();
        assertEquals(before, listeners.size());
    }
}
