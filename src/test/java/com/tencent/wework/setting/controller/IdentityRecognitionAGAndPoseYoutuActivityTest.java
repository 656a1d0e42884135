/*
 * Grants the face check its four permissions, opens it from the main screen, and recreates it. It
 * then checks that the container holds a single child, so recreating does not leave two check
 * views in it.
 */
package com.tencent.wework.setting.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.tencent.wework.R;
import com.tencent.wework.launch.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The face check, signed in, with its permissions allowed, as the agreement screen opens it. */
@RunWith(RobolectricTestRunner.class)
public class IdentityRecognitionAGAndPoseYoutuActivityTest {

    @Test
    public void turnedTheScreenShowsOneCheck() {
        Activity main = Screens.signIn("13812345678", new StringBuilder());
        // The permissions are granted up front so the screen does not stop to ask for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<IdentityRecognitionAGAndPoseYoutuActivity> page = Robolectric.buildActivity(
                IdentityRecognitionAGAndPoseYoutuActivity.class, new Intent(main, IdentityRecognitionAGAndPoseYoutuActivity.class)).setup();
        // Lets posted setup work finish before the recreate, so the first screen is fully built.
        ShadowLooper.idleMainLooper();

        // recreate tears the activity down and builds a new one from its saved state, as a
        // configuration change does.
        page.recreate();
        ShadowLooper.idleMainLooper();
        assertEquals(1, ((ViewGroup) page.get().findViewById(R.id.container)).getChildCount());
    }
}
