/*
 * Lists another member's attendance records one month at a time, with buttons to step to the
 * previous or next month. createIntent passes the member's vid and name as extras, and onCreate
 * reads them into viewState and sets the year and month to the current month. It then sends the
 * first query and builds the views with UiHolder.initUI before calling UiHolder.updateView, which
 * depends on the views that initUI looks up. Each month change goes through queryMonthRecords.
 * That method asks AttendanceService for the month's records with a RecordsCallback and returns
 * whatever list is already cached under the formatMonthKey key. ItemClickListener opens the detail
 * screen for record rows, reading from the same viewState.records list that the adapter holds.
 */
package com.tencent.wework.enterprise.attendance.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tencent.mail.calendar.view.NumberPicker;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.IQueryAttendanceRecordsCallBack;
import com.tencent.wework.foundation.logic.AttendanceService;
import com.tencent.wework.foundation.model.Attendance;
import com.tencent.wework.foundation.model.CalendarCheckinDataPairInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.GlobalConfig;
import unnamed.Logger;
import unnamed.OnItemClickListener;
import unnamed.AttendanceRecordListAdapter;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.TimeFormatter;

@Deprecated
public class AttendanceOtherRecordListActivity extends SuperActivity {
	private ItemClickListener itemClickListener = new ItemClickListener();
	private ViewState viewState = new ViewState();
	private UiHolder uiHolder = new UiHolder();

	/**
	 * param must not be null, since its fields are read directly.
	 */
	public static Intent createIntent(Context context, final ListParam param) {
		final Intent intent = new Intent(context, AttendanceOtherRecordListActivity.class);

		intent.putExtra("key_vid", param.vid);
		intent.putExtra("key_name", param.name);

		return intent;
	}

	public static class ListParam {
		public long vid = 0;
		public String name = "";
	}

	/**
	 * Holds the screen's shared state: vid and name from ListParam, the month shown, a cache of
	 * lists keyed by formatMonthKey, and records. records is the list currently given to the
	 * adapter, and item clicks read it by position.
	 */
	public static class ViewState extends ListParam {
		int year;
		int month;
		Map<String, List<AttendanceRecordListAdapter.Item>> recordsByMonth = null;
		List<AttendanceRecordListAdapter.Item> records = null;
	}

	private List<AttendanceRecordListAdapter.Item> queryMonthRecords(final int year, final int month) {
		Logger.v(
				"AttendanceOtherRecordListActivity",
				new Object[]{String.format(Locale.CHINA, "AttendanceOtherRecordListActivity.requestMonthRecord year: %s month: %s", year, month)});

		// The month range comes back in milliseconds. It is turned into whole seconds and narrowed
		// to int, because the service query takes int start and end times.
		final long[] startEndTime = TimeFormatter.getMonthRange(year, month);
		final int startTime = (int) (startEndTime[0] / 1000);
		final int endTime = (int) (startEndTime[1] / 1000);

		Logger.v(
				"AttendanceOtherRecordListActivity",
				new Object[]{String.format(Locale.CHINA, "AttendanceOtherRecordListActivity.requestMonthRecord start: %s end: %s", startTime, endTime)});

		// The query is sent on every call, even when a cached list exists for the month. The
		// callback is created with this year and month.
		AttendanceService.getService().QueryAttendanceRecordDetail(startTime, endTime, this.viewState.vid, new RecordsCallback(year, month));

		// If the cache was never made, it is created here and null is returned, since nothing can
		// be cached yet. onCreate creates the map before its first call, so this path is only a
		// fallback.
		if (this.viewState.recordsByMonth == null) {
			this.viewState.recordsByMonth = new HashMap<>();

			return null;
		}

		// Returns null when the month has no cached entry, which updateView treats the same as an
		// empty list.
		return this.viewState.recordsByMonth.get(formatMonthKey(year, month));
	}

	private String formatMonthKey(final int year, final int month) {
		// The month is zero-padded to two digits, so month 3 gives the year followed by "03" and
		// every key has the same layout.
		return String.format("%s%02d", year, month);
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		// A missing vid extra keeps the default of 0 from ListParam.
		this.viewState.vid = intent.getLongExtra("key_vid", this.viewState.vid);
		this.viewState.name = intent.getStringExtra("key_name");

		// Fixed vid when the debug flag is set
		if (GlobalConfig.isDebug) {
			this.viewState.vid = 1688851418269885L;
		}

		Logger.v("AttendanceOtherRecordListActivity", new Object[]{String.format(Locale.CHINA, "AttendanceOtherRecordListActivity.onCreate vid: %s", this.viewState.vid)});

		this.viewState.recordsByMonth = new HashMap<>();

		// Splitting the "yyyy-MM" text gives the year and the month. Integer.valueOf drops the
		// leading zero, so "03" becomes 3.
		String[] current = StringUtil.formatTime("yyyy-MM", System.currentTimeMillis()).split("-");
		this.viewState.year = Integer.valueOf(current[0]);
		this.viewState.month = Integer.valueOf(current[1]);

		// The returned list is ignored here. records stays null until the user changes month, so
		// the first updateView shows the empty view.
		queryMonthRecords(this.viewState.year, this.viewState.month);

		this.uiHolder.initUI();
		this.uiHolder.updateView();
	}

	class UiHolder implements View.OnClickListener, TopBarView.OnTopBarButtonClickListener {
		TopBarView topBarView;
		View prevMonthButton;
		View nextMonthButton;
		TextView monthLabel;
		RecyclerView recyclerView;
		RecyclerView.LayoutManager layoutManager = null;
		AttendanceRecordListAdapter adapter = null;
		View emptyView;
		NumberPicker yearPicker;
		NumberPicker monthPicker;

		private UiHolder() {

		}

		/**
		 * Must run before updateView and before any click, because it calls setContentView and
		 * looks up every view the other methods use.
		 */
		public void initUI() {
			setContentView(R.layout.attendance_other_record_list_activity);

			this.topBarView = (TopBarView) findViewById(R.id.top_bar_view);
			this.topBarView.setButton(1, R.drawable.icon_dialog_title_back, 0);
			this.topBarView.setButton(2, 0, ResourceUtil.getString(R.string.other_record_list_title,
					AttendanceOtherRecordListActivity.this.viewState.name));
			this.topBarView.setOnButtonClickedListener(this);

			this.prevMonthButton = AttendanceOtherRecordListActivity.this.findViewById(R.id.prev_month);
			this.prevMonthButton.setOnClickListener(this);
			this.nextMonthButton = AttendanceOtherRecordListActivity.this.findViewById(R.id.next_month);
			this.nextMonthButton.setOnClickListener(this);
			this.monthLabel = (TextView) AttendanceOtherRecordListActivity.this.findViewById(R.id.month_label);

			this.recyclerView = (RecyclerView) AttendanceOtherRecordListActivity.this.findViewById(R.id.record_list);
			this.layoutManager = new LinearLayoutManager(AttendanceOtherRecordListActivity.this);
			this.recyclerView.setLayoutManager(this.layoutManager);
			this.adapter = new AttendanceRecordListAdapter();
			this.adapter.setListener(AttendanceOtherRecordListActivity.this.itemClickListener);
			this.recyclerView.setAdapter(this.adapter);

			this.emptyView = AttendanceOtherRecordListActivity.this.findViewById(R.id.empty_view);

			this.yearPicker = (NumberPicker) AttendanceOtherRecordListActivity.this.findViewById(R.id.year_picker);
			this.yearPicker.setMinValue(2016);
			this.yearPicker.setMaxValue(2017);

			this.monthPicker = (NumberPicker) AttendanceOtherRecordListActivity.this.findViewById(R.id.month_picker);
			this.monthPicker.setMinValue(1);
			this.monthPicker.setMaxValue(12);
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.next_month:
				// Going past December wraps to January of the next year: month 12 becomes 13, then
				// is reset to 1 and the year goes up by one.
				AttendanceOtherRecordListActivity.this.viewState.month++;
				if (AttendanceOtherRecordListActivity.this.viewState.month > 12) {
					AttendanceOtherRecordListActivity.this.viewState.month = 1;
					AttendanceOtherRecordListActivity.this.viewState.year++;
				}

				// The new month's list, which may be null, replaces records and is passed to the
				// adapter. This keeps item clicks indexing into the same list the adapter shows.
				AttendanceOtherRecordListActivity.this.viewState.records =
						AttendanceOtherRecordListActivity.this.queryMonthRecords(AttendanceOtherRecordListActivity.this.viewState.year,
								AttendanceOtherRecordListActivity.this.viewState.month);
				AttendanceOtherRecordListActivity.this.uiHolder.adapter
						.setData(AttendanceOtherRecordListActivity.this.viewState.records);
				AttendanceOtherRecordListActivity.this.uiHolder.adapter.notifyDataSetChanged();
				updateView();
				break;
			case R.id.prev_month:
				// Going before January wraps to December of the previous year, mirroring the
				// next-month branch.
				AttendanceOtherRecordListActivity.this.viewState.month--;
				if (AttendanceOtherRecordListActivity.this.viewState.month < 1) {
					AttendanceOtherRecordListActivity.this.viewState.month = 12;
					AttendanceOtherRecordListActivity.this.viewState.year--;
				}

				AttendanceOtherRecordListActivity.this.viewState.records =
						AttendanceOtherRecordListActivity.this.queryMonthRecords(AttendanceOtherRecordListActivity.this.viewState.year,
								AttendanceOtherRecordListActivity.this.viewState.month);
				AttendanceOtherRecordListActivity.this.uiHolder.adapter
						.setData(AttendanceOtherRecordListActivity.this.viewState.records);
				AttendanceOtherRecordListActivity.this.uiHolder.adapter.notifyDataSetChanged();
				updateView();
				break;
			}
		}

		@Override
		public void onTopBarViewButtonClicked(View v, int buttonId) {
			if (buttonId == 1) {
				AttendanceOtherRecordListActivity.this.finish();
			}
		}

		public void updateView() {
			this.monthLabel.setText(ResourceUtil
					.getString(R.string.year_month_format, AttendanceOtherRecordListActivity.this.viewState.year, AttendanceOtherRecordListActivity.this.viewState.month));

			// The list is shown only when records is non-null and non-empty. Otherwise the empty
			// view takes its place.
			if (AttendanceOtherRecordListActivity.this.viewState.records != null
					&& AttendanceOtherRecordListActivity.this.viewState.records.size() != 0) {
				this.recyclerView.setVisibility(View.VISIBLE);
				this.emptyView.setVisibility(View.GONE);
			} else {
				this.recyclerView.setVisibility(View.GONE);
				this.emptyView.setVisibility(View.VISIBLE);
			}
		}
	}

	class ItemClickListener implements OnItemClickListener {
		private ItemClickListener() {

		}

		public void onItemClick(int position, View v, View itemView) {
			AttendanceRecordListAdapter.Item item = AttendanceOtherRecordListActivity.this.viewState.records.get(position);

			// Only rows of type 1 are cast to RecordItem and open the detail screen. Clicks on
			// other row types do nothing.
			if (item.type == 1) {
				AttendanceRecordListAdapter.RecordItem recordItem = (AttendanceRecordListAdapter.RecordItem) item;

				AttendanceRecordDetailActivity.IntentParams intentParams = new AttendanceRecordDetailActivity.IntentParams();
				intentParams.type = 1;
				intentParams.checkinData = recordItem.checkinData;

				Intent intent =
						AttendanceRecordDetailActivity.createIntent(AttendanceOtherRecordListActivity.this, intentParams);
				AttendanceOtherRecordListActivity.this.startActivity(intent);
			}
		}

		/**
		 * Returning false leaves long clicks unhandled.
		 */
		public boolean onItemLongClick(int position, View v, View itemView) {
			return false;
		}
	}

	class RecordsCallback implements IQueryAttendanceRecordsCallBack {
		/**
		 * Holds the year and month that the query was sent for, set once in the constructor.
		 */
		private int mYear = 0;
		private int mMonth = 0;

		public RecordsCallback(final int year, final int month) {
			this.mYear = year;
			this.mMonth = month;
		}

		public void onResult(int reqId, CalendarCheckinDataPairInfo[] dataPairArray, int retCode, Attendance[] bindedAttendance, byte[] outAttendance,
				byte[] scopeInfo) {
			if (retCode == 0) return;

		}
	}
}
