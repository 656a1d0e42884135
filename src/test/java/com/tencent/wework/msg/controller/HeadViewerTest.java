package com.tencent.wework.msg.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.launch.Screens;
import com.tencent.wework.msg.api.IMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.MultiHeadParams;

/** The head picture viewer, opened as my info page opens it: it shows its title and the picture. */
@RunWith(RobolectricTestRunner.class)
public class HeadViewerTest {

    @Test
    public void theViewerOfMyHeadOpens() {
        Screens.signIn("13812345678", new StringBuilder());
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        MultiHeadParams params = new MultiHeadParams();
        params.headUrls = new String[] {"https://img.example/head.png"};
        params.canSave = true;
        params.title = "Head picture";
        params.hasMore = true;

        Activity viewer = Screens.open(IMsg.get().obtainIntent_ShowMultiHeadActivity(mine, params), new StringBuilder());

        assertNotNull(Screens.find(viewer.getWindow().getDecorView(), PhotoImageView.class));
        TopBarView topBar = Screens.find(viewer.getWindow().getDecorView(), TopBarView.class);
        assertEquals("Head picture", topBar.getButton(2).getText().toString());
    }
}
