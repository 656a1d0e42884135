/*
 * Drives the people list page through Robolectric's activity controller with a parameter built in
 * the test. The first test records every session the callback's onItemsChanged receives and, after
 * a recreate, expects the last one to be the new activity instance. The second lists a user and a
 * department, turns on editing through the remove fragment, taps the first row, and expects one
 * item left that still carries its department.
 */
package com.tencent.wework.customerservice.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import android.widget.FrameLayout;

import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwDepartment;
import com.tencent.wework.foundation.model.pb.WwUser;
import com.tencent.wework.launch.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContactPickSession;
import unnamed.ItemPickCallback;
import unnamed.MemberDataItem;

/** The people list, signed in: recreated by the system (a rotation), it keeps its list and callback. */
@RunWith(RobolectricTestRunner.class)
public class CommonPeopleDisplayListActivityTest {

    @Test
    public void aRecreatedListStillHasItsCallback() {
        Activity main = Screens.signIn("13812345678", new StringBuilder());
        // Every session passed to onItemsChanged is collected in order; only the last is checked,
        // since the first instance may report too.
        final List<ContactPickSession> loads = new ArrayList<>();
        CommonPeopleDisplayListActivity.Param param = new CommonPeopleDisplayListActivity.Param();
        param.contactItems = new ArrayList<>();
        param.callback = new ItemPickCallback() {
            public void onItemsRemoved(List<MemberDataItem> items) { }
            public void onItemsChanged(ContactPickSession session, List<MemberDataItem> items) { loads.add(session); }
            public void onAddClick(ContactPickSession session) { }
        };
        // setup() takes the page through create, start and resume, and the controller is kept so
        // recreate can rebuild that same page.
        ActivityController<CommonPeopleDisplayListActivity> page = Robolectric.buildActivity(
                CommonPeopleDisplayListActivity.class, CommonPeopleDisplayListActivity.createIntent(main, param)).setup();
        page.recreate();
        ShadowLooper.idleMainLooper();
        // After recreate, page.get() returns the new instance; assertSame needs the callback to
        // have reported that exact object, and an empty list would throw here.
        assertSame(page.get(), loads.get(loads.size() - 1));
    }

    @Test
    public void removingAPersonKeepsTheDepartmentsListed() {
        Activity main = Screens.signIn("13812345678", new StringBuilder());
        WwUser.User amy = new WwUser.User();
        amy.name = "Amy";
        // The user and the department are each filled from a hand-built message that carries only
        // a name.
        User user = User.getTemp();
        user.setInfo(amy);
        WwDepartment.Department sales = new WwDepartment.Department();
        sales.name = "Sales";
        Department department = Department.NewObject();
        department.setInfo(sales);
        CommonPeopleDisplayListActivity.Param param = new CommonPeopleDisplayListActivity.Param();
        param.contactItems = new ArrayList<IContactItem>();
        // The user is added first, so row 0 is Amy and row 1 is the department.
        param.contactItems.add(IContact.get().initContactItem(1, user, false));
        param.contactItems.add(IContact.get().initContactItem(2, department, false));
        CommonPeopleDisplayListActivity page = Robolectric.buildActivity(
                CommonPeopleDisplayListActivity.class, CommonPeopleDisplayListActivity.createIntent(main, param)).setup().get();

        // Edit, then tap Amy's row to remove her.
        CommonPeopleRemoveListFragment list = page.getRemoveFragment();
        // Button 128 is passed to the fragment directly, with a null view, to enter editing before
        // the tap.
        list.onTopBarViewButtonClicked(null, 128);
        // The adapter builds a fresh view for position 0 under a throwaway parent, and it is
        // clicked directly, so no layout pass is needed.
        list.getListAdapter().getView(0, null, new FrameLayout(page)).performClick();

        assertEquals(1, list.getListAdapter().getDataList().size());
        // The one remaining item must be the department: a non-null getDepartment shows the tap
        // removed Amy and not the other row.
        assertNotNull(((MemberDataItem) list.getListAdapter().getDataList().get(0)).getDepartment());
    }
}
