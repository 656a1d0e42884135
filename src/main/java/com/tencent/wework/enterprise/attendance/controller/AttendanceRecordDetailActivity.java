/*
 * Shows a single attendance check-in record in detail: time, status, location with a map, device,
 * notes and photos, plus one entry that either corrects the record or applies for a supplement.
 * The record arrives as a serialized protobuf in the Intent that createIntent builds. onCreate
 * parses it into params, initUI binds the widgets, and updateView renders everything from
 * params.checkinData. Later changes come back through onActivityResult from child screens, or
 * through event-center topics in onTPFEvent; those hand the record to Attendances helpers, whose
 * callback replaces params.checkinData and re-renders. viewState.recordChanged tracks whether
 * anything changed, and doFinish turns it into RESULT_OK or RESULT_CANCELED for the caller.
 */
package com.tencent.wework.enterprise.attendance.controller;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.protobuf.nano.MessageNano;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.base.ActivityBackStack;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.enterprise.attendance.view.MapView2;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.IGetUserCallback;
import com.tencent.wework.foundation.logic.AttendanceService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwAttendance.CheckinData;
import com.tencent.wework.foundation.model.pb.WwAttendance.FaceImageCell;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;

import unnamed.ActivityEventListener;
import unnamed.AppConfig;
import unnamed.AttendanceManager;
import unnamed.ClickUtil;
import unnamed.ClickableLinkSpan;
import unnamed.DateFormatter;
import unnamed.HashUtil;
import unnamed.TpfEventListener;
import unnamed.FlagUtil;
import unnamed.LocaleUtil;
import unnamed.Logger;
import unnamed.MessageItem;
import unnamed.ResourceUtil;
import unnamed.ResultHelper;
import unnamed.StringUtil;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;

/**
 * Acts as its own click listener for photo thumbnails, its own top-bar listener for the back and
 * forward buttons, and its own event-center subscriber for record updates.
 */
public class AttendanceRecordDetailActivity extends SuperActivity implements View.OnClickListener, TopBarView.OnTopBarButtonClickListener,TpfEventListener, ActivityEventListener {

    /**
     * Widget references start null and are filled only by initUI, so updateView,
     * updateNotesAndImages and updateFixTip must not run before initUI has run.
     */
    private ViewHolder views = new ViewHolder();
    /**
     * Per-screen flags; recordChanged is the only one that decides what result is returned to the
     * caller.
     */
    private ViewState viewState = new ViewState();

    /**
     * Starts with the IntentParams defaults and is overwritten from the Intent extras in onCreate;
     * checkinData is replaced whenever an updated record arrives, and every render reads it
     * afresh.
     */
    private IntentParams params = new IntentParams();

    /**
     * The single callback through which Attendances.handleJsApiNotify and
     * handleSupplyStatusChanged report back; onFailed does nothing, so a failure leaves the screen
     * and result unchanged.
     */
    private Attendances.SupplyApplyCallback attendanceListener = new Attendances.SupplyApplyCallback() {
        @Override
        public void onFailed(String corpId) {
        }
        @Override
        public void onCheckinDataUpdated(CheckinData checkinData) {
            params.checkinData = checkinData;
            viewState.recordChanged = true;
            updateView();
            ResourceUtil.getEventCenter().publish("event_topic_attendance", 1, 0, 0, checkinData);
        }

        @Override
        public void onRefresh() {
            updateView();
        }
    };

    /**
     * Packs IntentParams into extras under the key_ constants that onCreate reads back;
     * checkinData is serialized only when non-null, and onCreate closes the screen if parsing the
     * record throws.
     */
    public static Intent createIntent(Context context, IntentParams intentParams) {
        Intent intent = new Intent();
        intent.setClass(context, AttendanceRecordDetailActivity.class);
        intent.putExtra(key_param, intentParams.type);
        if ( intentParams.checkinData != null ) {
            intent.putExtra(key_data, MessageNano.toByteArray(intentParams.checkinData));
        }
        intent.putExtra(key_on_work_time, intentParams.onWorkTime);
        intent.putExtra(key_off_work_time, intentParams.offWorkTime);

        intent.putExtra(KEY_correctCheckInTime, intentParams.correctCheckInTime);

        intent.putExtra(key_from, intentParams.from);
        return intent;
    }

    /**
     * Type 3 is the one case that gets the forward button in initUI and is excluded from both the
     * correction and the supplement entry.
     */
    private boolean isGeneralCheckin() { return params.checkinData.checkinType == 3; }

    /**
     * 刷新记录
     * 1，备注
     * 2，现场图片
     */
    private void updateNotesAndImages() {

        // The notes bytes are decoded with the platform default charset and shown first, then
        // replaced below by a resource placeholder when they are blank.
        views.notesText.setText(new String(params.checkinData.notes));

        // Blank means empty after trim, so notes of only spaces also get the placeholder and its
        // resource colour; otherwise the text is black. The divider, text and icon stay visible in
        // both branches.
        if (new String(params.checkinData.notes).trim().equals("")) {
            views.notesDivider.setVisibility(View.VISIBLE);
            views.notesText.setVisibility(View.VISIBLE);
            views.notesText.setText(2131822294);
            views.notesText.setTextColor(getResources().getColor(2131101110));
            views.notesIcon.setVisibility(View.VISIBLE);
        } else {
            views.notesDivider.setVisibility(View.VISIBLE);
            views.notesText.setVisibility(View.VISIBLE);
            views.notesIcon.setVisibility(View.VISIBLE);
            views.notesText.setTextColor(Color.BLACK);
        }

        // Each thumbnail is a 43dp square with a 10dp right margin; one params object is shared by
        // every thumbnail built in this call.
        LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(ResourceUtil.dip2px(43.0F),
                ResourceUtil.dip2px(43.0F));
        imageLayoutParams.setMargins(0, 0, ResourceUtil.dip2px(10.0F), 0);

        // Clearing first matters because this runs on every updateView and again after the remark
        // editor returns; without it, thumbnails from earlier passes would pile up.
        views.faceContainer.removeAllViews();

        // The face image goes first, only when facecell has a non-empty fileid. Its tag
        // Integer.MAX_VALUE lets onClick tell it apart from site photos, which are tagged 0 to
        // n-1.
        FaceImageCell faceCell = params.checkinData.facecell;
        if (faceCell != null && faceCell.fileid != null && faceCell.fileid.length > 0) {
            String fileId = StringUtil.fromBytes(faceCell.fileid);
            Logger.v(TAG, "facecell:"+fileId);
            PhotoImageView imageView = new PhotoImageView(this);
            imageView.setLayoutParams(imageLayoutParams);
            views.faceContainer.addView(imageView);
            // The face is loaded by file id through AttendanceManager rather than by URL, unlike
            // the site photos below.
            AttendanceManager.loadFaceImage(fileId, imageView);
            imageView.setOnClickListener(this);
            imageView.setTag(Integer.MAX_VALUE);
        }

        // celllist takes priority, and imagelist is used only when celllist is null; a non-null
        // but empty celllist adds nothing and does not fall back. onClick uses the same rule, so a
        // tag indexes the same photo there. For example, a face plus three cells gives four
        // children tagged MAX_VALUE, 0, 1, 2.
        if (params.checkinData.celllist == null) {
            if (params.checkinData.imagelist != null) {
                for (int i = 0; i < params.checkinData.imagelist.length; i++) {

                    PhotoImageView imageView = new PhotoImageView(this);
                    imageView.setLayoutParams(imageLayoutParams);
                    views.faceContainer.addView(imageView);
                    imageView.setImage(new String(params.checkinData.imagelist[i]), null);
                    imageView.setOnClickListener(this);
                    imageView.setTag(i);
                }

            }
        } else {
            for (int i = 0; i < params.checkinData.celllist.length; i++) {
                PhotoImageView imageView = new PhotoImageView(this);
                imageView.setLayoutParams(imageLayoutParams);
                views.faceContainer.addView(imageView);
                imageView.setImage(new String(params.checkinData.celllist[i].imageurl), null);
                imageView.setOnClickListener(this);
                imageView.setTag(i);
            }

        }

        // Hides both the scroll view and the container when nothing was added, so no empty strip
        // is left on screen.
        if (views.faceContainer.getChildCount() == 0) {
            views.faceContainer.setVisibility(View.GONE);
            views.imageScroll.setVisibility(View.GONE);
        } else {
            views.faceContainer.setVisibility(View.VISIBLE);
            views.imageScroll.setVisibility(View.VISIBLE);
        }
    }

    private boolean hasNormalDetail() {
        return isNormalDetail(params.checkinData);
    }

    /**
     * True when fixdatainfo exists and at least one of vid, fixTime or fixNotes is set; ret marks
     * the all-empty case and is then inverted. Example: vid 0, fixTime 0 and empty fixNotes give
     * false; any non-zero fixTime gives true; a null fixdatainfo gives false.
     */
    private boolean hasFixInfo() {
        boolean ret = false;
        if (params.checkinData.fixdatainfo == null) {
            return ret;
        }
        if (params.checkinData.fixdatainfo.vid == 0 &&
                params.checkinData.fixdatainfo.fixTime == 0 &&
                (params.checkinData.fixdatainfo.fixNotes == null || params.checkinData.fixdatainfo.fixNotes.length == 0)) {
            ret = true;
        }
        return !ret;
    }

    /**
     * tipText shows one of two tips. When fix info exists, the tip is a link to the user in
     * fixdatainfo.vid. Otherwise, the tip depends on the smartType flag.
     */
    private void updateFixTip() {
        if (hasFixInfo()){
            // The tip is hidden first and shown only after the asynchronous user lookup succeeds,
            // so on error it stays hidden and only a log line is written.
            views.tipText.setVisibility(View.GONE);
            final long vid = params.checkinData.fixdatainfo.vid;
            Logger.v(TAG, "展示管理员tips，vid:" + vid);
            IUserManager.get().getUserByIdWithScene(vid, 4, 0L, new IGetUserCallback() {
                @Override
                public void onResult(int errorCode, User user) {
                    if (errorCode == 0 && user != null) {
                        int color = ResourceUtil.getColor(2131100884);
                        ClickableLinkSpan clickableSpan = new ClickableLinkSpan(color, color, 0, 0) {
                            @Override
                            public void onLinkClick(View widget) {
                                IContact.get().startContactDetailActivity(AttendanceRecordDetailActivity.this, 4, 0, user.getRemoteId());
                            }
                        };

                        // The link covers the first occurrence of the display name in the
                        // formatted text, found with indexOf. For example, with name "Li" in
                        // "Adjusted by Li", index is 12 and the span runs from 12 to 14.
                        String name = user.getDisplayName();
                        String format = ResourceUtil.getString(2131821958, new Object[]{name});
                        int index = format.indexOf(name);
                        int len = name.length();
                        SpannableString clickableStr = new SpannableString(format);
                        clickableStr.setSpan(clickableSpan, index, index + len, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // Without LinkMovementMethod the TextView does not pass taps to the
                        // ClickableLinkSpan.
                        views.tipText.setMovementMethod(LinkMovementMethod.getInstance());
                        views.tipText.setVisibility(View.VISIBLE);
                        views.tipText.setText(clickableStr);
                    } else {
                        Logger.e(TAG, "getUserByIdWithScene:$errorCode,vidd:" + params.checkinData.fixdatainfo.vid);
                    }

                }
            });
        } else {
            // Without fix info, the tip is shown only when smartType contains flag 20000 according
            // to FlagUtil.contains. Its link word is its own resource string, inserted into a
            // second format string and located the same way as the name above.
            if (FlagUtil.contains(20000, params.checkinData.smartType)){
                views.tipText.setVisibility(View.VISIBLE);
                int color = ResourceUtil.getColor(2131100884);
                ClickableLinkSpan clickableSpan = new ClickableLinkSpan(color, color, 0, 0) {
                    @Override
                    public void onLinkClick(View widget) {
                        // Drops rapid repeat taps so the detail URL is not opened twice.
                        if (ClickUtil.isFastClick()) {
                            return;
                        }
                        // The link opens bkDetailurl and does nothing when that URL is empty.
                        String url = StringUtil.fromBytes(AttendanceRecordDetailActivity.this.params.checkinData.bkDetailurl);
                        if (!url.isEmpty()) {
                            Attendances.openUrl(AttendanceRecordDetailActivity.this, url);
                        }
                    }
                };
                String name = ResourceUtil.getString(2131821966);
                String format = ResourceUtil.getString(2131821965, new Object[]{name});
                int index = format.indexOf(name);
                int len = name.length();
                SpannableString clickableStr = new SpannableString(format);
                // The span is attached only when the record belongs to someone other than the
                // current account; on one's own record the same text is shown without a link.
                if (IAccount.get().getVid() != params.checkinData.vid) {
                    clickableStr.setSpan(clickableSpan, index, index + len, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                views.tipText.setMovementMethod(LinkMovementMethod.getInstance());
                views.tipText.setText(clickableStr);
            } else {
                views.tipText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Decides whether adjustButton acts as the correction entry. Admin means enterprise admin, or
     * sub-admin when AttendanceManager.isSubAdminAllowed(); supervisor means the service grants
     * correcting others' records. Type 3 never qualifies. Others' records qualify for admins and
     * supervisors. One's own record qualifies only when opened with from equal to "from_stat" and
     * not through the stack pattern checked below. It is evaluated both in updateView and again on
     * click.
     */
    private boolean canShowAdjust() {
        boolean showAdjustRecord = false;
        boolean isAdmin = IAccount.get().isCurrentUserEnterpriseAdmin() || (IAccount.get().isCurrentUserEnterpriseSubAdmin() && AttendanceManager.isSubAdminAllowed());
        boolean isSupervisor = AttendanceService.getService().hasRightCorrectOthersRecord();
        Logger.v(TAG, "isAdmin:" + isAdmin + " isSupervisor:" + isSupervisor);
        if (params.checkinData.checkinType == 3) {
            Logger.v(TAG, "checkinType is CHECKIN_GENERAL");
            return false;
        }
        if (isAdmin || isSupervisor) {
            if (params.checkinData.vid == IAccount.get().getVid()) {
                if ("from_stat".equals(params.from)) {
                    // Looks for AttendanceMonthReportActivity immediately preceded in the task's
                    // class list by AttendanceRecordActivity. For example, the list
                    // [AttendanceRecordActivity, AttendanceMonthReportActivity, this] matches at i
                    // = 1 and returns false.
                    ArrayList<Class> list = ActivityBackStack.getTaskActivityClasses(getTaskId());
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i) == AttendanceMonthReportActivity.class) {
                            if (i > 0 && list.get(i - 1) == AttendanceRecordActivity.class) {
                                Logger.v(TAG, "从个人打卡记录的月报统计页面进来，不展示校准");
                                return false;
                            }
                        }
                    }
                    Logger.v(TAG, "showAdjustRecord true 1");
                    showAdjustRecord = true;
                } else {
                    Logger.v(TAG, "showAdjustRecord false 1");
                }
            } else {
                Logger.v(TAG, "showAdjustRecord true 2");
                showAdjustRecord = true;
            }
        } else {
            Logger.v(TAG, "showAdjustRecord false 2");
        }
        return showAdjustRecord;
    }

    /**
     * The only place a result is set. The back key, the top-bar back button, onCloseRequested and
     * a successful correction all come here, so the caller always learns whether the record
     * changed.
     */
    private void doFinish() {
        if (viewState.recordChanged) {
            setResult(RESULT_OK);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /**
     * A record counts as normal only when checknormaldetail is exactly 1; a null record counts as
     * not normal.
     */
    public static boolean isNormalDetail(CheckinData data) {
        if (data != null) {
            return data.checknormaldetail == 1;
        }
        else return false;
    }

    private static final String TAG = "AttendanceRecordDetailActivity";

    /**
     * The key_ and KEY_ strings must match between createIntent and onCreate, because they are the
     * only link between sender and receiver.
     */
    private static final String key_param = "key_param";

    private static final String key_data = "key_data";

    private static final String key_on_work_time = "key_on_work_time";

    private static final String key_off_work_time = "key_off_work_time";

    private static final String KEY_correctCheckInTime = "KEY_correctCheckInTime";

    private static final String key_from = "key_from";

    /**
     * Must run after setContentView and after params.checkinData is parsed, because it reads the
     * record's vid and type.
     */
    private void initUI() {

        views.topBarView = (TopBarView) findViewById(2131304652);
        // Button id 1 is handled as back in onTopBarViewButtonClicked.
        views.topBarView.setButton(1, 2131236417, 0);
        views.topBarView.setOnButtonClickedListener(this);
        views.topBarView.setOnTopBarClickListener(new TopBarView.OnTopBarClickListener() {
            @Override
            public void onTopBarClicked() {
                // Tapping the top bar shows a formatted dump of the record, and only in
                // non-release builds.
                if (!AppConfig.isRelease()) {
                    CheckinData data = params.checkinData;
                    String dump = Attendances.CheckinLogFormatter.format(data);
                    ResultHelper.showInfo(AttendanceRecordDetailActivity.this, dump);
                }
            }
        });

        if (isGeneralCheckin()) {
            // Button id 8 triggers forwarding in onTopBarViewButtonClicked, so only type-3 records
            // can be forwarded.
            views.topBarView.setButton(8, 2131234026, 0);
        }

        views.mapContainer = findViewById(2131301317);
        views.mapView = (MapView2) findViewById(2131301316);
        // The map is fixed at zoom 15 with the scale control off; it is only re-centred later,
        // never re-zoomed.
        views.mapView.setTouchMode(3);
        views.mapView.getMap().setZoom(15);
        views.mapView.getUiSettings().setScaleControlsEnabled(false);
        views.timeText = (ConfigurableTextView) findViewById(2131304765);
        views.statusText = (ConfigurableTextView) findViewById(2131304756);
        views.locationText = (ConfigurableTextView) findViewById(2131304757);
        views.locationDetailText = (ConfigurableTextView) findViewById(2131304755);

        views.deviceRow = findViewById(2131298734);
        views.extraText = (ConfigurableTextView) findViewById(2131304758);
        views.deviceText = (ConfigurableTextView) findViewById(2131304759);
        views.notesDivider = findViewById(2131298797);
        views.notesIcon = (ConfigurableTextView) findViewById(2131304761);
        views.notesText = (ConfigurableTextView) findViewById(2131304762);
        // Removes the notes drawable on others' records, matching remarkRow's click handler, which
        // ignores taps on them.
        if (params.checkinData.vid != MK.service(IAccount.class).getVid()) {
            views.notesText.setCompoundDrawables(null,null,null,null);
        }
        views.remarkRow = findViewById(2131297863);
        views.remarkRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Remarks can be edited only on one's own record without fix info. The editor is
                // started with type 1 and request code 1, and onActivityResult case 1 parses its
                // result.
                if (params.checkinData.vid != MK.service(IAccount.class).getVid() || hasFixInfo()) {
                    return;
                }
                SS.e(78502610, "modify_remark", 1);
                AttendanceModifyActivity.ModifyParam modifyParams = new AttendanceModifyActivity.ModifyParam();
                modifyParams.type = 1;
                modifyParams.checkinData = params.checkinData;
                startActivityForResult(AttendanceModifyActivity.newIntent(AttendanceRecordDetailActivity.this, modifyParams), 1);
            }
        });
        views.imageScroll = (HorizontalScrollView) findViewById(2131303289);
        views.faceContainer = (LinearLayout) findViewById(2131300454);

        views.otherRecordsLink = (TextView) findViewById(2131301192);
        views.otherRecordsLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the list of other records for the record's owner, passing the owner's vid
                // and the name decoded from the username bytes.
                AttendanceOtherRecordListActivity.ListParam listParam = new AttendanceOtherRecordListActivity.ListParam();

                listParam.vid = params.checkinData.vid;
                listParam.name = StringUtil.decode(params.checkinData.username);

                Intent intent = AttendanceOtherRecordListActivity.createIntent(AttendanceRecordDetailActivity.this, listParam);
                startActivity(intent);
            }
        });

        views.supplyRow = findViewById(2131298799);
        views.adjustContainer = findViewById(2131298800);
        views.adjustButton = (TextView) findViewById(2131304134);
        // The button has two roles, decided again at click time. When canShowAdjust() is true it
        // launches the correction screen with request code 3. Otherwise, if supplements are
        // enabled, an empty bkDetailurl starts a new supplement with the computed correct time and
        // the work times from the Intent, while a non-empty URL opens the existing application.
        views.adjustButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canShowAdjust()) {
                    Logger.v(TAG, "AttendanceRecordDetailActivity.onClick", "adjust record click");
                    AttendanceAdjustRecordActivity.Companion launcher = AttendanceAdjustRecordActivity.Companion;
                    launcher.start(AttendanceRecordDetailActivity.this, params.checkinData, 3);
                } else {
                    Logger.v(TAG, "AttendanceRecordDetailActivity.onClick", "supply entry click");
                    if (Attendances.isSupplyEnabled(AttendanceService.getManageInfo())) {
                        String url = StringUtil.fromBytes(params.checkinData.bkDetailurl);
                        if (url.equals("")){
                            int correctCheckInTime = getCorrectCheckInTime(params.checkinData);
                            SS.e(78502376, "checkin_app_detail_supplement_click", 1);
                            Attendances.startSupply(AttendanceRecordDetailActivity.this, params.checkinData, AttendanceService.getManageInfo(), correctCheckInTime, params.onWorkTime, params.offWorkTime);
                            // The entrance type is recorded only on the new-supplement path, not
                            // when an existing application's URL is opened.
                            AttendanceManager.getInstance().setEntranceType(2);
                        } else {
                            Attendances.openUrl(AttendanceRecordDetailActivity.this, url);
                        }
                    }

                }
            }
        });

        // tipText is filled later by updateFixTip, at the end of each updateView.
        views.tipText = (TextView) findViewById(2131297173);
    }

    /**
     * noExceptionFlag is set once in onCreate from exceptionType 4; when it is true, updateView
     * hides the map and location detail and shows a fixed resource text for time and location.
     * hasAdjustEntry is written by updateView.
     */
    static final class ViewState {
        boolean hasAdjustEntry = false;
        boolean noExceptionFlag = false;

        boolean recordChanged = false;
    }

    static final class ViewHolder {
        TopBarView topBarView = null;

        View mapContainer = null;
        MapView2 mapView = null;
        ConfigurableTextView timeText = null;
        ConfigurableTextView statusText = null;
        ConfigurableTextView locationText = null;
        ConfigurableTextView locationDetailText = null;

        View deviceRow = null;
        ConfigurableTextView extraText = null;
        ConfigurableTextView deviceText = null;

        View notesDivider = null;
        ConfigurableTextView notesIcon = null;
        ConfigurableTextView notesText = null;

        View remarkRow = null;
        HorizontalScrollView imageScroll = null;
        LinearLayout faceContainer = null;

        TextView otherRecordsLink = null;

        View supplyRow = null;

        View adjustContainer = null;
        TextView adjustButton = null;

        TextView tipText = null;
    }

    /**
     * Opens the single downloaded URL at its only position, 0.
     */
    static void openImagePreview(int tag, int errorCode, String url) {
        Logger.v(TAG, "点击人脸图片,getCosPicDownloadUrlByFileid,errorCode:" + errorCode + ",data:" + url);
        IMsg.get().startActivityByImagePath(new String[]{url}, 0, 0);
    }

    /**
     * Renders the whole record and runs on create and after every record change. It sets the top
     * bar, map, time, status, location, detail and device first, then notes and photos, then the
     * single action entry, and the fix tip last.
     */
    private void updateView() {

        // Every branch sets the same top-bar button 2; only hasAdjustEntry differs, true for types
        // 1, 2, 4, 5, 6 and 7 and false for all others.
        switch (params.checkinData.checkinType) {

            case 1:
            case 4:
            case 6:
                views.topBarView.setButton(2, 0, 2131822405);
                viewState.hasAdjustEntry = true;
                break;

            case 2:
            case 5:
            case 7:

                views.topBarView.setButton(2, 0, 2131822405);
                viewState.hasAdjustEntry = true;
                break;

            default:

                views.topBarView.setButton(2, 0, 2131822405);
                viewState.hasAdjustEntry = false;
                break;
        }

        if (viewState.noExceptionFlag) {
            views.mapContainer.setVisibility(View.GONE);
        } else {
            // Location type 3 hides the map. A location exception shows it. A no-location
            // exception without a location exception hides it. Otherwise a normal detail hides it
            // and anything else shows it.
            if (params.checkinData.location.type == 3) {
                views.mapContainer.setVisibility(View.GONE);
            } else if (Attendances.isNoLocationException(params.checkinData.exceptionType)) {
                if (Attendances.isLocationException(params.checkinData.exceptionType)) {
                    views.mapContainer.setVisibility(View.VISIBLE);
                } else {
                    views.mapContainer.setVisibility(View.GONE);
                }
            } else {
                if (Attendances.isLocationException(params.checkinData.exceptionType)) {
                    views.mapContainer.setVisibility(View.VISIBLE);
                } else if (Attendances.CheckinDataUtils.isNormal(params.checkinData.checknormaldetail)) {
                    views.mapContainer.setVisibility(View.GONE);
                } else {
                    views.mapContainer.setVisibility(View.VISIBLE);
                }
            }
            // A zero latitude or longitude hides the map whatever was decided above.
            if (params.checkinData.location.latitude == 0 || params.checkinData.location.longitude == 0) {
                views.mapContainer.setVisibility(View.GONE);
            }
        }

        // Coordinates are stored as integer millionths of a degree, so 22543096 becomes 22.543096;
        // the map is centred even when hidden.
        views.mapView.getMap().setCenter(new LatLng(params.checkinData.location.latitude * 1.0 / 1000000, params.checkinData.location.longitude * 1.0 / 1000000));

        if (viewState.noExceptionFlag) {
            views.mapView.setVisibility(View.GONE);
        }

        if (viewState.noExceptionFlag) {
            views.timeText.setText(2131822298);
        } else {
            // checkinTime is in seconds, so it is multiplied by 1000 for milliseconds and
            // formatted as HH:mm; the exception colour is applied only for a time exception.
            views.timeText.setText(StringUtil.formatTime("HH:mm", params.checkinData.checkinTime * 1000L));
            if (Attendances.isTimeException(params.checkinData.exceptionType)) {
                views.timeText.setTextColor(ResourceUtil.getColor(2131100012));
            }
        }

        // Chooses between two status texts. A location exception wins over a no-location
        // exception, which in turn is checked before the normal-detail flag.
        if (Attendances.isLocationException(params.checkinData.exceptionType)) {
            views.statusText.setText(2131822052);
        } else if (Attendances.isNoLocationException(params.checkinData.exceptionType)) {
            views.statusText.setText(2131822079);
        } else if (hasNormalDetail()) {
            views.statusText.setText(2131822079);
        } else {
            views.statusText.setText(2131822052);
        }

        if (viewState.noExceptionFlag) {
            views.locationText.setText(2131822298);
        } else {
            // Location text follows the same priority chain, checked in order. A location
            // exception shows the location title. A no-location exception shows fallback text. A
            // normal detail shows the corp name. Location type 3 shows the place name or a
            // resource default. General, out-of-range or type 13 and 14 records show the place
            // name. Everything else shows the corp name.
            if (Attendances.isLocationException(params.checkinData.exceptionType)) {
                views.locationText.setTextColor(ResourceUtil.getColor(2131100012));
                views.locationText.setText(new String(params.checkinData.location.locationTitle));
            } else if (Attendances.isNoLocationException(params.checkinData.exceptionType)) {
                views.locationText.setTextColor(ResourceUtil.getColor(2131100012));
                views.locationText.setText(Attendances.CheckinDataUtils.getLocationText(params.checkinData, ResourceUtil.getString(2131822316)));
            } else if (hasNormalDetail()) {
                views.locationText.setText(Attendances.CheckinDataUtils.getLocationText(params.checkinData, IEnterpriseMgr.get().getCurrentCorpFullName()));
            } else if (params.checkinData.location.type == 3) {
                String locationName = Attendances.CheckinDataUtils.getLocationName(params.checkinData);
                if (TextUtils.isEmpty(locationName)) {
                    locationName = ResourceUtil.getString(2131822241);
                }
                views.locationText.setText(locationName);
            } else if (params.checkinData.checkinType == 3
                    || params.checkinData.isOutRangeAsOuter
                    || params.checkinData.checkinType == 13
                    || params.checkinData.checkinType == 14) {
                views.locationText.setText(Attendances.CheckinDataUtils.getLocationName(params.checkinData));
            } else {
                views.locationText.setText(IEnterpriseMgr.get().getCurrentCorpFullName());
            }

            // Applied after the chain, so an out-of-range record gets this fixed colour even when
            // a branch above coloured it for an exception.
            if (params.checkinData.isOutRangeAsOuter) {
                views.locationText.setTextColor(0xff646464);
            }
        }

        if (viewState.noExceptionFlag) {
            views.locationDetailText.setVisibility(View.GONE);
        } else {
            // The detail line appears only for a location exception or the fallback case, and in
            // both only when the detail string is non-empty.
            String detailStr = StringUtil.fromBytes(params.checkinData.location.locationDetail);
            if (Attendances.isLocationException(params.checkinData.exceptionType)) {
                views.locationDetailText.setText(detailStr);
                if (TextUtils.isEmpty(detailStr)) {
                    views.locationDetailText.setVisibility(View.GONE);
                } else {
                    views.locationDetailText.setVisibility(View.VISIBLE);
                }
            } else if (Attendances.isNoLocationException(params.checkinData.exceptionType)) {
                views.locationDetailText.setVisibility(View.GONE);
            } else if (hasNormalDetail()) {
                views.locationDetailText.setVisibility(View.GONE);
            } else {
                views.locationDetailText.setText(detailStr);
                if (TextUtils.isEmpty(detailStr)) {
                    views.locationDetailText.setVisibility(View.GONE);
                } else {
                    views.locationDetailText.setVisibility(View.VISIBLE);
                }
            }
        }

        String deviceStr = null;
        // The device row is shown only when deviceDetail has at least one byte; otherwise it is
        // hidden.
        if (params.checkinData.device == null
                || params.checkinData.device.deviceDetail == null
                || params.checkinData.device.deviceDetail.length <= 0) {
            deviceStr = null;
        } else {
            deviceStr = StringUtil.fromBytes(params.checkinData.device.deviceDetail);
        }
        if (deviceStr != null) {

            // Uses the same id as views.deviceRow, looked up again.
            findViewById(2131298734).setVisibility(View.VISIBLE);
            views.deviceText.setText(deviceStr);

            // The device id is hashed with HashUtil.encode, upper-cased, and its last six
            // characters are appended in parentheses. For example, a hash ending in A1B2C3D4
            // appends " (B2C3D4)". Results of six characters or fewer, including an empty id,
            // append nothing.
            String deviceIdStr = StringUtil.fromBytes(params.checkinData.device.deviceid);
            if (!deviceIdStr.isEmpty()) {
                deviceIdStr = HashUtil.encode(deviceIdStr).toUpperCase();
            }
            Logger.v(TAG, "deviceStr:" + deviceStr + " , deviceIdStr:" + deviceIdStr);
            if (deviceIdStr.length() > 6) {
                StringBuilder builder = new StringBuilder();
                builder.append(" (");
                builder.append(deviceIdStr.substring(deviceIdStr.length() - 6));
                builder.append(")");
                SpannableString spannableString = new SpannableString(builder.toString());
                // When exceptionType has flag 128, the suffix gets no light span, and the whole
                // text, suffix included, takes the exception colour below.
                if (!ResourceUtil.hasFlag(params.checkinData.exceptionType, 128L)) {
                    spannableString.setSpan(new ForegroundColorSpan(0xffb3b3b3), 0, spannableString.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                views.deviceText.append(spannableString);
            }

            if (ResourceUtil.hasFlag(params.checkinData.exceptionType, 128L)) {
                views.deviceText.setTextColor(ResourceUtil.getColor(2131100012));
            }

        } else {
            findViewById(2131298734).setVisibility(View.GONE);
        }

        updateNotesAndImages();

        // supplyRow and otherRecordsLink are always hidden here; the single adjustButton carries
        // the action instead.
        views.supplyRow.setVisibility(View.GONE);
        views.otherRecordsLink.setVisibility(View.GONE);
        // Exactly one of three outcomes applies: the correction entry, the supplement entry, or
        // nothing. The supplement entry needs all of these: supplements enabled, an exception
        // eligible for supplement or smart flag 20000, one's own record, a type other than 3, and
        // no fix info. Its text depends on whether an application already exists.
        if (canShowAdjust()) {
            // 显示管理员校准
            views.adjustContainer.setVisibility(View.VISIBLE);
            views.adjustButton.setVisibility(View.VISIBLE);
            views.adjustButton.setText(2131821955);
        } else if (Attendances.isSupplyEnabled(AttendanceService.getManageInfo()) &&
                (Attendances.canApplySupply(params.checkinData.exceptionType) ||
                FlagUtil.contains(20000, params.checkinData.smartType)) &&
                params.checkinData.vid == MK.service(IAccount.class).getVid() &&
                params.checkinData.checkinType != 3 &&
                !hasFixInfo()
            ) {
            // 展示查看或提交补卡申请
            views.adjustContainer.setVisibility(View.VISIBLE);
            views.adjustButton.setVisibility(View.VISIBLE);
            StringBuilder builder = new StringBuilder();
            builder.append("需展示查看或提交补卡申请,checkinId:");
            builder.append(params.checkinData.checkinId);
            builder.append(" bkDetailurl：");
            builder.append(StringUtil.fromBytes(params.checkinData.bkDetailurl));
            Logger.v(TAG, builder.toString());
            if (Attendances.hasSupplyApply(params.checkinData)) {
                views.adjustButton.setText(2131822260);
            } else {
                views.adjustButton.setText(2131822082);
            }
        } else {
            views.adjustContainer.setVisibility(View.GONE);
            views.adjustButton.setVisibility(View.GONE);
        }
        updateFixTip();
    }

    /**
     * Empty, like onRetryRequested; only onCloseRequested does work, and it routes through
     * doFinish so the result is still set.
     */
    public void onDataLoaded() {
    }

    public void onCloseRequested() {
        doFinish();
    }

    public void onRetryRequested() {
    }

    /**
     * For types 4 and 5 the time comes from the record: 0 when exceptionType is 4, otherwise
     * checkinTime. For a null record or any other type, the Intent's correctCheckInTime is used.
     * Example: type 5, exceptionType 2, checkinTime 5000 returns 5000.
     */
    public int getCorrectCheckInTime(CheckinData checkinData) {
        int correct;
        if (checkinData == null ||
                (checkinData.checkinType != 4
                        && checkinData.checkinType != 5)) {
            if (params != null) {
                correct = params.correctCheckInTime;
            } else {
                correct = 0;
            }
        } else {
            if ( checkinData.exceptionType == 4 ) {
                correct = 0;
            } else {
                correct = checkinData.checkinTime;
            }
        }
        Logger.v(TAG, "AttendanceRecordDetailActivity.getCorrectCheckInTime", correct, DateFormatter.format(correct * 1000L));
        return correct;
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1: {
                // Result from the remark editor. The screen is marked changed even when data is
                // null. The new record is read from "intent_key_check_in_data" and only notes and
                // photos are redrawn; a parse failure is logged and swallowed, with recordChanged
                // already true.
                if (resultCode == RESULT_OK) {

                    viewState.recordChanged = true;
                    try {
                        if (data != null) {
                            params.checkinData = CheckinData.parseFrom(data.getByteArrayExtra("intent_key_check_in_data"));
                        }
                        updateNotesAndImages();
                    } catch (Throwable tr) {
                        Logger.v(TAG, new Object[]{"onActivityResult ", tr});
                    }
                }
                break;
            }
            case 2: {
                // Request code 2 matches the 2 passed to the forward selector in
                // onTopBarViewButtonClicked. The share message is built asynchronously, then
                // forwarded with the op type read from the returned Intent, and a toast reports
                // success or failure.
                if (resultCode == RESULT_OK) {
                    //分享逻辑
                    Attendances.buildShareMessage(params.checkinData, new Attendances.ShareResultCallback() {
                        @Override public void onMessageReady(MessageItem messageItem) {
                            int type = ISelectFactory.get().getForwardOpTypeFromIntent(data);
                            boolean successful = IMsg.get().forwardMessageSingle(AttendanceRecordDetailActivity.this,
                                    data, messageItem, false, type);
                            if (successful) {
                                SS.e(78502610, "forward_attendance", 1);
                                ToastUtil.show(ResourceUtil.getString(2131822511), 2131234364);
                            } else {
                                ToastUtil.show(ResourceUtil.getString(2131822510), 2131234278);
                            }
                        }
                    });
                }
                break;
            }
            case 3: {
                // A confirmed correction from the screen started with request code 3 closes this
                // detail immediately with RESULT_OK, so the caller reloads instead of this screen
                // re-rendering.
                if (resultCode == RESULT_OK) {
                    viewState.recordChanged = true;
                    doFinish();
                }
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Every view that uses this listener is a thumbnail with an Integer tag set in
        // updateNotesAndImages. The face tag fetches a download URL by file id asynchronously and
        // previews that single image.
        final int index = (int) v.getTag();
        if (index == Integer.MAX_VALUE) {
            //点击人脸
            Logger.v(TAG, "点击人脸图片");
            FaceImageCell faceCell = params.checkinData.facecell;
            if (faceCell != null && faceCell.fileid != null && faceCell.fileid.length > 0) {
                String fileId = StringUtil.fromBytes(faceCell.fileid);
                Logger.v(TAG, "点击人脸图片,fileId:" + fileId);
                AttendanceService.getService().getCosPicDownloadUrlByFileid(fileId,
                        (errorCode, url) -> openImagePreview(index, errorCode, url));
            }
            return;
        }

        // Paths are built with the same celllist-before-imagelist rule as the thumbnails, so the
        // tapped tag is the right start index into this array.
        String[] paths;
        if (params.checkinData.celllist ==null) {
            if (params.checkinData.imagelist == null) {
                return;
            } else {
                paths = new String[params.checkinData.imagelist.length];
                for (int i = 0; i < params.checkinData.imagelist.length; i++) {
                    paths[i] = new String(params.checkinData.imagelist[i]);
                }
            }
        } else {
            paths = new String[params.checkinData.celllist.length];
            for (int i = 0; i < params.checkinData.celllist.length; i++) {
                paths[i] = new String(params.checkinData.celllist[i].imageurl);
            }
        }

        // An empty list opens no viewer.
        if (paths.length == 0) return;

        IMsg.get().startActivityByImagePath(paths, index, 0);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.v(TAG, "onCreate");
        // Each extra falls back to the current IntentParams default when it is missing.
        params.type = getIntent().getIntExtra(key_param, params.type);
        try {
            // If the record cannot be parsed, the screen closes before setContentView, so initUI
            // and updateView never see a missing record.
            params.checkinData = CheckinData.parseFrom(getIntent().getByteArrayExtra(key_data));
        } catch (Exception e) {
            Logger.trace(TAG, "onCreate checkinData parse exception, close activity", e);
            finish();
            return;
        }
        params.onWorkTime = getIntent().getIntExtra(key_on_work_time, params.onWorkTime);
        params.offWorkTime = getIntent().getIntExtra(key_off_work_time, params.offWorkTime);

        params.correctCheckInTime = getIntent().getIntExtra(KEY_correctCheckInTime, params.correctCheckInTime);

        params.from = getIntent().getStringExtra(key_from);
        // A missing origin is treated as "from_menu", which canShowAdjust treats like any
        // non-statistics entry.
        if ( params.from == null ) params.from = "from_menu";

        Logger.v(TAG, "AttendanceRecordDetailActivity.onCreate", params.onWorkTime, params.offWorkTime, params.correctCheckInTime);

        Logger.v(TAG, "onCreate CheckInData toString", Attendances.CheckinLogFormatter.format(params.checkinData));
        // Must be set before updateView, which reads it in several branches.
        viewState.noExceptionFlag = params.checkinData.exceptionType == 4;

        setContentView(2131492926);

        adjustSystemStatusBar(Boolean.valueOf(true), findViewById(2131296964), null, null);
        initUI();

        // Rendering happens before the map's own onCreate; the map lifecycle is then forwarded in
        // onCreate, onResume and onDestroy.
        updateView();

        views.mapView.onCreate(savedInstanceState);

        // Subscribes to both topics; onDestroy unsubscribes with the same two names.
        ResourceUtil.getEventCenter().subscribe(this, new String[]{"event_topic_attendance", STR_TP_LOGIC_onSupplyCheckInApplyStatusChanged});
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.v(TAG, "onDestroy");
        // The null check covers a screen that closed in onCreate before initUI ran.
        if (views.mapView != null) {
            views.mapView.onDestroy();
        }

        ResourceUtil.getEventCenter().unsubscribe(new String[]{"event_topic_attendance", STR_TP_LOGIC_onSupplyCheckInApplyStatusChanged}, this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key goes through doFinish so the caller still gets a result.
        if (keyCode ==  KeyEvent.KEYCODE_BACK) {
            Logger.v(TAG, "onKeyDown harddevice back");
            doFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        views.mapView.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onTPFEvent(String event, int errCode, int arg1, int arg2, Object object) {
        super.onTPFEvent(event, errCode, arg1, arg2, object);
        Logger.v(TAG, "AttendanceRecordDetailActivity.onTPFEvent",event, errCode, object);

        if (event.equals("event_topic_attendance")) {
            if (errCode == 2) {
                String data = (String) object;
                Logger.v(TAG, "AttendanceRecordDetailActivity.onTPFEvent", "get jsapi notify", data);
                Attendances.handleJsApiNotify(data, params.checkinData, attendanceListener);
            }
        } else if (event.equals(STR_TP_LOGIC_onSupplyCheckInApplyStatusChanged)) {
            if (ThreadUtil.isMainThread()) {
                Attendances.handleSupplyStatusChanged((String) object, params.checkinData, attendanceListener);
            } else {
                ThreadUtil.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        Attendances.handleSupplyStatusChanged((String) object, params.checkinData, attendanceListener);
                    }
                });
            }
        }

    }

    @Override
    public void onTopBarViewButtonClicked(View v, int id) {
        // Id 1 closes with a result. Id 8 forwards two lines built from the same format resource,
        // status with time and a label with location, read from what is currently shown on screen.
        switch (id) {
            case 1:
                Logger.v(TAG, "onTopBarViewButtonClicked back button");
                doFinish();
                break;
            case 8:
                CharSequence forwardMsgContent = "";
                if (views != null) {
                    forwardMsgContent = TextUtils.concat(
                            ResourceUtil.getString(2131823796, new Object[]{views.statusText.getText(), views.timeText.getText()}),
                            StringUtil.lineSeparator(),
                            ResourceUtil.getString(2131823796, new Object[]{ResourceUtil.getString(2131822078), views.locationText.getText()}));
                }
                ISelectFactory.get().openSelectForMsgForwardSurpportMulti(this, 2, 1, 0L, 0L, "", null, forwardMsgContent, null);
                break;
        }
    }

    /**
     * View positions are known only after layout, so the notes margin is aligned here rather than
     * in onCreate. English aligns with the icon's right edge plus 12dp; other locales align with
     * the time text's left edge. It repeats on every focus change.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        Logger.v(TAG, "AttendanceRecordDetailActivity.onWindowFocusChanged", views.timeText.getLeft());

        ViewGroup.MarginLayoutParams notesLayoutParams = (ViewGroup.MarginLayoutParams) views.notesText.getLayoutParams();

        if (LocaleUtil.isEnglish()) {
            notesLayoutParams.leftMargin = views.notesIcon.getRight() + ResourceUtil.dip2px(12.0F);
        } else {
            notesLayoutParams.leftMargin = views.timeText.getLeft();
        }
        views.notesText.setLayoutParams(notesLayoutParams);
    }

    /**
     * Topic name used for subscribe, unsubscribe and dispatch in onTPFEvent.
     */
    private static final String STR_TP_LOGIC_onSupplyCheckInApplyStatusChanged = "onSupplyCheckInApplyStatusChanged";

    /**
     * Filled by callers in this package and passed to createIntent. onWorkTime and offWorkTime go
     * to the supplement flow, and correctCheckInTime is used for types other than 4 and 5.
     */
    public static class IntentParams {
        int type = 0;
        CheckinData checkinData = null;
        int onWorkTime = 0;
        int offWorkTime = 0;
        int correctCheckInTime = 0;
        String from = "from_menu";
    }

}
