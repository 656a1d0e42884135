/*
 * Builds an attachment panel on the signed-in main screen, gives it one item of type 8, attaches
 * it to the content view and lets layout run. It then takes the first RecyclerView cell and checks
 * both the type that cell holds and the type it reports to the listener when clicked.
 */
package com.tencent.wework.msg.views;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tencent.wework.launch.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AttachmentAdapter.AttachmentType;
import unnamed.AttachmentPanel.AttachmentCallback;

/** The attachment panel shows the types it is given, and a tap on a cell reports that cell's type. */
@RunWith(RobolectricTestRunner.class)
public class MsgAttachmentSubViewTest {

    @Test
    public void aTappedCellReportsItsType() {
        Activity main = Screens.signIn("13812345678", new StringBuilder());
        MsgAttachmentSubView panel = new MsgAttachmentSubView(main, null);
        // Every reported type is collected, so the final check also proves that one tap gives
        // exactly one callback.
        final List<Integer> selected = new ArrayList<>();
        panel.setListener(new AttachmentCallback() {
            @Override
            public void onAttachmentSelected(int type) {
                selected.add(type);
            }

            @Override
            public void onVisibilityChanged(boolean visible) {
            }
        });
        MsgAttachmentSubView.AttachmentItem item = new MsgAttachmentSubView.AttachmentItem();
        item.setAttachmentType(new AttachmentType(8));
        panel.setData(Collections.singletonList(item));
        ((ViewGroup) main.findViewById(android.R.id.content)).addView(panel);
        // The RecyclerView only creates its child cells once the panel is attached and a layout
        // pass has run on the main looper.
        ShadowLooper.idleMainLooper();

        RecyclerView cells = Screens.find(panel, RecyclerView.class);
        MsgAttachmentItemView cell = (MsgAttachmentItemView) cells.getChildAt(0);
        assertEquals(8, cell.getAttachmentType());
        cell.performClick();
        // A one-element list holding 8 shows that the click reported the cell's own type, and only
        // once.
        assertEquals(Collections.singletonList(8), selected);
    }
}
