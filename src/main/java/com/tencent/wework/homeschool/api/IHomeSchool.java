/*
 * Declares the home-school feature's entry points for other modules: app data lookup,
 * teacher-guide and first-entry state, screen launches, adapter setup and service-group refresh.
 * The obtainIntent_ methods return an Intent to the caller, while the start methods take a
 * Context, Activity or SuperFragment and return nothing. Results that arrive later are delivered
 * through callback parameters rather than return values. The annotation names the implementing
 * class by its full name, and get() hands back the registered instance.
 */
package com.tencent.wework.homeschool.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.wecomponent.IApi;
import com.tencent.wecomponent.annotation.ImplApi;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.foundation.callback.ICommonCallback2;
import com.tencent.wework.foundation.model.SchoolNode;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.model.pb.WwWebmsg;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.AppDataListCallback;
import unnamed.BaseListItem;
import unnamed.Callback3;
import unnamed.ContactChooseCallback;
import unnamed.HomeSchoolWindowApplicationItemAdapter;
import unnamed.ParentItem;
import unnamed.StudentChooseData;

@ImplApi(name = "com.tencent.wework.homeschool.HomeSchoolApiImpl")
public interface IHomeSchool extends IApi {
    /** The registered implementation, from MK. */
    static IHomeSchool get() {
        return IHomeSchool$_CC.get();
    }

    /**
     * The result is reported through the ICommonCallback2, not returned.
     */
    void checkAndShowTeacherConfigGuideUI(Context context, ICommonCallback2 callback);

    void clear();

    /**
     * Key equality accepts a match on id alone or on open id plus sub id, so either form of key
     * may identify the same app.
     */
    HomeSchoolAppData getAppData(HomeSchoolAppData.Key key);

    /**
     * The list is delivered to the callback rather than returned.
     */
    void getAppDataList(AppDataListCallback appDataListCallback);

    String getEventTopic_HOME_SCHOOL_UPDATE();

    Class getHomeSchoolApplicationActivityClass();

    ArrayList<ParentItem> getHomeSchoolParentDataFromIntent(Intent intent);

    Class getHomeSchoolWindowActivityClass();

    String getThumbPath(String path);

    Object initDebugItem();

    HomeSchoolWindowApplicationItemAdapter initHomeSchoolWindowApplicationItemAdapter(Context context);

    /**
     * The odd spelling "Actvity" is part of the method names here and below; callers must use it
     * as written.
     */
    boolean isButtonClicked_HomeSchoolNoticeWelcomeActvity();

    /**
     * Read side of the flag written by setTeacherFirstEnterWindowPage.
     */
    boolean isTeacherFirstEnterWindowPage();

    Intent obtainIntent_HomeSchoolInviteParentFocusActivity(Context context, boolean value);

    Intent obtainIntent_HomeSchoolNoticeWelcomeActvity(Context context);

    Intent obtainIntent_HomeSchoolNotificationIntroActivity(Context context);

    Intent obtainIntent_HomeSchoolNotificationMainActivity(Context context);

    Intent obtainIntent_HomeSchoolNotificationSendGuideActivity(Context context);

    Intent obtainIntent_HomeSchoolParentAddTeacherListActivity(Activity activity);

    Intent obtainIntent_HomeSchoolParentBatchLeadActivity(Context context);

    Intent obtainIntent_HomeSchoolServiceNotificationAuthorityListActivity(Activity activity);

    Intent obtainIntent_HomeSchoolStudentChooseDataProvider(Activity activity, StudentChooseData studentChooseDataProvider, ContactChooseCallback contactChooseCallback);

    Intent obtainIntent_HomeSchoolStudentParentsListActivity(Context context, SchoolNode schoolNode);

    Intent obtainIntent_HomeSchoolWindowNotificationInfoActivity(Context context, String text, String extraText);

    /**
     * Takes three id collections and reports an Integer through the callback named
     * booleanCallback.
     */
    void refreshServiceGroupData(Collection<Long> firstIds, Collection<Long> secondIds, Collection<Long> thirdIds, Callback3<Integer> booleanCallback);

    void requestTeacherConfigGuideData(ICommonCallback2 callback);

    void setTeacherFirstEnterWindowPage(boolean firstEnter);

    void startHomeSchoolAddressBookMainActivity(Activity activity);

    void startHomeSchoolClassNoticeListActivity(Context context);

    void startHomeSchoolClassNoticeSendActivity(Context context);

    void startHomeSchoolClassNoticeSendActivityWithLinkMsg(Context context, WwRichmessage.LinkMessage linkMessage);

    void startHomeSchoolCollectionExampleActivity(Context context);

    void startHomeSchoolConcernsSettingActivity(SuperFragment superFragment, int requestCode);

    void startHomeSchoolMainActivity(Context context);

    void startHomeSchoolNoticeDetailActivity(Context context, WwWebmsg.WebMsg webMsg);

    void startHomeSchoolNoticeDetailActivity2(Context context, WwWebmsg.WebMsg webMsg);

    void startHomeSchoolNotificationSendNoAuthorityActivity(Context context);

    void startHomeSchoolParentAttentionListActivity(Activity activity);

    void startHomeSchoolParentAttentionSelectListFragment(Activity activity, ArrayList<Long> selectedIds, int requestCode);

    /**
     * Replaces or refreshes the given adapter's contents with the supplied list items.
     */
    void updateDataCommon_HomeSchoolWindowApplicationItemAdapter(HomeSchoolWindowApplicationItemAdapter homeSchoolWindowApplicationItemAdapter, List<BaseListItem> list);
}
