/*
 * Edits the name and description of one managed corporate app, chosen by Param.mId. initView
 * starts a fetch of the managed app list. onDataLoaded then picks the matching AppDetail, fills
 * the fields and only afterwards attaches the text watcher. Saving writes the edited text into the
 * detail and sends it through operateCorpApp. Success closes the screen with RESULT_OK, while
 * failure shows a toast and stays open. Back, or any other top bar button, opens a dialog instead
 * of leaving when there are edits.
 */
package com.tencent.wework.enterprise.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.model.OpenApiEngineKey.CorpAppDetailCallback;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.msg.api.IOpenApi;
import com.tencent.wework.setting.api.IEnterpriseAppManagerHelper;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.setting.views.CommonItemEditView;

import java.util.List;

import unnamed.AppDetail;
import unnamed.AppManagerCallback;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;

public class EnterpriseAppDetailManagerEditActivity extends CommonActivity implements TextWatcher, CorpAppDetailCallback, AppManagerCallback {

	private TextView statusText;
	private CommonItemEditView nameEdit;
	private CommonItemEditView descEdit;

	private AppDetail appInfo;
	private Param param;
	/**
	 * Set by the first text change after loading and never cleared. It decides whether leaving the
	 * screen asks first.
	 */
	private boolean mHasChanged;

	/**
	 * Carries only the app id, written and read back as a single long in the same order.
	 */
	public static class Param implements Parcelable {
		public long mId;

		public Param() {
		}

		public static final Creator<Param> CREATOR = new Creator<EnterpriseAppDetailManagerEditActivity.Param>() {

			@Override
			public Param[] newArray(int size) {
				return new Param[size];
			}

			@Override
			public Param createFromParcel(Parcel source) {
				return new Param(source);
			}
		};

		protected Param(Parcel in) {
			mId = in.readLong();
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeLong(mId);
		}
	}

	/**
	 * Started for a result, so the caller receives RESULT_OK after a successful save.
	 */
	public static void launch(Context context, int requestCode, Param param) {
		Intent intent = obtainIntent(context, EnterpriseAppDetailManagerEditActivity.class, param);

		ResourceUtil.startActivityForResult(context, requestCode, intent);
	}

	@Override
	public void bindView() {
		super.bindView();

		statusText = (TextView) findViewById(2131296804);
		nameEdit = (CommonItemEditView) findViewById(2131299242);
		descEdit = (CommonItemEditView) findViewById(2131299214);
	}

	@Override
	public void initData(Context context, AttributeSet attrs) {
		super.initData(context, attrs);

		param = (Param) getParam();
	}

	@Override
	public void initView() {
		super.initView();

		getTopBar().setDefaultStyle(ResourceUtil.getString(2131826068));
		// Save is button 32. It starts disabled, and only onTextChanged enables it.
		getTopBar().setButton(32, 0, ResourceUtil.getString(2131823994));
		getTopBar().setButtonEnabled(32, false);
		getTopBar().setOnButtonClickedListener(this);

		IOpenApi.get().fetchEnterpriseManageAppList(this);
	}

	/**
	 * True when bit 2048 is set in the loaded detail's appFlag, and false until a detail is
	 * loaded.
	 */
	private boolean isFlagSet() {
		if (appInfo != null && appInfo.getDetail() != null) {
			return ResourceUtil.hasFlag(appInfo.getDetail().appFlag, 2048L);
		}
		return false;
	}

	private void doSave() {
		Logger.d(TAG, "doSave");
		showProgress(ResourceUtil.getString(2131824120));

		// The loaded detail object is edited in place and then sent.
		WwOpenapi.WSNewCorpAppDetail detail = appInfo != null ? appInfo.getDetail() : null;
		if (detail != null) {
			String name = StringUtil.safeToString(nameEdit.getText());
			String desc = StringUtil.safeToString(descEdit.getText());
			Logger.d(TAG, "doSave name", name, "desc", desc);

			// An empty name leaves the stored name unchanged. The description is always
			// overwritten, so clearing it sends an empty description.
			if (!TextUtils.isEmpty(name)) {
				detail.name = StringUtil.utf8Bytes(name);
			}

			detail.desc = StringUtil.utf8Bytes(desc);
			IOpenApi.get().operateCorpApp(detail, 3, this);
		} else {
			// Not found in the loaded list: there is nothing to send, so the save fails.
			onResult(-1, null);
		}
	}

	private void showDiscardDialog() {
		DialogUtil.showDialog(this, null, ResourceUtil.getString(2131826067), ResourceUtil.getString(2131823994), ResourceUtil.getString(2131823783),
						new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Only the positive button saves; any other choice leaves without saving.
						if (which != DialogInterface.BUTTON_POSITIVE) {
							finish();
						} else {
							doSave();
						}
					}
				});
	}

	@Override
	public int baseContentLayout() {
		return 2131494214;
	}

	@Override
	public void onResult(int errorCode, WwOpenapi.WSNewCorpAppDetail detail) {
		// The progress shown by doSave is dismissed on every result, including the local -1
		// failure.
		dismissProgress();
		if (errorCode != 0) {
			ToastUtil.show(2131823973);
		} else {
			ToastUtil.show(2131823974);
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	public void onBackClick() {
		if (mHasChanged) {
			showDiscardDialog();
		} else {
			super.onBackClick();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		ResourceUtil.hideSoftInput(this);
	}

	@Override
	public void onTopBarViewButtonClicked(View v, int button) {
		if (button != 32) {
			if (mHasChanged) {
				showDiscardDialog();
			} else {
				super.onTopBarViewButtonClicked(v, button);
			}
		} else {
			doSave();
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		mHasChanged = true;
		final int descLength = StringUtil.getLength(descEdit.getText());
		// Save is enabled only with a non-empty name and a description length, as counted by
		// StringUtil.getLength, of 0 or more than 3. For example, a length of 3 disables it and 4
		// enables it.
		getTopBar().setButtonEnabled(32,
						!TextUtils.isEmpty(nameEdit.getText()) && (descLength > 3 || descLength == 0));

	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void onDataLoaded(int errorCode, List<AppDetail> list) {
		appInfo = ISetting.get().findData(param.mId, list);
		appInfo = IEnterpriseAppManagerHelper.get().findData(param.mId, list);

		// refreshView fills the fields before the watchers below are attached, so the loaded text
		// counts as no change and does not enable save.
		refreshView();

		nameEdit.addTextChangedListener(this);
		descEdit.addTextChangedListener(this);
	}

	@Override
	public void refreshView() {
		super.refreshView();

		// With no match in the list, the fields stay empty and save stays disabled until the user
		// types.
		if (appInfo == null || appInfo.getDetail() == null) {
			Logger.d(TAG, "refreshView null");
			return;
		}

		if (isFlagSet()) {
			statusText.setText(2131829855);
		} else {
			statusText.setText(2131826047);
		}

		nameEdit.setText(StringUtil.utf8String(appInfo.getDetail().name));
		descEdit.setText(StringUtil.utf8String(appInfo.getDetail().desc));

		// The flag also picks the top bar title, which replaces the one set in initView.
		if (isFlagSet()) {
			getTopBar().setDefaultStyle(ResourceUtil.getString(2131829855));
		} else {
			getTopBar().setDefaultStyle(ResourceUtil.getString(2131826068));
		}
	}

	@Override
	public String logTag() {
		return "EnterpriseAppDetailManagerEditActivity";
	}

}
