/*
 * Checks the customer-tag contacts page, opened for tag 7 from a signed-in main screen through the
 * friends API. The first test feeds the page's grouped-contacts callback directly with two
 * contacts in join order. It then reads the private adapter by reflection to check that the rows
 * keep that order. The second test clicks a top-bar button and checks which screen starts next.
 */
package com.tencent.wework.friends.controller;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.customerservice.api.CustomerTagItem;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwUser;
import com.tencent.wework.foundation.model.pb.WwUserLabelid;
import com.tencent.wework.friends.api.IFriends;
import com.tencent.wework.launch.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.FriendContactListAdapter;

/** The contacts of a customer tag, signed in, opened from the tag list. */
@RunWith(RobolectricTestRunner.class)
public class CustomerTagContactsListActivityTest {

    @Test
    public void theListOpensInJoinTimeOrderAsItsSortMenuSays() throws Exception {
        Activity main = Screens.signIn("13812345678", new StringBuilder());
        CustomerTagItem tag = new CustomerTagItem();
        tag.id = 7;
        tag.mTagName = "VIP";
        IFriends.get().startCustomerTagListActivity(main, tag, 1);
        // nextScreen picks up the intent the call above started from main, and open builds the
        // page from it, so the page gets the tag as the API packed it.
        CustomerTagContactsListActivity page = (CustomerTagContactsListActivity) Screens.open(Screens.nextScreen(main, new StringBuilder()), new StringBuilder());

        // The tagged contacts as the core hands them out, in the order they joined: Bob, then Amy.
        List<IContactItem> joined = new ArrayList<>();
        for (String name : new String[]{"Bob", "Amy"}) {
            WwUser.User info = new WwUser.User();
            info.name = name;
            info.extras = new WwUser.UserExtras();
            info.extras.labelIds = new WwUserLabelid.ContactCustomerLabelId[]{new WwUserLabelid.ContactCustomerLabelId()};
            // Each contact carries label 7, the same id given to the tag above.
            info.extras.labelIds[0].labelId = 7;
            User user = User.getTemp();
            user.setInfo(info);
            ContactItem item = new ContactItem(1, user, false);
            // Sort keys are set to the names, so a name-sorted list would put Amy first; rows of
            // Bob then Amy show that the join order was kept.
            item.setSortKey(name);
            joined.add(item);
        }
        HashMap<String, List<IContactItem>> grouped = new HashMap<>();
        // Both contacts go under a single group with an empty key.
        grouped.put("", joined);
        // The callback is called directly on the test thread with 0 and an empty string, so the
        // adapter is filled before the next line reads it.
        page.groupedOutContactListCallback.onGetGroupedOutContactList(0, grouped, "");

        Field adapter = CustomerTagContactsListActivity.class.getDeclaredField("contactAdapter");
        adapter.setAccessible(true);
        FriendContactListAdapter rows = (FriendContactListAdapter) adapter.get(page);
        // The contacts are read at indexes 1 and 2: Bob, who joined first, then Amy.
        assertEquals("Bob", rows.getItemAt(1).getUser().getInfo().name);
        assertEquals("Amy", rows.getItemAt(2).getUser().getInfo().name);
    }

    @Test
    public void theSearchIconOpensTheSearch() {
        Activity main = Screens.signIn("13812345678", new StringBuilder());
        CustomerTagItem tag = new CustomerTagItem();
        tag.id = 7;
        tag.mTagName = "VIP";
        IFriends.get().startCustomerTagListActivity(main, tag, 1);
        Activity page = Screens.open(Screens.nextScreen(main, new StringBuilder()), new StringBuilder());

        // Button 16 shows the search icon.
        Screens.click(Screens.find(page.getWindow().getDecorView(), TopBarView.class).getButton(16));
        // The started intent's component is compared by class name with the class the contact API
        // gives for external-contact search.
        assertEquals(IContact.get().getExternalContactSearchActivityClass().getName(),
                Screens.nextScreen(page, new StringBuilder()).getComponent().getClassName());
    }
}
