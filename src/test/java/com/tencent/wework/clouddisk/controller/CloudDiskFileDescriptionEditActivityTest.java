package com.tencent.wework.clouddisk.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.tencent.wework.clouddisk.api.ICloudDisk;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.TopBarSearchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Editing a cloud-disk file's description: the screen the disk service opens shows it, and confirm hands the new text back. */
@RunWith(RobolectricTestRunner.class)
public class CloudDiskFileDescriptionEditActivityTest {

    private CloudDiskFileDescriptionEditActivity open(String description) {
        Intent intent = ICloudDisk.get().obtainIntent_CloudDiskFileDescriptionEditActivity(
                RuntimeEnvironment.getApplication(), description);
        assertEquals(CloudDiskFileDescriptionEditActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CloudDiskFileDescriptionEditActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheDescriptionAndReturnsTheEditedOne() {
        CloudDiskFileDescriptionEditActivity activity = open("Quarterly figures");
        EditText text = find(activity.getWindow().getDecorView(), EditText.class, TopBarSearchView.class);
        TopBarView topBar = find(activity.getWindow().getDecorView(), TopBarView.class, null);
        assertEquals("Quarterly figures", text.getText().toString());
        assertFalse("confirm is on before any change", topBar.getButton(8).isEnabled());

        text.setText("Quarterly figures, final");
        assertTrue(topBar.getButton(8).isEnabled());
        activity.onTopBarViewButtonClicked(topBar.getButton(8), 8);

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("Quarterly figures, final", shadow.getResultIntent().getStringExtra("extra_key_file_description"));
    }

    @Test
    public void goingBackToTheOriginalTextTurnsConfirmOffAndBackLeavesNoResult() {
        CloudDiskFileDescriptionEditActivity activity = open("Draft");
        EditText text = find(activity.getWindow().getDecorView(), EditText.class, TopBarSearchView.class);
        TopBarView topBar = find(activity.getWindow().getDecorView(), TopBarView.class, null);

        text.setText("Draft 2");
        text.setText("Draft");
        assertFalse(topBar.getButton(8).isEnabled());

        activity.onTopBarViewButtonClicked(topBar.getButton(1), 1);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertNull(shadowOf(activity).getResultIntent());
    }

    /** The first view of the type, outside any view of the skipped type. */
    private static <T extends View> T find(View view, Class<T> type, Class<? extends View> skip) {
        if (skip != null && skip.isInstance(view)) {
            return null;
        }
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type, skip);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
