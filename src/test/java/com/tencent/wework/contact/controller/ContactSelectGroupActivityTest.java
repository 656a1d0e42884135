package com.tencent.wework.contact.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Choosing a contact's groups: with no groups yet, the list offers only to create one, which opens the new-group page for its answer. */
@RunWith(RobolectricTestRunner.class)
public class ContactSelectGroupActivityTest {

    @Test
    public void withNoGroupsTheOnlyRowCreatesAGroup() {
        Intent intent = ContactSelectGroupActivity.createIntent(RuntimeEnvironment.getApplication(),
                new ContactSelectGroupActivity.Params());
        ContactSelectGroupActivity page = Robolectric.buildActivity(ContactSelectGroupActivity.class, intent).setup().get();
        ListView list = page.findViewById(2131300053);
        assertEquals(1, list.getAdapter().getCount());

        list.performItemClick(null, 0, 0);

        ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(ContactCreateNewGroupActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1, started.requestCode);
    }
}
