/*
 * Opens the video cutter with a path under the app's files directory and checks that the view with
 * id 2131305005 is scaled in Y to strictly between 0 and 1.
 */
package com.tencent.wework.msg.controller;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.tencent.wework.launch.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** The video cutter, opened on a video: the player shrinks to make room for the cut bar below it. */
@RunWith(RobolectricTestRunner.class)
public class CutVideoNewActivityTest {

    @Test
    public void thePlayerShrinksForTheCutBar() {
        // Nothing is written to this file; only its path is passed to the screen as the
        // "video_path" extra.
        File video = new File(RuntimeEnvironment.getApplication().getFilesDir(), "clip.mp4");
        Activity page = Screens.open(new Intent(RuntimeEnvironment.getApplication(), CutVideoNewActivity.class)
                .putExtra("video_path", video.getPath()), new StringBuilder());
        View player = page.findViewById(2131305005);
        // The message carries the actual scale so a failure shows the value found.
        assertTrue("the player is scaled by " + player.getScaleY(), player.getScaleY() > 0 && player.getScaleY() < 1);
    }
}
