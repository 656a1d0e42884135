/*
 * Renders a school's message-service settings screen. It reads the cached school config and the
 * follower counts asynchronously, fills the item views from them, and routes taps to follow-up
 * screens. The event-center subscription is made in initData and removed in onDestroy. Events
 * either reload everything through refreshData or patch single fields of schoolMsgConfig. Views
 * exist only after initLayout and bindView, so refreshViews, onFollowParentsCount and the event
 * handlers rely on those having run. Many labels and visibilities depend on whether the current
 * user is an enterprise admin, and that check is made again on each render rather than stored.
 */
package com.tencent.wework.homeschool.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.tencent.wework.R;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.RedPoint;
import com.tencent.wework.customerservice.controller.CustomerServiceSuperFragment;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;
import com.tencent.wework.foundation.callback.ICommonCallback2;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.logic.HomeSchoolService;
import com.tencent.wework.foundation.model.pb.WwHomeschool;
import com.tencent.wework.homeschool.api.HomeSchoolAppData;
import com.tencent.wework.homeschool.api.IHomeSchool$_CC;
import com.tencent.wework.homeschool.views.HomeSchoolApplicationItemView;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;

import unnamed.ProfileHelper;
import unnamed.ConfigFactory;
import unnamed.Logger;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.FollowType;
import unnamed.AppDataListCallback;

/**
 * Acts as its own click listener for every tappable view and dispatches on the view id in onClick.
 */
public class HomeSchoolWindowFragment extends CustomerServiceSuperFragment implements View.OnClickListener {
    private static final String TAG = "HomeSchoolWindowFragment";

    private View mRootView = null;

    /**
     * The same array is passed to register in initData and to unregister in onDestroy.
     */
    private static final String[] eventTopics = new String[]{IHomeSchool$_CC.get().getEventTopic_HOME_SCHOOL_UPDATE()};

    private PhotoImageView logoView = null;
    private ConfigurableTextView nameView = null;
    private CommonItemView parentTeacherItem = null;
    private ConfigurableTextView countView = null;
    private RedPoint redPoint = null;
    private CommonItemView authItem = null;
    private CommonItemView concernsItem = null;
    private HomeSchoolApplicationItemView appItem = null;
    private ConfigurableTextView hintView = null;
    private LinearLayout qrLayout = null;

    /**
     * Null until the first successful cache read. onClick, refreshViews, loadAppList and the
     * field-update events skip their work while it is null. refreshData and openInviteParent
     * replace it wholesale, and events and onActivityResult edit it field by field.
     */
    private WwHomeschool.GetSchoolMsgConfigDataWrap schoolMsgConfig = null;

    /**
     * Starts at 0 until the follower-count fetch answers, then holds its unread value for both
     * refreshViews and onFollowParentsCount.
     */
    private int unreadCount = 0;

    @Override
    public void bindView() {
        logoView = (PhotoImageView) this.mRootView.findViewById(R.id.cnx);
        nameView = (ConfigurableTextView) this.mRootView.findViewById(R.id.cny);
        parentTeacherItem = (CommonItemView) this.mRootView.findViewById(R.id.cnu);
        countView = (ConfigurableTextView) this.mRootView.findViewById(R.id.iq);
        redPoint = (RedPoint) this.mRootView.findViewById(R.id.f6p);
        authItem = (CommonItemView) this.mRootView.findViewById(R.id.cn0);
        concernsItem = (CommonItemView) this.mRootView.findViewById(R.id.cmx);
        appItem = (HomeSchoolApplicationItemView) this.mRootView.findViewById(R.id.cno);
        hintView = (ConfigurableTextView) this.mRootView.findViewById(R.id.ir);
        qrLayout = (LinearLayout) this.mRootView.findViewById(R.id.cnv);

        this.parentTeacherItem.setOnClickListener(this);
        this.concernsItem.setOnClickListener(this);
        this.appItem.setOnClickListener(this);
        this.authItem.setOnClickListener(this);
        this.mRootView.findViewById(R.id.io).setOnClickListener(this);
        this.mRootView.findViewById(R.id.f6m).setOnClickListener(this);
        this.nameView.setOnClickListener(this);
        this.logoView.setOnClickListener(this);
    }

    @Override
    public void onVisibilityChanged(boolean isShown) {

    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        // Without this subscription onTPFEvent receives no updates; onDestroy removes it with the
        // same array.
        ResourceUtil.getEventCenter().register(this, eventTopics);
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        // Inflates with a null parent and keeps the root, because bindView and
        // onFollowParentsCount find their views through it.
        this.mRootView = layoutInflater.inflate(R.layout.ans, null);
        return this.mRootView;
    }

    @Override
    public void initView() {
        this.appItem.getTitleView().setRightIconType(1);
        this.appItem.getTitleView().setBottomDividerType(1);
        this.appItem.getTitleView().setContentInfo(ResourceUtil.getString(R.string.eq_));
        this.appItem.setOnClickListener(this);
        this.appItem.getTitleView().setRightIconVisible(true, 0);

        this.concernsItem.setContentInfo(ResourceUtil.getString(R.string.efb));
        this.concernsItem.setRightIconDrawable(ResourceUtil.getDrawable(R.drawable.zf));
        this.concernsItem.setBottomDividerType(0);
        this.concernsItem.setTopDividerVisible(true);

        this.parentTeacherItem.setContentInfo(ResourceUtil.getString(R.string.efa));
        this.parentTeacherItem.setRightIconDrawable(ResourceUtil.getDrawable(R.drawable.zf));
        this.parentTeacherItem.setDividerVisible(false);

        this.authItem.setContentInfo(ResourceUtil.getString(R.string.efg));
        this.authItem.setRightIconDrawable(ResourceUtil.getDrawable(R.drawable.zf));

        // Placeholder logo and name, shown until refreshViews fills in the loaded config.
        logoView.setImageResource(R.drawable.ay8);
        nameView.setText(ResourceUtil.getString(R.string.efd));

        // For non-admins, three setting items are hidden and the hint text changes. The name
        // becomes plain text, losing its click listener, drawables, touch listener and padding.
        // The logo keeps its listener, so onClick checks admin status again.
        if (!IEnterpriseMgr$_CC.get().isCurrentEnterpriseAdmin()) {
            ViewUtils.setVisible(concernsItem, false);
            ViewUtils.setVisible(authItem, false);
            ViewUtils.setVisible(parentTeacherItem, false);
            appItem.setDividerVisible(false);
            nameView.setOnClickListener(null);

            hintView.setText(ResourceUtil.getString(R.string.efi));

            nameView.setCompoundDrawables(null, null, null, null);
            nameView.setOnTouchListener(null);
            nameView.setPadding(0, 0, 0, 0);
        }
        // Runs after the views are set up and does nothing when there is no top bar.
        initTopBarView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d(TAG, "onActivityResult");
        // 设置关注的标签
        if (requestCode == 1 && resultCode == Activity.RESULT_CANCELED) {
            // Without a network the change is dropped with a toast, and nothing is saved or
            // redrawn.
            if (!NetworkUtil.isNetworkConnected()) {
                ToastUtil.show(ResourceUtil.getString(R.string.dtq), 1);
                return;
            }
            // Defaults to 1, the value onClick maps to FollowType.ALL, when the extra is absent.
            // The config is changed in memory first so that saveSchoolConfig sends the new value
            // and refreshViews shows it.
            schoolMsgConfig.msgServiceConfig.followType = data.getIntExtra("concerns_type", 1);
            saveSchoolConfig();
            refreshViews();
        }
    }

    @Override
    public void onClick(View view) {
        // Every tap is ignored until the config has loaded and while the fragment has no context,
        // since most branches read schoolMsgConfig.
        if (schoolMsgConfig == null || getContext() == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.cnx:
            case R.id.cny:
                SS.e(79505458, "commu_notice_school_edit", 1);
                // Only admins go on to the info screen, which is passed the current logo and name.
                if (!IEnterpriseMgr$_CC.get().isCurrentEnterpriseAdmin()) {
                    return;
                }
                this.startActivity(IHomeSchool$_CC.get().obtainIntent_HomeSchoolWindowNotificationInfoActivity(getContext(), schoolMsgConfig.msgServiceConfig.logo, schoolMsgConfig.msgServiceConfig.name));
                break;
            case R.id.cno:
                SS.e(79505458, "commu_notice_school_app", 1);
                Intent appShopIntent = new Intent(getContext(), IHomeSchool$_CC.get().getHomeSchoolApplicationActivityClass());
                // The whole service config travels as serialized bytes under key_school_config.
                appShopIntent.putExtra("key_school_config", WwHomeschool.MsgServiceConfig.toByteArray(schoolMsgConfig.msgServiceConfig));
                startActivity(appShopIntent);
                break;
            case R.id.cmx:
                SS.e(79505458, "commu_notice_school_pattern", 1);
                if (getActivity() == null) {
                    return;
                }
                // followType 1 opens the settings with FollowType.ALL, and every other value opens
                // them with FollowType.ONLY. This fragment is passed as the starting component.
                if (schoolMsgConfig.msgServiceConfig.followType == 1) {
                    IHomeSchool$_CC.get().startHomeSchoolConcernsSettingActivity(this, FollowType.ALL);
                } else {
                    IHomeSchool$_CC.get().startHomeSchoolConcernsSettingActivity(this, FollowType.ONLY);
                }
                break;
            case R.id.cnu:
                SS.e(79505458, "commu_notice_school_parenteacher", 1);
                startActivity(IHomeSchool$_CC.get().obtainIntent_HomeSchoolParentAddTeacherListActivity(getActivity()));
                break;
            // qrLayout only becomes clickable in the admin-with-zero-unread layout set up by
            // onFollowParentsCount. The config bytes go in key_extra, the same extra that
            // openInviteParent fills.
            case R.id.cnv:
                SS.e(79505458, "commu_notice_school_qr", 1);
                Intent intent = IHomeSchool$_CC.get().obtainIntent_HomeSchoolInviteParentFocusActivity(getActivity(), false);
                if (schoolMsgConfig != null && schoolMsgConfig.msgServiceConfig != null) {
                    intent.putExtra("key_extra", WwHomeschool.MsgServiceConfig.toByteArray(schoolMsgConfig.msgServiceConfig));
                }
                startActivity(intent);
                break;
            case R.id.cn0:
                openAuthorityList();
                break;
            // Unlike the QR branch, this path rereads the cached config before opening the invite
            // screen.
            case R.id.f6m:
                openInviteParent();
                break;
            case R.id.io:
                // The red-point flag is stored per vid. It is cleared and the dot hidden before
                // the activity check, so a tap clears it even when no screen opens.
                String key = "key_parent_parent_notice_page_red_point" + ProfileHelper.getVid();
                ConfigFactory.clearFlag(key);
                redPoint.setVisibility(View.GONE);
                if (getActivity() == null) {
                    return;
                }
                IHomeSchool$_CC.get().startHomeSchoolParentAttentionListActivity(getActivity());
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Mirrors the registration in initData and runs before super.onDestroy.
        ResourceUtil.getEventCenter().unregister(this, eventTopics);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onTPFEvent(String eventName, int notifyCode, int arg1, int arg2, Object data) {
        super.onTPFEvent(eventName, notifyCode, arg1, arg2, data);
        Logger.d(TAG, "onTPFEvent", "msgCode", notifyCode, "arg1", arg1);
        switch (notifyCode) {
            case 100:
                refreshData();
                break;

            case 101: {
                if (data instanceof String && schoolMsgConfig != null) {
                    String logo = (String) data;
                    schoolMsgConfig.msgServiceConfig.logo = logo;
                    // Uses default_head as the fallback image, while refreshViews uses a different
                    // placeholder drawable.
                    logoView.setContact(logo, R.drawable.default_head, true);
                }
            }
            break;

            case 102: {
                if (data instanceof String && schoolMsgConfig != null) {
                    String name = (String) data;
                    schoolMsgConfig.msgServiceConfig.name = name;
                    nameView.setText(name);
                }
            }
            break;

            case 103: {
                // Any payload that is not a long[] is ignored, as is any update before the config loads.
                if (data instanceof long[] && schoolMsgConfig != null) {
                    schoolMsgConfig.msgServiceConfig.availableAppidList = (long[]) data;
                    // For non-admins, the app count label is set from the new list. For example, a
                    // two-element array shows the formatted string with 2, and an empty one shows
                    // the empty-list text. refreshViews below sets the same label again.
                    if (!IEnterpriseMgr$_CC.get().isCurrentEnterpriseAdmin()) {
                        if (ResourceUtil.getLength(this.schoolMsgConfig.msgServiceConfig.availableAppidList) == 0) {
                            this.appItem.getTitleView().setRightText(ResourceUtil.getString(R.string.ef5));
                        } else {
                            this.appItem.getTitleView().setRightText(String.format(ResourceUtil.getString(R.string.efl), ResourceUtil.getLength(this.schoolMsgConfig.msgServiceConfig.availableAppidList)));
                        }
                    }

                    // Fetches app details for the new ids (non-admins only), then redraws the rest
                    // of the screen.
                    loadAppList();
                    refreshViews();
                }
            }
            break;

            case 106:
                refreshData();
                break;

            default:
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On first creation the config is fetched. When the view is recreated with the config
        // already in memory, it is only redrawn, so the follower counts are not fetched again.
        if (schoolMsgConfig == null) {
            refreshData();
        } else {
            refreshViews();
        }

    }

    /**
     * Pushes the loaded config into the views and can be called repeatedly, since it only sets
     * texts and sizes. Admin items get a sub-info line in color f30 and a 68dp height; non-admin
     * items get right-hand text and a 45dp height.
     */
    private void refreshViews() {
        if (schoolMsgConfig == null) {
            return;
        }

        // 学校logo名称
        logoView.setContact(schoolMsgConfig.msgServiceConfig.logo, R.drawable.ay8, true);
        nameView.setText(schoolMsgConfig.msgServiceConfig.name);

        // 关注的标签
        if (schoolMsgConfig.msgServiceConfig.followType == 1) {
            concernsItem.setRightText(ResourceUtil.getString(R.string.f24));
        } else {
            concernsItem.setRightText(ResourceUtil.getString(R.string.efc));
        }

        // 可使用的应用
        if (IEnterpriseMgr$_CC.get().isCurrentEnterpriseAdmin()) {
            appItem.getTitleView().setContentSubInfo(ResourceUtil.getString(R.string.ef7));
            appItem.getTitleView().setContentSubInfoTextColor(ResourceUtil.getColor(R.color.f30));
            ViewUtils.setLayoutSize(appItem.getTitleView(), -1, ResourceUtil.dip2px(68.0f));
        } else {
            // Non-admins see a count of available apps. For example, three ids give the formatted
            // string with 3, and zero ids give the empty-list text.
            if (ResourceUtil.getLength(this.schoolMsgConfig.msgServiceConfig.availableAppidList) != 0) {
                appItem.getTitleView().setRightText(String.format(ResourceUtil.getString(R.string.efl), ResourceUtil.getLength(this.schoolMsgConfig.msgServiceConfig.availableAppidList)));
            } else {
                appItem.getTitleView().setRightText(ResourceUtil.getString(R.string.ef5));
            }
            ViewUtils.setLayoutSizes(appItem.getTitleView(), parentTeacherItem, -1, ResourceUtil.dip2px(45.0f));
        }

        // 家校老师
        if (IEnterpriseMgr$_CC.get().isCurrentEnterpriseAdmin()) {
            parentTeacherItem.setContentSubInfo(ResourceUtil.getString(R.string.ef6));
            parentTeacherItem.setContentSubInfoTextColor(ResourceUtil.getColor(R.color.f30));
            ViewUtils.setLayoutSize(parentTeacherItem, -1, ResourceUtil.dip2px(68.0f));
        } else {
            ViewUtils.setLayoutSize(parentTeacherItem, -1, ResourceUtil.dip2px(45.0f));
        }

        // 关注成员
        countView.setText(String.valueOf(unreadCount));

        // 通知授权
        if (IEnterpriseMgr$_CC.get().isCurrentEnterpriseAdmin()) {
            authItem.setContentSubInfo(ResourceUtil.getString(R.string.eff));
            authItem.setContentSubInfoTextColor(ResourceUtil.getColor(R.color.f30));
            ViewUtils.setLayoutSize(authItem, -1, ResourceUtil.dip2px(68.0f));
        } else {
            // The number of auth rules is formatted into the label; for example, 4 rules give the
            // string with 4.
            authItem.setRightText(ResourceUtil.getString(R.string.efj, this.schoolMsgConfig.authRules.length));
            ViewUtils.setLayoutSize(authItem, -1, ResourceUtil.dip2px(45.0f));
        }
    }

    /**
     * Admins skip this. For others it waits for the app data list, then resolves each available
     * id, in order, into app data and hands the result to appItem. A nonzero error code leaves the
     * previous items in place.
     */
    private void loadAppList() {
        if (schoolMsgConfig == null) {
            return;
        }

        if (IEnterpriseMgr$_CC.get().isCurrentEnterpriseAdmin()) {
            return;
        }

        IHomeSchool$_CC.get().getAppDataList(new AppDataListCallback() {
            @Override
            public void onAppDataList(int errCode, List<HomeSchoolAppData> array) {
                if (errCode == 0) {
                    // Reads the id list when the callback runs, so it sees any update made between
                    // the request and the answer.
                    List<Long> availableAppidList = ResourceUtil.toList(schoolMsgConfig.msgServiceConfig.availableAppidList);
                    List<HomeSchoolAppData> homeSchoolAppDatas = new ArrayList();
                    for (int i = 0; i < availableAppidList.size(); i++) {
                        // One entry per id, looked up by key, keeping the id order.
                        homeSchoolAppDatas.add(IHomeSchool$_CC.get().getAppData(new HomeSchoolAppData.Key(availableAppidList.get(i))));
                    }
                    appItem.setItems(homeSchoolAppDatas);
                }
            }
        });
    }

    /**
     * Starts three independent asynchronous requests with no ordering between them: the cached
     * config, the follower counts, and an unfollowed count that is only logged.
     */
    private void refreshData() {
        // 本地数据,异步获取
        HomeSchoolService.getService().GetCacheSchoolMsgConfig(new ICommonResultDataCallback() {
            @Override
            public void onResult(int errCode, byte[] data) {
                Logger.log(TAG, "GetSchoolMsgConfig->onResult:", errCode);
                if (errCode == 0) {
                    // A successful result with no bytes leaves the previous config untouched.
                    if (data == null) {
                        return;
                    }

                    try {
                        schoolMsgConfig = WwHomeschool.GetSchoolMsgConfigDataWrap.parseFrom(data);
                        // Loads the app list before redrawing. A parse failure is logged and the
                        // old config is kept.
                        loadAppList();
                        refreshViews();
                    } catch (InvalidProtocolBufferNanoException e) {
                        Logger.log(TAG, e);
                    }
                }
            }
        });

        // 请求成员关注数,异步获取
        HomeSchoolService.getService().FetchFollowParentsCount((int total, int unread) -> {
            onFollowParentsCount(total, unread);
        });

        HomeSchoolService.getService().FetchUnFollowParentsCount(new ICommonCallback2() {
            @Override
            public void onResult(int errCode, int count) {
                Logger.log(TAG, "FetchUnFollowParentsCount", errCode, count);
            }
        });
    }

    /**
     * An admin with zero unread followers gets the QR invite layout instead of the counts.
     * qrLayout is shown and made clickable, four other views are hidden, and two views lose their
     * click listeners.
     */
    void onFollowParentsCount(int total, int unread) {
        unreadCount = unread;
        if (unreadCount == 0 && IEnterpriseMgr$_CC.get().isCurrentEnterpriseAdmin()) {
            ViewUtils.setVisible(qrLayout, true);
            ViewUtils.setVisible(mRootView.findViewById(R.id.ir), false);
            ViewUtils.setVisible(mRootView.findViewById(R.id.iq), false);
            ViewUtils.setVisible(mRootView.findViewById(R.id.f6x), false);
            ViewUtils.setVisible(mRootView.findViewById(R.id.f6g), false);
            mRootView.findViewById(R.id.io).setOnClickListener(null);
            mRootView.findViewById(R.id.f6m).setOnClickListener(null);
            qrLayout.setOnClickListener(this);
        }
        countView.setText(String.valueOf(unreadCount));
        String key = "key_parent_parent_notice_page_red_point" + ProfileHelper.getVid();
        // For example, a non-admin with 0 unread and the flag set still sees the small red point,
        // while an admin with 0 unread never does.
        boolean showRedPoint = ConfigFactory.getFlag(key);
        if (unreadCount == 0 && IEnterpriseMgr$_CC.get().isCurrentEnterpriseAdmin()) {
            showRedPoint = false;
        }
        if (showRedPoint) {
            redPoint.setShowSmallRedPoint(showRedPoint);
        } else {
            redPoint.setVisibility(View.GONE);
        }
    }

    private void initTopBarView() {
        if (this.getTopBar() == null) {
            return;
        }

        this.getTopBar().setButton(1, R.drawable.s_, 0);
        this.getTopBar().setButton(2, 0, ResourceUtil.getString(R.string.ef9));
    }

    /**
     * Replaces schoolMsgConfig with the freshly read cache before opening the invite screen, so
     * the screen gets the latest stored config in key_extra. Nothing opens on an error code, when
     * there is no context, or when parsing fails.
     */
    private void openInviteParent() {

        HomeSchoolService.getService().GetCacheSchoolMsgConfig(new ICommonResultDataCallback() {
            @Override
            public void onResult(int errCode, byte[] data) {
                if (errCode == 0) {
                    if (getContext() == null) {
                        return;
                    }

                    try {
                        schoolMsgConfig = WwHomeschool.GetSchoolMsgConfigDataWrap.parseFrom(data);
                        Intent intent = IHomeSchool$_CC.get().obtainIntent_HomeSchoolInviteParentFocusActivity(getContext(), false);
                        if (schoolMsgConfig != null && schoolMsgConfig.msgServiceConfig != null) {
                            intent.putExtra("key_extra", WwHomeschool.MsgServiceConfig.toByteArray(schoolMsgConfig.msgServiceConfig));
                        }
                        startActivity(intent);
                    } catch (InvalidProtocolBufferNanoException e) {
                        Logger.d(TAG, e);
                    }
                }
            }
        });
    }

    private void openAuthorityList() {
        // Opens nothing when no activity is attached.
        if (getActivity() == null) {
            return;
        }
        SS.e(79505458, "commu_notice_school_authority", 1);
        Intent intent = IHomeSchool$_CC.get().obtainIntent_HomeSchoolServiceNotificationAuthorityListActivity(getActivity());
        ResourceUtil.startActivity(intent);
    }

    private void saveSchoolConfig() {
        // Expects schoolMsgConfig to be loaded. Sends the in-memory service config; on failure
        // only a toast appears, and the in-memory follow type stays changed.
        if (schoolMsgConfig.msgServiceConfig.followType == 1) {
            SS.e(79505458, "commu_notice_school_pattern_all", 1);
        } else {
            SS.e(79505458, "commu_notice_school_pattern_only", 1);
        }

        HomeSchoolService.getService().SetSchoolMsgConfig(schoolMsgConfig.msgServiceConfig, new ICommonResultCallback() {
            @Override
            public void onResult(int errCode) {
                if (errCode != 0) {
                    ToastUtil.show(ResourceUtil.getString(R.string.eg6), 1000);
                }
            }
        });
    }
}
