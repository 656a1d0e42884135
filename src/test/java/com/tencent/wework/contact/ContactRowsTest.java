package com.tencent.wework.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.tencent.wework.common.views.TopBarSearchView;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.friends.controller.PhoneContactSearchActivity;
import com.tencent.wework.launch.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Rows of contact lists: the phone contacts' search, and a WeChat friend's row. */
@RunWith(RobolectricTestRunner.class)
public class ContactRowsTest {

    private Activity from;

    @Before
    public void signIn() {
        Screens.signIn("13812345678", new StringBuilder());
        from = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Searching the phone's contacts by name and by number answers each time (no calls are allowed here, so nothing is found). */
    @Test
    public void phoneContactSearchAnswers() {
        Activity search = Screens.open(PhoneContactSearchActivity.createIntent(from, new PhoneContactSearchActivity.Params()),
                new StringBuilder());
        EditText box = Screens.find(Screens.find(search.getWindow().getDecorView(), TopBarSearchView.class), EditText.class);
        ListView list = Screens.find(search.getWindow().getDecorView(), ListView.class);

        box.setText("Li");
        ShadowLooper.idleMainLooper();
        assertEquals(0, list.getAdapter().getCount());

        box.setText("1380");
        ShadowLooper.idleMainLooper();
        assertEquals(0, list.getAdapter().getCount());
    }

    /** A WeChat friend's row, as the group settings make it for a member, is titled with the member's name. */
    @Test
    public void wechatFriendRowShowsTheName() {
        User user = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager()
                .GetDepartmentService().LoginUser();
        assertNotNull(user);
        IContactItem row = (IContactItem) IContact.get().initWechatFriendItem(1, user, false);

        assertEquals(user.getDisplayName(), row.formatDisplayTextWithFlags(null, false, false, false).toString());
    }
}
