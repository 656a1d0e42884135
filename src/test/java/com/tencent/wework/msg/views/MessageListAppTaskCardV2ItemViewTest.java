/*
 * Builds a task card item view whose card has one default button, binds it with a null first
 * argument, and clicks that button. It then runs the main looper ahead and checks Robolectric's
 * latest dialog to see that nothing is left showing.
 */
package com.tencent.wework.msg.views;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;

import com.tencent.wework.R;
import com.tencent.wework.foundation.model.pb.WwRichmessage.API_TaskCardV2;
import com.tencent.wework.foundation.model.pb.WwRichmessage.API_TaskCard_ButtonV2;
import com.tencent.wework.launch.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import unnamed.TaskCardMessageItem;

/** A task card's button tapped when its item has no source message: no action goes out, and no progress stays up. */
@RunWith(RobolectricTestRunner.class)
public class MessageListAppTaskCardV2ItemViewTest {

    @Test
    public void aButtonOfACardWithoutItsMessageLeavesNoProgressUp() {
        Activity main = Screens.signIn("13812345678", new StringBuilder());
        MessageListAppTaskCardV2ItemView view = new MessageListAppTaskCardV2ItemView(main);
        API_TaskCardV2 card = new API_TaskCardV2();
        API_TaskCard_ButtonV2 button = new API_TaskCard_ButtonV2();
        // The card has exactly one button, which is why the click below targets child 0 of the
        // button container.
        card.buttons = new API_TaskCard_ButtonV2[] { button };
        TaskCardMessageItem item = new TaskCardMessageItem();
        item.setEntity(card);
        view.bindConversationItem(null, item);

        ((ViewGroup) view.findViewById(R.id.button_container)).getChildAt(0).performClick();
        // Runs tasks posted up to two seconds ahead, so a dialog shown or dismissed after a delay
        // is settled before the check.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // This passes both when no dialog was ever created and when the latest one has already
        // been hidden.
        assertFalse("a progress stays up", dialog != null && dialog.isShowing());
    }
}
