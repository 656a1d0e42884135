/*
 * Shows a guide screen telling the user how far they are from an attendance location, with that
 * place's name and address and the current check-in rule name. Callers build the intent with
 * createIntent, which stores a Param extra under the key "data". onCreate reads it back through
 * Param.fromIntent, formats the distance into a number and a unit, and fills the text views. The
 * rule name comes from AttendanceService, not from the intent.
 */
package com.tencent.wework.enterprise.attendance.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.logic.AttendanceService;
import com.tencent.wework.foundation.model.pb.WwAttendance;

import unnamed.ResourceUtil;
import unnamed.StringUtil;

public class AttendanceNotInCorpGuideActivity extends SuperActivity {
	private TopBarView topBarView;

	private TextView distanceText;
	private TextView distanceUnitText;
	private TextView placeNameText;
	private TextView addressText;
	private TextView ruleNameText;

	/**
	 * onCreate replaces this with the result of Param.fromIntent, which never returns null, so
	 * later reads of param need no null check.
	 */
	private Param param = null;

	private String distanceValue = "";
	private String distanceUnit = "";

	public static Intent createIntent(Context context, final Param param) {
		final Intent intent = new Intent();

		intent.setClass(context, AttendanceNotInCorpGuideActivity.class);

		// A null param just leaves out the extra. fromIntent then supplies a default Param, so the
		// screen shows 0 m and no place text.
		if (param != null) {
			intent.putExtra("data", param);
		}

		return intent;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.param = Param.fromIntent(getIntent());

		setContentView(R.layout.attendance_not_in_corp_guide_activity);

		this.topBarView = (TopBarView) findViewById(R.id.top_bar_view);
		this.topBarView.setButton(1, R.drawable.icon_dialog_title_back, 0);
		this.topBarView.setButton(2, 0, R.string.close);
		this.topBarView.setOnButtonClickedListener(new TopBarView.OnTopBarButtonClickListener() {
			@Override
			public void onTopBarViewButtonClicked(final View v, final int buttonId) {
				// Only button 1, the back icon, closes the screen.
				if (buttonId == 1) {
					finish();
				}
			}
		});

		this.distanceText = (TextView) findViewById(R.id.distance_value);
		this.distanceUnitText = (TextView) findViewById(R.id.distance_unit);

		this.placeNameText = (TextView) findViewById(R.id.place_name);
		this.addressText = (TextView) findViewById(R.id.address);

		// Distances above 1000 are shown in kilometres with one decimal, and the rest as whole
		// metres. For example, 1500 gives "1.5" km, 1000 gives "1000" m, and the int cast
		// truncates 999.7 to "999" m. Neither format passes a locale, so the decimal separator
		// follows the device default.
		if (this.param.distance > 1000) {
			this.distanceValue = String.format("%.1f", this.param.distance / 1000);
			this.distanceUnit = ResourceUtil.getString(R.string.distance_unit_km);
		} else {
			this.distanceValue = String.format("%d", (int) this.param.distance);
			this.distanceUnit = ResourceUtil.getString(R.string.distance_unit_m);
		}

		this.distanceText.setText(this.distanceValue);
		this.distanceUnitText.setText(this.distanceUnit);

		this.placeNameText.setText(this.param.placeName);
		this.addressText.setText(this.param.address);

		this.ruleNameText = (TextView) findViewById(R.id.rule_name);

		WwAttendance.ManageInfo manageInfo = AttendanceService.getManageInfo();
		// Without manage info, the rule name view keeps whatever text the layout gives it.
		if (manageInfo != null) {
			final String ruleName = StringUtil.asString(manageInfo.checkinRuleName);
			this.ruleNameText.setText(ruleName);
		}
	}

	public static class Param implements Parcelable {
		/** 距离 */
		public double distance;

		/** 名称 */
		public String placeName;

		/** 地址 */
		public String address;

		public Param() {

		}

		@Override
		public int describeContents() {
			return 0;
		}

		/**
		 * The field order here must match the Parcel constructor below: the double, then
		 * placeName, then address. Changing one without the other misreads the parcel.
		 */
		@Override
		public void writeToParcel(final Parcel dest, final int flags) {
			dest.writeDouble(this.distance);
			dest.writeString(this.placeName);
			dest.writeString(this.address);
		}

		protected Param(final Parcel in) {
			this.distance = in.readDouble();
			this.placeName = in.readString();
			this.address = in.readString();
		}

		public static final Parcelable.Creator<Param> CREATOR = new Parcelable.Creator<Param>() {
			@Override
			public Param createFromParcel(final Parcel source) {
				return new Param(source);
			}

			@Override
			public Param[] newArray(final int size) {
				return new Param[size];
			}
		};

		public static Param fromIntent(final Intent intent) {
			Param param = null;

			if (intent != null) {
				param = intent.getParcelableExtra("data");
			}

			// Falls back to a default Param when the intent or its "data" extra is missing, so
			// callers always get an object.
			if (param == null) {
				param = new Param();
			}

			return param;
		}
	}
}
