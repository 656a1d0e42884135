/*
 * Shows and edits the current user's own attendance settings. It covers local check-in switches
 * stored through ISetting, a per-gid switch kept by ConfigFactory, two server-side reporter lists
 * (work and outside), the commonly used device, and face data. initData reads the gid switch, the
 * highlight extra and the outside check-in state. initView then calls setupSwitches, which seeds
 * every item and starts the async fetches, and these need the views that bindView looked up. Each
 * reporter list follows one loop: cached users are shown, a ReportListCallback parses the server
 * list, resolves the users and stores them in AttendanceManager. A selection then goes through
 * launchReporterSelect, onActivityResult and a modify call, and the list is fetched again. Face
 * data flows from FaceViewModel into FaceInfoObserver, and finish hands the show-outside-first
 * value back to the caller.
 */
package com.tencent.wework.enterprise.attendance.controller;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.enterprise.attendance.viewmodel.FaceViewModel;
import com.tencent.wework.foundation.callback.ICheckinReportListCallback;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.logic.AttendanceService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwAttendance;
import com.tencent.wework.foundation.model.pb.WwAttendanceModel;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.setting.views.CommonHighlightItemView;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.AppConfig;
import unnamed.AttendanceManager;
import unnamed.ClickableLinkSpan;
import unnamed.ConfigFactory;
import unnamed.Logger;
import unnamed.LinkMovementHelper;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.ToastUtil;

/**
 * Registers itself as the top bar's button listener in initTopBarView, so top-bar clicks arrive in
 * onTopBarViewButtonClicked below.
 */
public class AttendanceSelfSettingActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener {
    /**
     * Each request code is also the selector passed to launchReporterSelect and the key that
     * onActivityResult switches on. launchReporterSelect treats any value other than this one as
     * the outside (random) list.
     */
    private static final int REQUEST_CODE_SELECT_WORK_REPORTERS = 1;

    private static final int REQUEST_CODE_SELECT_RANDOM_REPORTERS = 2;

    private static final String TAG = "AttendanceSelfSettingActivity";
    private TopBarView mTopBarView;

    /**
     * A nullable Boolean is used on purpose: it stays null until setupSwitches reads the stored
     * setting, and finish uses that null to skip setting a result.
     */
    private Boolean showOutCheckInFirstValue;

    private CommonItemView showOutCheckInFirstItem;
    private CommonHighlightItemView autoCheckInItem;
    private CommonHighlightItemView offAutoCheckInItem;
    private TextView knowMoreText;

    private CommonItemView gidSwitchItem;
    private TextView gidSwitchHintText;
    private CommonItemView workReporterItem;

    private CommonItemView randomReporterItem;
    private TextView randomReporterHintText;
    CommonItemView commonDeviceItem;
    CommonItemView faceItem;
    boolean hasFaceInfo;
    boolean faceNeedRefresh;

    /**
     * Mirrors the gid switch for the current account's gid. initData loads it, and the click
     * handler rewrites it from ConfigFactory after every toggle.
     */
    private boolean gidSwitchOn = false;
    /**
     * Computed once by updateWhitelistState during initData, and read by updateItemVisibility to
     * show or hide the outside-related items.
     */
    private boolean isOutsideCheckinEnabled = false;
    private boolean isHighlight = false;
    private boolean isInWorkWhitelist = false;

    /**
     * Both lists are replaced by the cached lists from AttendanceManager in setupSwitches, then
     * cleared and refilled by their ReportListCallback. Default reporters sit at the front.
     */
    List<User> workReporters = new ArrayList<>();
    List<User> randomReporters = new ArrayList<>();

    /**
     * Holds the defaultReportVids from the last non-empty work fetch, or null before one arrives.
     * These ids become the fixed picker entries, add to the picker quota, and are removed from the
     * picker's result.
     */
    long[] workReporterVids = null;

    long[] randomReporterVids = null;

    /**
     * One callback instance per list type, reused for the first fetch in setupSwitches and for
     * each re-fetch after a modify call, so its reportType decides which fields it writes.
     */
    ReportListCallback workReportCallback = new ReportListCallback(ReportListCallback.TYPE_WORK);
    ReportListCallback randomReportCallback = new ReportListCallback(ReportListCallback.TYPE_OUTSIDE);

    /**
     * Called from initView. It seeds each switch from its store, attaches the click handlers,
     * shows cached reporter and device data, starts the async fetches that replace that data, and
     * subscribes to face data. The views from bindView and the state from initData must already be
     * set.
     */
    private void setupSwitches() {
        // Stored before any click so that finish returns the current value even when the user
        // never touches this switch.
        this.showOutCheckInFirstValue = ISetting.get().getAttendanceShowOutCheckInFirst();
        this.showOutCheckInFirstItem.setAccessoryChecked(ISetting.get().getAttendanceShowOutCheckInFirst(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is flipped first and then read back, so the stored setting and
                // showOutCheckInFirstValue both get the value the checkbox now shows.
                showOutCheckInFirstItem.setChecked(!showOutCheckInFirstItem.isChecked());
                ISetting.get().setAttendanceShowOutCheckInFirst(showOutCheckInFirstItem.isChecked());
                showOutCheckInFirstValue = showOutCheckInFirstItem.isChecked();
                if(showOutCheckInFirstValue){
                    // Only switching this option on is reported; switching it off sends no
                    // statistic.
                    SS.report(78502610,"checkin_app_turn_on_outdoor_first",1);
                }
                // Publishing is posted to the view's queue, so it runs after this click handler
                // has stored the new setting.
                v.post(new Runnable() {
                    @Override
                    public void run() {
                        ResourceUtil.getEventCenter().publish("event_topic_attendance", 6, 0, 0, null);
                    }
                });
            }
        });

        this.autoCheckInItem.setAccessoryChecked(ISetting.get().getAttendanceAutoCheckInEnable(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                autoCheckInItem.setChecked(!autoCheckInItem.isChecked());
                ISetting.get().setAttendanceAutoCheckInEnable(autoCheckInItem.isChecked());
                if(!autoCheckInItem.isChecked()){
                    // Both auto switches notify the service when the user turns them off manually.
                    // Turning them on only stores the setting.
                    AttendanceService.getService().userManuallyCloseAutoCheckin();
                    SS.report(78502610,"checkin_app_auto_turn_off",1);
                }else {
                    SS.report(78502610,"checkin_app_auto_turn_on",1);
                }
            }
        });
        this.offAutoCheckInItem.setAccessoryChecked(ISetting.get().getAttendanceOffAutoCheckInEnable(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                offAutoCheckInItem.setChecked(!offAutoCheckInItem.isChecked());
                ISetting.get().setAttendanceOffAutoCheckInEnable(offAutoCheckInItem.isChecked());
                if(!offAutoCheckInItem.isChecked()){
                    AttendanceService.getService().userManuallyCloseAutoCheckin();
                    SS.report(78502610,"checkin_app_auto_turn_off",1);
                }else {
                    SS.report(78502610,"checkin_app_auto_turn_on",1);
                }
            }
        });
        this.knowMoreText.setText(buildKnowMoreText());
        this.knowMoreText.setMovementMethod(LinkMovementHelper.getInstance());
        // Sets the background color shown while the link span in knowMoreText is pressed.
        this.knowMoreText.setHighlightColor(ResourceUtil.getColor(2131101677));

        this.gidSwitchItem.setAccessoryChecked(gidSwitchOn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The switch writes the negated value, then reads the stored value back. The
                // checkbox therefore shows what ConfigFactory actually holds, not just the local
                // toggle.
                ConfigFactory.setGidSwitchOn(!gidSwitchOn, IAccount.get().getGid());
                gidSwitchOn = ConfigFactory.isGidSwitchOn(false, IAccount.get().getGid());
                gidSwitchItem.setChecked(gidSwitchOn);
            }
        });


        // The cached reporter list is shown at once, and the async fetch then replaces it through
        // workReportCallback.
        workReporters = AttendanceManager.getInstance().getWorkReportPeople();
        AttendanceService.getService().getBinaryNotifyUsers(workReportCallback);
        this.updateWorkReporterText();
        this.workReporterItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchReporterSelect(REQUEST_CODE_SELECT_WORK_REPORTERS);
            }
        });


        // As with the work list, the cached outside reporters are shown first and
        // randomReportCallback replaces them once the fetch returns.
        randomReporters = AttendanceManager.getInstance().getReportPeople();
        AttendanceService.getService().getRandomNotifyUsers(randomReportCallback);
        this.updateRandomReporterText();
        this.randomReporterItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchReporterSelect(REQUEST_CODE_SELECT_RANDOM_REPORTERS);
            }
        });

        // Needs isOutsideCheckinEnabled, which updateWhitelistState already set in initData, and
        // queries manage info for the auto check-in items.
        updateItemVisibility();
        
        
        // The cached device text is shown first. getCommonDevice then refreshes it through
        // onCommonDeviceResult.
        WwAttendance.GetCheckinCommonlyUsedDeviceResp resp = AttendanceService.getService().getCacheCommonDevice();
        if(resp != null && resp.deviceinfo != null) {
            commonDeviceItem.setRightText(StringUtil.toText(resp.deviceinfo.deviceDetail));
        }
        // The result goes through onCommonDeviceResult, which parses it and moves the text update
        // onto the UI thread.
        AttendanceService.getService().getCommonDevice((errCode, data) -> {
            onCommonDeviceResult(errCode,data);
        });
        commonDeviceItem.setOnClickListener(v -> {
            openCommonDevicePage(v);
        });

        updateFaceInfo();
        // Face data is requested in updateFaceInfo just above. The observer is tied to this
        // activity's lifecycle and receives the map of vid to face URL whenever the view model
        // publishes one.
        FaceViewModel face = ViewModelProviders.of(this).get(FaceViewModel.class);
        face.getUserFaceMap().observe(this, new FaceInfoObserver(this));
    }

    /**
     * Face data is requested in both branches. Even when faceItem starts hidden, FaceInfoObserver
     * will show it if the user already has a face URL. It then restores the commonDeviceItem top
     * margin that the hidden branch zeroes here.
     */
    private void updateFaceInfo() {
        // 获取人脸detail信息
        FaceViewModel face = ViewModelProviders.of(this).get(FaceViewModel.class);
        // 整个faceitem是否显示由useFaceDetect 和 是否有人脸数据决定
        if (AttendanceService.getManageInfo() != null && AttendanceService.getManageInfo().useFaceDetect) {
            Logger.v("AttendanceSelfSettingActivity","updateFaceInfo,useFaceDetect true,show Face Info");
            faceItem.setVisibility(View.VISIBLE);

            // The current account's vid is both the single id requested and the key
            // FaceInfoObserver looks up in the returned map.
            long uid = IAccount.get().getVid();
            long corpid = IAccount.get().getCorpId();
            face.getUserFace2(new long[]{uid}, corpid, false, false);
        } else {
            Logger.v("AttendanceSelfSettingActivity","updateFaceInfo,useFaceDetect false,check Face Info");
            long uid = IAccount.get().getVid();
            long corpid = IAccount.get().getCorpId();
            face.getUserFace2(new long[]{uid}, corpid, false, false);

            faceItem.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) commonDeviceItem.getLayoutParams();
            params.topMargin = 0;
            commonDeviceItem.setLayoutParams(params);
        }
    }
    
    /**
     * Used by the async device fetch. A null response or missing deviceinfo leaves the cached text
     * in place.
     */
    void updateCommonDeviceText(WwAttendance.GetCheckinCommonlyUsedDeviceResp resp) {
        if(resp != null && resp.deviceinfo != null) {
            commonDeviceItem.setRightText(StringUtil.toText(resp.deviceinfo.deviceDetail));
        }
    }

    /**
     * Outside check-in counts as enabled only when work check-in is on and the user is not in the
     * work whitelist. Missing manage info means disabled. Runs from initData, before initView lays
     * out the items.
     */
    private void updateWhitelistState() {
        // Reads manage info through the static AttendanceService.getManageInfo, while the
        // visibility checks below query it through getService().QueryManageInfo.
        WwAttendance.ManageInfo manageInfo = AttendanceService.getManageInfo();
        if (manageInfo == null) {
            isOutsideCheckinEnabled = false;
        } else {
            if (manageInfo.workCheckin && !manageInfo.isInWorkWhitelist) {
                isOutsideCheckinEnabled = true;
            } else {
                isOutsideCheckinEnabled = false;
            }
        }
    }

    /**
     * Builds the explanatory text under the auto switches. The notice wording depends on
     * isAutoCheckinSupported, and a clickable link string is appended that reports a statistic and
     * opens a help page.
     */
    private CharSequence buildKnowMoreText() {
        String noticeText;
        if (isAutoCheckinSupported()) {
            noticeText = ResourceUtil.getString(2131821994);
        }else {
            noticeText = ResourceUtil.getString(2131821995);
        }
        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append(noticeText);
        sb.append(ResourceUtil.getString(2131822673));

        // The span runs from the end of noticeText to the end of the builder, so only the appended
        // link string is clickable. With a 10-char notice and a 4-char link, that is 10..14.
        sb.setSpan(new ClickableLinkSpan(ResourceUtil.getColor(2131099973),
                ResourceUtil.getColor(2131099972),
                0, 0) {
            @Override
            public void onLinkClick(View widget) {
                SS.report(78502610,"chekin_app_auto_knowmore_click", 1);
                // Opens the help page in the app's web activity with an empty title string.
                JsWebLauncher.startWebActivityDefault(
                        AttendanceSelfSettingActivity.this, "",
                        "https://help.example/help?person_id=0&doc_id=13272");
            }
        }, noticeText.length(), sb.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }

    /**
     * This is a stricter version of isSimpleCheckinEnabled. It also needs isAutoOffworkEnable and
     * manageGroupType != 2. So whenever offAutoCheckInItem is shown, autoCheckInItem is shown too.
     */
    private boolean isAutoCheckinSupported(){
        if(!Attendances.isAutoOffworkEnable()){
            return false;
        }
        WwAttendance.ManageInfo manageInfo = AttendanceService.getService().QueryManageInfo();
        return manageInfo != null && manageInfo.workCheckin && !manageInfo.onlyEnableKqj && !manageInfo.needPhoto
                && manageInfo.manageGroupType != 2;
    }

    /**
     * True only when manage info exists, work check-in is on, onlyEnableKqj is off and needPhoto
     * is off. A null manage info hides the auto check-in item.
     */
    private boolean isSimpleCheckinEnabled(){
        WwAttendance.ManageInfo manageInfo = AttendanceService.getService().QueryManageInfo();
        return manageInfo != null
                && manageInfo.workCheckin
                && !manageInfo.onlyEnableKqj
                && !manageInfo.needPhoto;
    }

    private void updateItemVisibility() {
        // Each visibility check queries manage info again through QueryManageInfo instead of
        // reusing one result.
        this.autoCheckInItem.setVisibility(isSimpleCheckinEnabled()? View.VISIBLE : View.GONE);
        this.offAutoCheckInItem.setVisibility(isAutoCheckinSupported() ? View.VISIBLE : View.GONE);
        this.knowMoreText.setVisibility(isSimpleCheckinEnabled() || isAutoCheckinSupported() ? View.VISIBLE : View.GONE);
        // A true isInWorkWhitelist hides the gid switch and its hint even when outside check-in is
        // enabled.
        boolean shouldShowGidItems = isInWorkWhitelist;
        this.gidSwitchItem.setVisibility(!shouldShowGidItems && isOutsideCheckinEnabled ? View.VISIBLE : View.GONE);
        this.gidSwitchHintText.setVisibility(!shouldShowGidItems && isOutsideCheckinEnabled ? View.VISIBLE : View.GONE);
        // Only the work reporter item and the outside hint follow isOutsideCheckinEnabled.
        // randomReporterItem itself is not hidden here; only its divider changes below.
        this.workReporterItem.setVisibility(isOutsideCheckinEnabled ? View.VISIBLE : View.GONE);
        this.randomReporterHintText.setVisibility(isOutsideCheckinEnabled ? View.VISIBLE : View.GONE);
        // When the items above are hidden, randomReporterItem draws its own top divider (type 0).
        if (isOutsideCheckinEnabled) {
            this.randomReporterItem.setTopDividerShown(false);
        } else {
            this.randomReporterItem.setTopDividerShown(true);
            this.randomReporterItem.setTopDividerType(0);

        }
    }

    /**
     * Zero reporters show a placeholder string and one shows that name. With more, the first name
     * is shown and the extra text is formatted with the total, e.g. 3.
     */
    private void updateWorkReporterText() {
        // An empty list shows the placeholder string and clears the extra text, so no stale count
        // from an earlier list remains.
        if (workReporters.isEmpty()) {
            this.workReporterItem.setRightText(ResourceUtil.getString(2131822500));
            this.workReporterItem.setRightExText("");
        } else if (workReporters.size() == 1) {
            this.workReporterItem.setRightText(workReporters.get(0).getNameOrEngName());
            this.workReporterItem.setRightExText("");
        } else {
            this.workReporterItem.setRightText(workReporters.get(0).getNameOrEngName());
            this.workReporterItem.setRightExText(ResourceUtil.getString(2131822000, workReporters.size()));
        }
    }

    /**
     * The count-based display here matches updateWorkReporterText.
     */
    private void updateRandomReporterText() {
        if (randomReporters.isEmpty()) {
            this.randomReporterItem.setRightText(ResourceUtil.getString(2131822500));
            this.randomReporterItem.setRightExText("");
        } else if (randomReporters.size() == 1) {
            this.randomReporterItem.setRightText(randomReporters.get(0).getNameOrEngName());
            this.randomReporterItem.setRightExText("");
        } else {
            this.randomReporterItem.setRightText(randomReporters.get(0).getNameOrEngName());
            this.randomReporterItem.setRightExText(ResourceUtil.getString(2131822000, randomReporters.size()));
        }
    }

    /**
     * 打开汇报对象选择界面
     */
    private void launchReporterSelect(int type) {
        // Fixed entries are the default reporters from the last fetch (defaultReportVids). They
        // are counted so the free quota stays 20 on top of them: with 3 fixed, maxSelectCount is
        // 23.
        final int alreadyWorkHasCount = workReporterVids == null ? 0 : workReporterVids.length;
        final int alreadyOutsideHasCount = randomReporterVids == null ? 0 : randomReporterVids.length;

        // Starts with the work count and switches to the outside count for any type other than
        // REQUEST_CODE_SELECT_WORK_REPORTERS. For example, with 2 outside defaults, an outside
        // pick allows 22.
        int max = alreadyWorkHasCount;

        CommonSelectFragment_CommonSelectParams param = new CommonSelectFragment_CommonSelectParams();
        param.selectSense = 124;
        param.multiSelect = true;
        param.multiSelectViewState = SelectFactoryConstant.MultiSelectViewState.AlwaysVisible.ordinal();
        param.forAttendance = true;
        param.itemFilterType = 64;
        if (type != REQUEST_CODE_SELECT_WORK_REPORTERS) {
            max = alreadyOutsideHasCount;
        }
        param.maxSelectCount = 20 + max;
        // The limit message is formatted with the free quota of 20, not with maxSelectCount, so it
        // stays the same however many fixed entries are added.
        param.maxSelectExceedLimitText = ResourceUtil.getString(2131834126 ,20);
        param.showStarContactFolder = true;//是否显示星标联系人文件夹
        if (type == REQUEST_CODE_SELECT_WORK_REPORTERS) {
            // With an empty or null list, neither initData nor fixedItemIds is set, so the picker
            // opens with no preselection even if default vids are stored.
            if (this.workReporters != null && this.workReporters.size() > 0) {
                IContactItem[] initdata = new IContactItem[this.workReporters.size()];
                for (int i = 0; i < this.workReporters.size(); i++) {
                    initdata[i] = IContact.get().initContactItem(1, this.workReporters.get(i), false);
                }
                param.initData = initdata;
                param.fixedItemIds = this.workReporterVids;
            }
        } else {
            if (this.randomReporters != null && this.randomReporters.size() > 0) {
                IContactItem[] initdata = new IContactItem[this.randomReporters.size()];
                for (int i = 0; i < this.randomReporters.size(); i++) {
                    initdata[i] = IContact.get().initContactItem(1, this.randomReporters.get(i), false);
                }
                param.initData = initdata;
                param.fixedItemIds = this.randomReporterVids;
            }
        }

        Intent newIntent = ISelectFactory.get().obtainIntent(this, param);
        // The request code is the type itself, which routes the result to the matching case in
        // onActivityResult.
        startActivityForResult(newIntent, type);
    }

    /**
     * 选择结果中去掉已在 hasVids 中的成员
     */
    private static List<User> getSelectedUsers(Intent data, long[] hasVids) {
        List<User> out = new ArrayList<>();
        IContactItem[] result = ISelectFactory.get().getSelectedResultFromIntent(data);
        if (result != null && result.length > 0) {
            for(IContactItem item : result){
                if(!containsVid(item.getItemId(), hasVids)){
                    out.add(item.getUser());
                }
            }
        }
        return out;
    }

    /**
     * A null or empty vids array never contains anything.
     */
    private static boolean containsVid(long vid, long[] vids) {
        if(vids != null && vids.length>0){
            for(long vidItem : vids){
                if(vidItem == vid){
                    return true;
                }
            }
        }
        return false;
    }


    @Override
    public void bindView() {
        // Must run before initView, since setupSwitches and updateItemVisibility use every field
        // assigned here.
        this.mTopBarView = findViewById(R.id.wo);
        this.showOutCheckInFirstItem = (CommonItemView) findViewById(R.id.a_k);
        this.autoCheckInItem = (CommonHighlightItemView) findViewById(R.id.c0w);
        this.offAutoCheckInItem = (CommonHighlightItemView) findViewById(R.id.c0x);
        this.gidSwitchItem = (CommonItemView) findViewById(R.id.d4u);
        this.workReporterItem = (CommonItemView) findViewById(R.id.d4q);
        this.randomReporterItem = (CommonItemView) findViewById(R.id.d4m);
        this.knowMoreText = (TextView) findViewById(R.id.c0y);
        this.gidSwitchHintText = (TextView) findViewById(R.id.d4v);
        this.randomReporterHintText = (TextView) findViewById(R.id.d4o);
        this.commonDeviceItem = (CommonItemView) findViewById(R.id.attendance_common_device_item);
        this.faceItem = (CommonItemView) findViewById(2131299520);
    }

    @Override
    public void finish() {
        // The caller gets the show-outside-first value only if setupSwitches has already loaded
        // it. Otherwise no result is set before finishing.
        if (showOutCheckInFirstValue != null) {
            // The result intent carries only the showOutCheckInFirst boolean, sent with RESULT_OK.
            Intent i = new Intent();
            i.putExtra("showOutCheckInFirst", showOutCheckInFirstValue);
            setResult(RESULT_OK, i);
        }

        super.finish();
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        // Read for the current account's gid, so the switch reflects that gid's stored value when
        // setupSwitches seeds it.
        gidSwitchOn = ConfigFactory.isGidSwitchOn(false, IAccount.get().getGid());
        // Only an extra equal to 1 turns highlighting on. A missing extra reads as 0, so intents
        // from createIntent never highlight.
        isHighlight = getIntent().getIntExtra("key_highlight", 0) == 1;
        Logger.v(TAG, "AttendanceSelfSettingActivity.initData", "mIsHighlight", isHighlight);

        // Runs here, before initView, because updateItemVisibility in setupSwitches reads the
        // isOutsideCheckinEnabled value set by this call.
        updateWhitelistState();
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(2131492939);
        return null;
    }

    @Override
    public void initView() {
        initTopBarView();
        setupSwitches();
        if (isHighlight) {
            // The highlight is applied 100 ms after setup, not during it. Only the key_highlight
            // == 1 extra triggers it.
            autoCheckInItem.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Logger.v(TAG, "AttendanceSelfSettingActivity.run", "setHighlight");
                    autoCheckInItem.setHighlight(true);
                    offAutoCheckInItem.setHighlight(true);
                }
            }, 100L);
        }
    }

    private void initTopBarView() {
        this.mTopBarView.setOnButtonClickedListener(this);
        this.mTopBarView.setDefaultStyle(2131822508);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Logger.v(TAG, "AttendanceSelfSettingActivity.onActivityResult", requestCode, resultCode);


        switch (requestCode) {
            case REQUEST_CODE_SELECT_WORK_REPORTERS: { // handle selected result for 工作汇报
                if (resultCode == Activity.RESULT_OK) {
                    // Removes the fixed defaults from the selection, so only user-added reporters
                    // are turned into vids for the modify call.
                    List<User> users = getSelectedUsers(data, workReporterVids);
                    long[] vids = Attendances.VisualRangeUtils.toVids(users);
                    Logger.v(TAG, "AttendanceSelfSettingActivity.onActivityResult out", vids == null ? "null" : vids.length);
                    // Whatever the result code, the list is fetched again. The stored vids and
                    // names then follow the server. The toast appears only in non-release builds.
                    AttendanceService.getService().modifyBinaryReportList(vids, new ICommonResultCallback() {
                        @Override
                        public void onResult(int errorCode) {
                            Logger.v(TAG, "AttendanceFragment.onResult setWorkReporters", "modifyBinaryReportList.onResult errorCode", errorCode);
                            //while test ,show info
                            if (!AppConfig.isReleaseBuild()) {
                                ToastUtil.show("DEBUG: 修改为 " + (vids == null ? 0 : vids.length) + " 人，err: " + errorCode, 0);
                            }
                            // The re-fetch reuses workReportCallback, which resets
                            // workReporterVids from the fresh defaults and rebuilds workReporters.
                            AttendanceService.getService().getBinaryNotifyUsers(workReportCallback);
                        }
                    });
                }
                break;
            }
            case REQUEST_CODE_SELECT_RANDOM_REPORTERS: {// handle selected result for 外勤汇报
                if (resultCode == Activity.RESULT_OK) {
                    // Filtering uses randomReporterVids, the defaults from the last outside fetch,
                    // in the same way as the work case.
                    List<User> users = getSelectedUsers(data, randomReporterVids);
                    long[] vids = Attendances.VisualRangeUtils.toVids(users);
                    Logger.v(TAG, "AttendanceSelfSettingActivity.onActivityResult out", vids == null ? "null" : vids.length);
                    // The outside list is re-fetched after the modify call, the same way as the
                    // work list.
                    AttendanceService.getService().modifyRandomReportList(vids, new ICommonResultCallback() {
                        @Override
                        public void onResult(int errorCode) {
                            Logger.v(TAG, "AttendanceFragment.onResult setWorkReporters", "modifyRandomReportList.onResult errorCode", errorCode);
                            //while test ,show info
                            if (!AppConfig.isReleaseBuild()) {
                                ToastUtil.show("DEBUG: 修改为 " + (vids == null ? 0 : vids.length) + " 人，err: " + errorCode, 0);
                            }
                            // Re-fetches with randomReportCallback, so the outside list and its
                            // stored vids follow what the server now holds.
                            AttendanceService.getService().getRandomNotifyUsers(randomReportCallback);
                        }
                    });
                }
                break;
            }
        }

    }

    @Override
    public void onTopBarViewButtonClicked(View v, int buttonId) {
        switch (buttonId) {
            // Button id 1 closes the page through the overridden finish, which sets the result
            // first. Other button ids are ignored.
            case 1:
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * An inner class, so each result writes the activity's reporter lists, vids and views
     * directly. One instance is created per list type.
     */
    class ReportListCallback implements ICheckinReportListCallback {

        private static final int TYPE_WORK = 0;
        private static final int TYPE_OUTSIDE = 1;

        /**
         * Chosen once in the constructor and read on every result to decide which list, vids and
         * text update to use.
         */
        private int reportType = TYPE_WORK;

        /**
         * Any type outside 0..1 falls back to TYPE_WORK.
         */
        public ReportListCallback(int type) {
            if (type < 0) {
                type = 0;
            } else if (type > 1) {
                type = 0;
            }
            this.reportType = type;
        }

        @Override
        public void onResult(int errorCode, byte[] data) {
            // Nothing is updated unless errorCode is 0 and data is non-null. On any other result
            // both the shown list and the stored vids keep their previous values.
            Logger.v(TAG, "GetReportListCallback.onResult", "err:", errorCode, "data:", data == null ? "null" : "ok");
            // for test
            if (!AppConfig.isReleaseBuild()) {
                // A debug-only toast, delayed by one second, reports the fetch error code.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show("DEBUG: 重新拉取err: " + errorCode, 0);
                    }
                }, 1000);
            }
            // for test end

            if (errorCode == 0 && data != null) {
                try {
                    // A parse failure throws and is caught by the Throwable handler below, which
                    // also covers any failure while starting the user lookup in this block.
                    WwAttendanceModel.CheckInNotifyUserList entry = WwAttendanceModel.CheckInNotifyUserList.parseFrom(data);
                    if (entry != null) {
                        // Both arrays are looked up as users, but only defaultReportVids is stored
                        // as vids, for fixed entries and for filtering picks.
                        long[] reportVids = entry.reportVids;
                        long[] defaultVids = entry.defaultReportVids;
                        Logger.v(TAG, "GetReportListCallback.onResult", "reportVids count:", reportVids == null ? 0 : reportVids.length,
                                "defaultVids count:", defaultVids == null ? 0 : defaultVids.length);
                        // If neither list has ids, the shown list is cleared without a user
                        // lookup. The stored *ReporterVids keep their previous value.
                        if ((reportVids == null ? 0 : reportVids.length) + (defaultVids == null ? 0 : defaultVids.length) == 0) {
                            if (this.reportType == TYPE_OUTSIDE) {
                                randomReporters.clear();
                                updateRandomReporterText();
                            } else {
                                workReporters.clear();
                                updateWorkReporterText();
                            }
                        } else {
                            if (this.reportType == TYPE_OUTSIDE) {
                                // Only the defaults are kept as vids. They become the fixed,
                                // non-removable entries and the extra quota in
                                // launchReporterSelect, and they are filtered out of later picks.
                                randomReporterVids = entry.defaultReportVids;
                            } else {
                                workReporterVids = entry.defaultReportVids;
                            }
                            // Looks up the deduplicated union of both id arrays in one request.
                            // For example, report {1,2} and default {2,3} ask for three users.
                            IUserManager.get().getUserByIdWithScene(mergeVids(reportVids, defaultVids), 4, 0L, new IGetUserByIdCallback() {
                                @Override
                                public void onResult(final int errorCode, final User[] users) {
                                    // A non-zero lookup error leaves the list and its text as they
                                    // were, although the stored vids above were already replaced.
                                    if (errorCode == 0) {
                                        if (ReportListCallback.this.reportType == TYPE_OUTSIDE) {
                                            // The list is cleared before refilling, so the
                                            // callback rebuilds it from the server instead of
                                            // merging with the cached users.
                                            randomReporters.clear();
                                            if (users != null) {
                                                for (User user : users) {
                                                    // Default reporters are inserted at index 0, so they
                                                    // come before user-added ones. Among themselves they
                                                    // end up in reverse arrival order.
                                                    // updateRandomReporterText shows only index 0 by
                                                    // name.
                                                    if (containsVid(user.getRemoteId(), randomReporterVids)) {
                                                        randomReporters.add(0, user);
                                                    } else {
                                                        randomReporters.add(user);
                                                    }

                                                    // The cache is updated after each added user, so it
                                                    // ends up holding the full list. If users is null or
                                                    // empty the list is cleared but the cache is not
                                                    // updated.
                                                    AttendanceManager.getInstance().setReportPeople(randomReporters);
                                                }
                                            }
                                            updateRandomReporterText();
                                            Logger.v(TAG, "GetReportListCallback.onResult TYPE_OUTSIDE", "get user count:", randomReporters.size());
                                        } else {
                                            // The work branch mirrors the outside one, with
                                            // defaults moved to index 0 and the cache set through
                                            // setWorkReportPeople.
                                            workReporters.clear();
                                            if (users != null) {
                                                for (User user : users) {
                                                    if (containsVid(user.getRemoteId(), workReporterVids)) {
                                                        workReporters.add(0, user);
                                                    } else {
                                                        workReporters.add(user);
                                                    }

                                                    AttendanceManager.getInstance().setWorkReportPeople(workReporters);
                                                }
                                            }
                                            updateWorkReporterText();
                                            Logger.v(TAG, "GetReportListCallback.onResult TYPE_WORK", "get user count:", workReporters);
                                        }
                                    }
                                }
                            });
                        }

                    }
                } catch (Throwable t) {
                    // The error is only logged; the lists, vids and texts stay in whatever state
                    // they reached before the failure.
                    Logger.e(TAG, "GetReportListCallback.onResult", t);
                }
            }
        }
    }

    /**
     * Builds a plain explicit intent with no extras, so the opened page does not highlight the
     * auto check-in items.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, AttendanceSelfSettingActivity.class);
    }
    
    void openCommonDevicePage(View v) {
        AttendanceCommonDeviceActivity.Companion.start(this);
    }
    
    /**
     * Parses whatever bytes arrive, whatever errCode is. On a parse failure the cached text stays.
     * The view is updated on the UI thread.
     */
    void onCommonDeviceResult(int errCode, byte[] data) {
        // A null payload is dropped silently, whatever errCode is, and the cached device text
        // stays.
        if (data == null) {
            return;
        }
        try {
            WwAttendance.GetCheckinCommonlyUsedDeviceResp resp = WwAttendance.GetCheckinCommonlyUsedDeviceResp.parseFrom(data);
            // Parsing runs on whichever thread delivers the callback; only the view update is
            // posted to the UI thread.
            runOnUiThread(() -> updateCommonDeviceText(resp));
        } catch (InvalidProtocolBufferNanoException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Deduplicates through a HashSet, so the output order is unspecified. For example, {1,2} and
     * {2,3} give three ids in any order. Null inputs count as empty. The user callback restores a
     * useful order by moving defaults to the front.
     */
    private long[] mergeVids(long[] reportVids, long[] defaultVids) {
        Set<Long> longSet = new HashSet<>();
        if (reportVids != null) {
            for (long vid : reportVids) {
                longSet.add(vid);
            }
        }

        if (defaultVids != null) {
            for (long vid : defaultVids) {
                longSet.add(vid);
            }
        }
        long[] vids = new long[longSet.size()];

        int count = 0;
        for (long i : longSet) {
            vids[count] = i;
            count++;
        }
        return vids;
    }

    /**
     * faceNeedRefresh is set when the face item is tapped. Face data is therefore re-fetched once
     * on the next resume, after the face pages return.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (faceNeedRefresh) {
            faceNeedRefresh = false;
            FaceViewModel face = ViewModelProviders.of(this).get(FaceViewModel.class);
            long uid = IAccount.get().getVid();
            long corpid = IAccount.get().getCorpId();
            // The refreshed map reaches FaceInfoObserver through the LiveData observer registered
            // in setupSwitches, which updates the item text and its click target.
            face.getUserFace2(new long[]{uid}, corpid, false, false);
        }

    }
}
