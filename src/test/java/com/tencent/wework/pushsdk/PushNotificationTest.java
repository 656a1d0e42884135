/*
 * Calls IPushSdk.setNotiVisibility from a plain activity and reads the result from Robolectric's
 * notification manager by tag "call" and id 0. The first call passes null and gets back a
 * WwNotification handle, and every later call passes that handle back in. Visibility true with
 * state 0 posts the notice.
 */
package com.tencent.wework.pushsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.tencent.wework.pushsdk.api.IPushSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

import unnamed.WwNotification;

/** The ongoing notice that the push part keeps while a screen asks for it, through MK's IPushSdk. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    @Test
    public void ongoingNoticeIsPostedUnderItsTagAndCancelledWhenHidden() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowNotificationManager notifications = shadowOf(
                (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE));
        IPushSdk push = IPushSdk.get();

        // Passing null asks for a new notification; the returned handle ties the later calls to
        // this same notice.
        WwNotification shown = push.setNotiVisibility(null, 0, "call", activity, Activity.class, "In a call", true);
        Notification posted = notifications.getNotification("call", 0);
        assertNotNull(posted);
        assertEquals("In a call", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The ongoing flag keeps the notice from being swiped away, and a content intent has to be
        // attached.
        assertTrue((posted.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertNotNull(posted.contentIntent);

        // A state other than 0 takes it away, and so does hiding it.
        push.setNotiVisibility(shown, 1, "call", activity, Activity.class, "In a call", true);
        assertNull(notifications.getNotification("call", 0));
        // State 0 again, with the same handle, posts it once more under the same tag and id.
        push.setNotiVisibility(shown, 0, "call", activity, Activity.class, "In a call", true);
        assertNotNull(notifications.getNotification("call", 0));
        // Visibility false cancels the notice even though the state is 0.
        push.setNotiVisibility(shown, 0, "call", activity, Activity.class, "In a call", false);
        assertNull(notifications.getNotification("call", 0));
    }
}
