/*
 * Shows the waiting state after real-name details were submitted and lets the user withdraw them.
 * A top-bar button with id 16 reports a statistic and asks the service to revoke the ID card
 * information. A result of 0 closes the screen; any other result shows a toast and keeps the
 * screen open.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.Parcelable.Creator;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.statistics.SS;

import unnamed.ToastUtil;
import unnamed.ResourceUtil;

public class InternationalIdentityReviewActivity  extends CommonActivity {
	/**
	 * A null param is replaced with an empty one so the started screen always receives a Param.
	 */
	public static void start(Context context, int requestCode, Param param) {
		if (param == null) {
			param = new Param();
		}
		ResourceUtil.startActivity(context, requestCode, obtainIntent(context, InternationalIdentityReviewActivity.class, param));
	}
	
	public static void start(Context context, Param param) {
		start(context, 0, param);
	}

	private Param param;
	
	private void revokeIdCard() {
		// The statistic is reported when the revoke is requested, before its result is known.
		SS.report(78502798, "realname_idcard_wait_revoke", 1);
		DepartmentService.getDepartmentService().RevokeIDCardInfo(new ICommonResultCallback() {
			@Override
			public void onResult(int result) {
				if (result == 0) {
					finish();
				} else {
					ToastUtil.showToast(2131830936);
				}
			}
		});
	}
	
	private void initTopBar() {
		getTopBar().setButton(1, 2131236417, 0);
		getTopBar().setButton(2, 0, 2131824569);
		getTopBar().setButton(16, 0, 2131824046);
		
		getTopBar().setOnButtonClickedListener(this);
	}
	
	public String logTag() {
		return "InternationalIdentityReviewActivity";
	}

	@Override
	public int baseContentLayout() {
		return 2131494673;
	}

	@Override
	public void bindView() {
		super.bindView();
	}

	@Override
	public void initData(Context context, AttributeSet attrs) {
		super.initData(context, attrs);
		param = (Param) getParam();
	}

	@Override
	public void initView() {
		super.initView();
		initTopBar();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onTopBarViewButtonClicked(View topBarView, int buttonId) {
		// The superclass sees every button click first; only id 16 adds a revoke here.
		super.onTopBarViewButtonClicked(topBarView, buttonId);
		switch (buttonId) {
			case 16:
				revokeIdCard();
				break;
		}
	}
	
	/**
	 * Carries no data. writeToParcel writes nothing and the parcel constructor reads nothing,
	 * which keeps both sides in step.
	 */
	public static class Param implements Parcelable {

		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
		}

		public Param() {
		}

		protected Param(Parcel in) {
		}

		public static final Creator<Param> CREATOR = new Creator<Param>() {
			public Param createFromParcel(Parcel source) {
				return new Param(source);
			}

			public Param[] newArray(int size) {
				return new Param[size];
			}
		};
	}
}
