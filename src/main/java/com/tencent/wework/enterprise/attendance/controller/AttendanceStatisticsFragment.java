/*
 * Shows one day's attendance statistics: a ring chart with normal and absent counts, five
 * per-category counts, and an avatar grid of people recorded outside. In normal mode it asks
 * AttendanceService for the day's stats. It drops any reply whose day no longer matches
 * param.time, then turns the returned outside user ids into avatars. In guide mode it fills fixed
 * sample data instead; tapping the experience button builds a guide rule from the last location
 * fix and submits it. ViewHolder owns every view and redraws from the shared DataHolder through
 * update(), so each data change mutates statData first and then calls update(). Param carries the
 * day and the guide flag through the arguments bundle, and onCreateView must run before anything
 * that touches param or the holder's views.
 */
package com.tencent.wework.enterprise.attendance.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.tencent.android.support.view.ListenTouchScrollView;
import com.tencent.map.qywxgeolocation.TencentLocation;
import com.tencent.map.qywxgeolocation.TencentLocationListener;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.GroupSettingGridView;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.enterprise.attendance.api.AttendanceActivity2_Param;
import com.tencent.wework.enterprise.attendance.model.Rule;
import com.tencent.wework.enterprise.attendance.view.AttendanceRingChartView;
import com.tencent.wework.enterprise.attendance.view.AttendanceRingChartView.Segment;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.logic.AttendanceService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwAdminAttendance;
import com.tencent.wework.msg.api.LocationDataItem;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AttendanceManager;
import unnamed.AvatarGridAdapter;
import unnamed.DateFormatter;
import unnamed.DialogUtil;
import unnamed.GlobalConfig;
import unnamed.LocationConverter;
import unnamed.LocationHelper;
import unnamed.Logger;
import android.support.v4.content.ContextCompat;
import unnamed.ResourceUtil;
import unnamed.ThreadUtil;
import unnamed.TimeFormatter;
import unnamed.ToastUtil;

public class AttendanceStatisticsFragment extends SuperFragment {
    /**
     * Created in onCreateView and fed only through showAvatars; it is null before the view exists.
     */
    private AvatarGridAdapter adapter;
    /**
     * The current day's data, written by the loadDayStat callback or by showSampleData and read by
     * every ViewHolder update step.
     */
    private DataHolder statData = new DataHolder();
    /**
     * Optional; every call site checks it for null before use.
     */
    private ScrollListener scrollListener = null;
    /**
     * Last successful fix, converted for use in a rule; null after a failed fix or when conversion
     * returns null.
     */
    private LocationDataItem lastLocation = null;
    /**
     * Set only by onExperienceClick; while true, each later location callback acts on its result
     * by submitting a rule or showing the error alert.
     */
    private boolean locatePending = false;
    /**
     * Reset to false by startLocating and set to true by any callback, success or failure, so
     * onExperienceClick can tell whether a result has arrived yet.
     */
    private boolean locationReady = false;
    /**
     * Receives results of LocationHelper.requestLocation. A zero error with a convertible location
     * stores it and, if a submit is pending, creates and sends a guide rule. A non-zero error or a
     * null conversion clears or keeps lastLocation null and, if pending, shows the alert.
     */
    TencentLocationListener mTencentLocationListener = new TencentLocationListener() {
        public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
            // Set before any branch so a failed result also counts as finished for
            // onExperienceClick and its 5-second check.
            locationReady = true;
            // debug switch that forces a failed location result
            if (GlobalConfig.simulateLocationError) {
                // Any non-zero code routes to the error branch below.
                error = 999;
                tencentLocation = null;
            }
            if (error == 0) {
                // Conversion can still yield null even with error 0; that case is handled like a
                // failure.
                lastLocation = LocationConverter.toLocationDataItem(tencentLocation);
                if (lastLocation != null) {
                    if (locatePending) {
                        // Each pending callback builds a fresh GUIDE rule holding only this one
                        // location.
                        Rule rule = Rule.createRule(Rule.CreateRuleType.GUIDE);
                        rule.locationItems.add(lastLocation);
                        addGuideRule(rule);
                    }
                } else if (locatePending) {
                    showLocationError();
                }
            } else {
                lastLocation = null;
                if (locatePending) {
                    showLocationError();
                }
            }
        }

        public void onStatusUpdate(String name, int status, String desc) {
        }
    };
    /**
     * Null until onCreateView reads it from the arguments; onHiddenChanged checks for that.
     */
    private Param param = null;
    /**
     * The holder object exists at once, but its view fields stay null until init() runs inside
     * onCreateView.
     */
    private AttendanceStatisticsFragment.ViewHolder viewHolder = new AttendanceStatisticsFragment.ViewHolder();

    public AttendanceStatisticsFragment() {
    }

    /**
     * With a null param no arguments are set, and fromBundle later falls back to a Param for the
     * current time with guideMode false.
     */
    public static AttendanceStatisticsFragment newInstance(AttendanceStatisticsFragment.Param param) {
        AttendanceStatisticsFragment fragment = new AttendanceStatisticsFragment();
        if (param != null) {
            Bundle bundle = param.putIntoBundle(new Bundle());
            fragment.setArguments(bundle);
        }

        return fragment;
    }

    /**
     * Stores targetTime in param.time first, so the reply check below compares against the newest
     * request. The day range from DateFormatter.getDayRange is in milliseconds and is sent in
     * seconds; for example a start of 86,400,000 ms becomes begTime 86,400. isLoading true shows
     * the loading views during the request; delayedRefresh passes false for a silent reload.
     */
    private void loadDayStat(long targetTime, boolean isLoading) {
        this.param.time = targetTime;
        // Runs against the new time, so the ring animation state matches the day being loaded.
        this.updateAnimation();
        Logger.info("AttendanceStatisticsFragment", new Object[]{"updateDayStatRealData time", TimeFormatter.formatTime(this.param.time)});
        final WwAdminAttendance.GetDayStatDataReq req = new WwAdminAttendance.GetDayStatDataReq();
        long[] tempTime = DateFormatter.getDayRange(this.param.time);
        req.begTime = (int) (tempTime[0] / 1000L);
        req.endTime = (int) (tempTime[1] / 1000L);
        // The redraw here shows or hides the loading state before the asynchronous call returns.
        this.statData.isLoading = isLoading;
        this.viewHolder.update();
        AttendanceService.getService().GetDayStatData(req, new ICommonResultDataCallback() {
            public void onResult(int errCode, byte[] data) {
                // Cleared before every branch, including the stale-reply return below, which
                // returns before the redraw.
                AttendanceStatisticsFragment.this.statData.isLoading = false;
                if (errCode == 0) {
                    try {
                        // Recomputes the day start from the current param.time. If changeTime
                        // moved to another day after this request was sent, begTime differs and
                        // this reply is dropped, leaving the newer request's callback to fill
                        // statData.
                        long[] tempTime = DateFormatter.getDayRange(AttendanceStatisticsFragment.this.param.time);
                        int nowTime = (int) (tempTime[0] / 1000L);
                        if (req.begTime != nowTime) {
                            Logger.d("AttendanceStatisticsFragment", new Object[]{"GetDayStatData time not matched, escape", "req time", req.begTime, "now time", nowTime});
                            return;
                        }

                        // If parsing or avatar handling throws, the empty catch leaves statData as
                        // it was and the redraw below still runs.
                        WwAdminAttendance.GetDayStatDataResp result = WwAdminAttendance.GetDayStatDataResp.parseFrom(data);
                        AttendanceStatisticsFragment.this.statData.workStat = result.workstat;
                        AttendanceStatisticsFragment.this.statData.freeOutStat = result.freeoutstat;
                        AttendanceStatisticsFragment.this.handleOutsideData(result.freeoutstat);
                        Logger.trace("AttendanceService GetStatistics", new Object[]{result.freeoutstat, result.workstat});
                    } catch (Throwable e) {
                    }
                } else if (errCode == 904) {
                    AttendanceStatisticsFragment.this.statData.workStat = null;
                    AttendanceStatisticsFragment.this.statData.freeOutStat = null;
                    AttendanceStatisticsFragment.this.handleOutsideData((WwAdminAttendance.FreeOutDayStatData)null);
                } else {
                    Logger.e("AttendanceStatisticsFragment", new Object[]{"GetDayStatData error", errCode});
                }

                AttendanceStatisticsFragment.this.viewHolder.update();
            }
        });
    }

    /**
     * True when any of the six category counts is positive; personCount is not part of the sum.
     * For example, all zeros except lateCount 2 gives 2 > 0, so true.
     */
    private static boolean hasStatData(WwAdminAttendance.WorkDayStatData data) {
        return data != null && data.normalCount + data.lateCount + data.earlyCount + data.lakeCount + data.deviceExceptCount + data.posExceptCount > 0;
    }

    private static int getNormalCount(WwAdminAttendance.WorkDayStatData data) {
        return data == null ? 0 : data.normalCount;
    }

    /**
     * Everyone who is not counted as normal, floored at 0. With the sample data, 10 − 7 = 3; if
     * normalCount ever exceeded personCount the result would be 0, not negative.
     */
    private static int getAbsentCount(WwAdminAttendance.WorkDayStatData data) {
        return data == null ? 0 : Math.max(data.personCount - data.normalCount, 0);
    }

    public void setScrollListener(AttendanceStatisticsFragment.ScrollListener listener) {
        this.scrollListener = listener;
    }

    private void addAvatarItem(ArrayList<AvatarGridAdapter.Item> datas, long id, String avatarUrl, String text) {
        datas.add(new AvatarGridAdapter.Item(id, avatarUrl, text));
    }

    /**
     * When vids is present, the users are resolved asynchronously and the grid is filled in the
     * callback; otherwise the empty state is shown at once. The title count is vids.length, not
     * the number of users returned.
     */
    public void handleOutsideData(final WwAdminAttendance.FreeOutDayStatData outStat) {
        final ArrayList<AvatarGridAdapter.Item> dataList = new ArrayList();
        if (this.hasOutsideData(outStat)) {
            // Scene 4 and 0L are passed through as they stand; the callback may run after the
            // fragment's state has changed.
            IUserManager.get().getUserByIdWithScene(outStat.vids, 4, 0L, new IGetUserByIdCallback() {
                public void onResult(int errCode, User[] users) {
                    String dataToString = "handleOutsideData,getUserByIdWithScene:" + Arrays.toString(users);
                    Logger.v("AttendanceStatisticsFragment", new Object[]{dataToString});

                    for (User user : users) {
                        String headUrl = user.getHeadUrl();
                        String name = user.getNameOrEngName();
                        AvatarGridAdapter.Item adapterData = new AvatarGridAdapter.Item(user.getRemoteId(), headUrl, name);
                        dataList.add(adapterData);
                    }

                    // Passes the requested id count, which can differ from dataList.size() if
                    // fewer users come back.
                    AttendanceStatisticsFragment.this.showAvatars(dataList, outStat.vids.length);
                }
            });
        } else {
            this.showAvatars(dataList, 0);
        }

    }

    /**
     * An empty vids array still counts as data; the lookup then returns no users and showAvatars
     * shows the empty state.
     */
    private boolean hasOutsideData(WwAdminAttendance.FreeOutDayStatData data) {
        return data != null && data.vids != null;
    }

    public void setScrollEnabled(boolean enabled) {
        this.viewHolder.scrollView.setScrollable(enabled);
    }

    /**
     * Handles only request 10001. RESULT_OK reopens AttendanceActivity2 with from = 7, and any
     * other result opens it on defaultTab 2. Both skip the guide and then call finish().
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10001) {
            if (resultCode == Activity.RESULT_OK) {
                AttendanceActivity2_Param param = new AttendanceActivity2_Param();
                param.from = 7;
                param.showGuide = false;
                // getActivity() is null once detached; the start is skipped, but finish() still
                // runs.
                if (this.getActivity() != null) {
                    this.startActivity(AttendanceActivity2.createIntent(this.getActivity(), param));
                }

                this.finish();
            } else {
                AttendanceActivity2_Param param = new AttendanceActivity2_Param();
                param.defaultTab = 2;
                param.showGuide = false;
                if (this.getActivity() != null) {
                    this.startActivity(AttendanceActivity2.createIntent(this.getActivity(), param));
                }

                this.finish();
            }
        }

    }

    /**
     * Opens the attendance screen on tab 0 with ruleCreated set, then calls finish(); addGuideRule
     * calls this on both success and failure.
     */
    private void jumpToAttendance() {
        AttendanceActivity2_Param param = new AttendanceActivity2_Param();
        param.defaultTab = 0;
        param.ruleCreated = true;
        if (this.getActivity() != null) {
            this.startActivity(AttendanceActivity2.createIntent(this.getActivity(), param));
        }

        this.finish();
    }

    /**
     * Uses the application context and two string resources, with no click handlers.
     */
    private void showLocationError() {
        DialogUtil.showAlert(ResourceUtil.appContext, null, ResourceUtil.getString(2131822011), ResourceUtil.getString(2131824089), null);
    }

    /**
     * Converts the rule to a CheckinRule and sends it. The callback dismisses the progress shown
     * by onExperienceClick, shows a toast, and always ends in jumpToAttendance. On success the
     * toast is posted 300 ms later on experienceButton, while jumpToAttendance runs right away.
     */
    private void addGuideRule(final Rule rule) {
        WwAdminAttendance.CheckinRule checkinRule = Rule.buildCheckinRule(rule, true);
        AttendanceService.getService().AddAttendOption(checkinRule, true, new AttendanceService.IAttendOptionCallback() {
            public void onResult(int errCode, long[] modifyOptionID, long[] insertTimeId, long[] insertRuleId) {
                Logger.v("AttendanceStatisticsFragment", new Object[]{"ViewHolder.onResult", errCode});
                AttendanceStatisticsFragment.this.dismissProgress();
                if (errCode != 0) {
                    ToastUtil.showToast(ResourceUtil.getString(2131822444), 2131234278);
                    AttendanceStatisticsFragment.this.jumpToAttendance();
                } else {
                    AttendanceStatisticsFragment.this.viewHolder.experienceButton.postDelayed(new Runnable() {
                        public void run() {
                            ToastUtil.showToast(ResourceUtil.getString(2131822447), 2131234364);
                        }
                    }, 300L);
                    AttendanceStatisticsFragment.this.jumpToAttendance();
                }

            }
        });
    }

    /**
     * Resetting locationReady makes onExperienceClick wait for this new result instead of an older
     * one. In guide mode it runs from onCreateView and again from onResume.
     */
    private void startLocating() {
        this.locationReady = false;
        LocationHelper.requestLocation(this.mTencentLocationListener);
    }

    /**
     * Chooses between three cases. If the day already played its animation, the ring is set full
     * (1.0). If AttendanceManager marks this exact time for animation, the animation starts, a 300
     * ms check forces 1.0 if progress is still 0, and the day is marked played. Any other time
     * sets the ring to 0.
     */
    public void updateAnimation() {
        if (AttendanceManager.getInstance().hasPlayedAnimation(this.param.time)) {
            this.viewHolder.ringChartView.setProcess(1.0F);
        } else if (AttendanceManager.getInstance().getAnimationTime() == this.param.time) {
            Logger.v("AttendanceStatisticsFragment", new Object[]{"AttendanceStatisticsFragment.handleAnimation startAnimation", DateFormatter.formatDate(this.param.time)});
            this.viewHolder.ringChartView.startAnimation();
            this.viewHolder.ringChartView.postDelayed(new Runnable() {
                public void run() {
                    if (AttendanceStatisticsFragment.this.viewHolder.ringChartView.getProcess() == 0.0F) {
                        Logger.v("AttendanceStatisticsFragment", new Object[]{"AttendanceStatisticsFragment.run", "animation don't start, just set it"});
                        AttendanceStatisticsFragment.this.viewHolder.ringChartView.setProcess(1.0F);
                    }

                }
            }, 300L);
            // Marked at once, so the next call for the same time takes the first branch and shows
            // a full ring.
            AttendanceManager.getInstance().setAnimationPlayed(this.param.time);
        } else {
            this.viewHolder.ringChartView.setProcess(0.0F);
        }

    }

    /**
     * A non-empty list hides the empty view and sizes the grid. Over nine items, the first nine
     * are kept and an Item(3) cell is appended. In guide mode the width is 50 dp per item, so 5
     * items give 250 dp. Otherwise fewer than 5 items give 72 dp each plus padding, for example 3
     * → 216 dp + padding, and 5 or more wrap content. The title gets "·" and outsideCount appended
     * when it is positive, for example "·12".
     */
    public void showAvatars(ArrayList<AvatarGridAdapter.Item> datas, int outsideCount) {
        if (datas.size() > 0) {
            List<AvatarGridAdapter.Item> shownItems;
            if (datas.size() > 9) {
                shownItems = datas.subList(0, 9);
                shownItems.add(new AvatarGridAdapter.Item(3));
            } else {
                shownItems = datas;
            }

            this.viewHolder.avatarEmptyView.setVisibility(View.GONE);
            this.viewHolder.avatarContainer.setVisibility(View.VISIBLE);
            if (this.param.guideMode) {
                this.viewHolder.avatarContainer.getLayoutParams().width = ResourceUtil.dp2px(50.0F * (float)datas.size());
                this.viewHolder.outsideCountView.setVisibility(View.VISIBLE);
                this.viewHolder.outsideCountView.setText(ResourceUtil.getString(2131822347, new Object[]{datas.size()}));
            } else if (datas.size() < 5) {
                this.viewHolder.avatarContainer.getLayoutParams().width = ResourceUtil.dp2px(72.0F * (float)datas.size()) + this.viewHolder.avatarContainer.getPaddingRight() + this.viewHolder.avatarContainer.getPaddingLeft();
            } else {
                this.viewHolder.avatarContainer.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            }

            this.viewHolder.avatarGridView.setVisibility(View.VISIBLE);
            // Columns equal the item count up to 4, then stay at 5, so 3 items give 3 columns and
            // 7 give 5.
            this.viewHolder.avatarGridView.setNumColumns(datas.size() > 4 ? 5 : datas.size());
            this.adapter.setData(shownItems);
            StringBuilder builder = new StringBuilder();
            builder.append(ResourceUtil.getString(2131822540));
            if (outsideCount > 0) {
                builder.append("·").append(outsideCount);
            }

            this.viewHolder.outdoorTitleView.setText(builder.toString());
        } else {
            this.viewHolder.avatarEmptyView.setVisibility(View.VISIBLE);
            this.viewHolder.avatarContainer.setVisibility(View.GONE);
            this.adapter.setData(null);
            this.viewHolder.outdoorTitleView.setText(ResourceUtil.getString(2131822540));
        }

    }

    /**
     * Within the same day only the stored time changes, and the stats on screen stay. A different
     * day reloads with the loading views shown.
     */
    public void changeTime(long targetTime) {
        if (DateFormatter.isSameDay(targetTime, this.param.time)) {
            Logger.v("AttendanceStatisticsFragment", new Object[]{"changeTime same", targetTime});
            this.param.time = targetTime;
        } else {
            Logger.v("AttendanceStatisticsFragment", new Object[]{"changeTime not same", targetTime});
            this.loadDayStat(targetTime, true);
        }

    }

    /**
     * The root is kept across view recreation, so a second call detaches it from its old parent,
     * which a view needs before it can be added again. The first call reads param, picks the
     * layout by guideMode, and runs init() before the adapter is attached, because avatarGridView
     * comes from init(). It then sizes the adapter (guide 50/46/30, normal 72/63/42), fills data,
     * and starts locating in guide mode.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (this.viewHolder.root != null) {
            if (this.viewHolder.root.getParent() instanceof ViewGroup) {
                ((ViewGroup)this.viewHolder.root.getParent()).removeView(this.viewHolder.root);
            }

            return this.viewHolder.root;
        } else {
            this.param = AttendanceStatisticsFragment.Param.fromBundle(this.getArguments());
            int layoutResId = 2131494431;
            if (this.param.guideMode) {
                layoutResId = 2131494432;
            }

            // Inflated without a parent, so the container passed in attaches it.
            this.viewHolder.root = (ViewGroup)inflater.inflate(layoutResId, null);
            this.viewHolder.init();
            this.adapter = new AvatarGridAdapter(this.getActivity());
            this.adapter.setShowName(true);
            this.viewHolder.avatarGridView.setAdapter(this.adapter);
            this.viewHolder.avatarGridView.setColumnWidth(this.param.guideMode ? 50 : 72);
            this.adapter.setItemViewHeight(this.param.guideMode ? 46.0F : 63.0F);
            this.adapter.setItemViewWidth(this.param.guideMode ? 50.0F : 72.0F);
            float size = this.param.guideMode ? 30.0F : 42.0F;
            this.adapter.setPhotoWidthAndHeight(size, size);
            this.updateView();
            if (this.param.guideMode) {
                this.startLocating();
            }

            return this.viewHolder.root;
        }
    }

    /**
     * Reloads data when the fragment is shown again; a null param means the view was never
     * created, so nothing is done.
     */
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && this.param != null) {
            this.updateView();
        }

    }

    /**
     * Guide mode draws sample data; normal mode starts a request. The closing update() redraws
     * once more with whatever statData holds now.
     */
    public void updateView() {
        if (this.param.guideMode) {
            this.showSampleData();
        } else {
            this.refreshWithLoading();
        }

        this.viewHolder.update();
    }

    public void onResume() {
        super.onResume();
        // Starts a fresh location request each time the fragment resumes, in every mode.
        this.startLocating();
    }

    private void refreshWithLoading() {
        this.loadDayStat(this.param.time, true);
    }

    /**
     * Used after opening the detail screen. It reloads the current param.time, read when the
     * runnable runs, 200 ms later without the loading views.
     */
    private void delayedRefresh() {
        ThreadUtil.postDelayed(new Runnable() {
            public void run() {
                AttendanceStatisticsFragment.this.loadDayStat(AttendanceStatisticsFragment.this.param.time, false);
            }
        }, 200L);
    }

    /**
     * highlight controls only the container's visibility; the text color depends only on whether
     * count is positive. Both views are looked up in root on every call.
     */
    private void setStatCount(int containerViewId, int countViewId, int count, boolean highlight) {
        this.viewHolder.root.findViewById(containerViewId).setVisibility(highlight ? View.VISIBLE : View.GONE);
        ConfigurableTextView tv = (ConfigurableTextView)this.viewHolder.root.findViewById(countViewId);
        tv.setTextColor(count > 0 ? -35072 : -8224126);
        tv.setText(String.valueOf(count));
    }

    /**
     * Fixed numbers give a ring of 7 normal and 3 absent (10 − 7), with late 2 and early 1. Five
     * sample avatars with empty names are shown, with 5 as the title count. freeOutStat is left as
     * it was.
     */
    private void showSampleData() {
        WwAdminAttendance.WorkDayStatData dayStatData = new WwAdminAttendance.WorkDayStatData();
        dayStatData.deviceExceptCount = 0;
        dayStatData.posExceptCount = 0;
        dayStatData.lakeCount = 0;
        dayStatData.earlyCount = 1;
        dayStatData.lateCount = 2;
        dayStatData.normalCount = 7;
        dayStatData.personCountCheck = 7;
        dayStatData.personCount = 10;
        this.statData.workStat = dayStatData;
        ArrayList<AvatarGridAdapter.Item> datas = new ArrayList();
        this.addAvatarItem(datas, 1L, "http://static.example/samples/sample_head1.png", "");
        this.addAvatarItem(datas, 2L, "http://static.example/samples/sample_head2.png", "");
        this.addAvatarItem(datas, 3L, "http://static.example/samples/sample_head3.png", "");
        this.addAvatarItem(datas, 4L, "http://static.example/samples/sample_head4.png", "");
        this.addAvatarItem(datas, 5L, "http://static.example/samples/sample_head5.png", "");
        this.showAvatars(datas, datas.size());
        this.viewHolder.update();
    }

    /**
     * Owns the views and handles clicks, touches and scrolling. handleMessage returns false for
     * every message, and mHandler is used only to post delayed runnables.
     */
    class ViewHolder implements Handler.Callback, View.OnClickListener {
        ViewGroup root;
        GroupSettingGridView avatarGridView;
        TextView experienceButton;
        TextView outsideCountView;
        TextView avatarEmptyView;
        TextView guideTipView;
        View officeLayout;
        View officeContentView;
        View outdoorLayout;
        View avatarContainer;
        View inviteView;
        View firstTipView;
        View secondTipView;
        View officeLoadingView;
        View outdoorLoadingView;
        View officeDetailView;
        ListenTouchScrollView scrollView;
        TextView outdoorTitleView;
        AttendanceRingChartView ringChartView;
        /**
         * Last scroll offset seen; onScrollChanged compares against it to get the direction, and
         * onScrollTouch reports it.
         */
        int scrollY = 0;
        /**
         * Finger Y from the previous DOWN or MOVE, used to tell a finger moving down from one
         * moving up.
         */
        float lastRawY = 0.0F;
        /**
         * True from the first MOVE until UP; while true, onScrollChanged reports nothing, so drags
         * reach the listener only as touch events.
         */
        boolean isTouching = false;
        private Handler mHandler;
        /**
         * Looked up lazily on the first non-loading updateStatistics call and cached afterwards.
         */
        private TextView absentCountView;
        private TextView normalCountView;

        ViewHolder() {
        }

        /**
         * Requires root to be inflated and the fragment's param set. It finds the views, gives the
         * ring one placeholder segment of weight 100 so it has data before any load, and wires
         * listeners. Layout click listeners and scroll tracking are added only outside guide mode.
         */
        void init() {
            this.mHandler = new Handler(Looper.getMainLooper(), this);
            this.officeDetailView = this.root.findViewById(2131298974);
            this.ringChartView = (AttendanceRingChartView)this.root.findViewById(2131297648);
            this.ringChartView.setRingParams(0.0F, ResourceUtil.dp2px(12.0F));
            List<Segment> initSegments = new ArrayList<Segment>();
            initSegments.add(new Segment(100, -592138));
            AttendanceStatisticsFragment.this.viewHolder.ringChartView.setData(initSegments);
            this.officeLayout = this.root.findViewById(2131297576);
            this.outdoorLayout = this.root.findViewById(2131297612);
            ViewGroup.LayoutParams layoutParamsO;
            // Both branches set the same 90 × 180 dp size; they differ only in whether the two
            // layouts get the click listener.
            if (!AttendanceStatisticsFragment.this.param.guideMode) {
                this.officeLayout.setOnClickListener(this);
                this.outdoorLayout.setOnClickListener(this);
                layoutParamsO =this.root.findViewById(2131297650).getLayoutParams();
                layoutParamsO.height = ResourceUtil.dp2px(90.0F);
                layoutParamsO.width = ResourceUtil.dp2px(180.0F);
            }else {
                layoutParamsO =this.root.findViewById(2131297650).getLayoutParams();
                layoutParamsO.height = ResourceUtil.dp2px(90.0F);
                layoutParamsO.width = ResourceUtil.dp2px(180.0F);
            }
            // Bound in both modes, so the stat items open the detail screen even in guide mode,
            // with type 0.
            this.bindClickListeners(this.officeLayout);
            this.avatarContainer = this.root.findViewById(2131302279);
            this.avatarGridView = (GroupSettingGridView)this.root.findViewById(2131302278);
            this.avatarGridView.setTouchBlocked(true);
            this.outsideCountView = (TextView)this.root.findViewById(2131302284);
            this.avatarEmptyView = (TextView)this.root.findViewById(2131302105);
            this.guideTipView = (TextView)this.root.findViewById(2131304475);
            this.experienceButton = (TextView)this.root.findViewById(2131299381);
            this.experienceButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    ViewHolder.this.onExperienceClick();
                }
            });
            if (AttendanceStatisticsFragment.this.param.guideMode) {
                this.guideTipView.setVisibility(View.VISIBLE);
                this.experienceButton.setVisibility(View.VISIBLE);
            } else {
                this.guideTipView.setVisibility(View.GONE);
                this.experienceButton.setVisibility(View.GONE);
            }

            this.firstTipView = this.root.findViewById(2131299132);
            this.secondTipView = this.root.findViewById(2131299133);
            this.officeContentView = this.root.findViewById(2131298973);
            this.officeLoadingView = this.root.findViewById(2131301052);
            this.outdoorLoadingView = this.root.findViewById(2131301069);
            this.outdoorTitleView = (TextView)this.root.findViewById(2131302285);
            this.inviteView = this.root.findViewById(2131305593);
            // The invite view may not exist in the inflated layout; updateGuideView checks for
            // null too.
            if (this.inviteView != null) {
                this.inviteView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        ViewHolder.this.onInviteClick();
                    }
                });
            }

            if (!AttendanceStatisticsFragment.this.param.guideMode) {
                this.scrollView = (ListenTouchScrollView)this.root.findViewById(2131303289);
                if (this.scrollView != null) {
                    // The same handler serves the intercept and the direct touch paths, so the
                    // listener sees events whichever one receives them.
                    this.scrollView.setOnInterceptTouchEventListener(new View.OnTouchListener() {
                        public boolean onTouch(View v, MotionEvent event) {
                            return ViewHolder.this.onScrollTouch(event);
                        }
                    });
                    this.scrollView.setOnTouchListener(new View.OnTouchListener() {
                        public boolean onTouch(View v, MotionEvent event) {
                            return ViewHolder.this.onScrollTouch(event);
                        }
                    });
                    this.scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {

                        @Override
                        public void onScrollChanged() {
                            // Direction is 2 when the offset grows, 1 when it shrinks, and 0 when
                            // it is unchanged; for example 100 → 140 gives 2. Scroll-sourced
                            // events use factor 2 and rawY 0.
                            int scrollX = scrollView.getScrollX();
                            int direction = 0;
                            if (scrollView.getScrollY() > scrollY) {
                                direction = 2;
                            } else if (scrollView.getScrollY() < scrollY) {
                                direction = 1;
                            }
                            scrollY = scrollView.getScrollY();
                            Logger.v("AttendanceStatisticsFragment.ViewHolder", new Object[]{"ViewHolder.onScrollChanged", scrollX, scrollY});
                            // Skipped during a drag, because onScrollTouch already reported it.
                            if (!isTouching && direction != 0 && scrollListener != null) {
                                scrollListener.onScrollChange(direction, scrollY, 2, 0.0F);
                            }

                        }
                    });
                }
            }

        }

        /**
         * Leaves guide mode and sets the two Attendances flags before looking at location. If a
         * result is in and usable, the rule is sent and progress shown. If the result failed, only
         * the alert appears. If no result yet, progress shows and the listener, seeing
         * locatePending, submits later. After 5 s without a usable fix, progress is dismissed and
         * a toast shown.
         */
        private void onExperienceClick() {
            Logger.d("AttendanceStatisticsFragment.ViewHolder", new Object[]{"onExperience"});
            SS.f(78502610, "check_experience_click", 1);
            // From here on, any update() or updateView call treats the fragment as normal mode,
            // even though the guide layout stays inflated.
            AttendanceStatisticsFragment.this.param.guideMode = false;
            Attendances.setIsFirstGuide(false);
            Attendances.setIsFirstGuideLaunchedActivity(true);
            Rule rule = Rule.createRule(Rule.CreateRuleType.GUIDE);
            // Set before the check, so a location callback that arrives later still submits the
            // rule.
            locatePending = true;
            if (locationReady) {
                if (lastLocation != null) {
                    rule.locationItems.add(lastLocation);
                    addGuideRule(rule);
                    showProgress(ResourceUtil.getString(2131822446));
                } else {
                    showLocationError();
                }
            } else {
                showProgress(ResourceUtil.getString(2131822446));
                // If a usable fix arrived in the meantime, the listener has already submitted and
                // this returns. A failed fix still reaches the dismiss and toast after the
                // listener's alert.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (locationReady && lastLocation != null) {
                            return;
                        }
                        dismissProgress();
                        Attendances.showNoAuthToast(getActivity(), 1);
                    }
                }, 5000L);
            }

        }

        /**
         * Maps the five stat items to subtypes by the order updateStatistics fills them: late 105,
         * early 103, lakeCount 104, posExceptCount 106, deviceExceptCount 107. Any other id leaves
         * 0. type is 0 in guide mode and 1 otherwise, and hasData comes from hasStatData. A silent
         * reload is queued after the detail screen starts.
         */
        void onStatItemClick(View v) {
            int subType = 0;
            if (v.getId() == 2131305419) {
                subType = 105;
            } else if (v.getId() == 2131305420) {
                subType = 103;
            } else if (v.getId() == 2131305421) {
                subType = 104;
            } else if (v.getId() == 2131305422) {
                subType = 106;
            } else if (v.getId() == 2131305423) {
                subType = 107;
            }

            SS.f(78502610, "check_count_office_count_click", 1);
            AttendanceStatisticsDetailActivity.Param param = new AttendanceStatisticsDetailActivity.Param();
            param.type = AttendanceStatisticsFragment.this.param.guideMode ? 0 : 1;
            param.hasData = AttendanceStatisticsFragment.hasStatData(AttendanceStatisticsFragment.this.statData.workStat);
            param.date = AttendanceStatisticsFragment.this.param.time;
            param.subtype = subType;
            Intent intent = AttendanceStatisticsDetailActivity.createIntent(AttendanceStatisticsFragment.this.getActivity(), param);
            AttendanceStatisticsFragment.this.startActivity(intent);
            AttendanceStatisticsFragment.this.delayedRefresh();
        }

        /**
         * Registered only on the two layouts outside guide mode. The office layout opens the
         * detail screen with type 0 or 1 and hasData from hasStatData. The outdoor layout uses −1
         * or 3 and hasOutsideData. Both pass param.time and queue a silent reload.
         */
        public void onClick(View v) {
            AttendanceStatisticsDetailActivity.Param param = new AttendanceStatisticsDetailActivity.Param();
            Intent intent;
            if (v.getId() == 2131297576) {
                // The extra event is sent only when Attendances.isFirstGuideLaunchedActivity()
                // returns true.
                if (Attendances.isFirstGuideLaunchedActivity()) {
                    SS.e(78502610, "checkin_app_newcorp_statistic_office_click", 1);
                }

                SS.f(78502610, "check_count_office_count_click", 1);
                param.type = AttendanceStatisticsFragment.this.param.guideMode ? 0 : 1;
                param.hasData = AttendanceStatisticsFragment.hasStatData(AttendanceStatisticsFragment.this.statData.workStat);
                param.date = AttendanceStatisticsFragment.this.param.time;
                intent = AttendanceStatisticsDetailActivity.createIntent(AttendanceStatisticsFragment.this.getActivity(), param);
                AttendanceStatisticsFragment.this.startActivity(intent);
                AttendanceStatisticsFragment.this.delayedRefresh();
            } else if (v.getId() == 2131297612) {
                if (Attendances.isFirstGuideLaunchedActivity()) {
                    SS.e(78502610, "checkin_app_newcorp_statistic_outdoor_click", 1);
                }

                SS.f(78502610, "check_count_outdoor_count_click", 1);
                param.type = AttendanceStatisticsFragment.this.param.guideMode ? -1 : 3;
                param.hasData = AttendanceStatisticsFragment.this.hasOutsideData(AttendanceStatisticsFragment.this.statData.freeOutStat);
                param.date = AttendanceStatisticsFragment.this.param.time;
                intent = AttendanceStatisticsDetailActivity.createIntent(AttendanceStatisticsFragment.this.getActivity(), param);
                AttendanceStatisticsFragment.this.startActivity(intent);
                AttendanceStatisticsFragment.this.delayedRefresh();
            }

        }

        /**
         * Sends an event, then hands off to Attendances.shareInviteViaWx with 0.
         */
        void onInviteClick() {
            SS.f(78503139, "daka_tab2_invite", 1);
            Attendances.shareInviteViaWx(0);
        }

        /**
         * DOWN and UP
         * return the listener's answer, so the listener can consume them. MOVE always returns
         * false. On MOVE, a finger moving down (rawY grows) reports direction 1, the same value
         * onScrollChanged uses when scrollY shrinks.
         */
        boolean onScrollTouch(MotionEvent event) {
            // DOWN only records the start Y and leaves isTouching false, so the first MOVE is
            // compared with the touch-down point.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    this.lastRawY = event.getRawY();
                    if (AttendanceStatisticsFragment.this.scrollListener != null) {
                        return AttendanceStatisticsFragment.this.scrollListener.onTouchDown();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    this.isTouching = false;
                    if (AttendanceStatisticsFragment.this.scrollListener != null) {
                        return AttendanceStatisticsFragment.this.scrollListener.onTouchUp();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Marks a drag, which mutes onScrollChanged until UP; each MOVE reports the
                    // current scrollY with factor 1 and the raw Y.
                    this.isTouching = true;
                    if (event.getRawY() > this.lastRawY) {
                        if (AttendanceStatisticsFragment.this.scrollListener != null) {
                            AttendanceStatisticsFragment.this.scrollListener.onScrollChange(1, this.scrollY, 1, event.getRawY());
                        }
                    } else if (event.getRawY() < this.lastRawY && AttendanceStatisticsFragment.this.scrollListener != null) {
                        AttendanceStatisticsFragment.this.scrollListener.onScrollChange(2, this.scrollY, 1, event.getRawY());
                    }

                    // Updated on every MOVE, so the direction follows the finger step by step
                    // rather than from the touch-down point.
                    this.lastRawY = event.getRawY();
            }

            return false;
        }

        /**
         * Both tips are hidden on every update().
         */
        void hideTips() {
            this.firstTipView.setVisibility(View.GONE);
            this.secondTipView.setVisibility(View.GONE);
        }

        /**
         * Guide mode never shows the loading views; otherwise they follow statData.isLoading.
         */
        void updateLoadingViews() {
            if (AttendanceStatisticsFragment.this.param.guideMode) {
                AttendanceStatisticsFragment.this.viewHolder.officeLoadingView.setVisibility(View.GONE);
                AttendanceStatisticsFragment.this.viewHolder.outdoorLoadingView.setVisibility(View.GONE);
            } else if (AttendanceStatisticsFragment.this.statData.isLoading) {
                AttendanceStatisticsFragment.this.viewHolder.officeLoadingView.setVisibility(View.VISIBLE);
                AttendanceStatisticsFragment.this.viewHolder.outdoorLoadingView.setVisibility(View.VISIBLE);
            } else {
                AttendanceStatisticsFragment.this.viewHolder.officeLoadingView.setVisibility(View.GONE);
                AttendanceStatisticsFragment.this.viewHolder.outdoorLoadingView.setVisibility(View.GONE);
            }

        }

        /**
         * Hides the whole outdoor layout while loading; the office side is handled in
         * updateStatistics.
         */
        void updateLoadingMask() {
            if (AttendanceStatisticsFragment.this.statData.isLoading) {
                this.outdoorLayout.setVisibility(View.GONE);
            } else {
                this.outdoorLayout.setVisibility(View.VISIBLE);
            }

        }

        /**
         * The office layout is always shown and one other view is always hidden. While loading,
         * content and detail are hidden and nothing else changes. Otherwise the ring, the two
         * summary texts and the five category counts are rebuilt. Late, early and lakeCount stay
         * visible even at 0; posExceptCount and deviceExceptCount show only when positive.
         */
        void updateStatistics() {
            this.officeLayout.setVisibility(View.VISIBLE);
            AttendanceStatisticsFragment.this.viewHolder.root.findViewById(2131302104).setVisibility(View.GONE);
            if (AttendanceStatisticsFragment.this.statData.isLoading) {
                this.officeContentView.setVisibility(View.GONE);
                AttendanceStatisticsFragment.this.viewHolder.officeDetailView.setVisibility(View.GONE);
            } else {
                this.officeContentView.setVisibility(View.VISIBLE);
                AttendanceStatisticsFragment.this.viewHolder.officeDetailView.setVisibility(View.VISIBLE);
                final List<Segment> segments = new ArrayList<Segment>();
                if (AttendanceStatisticsFragment.this.statData.workStat != null) {
                    segments.add(new Segment(getNormalCount(AttendanceStatisticsFragment.this.statData.workStat), -8861408));
                    segments.add(new Segment(getAbsentCount(AttendanceStatisticsFragment.this.statData.workStat), -37612));
                }
                // A null workStat gives an empty segment list, replacing the placeholder segment
                // set in init().
                AttendanceStatisticsFragment.this.viewHolder.ringChartView.setData(segments);
                if (absentCountView == null) {
                    absentCountView = (TextView) root.findViewById(2131304976);
                }
                int absent = getAbsentCount(AttendanceStatisticsFragment.this.statData.workStat);
                int normal = getNormalCount(AttendanceStatisticsFragment.this.statData.workStat);
                absentCountView.setText(ResourceUtil.getString(2131822613, new Object[]{absent}));
                if (normalCountView == null) {
                    normalCountView = (TextView) root.findViewById(2131304974);
                }
                normalCountView.setText(ResourceUtil.getString(2131822314, new Object[]{normal}));
                // Both counts are zero when workStat is null or holds no people; the tint is
                // applied only on API 23+, where setCompoundDrawableTintList exists. A non-zero
                // total clears the tint.
                if ((absent + normal) == 0) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        absentCountView.setCompoundDrawableTintList(ContextCompat.getColorStateList(ResourceUtil.appContext, 2131100000));
                        normalCountView.setCompoundDrawableTintList(ContextCompat.getColorStateList(ResourceUtil.appContext, 2131100000));
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        absentCountView.setCompoundDrawableTintList(null);
                        normalCountView.setCompoundDrawableTintList(null);
                    }
                }
                if (AttendanceStatisticsFragment.this.statData.workStat != null) {
                    AttendanceStatisticsFragment.this.setStatCount(2131305419, 2131304969, AttendanceStatisticsFragment.this.statData.workStat.lateCount, true);
                    AttendanceStatisticsFragment.this.setStatCount(2131305420, 2131304970, AttendanceStatisticsFragment.this.statData.workStat.earlyCount, true);
                    AttendanceStatisticsFragment.this.setStatCount(2131305421, 2131304971, AttendanceStatisticsFragment.this.statData.workStat.lakeCount, true);
                    AttendanceStatisticsFragment.this.setStatCount(2131305422, 2131304972, AttendanceStatisticsFragment.this.statData.workStat.posExceptCount, AttendanceStatisticsFragment.this.statData.workStat.posExceptCount > 0);
                    AttendanceStatisticsFragment.this.setStatCount(2131305423, 2131304973, AttendanceStatisticsFragment.this.statData.workStat.deviceExceptCount, AttendanceStatisticsFragment.this.statData.workStat.deviceExceptCount > 0);
                } else {
                    AttendanceStatisticsFragment.this.setStatCount(2131305419, 2131304969, 0, true);
                    AttendanceStatisticsFragment.this.setStatCount(2131305420, 2131304970, 0, true);
                    AttendanceStatisticsFragment.this.setStatCount(2131305421, 2131304971, 0, true);
                    AttendanceStatisticsFragment.this.setStatCount(2131305422, 2131304972, 0, false);
                    AttendanceStatisticsFragment.this.setStatCount(2131305423, 2131304973, 0, false);
                }
            }

        }

        /**
         * Repeats the visibility rule from init(), so clearing guideMode in onExperienceClick
         * hides these on the next update().
         */
        void updateExperienceViews() {
            if (AttendanceStatisticsFragment.this.param.guideMode) {
                AttendanceStatisticsFragment.this.viewHolder.guideTipView.setVisibility(View.VISIBLE);
                AttendanceStatisticsFragment.this.viewHolder.experienceButton.setVisibility(View.VISIBLE);
            } else {
                AttendanceStatisticsFragment.this.viewHolder.guideTipView.setVisibility(View.GONE);
                AttendanceStatisticsFragment.this.viewHolder.experienceButton.setVisibility(View.GONE);
            }

        }

        /**
         * Shown only when Attendances.canShowCheckinEntry(0) returns true and the view exists.
         */
        void updateGuideView() {
            if (AttendanceStatisticsFragment.this.viewHolder.inviteView != null) {
                if (Attendances.canShowCheckinEntry(0)) {
                    AttendanceStatisticsFragment.this.viewHolder.inviteView.setVisibility(View.VISIBLE);
                } else {
                    AttendanceStatisticsFragment.this.viewHolder.inviteView.setVisibility(View.GONE);
                }
            }

        }

        /**
         * Order: loading views, tips, statistics, outdoor mask, guide views, invite. Each step
         * reads statData or param directly, so callers change those first and then call this.
         */
        void update() {
            this.updateLoadingViews();
            this.hideTips();
            this.updateStatistics();
            this.updateLoadingMask();
            this.updateExperienceViews();
            this.updateGuideView();
        }

        /**
         * Receives officeLayout, so the five ids are looked up inside the office section; the
         * parameter shadows the root field.
         */
        void bindClickListeners(View root) {
            View.OnClickListener clickListener = new View.OnClickListener() {
                public void onClick(View v) {
                    ViewHolder.this.onStatItemClick(v);
                }
            };
            root.findViewById(2131305419).setOnClickListener(clickListener);
            root.findViewById(2131305420).setOnClickListener(clickListener);
            root.findViewById(2131305421).setOnClickListener(clickListener);
            root.findViewById(2131305422).setOnClickListener(clickListener);
            root.findViewById(2131305423).setOnClickListener(clickListener);
        }

        /**
         * No message is handled; false lets the Handler fall through to its default behavior.
         */
        public boolean handleMessage(Message msg) {
            int what = msg.what;
            return false;
        }
    }

    /**
     * workStat and freeOutStat are null before the first load and after a 904 reply; isLoading is
     * set by loadDayStat and cleared by its callback.
     */
    class DataHolder {
        WwAdminAttendance.WorkDayStatData workStat = null;
        WwAdminAttendance.FreeOutDayStatData freeOutStat = null;
        boolean isLoading = false;

        DataHolder() {
        }
    }

    /**
     * direction 1 means moving down with the finger or scrolling back, and 2 means the opposite,
     * from either source.
     */
    public interface ScrollListener {
        /**
         * @param factor    1 : touch listener   2: scroll change listener
         */
        void onScrollChange(int direction, int scrollY, int factor, float rawY);

        /**
         * The value is returned from onTouch for DOWN, so true consumes the event; the same
         * applies to onTouchUp for UP.
         */
        boolean onTouchDown();

        boolean onTouchUp();
    }

    /**
     * Parcelable pair of the day time in milliseconds and the guide flag, stored in the arguments
     * under the key "data".
     */
    public static class Param implements Parcelable {
        public long time = 0L;
        public boolean guideMode = false;
        /**
         * createFromParcel and newArray simply delegate to createParam and newParamArray.
         */
        public static final Creator<AttendanceStatisticsFragment.Param> CREATOR = new Creator<AttendanceStatisticsFragment.Param>() {
            public AttendanceStatisticsFragment.Param createParam(Parcel in) {
                return new AttendanceStatisticsFragment.Param(in);
            }

            public AttendanceStatisticsFragment.Param[] newParamArray(int size) {
                return new AttendanceStatisticsFragment.Param[size];
            }

            public AttendanceStatisticsFragment.Param createFromParcel(Parcel in) {
                return this.createParam(in);
            }

            public AttendanceStatisticsFragment.Param[] newArray(int size) {
                return this.newParamArray(size);
            }
        };

        /**
         * Defaults to the current time with guideMode false; fromBundle uses this when nothing was
         * stored.
         */
        public Param() {
            this.time = System.currentTimeMillis();
        }

        /**
         * Reads in the same order writeToParcel writes: the long time, then one byte where any
         * non-zero value means guide mode.
         */
        protected Param(Parcel in) {
            this.time = in.readLong();
            this.guideMode = in.readByte() != 0;
        }

        /**
         * A null bundle is replaced by a new one; the Param object itself is stored, not a copy of
         * its fields.
         */
        public Bundle putIntoBundle(Bundle bundle) {
            Bundle dst = bundle;
            if (bundle == null) {
                dst = new Bundle();
            }

            dst.putParcelable("data", this);
            return dst;
        }

        /**
         * A null bundle or a missing "data" entry both yield a default Param, so the caller never
         * gets null.
         */
        public static AttendanceStatisticsFragment.Param fromBundle(Bundle bundle) {
            AttendanceStatisticsFragment.Param param = null;
            if (bundle != null) {
                param = bundle.getParcelable("data");
            }

            if (param == null) {
                param = new AttendanceStatisticsFragment.Param();
            }

            return param;
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.time);
            dest.writeByte((byte) (this.guideMode ? 1 : 0));
        }
    }
}
