package com.tencent.wework.contact.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import com.tencent.wework.launch.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Choosing a contact's groups, signed in: with no groups yet, the list offers only to create one, which opens the new-group page for its answer. */
@RunWith(RobolectricTestRunner.class)
public class ContactSelectGroupActivityTest {

    @Test
    public void withNoGroupsTheOnlyRowCreatesAGroup() {
        Activity main = Screens.signIn("13812345678", new StringBuilder());
        // As a contact's remark page builds it.
        Activity page = Screens.open(ContactSelectGroupActivity.createIntent(main, new ContactSelectGroupActivity.Params()),
                new StringBuilder());
        ListView list = page.findViewById(2131300053);
        assertEquals(1, list.getAdapter().getCount());

        list.performItemClick(list.getChildAt(0), 0, list.getAdapter().getItemId(0));

        ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(ContactCreateNewGroupActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1, started.requestCode);
    }
}
