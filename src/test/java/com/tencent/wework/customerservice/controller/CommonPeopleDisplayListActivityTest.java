package com.tencent.wework.customerservice.controller;

import static org.junit.Assert.assertSame;

import android.app.Activity;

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
        final List<ContactPickSession> loads = new ArrayList<>();
        CommonPeopleDisplayListActivity.Param param = new CommonPeopleDisplayListActivity.Param();
        param.contactItems = new ArrayList<>();
        param.callback = new ItemPickCallback() {
            public void onItemsRemoved(List<MemberDataItem> items) { }
            public void onItemsChanged(ContactPickSession session, List<MemberDataItem> items) { loads.add(session); }
            public void onAddClick(ContactPickSession session) { }
        };
        ActivityController<CommonPeopleDisplayListActivity> page = Robolectric.buildActivity(
                CommonPeopleDisplayListActivity.class, CommonPeopleDisplayListActivity.createIntent(main, param)).setup();
        page.recreate();
        ShadowLooper.idleMainLooper();
        assertSame(page.get(), loads.get(loads.size() - 1));
    }
}
