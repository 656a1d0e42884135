package com.tencent.wework.colleague.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.colleague.api.ColleagueNewPostActivity_Param;
import com.tencent.wework.colleague.api.IColleague;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprise.notification.emergency.EmergencyNotificationCreateMsgActivityTest.OnePicture;
import com.tencent.wework.launch.Screens;
import com.tencent.wework.msg.views.CustomAlbumGridItemView;

import unnamed.MediaSelectManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** A new post in the colleague circle, signed in: it can be sent only with a title, a link post shows the link, a draft is not dropped on close, and a picture looked at in the pager stays in it once. */
@RunWith(RobolectricTestRunner.class)
public class ColleagueNewPostActivityTest {

    /** The new post page as the web pages open it through the colleague service. */
    private static Activity open(Activity main, ColleagueNewPostActivity_Param param) {
        Activity page = Screens.open(IColleague.get().obtainIntent_ColleagueNewPostActivity(main, param), new StringBuilder());
        assertTrue(page instanceof ColleagueNewPostActivity);
        return page;
    }

    private static Activity signIn() {
        return Screens.signIn("13812345678", new StringBuilder());
    }

    /** Taps the page's close button. */
    private static void close(Activity page) {
        Screens.click(Screens.shown(page.getWindow().getDecorView(), 2131304601));
    }

    @Test
    public void onlyATitleThatIsNotBlankMakesThePostSendable() {
        Activity page = open(signIn(), new ColleagueNewPostActivity_Param());
        View send = page.findViewById(2131304604);
        EditText title = page.findViewById(2131304508);

        ((EditText) page.findViewById(2131298159)).setText("Body without a title");
        assertFalse(send.isEnabled());
        title.setText("   ");
        assertFalse("a blank title makes the post sendable", send.isEnabled());
        title.setText("Team lunch");
        assertTrue(send.isEnabled());
    }

    @Test
    public void aLinkPostShowsTheLinksTitle() {
        Activity main = signIn();
        ColleagueNewPostActivity_Param param = new ColleagueNewPostActivity_Param();
        param.index = 1;
        param.content = "https://example.com/article";
        param.extra = "Quarterly results";
        Activity page = open(main, param);

        assertEquals(View.VISIBLE, page.findViewById(2131300969).getVisibility());
        assertEquals("Quarterly results", ((TextView) page.findViewById(2131300973)).getText().toString());
        assertEquals(View.GONE, open(main, new ColleagueNewPostActivity_Param()).findViewById(2131300969).getVisibility());
    }

    @Test
    public void closingADraftAsksFirstAndClosingNothingCloses() {
        Activity main = signIn();
        Activity draft = open(main, new ColleagueNewPostActivity_Param());
        ((EditText) draft.findViewById(2131304508)).setText("Half written");
        close(draft);
        Dialog asked = ShadowDialog.getLatestDialog();
        assertNotNull("the draft was dropped without asking", asked);
        assertTrue(asked.isShowing());
        assertFalse(draft.isFinishing());

        Activity empty = open(main, new ColleagueNewPostActivity_Param());
        close(empty);
        assertTrue(empty.isFinishing());
    }

    @Test
    public void aPictureLookedAtInThePagerStaysInThePostOnce() throws IOException, InterruptedException {
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "team.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        }
        OnePicture.path = picture.getPath();
        Robolectric.setupContentProvider(OnePicture.class, MediaStore.AUTHORITY);
        // An album another test left open is closed, as a run closes it when its pick is done.
        MediaSelectManager.getInstance().release();
        Activity page = open(signIn(), new ColleagueNewPostActivity_Param());
        RecyclerView images = page.findViewById(2131302442);

        // The add button opens the album; the picture picked there joins the grid before its add cell.
        Screens.click(page.findViewById(2131304603));
        Activity album = Screens.open(Screens.nextScreen(page, new StringBuilder()), new StringBuilder());
        GridView grid = Screens.find(album.getWindow().getDecorView(), GridView.class);
        for (int i = 0; i < 200 && grid.getAdapter().getCount() < 2; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        CustomAlbumGridItemView cell = (CustomAlbumGridItemView) grid.getChildAt(1 - grid.getFirstVisiblePosition());
        Screens.click(cell.findViewById(R.id.photo_select_area));
        Screens.click(Screens.find(album.getWindow().getDecorView(), TopBarView.class).getButton(32));
        for (int i = 0; i < 200 && !album.isFinishing(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // The picture and the add cell.
        assertEquals(2, images.getAdapter().getItemCount());

        // A tap on the picture shows it in the image pager; back from there, the post still has it once.
        ShadowLooper.idleMainLooper();
        Screens.click(images.findViewHolderForAdapterPosition(0).itemView);
        Intent started = Screens.nextScreen(page, new StringBuilder());
        Activity pager = Screens.open(started, new StringBuilder());
        // The pager's back button (its top bar is laid out without a height here).
        Screens.find(pager.getWindow().getDecorView(), TopBarView.class).getButton(1).performClick();
        assertTrue(pager.isFinishing());
        shadowOf(page).receiveResult(started, shadowOf(pager).getResultCode(), shadowOf(pager).getResultIntent());
        ShadowLooper.idleMainLooper();
        assertEquals("the picture was added again", 2, images.getAdapter().getItemCount());
    }
}
