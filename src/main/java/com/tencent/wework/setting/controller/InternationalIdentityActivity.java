/*
 * Collects an overseas user's real-name details and submits them for checking. These are a name, a
 * country or region picked from a selector, and front and back photos of an ID card. Each photo is
 * picked from an album screen and uploaded at once, and only the returned image id is kept. The
 * confirm button is re-evaluated after every text change and every upload, so it is enabled only
 * when all four values are present. On an accepted check the screen opens the review screen,
 * returns RESULT_OK to its caller and closes itself. Request codes 1, 2 and 3 tie each launched
 * screen to its result handling.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.Parcelable.Creator;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.controller.InternationalCodeEngine;
import com.tencent.wework.common.controller.InternationalCodeSelectorActivity;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.utils.WwLinkify;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.IUploadImageCallback;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.msg.MediaSendData;
import com.tencent.wework.msg.api.IMsg;

import java.util.List;

import unnamed.CountryCode;
import com.tencent.wework.common.web.JsWebLauncher;
import unnamed.DialogUtil;
import unnamed.BitmapUtil;
import unnamed.Logger;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.LinkMovementHelper;
import unnamed.LinkStyle;
import unnamed.StringUtil;

public class InternationalIdentityActivity extends CommonActivity {
	/**
	 * Swaps a null param for an empty one so the started screen can always cast and read a Param;
	 * requestCode is passed on so the caller can get a result.
	 */
	public static void start(Context context, int requestCode, Param param) {
		if (param == null) {
			param = new Param();
		}
		ResourceUtil.startActivity(context, requestCode, obtainIntent(context, InternationalIdentityActivity.class, param));
	}

	public static void start(Context context, Param param) {
		start(context, 0, param);
	}

	private Param param;
	private EditText countryCodeEdit = null;
	private EditText nameEdit = null;
	private ImageView frontImageView = null;
	private ImageView backImageView = null;
	private TextView confirmButton = null;
	
	private TextView privacyText;
	
	/**
	 * Server ids of the uploaded front and back photos. They stay empty until an upload succeeds
	 * and its file decodes, and an empty id keeps confirm disabled.
	 */
	private String frontImageId = "";
	private String backImageId = "";

	/**
	 * requestCode (2 front, 3 back) is carried through the asynchronous upload so the result lands
	 * on the right side. Nothing is uploaded when offline or for an empty path, and the offline
	 * case only shows a toast.
	 */
	private void uploadIdCardImage(final int requestCode, final String path) {
		if (NetworkUtil.isNetworkConnected() == false) {
			ToastUtil.showTypedToast(2131833034, 2);
			return;
		}

		if (TextUtils.isEmpty(path) == true) {
			return;
		}

		showProgress(ResourceUtil.getString(2131830960));
		DepartmentService.getDepartmentService().UploadIdCardImage(path, new IUploadImageCallback() {
			@Override
			public void onResult(int errorCode, String url) {
				Logger.d(TAG, "uploadImageToServer():", errorCode, requestCode, path, url);
				// The progress shown before the upload is closed on both outcomes, and the button
				// state is refreshed afterwards even on failure.
				SuperActivity.dismissProgress(InternationalIdentityActivity.this);
				if (errorCode == 0) {
					setImageResult(requestCode, path, url);
				} else {
					ToastUtil.showToast(2131833191);
				}
				updateConfirmButton();
			}
		});
	}

	private void setupInputs() {
		// The watcher is attached before the name is prefilled, so that setText already runs
		// updateConfirmButton.
		nameEdit.addTextChangedListener(mTextWatcher);
		if (param != null) {
			nameEdit.setText(param.name);
		}

		countryCodeEdit.addTextChangedListener(mTextWatcher);
		
		// With focus turned off the field cannot be typed into. Its text only comes from the
		// selector result handled under request code 1, and the watcher still sees that setText.
		countryCodeEdit.setFocusable(false);
		countryCodeEdit.setFocusableInTouchMode(false);
		
		countryCodeEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 进入国际区号选择界面
				Intent intent = InternationalCodeSelectorActivity.createIntent(InternationalIdentityActivity.this, 0);
				startActivityForResult(intent, 1);
			}
		});
	}

	private void setupImageClicks() {
		frontImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startSystemAlbum(2);
			}
		});

		backImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startSystemAlbum(3);
			}
		});
	}

	private void setupPrivacyLink() {
		String linkText = ResourceUtil.getString(2131829321);
		String source = ResourceUtil.getString(2131830650, linkText);
		SpannableString sp = new SpannableString(source);
		// The link's start is the length of the text before its first occurrence. For a source
		// "Read X now" and link "X", array[0] is "Read ", so the span covers 5 to 6.
		String[] array = source.split(linkText);
		int pos = array[0].length();
		sp = WwLinkify.addClickableSpan(sp, pos, pos + linkText.length(), ResourceUtil.getColor(2131236301),
				LinkStyle.DEFAULT_STYLE, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String url = "https://app.example/privacy?mobile=true";
				JsWebLauncher.open(ResourceUtil.getString(2131829321), url, 0L, 0L, 0, 0L, -1, 0, false);
			}
		});

		privacyText.setText(sp);
		privacyText.setMovementMethod(LinkMovementHelper.getInstance());
	}

	private void setupConfirmClick() {
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doConfirm();
			}
		});
	}

	/**
	 * Enabled only when name, country, front id and back id are all non-empty. It runs after text
	 * edits, after each upload callback and once at the end of initView.
	 */
	private void updateConfirmButton() {
		if (StringUtil.isEmpty(nameEdit.getText()) == true
				|| StringUtil.isEmpty(countryCodeEdit.getText()) == true
				|| StringUtil.isEmpty(frontImageId) == true
				|| StringUtil.isEmpty(backImageId) == true) {
			confirmButton.setEnabled(false);
		} else {
			confirmButton.setEnabled(true);
		}
	}
	
	private final TextWatcher mTextWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			updateConfirmButton();
		}
	};

	private void doConfirm() {
		// Disabled while the request is in flight so a second tap cannot submit twice; the
		// callback re-enables it whatever the result.
		confirmButton.setEnabled(false);
		DepartmentService.getDepartmentService().CheckOverseaUserRealName(nameEdit.getText().toString(),
				frontImageId, backImageId, countryCodeEdit.getText().toString(), new ICommonResultCallback() {
					@Override
					public void onResult(int errorCode) {
						Logger.v(TAG, "doConfirm", errorCode);
						confirmButton.setEnabled(true);
						// 602 is handled like 0 here, so the user goes straight to the review
						// screen; any other non-zero code shows the error dialog.
						if (errorCode == 0 || errorCode == 602) {
							InternationalIdentityReviewActivity.Param param = new InternationalIdentityReviewActivity.Param();
							InternationalIdentityReviewActivity.start(InternationalIdentityActivity.this, param);
							// The caller is told RESULT_OK before this screen closes, leaving the
							// review screen on top.
							setResult(RESULT_OK);
							finish();
						} else {
							showErrorDialog(errorCode);
						}
					}
				});
	}

	private void initTopBar() {
		getTopBar().setButton(1, 2131236417, 0);
		getTopBar().setButton(2, 0, 2131833259);
		
		getTopBar().setOnButtonClickedListener(this);
	}

	private void startSystemAlbum(int requestCode) {
		// Opens the album picker limited to a single photo, with camera but no video or file scan;
		// requestCode records which side the picked photo is for.
		Intent intent = new Intent(this, IMsg.get().getCustomAlbumActivityClass());
		intent.putExtra("extra_key_set_select_max", 1);
		intent.putExtra("extra_key_in_conversation", false);
		intent.putExtra("extra_key_has_camera", true);
		intent.putExtra("extra_key_check_network", false);
		intent.putExtra("extra_key_has_video", false);
		intent.putExtra("extra_key_has_filescan", false);
		intent.putExtra("extra_key_select_text", ResourceUtil.getString(2131824058));
		intent.putExtra("extra_key_compresse_mode", 1);
		startActivityForResult(intent, requestCode);
	}

	private void handleAlbumResult(int requestCode, Intent data) {
		if (data == null) {
			Logger.d(TAG, "updateImageView", "invalid arguments");
			return;
		}
		
		// Only entries of type 3 are uploaded and others are skipped. A missing file shows a toast
		// and is logged instead of being uploaded.
		List<MediaSendData> messageObjList = (List<MediaSendData>) data.getSerializableExtra("album_extra_key_extra_data");
		for(MediaSendData mediaData: messageObjList) {
			switch (mediaData.getType()) {
				case 3:
					if (FileUtil.isFileExist(mediaData.getContentPath()) == true) {
						uploadIdCardImage(requestCode, mediaData.getContentPath());
					} else {
						ToastUtil.showTextToast("file not exist", 1);
						Logger.d(TAG, "onActivityResult", "TYPE_IMAGE", "file not exist", mediaData.getContentPath());
					}
					break;
			}
		}
	}
	
	private void setImageResult(int requestCode, final String path, final String imageId) {
		// The local file is decoded before the id is stored. If decoding returns null, the id
		// stays unchanged and this upload cannot enable confirm.
		Bitmap bmp = BitmapUtil.decodeFile(path, 1, 1.0f);
		if (bmp == null) {
			return;
		}

		if (requestCode == 2) {
			frontImageId = imageId;
			// Padding is cleared and FIT_CENTER scales the photo to fit the view while keeping its
			// aspect ratio.
			frontImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			frontImageView.setPadding(0, 0, 0, 0);
			frontImageView.setImageBitmap(bmp);
		} else if (requestCode == 3) {
			backImageId = imageId;
			backImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			backImageView.setPadding(0, 0, 0, 0);
			backImageView.setImageBitmap(bmp);
		}
	}

	public void showErrorDialog(int errorCode) {
		String title, msg;
		// 601 and any unlisted code share one title and message; only 602 has its own text. The
		// dialog's button does nothing beyond closing it.
		if (errorCode == 601) {
			title = ResourceUtil.getString(2131833243);
			msg = ResourceUtil.getString(2131833242);
		} else if (errorCode == 602) {
			title = ResourceUtil.getString(2131833246);
			msg = ResourceUtil.getString(2131833245);
		} else {
			title = ResourceUtil.getString(2131833243);
			msg = ResourceUtil.getString(2131833242);
		}
		
		DialogUtil.showDialog(this, title, msg,
				ResourceUtil.getString(2131823994), null, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
	}

	public String logTag() {
		return "InternationalIdentityActivity";
	}

	@Override
	public int baseContentLayout() {
		return 2131494672;
	}

	@Override
	public void bindView() {
		super.bindView();
		countryCodeEdit = (EditText) findViewById(2131298265);
		nameEdit = (EditText) findViewById(2131301996);
		frontImageView = (ImageView) findViewById(2131302395);
		backImageView = (ImageView) findViewById(2131303998);
		confirmButton = (TextView) findViewById(2131298026);
		privacyText = (TextView) findViewById(2131302562);
	}

	@Override
	public void initData(Context context, AttributeSet attrs) {
		super.initData(context, attrs);
		// Holds the Param passed to start; its name is used to prefill the name field.
		param = (Param) getParam();
	}

	@Override
	public void initView() {
		super.initView();
		// The setup calls come before updateConfirmButton, so the initial state already reflects
		// any prefilled name and stays disabled while the photos are missing.
		initTopBar();
		setupInputs();
		setupPrivacyLink();
		setupImageClicks();
		setupConfirmClick();
		updateConfirmButton();
		
		InternationalCodeEngine.INSTANCE.initData(this);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 1 is the country selector, and 2 and 3 are the album for the front and back photo. A
		// result other than RESULT_OK leaves everything unchanged.
		switch (requestCode) {
			case 1:
				if (resultCode == RESULT_OK) {
					CountryCode entry = CountryCode.fromIntent(data);
					// The selected entry's name becomes the field text, and doConfirm sends that
					// text as the country value.
					countryCodeEdit.setText(entry.getName());
				}
				break;
			case 2:
				if (resultCode == RESULT_OK) {
					handleAlbumResult(requestCode, data);
				}
				break;
			case 3:
				if (resultCode == RESULT_OK) {
					handleAlbumResult(requestCode, data);
				}
				break;
		}
	}

	/**
	 * Launch arguments. Only name crosses the parcel, written and read as a single string in the
	 * same order.
	 */
	public static class Param implements Parcelable {
		public String name = "";

		public int describeContents() {
			return 0;
		}

		public Param() {
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(this.name);
		}

		protected Param(Parcel in) {
			this.name = in.readString();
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
