package com.tencent.wework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.controller.ContactRemarkAndOtherInfoEditActivity;
import com.tencent.wework.contact.controller.ContactRemarkEditActivity;
import com.tencent.wework.enterprise.attendance.controller.AttendanceCommonDeviceActivity;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.model.SchoolNode;
import com.tencent.wework.foundation.model.pb.WwHomeschool;
import com.tencent.wework.foundation.model.pb.WwNewHomeSchool;
import com.tencent.wework.homeschool.controller.HomeSchoolContactsAddNodeActivity;
import com.tencent.wework.homeschool.controller.HomeSchoolContactsModifyNodeActivity;
import com.tencent.wework.homeschool.controller.HomeSchoolContractProfileActivity;
import com.tencent.wework.launch.Screens;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.login.controller.SettingGestureActivity;
import com.tencent.wework.login.controller.SettingGestureConfigActivity;
import com.tencent.wework.qydisk.api.IQyDisk;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.wedoc.api.IWeDoc;
import com.tencent.wework.wedoc.tcntdoc2.TcntDocPermissionMemberDisplayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import unnamed.ContactActions;
import unnamed.ResourceUtil;

/**
 * Screens that failed signed in for causes of their own, one test per kind of cause, each screen opened signed in
 * with the intent its caller builds.
 */
@RunWith(RobolectricTestRunner.class)
public class SignedInCallerScreensTest {

    private static Activity signIn() {
        return Screens.signIn("13812345678", new StringBuilder());
    }

    private static Activity next(Activity from) {
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return Screens.open(Screens.nextScreen(from, new StringBuilder()), new StringBuilder());
    }

    private static String title(Activity page) {
        return Screens.find(page.getWindow().getDecorView(), TopBarView.class).getButton(2).getText().toString();
    }

    /** Kotlin overrides of the bases' initData and initLayout take the null the bases hand them. */
    @Test
    public void kotlinOverridesTakeTheBasesNulls() {
        Activity main = signIn();

        // The attendance settings' common device: nothing cached and the request not available, it shows its empty view.
        AttendanceCommonDeviceActivity.Companion.start(main);
        Activity device = next(main);
        assertEquals(View.VISIBLE, device.findViewById(R.id.emptyView).getVisibility());
        assertEquals(View.GONE, device.findViewById(R.id.contentView).getVisibility());

        // The enterprise disk, opened to pick a mail attachment.
        Activity disk = Screens.open(IQyDisk.get().obtainIntentForMailChooseFile(1, "mail@example.invalid", null), new StringBuilder());
        assertEquals(ResourceUtil.getString(R.string.enterprise_disk_top_bar_text), title(disk));

        // A followed parent's profile, from the parents list, with the parent's data.
        WwHomeschool.SchoolParentData parent = new WwHomeschool.SchoolParentData();
        HomeSchoolContractProfileActivity.Launcher.start(main, WwHomeschool.SchoolParentData.toByteArray(parent));
        assertTrue(next(main) instanceof HomeSchoolContractProfileActivity);

        // A document's read confirmation, from its conversation.
        IWeDoc.get().startDocReadConfirmActivity(main, 1L);
        assertEquals(ResourceUtil.getString(R.string.doc_read_confirm_activity_564), title(next(main)));
    }

    /** A school node the core makes is a school node: the add and modify pages take a class node as the list hands it. */
    @Test
    public void schoolNodesOpenTheirPages() {
        Activity main = signIn();
        SchoolNode node = SchoolNode.NewSchoolNode();
        WwNewHomeSchool.SchoolParty party = new WwNewHomeSchool.SchoolParty();
        party.type = 5;
        party.editName = "Class 2".getBytes(StandardCharsets.UTF_8);
        node.setParty(party);

        Activity modify = Screens.open(HomeSchoolContactsModifyNodeActivity.Companion.newIntent(main, node), new StringBuilder());
        assertEquals("Class 2", ((TextView) modify.findViewById(R.id.et_school_node_name)).getText().toString());

        // Adding under a grade node: the class form, its name typed in.
        SchoolNode grade = SchoolNode.NewSchoolNode();
        WwNewHomeSchool.SchoolParty gradeParty = new WwNewHomeSchool.SchoolParty();
        gradeParty.type = 4;
        grade.setParty(gradeParty);
        Activity add = Screens.open(HomeSchoolContactsAddNodeActivity.createIntent(main, grade), new StringBuilder());
        assertEquals(ResourceUtil.getString(2131828311), ((TextView) add.findViewById(R.id.common_float_activity_title_btn)).getText().toString());
        assertEquals(View.VISIBLE, add.findViewById(2131297756).getVisibility());
    }

    /** The core's user carries its extras: the remark editor opens as a profile opens it for the account's user. */
    @Test
    public void coreUserCarriesItsExtras() {
        Activity main = signIn();
        ContactRemarkEditActivity.startEditActivity(main, IAccount.get().getLoginUser(), 0, false, false, false, 3, "");
        Activity remark = next(main);
        assertTrue(remark instanceof ContactRemarkAndOtherInfoEditActivity);
        assertTrue(Screens.text(remark.getWindow().getDecorView()).contains(ResourceUtil.getString(2131823752)));
    }

    /** A fragment not yet on its screen asks for a dialog: it shows on the screen in front. */
    @Test
    public void wechatFriendsPromptToBindWechat() {
        Activity main = signIn();
        ContactActions.seeWxFriend(main, false, 0);
        Activity friends = next(main);

        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertTrue(Screens.text(prompt.getWindow().getDecorView()).contains(ResourceUtil.getString(R.string.b1h)));
        assertSame(friends, ((ContextWrapper) prompt.getContext()).getBaseContext());
    }

    /** The debug page, as About opens it once its debug taps are done, lists its own entries in its registry. */
    @Test
    public void debugPageListsItsEntries() {
        Activity main = signIn();
        ISetting.get().startDebugActivity(main);
        Activity debug = next(main);

        RecyclerView entries = Screens.find(debug.getWindow().getDecorView(), RecyclerView.class);
        assertTrue(entries.getAdapter().getItemCount() > 0);
        assertTrue(Screens.text(entries).contains("发送日志"));
    }

    /** The corp's chat settings open the group size picker, which lists each size; the corp's save is not available here. */
    @Test
    public void groupSizePickerListsTheSizes() {
        Activity main = signIn();
        Activity settings = Screens.open(IEnterpriseMgr.get().obtainIntent_ChatManagerActivity(main), new StringBuilder());
        CommonItemView groupSize = settings.findViewById(R.id.d3n);
        String before = groupSize.getRightTextView().getText().toString();
        Screens.click(groupSize);
        Activity picker = Screens.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), new StringBuilder());

        ListView sizes = Screens.find(picker.getWindow().getDecorView(), ListView.class);
        int row = -1;
        for (int i = 0; i < sizes.getChildCount(); i++) {
            if (Screens.withText(sizes.getChildAt(i), ResourceUtil.getString(R.string.d1f, 30)) != null) {
                row = i;
            }
        }
        assertTrue(Screens.text(sizes), row >= 0 && Screens.text(sizes).contains(ResourceUtil.getString(R.string.d1f, 2000)));
        sizes.performItemClick(sizes.getChildAt(row), row, 0);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        assertTrue(picker.isFinishing());
        assertEquals(ResourceUtil.getString(R.string.a2s), ShadowToast.getTextOfLatestToast());
        assertEquals(before, groupSize.getRightTextView().getText().toString());
    }

    /** The gesture lock's switch, off, opens the gesture setup page. */
    @Test
    public void gestureLockSwitchOpensTheSetup() {
        Activity main = signIn();
        Activity lock = Screens.open(SettingGestureConfigActivity.createIntent(), new StringBuilder());
        ((CommonItemView) lock.findViewById(R.id.item_gesture_lock)).getSwitchView().performClick();

        Activity setup = next(lock);
        assertTrue(setup instanceof SettingGestureActivity);
        assertEquals(ResourceUtil.getString(R.string.auth_set_gesture), ((TextView) setup.findViewById(R.id.tv_tip_text)).getText().toString());
    }

    /** A document's sharing takes the core's answers without data: a failed read, and a creator the core doesn't know. */
    @Test
    public void documentSharingTakesAnswersWithoutData() {
        Activity main = signIn();
        // The share settings, as the document list opens them: the read not available, the rows stay hidden.
        IWeDoc.get().startTcntDocPermissionManagePage(main, "doc-1", 7L, 0);
        Activity share = next(main);
        assertEquals(ResourceUtil.getString(R.string.key), title(share));
        assertEquals(View.GONE, share.findViewById(R.id.member_info).getVisibility());

        // Its members, as the member row opens them, for another member's document shared in a space.
        TcntDocPermissionMemberDisplayActivity.Param param = new TcntDocPermissionMemberDisplayActivity.Param(new ArrayList<>(),
                new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), 7L, "Team space", "doc-1", false);
        Activity members = Screens.open(TcntDocPermissionMemberDisplayActivity.obtainIntent(param, main), new StringBuilder());
        assertEquals(2, ((RecyclerView) members.findViewById(R.id.list)).getAdapter().getItemCount());
        assertTrue(Screens.text(members.getWindow().getDecorView()).contains("Team space"));
    }
}
