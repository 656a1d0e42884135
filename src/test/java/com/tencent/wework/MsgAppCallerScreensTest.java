package com.tencent.wework;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.tencent.pb.emoji.ui.EmojiInputLayout;
import com.tencent.wework.appstore.api.AppStoreInstallInfo;
import com.tencent.wework.appstore.api.AppStoreInstallTemplateActivity_Params;
import com.tencent.wework.appstore.api.IAppStore;
import com.tencent.wework.appstore.controller.AfterServiceActivity;
import com.tencent.wework.appstore.controller.RefundActivity;
import com.tencent.wework.common.controller.PendingMethod;
import com.tencent.wework.common.views.FriendsAvatarInfo;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprisemgr.controller.VirtualEnterpriseWaitingApplyActivity;
import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.tencent.wework.homeschool.api.IHomeSchool;
import com.tencent.wework.homeschool.controller.HomeSchoolClassNoticeSendActivity;
import com.tencent.wework.homeschool.controller.HomeSchoolMainActivity;
import com.tencent.wework.launch.Screens;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.moments.controller.MomentsComposeActivity;
import com.tencent.wework.moments.controller.MomentsIndexListFragment;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.controller.ExternalGroupManagerEntranceNotEditSettingActivity;
import com.tencent.wework.msg.controller.ExternalGroupQrCodeActivity;
import com.tencent.wework.msg.controller.GroupQrCodeNewActivity;
import com.tencent.wework.msg.search.ClassifiedSearchActivity;
import com.tencent.wework.msg.search.SearchAllFragment;
import com.tencent.wework.msg.search.SearchUserActivity;
import com.tencent.wework.msg.search.date.SelectDateUI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import unnamed.AppStoreProtos;
import unnamed.ConversationManager;
import unnamed.EnterpriseEntity;
import unnamed.ResourceUtil;

/**
 * Screens of the chat's side pages, the app store, the home school, the enterprise manager and moments that failed
 * signed in, opened as their callers open them, one test per kind of cause.
 */
@RunWith(RobolectricTestRunner.class)
public class MsgAppCallerScreensTest {

    private static Activity signIn() {
        return Screens.signIn("13812345678", new StringBuilder());
    }

    private static Activity next(Activity from) {
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return Screens.open(Screens.nextScreen(from, new StringBuilder()), new StringBuilder());
    }

    /**
     * Layouts hold the views of the class their screens look up: the home-school pages' top bar, the notice
     * editor's emoji input, the chat's searches, a group's settings.
     */
    @Test
    public void layoutsHoldTheViewsTheirScreensLookUp() {
        Activity main = signIn();
        assertFalse(IHomeSchool.get().isButtonClicked_HomeSchoolNoticeWelcomeActvity());
        Activity welcome = Screens.open(IHomeSchool.get().obtainIntent_HomeSchoolNoticeWelcomeActvity(main), new StringBuilder());
        welcome.findViewById(2131303967).performClick();
        // The start from the welcome is remembered.
        assertTrue(IHomeSchool.get().isButtonClicked_HomeSchoolNoticeWelcomeActvity());
        Activity home = next(welcome);
        assertTrue(home instanceof HomeSchoolMainActivity);
        assertNotNull(Screens.withText(Screens.find(home.getWindow().getDecorView(), TopBarView.class), ResourceUtil.getString(R.string.c_s)));
        Activity guide = Screens.open(IHomeSchool.get().obtainIntent_HomeSchoolNotificationSendGuideActivity(main), new StringBuilder());
        assertNotNull(Screens.find(guide.getWindow().getDecorView(), TopBarView.class));

        IHomeSchool.get().startHomeSchoolClassNoticeSendActivity(main);
        Activity notice = next(main);
        assertTrue(notice instanceof HomeSchoolClassNoticeSendActivity);
        assertNotNull(Screens.find(notice.getWindow().getDecorView(), EmojiInputLayout.class));

        // The chat's settings: search the chat, by date and by member.
        long conversation = chatWithAText(main);
        ClassifiedSearchActivity.Param param = new ClassifiedSearchActivity.Param();
        param.setConvId(conversation);
        Activity search = Screens.open(ClassifiedSearchActivity.Companion.createIntent(main, param), new StringBuilder());
        assertNotNull(Screens.find(search.getWindow().getDecorView(), RecyclerView.class));
        SelectDateUI.start(search, conversation, new PendingMethod() {
            @Override
            public void call(Object... args) {
            }
        });
        Activity dates = next(search);
        assertTrue(dates instanceof SelectDateUI);
        SearchUserActivity.Param member = new SearchUserActivity.Param();
        member.setConvId(conversation);
        member.setUser(IAccount.get().getLoginUser());
        Activity byMember = Screens.open(SearchUserActivity.Companion.createIntent(search, member), new StringBuilder());
        assertNotNull(Screens.withText(Screens.find(byMember.getWindow().getDecorView(), TopBarView.class), ResourceUtil.getString(R.string.crx)));

        Activity group = Screens.open(IMsg.get().obtainIntentForConvData_ExternalGroupManagerEntranceNotEditSettingActivity(main,
                ConversationManager.getInstance().getConversationItem(conversation).getConversation(), "", new byte[0]), new StringBuilder());
        assertTrue(group instanceof ExternalGroupManagerEntranceNotEditSettingActivity);
        assertTrue(group.findViewById(R.id.cxm).getParent() instanceof FrameLayout);

        // The chat's QR code pages show its name on their card.
        String name = ConversationManager.getInstance().getConversationItem(conversation).getName();
        GroupQrCodeNewActivity.launch(conversation);
        for (Intent qrCode : new Intent[] {shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(),
                ExternalGroupQrCodeActivity.createIntent(conversation)}) {
            assertNotNull(name, Screens.withText(Screens.open(qrCode, new StringBuilder()).findViewById(R.id.msgtitle), name));
        }
    }

    /**
     * Written members do their callers' work: the install flow starts before its page is added, the compose
     * page's parameter has no link, the refund page's empty view waits to be shown.
     */
    @Test
    public void writtenMembersLetTheirPagesOpen() {
        Activity main = signIn();
        AppStoreInstallTemplateActivity_Params params = new AppStoreInstallTemplateActivity_Params();
        params.installList = new ArrayList<>();
        params.installList.add(new AppStoreInstallInfo(new AppStoreProtos.AppInfo()));
        Activity install = Screens.open(IAppStore.get().obtainIntent_AppStoreInstallTemplateActivity(params), new StringBuilder());
        assertNotNull(Screens.withText(install.getWindow().getDecorView(), ResourceUtil.getString(2131821689)));

        // The moments list's compose checks the posting limits (none here) and opens the compose page.
        MomentsIndexListFragment.Companion.handleLimitLine(main);
        Activity compose = next(main);
        assertTrue(compose instanceof MomentsComposeActivity);
        assertNotNull(Screens.withText(compose.getWindow().getDecorView(), ResourceUtil.getString(2131830317)));

        // An order's after-sales page: a refundable order's refund form, its submit waiting for a reason.
        AfterServiceActivity.Param service = new AfterServiceActivity.Param();
        service.order = new AppStoreProtos.ThirdAppOrder();
        service.orderExtraInfo = new AppStoreProtos.OrderExtraInfo();
        service.orderExtraInfo.type = 1;
        Activity afterSales = Screens.open(AfterServiceActivity.Launcher.createIntent(main, service), new StringBuilder());
        Screens.shown(afterSales.getWindow().getDecorView(), R.id.apply_refund).performClick();
        Activity refund = next(afterSales);
        assertTrue(refund instanceof RefundActivity);
        assertTrue(refund.findViewById(2131297881).isShown());
        assertFalse(refund.findViewById(2131297880).isEnabled());
    }

    /** The start hands the contact row its host: the virtual corp's waiting page shows the applicant in it. */
    @Test
    public void theContactRowGetsItsHost() {
        Activity main = signIn();
        GrandLogin.CorpBriefInfo corp = new GrandLogin.CorpBriefInfo();
        corp.appliInfo = new GrandLogin.AppliInfo();
        corp.staffInfo = new GrandLogin.StaffInfo();
        corp.staffInfo.name = "Anna Lee";
        corp.staffInfo.phone = "13812345679";
        Activity waiting = Screens.open(VirtualEnterpriseWaitingApplyActivity.createIntent(main, new EnterpriseEntity(corp), 1, false), new StringBuilder());

        FriendsAvatarInfo row = Screens.find(waiting.getWindow().getDecorView(), FriendsAvatarInfo.class);
        assertNotNull(Screens.withText(row, "Anna Lee"));
        assertNotNull(Screens.withText(row, "13812345679"));
    }

    /** The chat's search: the first keyword typed on the category page brings up the all-results page. */
    @Test
    public void aKeywordOnTheCategoryPageShowsTheResults() {
        Activity main = signIn();
        ClassifiedSearchActivity.Param param = new ClassifiedSearchActivity.Param();
        param.setConvId(chatWithAText(main));
        ClassifiedSearchActivity search = (ClassifiedSearchActivity) Screens.open(ClassifiedSearchActivity.Companion.createIntent(main, param), new StringBuilder());
        Screens.find(search.getWindow().getDecorView(), TopBarView.class).getEditText().setText("Table");
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(search.getTopFragment() instanceof SearchAllFragment);
    }

    /** + → new chat with oneself, a text sent in it; answers the chat's conversation id. */
    private static long chatWithAText(Activity main) {
        Activity chat = Screens.newChat(main, "Table for four");
        Intent open = chat.getIntent();
        chat.finish();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        return open.getLongExtra("extra_key_conversation_id", 0);
    }
}
