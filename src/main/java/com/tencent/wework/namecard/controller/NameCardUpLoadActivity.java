/*
 * Shows a captured name card image, uploads it and, for scan type 4, sends it for recognition as
 * well, while a 30-second timeout animation shrinks the card container. The timeout animator and a
 * shorter shrink animator share one end listener held in AnimatorHolder. When the needed results
 * arrive, the timeout is cancelled and the shrink plays from the current scale. The end of the
 * shrink picks the next step from scanType and formType: report and close, search contacts by the
 * card's phone, or slide the card up and open the edit or confirm screen. If the timeout runs to
 * its end instead, the screen reports, shows a toast and closes.
 */
package com.tencent.wework.namecard.controller;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.contact.api.BusinessCardInfoConfirmActivity_Param;
import com.tencent.wework.contact.api.BusinessCardItem;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactManager;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.IFtnProgressCallback;
import com.tencent.wework.foundation.callback.IFtnUploadCallback;
import com.tencent.wework.foundation.callback.IGetBusinessCardCallback;
import com.tencent.wework.foundation.callback.IUploadImageCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.BusinessCard;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwBusinesscard;
import com.tencent.wework.friends.api.FriendSearchResultActivity_Param;
import com.tencent.wework.friends.api.IFriends;
import com.tencent.wework.namecard.model.NameCardManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.BitmapLoader;
import unnamed.DialogUtil;
import unnamed.BitmapUtil;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.PictureFileUtil;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.NameCardUploadParams;
import unnamed.NameCardConfig.NameCardSettings;
import unnamed.ImageSize;
import unnamed.BitmapRotator;

public class NameCardUpLoadActivity extends SuperActivity {
    private String mFilePath;
    /**
     * Read from the "is_portrait" extra; in landscape, initCardImage forces the card layout height
     * to 1080 px.
     */
    private boolean isPortrait = true;

    private View hintView = null;
    private AnimatorHolder animators = new AnimatorHolder();

    private PhotoImageView cardImageView;
    private RelativeLayout cardLayout;
    private ImageView closeButton;

    private FrameLayout cardContainer;
    private boolean cardType = false;

    private String uploadFileId;
    private Bitmap cardBitmap;
    private String recognizeResult = "";

    /**
     * Pixel width of the displayed card, computed in initCardImage; stays 0 if the image cannot be
     * measured. It is also the timeout animator's pivot.
     */
    private int cardWidth = 0;
    /**
     * Chooses what happens after the shrink animation: 3 reports and closes, 4 parses the
     * recognition result, and any other value (default 2) slides to the edit screen.
     */
    private int scanType = 2;
    /**
     * Form 1 searches contacts or scans a QR code after recognition; form 2 goes to the business
     * card confirm screen.
     */
    private int formType = 1;

    private BusinessCard businessCard;

    /**
     * Counts the two results that scan type 4 waits for: the card callback and the image
     * recognition upload. Each one decrements it, and whichever brings it to 0 starts the shrink.
     */
    private AtomicInteger pendingCount = new AtomicInteger(2);

    /**
     * Quartic ease-out: 1 - (1 - t)^4, so t = 0.5 already gives 0.9375 and the motion slows
     * sharply near the end. The min caps the value at 1.
     */
    public static class QuarticEaseOutInterpolator implements Interpolator {
        @Override
        public float getInterpolation(float t) {
            return Math.min((float) (1 - Math.pow(1 - t,
                    4)), 1);
        }
    }

    private void startUpload(String filePath) {
        // With the switch set, no card result callback is passed, so logoCardCallback does not run
        // for this upload.
        if (NameCardSettings.Switches.skipCardCallback) {
            NameCardManager.getInstance().uploadImage(filePath, false, uploadCallback, null);
        } else {
            NameCardManager.getInstance().uploadImage(filePath, false, uploadCallback, logoCardCallback);
        }

        // Started after the upload request so that the 30-second timer covers the wait for its
        // results.
        animators.timeoutAnimator.start();
    }

    private void startUploadAndRecognize(String filePath) {
        // The card callback and the recognition upload each decrement pendingCount, so the shrink
        // starts only after both have reported.
        NameCardManager.getInstance().uploadImage(filePath, true, uploadCallback, countingCardCallback);
        recognizeCardImage(mFilePath);

        animators.timeoutAnimator.start();
    }

    /**
     * Same as the full overload, with formType fixed at 1.
     */
    public static Intent createIntent(Context context, String path, boolean isPortrait, boolean cardType, int scanType) {
        return createIntent(context, path, isPortrait, cardType, scanType, 1);
    }

    public static Intent createIntent(Context context,
                                      String path,
                                      boolean isPortrait,
                                      boolean cardType,
                                      int scanType,
                                      int formType) {
        // Extra keys must match those read back in initData.
        Intent intent = new Intent(context, NameCardUpLoadActivity.class);
        intent.putExtra("name_card_path", path);
        intent.putExtra("is_portrait", isPortrait);
        intent.putExtra("name_card_type", cardType);
        intent.putExtra("scan_type", scanType);
        intent.putExtra("form_type", formType);
        return intent;
    }

    /**
     * No messages are handled; the handler is used only to post the delayed hint in initView.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };

    private void searchContact(final BusinessCardItem businessCardItem) {
        // Without a phone number there is nothing to search. For form 1, the card bitmap is
        // scanned for a QR code instead; in every other case an error dialog is shown.
        if (businessCardItem.phoneList == null || businessCardItem.phoneList.size() == 0) {
            if (formType == 1 && cardBitmap != null) {
                IContact.get().scanQrCode(this, cardBitmap, businessCardItem,
                        (errorCode, result) -> onScanQrResult(errorCode, result));
            } else {
                showErrorDialog(null, ResourceUtil.getString(R.string.ab7));
            }
            return;
        }

        // Only the first phone number on the card is searched.
        final String strMobile = businessCardItem.phoneList.get(0);
        Logger.v(NameCardUpLoadActivity.class.getSimpleName(), "searchContact", strMobile);

        IContactManager.get().SearchContact(strMobile, true, 0,
                (errorCode, sResultTip, users) ->
                        onSearchContactResult(
                                businessCardItem,
                                strMobile,
                                errorCode,
                                sResultTip,
                                users
                        )

        );
    }

    /**
     * A zero code closes the screen and any other code shows an error dialog; the dialog's
     * positive button also closes it.
     */
    void onScanQrResult(int errorCode, String result) {
        if (errorCode != 0) {
            showErrorDialog(null, ResourceUtil.getString(R.string.ab7));
        } else if (errorCode == 0) {
            finish();
        }
    }

    void onSearchContactResult(final BusinessCardItem businessCardItem, final String strMobile, int ec, String resultTip, User[] users) {
        Logger.v(NameCardUpLoadActivity.class.getSimpleName(), "searchContact onResult", ec, resultTip);

        // A match refreshes the users' remarks from the card and opens the friend search result
        // screen, keyed by the phone number that was searched.
        if (ec == 0 && users != null && users.length > 0) {
            IContact.get().updateUsersRemark(users, businessCardItem);
            FriendSearchResultActivity_Param param = new FriendSearchResultActivity_Param();
            param.setSearchKey(strMobile);
            param.businessCardItem = businessCardItem;
            param.hasBusinessCard = true;
            IFriends.get().startFriendSearchResultActivity(NameCardUpLoadActivity.this, users, param);
            finish();
            return;
        }

        // With no match, form 1 falls back to a QR scan of the card bitmap. Its callback only
        // shows a dialog on failure and does not close this screen on success.
        if (formType == 1 && cardBitmap != null) {
            IContact.get().scanQrCode(this, cardBitmap, businessCardItem,
                    new ICommonStringCallback() {

                        @Override
                        public void onResult(int errorCode, String result) {
                            if (errorCode != 0) {
                                showErrorDialog(null, ResourceUtil.getString(R.string.ab7));
                            }

                        }
                    });
            return;

        }

        // A server-supplied tip is shown as it is. Without one, codes 1, 209 and 210 map to fixed
        // messages, and any other code gets a titled generic dialog.
        if (StringUtil.isEmpty(resultTip)) {
            if (ec == 1) {
                resultTip = ResourceUtil.getString(R.string.ab_);
            } else if (ec == 209) {
                resultTip = ResourceUtil.getString(R.string.ab5);
            } else if (ec == 210) {
                resultTip = ResourceUtil.getString(R.string.ab6);
            } else {
                showErrorDialog(ResourceUtil.getString(R.string.ab7), ResourceUtil.getString(R.string.ab3));
                return;
            }
        }

        showErrorDialog(null, resultTip);
    }

    /**
     * Called when pendingCount reaches 0.
     */
    private void onUploadComplete() {
        // Listeners are removed before cancel because Animator.cancel also calls onAnimationEnd,
        // which would otherwise run the timeout branch and finish the screen.
        animators.timeoutAnimator.removeAllListeners();
        animators.timeoutAnimator.cancel();

        // The shrink starts from the container's current scaleX, so it continues from wherever the
        // timeout shrink had reached.
        createShrinkAnimator();
        animators.shrinkAnimator.start();
    }


    /**
     * Card result for uploads without recognition. It stops the timeout and creates the shrink,
     * but the shrink starts only once businessCard is set, either at once or after the logo upload
     * finishes.
     */
    private IGetBusinessCardCallback logoCardCallback = new IGetBusinessCardCallback() {
        @Override
        public void onResult(int errCode, BusinessCard card) {
            Logger.d("NameCardUpLoadActivity", "mGetBusinessCardCallback", errCode);
            // Same ordering as onUploadComplete: detach first so that cancel cannot trigger the
            // timeout's end handling.
            animators.timeoutAnimator.removeAllListeners();
            animators.timeoutAnimator.cancel();
            createShrinkAnimator();

            if (NameCardUpLoadActivity.this.isFinishing() || NameCardUpLoadActivity.this.isDestroyed()) {
                finish();
            }

            if (card == null) {
                ToastUtil.showToast("card null");
                NameCardUpLoadActivity.this.finish();
            } else {
                // With no logo on the card, the card is stored with the local image path and the
                // shrink starts at once.
                if (card.getLogoImgBase64String() == null || card.getLogoImgBase64String().length() <= 0) {
                    businessCard = card;
                    businessCard.localImagePath = mFilePath;
                    animators.shrinkAnimator.start();
                } else {
                    //save logo img && upload server
                    String logoImgBase64String = card.getLogoImgBase64String();
                    // The logo comes as a Base64 string and is decoded into a bitmap before it is
                    // saved to a file.
                    byte[] bytes = Base64.decode(logoImgBase64String, Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

                    int w = bitmap.getWidth();
                    int h = bitmap.getHeight();
                    // Records the logo's size in BitmapRotator's static fields and sets its
                    // computed size from the same dimensions.
                    BitmapRotator.imageHeight = h;
                    BitmapRotator.imageWidth = w;

                    ImageSize imgSize = new ImageSize(w, h);
                    BitmapRotator.imageSize = BitmapRotator.computeSize(imgSize);

                    File aPPChatImg = PictureFileUtil.getChatCameraFile();
                    // If the target file is not available the method returns here, without setting
                    // businessCard or starting the shrink.
                    if (aPPChatImg == null || !aPPChatImg.exists()) {
                        Logger.t("NameCardUpLoadActivity", "onActivityResult", aPPChatImg == null ? "" : aPPChatImg.exists());
                        return;
                    }

                    // The decoded logo is re-encoded as a JPEG at quality 90 into the file from
                    // PictureFileUtil, and that file path is what gets uploaded.
                    BitmapUtil.saveBitmap(bitmap, Bitmap.CompressFormat.JPEG, 90, aPPChatImg.getAbsolutePath());

                    //upload server
                    Application.getInstance().GetProfileManager().GetCurrentProfile()
                            .getServiceManager().GetConversationService().FtnUploadFileOnPath(true, aPPChatImg.getAbsolutePath(),
                            new IFtnUploadCallback() {
                                @Override
                                public void onResult(int errCode, String fieldURL, String secondMd5) {
                                    // On a successful upload, the returned URL is added to the
                                    // card info as one more field.
                                    if (0 == errCode && fieldURL.length() > 0) {
                                        BusinessCard businessCard = card;
                                        WwBusinesscard.BusinessCard cardInfo = businessCard.requestBusinessCardInfo();
                                        if (cardInfo != null) {
                                            WwBusinesscard.FieldInfo wwBusinesscard$FieldInfo = new WwBusinesscard.FieldInfo();
                                            // Field type 7 marks the value as an image URL.
                                            wwBusinesscard$FieldInfo.type = 7;//image url
                                            wwBusinesscard$FieldInfo.fieldName = "logo_image_url".getBytes();
                                            wwBusinesscard$FieldInfo.fieldValue = fieldURL.getBytes();
                                            List<WwBusinesscard.FieldInfo> fieldInfoArray = new ArrayList<>();
                                            // The existing fields are copied into a list so that
                                            // the new field can be added at the end.
                                            for (int i = 0; i < cardInfo.fieldList.length; ++i) {
                                                fieldInfoArray.add(cardInfo.fieldList[i]);
                                            }
                                            fieldInfoArray.add(wwBusinesscard$FieldInfo);
                                            // The passed array is one element short, so toArray
                                            // allocates a new array of the same type, for example
                                            // 5 old fields give a 6-element array.
                                            cardInfo.fieldList = fieldInfoArray.toArray(cardInfo.fieldList);
                                            businessCard.setInfo(cardInfo);
                                        }
                                    }

                                    // This writes the activity field; the local businessCard above
                                    // exists only inside the if block. This step runs whether or
                                    // not the upload succeeded.
                                    businessCard = card;
                                    businessCard.localImagePath = mFilePath;
                                    animators.shrinkAnimator.start();
                                }
                            }, new IFtnProgressCallback() {
                                @Override
                                public void onProgress(String filePath, int percent, int needSent) {

                                }
                            });
                }
            }
        }
    };

    /**
     * Card result in the recognition flow. It decrements pendingCount before checking the card, so
     * a null card still counts as one of the two results.
     */
    private IGetBusinessCardCallback countingCardCallback = new IGetBusinessCardCallback() {
        @Override
        public void onResult(int errCode, BusinessCard card) {
            Logger.d("NameCardUpLoadActivity", "mGetBusinessCardCallback", errCode);
            pendingCount.getAndDecrement();

            if (NameCardUpLoadActivity.this.isFinishing() || NameCardUpLoadActivity.this.isDestroyed()) {
                finish();
            }

            if (card == null) {
                ToastUtil.showToast("card null");
                NameCardUpLoadActivity.this.finish();
            } else {
                businessCard = card;
                businessCard.localImagePath = mFilePath;
                // Only the second of the two results, in either order, starts the shrink.
                if (pendingCount.intValue() == 0) {
                    onUploadComplete();
                }
            }
        }
    };


    /**
     * Upload result: on success it keeps the returned file id, which goNameCardEdit passes to the
     * edit screen.
     */
    private NameCardUploadParams uploadCallback = new NameCardUploadParams() {

        @Override
        public void onResult(int errCode, String fileId, String md5) {
            Logger.v("NameCardUpLoadActivity", String.format(Locale.CHINA, "NameCardUpLoadActivity.onResult ec: %s fileId: %s md5: %s", errCode, fileId, md5));

            if (errCode == 0) {
                if (NameCardUpLoadActivity.this.isFinishing() || NameCardUpLoadActivity.this.isDestroyed()) {
                    finish();
                }

                uploadFileId = fileId;
            } else {
                if (NameCardUpLoadActivity.this.isFinishing() || NameCardUpLoadActivity.this.isDestroyed()) {
                    finish();
                }
            }
        }
    };

    /**
     * Shared end listener for both animators, which it tells apart by comparing object identity.
     */
    class AnimationEndListener implements Animator.AnimatorListener {
        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (animation == animators.shrinkAnimator) {
                if (scanType == 3) {
                    saveScanResultAndFinish();
                } else if (scanType == 4) {
                    // True only for form 2, where the parsed item is treated as a business card.
                    boolean isBusinessCard = formType == 2 ? true : false;
                    // recognizeResult holds the string returned by recognizeCardImage, or "" if
                    // that has not succeeded.
                    final BusinessCardItem businessCardItem = IContactManager.get().parseOcrResult(businessCard, recognizeResult, mFilePath, isBusinessCard);

                    if (formType == 1) {
                        searchContact(businessCardItem);
                        //tpf report
                        ResourceUtil.getReporter().report("tpf_has_scan_buiness_card", 0,
                                0, 0, businessCardItem);
                    } else {
                        slideOutAndProceed(businessCardItem);
                    }
                } else {
                    slideOutAndProceed(null);
                }
            } else if (animation == animators.timeoutAnimator) {
                ResourceUtil.getReporter().report("tpf_has_scan_card", 0, 0, 0, null);
                ToastUtil.showResToast(R.string.art, 0);
                finish();
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    }

    /**
     * Single-button dialog; pressing the positive button closes the activity.
     */
    private void showErrorDialog(String title, String message) {
        DialogUtil.showDialog(this, title, message, ResourceUtil.getString(R.string.a2z), null, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    finish();
                }
            }
        });
    }

    private void bindCloseButton() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Moves the card up so that its top ends 47 dp below the parent's top, or 87 dp for form 2
     * with scan type 4, and then opens the next screen.
     */
    private void slideOutAndProceed(final BusinessCardItem item) {
        if (cardLayout == null) {
            return;
        }

        // Worked example: at 3 px per dp with getY() = 600, y = 600 - 141 = 459, and translating
        // by -459 leaves the card at 141 px.
        float distance = cardLayout.getY();
        float y = distance - ResourceUtil.dipToPx(47);
        if (formType == 2 && scanType == 4) {
            y -= ResourceUtil.dipToPx(40.0f);
        }

        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f,
                0.0f, -y);

        AnimationSet as = new AnimationSet(true);
        as.addAnimation(translateAnimation);
        as.setInterpolator(new AccelerateInterpolator());
        as.setDuration(500);
        as.setFillEnabled(true);
        // Fill-after keeps the card at its raised position until the next screen opens.
        as.setFillAfter(true);
        as.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Resets vertical scale when the slide starts.
                cardLayout.setScaleY(1f);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The same condition that raised the slide target selects the confirm screen;
                // everything else goes to the edit screen.
                if (formType == 2 && scanType == 4) {
                    goBusinessCardConfirm(item);
                } else {
                    goNameCardEdit();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        cardLayout.startAnimation(as);
    }

    private void goBusinessCardConfirm(final BusinessCardItem item) {
        // With no parsed item, nothing is opened and the screen just closes.
        if (item != null) {
            BusinessCardInfoConfirmActivity_Param param = new BusinessCardInfoConfirmActivity_Param();
            param.businessCard = item;
            IContact.get().startBusinessCardInfoConfirmActivity(this, param);
        }

        finish();
    }

    private void initCardImage() {
        cardImageView.setCenterFit(true);

        if (StringUtil.isEmpty(mFilePath)) {
            return;
        }

        Logger.d("NameCardUpLoadActivity", "initCardImageView", mFilePath);

        // Bounds-only decoding reads the image size without loading its pixels.
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(mFilePath, opts);
        int width = opts.outWidth;
        int height = opts.outHeight;
        Logger.d("NameCardUpLoadActivity", "initCardImageView", width, height);

        // A zero size means the file could not be decoded, so the image and cardWidth are left
        // unset.
        if (width == 0 || height == 0) {
            return;
        }

        ViewGroup.LayoutParams containerLayoutParams = cardLayout.getLayoutParams();
        int containerHeight;
        if (isPortrait) {
            containerHeight = containerLayoutParams.height;
        } else {
            // Landscape captures get a fixed 1080 px container height, written back to the layout.
            containerLayoutParams.height = 1080;
            containerHeight = containerLayoutParams.height;
            cardLayout.setLayoutParams(containerLayoutParams);
        }

        ViewGroup.MarginLayoutParams imageMarginLayoutParams = (ViewGroup.MarginLayoutParams) cardImageView.getLayoutParams();
        int topMargin = imageMarginLayoutParams.topMargin;
        int bottomMargin = imageMarginLayoutParams.bottomMargin;
        ViewGroup.LayoutParams imageLayoutParams = cardImageView.getLayoutParams();
        Logger.d("NameCardUpLoadActivity", "initCardImageView", containerHeight, topMargin, bottomMargin);
        // Image width keeps the file's aspect ratio, for example 1080 - 40 - 40 = 1000 px tall and
        // a 1600x1000 file give 1600 px wide.
        int imageHeight = containerHeight - topMargin - bottomMargin;
        imageLayoutParams.width = imageHeight * width / height;
        cardImageView.setLayoutParams(imageLayoutParams);

        cardWidth = imageLayoutParams.width;

        ViewGroup.LayoutParams containerParams = cardContainer.getLayoutParams();
        // The container is given the same width so that its scale animation matches the image.
        containerParams.width = cardWidth;
        cardContainer.setLayoutParams(containerParams);

        Drawable d = Drawable.createFromPath(mFilePath);
        if (d == null) {
            Logger.e("NameCardUpLoadActivity", "createFromPath bitmapDrawable null");
            return;
        }

        // The bitmap is kept for a possible QR code scan in searchContact.
        cardBitmap = BitmapLoader.drawableToBitmap(d);

        cardImageView.setImageDrawable(d);
    }

    /**
     * Must run after initCardImage, since the pivot uses cardWidth, and before any shrink animator
     * is created, since that reuses the listener made here.
     */
    private void createTimeoutAnimator() {
        animators.animationEndListener = new AnimationEndListener();

        animators.timeoutAnimator = ObjectAnimator.ofFloat(cardContainer,
                "scaleX", 1f, 0f);
        // Pivot at the right edge, so the container shrinks toward the right.
        cardContainer.setPivotX(cardWidth);
        animators.timeoutAnimator.setInterpolator(new DecelerateInterpolator());
        animators.timeoutAnimator.addListener(animators.animationEndListener);
        // The 30-second duration is the upload timeout; reaching the end triggers the timeout
        // branch of the listener.
        animators.timeoutAnimator.setDuration(30000);
    }

    private void createShrinkAnimator() {
        animators.shrinkAnimator = ObjectAnimator.ofFloat(cardContainer,
                "scaleX", cardContainer.getScaleX(), 0f);
        animators.shrinkAnimator.setInterpolator(new QuarticEaseOutInterpolator());
        animators.shrinkAnimator.addListener(animators.animationEndListener);
        animators.shrinkAnimator.setDuration(600);
    }

    private void saveScanResultAndFinish() {
        ResourceUtil.getReporter().report("tpf_has_scan_card", 0, 0, 0, businessCard);
        finish();
    }

    /**
     * businessCard and uploadFileId come from the card and upload callbacks; the value 3 is passed
     * to the edit screen as given.
     */
    private void goNameCardEdit() {
        if (businessCard == null) {
            finish();
        }

        Logger.d("NameCardUpLoadActivity", "goNameCardEdit", uploadFileId);
        Intent editIntent = NameCardEditActivity.createIntent(NameCardUpLoadActivity.this,
                businessCard, uploadFileId, 3, cardType);
        ResourceUtil.startActivity(this, editIntent);
        finish();
    }

    private void recognizeCardImage(String filePath) {
        DepartmentService.getDepartmentService().UploadImage(filePath, new IUploadImageCallback() {
            @Override
            public void onResult(int errCode, String fileId) {
                Logger.d("NameCardUpLoadActivity", "uploadImageAndRecognizeCard onResult", errCode, fileId);

                // Decremented before the error check, so a failed recognition still counts as one
                // of the two results, but only a success here can start the shrink.
                pendingCount.getAndDecrement();
                if (errCode == 0 && !StringUtil.isEmpty(fileId)) {
                    // The returned string is kept as the recognition result for parseOcrResult.
                    recognizeResult = fileId;
                    if (pendingCount.intValue() == 0) {
                        onUploadComplete();
                    }
                    return;
                }

                // On failure, any progress indicator is dismissed and an icon toast shown.
                dismissProgress();
                ToastUtil.showIconToast(ResourceUtil.getString(R.string.agm), 3);
            }
        });
    }

    @Override
    public boolean adjustSystemStatusBar(Boolean statusTheme, Integer resId) {
        // The arguments passed in are ignored; the status bar always uses this color.
        resId = ResourceUtil.getColor(R.color.en);
        return super.adjustSystemStatusBar(null, resId);
    }

    @Override
    public void bindView() {
        cardLayout = (RelativeLayout) findViewById(R.id.b7t);
        cardImageView = (PhotoImageView) findViewById(R.id.b7s);
        closeButton = (ImageView) findViewById(R.id.b7q);
        cardContainer = (FrameLayout) findViewById(R.id.b7p);
        hintView = findViewById(R.id.b7w);
        // Hidden at first; initView shows it after 5 seconds.
        hintView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        // Defaults match the fields' initial values, so a missing extra leaves behaviour
        // unchanged.
        if ((getIntent() != null)) {
            mFilePath = getIntent().getStringExtra("name_card_path");
            isPortrait = getIntent().getBooleanExtra("is_portrait", true);
            cardType = getIntent().getBooleanExtra("name_card_type", cardType);
            scanType = getIntent().getIntExtra("scan_type", 2);
            formType = getIntent().getIntExtra("form_type", 1);
        }
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // The layout is set here directly, and null is returned.
        setContentView(R.layout.cy);
        return null;
    }

    @Override
    public void initView() {
        bindCloseButton();
        initCardImage();

        createTimeoutAnimator();

        if (scanType == 4) {
            startUploadAndRecognize(mFilePath);
        } else {
            startUpload(mFilePath);
        }

        // If processing is still running after 5 seconds, the hint view is shown.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (hintView != null) {
                    hintView.setVisibility(View.VISIBLE);
                }
            }
        }, 5000);
    }

    /**
     * Holds both animators and the one listener they share, so that callbacks and animator
     * builders work on the same instances.
     */
    static final class AnimatorHolder {

        ObjectAnimator timeoutAnimator = null;

        ObjectAnimator shrinkAnimator = null;

        AnimationEndListener animationEndListener = null;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

}
