/*
 * Opens the file comment screen and closes it again, then checks that the disk engine's comment
 * observer list is the same size as before. The engine singleton's private list is read by
 * reflection before the screen is built, and the same list object is read again after destroy. A
 * screen that adds itself while starting must therefore remove itself by destroy for the two sizes
 * to match.
 */
package com.tencent.wework.clouddisk.controller;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.tencent.wework.clouddisk.api.ICloudDisk;
import com.tencent.wework.launch.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

import unnamed.CloudObjectId;

/** A file's comment screen, signed in: closed, the disk engine no longer holds or calls it. */
@RunWith(RobolectricTestRunner.class)
public class CloudDiskCommentActivityTest {

    @Test
    public void aClosedCommentScreenIsNoLongerCalledByTheDisk() throws Exception {
        Activity main = Screens.signIn("13812345678", new StringBuilder());
        Field field = CloudDiskEngine.class.getDeclaredField("commentObservers");
        field.setAccessible(true);
        // The list object is fetched once, so the final check counts entries in this same
        // instance.
        List<?> observers = (List<?>) field.get(CloudDiskEngine.getInstance());
        int before = observers.size();
        // setup() runs create, start and resume, and then pause, stop and destroy take the screen
        // down in that order, so the whole lifecycle runs before the size is compared.
        Robolectric.buildActivity(CloudDiskCommentActivity.class, ICloudDisk.get().obtainIntent_CloudDiskCommentActivity(
                main, new CloudObjectId("corp", "file1"), 0L, 1)).setup().pause().stop().destroy();
        assertEquals(before, observers.size());
    }
}
