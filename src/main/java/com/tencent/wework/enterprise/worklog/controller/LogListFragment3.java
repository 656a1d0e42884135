/*
 * Shows a scrollable list of work-log journal entries, loaded in pages of 20, together with a
 * month calendar that marks the days having entries, a floating bar that names the day being
 * scrolled past, and filters by person or department, template and date range. Each kind of load
 * (first page, newer, older, up to a chosen time) is a cancelable task that calls
 * WorkflowApplyService.getJournalList and then writes its result into the shared ViewState. The
 * entries are then rebuilt into adapter rows with a leading loading row and some padding, the list
 * is scrolled to row 1, and updateView switches the loading, empty, reload and list views. Every
 * request carries the shared queryDetail filter conditions. initData must run before initView,
 * because initUI and the first request read the date and arguments that initData stores.
 */
package com.tencent.wework.enterprise.worklog.controller;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.AdapterView;
import android.widget.TextView;

import com.tencent.mail.calendar.model.MonthStatus;
import com.tencent.mail.calendar.view.CalendarScrollView;
import com.tencent.mail.calendar.view.NumberPicker;
import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.controller.base.PopupFrame;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.CommonTabView;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.SwitchTab;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.enterprise.worklog.view.LogStatisticsJsDatePicker;
import com.tencent.wework.foundation.callback.IGetChildDepartmentsCallback;
import com.tencent.wework.foundation.callback.IGetJournalListJavaCallback;
import com.tencent.wework.foundation.callback.IGetWorkLogSummaryJavaCallback;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.logic.WorkflowApplyService;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwJournal;
import com.tencent.wework.foundation.model.pb.WwWorkflow;
import com.tencent.wework.foundation.observer.IWorklogServiceObserver;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Set;

import unnamed.AppConfig;
import unnamed.CalendarAdapter;
import unnamed.CalendarDay;
import unnamed.CalendarPageHelper;
import unnamed.CancelableTask;
import unnamed.CollectionUtil;
import unnamed.DateFormatter;
import unnamed.EmptyRow;
import unnamed.EndRow;
import unnamed.JournalRow;
import unnamed.JournalTemplateCallback;
import unnamed.LoadingRow;
import unnamed.LogItemListener;
import unnamed.OnConfirmListener;
import unnamed.LogListAdapter;
import unnamed.LogListUtil;
import unnamed.LogRow;
import unnamed.Logger;
import unnamed.PickerAdapter;
import unnamed.ListPopupDialog;
import unnamed.RecyclerViewFloatBarHelper;
import unnamed.ResourceUtil;
import unnamed.ScrollTopChecker;
import unnamed.StringUtil;
import unnamed.TabItemView;
import unnamed.TemplateManager;
import unnamed.TimeFormatter;
import unnamed.ToastUtil;
import unnamed.TopBarListener;
import unnamed.UserInfo;
import unnamed.ViewUtils;
import unnamed.WorklogConfig;
import unnamed.ActionSheetBuilder;

/**
 * Registers with the worklog service as an observer, so a change to journal details reloads the
 * first page. It also listens for the "tpf_has_change_log" event, which repeats the same reload
 * choice that initView makes.
 */
public class LogListFragment3 extends SuperFragment implements IWorklogServiceObserver {
    /**
     * Set to true only by requestFirstPage and to false by the other request methods. updateView
     * also clears it after handling the empty state once, so only an empty result from a
     * first-page load hides the tabs and notifies stateListener.
     */
    private boolean needsRefresh;
    private boolean firstLoad = true;
    /**
     * Templates from the last final result of loadWorkflowTemplates. updateTemplatePicker uses
     * this list when it is not empty and otherwise falls back to the list the host activity holds.
     */
    private List<WwWorkflow.CommAppList> workflowTemplates;
    private StateListener stateListener;
    /**
     * Stays true until loadFullDepartmentUsers reports result 0, so every person-filter tap
     * retries that load until it succeeds once.
     */
    private boolean needsDepartmentLoad = true;
    /**
     * True from initView until a successful load makes the list visible. While it is true,
     * updateView will not set the list to visible even when entries exist.
     */
    private boolean listHidden;
    /**
     * Mode values passed to rebuildRows. Only modeNewer is compared there: it suppresses the
     * trailing loading row that a long unfinished list would otherwise get.
     */
    private int modeDefault = 0;
    private int modeNewer = 1;
    private int modeOlder = 2;
    private int modeAnyTime = 3;
    public LogViews views = new LogViews();
    public ViewState viewState = new ViewState();
    /**
     * At most one task of each kind is tracked. Each request method cancels the previous task of
     * the same kind before it starts a new one, and the result callbacks check isCanceled or
     * isDead, so a late reply from a replaced task is skipped.
     */
    private NewerRequest newerRequest = null;
    private FirstInRequest firstRequest = null;
    private AnyTimeRequest anyTimeRequest = null;
    private OlderRequest olderRequest = null;
    /**
     * A snapshot of views.hasActiveFilter, taken whenever a request is issued. FirstInRequest,
     * NewerRequest and OlderRequest send this snapshot, while AnyTimeRequest reads the live value.
     * NewerRequest also uses it to choose between keeping the scroll position and jumping to the
     * top.
     */
    boolean filterActive;
    /**
     * Filter conditions shared across the class. The person, date and template filters write
     * partyids, vids, starttime, endtime and eventType here, and every journal-list request sends
     * the whole object.
     */
    WwJournal.JournalConditionQueryDetail queryDetail = new WwJournal.JournalConditionQueryDetail();
    /**
     * Logs the bottom edge of the last child on screen and the list height, as a diagnostic for
     * layout at the end of the list.
     */
    private Runnable logBottomRunnable = new Runnable() {
        @Override
        public void run() {
            Logger.v("LogListActivity", "LogListActivity3.run", "bottom: ",
                    LogListFragment3.this.views.recyclerView.getChildAt(LogListFragment3.this.views.recyclerView.getChildCount() - 1)
                    .getBottom(), "height: ", LogListFragment3.this.views.recyclerView.getHeight());
        }
    };

    /**
     * Rebuilds the adapter rows from the loaded entries, padding short lists with empty rows
     * and framing the data with loading rows.
     */
    private void rebuildRows(int mode) {
        // buildRows replaces the whole row list from entries, so any padding, end row or loading
        // rows left from an earlier rebuild are dropped and added again below.
        ViewState state = this.viewState;
        state.list = LogListUtil.buildRows(state.entries);
        // size counts only the rows built from data, taken before any padding or loading rows are
        // added. The padding arithmetic below depends on that.
        int size = this.viewState.list.size();
        for (int i = 0; i < this.viewState.list.size(); i++) {
            int type = this.viewState.list.get(i).type;
        }
        // fillScreenItemCount stays -1 until it is measured, so until then the test reduces to
        // size > 5. For example, a finished list with 3 data rows gets 6 - 3 = 3 empty rows and
        // then the header, 7 rows in all. With 12 data rows and 8 rows filling the screen, it gets
        // the end row instead.
        if (this.viewState.isEnd) {
            if (size > views.fillScreenItemCount && size > 5) {
                this.viewState.list.add(this.viewState.endRow);
            } else {
                for (int i = 0; i < 6 - size; i++) {
                    this.viewState.list.add(this.viewState.emptyRow);
                }
            }
        } else if (size > views.fillScreenItemCount && size > 5) {
            // A long list that is not finished ends with the same loading row object used as the
            // header, so scrolling it into view at the bottom can trigger checkTriggerReqOlder.
            // NewerRequest passes modeNewer to leave it out.
            if (mode != modeNewer) {
                this.viewState.list.add(this.viewState.headerRow);
            }
        } else {
            // A short list that is not finished is padded to 6 data-or-empty rows, just as a short
            // finished list is.
            for (int i = 0; i < 6 - size; i++) {
                this.viewState.list.add(this.viewState.emptyRow);
            }
        }
        // The loading row always sits at index 0. This is why callers scroll to position 1 with
        // offset 0 to hide it, and why pulling it back into view triggers a newer load.
        this.viewState.list.add(0, this.viewState.headerRow);
    }

    /**
     * Stores the Param in the fragment arguments. readArguments still prefers a Param passed in
     * the host activity's intent under "extra_key".
     */
    public static LogListFragment3 newInstance(Param param) {
        LogListFragment3 fragment = new LogListFragment3();
        fragment.setArguments(param.toBundle(new Bundle()));
        return fragment;
    }

    /**
     * CancelableTask.isRunning is given the field directly, so it is called both before any task
     * exists and after one has been replaced.
     */
    private boolean isNewerRunning() {
        return CancelableTask.isRunning(newerRequest);
    }

    private boolean isOlderRunning() {
        return CancelableTask.isRunning(olderRequest);
    }

    /**
     * A Param in the intent extra takes precedence over the arguments bundle. fromBundle ignores a
     * null bundle, which leaves the defaults: eventType 0, baseTime 0 and allType false.
     */
    private void readArguments() {
        Param extraParam = (Param) getActivity().getIntent().getParcelableExtra("extra_key");
        Param param = extraParam;
        if (extraParam == null) {
            param = new Param();
            param.fromBundle(getArguments());
        }
        if (param != null) {
            this.viewState.applyParam(param);
        }
    }

    /**
     * Returns the id of the first row of type 0, the first journal row after the header, and uses
     * it as the anchor for requestNewer. It returns 0 when the list holds no journal row.
     */
    private long getTopJournalId() {
        for (LogRow row : this.viewState.list) {
            if (row.type == 0) {
                return ((JournalRow) row).entry.journalid;
            }
        }
        return 0L;
    }

    /**
     * Reads the last raw entry, not the last row, so padding, end and loading rows never affect
     * the anchor for requestOlder. It returns 0 when entries is null or empty.
     */
    private long getBottomJournalId() {
        if (this.viewState.entries != null && !this.viewState.entries.isEmpty()) {
            return this.viewState.entries.get(this.viewState.entries.size() - 1).journalid;
        }
        return 0L;
    }

    private void refreshRows() {
        rebuildRows(modeDefault);
    }

    private void showLoadError() {
        ToastUtil.show(ResourceUtil.getString(2131834182), 0);
    }

    /**
     * Cached template results are ignored. Only the final result is stored, and then the picker is
     * rebuilt from it.
     */
    private void loadWorkflowTemplates() {
        TemplateManager.getInstance().loadTemplates(new JournalTemplateCallback() {
            public void onCacheResult(List<WwWorkflow.CommAppList> list) {
            }

            public void onResult(List<WwWorkflow.CommAppList> list) {
                LogListFragment3.this.workflowTemplates = list;
                LogListFragment3.this.views.updateTemplatePicker();
            }
        });
    }

    /**
     * Reloads the newest page with no anchor. needsRefresh is set to true so that an empty reply
     * hides the tabs and notifies stateListener once.
     */
    private void requestFirstPage() {
        if (this.firstRequest != null) {
            this.firstRequest.cancel();
        }
        this.needsRefresh = true;
        this.firstRequest = new FirstInRequest();
        this.firstRequest.start();
    }

    /**
     * Without a network connection it shows a warning and returns, and no filter state is touched.
     * Otherwise it replaces any in-flight any-time request and sends end time 0.
     */
    private void requestWithFilter() {
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showWarning(ResourceUtil.getString(2131834079));
            return;
        }
        boolean allType = true;
        Logger.v("LogListActivity", "LogListActivity3.requestAnyTime", " with condition");
        if (this.anyTimeRequest != null) {
            this.anyTimeRequest.cancel();
        }
        // queryDetail.eventType is always replaced here with viewState.eventType, which the
        // template picker sets. allType becomes true exactly when that type is 0.
        this.queryDetail.eventType = new int[]{this.viewState.eventType};
        if (this.viewState.type() != 0) {
            allType = false;
        }
        this.viewState.allType = allType;
        this.filterActive = this.views.hasActiveFilter();
        this.needsRefresh = false;
        this.anyTimeRequest = new AnyTimeRequest();
        this.anyTimeRequest.setEndTime(0L);
        this.anyTimeRequest.start();
    }

    /**
     * The neighbouring months are requested only when TemplateManager has no cached summary for
     * them, while the given month is always requested. loadSummary returns a cached MonthStatus or
     * null. When it returns one, the calendar is updated at once, and the SummaryCallback updates
     * it again when fresh data arrives.
     */
    private void loadMonthSummary(int year, int month) {
        Logger.v("LogListActivity", "LogListActivity.loadAnyMonthSummary ym: ", year, month);
        int[] previous = TimeFormatter.previousMonth(year, month);
        int[] next = TimeFormatter.nextMonth(year, month);
        if (TemplateManager.getInstance().getCachedSummary(previous[0], previous[1]) == null) {
            TemplateManager.getInstance().loadSummary(previous[0], previous[1], viewState.type(), new SummaryCallback(previous[0], previous[1]));
        }
        if (TemplateManager.getInstance().getCachedSummary(next[0], next[1]) == null) {
            TemplateManager.getInstance().loadSummary(next[0], next[1], viewState.type(), new SummaryCallback(next[0], next[1]));
        }
        MonthStatus status = TemplateManager.getInstance().loadSummary(year, month, viewState.type(), new SummaryCallback(year, month));
        if (status != null) {
            Logger.v("LogListActivity", "LogListActivity.onCreate cache got it");
            this.views.calendarAdapter.setMonthStatus(status);
            this.views.calendarAdapter.refreshDays();
            this.views.calendarAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Loads entries newer than the given top journal id. It sends direction value 2 with that id
     * as the anchor, while OlderRequest sends 1 with the bottom id.
     */
    private void requestNewer(long id) {
        Logger.v("LogListActivity", "LogListActivity3.requestNewer", "id:", id);
        if (this.newerRequest != null) {
            this.newerRequest.cancel();
        }
        this.filterActive = this.views.hasActiveFilter();
        this.needsRefresh = false;
        this.newerRequest = new NewerRequest();
        this.newerRequest.setRequestId(id);
        this.newerRequest.start();
    }

    private void requestOlder(long id) {
        Logger.v("LogListActivity", "LogListActivity3.requestOlder", "id:", id);
        if (this.olderRequest != null) {
            this.olderRequest.cancel();
        }
        this.filterActive = this.views.hasActiveFilter();
        this.needsRefresh = false;
        this.olderRequest = new OlderRequest();
        this.olderRequest.setRequestId(id);
        this.olderRequest.start();
    }

    /**
     * Loads one page ending at endTime, and the reply replaces every loaded entry. The same
     * eventType copy and filter snapshot as requestWithFilter are taken, but without the network
     * check.
     */
    private void requestAnyTime(long endTime) {
        Logger.v("LogListActivity", "LogListActivity3.requestAnyTime", DateFormatter.formatTime(endTime));
        if (this.anyTimeRequest != null) {
            this.anyTimeRequest.cancel();
        }
        this.queryDetail.eventType = new int[]{this.viewState.eventType};
        this.filterActive = this.views.hasActiveFilter();
        this.needsRefresh = false;
        this.anyTimeRequest = new AnyTimeRequest();
        this.anyTimeRequest.setEndTime(endTime);
        this.anyTimeRequest.start();
    }

    /**
     * Called by the worklog service. Reloading the first page discards the current scroll position
     * and the loaded older pages.
     */
    @Override
    public void OnJournalDetailDataChanged() {
        Logger.v("LogListActivity", "LogListActivity.OnJournalDetailDataChanged ");
        requestFirstPage();
    }

    public void setStateListener(StateListener listener) {
        this.stateListener = listener;
    }

    @Override
    public void bindView() {
    }

    /**
     * readArguments runs first so that viewState holds the Param values before today's date is
     * added. Calendar fields 1, 2 and 5 are year, month and day of month. The month is zero-based
     * in Calendar, hence the +1. The calendar page starts on the current month.
     */
    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        readArguments();
        Calendar instance = Calendar.getInstance();
        int[] today = new int[3];
        today[0] = instance.get(1);
        today[1] = instance.get(2) + 1;
        today[2] = instance.get(5);
        this.viewState.year = today[0];
        this.viewState.month = today[1];
        this.viewState.day = today[2];
        this.viewState.calendarYear = this.viewState.year;
        this.viewState.calendarMonth = this.viewState.month;
        // The event observer registered here is removed in onDestroy with the same event name.
        ResourceUtil.getEventCenter().addObserver(this, new String[]{"tpf_has_change_log"});
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        super.initLayout(layoutInflater);
        this.mRootView = layoutInflater.inflate(2131493129, (ViewGroup) null);
        return this.mRootView;
    }

    /**
     * initUI must run before any request, because the result callbacks and updateView use the
     * views it finds. A nonzero baseTime from the arguments opens the list at that time instead of
     * the newest entries.
     */
    @Override
    public void initView() {
        this.views.initUI();
        // The list keeps its size for layout but stays hidden until a first
        // result has been scrolled into place.
        this.listHidden = true;
        this.views.recyclerView.setVisibility(View.INVISIBLE);
        if (this.viewState.baseTime == 0L) {
            requestFirstPage();
        } else {
            requestAnyTime(this.viewState.baseTime);
        }
        loadWorkflowTemplates();
        // Setting isLoading before updateView shows the loading view and keeps the list and empty
        // view hidden until a network reply clears it.
        this.viewState.isLoading = true;
        loadMonthSummary(this.viewState.year, this.viewState.month);
        this.views.updateView();
        // This observer is paired with RemoveWorklogServiceObserver in onDestroy.
        WorkflowApplyService.getService().AddWorklogServiceObserver(this);
    }

    /**
     * Request code 1 matches the detail launch in onItemClick. On result code 1001 the month
     * summary is reloaded and the opened row is removed locally instead of reloading the list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == 1001) {
            loadMonthSummary(this.viewState.year, this.viewState.month);
            if (this.viewState.selectedIndex != -1) {
                // If the selected row is not a JournalRow, the cast throws inside the try, so the
                // raw entry is not removed from entries, but the row at selectedIndex is still
                // removed from the list below.
                try {
                    JournalRow entry = (JournalRow) this.viewState.list.get(this.viewState.selectedIndex);
                    if (this.viewState.entries != null) {
                        this.viewState.entries.remove(entry.entry);
                    }
                } catch (Exception e) {
                }
                this.viewState.list.remove(this.viewState.selectedIndex);
                Object dataSize;
                if (this.viewState.entries == null) {
                    dataSize = "null";
                } else {
                    dataSize = this.viewState.entries.size();
                }
                Logger.t("LogListActivity", "onActivityResult ReqCode.LOOK_DETAIL data.size=", dataSize,
                        " adapter.size=", this.viewState.list.size());
                this.views.logAdapter.setData(this.viewState.list);
                // selectedIndex is a row index that includes the header row at 0, so it matches
                // the adapter position that notifyItemRemoved expects.
                this.views.logAdapter.notifyItemRemoved(this.viewState.selectedIndex);
            }
        }
    }

    /**
     * TemplateManager is a singleton, so releasing it and clearing its cache here also drops the
     * summaries and templates any other user of it had cached. Both observers are removed before
     * the superclass teardown.
     */
    @Override
    public void onDestroy() {
        TemplateManager.getInstance().release();
        TemplateManager.getInstance().clearCache();
        WorkflowApplyService.getService().RemoveWorklogServiceObserver(this);
        ResourceUtil.getEventCenter().removeObserver(this, new String[]{"tpf_has_change_log"});
        super.onDestroy();
    }

    /**
     * Rebuilds the template picker when the fragment becomes visible again, since the host's
     * template list may have changed while it was hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && this.views != null) {
            this.views.updateTemplatePicker();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The superclass handles the event first. Then "tpf_has_change_log" reloads either the newest
     * page or the page at baseTime, the same choice initView makes.
     */
    @Override
    public void onTPFEvent(String id, int subId1, int subId2, int state, Object data) {
        super.onTPFEvent(id, subId1, subId2, state, data);
        if (id.equals("tpf_has_change_log")) {
            if (this.viewState.baseTime == 0L) {
                requestFirstPage();
            } else {
                requestAnyTime(this.viewState.baseTime);
            }
        }
    }

    /**
     * Carries the list's opening arguments in Bundle form (newInstance, fromBundle) and in Parcel
     * form (the intent extra). The Parcel constructor must read eventType, baseTime and allType in
     * the same order writeToParcel writes them.
     */
    public static class Param implements Parcelable {
        public static final Parcelable.Creator<Param> CREATOR = new Parcelable.Creator<Param>() {
            @Override
            public Param createFromParcel(Parcel in) {
                return new Param(in);
            }

            @Override
            public Param[] newArray(int size) {
                return new Param[size];
            }
        };
        public long baseTime;
        public boolean allType;
        public int eventType;

        public Param() {
            this.allType = false;
        }

        public Param(int eventType, long dayBaseTime) {
            this.allType = false;
            this.eventType = eventType;
            this.baseTime = dayBaseTime;
        }

        protected Param(Parcel in) {
            this.allType = false;
            this.eventType = in.readInt();
            this.baseTime = in.readLong();
            // A boolean has no Parcel primitive here, so it is stored as a byte, 1 or 0, and any
            // nonzero byte reads back as true.
            this.allType = in.readByte() != 0;
        }

        /**
         * Both factories set baseTime to 0, so the fragment opens at the newest entries, filtered
         * by event type 1 or 0.
         */
        public static Param createTypeOne() {
            return new Param(1, 0L);
        }

        public static Param createTypeZero() {
            return new Param(0, 0L);
        }

        public int describeContents() {
            return 0;
        }

        /**
         * Writes into and returns the caller's bundle, which lets newInstance pass the result
         * straight to setArguments.
         */
        public Bundle toBundle(Bundle bundle) {
            bundle.putInt("key_event_type", this.eventType);
            bundle.putLong("key_base_time", this.baseTime);
            bundle.putBoolean("key_all_type", this.allType);
            return bundle;
        }

        /**
         * Missing keys fall back to 0, 0 and false, the same values a default Param holds.
         */
        public void fromBundle(Bundle bundle) {
            if (bundle != null) {
                this.eventType = bundle.getInt("key_event_type", 0);
                this.baseTime = bundle.getLong("key_base_time", 0L);
                this.allType = bundle.getBoolean("key_all_type", false);
            }
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.eventType);
            dest.writeLong(this.baseTime);
            dest.writeByte((byte) (this.allType ? 1 : 0));
        }
    }

    /**
     * Mutable UI state shared by the fragment, the request tasks and LogViews. year, month and day
     * are the selected date with a 1-based month, while calendarYear and calendarMonth are the
     * calendar page being shown. entries holds raw journal entries, and list holds the adapter
     * rows built from them.
     */
    public class ViewState {
        public long baseTime = 0L;
        /**
         * The calendar container height in pixels. It stays 0 until toggleCalendar first measures
         * it, and CalendarAnimation updates it on every frame.
         */
        int monthHeight = 0;
        int day;
        /**
         * True until the first layout after a toggle performs the initial expand animation.
         */
        boolean layoutAnimPending = true;
        boolean loadFailed = false;
        int[] floatDate = null;
        /**
         * The row index of the entry opened for detail, or -1. onActivityResult removes that row.
         */
        int selectedIndex = -1;
        public int eventType = 0;
        public boolean allType = false;
        /**
         * Index 0 is the entry shown at the top and the last index is the bottom. getTopJournalId,
         * getBottomJournalId and the same-day test in NewerRequest rely on that order.
         */
        List<WwJournal.JournalEntry> entries = new ArrayList<>();
        /**
         * A single instance of each special row. emptyRow can appear several times in list, and
         * headerRow can appear at both ends.
         */
        LoadingRow headerRow = new LoadingRow();
        EndRow endRow = new EndRow();
        EmptyRow emptyRow = new EmptyRow();
        boolean calendarExpanded = false;
        int calendarYear;
        int calendarMonth;
        boolean calendarAnimating = false;
        boolean isEnd = false;
        boolean isLoading = false;
        List<LogRow> list = new ArrayList<>();
        int month;
        int year;

        public ViewState() {
        }

        public void applyParam(Param param) {
            this.eventType = param.eventType;
            this.baseTime = param.baseTime;
            this.allType = param.allType;
        }

        public int type() {
            return eventType;
        }
    }

    /**
     * Keeps the year and month it was created for, so a late reply is cached under the month it
     * asked about, even if the user has moved to another page since.
     */
    class SummaryCallback implements IGetWorkLogSummaryJavaCallback {
        int month;
        int year;

        public SummaryCallback(int year, int month) {
            this.year = year;
            this.month = month;
        }

        @Override
        public void onResult(int errorCode, List<WwJournal.JournalSummary> list) {
            Logger.v("LogListActivity", "GetWorkLogSummaryCallbackImpl.onResult errorCode:", errorCode, "ym: ",
                    this.year, this.month, "list: ", list == null ? "null" : Integer.valueOf(list.size()));
            // An error code or a null list stores nothing, so the cache stays empty and the next
            // loadMonthSummary for this month asks again.
            if (errorCode == 0 && list != null) {
                MonthStatus status = new MonthStatus(this.year, this.month);
                for (WwJournal.JournalSummary info : list) {
                    // journaltime is in seconds, so it is multiplied to milliseconds and formatted
                    // as "dd". A value of "07" becomes index 6 in dayStatus. When several
                    // summaries fall on one day, the last one wins.
                    int dayOfMonth = Integer.valueOf(StringUtil.format("dd", info.journaltime * 1000L));
                    if (info.type == 1) {
                        status.dayStatus[dayOfMonth - 1] = MonthStatus.Status.OK;
                        continue;
                    }
                    status.dayStatus[dayOfMonth - 1] = MonthStatus.Status.NONE;
                }
                TemplateManager.getInstance().putSummary(this.year, this.month, status);
                // The reply is shown only when it matches viewState.year and month, the selected
                // date, and not the calendar page that is merely being viewed.
                if (LogListFragment3.this.viewState.year == this.year && LogListFragment3.this.viewState.month == this.month) {
                    LogListFragment3.this.views.calendarAdapter.setMonthStatus(status);
                    LogListFragment3.this.views.calendarAdapter.refreshDays();
                    LogListFragment3.this.views.calendarAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Receives false when a first-page load returns entries, and true when updateView shows the
     * empty state after a first-page load.
     */
    public interface StateListener {
        void onLoadingStateChanged(boolean show);
    }

    /**
     * Positions and labels the floating day bar from the rows that onScrolled passes to it.
     * Whenever a date is shown, the calendar also moves to that date's month through
     * setCalendarPage.
     */
    class FloatBarHelper extends RecyclerViewFloatBarHelper<LogRow> {
        private FloatBarHelper() {
        }

        @Override
        public void onUpdateFloatView(boolean visible, int translationY, int source, LogRow before, LogRow after) {
            Logger.v("LogListActivity", "RecyclerViewFloatBarHelperImpl.onUpdateFloatView", "visible:", visible,
                    "transY:", translationY, "before:", LogRow.describe(before), "after:", LogRow.describe(after));
            LogListFragment3.this.views.floatBar.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            LogListFragment3.this.views.floatBar.setTranslationY(translationY);
            if (visible) {
                // With source 1 the bar takes the row before the first day boundary on screen. If
                // that row is not a journal row, for example the header, the bar is hidden even
                // though it was asked to be visible.
                if (source == 1) {
                    if (before.type == 0) {
                        Logger.v("LogListActivity", "RecyclerViewFloatBarHelperImpl.onUpdateFloatView", "use before visible");
                        JournalRow row = (JournalRow) before;
                        LogListFragment3.this.views.floatBar.setVisibility(View.VISIBLE);
                        // createtime is in seconds. Calendar fields 1, 2 and 5 give year,
                        // zero-based month and day, so the month gets +1 to match the 1-based
                        // months used by ViewState.
                        long time = row.entry.createtime * 1000L;
                        LogListFragment3.this.views.floatBarDate.setText(LogListUtil.formatDayTitle(time));
                        Calendar instance = Calendar.getInstance();
                        instance.setTime(new Date(time));
                        LogListFragment3.this.viewState.floatDate = new int[]{instance.get(1), instance.get(2) + 1, instance.get(5)};
                        LogListFragment3.this.views.setCalendarPage(LogListFragment3.this.viewState.floatDate[0],
                                LogListFragment3.this.viewState.floatDate[1], LogListFragment3.this.viewState.floatDate[2]);
                    } else {
                        Logger.v("LogListActivity", "RecyclerViewFloatBarHelperImpl.onUpdateFloatView", "use before invisible");
                        LogListFragment3.this.views.floatBar.setVisibility(View.INVISIBLE);
                    }
                } else {
                    // For any other source the bar shows the date of the row that starts the day,
                    // or of the first visible row when onScrolled found no day boundary.
                    JournalRow row = (JournalRow) after;
                    Logger.v("LogListActivity", "RecyclerViewFloatBarHelperImpl.onUpdateFloatView", "use after visible");
                    long time = row.entry.createtime * 1000L;
                    LogListFragment3.this.views.floatBar.setVisibility(View.VISIBLE);
                    LogListFragment3.this.views.floatBarDate.setText(LogListUtil.formatDayTitle(time));
                    Calendar instance = Calendar.getInstance();
                    instance.setTime(new Date(time));
                    LogListFragment3.this.viewState.floatDate = new int[]{instance.get(1), instance.get(2) + 1, instance.get(5)};
                    LogListFragment3.this.views.setCalendarPage(LogListFragment3.this.viewState.floatDate[0],
                            LogListFragment3.this.viewState.floatDate[1], LogListFragment3.this.viewState.floatDate[2]);
                }
            }
        }
    }

    /**
     * Loads one page of up to 20 entries ending at mEndTime and replaces all loaded entries with
     * it. This is used for jumping to a calendar day, for filter changes and for opening at
     * baseTime.
     */
    class AnyTimeRequest extends CancelableTask implements IGetJournalListJavaCallback {
        private long mEndTime;

        private AnyTimeRequest() {
        }

        public void sendRequest() {
            // Unlike the other tasks, this one reads hasActiveFilter live when the request is
            // sent, rather than the snapshot in filterActive.
            WorkflowApplyService.getService().getJournalList(1, 0L, 20, this.mEndTime, LogListFragment3.this.viewState.type(),
                    LogListFragment3.this.viewState.allType, LogListFragment3.this.views.hasActiveFilter(),
                    LogListFragment3.this.queryDetail, this);
        }

        public void setEndTime(long time) {
            this.mEndTime = time;
        }

        @Override
        public void onResult(int resultCode, boolean isCache, WwJournal.GetJournalListResp resp) {
            int errorCode = resultCode;
            if (WorklogConfig.Debug.mockError) {
                errorCode = LogListUtil.mockErrorCode(resultCode);
            }
            Logger.v("LogListActivity", "ReqAnyTime.onResult", "err:", errorCode, "isCache:", isCache, "data:",
                    LogListUtil.describe(resp), "endTime:", DateFormatter.formatTime(this.mEndTime));
            if (isCanceled()) {
                Logger.v("LogListActivity", "ReqAnyTime.onResult", "skip");
                return;
            }
            // isLoading is cleared even for a cached reply, so the loading view goes away as soon
            // as any result arrives.
            LogListFragment3.this.viewState.isLoading = false;
            if (errorCode == 0) {
                if (resp != null && resp.entrys != null) {
                    List<WwJournal.JournalEntry> list = new ArrayList<>();
                    for (WwJournal.JournalEntry entry : resp.entrys) {
                        list.add(entry);
                    }
                    LogListFragment3.this.viewState.entries.clear();
                    // entries is cleared first and then merged, so the result holds only this
                    // page.
                    LogListFragment3.this.viewState.entries = LogListUtil.merge(LogListFragment3.this.viewState.entries, list);
                    LogListFragment3.this.viewState.isEnd = LogListUtil.isEnd(resp.endflag);
                    LogListFragment3.this.refreshRows();
                    LogListFragment3.this.views.logAdapter.setData(LogListFragment3.this.viewState.list);
                    // With fewer than 5 rows, the scroll to row 1 waits for the next layout of the
                    // list and is then posted, running once because the listener removes itself.
                    // Longer lists are scrolled at once below, which hides the header row at index
                    // 0.
                    if (LogListFragment3.this.viewState.list.size() < 5) {
                        LogListFragment3.this.views.recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                                LogListFragment3.this.views.recyclerView.removeOnLayoutChangeListener(this);
                                LogListFragment3.this.views.recyclerView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        LogListFragment3.this.views.linearLayoutManager.scrollToPositionWithOffset(1, 0);
                                    }
                                });
                            }
                        });
                    }
                    LogListFragment3.this.views.logAdapter.notifyDataSetChanged();
                    if (LogListFragment3.this.viewState.list.size() >= 5) {
                        LogListFragment3.this.views.linearLayoutManager.scrollToPositionWithOffset(1, 0);
                    }
                    if (LogListFragment3.this.listHidden) {
                        LogListFragment3.this.views.recyclerView.setVisibility(View.VISIBLE);
                        LogListFragment3.this.listHidden = false;
                    }
                    LogListFragment3.this.views.updateView();
                }
            } else {
                // In non-publish builds the error code is shown in a debug toast and the method
                // returns. Publish builds show the generic load-error toast.
                if (!AppConfig.IS_PUBLISH) {
                    ToastUtil.showDebug(ResourceUtil.getString(2131834182) + "  errorCode=" + errorCode);
                    return;
                }
                LogListFragment3.this.showLoadError();
            }
        }

        public void onTimeout() {
        }
    }

    /**
     * Loads the newest page of up to 20 entries and replaces entries with it without merging. A
     * cached reply can fill the adapter first, while isLoading stays set until the network reply.
     * loadFailed controls whether updateView shows the reload view.
     */
    class FirstInRequest extends CancelableTask implements IGetJournalListJavaCallback {
        private FirstInRequest() {
        }

        public void sendRequest() {
            WorkflowApplyService.getService().getJournalList(2, 0L, 20, 0L, LogListFragment3.this.viewState.type(),
                    LogListFragment3.this.viewState.allType, LogListFragment3.this.filterActive,
                    LogListFragment3.this.queryDetail, this);
        }

        @Override
        public void onResult(int resultCode, boolean isCache, WwJournal.GetJournalListResp resp) {
            int errorCode = resultCode;
            if (WorklogConfig.Debug.mockError) {
                errorCode = LogListUtil.mockErrorCode(resultCode);
            }
            Logger.v("LogListActivity", "ReqFirstIn.onResult", "err:", errorCode, "isCache:", isCache, "data:",
                    LogListUtil.describe(resp));
            if (isCanceled()) {
                Logger.v("LogListActivity", "ReqFirstIn.onResult", "skip");
                return;
            }
            if (!isCache) {
                LogListFragment3.this.viewState.isLoading = false;
            }
            if (errorCode == 0) {
                LogListFragment3.this.viewState.loadFailed = false;
                if (resp != null && resp.entrys != null) {
                    List<WwJournal.JournalEntry> list = new ArrayList<>();
                    for (WwJournal.JournalEntry entry : resp.entrys) {
                        list.add(entry);
                    }
                    // Entries arrived, so the tabs are shown again and the listener is told the
                    // empty state is over.
                    LogListFragment3.this.views.setTabsVisible(false);
                    if (LogListFragment3.this.stateListener != null) {
                        LogListFragment3.this.stateListener.onLoadingStateChanged(false);
                    }
                    LogListFragment3.this.viewState.entries = list;
                    LogListFragment3.this.viewState.isEnd = LogListUtil.isEnd(resp.endflag);
                    LogListFragment3.this.refreshRows();
                    LogListFragment3.this.views.logAdapter.setData(LogListFragment3.this.viewState.list);
                    if (LogListFragment3.this.viewState.list.size() < 5) {
                        LogListFragment3.this.views.recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                                LogListFragment3.this.views.recyclerView.removeOnLayoutChangeListener(this);
                                LogListFragment3.this.views.recyclerView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        LogListFragment3.this.views.linearLayoutManager.scrollToPositionWithOffset(1, 0);
                                    }
                                });
                            }
                        });
                    }
                    LogListFragment3.this.views.logAdapter.notifyDataSetChanged();
                    if (LogListFragment3.this.viewState.list.size() >= 5) {
                        LogListFragment3.this.views.linearLayoutManager.scrollToPositionWithOffset(1, 0);
                    }
                    if (LogListFragment3.this.listHidden) {
                        LogListFragment3.this.views.recyclerView.setVisibility(View.VISIBLE);
                        LogListFragment3.this.listHidden = false;
                    }
                    // fillScreenItemCount can only be computed after measureItemHeights has
                    // recorded both heights, which happens on a touch. Until then this delayed
                    // call leaves it at -1.
                    LogListFragment3.this.views.recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LogListFragment3.this.views.calculateFillScreenItemCount();
                        }
                    }, 500L);
                }
            } else {
                LogListFragment3.this.showLoadError();
                LogListFragment3.this.viewState.loadFailed = true;
            }
            // Runs after both success and failure, so the reload view appears as soon as
            // loadFailed is set.
            LogListFragment3.this.views.updateView();
        }

        public void onTimeout() {
        }
    }

    /**
     * Loads entries newer than mId and merges them in at the top. When it has no filter active and
     * new entries arrived, it keeps the previously top entry at the position the user had scrolled
     * it to.
     */
    class NewerRequest extends CancelableTask implements IGetJournalListJavaCallback {
        private long mId;

        private NewerRequest() {
        }

        public void sendRequest() {
            WorkflowApplyService.getService().getJournalList(2, this.mId, 20, 0L, LogListFragment3.this.viewState.type(),
                    LogListFragment3.this.viewState.allType, LogListFragment3.this.filterActive,
                    LogListFragment3.this.queryDetail, this);
        }

        public void setRequestId(long id) {
            this.mId = id;
        }

        @Override
        public void onResult(int resultCode, boolean isCache, WwJournal.GetJournalListResp resp) {
            int errorCode = resultCode;
            if (WorklogConfig.Debug.mockError) {
                errorCode = LogListUtil.mockErrorCode(resultCode);
            }
            Logger.v("LogListActivity", "ReqNewer.onResult", "err:", errorCode, "isCache:", isCache, "data:",
                    LogListUtil.describe(resp));
            // Checks isDead instead of isCanceled. On a network reply finishDelayed(200) marks the
            // task done 200 ms later, and checkTriggerReqNewer skips new requests while this task
            // still counts as running.
            if (isDead()) {
                Logger.v("LogListActivity", "ReqNewer.onResult", "skip");
                return;
            }
            if (!isCache) {
                finishDelayed(200);
            }
            if (errorCode == 0) {
                if (resp != null && resp.entrys != null) {
                    List<WwJournal.JournalEntry> list = new ArrayList<>();
                    for (WwJournal.JournalEntry entry : resp.entrys) {
                        list.add(entry);
                    }
                    // True when the oldest new entry (the last in the reply) falls on the same day
                    // as the current top entry. The scroll offset then adds the float-bar height,
                    // so the old top row lands below the bar.
                    boolean sameDeltaDay = list.size() > 0 && LogListFragment3.this.viewState.entries.size() > 0
                            && DateFormatter.isSameDay(list.get(list.size() - 1).createtime * 1000L,
                            LogListFragment3.this.viewState.entries.get(0).createtime * 1000L);
                    int oldCount = LogListFragment3.this.viewState.entries.size();
                    LogListFragment3.this.viewState.entries = LogListUtil.merge(LogListFragment3.this.viewState.entries, list);
                    // The growth of entries after merging counts entries that were really new.
                    // Entries already loaded do not add to it.
                    int newInsertCount = LogListFragment3.this.viewState.entries.size() - oldCount;
                    LogListFragment3.this.viewState.list = LogListUtil.buildRows(LogListFragment3.this.viewState.entries);
                    // isEnd is forced to false and modeNewer is passed, so the rebuilt list has no
                    // end row and no trailing loading row even when it is long.
                    LogListFragment3.this.viewState.isEnd = false;
                    LogListFragment3.this.rebuildRows(LogListFragment3.this.modeNewer);
                    LogListFragment3.this.views.logAdapter.setData(LogListFragment3.this.viewState.list);
                    Logger.v("LogListActivity", "ReqNewer.onResult", "newInsertCount:", newInsertCount);
                    if (newInsertCount > 0 && !LogListFragment3.this.filterActive) {
                        LogListFragment3.this.views.logAdapter.notifyDataSetChanged();
                        if (sameDeltaDay) {
                            // Row newInsertCount + 1 skips the header at 0 and the newInsertCount
                            // rows added ahead of it. With 3 new entries, row 4 is placed at
                            // topOffset, the top that checkTriggerReqNewer saved.
                            LogListFragment3.this.views.linearLayoutManager.scrollToPositionWithOffset(newInsertCount + 1,
                                    LogListFragment3.this.views.topOffset + ResourceUtil.getDimensionPixelSize(2131167177));
                        } else {
                            LogListFragment3.this.views.linearLayoutManager.scrollToPositionWithOffset(newInsertCount + 1,
                                    LogListFragment3.this.views.topOffset);
                        }
                        if (LogListFragment3.this.listHidden) {
                            LogListFragment3.this.views.recyclerView.setVisibility(View.VISIBLE);
                            LogListFragment3.this.listHidden = false;
                        }
                    } else {
                        // With a filter active or nothing new, the list simply returns to row 1
                        // with the header hidden.
                        LogListFragment3.this.views.logAdapter.notifyDataSetChanged();
                        LogListFragment3.this.views.linearLayoutManager.scrollToPositionWithOffset(1, 0);
                        if (LogListFragment3.this.listHidden) {
                            LogListFragment3.this.views.recyclerView.setVisibility(View.VISIBLE);
                            LogListFragment3.this.listHidden = false;
                        }
                    }
                    LogListFragment3.this.views.updateView();
                }
            } else {
                LogListFragment3.this.showLoadError();
                // On failure the header row that was pulled into view is scrolled away again.
                LogListFragment3.this.views.linearLayoutManager.scrollToPositionWithOffset(1, 0);
            }
        }

        public void onTimeout() {
        }
    }

    /**
     * Loads entries older than mId and merges them after the current ones. An empty page also
     * counts as the end, so the bottom gets the end row or padding instead of another loading row.
     */
    class OlderRequest extends CancelableTask implements IGetJournalListJavaCallback {
        private long mId;

        private OlderRequest() {
        }

        public void sendRequest() {
            WorkflowApplyService.getService().getJournalList(1, this.mId, 20, 0L, LogListFragment3.this.viewState.type(),
                    LogListFragment3.this.viewState.allType, LogListFragment3.this.filterActive,
                    LogListFragment3.this.queryDetail, this);
        }

        public void setRequestId(long id) {
            this.mId = id;
        }

        @Override
        public void onResult(int resultCode, boolean isCache, WwJournal.GetJournalListResp resp) {
            int errorCode = resultCode;
            if (WorklogConfig.Debug.mockError) {
                errorCode = LogListUtil.mockErrorCode(resultCode);
            }
            Logger.v("LogListActivity", "ReqOlder.onResult", "err:", errorCode, "isCache:", isCache, "data:",
                    LogListUtil.describe(resp));
            if (isCanceled()) {
                Logger.v("LogListActivity", "ReqOlder.onResult", "skip");
                return;
            }
            if (errorCode == 0) {
                if (resp != null && resp.entrys != null) {
                    List<WwJournal.JournalEntry> list = new ArrayList<>();
                    for (WwJournal.JournalEntry entry : resp.entrys) {
                        list.add(entry);
                    }
                    LogListFragment3.this.viewState.entries = LogListUtil.merge(LogListFragment3.this.viewState.entries, list);
                    LogListFragment3.this.viewState.isEnd = list.size() == 0 || LogListUtil.isEnd(resp.endflag);
                    LogListFragment3.this.refreshRows();
                    LogListFragment3.this.views.logAdapter.setData(LogListFragment3.this.viewState.list);
                    LogListFragment3.this.views.logAdapter.notifyDataSetChanged();
                    LogListFragment3.this.views.updateView();
                }
            } else {
                LogListFragment3.this.showLoadError();
                // On failure, if the last child on screen is a loading row (type 1), the list
                // scrolls up by the part of it that is visible. With a list 1000 px high and the
                // row's top at 880, it scrolls by -120 so the row sits just below the screen.
                View lastView = LogListFragment3.this.views.recyclerView.getChildAt(LogListFragment3.this.views.recyclerView.getChildCount() - 1);
                int position = LogListFragment3.this.views.recyclerView.getChildAdapterPosition(lastView);
                if (position != -1 && position >= 0 && position < LogListFragment3.this.viewState.list.size()
                        && LogListFragment3.this.viewState.list.get(position).type == 1) {
                    LogListFragment3.this.views.recyclerView.scrollBy(0,
                            -(LogListFragment3.this.views.recyclerView.getHeight() - lastView.getTop()));
                }
            }
            // On network replies the task is marked finished 200 ms later, after both success and
            // failure. The delay holds off an immediate new trigger from checkTriggerReqOlder.
            if (!isCache) {
                finishDelayed(200);
            }
        }

        public void onTimeout() {
        }
    }

    /**
     * Holds every view and listener of the screen. Scroll events drive loading at both ends and
     * the float bar, and it also runs the calendar panel, the person, template and date filters,
     * and the visibility switching in updateView.
     */
    public class LogViews extends RecyclerView.OnScrollListener implements View.OnClickListener,
            CalendarScrollView.DateActionListener, PopupFrame.OnDismissListener, TopBarListener, LogItemListener, OnConfirmListener {
        PopupFrame popupFrame;
        CalendarScrollView calendarScrollView;
        /**
         * The top of the list's first row, saved when the top is reached and reused by
         * NewerRequest so the old top entry stays in place.
         */
        private int topOffset = 0;
        LinearLayoutManager linearLayoutManager = null;
        RecyclerView recyclerView;
        View loadingView;
        private TextView templateConfirmView;
        /**
         * The last contact selection, passed back to the selector so that it opens with the
         * previous choice.
         */
        private IContactItem[] selectedContacts = IContact.get().initContactItems(1);
        View calendarContainer;
        CalendarAdapter calendarAdapter;
        /**
         * partyIds and vids both start as one-element arrays holding 0, and an empty selection
         * resets them to that.
         */
        private long[] partyIds = new long[1];
        FloatBarHelper floatBarHelper = new FloatBarHelper();
        SwitchTab switchTab;
        private ListPopupDialog filterDialog;
        /**
         * Set just before an item tap dismisses the filter dialog, so that onDismiss can tell an
         * item tap apart from an outside tap or a back press.
         */
        private boolean dialogDismissedByItem;
        LogListAdapter logAdapter;
        View overlayMask;
        View calendarPanel;
        TextView monthLabel;
        EmptyViewStub emptyView;
        View floatBar;
        TextView floatBarDate;
        View reloadView;
        CalendarAnimation calendarAnimation;
        boolean touching = false;
        private TextView timeFilterLabel;
        private TextView templateLabel;
        private TextView dateFilterLabel;
        private NumberPicker templatePicker;
        private View templatePanel;
        private LogStatisticsJsDatePicker datePicker;
        /**
         * Holds the custom range from the last onConfirm as second strings. It is read and then
         * replaced with an empty bundle the next time the custom picker opens.
         */
        private Bundle filterArgs = new Bundle();
        private long[] vids = new long[1];
        private View cancelView;
        private View tabContainer;
        private int pendingOffset = 0;
        /**
         * -1 means not yet computed. listViewHeight and itemViewHeight are 0 until measured.
         */
        private int fillScreenItemCount = -1;
        private int listViewHeight = 0;
        private int itemViewHeight = 0;
        private List<WwWorkflow.CommAppList> mTemplateList;

        public LogViews() {
        }

        /**
         * ScrollTopChecker decides whether the top of the list is reached, with type 1 as the
         * loading row. The top position is saved even when a newer request is already running, so
         * the running request restores against the latest position.
         */
        private void checkTriggerReqNewer() {
            Logger.v("LogListActivity", "Views.checkTriggerReqNewer");
            ScrollTopChecker.Result result = ScrollTopChecker.check(this.recyclerView, new ScrollTopChecker.DataSource() {
                public int getItemCount() {
                    return LogListFragment3.this.viewState.list.size();
                }

                public int getLoadingViewType() {
                    return 1;
                }

                public int getViewType(int position) {
                    return LogListFragment3.this.viewState.list.get(position).type;
                }
            });
            if (result.reachedTop) {
                if (!LogListFragment3.this.isNewerRunning()) {
                    LogListFragment3.this.requestNewer(LogListFragment3.this.getTopJournalId());
                } else {
                    Logger.v("LogListActivity", "Views.checkTriggerReqNewer", "isReqNewerRunning true, skip");
                }
                this.topOffset = result.viewTop;
                Logger.v("LogListActivity", "Views.checkTriggerReqNewer", "save view top:", this.topOffset);
            }
        }

        /**
         * Stores the page as calendarYear and calendarMonth, the values the month label shows,
         * then moves the calendar and refreshes the view.
         */
        private void setCalendarPage(int year, int month, int day) {
            LogListFragment3.this.viewState.calendarYear = year;
            LogListFragment3.this.viewState.calendarMonth = month;
            Logger.v("LogListActivity", "Views.setCalendarCurrentPage", year, month);
            CalendarPageHelper.setCurrentPage(year, month, day, this.calendarAdapter, LogListFragment3.this.views.calendarScrollView);
            updateView();
        }

        /**
         * Creates the dialog once and reuses it, but sets its listeners and items again on every
         * call so they use the current builder. Any exception is logged and no dialog is shown.
         */
        private void showFilterDialog(Context context, String title, final ActionSheetBuilder builder) {
            try {
                if (this.filterDialog == null) {
                    this.filterDialog = new ListPopupDialog(context);
                }
                this.filterDialog.setCanceledOnTouchOutside(true);
                PickerAdapter pickerAdapter = new PickerAdapter(context);
                AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        if (LogViews.this.filterDialog.isShowing()) {
                            // The flag must be set before dismiss, because dismiss runs onDismiss,
                            // which reads it.
                            LogViews.this.dialogDismissedByItem = true;
                            LogViews.this.filterDialog.dismiss();
                        }
                        builder.performItem(position);
                    }
                };
                this.filterDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    public void onDismiss(DialogInterface dialogInterface) {
                        if (!LogViews.this.dialogDismissedByItem) {
                            LogViews.this.setDatePanelVisible(true);
                        }
                    }
                });
                this.filterDialog.setTitleText(title);
                pickerAdapter.setItems(builder.getItemTitles());
                this.filterDialog.setAdapter(pickerAdapter, itemClickListener);
                // Reset before each show, so a dismissal without an item tap counts as a cancel.
                this.dialogDismissedByItem = false;
                this.filterDialog.show();
            } catch (Exception ex) {
                Logger.t("LogListActivity", ex.getMessage());
            }
        }

        /**
         * Animates the container from the stored monthHeight to the new month's height over 300
         * ms. The animation writes monthHeight on each frame, so the next change starts from where
         * this one ends.
         */
        private void startCalendarAnimation() {
            if (this.calendarAnimation == null) {
                this.calendarAnimation = new CalendarAnimation();
            }
            this.calendarAnimation.setDuration(300L);
            this.calendarAnimation.setHeightRange(LogListFragment3.this.viewState.monthHeight, this.calendarScrollView.getCurrentMonthHeight());
            this.calendarScrollView.startAnimation(this.calendarAnimation);
        }

        /**
         * Starts a background load of full department users and then opens the selector at once,
         * without waiting for it. The starting department is the main department fetched by id
         * when its id is positive, else the first listed department, else none. A missing login
         * user also gives none.
         */
        private void loadUserFilter() {
            if (LogListFragment3.this.needsDepartmentLoad) {
                UserInfo.loadFullDepartmentUsers(null, new UserInfo.DepartmentLoadCallback() {
                    public void onResult(int result) {
                        ToastUtil.showDebug("Try to get full department users: " + result);
                        LogListFragment3.this.needsDepartmentLoad = result != 0;
                    }
                });
            }
            UserInfo loginUserInfo = MK.service(IAccount.class).getLoginUserInfo(null);
            if (loginUserInfo == null) {
                openDepartmentSelect(null);
            } else {
                List<UserInfo.DepartmentItem> departmentItems = loginUserInfo.getDepartments(0);
                long mainDepartmentId = loginUserInfo.getMainDepartmentId();
                if (mainDepartmentId > 0L) {
                    DepartmentService.getDepartmentService().getDepartmentsByIds(new long[]{mainDepartmentId}, new IGetChildDepartmentsCallback() {
                        @Override
                        public void onResult(int errCode, Department[] all) {
                            if (errCode == 0 && all != null && all.length > 0) {
                                LogViews.this.openDepartmentSelect(all[0]);
                            } else {
                                LogViews.this.openDepartmentSelect(null);
                            }
                        }
                    });
                } else if (departmentItems.size() > 0) {
                    openDepartmentSelect(departmentItems.get(0).getDepartment());
                } else {
                    openDepartmentSelect(null);
                }
            }
        }

        /**
         * The three tab views are removed from the SwitchTab and given back in order 0, 1 and 2
         * through setTabView. Tab 0 opens the person selector, tab 1 toggles the template panel
         * and tab 2 opens the date menu.
         */
        private void initTabs() {
            this.switchTab = (SwitchTab) LogListFragment3.this.mRootView.findViewById(2131301115);
            this.tabContainer = LogListFragment3.this.mRootView.findViewById(2131301103);
            this.timeFilterLabel = (TextView) LogListFragment3.this.mRootView.findViewById(2131301112);
            this.templateLabel = (TextView) LogListFragment3.this.mRootView.findViewById(2131301110);
            this.dateFilterLabel = (TextView) LogListFragment3.this.mRootView.findViewById(2131301114);
            CommonTabView commonTabView = (CommonTabView) LogListFragment3.this.mRootView.findViewById(2131301111);
            CommonTabView commonTabView2 = (CommonTabView) LogListFragment3.this.mRootView.findViewById(2131301109);
            CommonTabView commonTabView3 = (CommonTabView) LogListFragment3.this.mRootView.findViewById(2131301113);
            commonTabView.setTabIndex(0);
            commonTabView2.setTabIndex(1);
            commonTabView3.setTabIndex(2);
            this.switchTab.removeView(commonTabView);
            this.switchTab.removeView(commonTabView2);
            this.switchTab.removeView(commonTabView3);
            this.switchTab.setTabView(new TabItemView[]{commonTabView, commonTabView2, commonTabView3});
            this.switchTab.addTabChangeListener(new SwitchTab.OnTabChangeListener() {
                // A change of tab runs the same action as selecting the new index. Reselecting a
                // tab does nothing.
                public void onTabChanged(int oldIndex, int newIndex) {
                    onTabSelected(newIndex);
                }

                public void onTabSelected(int index) {
                    switch (index) {
                        case 0:
                            LogViews.this.setTimePanelVisible(false);
                            LogViews.this.loadUserFilter();
                            break;
                        case 1:
                            LogViews.this.setTemplatePanelVisible(false);
                            ViewUtils.setVisible(LogViews.this.templatePanel, LogViews.this.templatePanel.getVisibility() != View.VISIBLE);
                            break;
                        case 2:
                            LogViews.this.setDatePanelVisible(false);
                            LogViews.this.showDateFilterMenu();
                            break;
                        default:
                            break;
                    }
                }

                public void onTabReselected(int index) {
                }
            });
        }

        /**
         * Compares the label texts against their default strings. A filter is active when either
         * the person label or the date label differs from its default. The template choice is not
         * part of this test. It returns false until initTabs has found the labels, which happens
         * only under LogTabActivity.
         */
        private boolean hasActiveFilter() {
            if (this.timeFilterLabel == null || this.dateFilterLabel == null) {
                return false;
            }
            return !ResourceUtil.getString(2131834169).equals(this.timeFilterLabel.getText().toString())
                    || !ResourceUtil.getString(2131834168).equals(this.dateFilterLabel.getText().toString());
        }

        private void initTemplatePicker() {
            this.templateConfirmView = (TextView) LogListFragment3.this.mRootView.findViewById(2131301106);
            this.cancelView = LogListFragment3.this.mRootView.findViewById(2131301102);
            this.templatePanel = LogListFragment3.this.mRootView.findViewById(2131301108);
            this.templatePanel.setOnClickListener(this);
            this.templateConfirmView.setOnClickListener(this);
            this.cancelView.setOnClickListener(this);
            this.templatePicker = (NumberPicker) LogListFragment3.this.mRootView.findViewById(2131301104);
            this.templatePicker.setDescendantFocusability(393216);
            this.templatePicker.setWrapSelectorWheel(false);
            updateTemplatePicker();
        }

        private void updateTemplatePicker() {
            // Runs only under LogTabActivity and after initTemplatePicker has found the picker.
            // Otherwise it returns without doing anything.
            if ((LogListFragment3.this.getActivity() instanceof LogTabActivity) && this.templatePicker != null) {
                if (CollectionUtil.isEmpty(LogListFragment3.this.workflowTemplates)) {
                    this.mTemplateList = ((LogTabActivity) LogListFragment3.this.getActivity()).getTemplateList();
                } else {
                    this.mTemplateList = LogListFragment3.this.workflowTemplates;
                }
                if (CollectionUtil.isEmpty(this.mTemplateList)) {
                    return;
                }
                WwWorkflow.CommAppList commAppList = this.mTemplateList.get(0);
                // An "all templates" entry with eventType 0 is inserted at index 0 unless the
                // first entry already has that name. The shared list is changed in place, so later
                // calls find the entry and do not add it twice.
                if (commAppList != null && commAppList.name != null
                        && !ResourceUtil.getString(2131834170).equals(new String(commAppList.name))) {
                    WwWorkflow.CommAppList allTemplates = new WwWorkflow.CommAppList();
                    allTemplates.name = ResourceUtil.getString(2131834170).getBytes();
                    allTemplates.eventType = 0;
                    this.mTemplateList.add(0, allTemplates);
                }
                String[] templateNames = new String[this.mTemplateList.size()];
                int selected = 0;
                for (int index = 0; index < this.mTemplateList.size(); index++) {
                    templateNames[index] = new String(this.mTemplateList.get(index).name);
                    // The picker selects the template whose eventType matches the current filter.
                    // eventType 0 keeps index 0, the "all" entry. If several templates match, the
                    // last one wins.
                    if (LogListFragment3.this.viewState.eventType != 0
                            && LogListFragment3.this.viewState.eventType == this.mTemplateList.get(index).eventType) {
                        selected = index;
                    }
                }
                // The old names are cleared before the maximum changes, so the picker never pairs
                // the new range with a name array sized for the old template count.
                this.templatePicker.setDisplayedValues(null);
                this.templatePicker.setMaxValue(templateNames.length - 1);
                this.templatePicker.setDisplayedValues(templateNames);
                if (selected < templateNames.length) {
                    this.templatePicker.setValue(selected);
                    this.templateLabel.setText(templateNames[selected]);
                }
            }
        }

        /**
         * Builds a five-item menu: all time, this week, this month, last month and a custom range.
         * Each preset stores a range in seconds in queryDetail, resets the label style and runs
         * requestWithFilter. The custom item opens a date picker whose confirm returns through
         * onConfirm.
         */
        void showDateFilterMenu() {
            ActionSheetBuilder builder = new ActionSheetBuilder();
            builder.addItem(ResourceUtil.getString(2131834168), new Runnable() {
                @Override
                public void run() {
                    SS.reportCount(79500026, "report_recordlist_filter_date", 1);
                    LogViews.this.dateFilterLabel.setCompoundDrawablePadding(ResourceUtil.getDimensionPixelSize(2131166160));
                    LogViews.this.dateFilterLabel.setTextSize(15.0f);
                    LogViews.this.setDatePanelVisible(true);
                    LogViews.this.dateFilterLabel.setText(ResourceUtil.getString(2131834168));
                    // Zero start and end times send no date range. The eventType set here is
                    // replaced in requestWithFilter by viewState.eventType.
                    LogListFragment3.this.queryDetail.starttime = 0;
                    LogListFragment3.this.queryDetail.endtime = 0;
                    LogListFragment3.this.queryDetail.eventType = new int[]{0};
                    LogListFragment3.this.requestWithFilter();
                }
            });
            builder.addItem(ResourceUtil.getString(2131834176), new Runnable() {
                @Override
                public void run() {
                    SS.reportCount(79500026, "report_recordlist_filter_date", 1);
                    LogViews.this.dateFilterLabel.setCompoundDrawablePadding(ResourceUtil.getDimensionPixelSize(2131166160));
                    LogViews.this.dateFilterLabel.setTextSize(15.0f);
                    LogViews.this.setDatePanelVisible(true);
                    Date date = TimeFormatter.getWeekStart(new Date(System.currentTimeMillis()));
                    Calendar instance = Calendar.getInstance();
                    instance.setTime(date);
                    // The start is midnight of the first day of the week in seconds. Seven days
                    // are 604800 s, and subtracting 60 gives the last minute of the seventh day,
                    // so a start of S gives an end of S + 604740.
                    LogListFragment3.this.queryDetail.starttime = (int) (DateFormatter.toMillis(instance.get(1),
                            instance.get(2) + 1, instance.get(5)) / 1000L);
                    LogListFragment3.this.queryDetail.endtime = LogListFragment3.this.queryDetail.starttime + 604800 - 60;
                    DateFormat.format("M/d", LogListFragment3.this.queryDetail.starttime * 1000L).toString();
                    DateFormat.format("M/d", LogListFragment3.this.queryDetail.endtime * 1000L).toString();
                    LogViews.this.dateFilterLabel.setText(ResourceUtil.getString(2131834176));
                    LogListFragment3.this.requestWithFilter();
                }
            });
            builder.addItem(ResourceUtil.getString(2131834174), new Runnable() {
                @Override
                public void run() {
                    SS.reportCount(79500026, "report_recordlist_filter_date", 1);
                    LogViews.this.dateFilterLabel.setCompoundDrawablePadding(ResourceUtil.getDimensionPixelSize(2131166160));
                    LogViews.this.dateFilterLabel.setTextSize(15.0f);
                    LogViews.this.setDatePanelVisible(true);
                    Date date = TimeFormatter.getMonthStart();
                    Calendar instance = Calendar.getInstance();
                    instance.setTime(date);
                    LogListFragment3.this.queryDetail.starttime = (int) (DateFormatter.toMillis(instance.get(1),
                            instance.get(2) + 1, instance.get(5)) / 1000L);
                    instance.setTime(TimeFormatter.getMonthEnd());
                    // The end is midnight of the month's last day plus 86400 - 60 seconds, which
                    // is 23:59 of that day. The last-month item below uses the same arithmetic.
                    LogListFragment3.this.queryDetail.endtime = (int) (DateFormatter.toMillis(instance.get(1),
                            instance.get(2) + 1, instance.get(5)) / 1000L) + 86400 - 60;
                    DateFormat.format("M/d", LogListFragment3.this.queryDetail.starttime * 1000L).toString();
                    DateFormat.format("M/d", LogListFragment3.this.queryDetail.endtime * 1000L).toString();
                    LogViews.this.dateFilterLabel.setText(ResourceUtil.getString(2131834174));
                    LogListFragment3.this.requestWithFilter();
                }
            });
            builder.addItem(ResourceUtil.getString(2131834175), new Runnable() {
                @Override
                public void run() {
                    SS.reportCount(79500026, "report_recordlist_filter_date", 1);
                    LogViews.this.dateFilterLabel.setCompoundDrawablePadding(ResourceUtil.getDimensionPixelSize(2131166160));
                    LogViews.this.dateFilterLabel.setTextSize(15.0f);
                    LogViews.this.setDatePanelVisible(true);
                    Date date = TimeFormatter.getLastMonthStart();
                    Calendar instance = Calendar.getInstance();
                    instance.setTime(date);
                    LogListFragment3.this.queryDetail.starttime = (int) (DateFormatter.toMillis(instance.get(1),
                            instance.get(2) + 1, instance.get(5)) / 1000L);
                    instance.setTime(TimeFormatter.getLastMonthEnd());
                    LogListFragment3.this.queryDetail.endtime = (int) (DateFormatter.toMillis(instance.get(1),
                            instance.get(2) + 1, instance.get(5)) / 1000L) + 86400 - 60;
                    DateFormat.format("M/d", LogListFragment3.this.queryDetail.starttime * 1000L).toString();
                    DateFormat.format("M/d", LogListFragment3.this.queryDetail.endtime * 1000L).toString();
                    LogViews.this.dateFilterLabel.setText(ResourceUtil.getString(2131834175));
                    LogListFragment3.this.requestWithFilter();
                }
            });
            builder.addItem(ResourceUtil.getString(2131834173), new Runnable() {
                @Override
                public void run() {
                    // The picker and popup are built on the first use. Later opens only set this
                    // LogViews as the popup's dismiss listener, so closing it runs onDismiss.
                    if (LogViews.this.popupFrame == null) {
                        LogViews.this.datePicker = new LogStatisticsJsDatePicker(LogViews.this.outerFragment().getActivity());
                        LogViews.this.datePicker.setCheckTimeString(ResourceUtil.getString(2131834171));
                        LogViews.this.datePicker.setMinDates();
                        LogViews.this.datePicker.setiOnConfirmBtnClick(LogListFragment3.this.views);
                        ViewGroup viewGroup = (ViewGroup) LogListFragment3.this.getActivity().getWindow().getDecorView().findViewById(16908290);
                        LogViews.this.popupFrame = new PopupFrame(LogViews.this.outerFragment().getActivity(), viewGroup, LogViews.this.datePicker, null);
                    } else {
                        LogViews.this.popupFrame.setDisMissListener(LogListFragment3.this.views);
                    }
                    try {
                        // Without a stored range, both ends default to the current time in
                        // seconds. A value that cannot be parsed is caught and logged, and in that
                        // case filterArgs is not reset.
                        long startTime = System.currentTimeMillis() / 1000L;
                        long endTime = System.currentTimeMillis() / 1000L;
                        if (LogViews.this.filterArgs.getString("startTime") != null) {
                            startTime = Integer.parseInt(LogViews.this.filterArgs.getString("startTime"));
                        }
                        if (LogViews.this.filterArgs.getString("endTime") != null) {
                            endTime = Integer.parseInt(LogViews.this.filterArgs.getString("endTime"));
                        }
                        LogViews.this.datePicker.setTimeRange(startTime, endTime);
                        LogViews.this.filterArgs = new Bundle();
                    } catch (Exception ex) {
                        Logger.e("LogListActivity", ex);
                    }
                    if (!LogViews.this.popupFrame.isShowing()) {
                        LogViews.this.popupFrame.show(false);
                    }
                }
            });
            showFilterDialog(LogListFragment3.this.getActivity(), null, builder);
        }

        /**
         * The count is computed once, as the number of item heights needed to cover the list
         * height, rounded up. A list 1600 px high with items 140 px high gives ceil(11.43) = 12.
         * rebuildRows uses it to decide between padding and end or loading rows.
         */
        private void calculateFillScreenItemCount() {
            if (this.fillScreenItemCount == -1 && this.listViewHeight != 0 && this.itemViewHeight != 0) {
                this.fillScreenItemCount = (int) Math.ceil(this.listViewHeight * 1.0f / this.itemViewHeight);
                Logger.v("LogListActivity", "Views.calculateFillScreenItemCount", "count:", this.fillScreenItemCount);
            }
        }

        /**
         * Measures only while there are entries and neither height is known yet. A height that is
         * still 0 is filled in later by a size observer. It is called on every touch, but after
         * the first measurement it does nothing.
         */
        private void measureItemHeights() {
            if (LogListFragment3.this.viewState.entries.size() > 0 && this.listViewHeight == 0 && this.itemViewHeight == 0) {
                View childAt = this.recyclerView.getChildAt(0);
                if (childAt != null) {
                    this.itemViewHeight = childAt.getHeight();
                    if (this.itemViewHeight == 0) {
                        ViewUtils.observeSize(this.recyclerView.getChildAt(0), false, new ViewUtils.OnMeasuredListener() {
                            public void onMeasured(int width, int height) {
                                LogViews.this.itemViewHeight = height;
                                Logger.v("LogListActivity", "Views.onPostViewMeasured", "dataViewHeight:", LogViews.this.itemViewHeight);
                            }
                        });
                    }
                }
                this.listViewHeight = this.recyclerView.getHeight();
                if (this.listViewHeight == 0) {
                    ViewUtils.observeSize(this.recyclerView, false, new ViewUtils.OnMeasuredListener() {
                        public void onMeasured(int width, int height) {
                            LogViews.this.listViewHeight = height;
                            Logger.v("LogListActivity", "Views.onPostViewMeasured", "listViewHeight:", LogViews.this.listViewHeight);
                        }
                    });
                }
            }
        }

        /**
         * Passing true hides the switch tab and its container, and false shows them. updateView
         * passes true when the list is empty after a first-page load, and FirstInRequest passes
         * false when entries arrive.
         */
        private void setTabsVisible(boolean visible) {
            if (this.switchTab == null) {
                return;
            }
            if (visible) {
                ViewUtils.hide(this.switchTab);
                ViewUtils.hide(this.tabContainer);
            } else {
                ViewUtils.show(this.switchTab);
                ViewUtils.reveal(this.tabContainer);
            }
        }

        private void setTimePanelVisible(boolean isShow) {
        }

        private void setTemplatePanelVisible(boolean isShow) {
        }

        private void setDatePanelVisible(boolean isShow) {
        }

        /**
         * Opens the contact selector with the previous selection and the given starting
         * department. The callback converts the choice into queryDetail.partyids and vids and into
         * the person filter label.
         */
        private void openDepartmentSelect(Department department) {
            ISelectFactory.get().openJournalSelect(LogListFragment3.this.getActivity(), this.selectedContacts, department,
                    new SelectFactoryConstant.SelectCallback() {
                public void onSelectReulst(Activity activity, boolean canceled, IContactItem[] objects) {
                    LogViews.this.setTimePanelVisible(true);
                    // Nothing is applied when canceled is true or no selection comes back.
                    if (!canceled && objects != null) {
                        SS.reportCount(79500026, "report_recordlist_filter_person", 1);
                        // An empty selection resets both id arrays to a single 0 and reloads, but
                        // keeps the previous selectedContacts and label.
                        if (objects.length == 0) {
                            LogViews.this.partyIds = new long[1];
                            LogViews.this.vids = new long[1];
                            LogListFragment3.this.queryDetail.partyids = LogViews.this.partyIds;
                            LogListFragment3.this.queryDetail.vids = LogViews.this.vids;
                            LogListFragment3.this.requestWithFilter();
                            return;
                        }
                        LogViews.this.selectedContacts = objects;
                        ArrayList<IContactItem> departments = new ArrayList<>();
                        ArrayList<IContactItem> users = new ArrayList<>();
                        StringBuilder sb = new StringBuilder();
                        int memberCount = 0;
                        // Type 2 items are departments and type 1 items are users. Each department
                        // adds its userCount minus its virtualDepartmentUserCount to memberCount,
                        // and each user adds 1.
                        for (int index = 0; index < objects.length; index++) {
                            if (2 == objects[index].getType()) {
                                departments.add(objects[index]);
                                Department selectedDepartment = objects[index].getDepartment();
                                if (selectedDepartment != null && selectedDepartment.getInfo() != null) {
                                    memberCount += selectedDepartment.getInfo().userCount - selectedDepartment.getInfo().virtualDepartmentUserCount;
                                }
                            } else if (1 == objects[index].getType()) {
                                users.add(objects[index]);
                                if (objects[index].getUser() != null) {
                                    memberCount++;
                                }
                            }
                        }
                        long[] departmentIds = new long[departments.size()];
                        for (int index = 0; index < departments.size(); index++) {
                            if (departments.get(index) != null && departments.get(index).getDepartment() != null
                                    && departments.get(index).getDepartment().getInfo() != null) {
                                departmentIds[index] = departments.get(index).getDepartment().getInfo().remoteId;
                            }
                        }
                        Set userIds = null;
                        // The user ids are collected from the departments only when the first
                        // department id is nonzero. Otherwise the count stays at the memberCount
                        // estimate.
                        if (departmentIds.length > 0 && departmentIds[0] != 0L) {
                            userIds = UserInfo.collectUserIds(departmentIds);
                        }
                        int size = memberCount;
                        if (userIds != null) {
                            // Individually chosen users are added to the department set only when
                            // memberCount exceeds it. Because it is a set, people counted twice
                            // are dropped. Example: a department of 10 plus 2 users, one of them
                            // already inside, gives memberCount 12 > 10, and the set grows to 11.
                            if (memberCount > userIds.size() && users.size() > 0) {
                                for (int index = 0; index < users.size(); index++) {
                                    if (users.get(index) != null && users.get(index).getUser() != null) {
                                        userIds.add(users.get(index).getUser().getRemoteId());
                                    }
                                }
                            }
                            size = userIds.size();
                        }
                        // A lone user with no department shows that user's name, and a lone
                        // department with a display name shows that name. Every other mix shows
                        // the counted-people string built from size.
                        if (users.size() == 1) {
                            if (departments.size() == 0) {
                                sb.append(users.get(0).getUser().getNameOrEngName());
                            } else {
                                sb.append(String.format(ResourceUtil.getString(2131834172), Integer.valueOf(size)));
                            }
                        } else if (users.size() > 1) {
                            sb.append(String.format(ResourceUtil.getString(2131834172), Integer.valueOf(size)));
                        } else if (departments.size() == 1 && departments.get(0) != null && departments.get(0).getDepartment() != null
                                && departments.get(0).getDepartment().getInfo() != null
                                && !StringUtil.isEmpty(IContact.get().getDepartmentDisplayName(departments.get(0).getDepartment()))) {
                            sb.append(IContact.get().getDepartmentDisplayName(departments.get(0).getDepartment()));
                        } else {
                            sb.append(String.format(ResourceUtil.getString(2131834172), Integer.valueOf(size)));
                        }
                        LogViews.this.timeFilterLabel.setText(sb.toString());
                        // Both arrays are sized exactly to the selection. An item whose user or
                        // department data is missing leaves its slot at 0.
                        LogViews.this.vids = new long[users.size()];
                        LogViews.this.partyIds = new long[departments.size()];
                        for (int index = 0; index < users.size(); index++) {
                            User user = users.get(index).getUser();
                            if (user != null) {
                                LogViews.this.vids[index] = user.getRemoteId();
                            }
                        }
                        for (int index = 0; index < departments.size(); index++) {
                            Department itemDepartment = departments.get(index).getDepartment();
                            if (itemDepartment != null && itemDepartment.getInfo() != null) {
                                LogViews.this.partyIds[index] = itemDepartment.getInfo().remoteId;
                            }
                        }
                        LogListFragment3.this.queryDetail.partyids = LogViews.this.partyIds;
                        LogListFragment3.this.queryDetail.vids = LogViews.this.vids;
                        LogListFragment3.this.requestWithFilter();
                    }
                }
            });
        }

        /**
         * Takes the adapter position of the last child on screen. An unknown position (-1) or one
         * outside the row list does nothing, and so does any row other than a loading row of type
         * 1. trigger is only logged.
         */
        private void checkTriggerReqOlder(String trigger) {
            Logger.v("LogListActivity", "Views.checkTriggerReqOlder", trigger);
            int childAdapterPosition = this.recyclerView.getChildAdapterPosition(this.recyclerView.getChildAt(this.recyclerView.getChildCount() - 1));
            if (childAdapterPosition >= 0 && childAdapterPosition < LogListFragment3.this.viewState.list.size()) {
                if (LogListFragment3.this.viewState.list.get(childAdapterPosition).type == 1) {
                    if (!LogListFragment3.this.isOlderRunning()) {
                        Logger.v("LogListActivity", "Views.onScrolled", "trigger request older");
                        LogListFragment3.this.requestOlder(LogListFragment3.this.getBottomJournalId());
                    } else {
                        Logger.v("LogListActivity", "Views.onScrolled", "request older is running, skip");
                    }
                }
            }
        }

        @Override
        public void onDismiss() {
            setDatePanelVisible(true);
        }

        /**
         * Selects the day, collapses the calendar and loads a page ending at dayRange[1], the
         * second value from getDayRange, so the list opens at that day.
         */
        @Override
        public void onDayClick(int year, int month, CalendarDay day, View view) {
            Logger.v("LogListActivity", "Views.onSelectDate ", year, month, day.getDay());
            LogListFragment3.this.viewState.year = year;
            LogListFragment3.this.viewState.month = month;
            LogListFragment3.this.viewState.day = day.getDay();
            this.calendarAdapter.setSelectedDate(year, month, day.getDay());
            LogListFragment3.this.viewState.calendarExpanded = false;
            collapseCalendar();
            long[] dayRange = DateFormatter.getDayRange(LogListFragment3.this.viewState.year, LogListFragment3.this.viewState.month,
                    LogListFragment3.this.viewState.day);
            LogListFragment3.this.requestAnyTime(dayRange[1]);
        }

        /**
         * selectedIndex is reset first, so tapping a non-journal row leaves -1 and
         * onActivityResult then removes nothing. A position past the end of the list is ignored.
         */
        @Override
        public void onItemClick(int position, View view, View baseView) {
            try {
                LogListFragment3.this.viewState.selectedIndex = -1;
                LogRow row = LogListFragment3.this.viewState.list.get(position);
                if (row instanceof JournalRow) {
                    LogListFragment3.this.viewState.selectedIndex = position;
                    WwJournal.JournalEntry entry = ((JournalRow) row).entry;
                    LogListFragment3.this.startActivityForResult(LogDetailActivity.createIntent(entry, false), 1);
                    SS.reportEvent(78502885, "log_record_click", 1);
                }
            } catch (IndexOutOfBoundsException e) {
            }
        }

        @Override
        public void onDayItemClick(CalendarDay day, View view) {
        }

        @Override
        public void onDayLongClick(int year, int month, CalendarDay day, View view) {
        }

        @Override
        public boolean onItemLongClick(int position, View view, View baseView) {
            return false;
        }

        /**
         * Animates the container to the new month's height, loads that month's summaries and
         * updates the month label.
         */
        @Override
        public void onMonthChange(int year, int month) {
            StringBuilder builder = new StringBuilder();
            builder.append("Views.onChangeMonth ");
            builder.append(this.calendarScrollView.getCurrentMonthHeight());
            builder.append(" ");
            builder.append(LogListFragment3.this.viewState.monthHeight);
            Logger.v("LogListActivity", builder.toString());
            startCalendarAnimation();
            LogListFragment3.this.loadMonthSummary(year, month);
            LogListFragment3.this.viewState.calendarYear = year;
            LogListFragment3.this.viewState.calendarMonth = month;
            updateView();
        }

        /**
         * Slides the calendar panel down from a hidden offset of monthHeight plus two dimensions
         * while fading the mask in over 250 ms. Under LogTabActivity the host's cover is also
         * shown.
         */
        public void expandCalendar() {
            AnimatorSet set = new AnimatorSet();
            float height = LogListFragment3.this.viewState.monthHeight + ResourceUtil.getDimensionPixelSize(2131166033)
                    + ResourceUtil.getDimensionPixelSize(2131167178);
            set.playTogether(new Animator[]{ObjectAnimator.ofFloat(LogListFragment3.this.views.calendarPanel, "translationY",
                    new float[]{-height, 0.0f}),
                    ObjectAnimator.ofFloat(LogListFragment3.this.views.overlayMask, "alpha", new float[]{0.0f, 1.0f})});
            set.setDuration(250L);
            set.start();
            if (LogListFragment3.this.getActivity() instanceof LogTabActivity) {
                ((LogTabActivity) LogListFragment3.this.getActivity()).showCover();
            }
        }

        /**
         * The reverse of expandCalendar. calendarAnimating is true while the animation runs, so
         * updateView keeps the panel and mask visible until it ends. The end handler then calls
         * updateView again to hide them.
         */
        public void collapseCalendar() {
            AnimatorSet set = new AnimatorSet();
            float height = LogListFragment3.this.viewState.monthHeight + ResourceUtil.getDimensionPixelSize(2131166033)
                    + ResourceUtil.getDimensionPixelSize(2131167178);
            set.playTogether(new Animator[]{ObjectAnimator.ofFloat(LogListFragment3.this.views.calendarPanel, "translationY",
                    new float[]{0.0f, -height}),
                    ObjectAnimator.ofFloat(LogListFragment3.this.views.overlayMask, "alpha", new float[]{1.0f, 0.0f})});
            set.setDuration(250L);
            set.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    LogListFragment3.this.viewState.calendarAnimating = false;
                    LogViews.this.updateView();
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }

                @Override
                public void onAnimationStart(Animator animator) {
                    LogListFragment3.this.viewState.calendarAnimating = true;
                }
            });
            set.start();
            if (LogListFragment3.this.getActivity() instanceof LogTabActivity) {
                ((LogTabActivity) LogListFragment3.this.getActivity()).hideCover();
            }
        }

        /**
         * The first toggle has monthHeight 0, so it only requests a layout. The one-shot listener
         * then reads the height, runs the first expand and fixes the container height after 250
         * ms. Later toggles have a height and animate at once, and their listener only updates
         * monthHeight.
         */
        public void toggleCalendar() {
            LogListFragment3.this.viewState.calendarExpanded = !LogListFragment3.this.viewState.calendarExpanded;
            this.calendarScrollView.requestLayout();
            this.calendarContainer.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    LogListFragment3.this.viewState.monthHeight = LogViews.this.calendarScrollView.getCurrentMonthHeight();
                    LogViews.this.calendarContainer.removeOnLayoutChangeListener(this);
                    if (LogListFragment3.this.viewState.layoutAnimPending) {
                        LogViews.this.expandCalendar();
                        LogListFragment3.this.views.calendarContainer.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ViewGroup.LayoutParams layoutParams = LogViews.this.calendarContainer.getLayoutParams();
                                layoutParams.height = LogListFragment3.this.viewState.monthHeight;
                                LogViews.this.calendarContainer.setLayoutParams(layoutParams);
                            }
                        }, 250L);
                        LogListFragment3.this.viewState.layoutAnimPending = false;
                    }
                }
            });
            if (LogListFragment3.this.viewState.monthHeight != 0) {
                if (LogListFragment3.this.viewState.calendarExpanded) {
                    expandCalendar();
                } else {
                    collapseCalendar();
                }
            }
            updateView();
            SS.reportEvent(78502885, "log_record_time_click", 1);
        }

        /**
         * startTime and endTime are in seconds. They are kept in filterArgs to preset the picker
         * next time, and the label is built from "yyyy/M/d" strings. The length > 5 check keeps
         * the substring calls in range. If either date fails it, the label and query are left
         * unchanged.
         */
        @Override
        public void onConfirm(int startTime, int endTime) {
            setDatePanelVisible(true);
            long startMillis = startTime * 1000L;
            String start = DateFormatter.format("yyyy/M/d", startMillis);
            String end = DateFormatter.format("yyyy/M/d", endTime * 1000L);
            this.filterArgs.putString("startTime", startTime + "");
            this.filterArgs.putString("endTime", endTime + "");
            if (!StringUtil.isEmpty(start) && start.length() > 5 && !StringUtil.isEmpty(end) && end.length() > 5) {
                // substring(2) drops the first two digits of the year. In the current year,
                // substring(5) drops the whole "yyyy/" part, leaving "M/d", and the label returns
                // to the normal text size.
                String rangeText = String.format("%1$s-%2$s", start.substring(2, start.length()), end.substring(2, end.length()));
                if (TimeFormatter.isThisYear(startMillis)) {
                    this.dateFilterLabel.setCompoundDrawablePadding(ResourceUtil.getDimensionPixelSize(2131166160));
                    this.dateFilterLabel.setTextSize(15.0f);
                    rangeText = String.format("%1$s-%2$s", start.substring(5, start.length()), end.substring(5, end.length()));
                } else {
                    this.dateFilterLabel.setCompoundDrawablePadding(ResourceUtil.getDimensionPixelSize(2131166143));
                    this.dateFilterLabel.setTextSize(11.0f);
                }
                this.dateFilterLabel.setText(rangeText);
                LogListFragment3.this.queryDetail.starttime = startTime;
                // The end moves to 23:59 of the chosen last day: endTime + 86400 - 60 seconds.
                LogListFragment3.this.queryDetail.endtime = endTime + 86400 - 60;
                SS.reportCount(79500026, "report_recordlist_filter_date", 1);
                LogListFragment3.this.requestWithFilter();
            }
        }

        /**
         * Finds every view and wires the list, calendar and listeners. It needs viewState.year,
         * month and day from initData, and GregorianCalendar needs month - 1 because its months
         * are zero-based. Tabs and the template picker exist only under LogTabActivity.
         */
        public void initUI() {
            this.recyclerView = (RecyclerView) LogListFragment3.this.mRootView.findViewById(2131300982);
            this.linearLayoutManager = new LinearLayoutManager(LogListFragment3.this.getActivity()) {
                @Override
                public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                    super.onLayoutChildren(recycler, state);
                    int findFirstVisibleItemPosition = findFirstVisibleItemPosition();
                    if (findFirstVisibleItemPosition == -1) {
                        return;
                    }
                    int findLastVisibleItemPosition = findLastVisibleItemPosition();
                    Logger.v("LogListActivity", "Views.onLayoutChildren", "firstVisibleItemPosition: ",
                            findFirstVisibleItemPosition, "lastVisibleItemPosition: ", findLastVisibleItemPosition,
                            "itemShown: ", findLastVisibleItemPosition - findFirstVisibleItemPosition + 1);
                }
            };
            this.recyclerView.setLayoutManager(this.linearLayoutManager);
            // Each touch first tries to measure row and list heights, which
            // calculateFillScreenItemCount needs.
            this.recyclerView.setHasFixedSize(true);
            this.recyclerView.addOnScrollListener(this);
            this.logAdapter = new LogListAdapter();
            this.logAdapter.setListener(this);
            this.recyclerView.setAdapter(this.logAdapter);
            this.recyclerView.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    LogListFragment3.this.views.measureItemHeights();
                    // Loads are checked on lift as
                    // well as on scroll idle. Returning false leaves the touch to the list's own
                    // scrolling.
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            LogViews.this.touching = true;
                            break;
                        case MotionEvent.ACTION_UP:
                            LogViews.this.touching = false;
                            LogViews.this.checkTriggerReqNewer();
                            LogViews.this.checkTriggerReqOlder("pointer up");
                            break;
                        default:
                            break;
                    }
                    return false;
                }
            });
            this.overlayMask = LogListFragment3.this.mRootView.findViewById(2131298270);
            this.overlayMask.setVisibility(View.INVISIBLE);
            this.overlayMask.setOnClickListener(this);
            this.calendarScrollView = (CalendarScrollView) LogListFragment3.this.mRootView.findViewById(2131297498);
            this.calendarAdapter = new CalendarAdapter(LogListFragment3.this.getActivity());
            this.calendarAdapter.setOnItemClickListener(this.calendarScrollView);
            this.calendarAdapter.setType(4);
            this.calendarAdapter.setCurrentDate(new GregorianCalendar(LogListFragment3.this.viewState.year,
                    LogListFragment3.this.viewState.month - 1, LogListFragment3.this.viewState.day));
            this.calendarAdapter.setSelectedDate(LogListFragment3.this.viewState.year, LogListFragment3.this.viewState.month,
                    LogListFragment3.this.viewState.day);
            this.calendarScrollView.setAdapter(this.calendarAdapter);
            this.calendarScrollView.setDateActionListener(this);
            this.calendarScrollView.setSeletedDayChangeAuto(false);
            this.calendarContainer = LogListFragment3.this.mRootView.findViewById(2131297439);
            this.emptyView = (EmptyViewStub) LogListFragment3.this.mRootView.findViewById(2131299148);
            this.emptyView.setEmptyType(EmptyViewStub.TYPE_DEFAULT);
            this.emptyView.getContentConfig().setImageResource(EmptyViewStub.KEY_IMAGE, 2131236813)
                    .setTextResource(EmptyViewStub.KEY_TEXT, 2131834143);
            this.calendarPanel = LogListFragment3.this.mRootView.findViewById(2131297437);
            this.monthLabel = (TextView) LogListFragment3.this.mRootView.findViewById(2131301891);
            this.loadingView = LogListFragment3.this.mRootView.findViewById(2131301052);
            this.floatBar = LogListFragment3.this.mRootView.findViewById(2131298488);
            this.floatBarDate = (TextView) LogListFragment3.this.mRootView.findViewById(2131298495);
            this.reloadView = LogListFragment3.this.mRootView.findViewById(2131301044);
            this.reloadView.setOnClickListener(this);
            if (LogListFragment3.this.getActivity() instanceof LogTabActivity) {
                initTabs();
                initTemplatePicker();
            }
        }

        /**
         * The mask collapses the calendar, and reload reruns the first-page load with the loading
         * view shown. Template confirm applies the picked template's eventType through
         * requestWithFilter. A tap on the panel or close view hides the panel and moves the picker
         * back to the template named on the label.
         */
        @Override
        public void onClick(View view) {
            int id = view.getId();
            int i = 0;
            if (id == 2131298270) {
                LogListFragment3.this.viewState.calendarExpanded = false;
                collapseCalendar();
            } else if (id == 2131301044) {
                LogListFragment3.this.requestFirstPage();
                LogListFragment3.this.viewState.isLoading = true;
                LogListFragment3.this.viewState.loadFailed = false;
                updateView();
            } else if (id == 2131301106) {
                setTemplatePanelVisible(true);
                int value = this.templatePicker.getValue();
                // The picker value is checked against the template list's bounds, since the list
                // can change between builds of the picker.
                if (!CollectionUtil.isEmpty(this.mTemplateList) && value >= 0 && value < this.mTemplateList.size()) {
                    SS.reportCount(79500026, "report_recordlist_filter_templet", 1);
                    WwWorkflow.CommAppList template = this.mTemplateList.get(value);
                    LogListFragment3.this.viewState.eventType = template.eventType;
                    LogListFragment3.this.requestWithFilter();
                    this.templateLabel.setText(new String(template.name));
                }
                ViewUtils.hide(this.templatePanel);
            } else {
                if (id == 2131301105 || id == 2131301108) {
                    setTemplatePanelVisible(true);
                    ViewUtils.hide(this.templatePanel);
                    if (CollectionUtil.isEmpty(this.mTemplateList)) {
                        return;
                    }
                    // The loop stops early at the first template with an empty name. A later
                    // matching name could then go unselected.
                    for (; i < this.mTemplateList.size() && this.templateLabel.getText() != null; i++) {
                        String name = new String(this.mTemplateList.get(i).name);
                        if (StringUtil.isEmpty(name)) {
                            return;
                        }
                        if (name.equals(this.templateLabel.getText().toString())) {
                            this.templatePicker.setValue(i);
                        }
                    }
                    return;
                }
                if (id == 2131301107 || id == 2131301102) {
                    setTemplatePanelVisible(true);
                }
            }
        }

        /**
         * Both ends are checked once scrolling stops. The touch listener checks them again when
         * the finger lifts.
         */
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            Logger.v("LogListActivity", "Views.onScrollStateChanged", newState);
            // Both ends are checked once scrolling stops.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                checkTriggerReqNewer();
                checkTriggerReqOlder("scroll idle");
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Collects the top edges of visible journal rows that start a new day. When none is
            // visible, it uses the top of the first visible journal row, so the float bar helper
            // always has a reference edge when any journal row is visible.
            List<Integer> dayTops = new ArrayList<>();
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                View child = recyclerView.getChildAt(i);
                int position = recyclerView.getChildAdapterPosition(child);
                if (position != -1) {
                    LogRow row = LogListFragment3.this.viewState.list.get(position);
                    if (row.type == 0) {
                        JournalRow journalRow = (JournalRow) row;
                        LogRow previous = position == 0 ? null : LogListFragment3.this.viewState.list.get(position - 1);
                        if (LogListUtil.isFirstOfDay(previous, journalRow)) {
                            dayTops.add(Integer.valueOf(child.getTop()));
                        }
                    }
                }
            }
            if (dayTops.size() == 0) {
                for (int i = 0; i < recyclerView.getChildCount(); i++) {
                    View child = recyclerView.getChildAt(i);
                    int position = recyclerView.getChildAdapterPosition(child);
                    if (position != -1 && LogListFragment3.this.viewState.list.get(position).type == 0) {
                        dayTops.add(Integer.valueOf(child.getTop()));
                        break;
                    }
                }
            }
            // The float bar shows the first day header that is on screen, else the top visible entry.
            JournalRow firstRow = null;
            JournalRow afterRow = null;
            LogRow beforeRow = null;
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                int position = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(i));
                if (position == -1) {
                    continue;
                }
                LogRow row = LogListFragment3.this.viewState.list.get(position);
                if (row.type == 0) {
                    JournalRow journalRow = (JournalRow) row;
                    // firstRow is set only when the first child on screen is a journal row, so it
                    // stays null when the header is at the top.
                    if (i == 0) {
                        firstRow = journalRow;
                    }
                    LogRow previous = position == 0 ? null : LogListFragment3.this.viewState.list.get(position - 1);
                    if (LogListUtil.isFirstOfDay(previous, journalRow)) {
                        afterRow = journalRow;
                        beforeRow = previous;
                        break;
                    }
                }
            }
            if (afterRow == null) {
                afterRow = firstRow;
            }
            // The float bar height is passed so the helper can push the bar up as the next day
            // boundary reaches it.
            this.floatBarHelper.update(dayTops, ResourceUtil.getDimensionPixelSize(2131167177), beforeRow, afterRow);
        }

        /**
         * Sets the visibilities from ViewState in priority order: loading first, then loaded
         * entries, then the empty state. The calendar panel and mask stay visible while the
         * calendar is expanded or still animating closed.
         */
        public void updateView() {
            if (LogListFragment3.this.viewState.calendarExpanded) {
                this.overlayMask.setVisibility(View.VISIBLE);
                this.calendarPanel.setVisibility(View.VISIBLE);
            } else if (LogListFragment3.this.viewState.calendarAnimating) {
                this.overlayMask.setVisibility(View.VISIBLE);
                this.calendarPanel.setVisibility(View.VISIBLE);
            } else {
                this.overlayMask.setVisibility(View.GONE);
                this.calendarPanel.setVisibility(View.GONE);
            }
            if (LogListFragment3.this.viewState.isLoading) {
                this.emptyView.hide();
            } else if (LogListFragment3.this.viewState.entries != null && !LogListFragment3.this.viewState.entries.isEmpty()) {
                this.emptyView.hide();
            } else {
                this.emptyView.show();
                // needsRefresh limits this to one run per first-page load: the tabs are hidden and
                // stateListener learns the list is empty.
                if (LogListFragment3.this.needsRefresh && LogListFragment3.this.views != null) {
                    LogListFragment3.this.views.setTabsVisible(true);
                    if (LogListFragment3.this.stateListener != null) {
                        LogListFragment3.this.stateListener.onLoadingStateChanged(true);
                    }
                    LogListFragment3.this.needsRefresh = false;
                }
            }
            if (LogListFragment3.this.viewState.isLoading) {
                this.recyclerView.setVisibility(View.GONE);
            } else if (LogListFragment3.this.viewState.entries != null && !LogListFragment3.this.viewState.entries.isEmpty()) {
                // The list becomes visible only after a load has cleared listHidden, which keeps
                // it from flashing before it is scrolled into place.
                if (!LogListFragment3.this.listHidden) {
                    this.recyclerView.setVisibility(View.VISIBLE);
                }
            } else {
                this.recyclerView.setVisibility(View.GONE);
            }
            if (LogListFragment3.this.viewState.isLoading) {
                this.loadingView.setVisibility(View.VISIBLE);
            } else {
                this.loadingView.setVisibility(View.GONE);
            }
            if (LogListFragment3.this.viewState.isLoading) {
                this.reloadView.setVisibility(View.GONE);
            } else if (LogListFragment3.this.viewState.loadFailed) {
                this.reloadView.setVisibility(View.VISIBLE);
            } else {
                this.reloadView.setVisibility(View.GONE);
            }
            // The label shows the calendar page being viewed (calendarYear and calendarMonth), not
            // the selected date.
            this.monthLabel.setText(ResourceUtil.getString(2131834239,
                    new Object[]{Integer.valueOf(LogListFragment3.this.viewState.calendarYear),
                    Integer.valueOf(LogListFragment3.this.viewState.calendarMonth)}));
        }

        final LogListFragment3 outerFragment() {
            return LogListFragment3.this;
        }

        /**
         * Grows or shrinks the calendar container between two heights. At time 0 it captures the
         * layout params, and on every frame it writes the height to both the container and
         * viewState.monthHeight.
         */
        class CalendarAnimation extends Animation {
            private float heightDelta = 0.0f;
            private float startHeight;
            private float endHeight;
            private int startHeightPx = 0;
            private ViewGroup.LayoutParams layoutParams = null;

            private CalendarAnimation() {
            }

            /**
             * The start height is truncated to whole pixels and the delta kept as a float. From
             * 300 to 420 px, time 0.5 gives 300 + 120 × 0.5 = 360.
             */
            public void setHeightRange(float start, float end) {
                Logger.v("LogListActivity", "LayoutAnimation.setParam from", start, "to", end);
                this.startHeight = start;
                this.endHeight = end;
                this.heightDelta = this.endHeight - this.startHeight;
                this.startHeightPx = (int) this.startHeight;
            }

            @Override
            protected void applyTransformation(float interpolatedTime, Transformation transformation) {
                if (interpolatedTime == 0.0f) {
                    this.layoutParams = LogViews.this.calendarContainer.getLayoutParams();
                }
                // interpolatedTime already includes the animation's interpolator, so the height
                // follows that curve and ends at exactly endHeight at time 1.
                int height = (int) (this.startHeightPx + this.heightDelta * interpolatedTime);
                this.layoutParams.height = height;
                LogListFragment3.this.viewState.monthHeight = height;
                LogViews.this.calendarContainer.setLayoutParams(this.layoutParams);
            }
        }
    }
}
