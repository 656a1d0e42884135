/*
 * A single day cell for a calendar grid. It inflates a layout holding a day text, a lunar text, an
 * event flag and a selection container, and restyles them from a CalendarDay. Sizes follow
 * AlarmIdStore.INSTANCE.isLargeLayout(): the cell is 60dp tall with a 38dp selection area in the
 * large layout, and 51dp with 30dp otherwise. setData and setSelected(false) show the lunar text
 * only in the large layout. setData stores the day and a selected flag that updateTextColors later
 * reads, while setSelected works from its own argument, so setData should run first to give
 * colours and text a day to read.
 */
package com.tencent.wework.enterprise.todo.calendar.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.R;

import unnamed.AlarmIdStore;
import unnamed.CalendarDate;
import unnamed.CalendarDay;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.support.annotation.Keep;
import unnamed.ResourceUtil;

@Keep
public final class DayItemView extends LinearLayout {
	/**
	 * Companion instance behind the static getViewHeight, so callers can get the cell height
	 * without a view.
	 */
	public static final Companion companion = new Companion(null);
	/**
	 * Day last given to setData; null until then, in which case updateDayText writes null text and
	 * updateTextColors falls back to the unhighlighted colours.
	 */
	private CalendarDay data;
	/**
	 * Value left by setEventNum: anything above 1 is stored as 1, anything else is kept unchanged.
	 */
	private int eventNum;
	/**
	 * Top margin of the selection container, reapplied whenever init, setData or setSelected
	 * replaces its layout params, since fresh LayoutParams start with zero margins.
	 */
	private final int selectTopMargin = ResourceUtil.dp(5f);
	/**
	 * Selection state as passed to setData; updateTextColors reads it, and setSelected never
	 * writes it.
	 */
	private boolean selected;

	public static int getViewHeight() {
		return companion.getViewHeight();
	}

	@Keep
	public static final class Companion {
		private Companion() {
		}

		public Companion(DefaultConstructorMarker $constructor_marker) {
			this();
		}

		/**
		 * Recomputed on every call so it follows the current layout mode: 60dp in the large layout
		 * and 51dp otherwise, both converted to pixels by ResourceUtil.dp.
		 */
		public final int getViewHeight() {
			if (AlarmIdStore.INSTANCE.isLargeLayout()) {
				return ResourceUtil.dp(60f);
			}
			return ResourceUtil.dp(51f);
		}
	}

	public DayItemView(Context context) {
		super(context);
		init();
	}

	public DayItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public DayItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	/**
	 * Writes the day number for setSelected. When selected and the stored date's type is 1 it
	 * writes the literal "1"; otherwise both branches write the date's day text, or null if the
	 * data, date or day text is missing, which leaves the TextView empty.
	 */
	private final void updateDayText(boolean isSelected) {
		String text;
		String text2;
		CalendarDate calendarDate;
		if (isSelected) {
			CalendarDay calendarDay = this.data;
			if (calendarDay != null) {
				calendarDate = calendarDay.getDate();
				if (calendarDate != null && calendarDate.getType() == 1) {
					TextView sonarDayTxt = (TextView) findViewById(R.id.sonarDayTxt);
					Intrinsics.checkNotNullExpressionValue(sonarDayTxt, "sonarDayTxt");
					sonarDayTxt.setText("1");
					return;
				}
			}
			TextView sonarDayTxt = (TextView) findViewById(R.id.sonarDayTxt);
			Intrinsics.checkNotNullExpressionValue(sonarDayTxt, "sonarDayTxt");
			CalendarDay calendarDay2 = this.data;
			if (calendarDay2 == null || (calendarDate = calendarDay2.getDate()) == null || (text2 = calendarDate.getDayText()) == null) {
				text2 = null;
			}
			sonarDayTxt.setText(text2);
		} else {
			TextView sonarDayTxt = (TextView) findViewById(R.id.sonarDayTxt);
			Intrinsics.checkNotNullExpressionValue(sonarDayTxt, "sonarDayTxt");
			CalendarDay calendarDay = this.data;
			if (calendarDay == null || (calendarDate = calendarDay.getDate()) == null || (text = calendarDate.getDayText()) == null) {
				text = null;
			}
			sonarDayTxt.setText(text);
		}
	}

	/**
	 * Checks in this order: the selected field gives white for both texts, a highlighted date
	 * gives green for both, and anything else, including no data yet, gives black day text and
	 * gray lunar text.
	 */
	private final void updateTextColors() {
		if (this.selected) {
			TextView sonarDayTxt = (TextView) findViewById(R.id.sonarDayTxt);
			sonarDayTxt.setTextColor(ResourceUtil.getColor(R.color.standard_white));
			TextView lunarDayTxt = (TextView) findViewById(R.id.lunarDayTxt);
			lunarDayTxt.setTextColor(ResourceUtil.getColor(R.color.standard_white));
			return;
		}
		CalendarDay calendarDay = this.data;
		if (calendarDay != null) {
			if (calendarDay == null) {
				Intrinsics.throwNpe();
			}
			if (calendarDay.getDate().isHighlighted()) {
				TextView sonarDayTxt = (TextView) findViewById(R.id.sonarDayTxt);
				sonarDayTxt.setTextColor(ResourceUtil.getColor(R.color.standard_green));
				TextView lunarDayTxt = (TextView) findViewById(R.id.lunarDayTxt);
				lunarDayTxt.setTextColor(ResourceUtil.getColor(R.color.standard_green));
				return;
			}
		}
		TextView sonarDayTxt = (TextView) findViewById(R.id.sonarDayTxt);
		sonarDayTxt.setTextColor(ResourceUtil.getColor(R.color.standard_black_1));
		TextView lunarDayTxt = (TextView) findViewById(R.id.lunarDayTxt);
		lunarDayTxt.setTextColor(ResourceUtil.getColor(R.color.standard_gray_1));
	}

	/**
	 * Runs once per construction: fixes the cell's own size, inflates the day layout, gives the
	 * selection container its background drawable and sizes that container to 38dp or 30dp tall
	 * with content-wrapping width.
	 */
	private final void init() {
		// The cell height
		// must match getViewHeight() because other code sizes rows with it.
		setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, companion.getViewHeight()));
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER);
		// Inflating with this view as root attaches the layout's children here, so every later
		// findViewById call depends on this step having run.
		inflate(getContext(), R.layout.wework_calendar_item_day, this);
		((LinearLayout) findViewById(R.id.select_container)).setBackgroundResource(R.drawable.calendar_day_today_icon);
		if (AlarmIdStore.INSTANCE.isLargeLayout()) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ResourceUtil.dp(38f));
			params.gravity = Gravity.CENTER;
			params.topMargin = this.selectTopMargin;
			LinearLayout selectContainer = (LinearLayout) findViewById(R.id.select_container);
			Intrinsics.checkNotNullExpressionValue(selectContainer, "select_container");
			selectContainer.setLayoutParams(params);
			return;
		}
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ResourceUtil.dp(30f));
		params.gravity = Gravity.CENTER;
		params.topMargin = this.selectTopMargin;
		LinearLayout selectContainer = (LinearLayout) findViewById(R.id.select_container);
		Intrinsics.checkNotNullExpressionValue(selectContainer, "select_container");
		selectContainer.setLayoutParams(params);
	}

	public final int getEventNum() {
		return this.eventNum;
	}

	/**
	 * Binds a day to the cell. The selected flag is only stored for updateTextColors; the
	 * container and day content selected states are left alone, so setSelected is still needed to
	 * show selection.
	 */
	public final void setData(CalendarDay data, boolean isSelected) {
		Intrinsics.checkNotNullParameter(data, "data");
		this.data = data;
		this.selected = isSelected;
		// Before the first layout pass getHeight() returns 0, so the first call always replaces
		// the container params; later calls replace them only when the required height differs,
		// for example after the layout mode changed.
		int selectSize = AlarmIdStore.INSTANCE.isLargeLayout() ? ResourceUtil.dp(38f) : ResourceUtil.dp(30f);
		LinearLayout selectContainer = (LinearLayout) findViewById(R.id.select_container);
		Intrinsics.checkNotNullExpressionValue(selectContainer, "select_container");
		if (selectSize != selectContainer.getHeight()) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, selectSize);
			params.gravity = Gravity.CENTER;
			params.topMargin = this.selectTopMargin;
			LinearLayout container = (LinearLayout) findViewById(R.id.select_container);
			Intrinsics.checkNotNullExpressionValue(container, "select_container");
			container.setLayoutParams(params);
		}
		// The day content block is 38dp wide in both layout modes and as tall as the whole cell.
		LinearLayout.LayoutParams dayContentParams = new LinearLayout.LayoutParams(ResourceUtil.dp(38f), companion.getViewHeight());
		LinearLayout dayContent = (LinearLayout) findViewById(R.id.dayContent);
		Intrinsics.checkNotNullExpressionValue(dayContent, "dayContent");
		dayContent.setLayoutParams(dayContentParams);
		TextView sonarDayTxt = (TextView) findViewById(R.id.sonarDayTxt);
		Intrinsics.checkNotNullExpressionValue(sonarDayTxt, "sonarDayTxt");
		sonarDayTxt.setText(data.getDate().getDayText());
		if (AlarmIdStore.INSTANCE.isLargeLayout()) {
			TextView lunarDayTxt = (TextView) findViewById(R.id.lunarDayTxt);
			Intrinsics.checkNotNullExpressionValue(lunarDayTxt, "lunarDayTxt");
			lunarDayTxt.setVisibility(View.VISIBLE);
			// An empty lunar text falls back to the date's getFallbackLunarText().
			if (!(data.getDate().getLunarText().length() == 0)) {
				TextView lunarDayTxt2 = (TextView) findViewById(R.id.lunarDayTxt);
				Intrinsics.checkNotNullExpressionValue(lunarDayTxt2, "lunarDayTxt");
				lunarDayTxt2.setText(data.getDate().getLunarText());
			} else {
				TextView lunarDayTxt3 = (TextView) findViewById(R.id.lunarDayTxt);
				Intrinsics.checkNotNullExpressionValue(lunarDayTxt3, "lunarDayTxt");
				lunarDayTxt3.setText(data.getDate().getFallbackLunarText());
			}
			ImageView eventFlagImg = (ImageView) findViewById(R.id.eventFlagImg);
			Intrinsics.checkNotNullExpressionValue(eventFlagImg, "eventFlagImg");
			ViewGroup.LayoutParams layoutParams = eventFlagImg.getLayoutParams();
			// Only MarginLayoutParams carry a top margin, so any other params type is left as it
			// is; the 2dp margin is the same in both layout modes.
			if (!(layoutParams instanceof ViewGroup.MarginLayoutParams)) {
				layoutParams = null;
			}
			ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
			if (marginParams != null) {
				marginParams.topMargin = ResourceUtil.dp(2.0f);
			}
		} else {
			ImageView eventFlagImg = (ImageView) findViewById(R.id.eventFlagImg);
			Intrinsics.checkNotNullExpressionValue(eventFlagImg, "eventFlagImg");
			ViewGroup.LayoutParams layoutParams = eventFlagImg.getLayoutParams();
			if (!(layoutParams instanceof ViewGroup.MarginLayoutParams)) {
				layoutParams = null;
			}
			ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
			if (marginParams != null) {
				marginParams.topMargin = ResourceUtil.dp(2.0f);
			}
			TextView lunarDayTxt = (TextView) findViewById(R.id.lunarDayTxt);
			Intrinsics.checkNotNullExpressionValue(lunarDayTxt, "lunarDayTxt");
			// GONE, so in the small layout the lunar text takes no space.
			lunarDayTxt.setVisibility(View.GONE);
		}
		updateTextColors();
		// The day text also serves as the accessibility description of the whole cell.
		setContentDescription(data.getDate().getDayText());
	}

	public final void setEventNum(int num) {
		// The count is capped at one; it only toggles the event flag
		if (num > 1) {
			this.eventNum = 1;
		} else {
			this.eventNum = num;
		}
		// Zero or a negative count hides the flag as INVISIBLE rather than GONE, so its space
		// stays reserved and the cell keeps its height.
		if (this.eventNum > 0) {
			ImageView eventFlagImg = (ImageView) findViewById(R.id.eventFlagImg);
			Intrinsics.checkNotNullExpressionValue(eventFlagImg, "eventFlagImg");
			eventFlagImg.setVisibility(View.VISIBLE);
			return;
		}
		ImageView eventFlagImg = (ImageView) findViewById(R.id.eventFlagImg);
		Intrinsics.checkNotNullExpressionValue(eventFlagImg, "eventFlagImg");
		eventFlagImg.setVisibility(View.INVISIBLE);
	}

	@Override // android.view.View
	public void setSelected(boolean selected) {
		LinearLayout selectContainer = (LinearLayout) findViewById(R.id.select_container);
		Intrinsics.checkNotNullExpressionValue(selectContainer, "select_container");
		// The container is synced first and on its own, so it is updated even when the early
		// return below fires.
		if (selected != selectContainer.isSelected()) {
			LinearLayout container = (LinearLayout) findViewById(R.id.select_container);
			Intrinsics.checkNotNullExpressionValue(container, "select_container");
			container.setSelected(selected);
		}
		LinearLayout dayContent = (LinearLayout) findViewById(R.id.dayContent);
		Intrinsics.checkNotNullExpressionValue(dayContent, "dayContent");
		// Returns early when the day content already has the requested state, so a repeated call
		// with the same value skips the resizing, recolouring and day text update below.
		if (selected == dayContent.isSelected()) {
			return;
		}
		dayContent.setSelected(selected);
		// Selecting turns the container into a square, 38x38dp or 30x30dp by layout mode, in place
		// of the content-wrapping width from init and setData, and sets both texts to plain white
		// directly instead of through updateTextColors.
		if (selected) {
			if (AlarmIdStore.INSTANCE.isLargeLayout()) {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ResourceUtil.dp(38f), ResourceUtil.dp(38f));
				params.gravity = Gravity.CENTER;
				params.topMargin = this.selectTopMargin;
				LinearLayout container = (LinearLayout) findViewById(R.id.select_container);
				Intrinsics.checkNotNullExpressionValue(container, "select_container");
				container.setLayoutParams(params);
			} else {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ResourceUtil.dp(30f), ResourceUtil.dp(30f));
				params.gravity = Gravity.CENTER;
				params.topMargin = this.selectTopMargin;
				LinearLayout container = (LinearLayout) findViewById(R.id.select_container);
				Intrinsics.checkNotNullExpressionValue(container, "select_container");
				container.setLayoutParams(params);
			}
			TextView sonarDayTxt = (TextView) findViewById(R.id.sonarDayTxt);
			sonarDayTxt.setTextColor(Color.WHITE);
			TextView lunarDayTxt = (TextView) findViewById(R.id.lunarDayTxt);
			lunarDayTxt.setTextColor(Color.WHITE);
		} else {
			// Deselecting restores lunar visibility for the current layout mode. Colours come from
			// updateTextColors(), which uses the selected field from setData(), not this parameter.
			if (AlarmIdStore.INSTANCE.isLargeLayout()) {
				TextView lunarDayTxt = (TextView) findViewById(R.id.lunarDayTxt);
				Intrinsics.checkNotNullExpressionValue(lunarDayTxt, "lunarDayTxt");
				lunarDayTxt.setVisibility(View.VISIBLE);
			} else {
				TextView lunarDayTxt = (TextView) findViewById(R.id.lunarDayTxt);
				Intrinsics.checkNotNullExpressionValue(lunarDayTxt, "lunarDayTxt");
				lunarDayTxt.setVisibility(View.GONE);
			}
			updateTextColors();
		}
		// Runs for both selecting and deselecting, so the day text always matches the argument.
		updateDayText(selected);
	}
}
