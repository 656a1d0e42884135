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
	public static final Companion companion = new Companion(null);
	private CalendarDay data;
	private int eventNum;
	private final int selectTopMargin = ResourceUtil.dp(5f);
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
		 * The cell is 60dp high in the large layout and 51dp otherwise. Both init() and setData()
		 * use this value, so the cell and dayContent heights always agree.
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
	 * When selected and the date's type is 1, the solar text is the literal "1". In every other
	 * case it is getDayText(). A missing data or date gives null, which clears the text.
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
			TextView sonarDayTxt2 = (TextView) findViewById(R.id.sonarDayTxt);
			Intrinsics.checkNotNullExpressionValue(sonarDayTxt2, "sonarDayTxt");
			CalendarDay calendarDay2 = this.data;
			if (calendarDay2 == null || (calendarDate = calendarDay2.getDate()) == null || (text2 = calendarDate.getDayText()) == null) {
				text2 = null;
			}
			sonarDayTxt2.setText(text2);
		} else {
			TextView sonarDayTxt3 = (TextView) findViewById(R.id.sonarDayTxt);
			Intrinsics.checkNotNullExpressionValue(sonarDayTxt3, "sonarDayTxt");
			CalendarDay calendarDay3 = this.data;
			if (calendarDay3 == null || (calendarDate = calendarDay3.getDate()) == null || (text = calendarDate.getDayText()) == null) {
				text = null;
			}
			sonarDayTxt3.setText(text);
		}
	}

	/**
	 * Colour precedence is: selected gives white, a highlighted date gives green, and anything
	 * else gives a black day and a gray lunar text. This reads the selected field written by
	 * setData(), not the view's own selected state.
	 */
	private final void updateTextColors() {
		if (this.selected) {
			TextView textView = (TextView) findViewById(R.id.sonarDayTxt);
			textView.setTextColor(ResourceUtil.getColor(R.color.standard_white));
			TextView textView2 = (TextView) findViewById(R.id.lunarDayTxt);
			textView2.setTextColor(ResourceUtil.getColor(R.color.standard_white));
			return;
		}
		// With no data yet, the default colours below apply.
		CalendarDay data2 = this.data;
		if (data2 != null) {
			if (data2 == null) {
				Intrinsics.throwNpe();
			}
			if (data2.getDate().isHighlighted()) {
				TextView textView3 = (TextView) findViewById(R.id.sonarDayTxt);
				textView3.setTextColor(ResourceUtil.getColor(R.color.standard_green));
				TextView textView4 = (TextView) findViewById(R.id.lunarDayTxt);
				textView4.setTextColor(ResourceUtil.getColor(R.color.standard_green));
				return;
			}
		}
		TextView textView5 = (TextView) findViewById(R.id.sonarDayTxt);
		textView5.setTextColor(ResourceUtil.getColor(R.color.standard_black_1));
		TextView textView6 = (TextView) findViewById(R.id.lunarDayTxt);
		textView6.setTextColor(ResourceUtil.getColor(R.color.standard_gray_1));
	}

	private final void init() {
		// The cell height
		// must match getViewHeight() because other code sizes rows with it.
		setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, companion.getViewHeight()));
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER);
		inflate(getContext(), R.layout.wework_calendar_item_day, this);
		((LinearLayout) findViewById(R.id.select_container)).setBackgroundResource(R.drawable.calendar_day_today_icon);
		// select_container is 38dp high in the large layout and 30dp otherwise, with a 5dp top
		// margin. setData() and setSelected() repeat these sizes, so change all three places
		// together.
		if (AlarmIdStore.INSTANCE.isLargeLayout()) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ResourceUtil.dp(38f));
			params.gravity = Gravity.CENTER;
			params.topMargin = this.selectTopMargin;
			LinearLayout linearLayout = (LinearLayout) findViewById(R.id.select_container);
			Intrinsics.checkNotNullExpressionValue(linearLayout, "select_container");
			linearLayout.setLayoutParams(params);
			return;
		}
		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ResourceUtil.dp(30f));
		params2.gravity = Gravity.CENTER;
		params2.topMargin = this.selectTopMargin;
		LinearLayout linearLayout2 = (LinearLayout) findViewById(R.id.select_container);
		Intrinsics.checkNotNullExpressionValue(linearLayout2, "select_container");
		linearLayout2.setLayoutParams(params2);
	}

	public final int getEventNum() {
		return this.eventNum;
	}

	/**
	 * data must be non-null. Layout sizes are applied again here because isLargeLayout() is read
	 * on every call rather than only in init().
	 */
	public final void setData(CalendarDay data2, boolean isSelected) {
		Intrinsics.checkNotNullParameter(data2, "data");
		this.data = data2;
		this.selected = isSelected;
		int selectSize = AlarmIdStore.INSTANCE.isLargeLayout() ? ResourceUtil.dp(38f) : ResourceUtil.dp(30f);
		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.select_container);
		Intrinsics.checkNotNullExpressionValue(linearLayout, "select_container");
		// getHeight() is 0 before the first layout pass, so an unmeasured view always gets new
		// params here.
		if (selectSize != linearLayout.getHeight()) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, selectSize);
			params.gravity = Gravity.CENTER;
			params.topMargin = this.selectTopMargin;
			LinearLayout linearLayout2 = (LinearLayout) findViewById(R.id.select_container);
			Intrinsics.checkNotNullExpressionValue(linearLayout2, "select_container");
			linearLayout2.setLayoutParams(params);
		}
		// dayContent is always 38dp wide, in both layout modes.
		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ResourceUtil.dp(38f), companion.getViewHeight());
		LinearLayout linearLayout3 = (LinearLayout) findViewById(R.id.dayContent);
		Intrinsics.checkNotNullExpressionValue(linearLayout3, "dayContent");
		linearLayout3.setLayoutParams(params2);
		TextView sonarDayTxt = (TextView) findViewById(R.id.sonarDayTxt);
		Intrinsics.checkNotNullExpressionValue(sonarDayTxt, "sonarDayTxt");
		sonarDayTxt.setText(data2.getDate().getDayText());
		if (AlarmIdStore.INSTANCE.isLargeLayout()) {
			TextView lunarDayTxt = (TextView) findViewById(R.id.lunarDayTxt);
			Intrinsics.checkNotNullExpressionValue(lunarDayTxt, "lunarDayTxt");
			lunarDayTxt.setVisibility(View.VISIBLE);
			// An empty lunar text falls back to getFallbackLunarText().
			if (!(data2.getDate().getLunarText().length() == 0)) {
				TextView lunarDayTxt2 = (TextView) findViewById(R.id.lunarDayTxt);
				Intrinsics.checkNotNullExpressionValue(lunarDayTxt2, "lunarDayTxt");
				lunarDayTxt2.setText(data2.getDate().getLunarText());
			} else {
				TextView lunarDayTxt3 = (TextView) findViewById(R.id.lunarDayTxt);
				Intrinsics.checkNotNullExpressionValue(lunarDayTxt3, "lunarDayTxt");
				lunarDayTxt3.setText(data2.getDate().getFallbackLunarText());
			}
			ImageView eventFlagImg = (ImageView) findViewById(R.id.eventFlagImg);
			Intrinsics.checkNotNullExpressionValue(eventFlagImg, "eventFlagImg");
			ViewGroup.LayoutParams layoutParams = eventFlagImg.getLayoutParams();
			// Only margin-capable params get the 2dp top margin. Other param types are left as
			// they are.
			if (!(layoutParams instanceof ViewGroup.MarginLayoutParams)) {
				layoutParams = null;
			}
			ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
			if (marginParams != null) {
				marginParams.topMargin = ResourceUtil.dp(2.0f);
			}
		} else {
			ImageView eventFlagImg2 = (ImageView) findViewById(R.id.eventFlagImg);
			Intrinsics.checkNotNullExpressionValue(eventFlagImg2, "eventFlagImg");
			ViewGroup.LayoutParams layoutParams2 = eventFlagImg2.getLayoutParams();
			if (!(layoutParams2 instanceof ViewGroup.MarginLayoutParams)) {
				layoutParams2 = null;
			}
			ViewGroup.MarginLayoutParams marginParams2 = (ViewGroup.MarginLayoutParams) layoutParams2;
			if (marginParams2 != null) {
				marginParams2.topMargin = ResourceUtil.dp(2.0f);
			}
			TextView lunarDayTxt4 = (TextView) findViewById(R.id.lunarDayTxt);
			Intrinsics.checkNotNullExpressionValue(lunarDayTxt4, "lunarDayTxt");
			// GONE, so in the small layout the lunar text takes no space.
			lunarDayTxt4.setVisibility(View.GONE);
		}
		// Colours are applied after all texts and sizes are set. The accessibility description is
		// the plain day text.
		updateTextColors();
		setContentDescription(data2.getDate().getDayText());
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
		ImageView eventFlagImg2 = (ImageView) findViewById(R.id.eventFlagImg);
		Intrinsics.checkNotNullExpressionValue(eventFlagImg2, "eventFlagImg");
		eventFlagImg2.setVisibility(View.INVISIBLE);
	}

	@Override // android.view.View
	public void setSelected(boolean selected2) {
		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.select_container);
		Intrinsics.checkNotNullExpressionValue(linearLayout, "select_container");
		if (selected2 != linearLayout.isSelected()) {
			LinearLayout linearLayout2 = (LinearLayout) findViewById(R.id.select_container);
			Intrinsics.checkNotNullExpressionValue(linearLayout2, "select_container");
			linearLayout2.setSelected(selected2);
		}
		LinearLayout linearLayout3 = (LinearLayout) findViewById(R.id.dayContent);
		Intrinsics.checkNotNullExpressionValue(linearLayout3, "dayContent");
		if (selected2 == linearLayout3.isSelected()) {
			return;
		}
		linearLayout3.setSelected(selected2);
		// Selecting makes select_container a square (38dp or 30dp) and turns both texts white: -1
		// is 0xFFFFFFFF.
		if (selected2) {
			if (AlarmIdStore.INSTANCE.isLargeLayout()) {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ResourceUtil.dp(38f), ResourceUtil.dp(38f));
				params.gravity = Gravity.CENTER;
				params.topMargin = this.selectTopMargin;
				LinearLayout linearLayout4 = (LinearLayout) findViewById(R.id.select_container);
				Intrinsics.checkNotNullExpressionValue(linearLayout4, "select_container");
				linearLayout4.setLayoutParams(params);
			} else {
				LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ResourceUtil.dp(30f), ResourceUtil.dp(30f));
				params2.gravity = Gravity.CENTER;
				params2.topMargin = this.selectTopMargin;
				LinearLayout linearLayout5 = (LinearLayout) findViewById(R.id.select_container);
				Intrinsics.checkNotNullExpressionValue(linearLayout5, "select_container");
				linearLayout5.setLayoutParams(params2);
			}
			TextView textView = (TextView) findViewById(R.id.sonarDayTxt);
			textView.setTextColor(Color.WHITE);
			TextView textView2 = (TextView) findViewById(R.id.lunarDayTxt);
			textView2.setTextColor(Color.WHITE);
		} else {
			// Deselecting restores lunar visibility for the current layout mode. Colours come from
			// updateTextColors(), which uses the selected field from setData(), not selected2.
			if (AlarmIdStore.INSTANCE.isLargeLayout()) {
				TextView lunarDayTxt = (TextView) findViewById(R.id.lunarDayTxt);
				Intrinsics.checkNotNullExpressionValue(lunarDayTxt, "lunarDayTxt");
				lunarDayTxt.setVisibility(View.VISIBLE);
			} else {
				TextView lunarDayTxt2 = (TextView) findViewById(R.id.lunarDayTxt);
				Intrinsics.checkNotNullExpressionValue(lunarDayTxt2, "lunarDayTxt");
				lunarDayTxt2.setVisibility(View.GONE);
			}
			updateTextColors();
		}
		// Runs for both selecting and deselecting, so the day text always matches selected2.
		updateDayText(selected2);
	}
}
