/*
 * Holds the shared logic for screens that each edit one field of a cached user. initData reads the
 * Param and looks up the user for Param.userId, and initView fills the editors and top bar from
 * that Param. The subclass hooks pick the field, hint, title and update type. Saving copies the
 * user's protobuf info, lets applyToUser write one field and sends it with updateUserInfo. A zero
 * result toasts success, sets RESULT_OK and finishes; any other result toasts failure and keeps
 * the screen open.
 */
package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwUser;
import com.tencent.wework.setting.api.ISetting;

import unnamed.ActionListener;
import unnamed.ResourceUtil;
import unnamed.ConversationInfo;
import unnamed.DialogUtil;
import unnamed.InnerCustomerServiceManager;
import unnamed.Logger;
import unnamed.ToastUtil;
import unnamed.ViewUtils;

public abstract class InnerCustomerServiceServerItemEditCommonActivity extends
		InnerCustomerServiceServerItemEditBaseActivity implements TextWatcher,
		ActionListener {
	/**
	 * Set in initData from getParam(); initView and the editors read it, so it must be non-null by
	 * then.
	 */
	protected Param param = null;
	/**
	 * Stays null when the manager has no conversation info for the user id, and saveChanges then
	 * only logs and returns.
	 */
	protected User mUser = null;
	/**
	 * Raised by text edits or subclass choices and never reset here; it decides whether back asks
	 * before leaving.
	 */
	protected boolean mHasChanged = false;
	/**
	 * When true, finish plays a custom transition and back leaves without the unsaved-changes
	 * prompt.
	 */
	private boolean exitAnimationEnabled = false;

	/**
	 * Arguments handed to the edit screens; the Parcel constructor must read fields in exactly the
	 * order writeToParcel writes them: mText, userId, female, editable, phoneNumber, countryCode.
	 */
	public static class Param implements Parcelable {
		public String mText = null;
		public String phoneNumber = null;
		public long userId = 0L;
		public boolean female = false;
		public boolean editable = false;
		/** The country code of the mobile number edited. */
		public String countryCode = null;

		public Param() {
		}

		protected Param(Parcel in) {
			this.mText = in.readString();
			this.userId = in.readLong();
			// Any nonzero byte reads as true; writeToParcel writes only 1 or 0.
			this.female = (in.readByte() != 0);
			this.editable = (in.readByte() != 0);
			this.phoneNumber = in.readString();
			this.countryCode = in.readString();
		}

		public int describeContents() {
			return 0;
		}

		public void writeToParcel(Parcel dest, int flag) {
			dest.writeString(this.mText);
			dest.writeLong(this.userId);
			dest.writeByte((byte) (this.female ? 1 : 0));
			dest.writeByte((byte) (this.editable ? 1 : 0));
			dest.writeString(this.phoneNumber);
			dest.writeString(this.countryCode);
		}

		public static final Parcelable.Creator<Param> CREATOR = new Parcelable.Creator<Param>() {
			public Param createFromParcel(Parcel source) {
				return new Param(source);
			}

			public Param[] newArray(int size) {
				return new Param[size];
			}
		};
	}

	public void enableExitAnimation() {
		this.exitAnimationEnabled = true;
	}

	/**
	 * Limit for the LengthFilter on both editors; subclasses may override it, as the description
	 * screen does with 250.
	 */
	protected int getMaxLength() {
		return ISetting.get().get_LENGTH_LIMIT_UserInfoEditActivity();
	}

	protected abstract void applyToUser(WwUser.User sUser);

	/** Identifies which user field the update request changes. */
	protected abstract int getInputType();

	protected abstract String getHint();

	protected abstract String getEditTitle();

	protected void showPrimaryEditor() {
		this.mEditText.setVisibility(View.VISIBLE);
	}

	protected void setupInlineEditor() {
		this.inlineEditText
				.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
						getMaxLength()) });
		this.inlineEditText.setText(this.param.mText);
		this.inlineEditText.setHint(getHint());
		this.inlineEditText.addTextChangedListener(this);
		this.inlineEditText.setEnabled(this.param.editable);
		if (this.param.editable) {
			ResourceUtil.showSoftInput(this.inlineEditText);
		} else {
			ViewUtils.setAlpha(this.inlineEditText, 0.6F);
		}
		ViewUtils.setVisible(this.disabledMask, !this.param.editable);
	}

	protected void hideInlineEditor() {
		this.inlineEditText.setVisibility(View.GONE);
	}

	public int baseContentLayout() {
		return 2131494668;
	}

	public void finish() {
		super.finish();
		if (this.exitAnimationEnabled) {
			overridePendingTransition(2130772063,
					2130771989);
		}
	}

	public void initData(Context context, AttributeSet attrs) {
		super.initData(context, attrs);

		this.param = ((Param) getParam());
		// When the lookup returns null, mUser keeps its null default.
		ConversationInfo info = InnerCustomerServiceManager.getInstance()
				.getConversationInfo(this.param.userId, false);
		if (info != null)
			this.mUser = info.getUser();
	}

	protected void initEditText() {
		this.mEditText
				.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
						getMaxLength()) });
		// The text is set before the listener is added, so filling the editor does not mark the
		// screen changed.
		this.mEditText.setText(this.param.mText);
		this.mEditText.setHint(getHint());
		this.mEditText.addTextChangedListener(this);
		// Editable opens the keyboard on the editor; read-only disables it, dims it to 60% alpha
		// and shows disabledMask.
		this.mEditText.setEnabled(this.param.editable);
		if (this.param.editable) {
			ResourceUtil.showSoftInput(this.mEditText);
		} else {
			ViewUtils.setAlpha(this.mEditText, 0.6F);
		}
		ViewUtils.setVisible(this.disabledMask, !this.param.editable);
	}

	public void initView() {
		super.initView();

		// Both editors are filled and get this activity as text listener; only the visibility
		// hooks differ per subclass.
		showPrimaryEditor();
		initEditText();
		hideInlineEditor();
		setupInlineEditor();

		getTopBar().setDefaultStyle(getEditTitle());
		getTopBar().setButton(32, 0,
				ResourceUtil.getString(2131823994));
		getTopBar().setOnButtonClickedListener(this);
		// Save is enabled only when Param.editable is true.
		getTopBar().setButtonEnabled(32, this.param.editable);
	}

	public void onBackClick() {
		if (this.exitAnimationEnabled) {
			super.onBackClick();
			return;
		}
		// Example: one typed character sets mHasChanged, so back shows the dialog; with no edits
		// it leaves at once.
		if (this.mHasChanged)
			DialogUtil
					.showDialog(
							this,
							null,
							ResourceUtil.getString(2131826067),
							ResourceUtil.getString(2131823994),
							ResourceUtil.getString(2131823783),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									// Positive saves, and the screen closes only if the update
									// then succeeds; negative leaves without saving; other buttons
									// do nothing here.
									switch (which) {
									case DialogInterface.BUTTON_POSITIVE:
										InnerCustomerServiceServerItemEditCommonActivity.this
												.saveChanges();
										break;
									case DialogInterface.BUTTON_NEGATIVE:
										// Calling super.onBackClick bypasses this override, so the
										// prompt does not show again.
										InnerCustomerServiceServerItemEditCommonActivity.super
												.onBackClick();
									}
								}
							});
		else
			super.onBackClick();
	}

	public void onPause() {
		super.onPause();
		ResourceUtil.hideKeyboard(this);
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Any edit counts, even one that restores the original text.
		this.mHasChanged = true;
	}

	public void afterTextChanged(Editable s) {
	}

	private void saveChanges() {
		if ((this.mUser == null) || (this.mUser.getInfo() == null)) {
			Logger.debug(TAG, new Object[] { "onSave return" });
			return;
		}

		// Edit a copy of the user's info so the cached one stays untouched
		WwUser.User info = null;
		try {
			// Serializing and parsing again yields a separate message; a failure is logged and
			// leaves info null.
			info = WwUser.User.parseFrom(MessageNano.toByteArray(this.mUser
					.getInfo()));
		} catch (Exception e) {
			Logger.error(TAG, new Object[] { "onSave", e });
		} finally {
			// finally runs after either outcome, so the failure toast appears whenever no copy was
			// made.
			if (info == null) {
				ToastUtil.showToast(ResourceUtil.getString(2131830543));
			}
		}

		if (info != null) {
			Logger.debug(TAG, new Object[] { "onSave", this.mEditText
					.getText() });
			applyToUser(info);

			// The edited copy goes out inside User.getTemp(); mUser itself is not passed to
			// updateUser.
			User temp = User.getTemp();
			temp.setInfo(info);
			updateUser(temp);
		}
	}

	public void onPreSave() {
	}

	public void onPostSave() {
	}

	public void onPageShow() {
	}

	public void onPageHide() {
	}

	/** Asked to save from outside the screen: saves as the save button does. */
	public void onSaveRequested() {
		saveChanges();
	}

	private final void updateUser(User user) {
		// The progress stays up until the callback, which dismisses it first for every result.
		showProgress(ResourceUtil.getString(2131824120));
		InnerCustomerServiceManager.updateUserInfo(getInputType(), user,
				new ICommonResultCallback() {
					public void onResult(int result) {
						InnerCustomerServiceServerItemEditCommonActivity.this
								.dismissProgress();
						if (result != 0) {
							ToastUtil.showToast(ResourceUtil
									.getString(2131830543));
							return;
						}

						ToastUtil.showToast(ResourceUtil
								.getString(2131830544));
						InnerCustomerServiceServerItemEditCommonActivity.this
								.setResult(Activity.RESULT_OK);
						InnerCustomerServiceServerItemEditCommonActivity.this
								.finish();
					}
				});
	}

	public void onTopBarViewButtonClicked(View v, int btnId) {
		// 32 is the save button; 1 runs onBackClick, so unsaved changes still prompt.
		switch (btnId) {
		case 32:
			saveChanges();
			break;
		case 1:
			onBackClick();
		}
	}
}
