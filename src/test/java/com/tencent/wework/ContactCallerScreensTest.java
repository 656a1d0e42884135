package com.tencent.wework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.tencent.wework.choosecontact.api.CommonChooseParams;
import com.tencent.wework.choosecontact.api.ContactItemChooseDataProvider_Params;
import com.tencent.wework.choosecontact.api.ICommonChoose$_CC;
import com.tencent.wework.common.views.SwitchTab;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.controller.ContactAddActivity;
import com.tencent.wework.contact.controller.ContactDetailSettingActivity;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.model.pb.Contactgroup;
import com.tencent.wework.friends.controller.OutFriendGroupActivity;
import com.tencent.wework.launch.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import unnamed.ResourceUtil;

/**
 * The screens of the contact, customer service, friends, name card and contact choosing parts that failed signed in
 * for causes of their own, one test per kind of cause, each opened signed in as its caller opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactCallerScreensTest {

    private static Activity signIn() {
        return Screens.signIn("13812345678", new StringBuilder());
    }

    private static Activity next(Activity from) {
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return Screens.open(Screens.nextScreen(from, new StringBuilder()), new StringBuilder());
    }

    /** Adding a member by hand hands the form its new member, as adding from a department does. */
    @Test
    public void memberAddedByHandGetsTheForm() {
        Activity main = signIn();
        IEnterpriseMgr.get().handleAddMemberManual(null, main, false, null);
        Activity form = next(main);

        assertTrue(form instanceof ContactAddActivity);
        assertFalse(form.isFinishing());
        // The form's button adds the member; its fields start empty.
        assertNotNull(Screens.withText(form.getWindow().getDecorView(), ResourceUtil.getString(2131826419)));
        assertEquals("", Screens.find(form.getWindow().getDecorView(), EditText.class).getText().toString());
    }

    /** A new group of outside contacts lists its entry row, which has no contact behind it, by its title. */
    @Test
    public void newOutsideContactGroupShowsItsEntryRow() {
        Activity main = signIn();
        Activity group = Screens.open(OutFriendGroupActivity.createIntent(main, new Contactgroup.ContactGroupInfo(), 1),
                new StringBuilder());
        RecyclerView list = Screens.find(group.getWindow().getDecorView(), RecyclerView.class);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        assertTrue(Screens.text(list), Screens.text(list).contains(ResourceUtil.getString(2131824321)));
    }

    /** The member chooser gets the callback its caller hands it and lists the corp's member in its rows. */
    @Test
    public void memberChooserListsTheCorpsMember() {
        Activity main = signIn();
        // As the enterprise disk's settings add members.
        CommonChooseParams choose = new CommonChooseParams();
        choose.title = ResourceUtil.getString(2131823570);
        choose.multiSelect = true;
        choose.selectDepartment = true;
        choose.enableSearch = true;
        ContactItemChooseDataProvider_Params provider = new ContactItemChooseDataProvider_Params();
        provider.chooseParams = choose;
        provider.selectedIds = new HashSet<>();
        provider.showIndex = true;
        provider.showDepartments = true;
        Activity chooser = Screens.open(ICommonChoose$_CC.get().obtainIntent(main, choose,
                IContact.get().initCloudDiskMemberChooseDataProvider(main, provider, null)), new StringBuilder());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        ListView rows = Screens.find(chooser.getWindow().getDecorView(), ListView.class);
        assertEquals(1, rows.getAdapter().getCount());
        assertNotNull(Screens.text(rows), Screens.withText(rows.getChildAt(0), "13812345678"));
    }

    /** The contacts tab's row of the corp's member opens the signed-in user's profile, whose settings button opens its settings. */
    @Test
    public void ownRowOfTheContactsTabOpensTheProfileAndItsSettings() {
        Activity main = signIn();
        Screens.click(Screens.find(main.getWindow().getDecorView(), SwitchTab.class).getChildAt(1));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        ListView list = (ListView) Screens.shown(main.getWindow().getDecorView(), 2131298092);
        ShadowLooper.idleMainLooper();
        View own = null;
        for (int i = 0; own == null && i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            own = Screens.withText(row, "13812345678") != null ? row : null;
        }
        assertNotNull(Screens.text(list), own);
        Screens.click(own);
        Activity profile = next(main);

        assertFalse(profile.isFinishing());
        assertNotNull(Screens.withText(profile.getWindow().getDecorView(), "13812345678"));
        assertNotNull(Screens.withText(profile.getWindow().getDecorView(), "My company"));
        Screens.click(Screens.find(profile.getWindow().getDecorView(), TopBarView.class).getButton(8));
        assertTrue(next(profile) instanceof ContactDetailSettingActivity);
    }
}
