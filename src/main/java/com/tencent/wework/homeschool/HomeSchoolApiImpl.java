/*
 * Implements IHomeSchool and the application adapter factory over the module's manager, its
 * teacher guide and its screens. Calls fall into three kinds: data and setting calls that reach
 * HomeSchoolManager, guide calls that reach TeacherConfigGuide.INSTANCE, and screen calls that
 * either return an Intent for the caller to start or start the screen at once. Selection results
 * come back by two paths: the student chooser hands them to a provider that forwards them to the
 * caller's ContactChooseCallback, and the parent list comes back in an intent extra read by
 * getHomeSchoolParentDataFromIntent. The two boolean flags exposed here are held by the manager
 * and by the welcome screen's launcher, not by this class. The debug folder reuses the same
 * launchers with placeholder arguments.
 */
package com.tencent.wework.homeschool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.wecomponent.MK;
import com.tencent.wework.choosecontact.api.CommonChooseParams;
import com.tencent.wework.choosecontact.api.ICommonChoose;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.foundation.callback.ICommonCallback2;
import com.tencent.wework.foundation.model.SchoolNode;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.model.pb.WwWebmsg;
import com.tencent.wework.homeschool.api.HomeSchoolAppData;
import com.tencent.wework.homeschool.api.IHomeSchool;
import com.tencent.wework.homeschool.controller.HomeSchoolApplicationActivity;
import com.tencent.wework.homeschool.controller.HomeSchoolClassNoticeListActivity;
import com.tencent.wework.homeschool.controller.HomeSchoolClassNoticeSendActivity;
import com.tencent.wework.homeschool.controller.HomeSchoolCollectionExampleActivity;
import com.tencent.wework.homeschool.controller.HomeSchoolConcernsSettingActivity;
import com.tencent.wework.homeschool.controller.HomeSchoolContactsAddNodeActivity;
import com.tencent.wework.homeschool.controller.HomeSchoolContactsInviteActivity;
import com.tencent.wework.homeschool.controller.HomeSchoolContactsOneStepConfigActivity;
import com.tencent.wework.homeschool.controller.HomeSchoolContactsSettingActivity;
import com.tencent.wework.homeschool.controller.HomeSchoolInviteParentFocusActivity;
import com.tencent.wework.homeschool.controller.HomeSchoolMainActivity;
import com.tencent.wework.homeschool.controller.HomeSchoolNoticeDetailActivity;
import com.tencent.wework.homeschool.controller.HomeSchoolNoticeDetailActivity2;
import com.tencent.wework.homeschool.controller.HomeSchoolNoticeWelcomeActvity;
import com.tencent.wework.homeschool.controller.HomeSchoolNotificationIntroActivity;
import com.tencent.wework.homeschool.controller.HomeSchoolNotificationMainActivity;
import com.tencent.wework.homeschool.controller.HomeSchoolNotificationSendGuideActivity;
import com.tencent.wework.homeschool.controller.HomeSchoolNotificationSendNoAuthorityActivity;
import com.tencent.wework.homeschool.controller.HomeSchoolParentAddTeacherListActivity;
import com.tencent.wework.homeschool.controller.HomeSchoolParentAddTeacherSettingActivity;
import com.tencent.wework.homeschool.controller.HomeSchoolParentAttentionListFragment;
import com.tencent.wework.homeschool.controller.HomeSchoolParentAttentionSelectListFragment;
import com.tencent.wework.homeschool.controller.HomeSchoolParentBatchLeadActivity;
import com.tencent.wework.homeschool.controller.HomeSchoolServiceNotificationAuthorityListActivity;
import com.tencent.wework.homeschool.controller.HomeSchoolServiceNotificationAuthorityRuleEditActivity;
import com.tencent.wework.homeschool.controller.HomeSchoolStudentListActivity;
import com.tencent.wework.homeschool.controller.HomeSchoolStudentParentsListActivity;
import com.tencent.wework.homeschool.controller.HomeSchoolWindowActivity;
import com.tencent.wework.homeschool.controller.HomeSchoolWindowNotificationInfoActivity;
import com.tencent.wework.setting.api.ClickDebugItemFactory;
import com.tencent.wework.setting.api.DebugItem;
import com.tencent.wework.setting.api.FolderDebugItemFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.ConfigFactory;
import unnamed.BaseListItem;
import unnamed.Callback3;
import unnamed.ContactChooseCallback;
import unnamed.AppDataListCallback;
import unnamed.HomeSchoolManager;
import unnamed.HomeSchoolStudentChooseProvider;
import unnamed.HomeSchoolApplicationAdapter;
import unnamed.HomeSchoolApplicationAdapterFactory;
import unnamed.HomeSchoolWindowApplicationItemAdapter;
import unnamed.ParentItem;
import unnamed.ResourceUtil;
import unnamed.StudentChooseData;
import unnamed.StudentChooseItemData;
import unnamed.TeacherConfigGuide;

/**
 * Facade for the home-school module. It keeps no state of its own. Each method forwards to the
 * HomeSchoolManager singleton, to TeacherConfigGuide.INSTANCE, or to a screen's static launcher or
 * intent factory.
 */
public class HomeSchoolApiImpl implements IHomeSchool, HomeSchoolApplicationAdapterFactory {


    /**
     * Both arguments go to TeacherConfigGuide.INSTANCE unchanged. Whether a guide is shown, and
     * when callback runs, is decided there, and this method adds no check of its own.
     */
    @Override
    public void checkAndShowTeacherConfigGuideUI(Context context, ICommonCallback2 callback) {
        TeacherConfigGuide.INSTANCE.checkAndShowTeacherConfigGuideUI(context, callback);
    }

    /**
     * Reaches the same manager singleton that getAppData, getAppDataList, getThumbPath and the
     * teacher-first-enter flag go through, so what clearing covers is defined in the manager and
     * not here.
     */
    @Override
    public void clear() {
        HomeSchoolManager.getInstance().clear();
    }

    /**
     * The key goes to the manager unchanged and its result is returned as is, with no null check
     * or default added in this method.
     */
    @Override
    public HomeSchoolAppData getAppData(HomeSchoolAppData.Key key) {
        return HomeSchoolManager.getInstance().getAppData(key);
    }

    /**
     * The callback is passed on unchanged. When it runs, and on which thread, is up to the
     * manager.
     */
    @Override
    public void getAppDataList(AppDataListCallback callback) {
        HomeSchoolManager.getInstance().getAppDataList(callback);
    }

    @Override
    public String getEventTopic_HOME_SCHOOL_UPDATE() {
        // Fixed literal, so every call returns the same topic string. Code that publishes or
        // listens on this topic must change together with it.
        return "HOME_SCHOOL_UPDATE";
    }


    /**
     * Hands out the Class object rather than an Intent, so the caller builds and starts the intent
     * itself. The return type is the raw Class.
     */
    @Override
    public Class getHomeSchoolApplicationActivityClass() {
        return HomeSchoolApplicationActivity.class;
    }


    @Override
    public ArrayList<ParentItem> getHomeSchoolParentDataFromIntent(Intent intent) {
        // Reads the list stored under "key_select_ids_done", so the screen that returns it must
        // write that exact key. A null intent throws here. An intent without the extra yields
        // null, not an empty list.
        return intent.getParcelableArrayListExtra("key_select_ids_done");
    }

    /**
     * Same pattern as getHomeSchoolApplicationActivityClass, applied to the window screen.
     */
    @Override
    public Class getHomeSchoolWindowActivityClass() {
        return HomeSchoolWindowActivity.class;
    }


    /**
     * The md5 string goes to the manager unchanged. Mapping it to a path, and handling a null or
     * unknown value, happens there.
     */
    @Override
    public String getThumbPath(String md5) {
        return HomeSchoolManager.getInstance().getThumbPath(md5);
    }


    @Override
    public Object initDebugItem() {
        // Builds the debug folder. Each click item opens one screen with empty or null arguments,
        // and some items change stored state. The result is returned as Object, so callers cast it
        // to whatever the debug menu expects.
        return FolderDebugItemFactory.createFolderDebugItem("家校联系", new DebugItem[] {
                ClickDebugItemFactory.createClickDebugItem("家校通讯录3.0", new ClickDebugItemFactory.IOnItemClickCallback() {

                    @Override
                    public void onClick(Activity activity) {
                        // Starts through the single-argument ResourceUtil.startActivity.
                        // startHomeSchoolAddressBookMainActivity builds the same intent but also
                        // passes the activity.
                        ResourceUtil.startActivity(HomeSchoolStudentListActivity.createIntent(activity, null, null, false, null));
                    }
                }),
                ClickDebugItemFactory.createClickDebugItem("家校通讯录3.0(选人)", new ClickDebugItemFactory.IOnItemClickCallback() {

                    @Override
                    public void onClick(final Activity activity) {
                        // These params go to obtainIntent and are also attached to chooseData
                        // below. Both therefore refer to the same instance.
                        final CommonChooseParams params = new CommonChooseParams();
                        params.title = "选择学生";
                        // Multi-select together with showSelectAll lets this debug chooser pick
                        // several students at once, while search and the top view are turned off.
                        params.multiSelect = true;
                        params.enableSearch = false;
                        // Both tip texts are given as raw resource ids, so they must match the
                        // generated resource table of the build they run in.
                        params.emptyTipResId = 2131823994;
                        params.emptySubTipResId = 2131823995;
                        params.showTopView = false;
                        params.showSelectAll = true;
                        params.selectMode = 1;
                        StudentChooseData chooseData = new StudentChooseData();
                        chooseData.params = params;
                        // Started with activity.startActivity directly, not through ResourceUtil
                        // as in the item above. The intent comes from the ICommonChoose service,
                        // which MK.service looks up on each click.
                        activity.startActivity(
                                ( MK.service(ICommonChoose.class)).obtainIntent(activity, params, new HomeSchoolStudentChooseProvider(activity, chooseData) {
                            @Override
                            public boolean onSelectReulst(Activity act, boolean isOk, boolean isCancel, List<StudentChooseItemData> items) {
                                // Every selection result is answered with false. The chosen items
                                // are not used by this debug entry.
                                return false;
                            }
                        }));
                    }
                }),
                ClickDebugItemFactory.createClickDebugItem("家长通知 主页面", new ClickDebugItemFactory.IOnItemClickCallback() {
                    @Override
                    public void onClick(Activity activity) {
                        // Goes through the single-argument ResourceUtil.startActivity with the
                        // intent from the static newIntent.
                        // obtainIntent_HomeSchoolNotificationMainActivity builds its intent
                        // through the launcher object instead.
                        ResourceUtil.startActivity(HomeSchoolNotificationMainActivity.newIntent(activity));
                    }
                }),
                ClickDebugItemFactory.createClickDebugItem("家长通知 非管理员 主页面", new ClickDebugItemFactory.IOnItemClickCallback() {
                    @Override
                    public void onClick(Activity activity) {
                        // Uses the static newIntent, while
                        // obtainIntent_HomeSchoolNotificationSendGuideActivity uses the launcher's
                        // newIntent for the same screen.
                        ResourceUtil.startActivity(HomeSchoolNotificationSendGuideActivity.newIntent(activity));
                    }
                }),
                ClickDebugItemFactory.createClickDebugItem("发通知权限", new ClickDebugItemFactory.IOnItemClickCallback() {
                    @Override
                    public void onClick(Activity activity) {
                        // Same intent factory as
                        // obtainIntent_HomeSchoolServiceNotificationAuthorityListActivity, but the
                        // intent is started here instead of returned.
                        ResourceUtil.startActivity(HomeSchoolServiceNotificationAuthorityListActivity.createIntent(activity));
                    }
                }),
                ClickDebugItemFactory.createClickDebugItem("添加规则【通知权限】", new ClickDebugItemFactory.IOnItemClickCallback() {
                    @Override
                    public void onClick(Activity activity) {
                        // The edit screen is opened with null as its second argument, so it must
                        // accept null for that value when opened from this entry.
                        ResourceUtil.startActivity(HomeSchoolServiceNotificationAuthorityRuleEditActivity.createIntent(activity, null));
                    }
                }),
                ClickDebugItemFactory.createClickDebugItem("新建通知", new ClickDebugItemFactory.IOnItemClickCallback() {
                    @Override
                    public void onClick(Activity activity) {
                        // Launches with a fresh Param and no link message, the same as
                        // startHomeSchoolClassNoticeSendActivity.
                        HomeSchoolClassNoticeSendActivity.start(activity, new HomeSchoolClassNoticeSendActivity.Param());
                    }
                }),
                ClickDebugItemFactory.createClickDebugItem("已发送通知", new ClickDebugItemFactory.IOnItemClickCallback() {
                    @Override
                    public void onClick(Activity activity) {
                        // Same call as startHomeSchoolClassNoticeListActivity, here with the
                        // clicked activity used as the context.
                        HomeSchoolClassNoticeListActivity.start(activity);
                    }
                }),
                ClickDebugItemFactory.createClickDebugItem("通知详情", new ClickDebugItemFactory.IOnItemClickCallback() {
                    @Override
                    public void onClick(Activity activity) {
                        // Passes a null message, whereas startHomeSchoolNoticeDetailActivity2
                        // passes the caller's WebMsg. The detail screen must therefore cope with
                        // null when opened from this entry.
                        HomeSchoolNoticeDetailActivity2.launch(activity, null);
                    }
                }),
                ClickDebugItemFactory.createClickDebugItem("重置选择家长的排序【按时间排序】", new ClickDebugItemFactory.IOnItemClickCallback() {
                    @Override
                    public void onClick(Activity activity) {
                        ConfigFactory.getInstance().getPrefs().getInt("enterprise_all_customer_list_sort_type", 0);
                    }
                }),
                ClickDebugItemFactory.createClickDebugItem("家长可添加的老师", new ClickDebugItemFactory.IOnItemClickCallback() {
                    @Override
                    public void onClick(Activity activity) {
                        // Same factory as obtainIntent_HomeSchoolParentAddTeacherListActivity.
                        // This entry starts the intent directly on the clicked activity.
                        activity.startActivity(HomeSchoolParentAddTeacherListActivity.createIntent(activity));
                    }
                }),
                ClickDebugItemFactory.createClickDebugItem("家长可添加的老师【配置】", new ClickDebugItemFactory.IOnItemClickCallback() {
                    @Override
                    public void onClick(Activity activity) {
                        // The setting screen for the list above, started the same way through
                        // activity.startActivity.
                        activity.startActivity(HomeSchoolParentAddTeacherSettingActivity.createIntent(activity));
                    }
                }),
                ClickDebugItemFactory.createClickDebugItem("新家校沟通", new ClickDebugItemFactory.IOnItemClickCallback() {
                    @Override
                    public void onClick(Activity activity) {
                        // Passes an empty Params, whereas startHomeSchoolMainActivity passes null.
                        HomeSchoolMainActivity.launch(activity, new HomeSchoolMainActivity.Params());
                    }
                }),
                ClickDebugItemFactory.createClickDebugItem("添加家长", new ClickDebugItemFactory.IOnItemClickCallback() {
                    @Override
                    public void onClick(Activity activity) {
                        // Opens the invite screen with null and false as its two arguments after
                        // the context.
                        activity.startActivity(HomeSchoolContactsInviteActivity.createIntent(activity, null,false));
                    }
                }),
                ClickDebugItemFactory.createClickDebugItem("一键设置", new ClickDebugItemFactory.IOnItemClickCallback() {
                    @Override
                    public void onClick(Activity activity) {
                        // Opens the one-step configuration screen with a null node and the integer
                        // pair 1, 1. The campus entry below uses a fresh node with 2, 1.
                        activity.startActivity(HomeSchoolContactsOneStepConfigActivity.createIntent(activity, null, 1, 1));
                    }
                }),
                ClickDebugItemFactory.createClickDebugItem("家校通讯录设置", new ClickDebugItemFactory.IOnItemClickCallback() {
                    @Override
                    public void onClick(Activity activity) {
                        activity.startActivity(HomeSchoolContactsSettingActivity.createIntent(activity));
                    }
                }),
                ClickDebugItemFactory.createClickDebugItem("添加年级", new ClickDebugItemFactory.IOnItemClickCallback() {
                    @Override
                    public void onClick(Activity activity) {
                        // A new node comes from SchoolNode.NewSchoolNode on every click, so no
                        // node object is shared between launches.
                        activity.startActivity(HomeSchoolContactsAddNodeActivity.createIntent(activity, SchoolNode.NewSchoolNode()));
                    }
                }),
                ClickDebugItemFactory.createClickDebugItem("添加学段", new ClickDebugItemFactory.IOnItemClickCallback() {
                    @Override
                    public void onClick(Activity activity) {
                        // Same call as the entry above, again with its own fresh node per click.
                        activity.startActivity(HomeSchoolContactsAddNodeActivity.createIntent(activity, SchoolNode.NewSchoolNode()));
                    }
                }),
                ClickDebugItemFactory.createClickDebugItem("添加班级", new ClickDebugItemFactory.IOnItemClickCallback() {
                    @Override
                    public void onClick(Activity activity) {
                        // Also creates a fresh node per click and passes it to the same add-node
                        // intent factory.
                        activity.startActivity(HomeSchoolContactsAddNodeActivity.createIntent(activity, SchoolNode.NewSchoolNode()));
                    }
                }),
                ClickDebugItemFactory.createClickDebugItem("添加校区", new ClickDebugItemFactory.IOnItemClickCallback() {
                    @Override
                    public void onClick(Activity activity) {
                        // Unlike the one-step entry above, this passes a fresh node instead of
                        // null, and 2 instead of 1 as the first integer.
                        activity.startActivity(HomeSchoolContactsOneStepConfigActivity.createIntent(activity, SchoolNode.NewSchoolNode(), 2, 1));
                    }
                }),
                ClickDebugItemFactory.createClickDebugItem("家长通知欢迎页重置", new ClickDebugItemFactory.IOnItemClickCallback() {
                    @Override
                    public void onClick(Activity activity) {
                        // Clears the flag that isButtonClicked_HomeSchoolNoticeWelcomeActvity
                        // reads, so that method returns false until the flag is set again.
                        HomeSchoolNoticeWelcomeActvity.launcher.setWelcomeShown(false);
                    }
                }),
        });
    }

    @Override
    public HomeSchoolWindowApplicationItemAdapter initHomeSchoolWindowApplicationItemAdapter(Context context) {
        // Builds a new adapter on every call. Nothing is cached, so each caller gets its own
        // instance.
        return new HomeSchoolWindowApplicationItemAdapter(context);
    }


    @Override
    public boolean isButtonClicked_HomeSchoolNoticeWelcomeActvity() {
        // Reads the same launcher flag that the debug item resets.
        return HomeSchoolNoticeWelcomeActvity.launcher.isWelcomeShown();
    }

    @Override
    public boolean isTeacherFirstEnterWindowPage() {
        // Paired with setTeacherFirstEnterWindowPage. Both go through the manager singleton, so
        // the value read here is the one last set there.
        return HomeSchoolManager.getInstance().isTeacherFirstEnterWindowPage();
    }

    @Override
    public Intent obtainIntent_HomeSchoolInviteParentFocusActivity(Context context, boolean isMainPage) {
        // The QR-code extra is set to true on every call. The screen therefore always receives the
        // request flag.
        Intent intent = HomeSchoolInviteParentFocusActivity.createIntent(context);
        intent.putExtra("key_is_need_request_qrcode", true);
        // The intent is returned without being started, so the caller decides how to launch it.
        return intent;
    }

    @Override
    public Intent obtainIntent_HomeSchoolNoticeWelcomeActvity(Context context) {
        // Built by the screen's static newIntent. The notification main and send-guide intents go
        // through a launcher object instead.
        return HomeSchoolNoticeWelcomeActvity.newIntent(context);
    }

    @Override
    public Intent obtainIntent_HomeSchoolNotificationIntroActivity(Context context) {
        // Same static newIntent pattern, and the intent is returned without being started.
        return HomeSchoolNotificationIntroActivity.newIntent(context);
    }

    @Override
    public Intent obtainIntent_HomeSchoolNotificationMainActivity(Context context) {
        // The intent is built through the activity's launcher object, not through a static factory
        // method.
        return HomeSchoolNotificationMainActivity.launcher.newIntent(context);
    }

    @Override
    public Intent obtainIntent_HomeSchoolNotificationSendGuideActivity(Context context) {
        // Uses the launcher object, like the main notification intent, while the debug item for
        // this screen uses the static newIntent.
        return HomeSchoolNotificationSendGuideActivity.launcher.newIntent(context);
    }


    @Override
    public Intent obtainIntent_HomeSchoolParentAddTeacherListActivity(Activity activity) {
        // Takes an Activity, matching the debug entry that builds the same intent from the clicked
        // activity.
        return HomeSchoolParentAddTeacherListActivity.createIntent(activity);
    }

    @Override
    public Intent obtainIntent_HomeSchoolParentBatchLeadActivity(Context context) {
        // The screen's static newIntent is used, and the intent is returned without being started.
        return HomeSchoolParentBatchLeadActivity.newIntent(context);
    }

    @Override
    public Intent obtainIntent_HomeSchoolServiceNotificationAuthorityListActivity(Activity activity) {
        // Returns the same intent that the notification permission debug entry starts.
        return HomeSchoolServiceNotificationAuthorityListActivity.createIntent(activity);
    }

    @Override
    public Intent obtainIntent_HomeSchoolStudentChooseDataProvider(
            Activity activity,
            StudentChooseData chooseData,
            final ContactChooseCallback callback
    ) {
        // chooseData must be non-null, because its params are read here and it is also handed to
        // the provider. The provider forwards each selection result to callback and returns the
        // callback's answer unchanged, so callback must be non-null by the time a result arrives.
        return ( MK.service(ICommonChoose.class)).obtainIntent(activity, chooseData.params, new HomeSchoolStudentChooseProvider(activity, chooseData) {
            @Override
            public boolean onSelectReulst(Activity act, boolean callbackSucc, boolean cancel, List<StudentChooseItemData> results) {
                return callback.onSelectReulst(act, callbackSucc, cancel, results);
            }
        });
    }

    @Override
    public Intent obtainIntent_HomeSchoolStudentParentsListActivity(Context context, SchoolNode rootNode) {
        // The root node is passed on unchanged, with no null check made here.
        return HomeSchoolStudentParentsListActivity.createIntent(context ,rootNode);
    }

    @Override
    public Intent obtainIntent_HomeSchoolWindowNotificationInfoActivity(Context context, String schoolLogo, String schoolName) {
        // Logo and name are copied into a params object as given. Null values are passed through
        // without checks.
        final HomeSchoolWindowNotificationInfoActivity.SchoolInfoParams params = new HomeSchoolWindowNotificationInfoActivity.SchoolInfoParams();
        // A new params object is created on each call, so no two intents share one.
        params.schoolLogo = schoolLogo;
        params.schoolName = schoolName;
        // The logo and name reach the screen only through this params object.
        return HomeSchoolWindowNotificationInfoActivity.createIntent(context, params);
    }


    @Override
    public void refreshServiceGroupData(Collection<Long> deleteServiceGroupIds, Collection<Long> serviceGroupIdWithUnReadCount, Collection<Long> serviceGroupIdWithRootSession, Callback3<Integer> completion) {
        // All three id collections and the completion are handed on unchanged. Empty or null
        // handling is left to the manager.
        HomeSchoolManager.getInstance().refreshServiceGroupData(deleteServiceGroupIds, serviceGroupIdWithUnReadCount, serviceGroupIdWithRootSession, completion);
    }


    @Override
    public void requestTeacherConfigGuideData(ICommonCallback2 callback) {
        // Unlike checkAndShowTeacherConfigGuideUI, this takes no context, so only the callback is
        // passed on to the guide object.
        TeacherConfigGuide.INSTANCE.requestTeacherConfigGuideData(callback);
    }


    @Override
    public void setTeacherFirstEnterWindowPage(boolean val) {
        // Writes the flag that isTeacherFirstEnterWindowPage reads back through the same manager.
        HomeSchoolManager.getInstance().setTeacherFirstEnterWindowPage(val);
    }

    @Override
    public void startHomeSchoolAddressBookMainActivity(Activity activity) {
        // Same arguments as the address-book debug item: null for both objects, false, and null.
        ResourceUtil.startActivity(activity, HomeSchoolStudentListActivity.createIntent(activity, null, null, false, null));
    }

    @Override
    public void startHomeSchoolClassNoticeListActivity(Context context) {
        // Starts the list screen at once, and nothing is returned to the caller.
        HomeSchoolClassNoticeListActivity.start(context);
    }

    @Override
    public void startHomeSchoolClassNoticeSendActivity(Context context) {
        // A fresh Param is used on each call, and neither from-type nor link message is set on it
        // here, unlike in the WithLinkMsg variant.
        HomeSchoolClassNoticeSendActivity.start(context, new HomeSchoolClassNoticeSendActivity.Param());
    }

    @Override
    public void startHomeSchoolClassNoticeSendActivityWithLinkMsg(Context context, WwRichmessage.LinkMessage linkMessage) {
        // The from-type and link message go on one Param before launch, so the send screen
        // receives both together.
        final HomeSchoolClassNoticeSendActivity.Param param = new HomeSchoolClassNoticeSendActivity.Param();
        // From-type 2 is set only on this path. The plain send method leaves the Param as
        // constructed.
        param.setFromType(2);
        // The link message is stored as given, and a null linkMessage is not checked here.
        param.setLinkMessage(linkMessage);
        HomeSchoolClassNoticeSendActivity.start(context, param);
    }

    @Override
    public void startHomeSchoolCollectionExampleActivity(Context context) {
        HomeSchoolCollectionExampleActivity.start(context);
    }

    @Override
    public void startHomeSchoolConcernsSettingActivity(SuperFragment fragment, int serviceProviderType) {
        // Takes a fragment because the launch goes through the Kotlin companion's startForResult
        // with that fragment.
        HomeSchoolConcernsSettingActivity.Companion.startForResult(fragment, serviceProviderType);
    }

    @Override
    public void startHomeSchoolMainActivity(Context context) {
        // Launches with null params. The debug item passes an empty Params instead.
        HomeSchoolMainActivity.launch(context, null);
    }


    @Override
    public void startHomeSchoolNoticeDetailActivity(Context context, WwWebmsg.WebMsg webMsg) {
        // Opens the first detail screen. startHomeSchoolNoticeDetailActivity2 opens the second one
        // with the same message.
        HomeSchoolNoticeDetailActivity.start(context, webMsg);
    }

    @Override
    public void startHomeSchoolNoticeDetailActivity2(Context context, WwWebmsg.WebMsg webMsg) {
        // Opens the second detail screen. The debug entry calls the same launch with a null
        // message.
        HomeSchoolNoticeDetailActivity2.launch(context, webMsg);
    }

    @Override
    public void startHomeSchoolNotificationSendNoAuthorityActivity(Context context) {
        // Started through the screen's launcher object rather than through a static method.
        HomeSchoolNotificationSendNoAuthorityActivity.launcher.start(context);
    }

    @Override
    public void startHomeSchoolParentAttentionListActivity(Activity activity) {
        // Reaches the fragment class's companion object, which is given the caller's activity to
        // start from.
        HomeSchoolParentAttentionListFragment.Companion.startHomeSchoolParentAttentionListActivity(activity);
    }


    @Override
    public void startHomeSchoolParentAttentionSelectListFragment(Activity activity, ArrayList<Long> selectedStudentIds, int studentCountWillPush) {
        // The id list and the count go on unchanged, and this method makes no copy of the list.
        HomeSchoolParentAttentionSelectListFragment.Companion.launch(activity, selectedStudentIds, studentCountWillPush);
    }


    @Override
    public void updateDataCommon_HomeSchoolWindowApplicationItemAdapter(HomeSchoolWindowApplicationItemAdapter adapter, List<BaseListItem> data) {
        // Only this module's adapter type is updated. A null adapter or any other
        // WindowItemAdapter fails the instanceof check and is ignored silently, with no error.
        if (adapter instanceof HomeSchoolWindowApplicationItemAdapter) {
            adapter.updateData(data);
        }
    }

    /** The home-school window's application grid shows the items. */
    @Override
    public void bindItems(HomeSchoolApplicationAdapter adapter, List<? extends BaseListItem> items) {
        // A null adapter throws NullPointerException here, because no check comes first. The items
        // are handed on, and no copy is made in this method.
        adapter.setItems(items);
    }
}
