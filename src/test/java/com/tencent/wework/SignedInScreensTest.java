/*
 * Robolectric tests that sign in, open many screens and check that each stays open, shows the
 * texts it should and holds the views its code looks up. Every test calls Screens.signIn first,
 * then opens screens either by class name or through the intent a caller builds, often from a bare
 * Robolectric host activity. Both open overloads go through Screens.open, whose written output
 * becomes the Page's text, so Page.shows checks against everything that call reported. The
 * recursive all helper walks a view tree for views of one class where a single find is not enough.
 */
package com.tencent.wework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tencent.wecomponent.MK;
import com.tencent.wework.appstore.api.IAppStore;
import com.tencent.wework.appstore.api.SolutionOrderActivity_Params;
import com.tencent.wework.common.utils.CommonDialogUtil;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.StepIndicatorView;
import com.tencent.wework.common.views.SwitchTab;
import com.tencent.wework.common.views.VerifyInputView;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.WechatContactInfoActivity_Params;
import com.tencent.wework.filescan.api.IFileScan;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.friends.api.WechatContactSendVerifyActivity_Params;
import com.tencent.wework.friends.controller.SelfWechatContactSendVerifyActivity;
import com.tencent.wework.friends.controller.WechatContactMultiSendVerifyActivity;
import com.tencent.wework.friends.controller.WechatContactSendVerifyActivity;
import com.tencent.wework.friends.views.FriendsAddSendApplicationAnimationView;
import com.tencent.wework.launch.Screens;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.utils.ForwardDialogUtil;
import com.tencent.wework.setting.controller.UserInfoEditActivity;
import com.tencent.wework.wedoc.api.IWeDoc;
import com.tencent.wework.wedoc.controller.DocOnlineReaderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.AppStoreProtos;
import unnamed.CommonDialog;
import unnamed.ForwardResultData;

/**
 * Screens that stopped on their own layouts (a view the code looks up missing, or of another class or parent),
 * opened signed in as the sweep opens them, or from their callers where they need the caller's extras; each kind
 * shares one test.
 */
@RunWith(RobolectricTestRunner.class)
public class SignedInScreensTest {

    /**
     * The test application, used to build explicit intents by class name, to reach the shadow
     * package manager for the camera feature and to give a cache directory for the captured photo.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** A screen opened and the texts it shows. */
    private static final class Page {
        /**
         * The activity Screens.open returned; root() reads its window's decor view, so lookups
         * cover the whole window rather than only the content view.
         */
        final Activity activity;
        /**
         * Everything Screens.open wrote to its StringBuilder while opening the screen, fixed once
         * the screen is open; shows searches only this text, not the live views.
         */
        final String text;

        Page(Activity activity, String text) {
            this.activity = activity;
            this.text = text;
        }

        View root() {
            return activity.getWindow().getDecorView();
        }

        /**
         * Fails with the screen's simple class name, the wanted text and the whole captured text,
         * so a failing run prints what the screen did show.
         */
        void shows(String text) {
            assertTrue(activity.getClass().getSimpleName() + " shows " + text + ":\n" + this.text, this.text.contains(text));
        }
    }

    /**
     * Every screen opened through either overload must not be finishing after Screens.open
     * returns; a screen that closes itself during start fails here, before any other check runs.
     */
    private Page open(Intent intent) {
        // A fresh builder per screen keeps one page's text from leaking into the next page's
        // checks.
        StringBuilder out = new StringBuilder();
        Activity activity = Screens.open(intent, out);
        assertTrue(activity.getClass().getSimpleName() + " stays open", !activity.isFinishing());
        return new Page(activity, out.toString());
    }

    /** The screen of the manifest opened with a plain intent. */
    private Page open(String screen) {
        // Screen names are relative to the package, so "moments.controller.MomentsMsgListActivity"
        // becomes "com.tencent.wework.moments.controller.MomentsMsgListActivity"; the intent
        // carries no extras.
        return open(new Intent().setClassName(app, "com.tencent.wework." + screen));
    }

    private static User self() {
        // The signed-in account's user, which the send-verify and contact info intents take as
        // their caller passes it; it is read at each call.
        return MK.service(IAccount.class).getLoginUser();
    }

    /**
     * Depth-first walk that checks a view before its children and includes the starting view
     * itself, so a match at the root counts. Results are appended to the caller's list and that
     * same list is returned, in tree order.
     */
    private static <T extends View> List<T> all(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
        return found;
    }

    /** The list screens hold the list their fragment or base fills, and their top bar. */
    @Test
    public void listScreensHoldTheirLists() {
        Screens.signIn("13812345678", new StringBuilder());
        // Each row pairs a screen with a text it must show; the empty text of the last row is
        // contained in any string, so that screen is only checked for its list.
        String[][] recyclers = {
                {"moments.controller.MomentsMsgListActivity", "cf2"},
                {"moments.controller.MomentsIndexListActivity", "moment_empty_content_view_text_0"},
                {"homeschool.controller.HomeSchoolStudentParentsListActivity", "string_7f111ee5"},
                {"homeschool.controller.HomeSchoolStudentListActivity", "home_school_invite_parents_menu"},
                {"homeschool.controller.HomeSchoolContactsOneStepConfigActivity", "string_7f111de9"},
                {"homeschool.controller.HomeSchoolContactsStudentCheckActivity", ""},
        };
        for (String[] screen : recyclers) {
            Page page = open(screen[0]);
            page.shows(screen[1]);
            RecyclerView list = Screens.find(page.root(), RecyclerView.class);
            // The list must exist, be shown (itself and every ancestor visible) and have an
            // adapter set; a null find fails the assertion rather than throwing.
            assertTrue(screen[0], list != null && list.isShown() && list.getAdapter() != null);
        }
        // These screens fill an AbsListView, such as a ListView, rather than a RecyclerView, so
        // they are checked for that class instead.
        String[][] lists = {
                {"customerservice.controller.EnterpriseCustomerServerGroupManageActivity", "string_7f11108e"},
                {"moments.controller.MomentsManageScopeGroupListActivity", "string_7f11263f"},
                {"setting.controller.SettingStorageCleanListActivity", "string_7f112db5"},
                {"setting.controller.SettingStorageCleanMainListActivity", "string_7f112fac"},
        };
        for (String[] screen : lists) {
            Page page = open(screen[0]);
            page.shows(screen[1]);
            AbsListView list = Screens.find(page.root(), AbsListView.class);
            assertTrue(screen[0], list != null && list.isShown() && list.getAdapter() != null);
        }

        // The doc's readers, as its page answers them (a JSON text holding the list), listed by name.
        JSONArray readers = new JSONArray();
        // Two readers with the same fields, so the adapter count of two below matches the entries
        // one to one.
        for (String name : new String[] {"Ann", "Bob"}) {
            JSONObject reader = new JSONObject();
            reader.put("show_name", name);
            reader.put("iconurl", "");
            reader.put("vid", "7");
            reader.put("corpid_num", "3001");
            readers.add(reader);
        }
        // A bare activity created, started and resumed by Robolectric serves as the caller; the
        // start call below launches from it and Screens.nextScreen reads back the intent it
        // started.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The array's JSON text is itself encoded again as a JSON string, so the extra holds a
        // quoted string whose content is the list.
        DocOnlineReaderActivity.start(host, JSON.toJSONString(readers.toJSONString()));
        Page page = open(Screens.nextScreen(host, new StringBuilder()));
        RecyclerView list = Screens.find(page.root(), RecyclerView.class);
        assertEquals(2, list.getAdapter().getItemCount());
        page.shows("Ann");
        page.shows("Bob");
    }

    /** Select lists, fragments and doc previews draw the top bar their code looks up. */
    @Test
    public void screensDrawTheTopBarTheirCodeLooksUp() {
        Screens.signIn("13812345678", new StringBuilder());
        // All six select screens live in the contact controller package and must show the same
        // text.
        for (String screen : new String[] {"CustomerServiceRuleMemberSelectListActivity",
                "CustomerServiceRuleMemberSelectListAutoOrintaitonActivity", "DistributionServiceMemberSelectListActivity",
                "EnterpriseAdministratorListWithoutSearchActivity", "EnterpriseServicerFilterListActivity",
                "ResignationDistributionSelectListActivity"}) {
            open("contact.controller." + screen).shows("string_7f110ee0");
        }
        open("customerservice.controller.CustomerServiceMainActivity").shows("string_7f111092");
        open("wedoc.controller.readconfirm.DocReadPreviewActivity").shows("cxh");

        // A doc from a chat's doc message, in the reading preview and in the doc preview.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The same doc address opens both previews; the message passed is an empty message object.
        open(IWeDoc.get().createIntentForMailDoc_Tcnt2DocReadPreviewActivity(host, "https://doc.example.invalid/d1", 1L, 2L,
                new WwMessage.Message())).shows("cxh");
        open(IWeDoc.get().createIntentForMailDoc_TcntDocPreviewActivity(host, "https://doc.example.invalid/d1", 1L)).shows("cxh");
    }

    /** Web screens hold the web view their base loads the page into, and their top bar (with no page given, the web pages say so). */
    @Test
    public void webScreensHoldTheirPage() {
        Screens.signIn("13812345678", new StringBuilder());
        String[][] screens = {
                {"common.web.JsBottomPopWebActivity", "string_7f11215f"},
                {"jobsummary.JobSummaryJsWebActivity", "string_7f11215f"},
                {"customerservice.controller.CustomerServiceCombineMassMessageListActivity", "string_7f1110d5"},
                {"customerservice.controller.CustomerServiceEnterpriseMassMessageListActivity", "string_7f11111e"},
                {"customerservice.controller.CustomerServicePersonalMassMessageListActivity", "string_7f111102"},
                {"docshare.controller.DocPreviewActivity", "string_7f111327"},
                {"docshare.controller.DocPreviewNewActivity", "string_7f111327"},
        };
        for (String[] screen : screens) {
            Page page = open(screen[0]);
            page.shows(screen[1]);
            // Only the web view's presence is checked; no page is loaded or waited for.
            assertNotNull(screen[0], Screens.find(page.root(), WebView.class));
        }
    }

    /** Floating screens hold their frame's title bar over their own content. */
    @Test
    public void floatingScreensHoldTheirFrame() {
        Screens.signIn("13812345678", new StringBuilder());
        for (String screen : new String[] {"VoipMeetingCreateActivity", "AppointmentMeetingCreateActivity",
                "GroupMeetingCreateActivity", "MsgMeetingCreateActivity", "MsgTimeRecognizeMeetingCreateActivity"}) {
            Page page = open("multitalk.controller.meeting.create." + screen);
            // The frame's title bar must be found and shown by Screens.shown, which each floating
            // screen's root is searched for.
            assertNotNull(screen, Screens.shown(page.root(), R.id.common_float_activity_title_bar));
            String start = ((TextView) page.activity.findViewById(R.id.voip_start_time)).getText().toString();
            // The start time must read as two digits, a colon and two digits, such as "09:30"; any
            // other form, or an empty text, fails and prints the text found.
            assertTrue(screen + " starts at " + start, start.matches("\\d\\d:\\d\\d"));
        }
        Page freeBusy = open("enterprise.todo.calendarchat.freebusy.AppointmentFreeBusyActivity");
        assertNotNull(Screens.shown(freeBusy.root(), R.id.common_float_activity_title_bar));
        Page reAuthorization = open("login.controller.MobilePhoneReAuthorizationActivity");
        assertNotNull(Screens.shown(reAuthorization.root(), R.id.common_float_activity_title_bar));
    }

    /** Customer and parent lists carry their switch tab in the list's header; the quick replies and the apps to add list. */
    @Test
    public void customerListsCarryTheirHeader() {
        Screens.signIn("13812345678", new StringBuilder());
        for (String screen : new String[] {"customerservice.controller.AllEnterpriseCustomerListActivity",
                "customerservice.controller.AllEnterpriseCustomerListFromDataDashBoardActivity",
                "customerservice.controller.AllEnterpriseCustomerSelectListActivity",
                "customerservice.controller.MyEnterpriseCustomerListActivity",
                "customerservice.controller.MyEnterpriseCustomerSelectListActivity",
                "homeschool.controller.HomeSchoolAllParentSelectListActivity"}) {
            Page page = open(screen);
            boolean header = false;
            // The switch tab sits inside a list as its header, so every AbsListView in the window
            // is searched and any one holding a SwitchTab is enough.
            for (AbsListView list : all(page.root(), AbsListView.class, new ArrayList<>())) {
                header |= Screens.find(list, SwitchTab.class) != null;
            }
            assertTrue(screen, header);
        }
        open("customerservice.controller.CorpQuickReplyActivity").shows("string_7f112d65");
        AbsListView apps = Screens.find(open("homeschool.controller.HomeSchoolApplicationAddActivity").root(), AbsListView.class);
        // The app list must be shown and have an adapter; if no list is found, reading it throws
        // before the assertion.
        assertTrue(apps.isShown() && apps.getAdapter() != null);
    }

    /** Conversation settings inflate their member area into its holder, and the external member row from it. */
    @Test
    public void conversationSettingsHoldTheirMemberArea() {
        Screens.signIn("13812345678", new StringBuilder());
        for (String screen : new String[] {"ExternalGroupSettingActivity", "ExternalPersonalConversationSettingActivity",
                "ExternalWechatUserGroupSettingActivity"}) {
            Page page = open("msg.controller." + screen);
            // instanceof is false for null, so this fails both when the view is missing and when
            // it is of another class.
            assertTrue(screen, page.activity.findViewById(2131298213) instanceof CommonItemView);
        }
        Page entrance = open("msg.controller.ExternalGroupManagerEntranceSettingActivity");
        assertNotNull(entrance.activity.findViewById(2131300047));
    }

    /** Send-verify screens show the sender's card, opened plainly or as their callers open them with the account's user. */
    @Test
    public void sendVerifyScreensShowTheCard() {
        Screens.signIn("13812345678", new StringBuilder());
        List<Page> pages = new ArrayList<>();
        for (String screen : new String[] {"FriendAddVerifyActivity", "FriendAddVerifyFromWechatAppActivity",
                "WechatFriendAddVerifyActivity"}) {
            // Opened plainly by class name, without the extras the callers give; the three intents
            // built below follow them in the list.
            pages.add(open("friends.controller." + screen));
        }
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        pages.add(open(SelfWechatContactSendVerifyActivity.createIntent(host, new WechatContactSendVerifyActivity_Params(), self())));
        pages.add(open(WechatContactSendVerifyActivity.createIntent(host, new WechatContactSendVerifyActivity_Params(), self())));
        pages.add(open(WechatContactMultiSendVerifyActivity.createIntent(host, new WechatContactSendVerifyActivity_Params(), self(),
                new WechatContactMultiSendVerifyActivity.SendVerifyCallback() {
                    @Override
                    public boolean handleSendVerify(Activity activity, int sendType, String sendDesc) {
                        return true;
                    }
                })));
        // Every page, whether opened plainly or from a caller, must show the card's animation view
        // and the company text.
        for (Page page : pages) {
            assertTrue(page.activity.getClass().getSimpleName(),
                    Screens.find(page.root(), FriendsAddSendApplicationAnimationView.class).isShown());
            page.shows("My company");
        }
        // The account has no Wx nickname: the Wx app's greeting falls back to its name, not "null".
        String greet = ((TextView) pages.get(1).activity.findViewById(2131299459)).getText().toString();
        // Index 1 is FriendAddVerifyFromWechatAppActivity, the second name added to the list; its
        // greeting must not contain the word "null".
        assertFalse(greet, greet.contains("null"));
    }

    /** Screens whose code casts a view to its class, or looks it up in a parent, find it there. */
    @Test
    public void screensFindTheViewOfTheClassTheirCodeUses() {
        Screens.signIn("13812345678", new StringBuilder());
        Page statistics = open("enterprise.attendance.controller.AttendanceDemoStatisticsActivity");
        // The statistics screen opens signed in with no data, so its count reads "0".
        assertEquals("0", ((TextView) statistics.activity.findViewById(2131304969)).getText().toString());
        open("enterprise.redenvelopes.controller.RedEnvelopePersonalStatisticsActivity").shows("dmh");
        open("homeschool.controller.HomeSchoolContactsModStudentParentActivity").shows("home_school_select_relation");
        Page medical = open("enterprise.notification.emergency.MedicalNotificationMainActivity");
        medical.shows("string_7f11138d");
        // The text view is looked up inside its parent, so it must sit under that parent, not only
        // somewhere on the screen.
        assertTrue(medical.activity.findViewById(R.id.cq3).findViewById(R.id.cq1) instanceof TextView);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Page wechat = open(IContact.get().obtainIntent_WechatContactInfoActivity(host, new WechatContactInfoActivity_Params(), self()));
        assertNotNull(wechat.activity.findViewById(R.id.b3e).findViewById(R.id.b3g));

        // With a camera, the scanner shows its hint.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        // The feature is set before the scanner opens, so the screen finds a camera when it starts
        // and shows its hint.
        open(IFileScan.get().obtainIntent_ContinuousCameraActivity(host, 9, 0, 0)).shows("string_7f1130a8");

        // A solution's renewal, as the third-party app's page orders it with the case and solution the server gave:
        // its list shows the case and edition, the edition's app and its period.
        SolutionOrderActivity_Params renewal = new SolutionOrderActivity_Params();
        renewal.type = 2;
        renewal.cartInfo.title = "Case A";
        AppStoreProtos.Edition edition = new AppStoreProtos.Edition();
        edition.editionId = 7;
        edition.name = "Pro";
        edition.free = 2;
        AppStoreProtos.SolutionApp solutionApp = new AppStoreProtos.SolutionApp();
        solutionApp.appName = "App one";
        edition.apps = new AppStoreProtos.SolutionApp[] {solutionApp};
        AppStoreProtos.Period year = new AppStoreProtos.Period();
        year.label = "1 year";
        edition.periods = new AppStoreProtos.PeriodRule();
        edition.periods.periods = new AppStoreProtos.Period[] {year};
        renewal.solution.editionInfo = new AppStoreProtos.SolutionEditionList();
        renewal.solution.editionInfo.editions = new AppStoreProtos.Edition[] {edition};
        // The selected id matches the one edition's id of 7, so the order page has an edition to
        // show with its app and its period.
        renewal.solution.selectedEditionId = 7;
        RecyclerView rows = Screens.find(open(IAppStore.get().obtainIntent_IndustryOderActivity(renewal)).root(), RecyclerView.class);
        // A RecyclerView creates its rows only on layout, so it is measured and laid out at a
        // fixed 1080 by 1920 size before its rows are searched.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        // The first row joins the cart title and the edition name, "Case A" and "Pro", as "Case A
        // - Pro".
        for (String row : new String[] {"Case A - Pro", "App one", "1 year"}) {
            assertNotNull(row, Screens.withText(rows, row));
        }
    }

    /** Empty views stay with their screens after they are filled: shown, hidden and read again. */
    @Test
    public void emptyViewsServeTheirScreensOnceFilled() {
        Screens.signIn("13812345678", new StringBuilder());
        Page hardware = open("hardwaremgr.controller.HardwareNoPermissionActivity");
        hardware.shows("hardware_no_permission_title");
        hardware.shows("hardware_no_permission_desc");
        open("customerservice.controller.CustomerTagListActivity").shows("customer_tag_click_add_msg_customer");

        Page search = open("enterprise.attendance.controller.AttendanceRuleSearchActivity");
        EditText keyword = Screens.find(search.root(), EditText.class);
        keyword.setText("north");
        // A query of only a space, typed after a real one, must bring the list back rather than
        // the empty search result.
        keyword.setText(" ");
        // Lets posted work on the main looper run, such as a delayed search, before visibility is
        // checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(search.activity.findViewById(R.id.list).isShown());
        // Screens.shown is expected to give null here, meaning the empty result view is not found
        // shown.
        assertNull(Screens.shown(search.root(), R.id.emptySearchResultView));
    }

    /** The identity recognition steps show their three steps with the step icons; the result marks them all done. */
    @Test
    public void identityScreensShowTheirSteps() {
        Screens.signIn("13812345678", new StringBuilder());
        for (String screen : new String[] {"IdentityCardRecognitionActivity", "IdentityCardRecognitionConfirmActivity",
                "IdentityRecognitionRecordGuideActivity", "IdentityRecognitionResultActivity"}) {
            Page page = open("setting.controller." + screen);
            StepIndicatorView steps = Screens.find(page.root(), StepIndicatorView.class);
            List<ImageView> icons = all(steps, ImageView.class, new ArrayList<>());
            // Each step screen must have exactly three icons inside its indicator, and each must
            // have a drawable set.
            assertEquals(screen, 3, icons.size());
            for (ImageView icon : icons) {
                assertNotNull(screen, icon.getDrawable());
            }
            int selected = 0;
            for (TextView label : all(steps, TextView.class, new ArrayList<>())) {
                // Counts labels whose current colour equals exactly this value; only that colour
                // counts as a marked step.
                selected += label.getCurrentTextColor() == 0xff2ba245 ? 1 : 0;
            }
            // Screens ending in "ResultActivity" must mark none, as
            // IdentityRecognitionResultActivity does; the other three must mark exactly one.
            assertEquals(screen, screen.endsWith("ResultActivity") ? 0 : 1, selected);
        }
    }

    /** The card's front, taken and sent: the wait it shows closes when the answer comes (here: not recognised). */
    @Test
    public void identityCardSentClosesItsWait() throws Exception {
        Screens.signIn("13812345678", new StringBuilder());
        Activity screen = open("setting.controller.IdentityCardRecognitionActivity").activity;
        View front = screen.findViewById(R.id.identity_recognition_front_state_view);
        Screens.click(front);
        // The first click starts the capture for a result; its intent is taken so the result can
        // be delivered back to it.
        Intent capture = shadowOf(screen).getNextStartedActivityForResult().intent;
        File photo = new File(app.getCacheDir(), "front.jpg");
        // The file must exist after this, whether created now or left by an earlier run in the
        // same cache directory.
        assertTrue(photo.createNewFile() || photo.exists());
        // The saved picture's path goes back under the extra key the screen reads, standing as the
        // taken front.
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK,
                new Intent().putExtra("extra_key_picture_saved_uri", photo.getPath()));

        // With a picture taken, a second click on the front sends it and shows the wait dialog.
        Screens.click(front);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Runs the main looper for up to five seconds, long enough for the answer to arrive and
        // close the wait.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The forward dialog, as the program shows it, shows its title and message and hands the send back. */
    @Test
    public void forwardDialogHandsTheSendBack() {
        Screens.signIn("13812345678", new StringBuilder());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CommonDialogUtil.Param param = new CommonDialogUtil.Param();
        param.setTitle("Send to");
        param.setMessage("the notes");
        param.setConfirmText("Send");
        param.setCancelText("Cancel");
        List<ForwardResultData> answers = new ArrayList<>();
        // Each answer the dialog hands back is added to the list, which is checked after the
        // screen is paused.
        ForwardDialogUtil.show(host, param, answers::add);
        // ForwardDialogUtil is an activity; it is built from the intent the show call started from
        // the host.
        ActivityController<ForwardDialogUtil> dialog = Robolectric.buildActivity(ForwardDialogUtil.class,
                Screens.nextScreen(host, new StringBuilder())).setup();
        View root = dialog.get().getWindow().getDecorView();
        assertEquals("Send to", ((TextView) root.findViewById(2131298388)).getText().toString());
        assertEquals("the notes", ((TextView) root.findViewById(2131298383)).getText().toString());

        // The button must be found and shown by Screens.shown before it can be clicked.
        Screens.shown(root, 2131298386).performClick();
        // The dialog screen is paused before answers are read, so the check covers what it handed
        // back by then.
        dialog.pause();

        assertEquals(1, answers.size());
        // Exactly one answer, with which equal to -1, the value of
        // DialogInterface.BUTTON_POSITIVE.
        assertEquals(-1, answers.get(0).which);
    }

    /** The code dialog keeps the entry view the program sets on it before showing it. */
    @Test
    public void codeDialogShowsItsEntry() {
        Screens.signIn("13812345678", new StringBuilder());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The dialog is returned already built and shown, with a null last argument; its window is
        // searched for the entry view set on it.
        CommonDialog dialog = UserInfoEditActivity.showVerifyDialog(host, "Enter the code", "sent by SMS", false, null);
        VerifyInputView entry = Screens.find(dialog.getWindow().getDecorView(), VerifyInputView.class);
        assertNotNull(entry);
        assertTrue(entry.isShown());
    }
}
