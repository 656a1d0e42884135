/*
 * Collects a user's identity card photos for real-name verification. The name comes from the
 * launching intent and is shown read-only. Each card side is captured in a scanner screen, shown
 * locally with a mask overlay and uploaded, and submission sends the name, both uploaded URLs and
 * the typed ID number for a server check. Captured paths flow from onActivityResult to
 * uploadIdImage, which shows the local image at once and stores the returned URL through
 * setIdImage, while updateSubmitState gates the submit button on the name and both URLs. bindView
 * must run before initData and initView because they use the views it looks up, and initData must
 * run before initView for the banner flag.
 */
package com.tencent.wework.setting.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.utils.WwLinkify;
import com.tencent.wework.common.views.CommenUploadId;
import com.tencent.wework.common.views.CommonEditTextItemView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.WWIconButton;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.IUploadImageCallback;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.statistics.SS;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;

import unnamed.StringUtil;
import com.tencent.wework.common.web.JsWebLauncher;
import unnamed.ImageLoadCallback;
import unnamed.ImageLoader2;
import unnamed.DialogUtil;
import unnamed.BitmapUtil;
import unnamed.Logger;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.LinkMovementHelper;
import unnamed.ImageConfig;
import unnamed.LinkStyle;

public class UserRealNameUploadIdActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener {
    private static final String LOG_TAG = "UserRealNameUploadIdActivity";
    /**
     * Timestamped PNG names are appended directly to this directory path, so each masked card copy
     * written by genImageMask gets its own file.
     */
    public static final String idCardImagePrefix = FileUtil.getDirPath("idcard");
    private String userRealName;
    private static final String EXTRA_KEY_USER_REAL_NAME = "extra_key_user_real_name";
    private static final String EXTRA_KEY_SHOW_BANNER = "extra_key_show_banner";

    private TopBarView mTopBarView = null;

    private CommenUploadId frontIdUploadView = null;
    private String frontIdUrl = null;

    private CommenUploadId backIdUploadView = null;
    private String backIdUrl = null;
    private WWIconButton submitButton = null;
    /**
     * These request codes are also the mode passed to the scanner's createIntent in bindView.
     * uploadIdImage maps 3 to the back side (type 1) and anything else to the front (type 0), and
     * request code 4 is used separately for the image pager.
     */
    private static final int REQUEST_CODE_SCAN_PIC_IMAGE_FRONT = 2;
    private static final int REQUEST_CODE_SCAN_PIC_IMAGE_BACK = 3;
    private String idNumber = "";
    private EditText nameEditText = null;
    private CommonEditTextItemView idNumberItemView = null;
    private TextView privacyTextView;
    private ViewGroup bannerView;
    private boolean showBanner = false;
    /**
     * Paths of the latest masked PNG copies written by genImageMask. They stay null until one is
     * written, so tapping a card image before then does nothing, because showCardImagePager
     * returns on an empty name.
     */
    private String frontImagePath = null;
    private String backImagePath = null;

    /**
     * The argument is stored as the user's real name, and the banner stays hidden.
     */
    public static Intent newIntent(Context context, String key) {
        return createIntent(context, key, false);
    }

    /**
     * Maps a check result to dialog text: 0 uses the success strings, 602 the failure strings, and
     * 601 or any other code the error strings. The single acknowledgement button's handler is
     * empty, so dismissing the dialog is its only effect.
     */
    public static void showErrorDialog(final Context context, int errorCode) {
        String title, msg;
        if (errorCode == 0) {
            title = ResourceUtil.getString(R.string.i_attestation_result_success_oversea);
            msg = ResourceUtil.getString(R.string.i_attestation_result_success_tip_oversea);
        } else if (errorCode == 602) {
            title = ResourceUtil.getString(R.string.i_attestation_result_fail_oversea);
            msg = ResourceUtil.getString(R.string.i_attestation_result_fail_tip_oversea);
        } else if (errorCode == 601) {
            title = ResourceUtil.getString(R.string.i_attestation_result_error_oversea);
            msg = ResourceUtil.getString(R.string.i_attestation_result_error_tip_oversea);
        } else {
            title = ResourceUtil.getString(R.string.i_attestation_result_error_oversea);
            msg = ResourceUtil.getString(R.string.i_attestation_result_error_tip_oversea);
        }
        DialogUtil.showAlertDialog(context,
                title,msg,
                ResourceUtil.getString(R.string.i_dialog_button_gotit_label), null,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
    }

    /**
     * Overlays the card mask onto the image and saves the result as a PNG file.
     */
    private BitmapDrawable genImageMask(int type,BitmapDrawable bmp) {
        OutputStream os = null;
        try {
            // Returns null for null input. It returns the input unchanged when there is no bitmap,
            // no mask or a type other than 0 or 1, the masked drawable once the PNG is written,
            // and null if any step throws.
            if(bmp == null) return null;

            Bitmap bmp_ = bmp.getBitmap();
            if(bmp_ == null) return bmp;

            Drawable mask = ResourceUtil.getDrawable(R.drawable.im_identitycard_shadow);

            if(mask == null) return bmp;

            BitmapDrawable mask_d = (BitmapDrawable)mask;
            Bitmap mask_b = mask_d.getBitmap();

            Bitmap masked = BitmapUtil.overlay(bmp_, mask_b);

            String path = "";

            // Type 0 overwrites frontImagePath and type 1 overwrites backImagePath with a fresh
            // time-based name before the file is written, so the field already holds the new name
            // if writing then fails.
            if(type == 0) {
                frontImagePath = idCardImagePrefix + System.currentTimeMillis() + ".png";
                path = frontImagePath;
            } else if(type == 1) {
                backImagePath = idCardImagePrefix + System.currentTimeMillis() + ".png";
                path = backImagePath;
            }

            if(StringUtil.isEmpty(path)) return bmp;

            File file = new File(path);
            FileUtil.prepareFile(file);
            os = new FileOutputStream(path);
            // The quality value of 100 has no effect for PNG, which is lossless.
            masked.compress(Bitmap.CompressFormat.PNG,100,os);

            return new BitmapDrawable(masked);
        } catch (Exception e) {
            Logger.error(LOG_TAG, new Object[]{"genImageMask: ", e});
        }  finally {
            // The stream is closed here on both the success and exception paths, and a failing
            // close is only logged.
            if(os != null) {
                try {
                    os.close();
                }catch (IOException e) {
                    Logger.error(LOG_TAG, new Object[]{"genImageMask: ", e});
                }
            }
        }

        return null;
    }

    private void showCardImagePager(String fileName,int type) {

        // Opens the image pager for the single masked file with request code 4 and puts the card
        // type into the extra bundle. handlePreviewImageResult expects to read that type back from
        // the result's saved-data bundle to know which side to clear.
        if(StringUtil.isEmpty(fileName)) return;

        String[] AllPicture = new String[1];
        AllPicture[0] = fileName;

        Bundle extraData = new Bundle();
        extraData.putInt("extra_key_card_type",type);

        IMsg.get().startCommonImagePagerActivity(this, 4, AllPicture, null, 0,true, extraData);
    }

    private void uploadIdImage(final int requestCode, final String path, boolean fromCamera) {
        // Offline attempts and empty paths are dropped before any state changes, so the shown
        // image and stored URL stay as they were.
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.show(R.string.network_setting_network_unavailable, 2);
            return;
        }

        if (TextUtils.isEmpty(path)) {
            return;
        }

        if (fromCamera) {
            SS.e(78502731, "regist_none_loadpic_camera", 1);
        } else {
            SS.e(78502731, "regist_none_loadpic_local", 1);
        }

        // Any request code other than the back-side one is treated as the front side (type 0).
        int type = 0;

        if(requestCode == REQUEST_CODE_SCAN_PIC_IMAGE_BACK) {
            type = 1;
        }

        // Shows the local file right away with a null URL. This also clears any earlier uploaded
        // URL for that side, so until the callback arrives, doSubmitPhoto's own check rejects
        // submission.
        setIdImage(type,path,null);


        final int imageType = type;

        DepartmentService.getDepartmentService().UploadIdCardImage(path, new IUploadImageCallback() {
            @Override
            public void onResult(int errorCode, String url) {
                Logger.d(LOG_TAG, new Object[]{"uploadImageToServer():", errorCode, requestCode, path, url});

                // On success the same local path is shown again and the server URL is stored. On
                // failure the URL stays null, and in both cases the submit state is recomputed.
                if(errorCode == 0) {
                    setIdImage(imageType,path,url);
                }
                else {
                    ToastUtil.showMessage(R.string.upload_image_failed);
                    SS.e(78502731, "regist_none_loadpic_fail", 1);
                }

                updateSubmitState();
            }
        });
    }

    public boolean isLoginActivity() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SS.e(78502798, "realname_idcard_show", 1);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Scanner results carry the saved picture path in an extra and are always treated as
        // camera captures, while cancelled scans change nothing. Request code 4 is the pager
        // opened by showCardImagePager.
        switch (requestCode) {
            case UserRealNameUploadIdActivity.REQUEST_CODE_SCAN_PIC_IMAGE_FRONT:
            case REQUEST_CODE_SCAN_PIC_IMAGE_BACK: {

                if (resultCode == Activity.RESULT_OK) {
                    String imgPath = data.getStringExtra("extra_key_picture_saved_uri");
                    uploadIdImage(requestCode, imgPath, true);
                }
            }
            break;
            case 4:
                handlePreviewImageResult(resultCode, data);
                break;

            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int buttonState) {
        // State 1 is the back button registered in initTopBarView. The next-step button (2) has no
        // handling here.
        if (buttonState == 1) {
            finish();
        }
    }

    public static Intent createIntent(Context context, String userRealName,boolean showBanner) {
        Intent intent = new Intent(context, UserRealNameUploadIdActivity.class);
        intent.putExtra(UserRealNameUploadIdActivity.EXTRA_KEY_USER_REAL_NAME, userRealName);
        intent.putExtra(EXTRA_KEY_SHOW_BANNER,showBanner);

        return intent;
    }

    /**
     * Clears the card image when the preview returns without any images.
     */
    private void handlePreviewImageResult(int resultCode, Intent data) {

        // Only a RESULT_OK result whose image list is missing or empty clears a side. The
        // Throwable catch also covers a missing saved-data bundle, which makes getInt throw.
        if(data == null) {
            Logger.error(LOG_TAG, new Object[]{"onPreviewImageResult null data"});
            return;
        }

        try {
            Bundle bundle = data.getBundleExtra("extra_key_saved_data");
            int type = bundle.getInt("extra_key_card_type", 0);

            if (Activity.RESULT_OK == resultCode) {

                HashMap<Integer, String> result = new HashMap();

                String[] imgs = data.getStringArrayExtra("extra_key_image_urls");
                if (imgs == null || imgs.length <= 0) {
                    // With a null path and URL, setIdImage takes its empty-URL branch: the image
                    // is removed, the take-photo prompt is restored and that side's URL is
                    // cleared.
                    setIdImage(type,null,null);
                }

            }
        } catch (Throwable e) {
            Logger.error(LOG_TAG, new Object[]{"onPreviewImageResult err: ", e});
        }
    }

    private void initTopBarView() {
        mTopBarView.setButton(1, R.drawable.common_top_bar_back_selector, null);
        mTopBarView.setButton(2, 0, R.string.next_step);
        mTopBarView.setOnButtonClickedListener(this);
    }

    private void setIdImage(int type,String path,String url) {

        // Stores the URL for type 0 (front) or 1 (back) and redraws that side, while other types
        // return with nothing changed. A decodable local file comes first, then an empty URL
        // resets the view, and otherwise the image loader is asked for the path.
        CommenUploadId view = null;

        if(type == 0){
            frontIdUrl = url;
            view = frontIdUploadView;
        }

        if(type == 1) {
            backIdUrl = url;
            view = backIdUploadView;
        }

        if(view == null) return;

        Bitmap bmp = BitmapUtil.decodeFile(path, ImageConfig.DEFAULT_OPTIONS, null);

        if(bmp != null) {
            BitmapDrawable drawable = new BitmapDrawable(bmp);
            drawable = genImageMask(type,drawable);
            view.setImageDrawable(drawable);
            view.setButtonTitle(R.string.replace_image,0);
        } else if(StringUtil.isEmpty(url)) {
            view.setImageDrawable(null);
            view.setButtonTitle(R.string.take_photo, R.drawable.common_camera);
        } else {

            final CommenUploadId finalView = view;
            // The code handles both a drawable returned immediately and one delivered through the
            // callback, masking and showing each the same way. A null callback result resets the
            // view to the take-photo prompt.
            BitmapDrawable drawable = ImageLoader2.getInstance().loadImage(path, null, new ImageLoadCallback() {
                @Override
                public void onCallBack(Object key, int errCode, BitmapDrawable bitmapDrawable) {
                    if(bitmapDrawable != null) {

                        bitmapDrawable = genImageMask(type,bitmapDrawable);

                        finalView.setImageDrawable(bitmapDrawable);
                        finalView.setButtonTitle(R.string.replace_image, 0);
                    } else {
                        finalView.setImageDrawable(null);
                        finalView.setButtonTitle(R.string.take_photo,R.drawable.common_camera);
                    }
                }
            });

            if(drawable != null) {
                drawable = genImageMask(type,drawable);
                view.setImageDrawable(drawable);
                view.setButtonTitle(R.string.replace_image,0);
            }
        }

    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // The content view is set directly, so null is returned instead of an inflated view.
        setContentView(R.layout.activity_userrealname_uploadid);
        return null;
    }

    @Override
    public void initView() {

        initTopBarView();
        initPrivacyLink();

        // Depends on showBanner having been read from the intent in initData and on bannerView
        // having been found in bindView.
        bannerView.setVisibility(showBanner ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        Intent intent = getIntent();

        if(intent != null) {
            userRealName = intent.getStringExtra(EXTRA_KEY_USER_REAL_NAME);
            showBanner = intent.getBooleanExtra(EXTRA_KEY_SHOW_BANNER,false);
        }

        // The name box is display-only (bindView disables it). Submission uses userRealName, not
        // this text.
        nameEditText.setText(userRealName);
    }

    @Override
    public void bindView() {
        mTopBarView = this.findViewById(R.id.common_top_bar_view);

        idNumberItemView = this.findViewById(R.id.userrealname_upload_idnumber);
        idNumberItemView.setEnabled(true);
        // Every edit to the ID number copies it into idNumber and rechecks the submit button.
        idNumberItemView.getContentEditTextView().addTextChangedListener(mTextWatcher);
        idNumberItemView.getContentEditTextView().requestFocus();

        nameEditText = findViewById(R.id.userrealname_name);
        nameEditText.setEnabled(false);

        idNumberItemView.setDividerVisible(false);

        frontIdUploadView = this.findViewById(R.id.view_front_idcard);
        frontIdUploadView.setImageViewVisible(false);

        frontIdUploadView.setButtonListenter(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SS.e(78502798, "realname_idcard_retake_click", 1);

                // The scanner mode argument equals the request code: 2 for the front side, 3 for
                // the back below.
                startActivityForResult(UserIdentityCardScannerActivity.createIntent(
                        UserRealNameUploadIdActivity.this, 2),
                        REQUEST_CODE_SCAN_PIC_IMAGE_FRONT);
            }
        });
        frontIdUploadView.setImageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {

                showCardImagePager(frontImagePath,0);
            }
        });

        backIdUploadView = this.findViewById(R.id.view_back_idcard);
        backIdUploadView.setImageViewVisible(false);

        backIdUploadView.setButtonListenter(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SS.e(78502798, "realname_idcard_retake_click", 1);

                startActivityForResult(UserIdentityCardScannerActivity.createIntent(
                        UserRealNameUploadIdActivity.this, 3),
                        REQUEST_CODE_SCAN_PIC_IMAGE_BACK);
            }
        });
        backIdUploadView.setImageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                showCardImagePager(backImagePath,1);
            }
        });

        submitButton = findViewById(R.id.submit_change_phone_button);
        // Stays disabled until updateSubmitState sees the name and both uploaded URLs.
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doSubmitPhoto();
            }
        });

        privacyTextView = findViewById(R.id.privacy_auth_link);

        bannerView = findViewById(R.id.banner_container);
    }

    private void updateSubmitState() {

        // idNumber is not part of the check, so an empty ID number still allows submission. For
        // example, a name and a front URL with a null back URL leave the button disabled.
        if(!StringUtil.isEmpty(userRealName) && !StringUtil.isEmpty(frontIdUrl) && !StringUtil.isEmpty(backIdUrl)) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }

        // This statistic fires on every call while both URLs are set, including each keystroke in
        // the ID field.
        if(!StringUtil.isEmpty(frontIdUrl) && !StringUtil.isEmpty(backIdUrl)) {
            SS.e(78502798, "realname_idcard_upload", 1);
        }
    }

    private void doSubmitPhoto() {
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.show(R.string.network_setting_network_unavailable, 2);
            return;
        }

        // Fields are copied into locals, so the callback logs exactly the values that were sent
        // even if a later upload changes the fields.
        String name = userRealName;
        String front = frontIdUrl;
        String back = backIdUrl;
        if (StringUtil.isEmpty(name) || StringUtil.isEmpty(front)
                || StringUtil.isEmpty(back)) {
            ToastUtil.show(R.string.please_complete_info, 2);
            updateSubmitState();
            return;
        }

        SS.e(78502798, "realname_idcard_legalize_click", 1);

        DialogUtil.showProgress(this, ResourceUtil.getString(R.string.i_attestation_result_loading_oversea));
        // Disabled while the check runs so a second tap cannot resubmit. The callback re-enables
        // it before acting on the result.
        this.submitButton.setEnabled(false);

        Logger.d(LOG_TAG,new Object[]{"doSubmitPhoto() CheckUserRealName",name,front,back,idNumber});

        DepartmentService.getDepartmentService().CheckUserRealName(name, front, back, idNumber, new ICommonResultCallback() {
            @Override
            public void onResult(int errorCode) {
                Logger.d(LOG_TAG,new Object[]{"CheckUserRealName onResult",errorCode,name,front,back,idNumber});
                DialogUtil.dismissProgress(UserRealNameUploadIdActivity.this);
                submitButton.setEnabled(true);
                // For 602, account info is refreshed, the review screen opens and this screen
                // closes with RESULT_OK. Other non-zero codes refresh account info and show
                // showErrorDialog while staying here, and 0 closes with RESULT_OK.
                if(errorCode == 602) {
                    SS.e(78502798, "realname_idcard_wait", 1);

                    MK.service(IAccount.class).updateLoginUserInfo(null, true);
                    InternationalIdentityReviewActivity.start(UserRealNameUploadIdActivity.this, new InternationalIdentityReviewActivity.Param());

                    finishWithResult();
                } else if(errorCode != 0) {
                    SS.e(78502798, "realname_idcard_unreal", 1);

                    MK.service(IAccount.class).updateLoginUserInfo(null, true);
                    UserRealNameUploadIdActivity.this.showErrorDialog(UserRealNameUploadIdActivity.this, errorCode);
                } else {
                    SS.e(78502798, "realname_idcard_real", 1);

                    finishWithResult();
                }
            }
        });

        return;
    }

    private void finishWithResult() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    private void initPrivacyLink() {
        String title = ResourceUtil.getString(R.string.company_privacy);
        String txt = ResourceUtil.getString(R.string.i_attestation_privacy_auth_link_oversea,title);
        SpannableString spannableString = new SpannableString(txt);

        // Finds where the linked title starts, taken as the length of the text before its first
        // occurrence. For example, the text "Read Privacy now" with the title "Privacy" gives a
        // split[0] of "Read ", so the span covers 5 to 12.
        int pos = txt.split(title)[0].length();
        spannableString = WwLinkify.setClickableSpan(
                spannableString,
                pos,
                pos + title.length(),
                ResourceUtil.getColor(R.color.v3_link_text_color),
                LinkStyle.DEFAULT , new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the privacy page in the in-app web launcher, reusing the link
                        // title as the page title.
                        String title = ResourceUtil.getString(R.string.company_privacy);
                        String url = "https://app.example/privacy?mobile=true";
                        JsWebLauncher.open(title, url, 0L, 0L, 0, 0L, -1, 0, false);
                    }
                });

        privacyTextView.setText(spannableString);
        privacyTextView.setMovementMethod(LinkMovementHelper.getInstance());
    }

    /**
     * Created as a field initializer, so it already exists when bindView attaches it.
     */
    private final TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reads the whole current text from the item view rather than from the Editable passed
            // in, then refreshes the submit button.
            idNumber = idNumberItemView.getContentEditText();

            updateSubmitState();
        }
    };
}
