/*
 * Lets the user crop a picture given by a Uri, optionally upload the crop as the current user's
 * avatar, and return the saved crop's path to the caller. A caller builds a Param and passes it
 * through createIntent, and initData reads it back, falling back to a default Param. initView then
 * shows the image, first by decoding and rotating it synchronously and, if that yields nothing,
 * through asynchronous small and large loads. On confirm, the cropped bitmap is written to either
 * the avatar cache file or the crop file, and the path goes back as a Uri under
 * "extra_key_crop_uri" with RESULT_OK. The toggle view's selected state decides whether the avatar
 * upload runs.
 */
package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.foundation.callback.IModifyAvatarCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.msg.views.SeniorCropImageView;
import com.tencent.wework.statistics.SS;

import java.io.File;
import java.io.IOException;

import unnamed.BitmapLoader;
import unnamed.ImagePathResolver;
import unnamed.ImageOrientation;
import unnamed.ActivityConfig;
import unnamed.ImageLoadSourceCallback;
import unnamed.ImageLoadSourceCallback.LoadSource;
import unnamed.ImageLoader2;
import unnamed.BitmapUtil;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.PictureFileUtil;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.BitmapRotator;

@ActivityConfig(1)
public class CustomPicCropActivity extends SuperActivity implements View.OnClickListener {

    /**
     * 裁剪控件
     */
    private SeniorCropImageView cropImageView;
    private TextView cancelButton;
    private TextView confirmButton;
    private Param param;
    private ViewGroup toggleContainer;
    private ImageView toggleView;

    /**
     * Set once the large load has delivered, by callback or by direct return, so that a later
     * small-load callback cannot replace the larger image.
     */
    private boolean largeImageLoaded = false;

    /**
     * Path of the avatar JPEG once written; reused so that a confirm which both uploads and
     * returns the avatar writes the file only once.
     */
    private String cachedAvatarPath;

    /**
     * Packs the Param under "param", the same key initData reads back.
     */
    public static Intent createIntent(Context context, Param param) {
        final Intent intent = new Intent(context, CustomPicCropActivity.class);
        intent.putExtra("param", param);
        return intent;
    }

    /**
     * Returns the cached path when one is set. Otherwise it scales the bitmap with
     * BitmapUtil.scaleBitmap to 480 by 480 and writes it as JPEG at quality 90, but only into an
     * avatar file that already exists. When getAvatarFile gives null or a missing file, it logs
     * and returns "".
     */
    private String saveAvatarToCache(Bitmap bitmap) {
        if (!StringUtil.isEmpty(cachedAvatarPath)) {
            return cachedAvatarPath;
        }

        final Bitmap scaledBitmap = BitmapUtil.scaleBitmap(bitmap, 480, 480);

        final File avatarPath = PictureFileUtil.getAvatarFile();
        if (avatarPath != null && avatarPath.exists()) {
            final String localAvatarPath = avatarPath.getAbsolutePath();

            BitmapUtil.saveBitmap(scaledBitmap, Bitmap.CompressFormat.JPEG, 90, localAvatarPath);
            cachedAvatarPath = localAvatarPath;
            return localAvatarPath;
        }

        Logger.t("CustomPicCorpActivity", new Object[]{"onActivityResult", avatarPath == null ? "" : avatarPath.exists()});
        return "";
    }

    /**
     * Not cached, so each call rewrites the crop file. Scaling happens only when both limits are
     * positive: maxWidth 800 with maxHeight 0 leaves the bitmap at full size. Returns "" when the
     * crop file is null or missing.
     */
    private String saveCropToFile(Bitmap bitmap) {
        //scale first when size limits are set
        Bitmap shouldCompress = bitmap;
        if (param.maxHeight > 0 && param.maxWidth > 0) {
            shouldCompress = BitmapUtil.scaleBitmap(shouldCompress, param.maxWidth, param.maxHeight);
        }

        final File cropJpg = PictureFileUtil.getCropFile();

        if (cropJpg != null && cropJpg.exists()) {
            final String localPath = cropJpg.getAbsolutePath();

            BitmapUtil.saveBitmap(shouldCompress, Bitmap.CompressFormat.JPEG, 90, localPath);
            return localPath;
        }

        Logger.t("CustomPicCorpActivity", new Object[]{"onActivityResult", cropJpg == null ? "" : cropJpg.exists()});
        return "";
    }

    public boolean isFullScreen() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * 初始化控件
     */
    @Override
    public void bindView() {
        cropImageView = (SeniorCropImageView) findViewById(2131300469);

        // avatar toggle
        toggleContainer = (ViewGroup) findViewById(2131303609);
        toggleView = (ImageView) findViewById(2131303593);

        cancelButton = (TextView) findViewById(2131297540);
        confirmButton = (TextView) findViewById(2131298026);

        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        toggleContainer.setOnClickListener(this);

        // Selected by default, so when avatarEnabled is set the crop is uploaded as the avatar
        // unless the user deselects the toggle.
        toggleView.setSelected(true);
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData(Context context, AttributeSet attrs) {
        // With no intent or no "param" extra, a default Param is used: scene 1, no uri, avatar off
        // and no size limits.
        if (getIntent() != null) {
            param = (Param) getIntent().getParcelableExtra("param");
        }

        if (param == null) {
            param = new Param();
        }
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(2131492997);
        return null;
    }

    /**
     * 初始化视图
     */
    @Override
    public void initView() {

        // The avatar toggle appears only when the caller enabled avatar editing.
        toggleContainer.setVisibility(param.avatarEnabled ? View.VISIBLE : View.GONE);

        cropImageView.setCropRectPadding(0.0f);
        // The synchronous decode runs first; the asynchronous loaders are used only when it
        // returns null, for example after an IOException.
        final Bitmap bitmap = loadSourceBitmap();

        if (bitmap != null) {
            cropImageView.setImageBitmap(bitmap);
        } else {
            loadImageAsync();
        }

        if (param.scene == 3) {
            SS.reportCount(SS.EmCountReportItem.GUIDE_FINISH_CHOOSE_PHOTO, 1);
        }
    }

    /**
     * A null cropped bitmap makes the click do nothing, and the activity stays open. The avatar
     * upload starts before the result path is chosen. In scene 2 the returned path is the same
     * cached avatar file, so that file is written once. If saving fails, the result still carries
     * RESULT_OK, with Uri.parse("").
     */
    private void confirmCrop() {
        final Bitmap bitmap = cropImageView.getCroppedBitmap();
        if (bitmap == null) {
            return;
        }

        //头像的处理
        if (this.param.avatarEnabled && toggleView.isSelected()) {
            // saveAvatarToCache may return "" here; uploadAvatar returns early for an empty path.
            uploadAvatar(saveAvatarToCache(bitmap));
        }

        String path = null;
        if (param.scene == 2) {
            path = saveAvatarToCache(bitmap);
        } else {
            path = saveCropToFile(bitmap);
        }

        final Intent intent = new Intent();
        intent.putExtra("extra_key_crop_uri", Uri.parse(path));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Returns null when BitmapLoader.decode throws IOException, after logging. A non-zero
     * EXIF-style degree from ImageOrientation rotates the bitmap, so a degree of 90 yields a
     * bitmap turned by 90.
     */
    private Bitmap loadSourceBitmap() {
        Bitmap bitmap = null;

        try {
            bitmap = BitmapLoader.decode(this, param.uri);
        } catch (IOException e) {
            e.printStackTrace();
            Logger.e("CustomPicCorpActivity", new Object[]{"fixImageOrientation,读取bitmap失败，uri:" + param.uri});
        }

        final int degree = ImageOrientation.getDegree(param.uri);

        if (degree != 0 && bitmap != null) {
            bitmap = BitmapRotator.rotate(bitmap, degree);
        }

        return bitmap;
    }

    /**
     * 异步加载图片，并显示在裁剪控件上
     */
    private void loadImageAsync() {
        Logger.d("CustomPicCorpActivity", new Object[]{"imageAsyncLoadByPath", param.uri});
        Logger.d("CustomPicCorpActivity", new Object[]{"imageAsyncLoadByPath", ImagePathResolver.resolve(this, param.uri, FileUtil.getImageCacheDir())});

        // Reset before both requests so that small-load results are accepted until a large one
        // arrives.
        largeImageLoaded = false;

        // Two requests for the same path that differ only in the second argument, logged as
        // "small" and "large". Whatever loadImage returns directly is handled after both calls.
        BitmapDrawable smallDrawable = ImageLoader2.getInstance().loadImage(param.uri.getPath(), 1, null, new ImageLoadSourceCallback() {
            @Override
            public void onCallBack(Object tag, BitmapDrawable drawable, LoadSource loadSource) {
                Logger.d("CustomPicCorpActivity", new Object[]{"imageAsyncLoadByPath onCallBack", "small", tag});
                // Once the large image is shown, a late small result is dropped.
                if (largeImageLoaded) return;

                showBitmap(drawable);
            }
        });

        BitmapDrawable largeDrawable = ImageLoader2.getInstance().loadImage(param.uri.getPath(), 3, null, new ImageLoadSourceCallback() {
            @Override
            public void onCallBack(Object tag, BitmapDrawable drawable, LoadSource loadSource) {
                Logger.d("CustomPicCorpActivity", new Object[]{"imageAsyncLoadByPath onCallBack", "large", tag, drawable != null});
                // showBitmap ignores null. A null large result is still marked as loaded, which
                // blocks small results, and it triggers the default-image fallback.
                showBitmap(drawable);
                largeImageLoaded = true;
                if (drawable == null) {
                    loadDefaultImage();
                }
            }
        });

        // A directly returned large image wins. The small one is shown only if no large image has
        // arrived by either path.
        if (largeDrawable != null) {
            showBitmap(largeDrawable);
            largeImageLoaded = true;
        } else if (smallDrawable != null && !largeImageLoaded) {
            showBitmap(smallDrawable);
        }
    }

    /**
     * 大图加载失败时加载默认图片
     */
    private void loadDefaultImage() {
        // Shows both the direct result and the callback result of this request. Each passes
        // through showBitmap, which skips null.
        BitmapDrawable drawable = ImageLoader2.getInstance().loadImage(param.uri.getPath(), 0, null, new ImageLoadSourceCallback() {
            @Override
            public void onCallBack(Object tag, BitmapDrawable drawable, LoadSource loadSource) {
                Logger.d("CustomPicCorpActivity", new Object[]{"imageAsyncLoadByPath onCallBack", "default", tag, drawable != null});
                showBitmap(drawable);
            }
        });

        if (drawable != null) {
            showBitmap(drawable);
        }
    }

    private void showBitmap(BitmapDrawable drawable) {
        if (drawable == null) {
            return;
        }

        Bitmap bitmap = drawable.getBitmap();
        cropImageView.setImageBitmap(bitmap);
    }

    /**
     * 头像
     * 上传
     */
    private void uploadAvatar(String path) {
        // Offline, it shows a toast and skips the upload. The upload is not awaited: confirmCrop
        // finishes the activity right after starting it. On errorCode 0 the callback broadcasts
        // the new avatar URL and a cache-update event; on any other code it shows a long toast
        // with the code.
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showToast(2131833034, 2);
            Logger.d("CustomPicCorpActivity", new Object[]{"modifyUserAvatar network error"});
            return;
        }

        DepartmentService service = Application.getInstance().GetProfileManager().GetCurrentProfile().
                getServiceManager().GetDepartmentService();
        Logger.d("CustomPicCorpActivity", new Object[]{"modifyUserAvatar path", path});
        if (TextUtils.isEmpty(path)) {
            return;
        }
        service.ModifyUserAvatar(path, new IModifyAvatarCallback() {
            @Override
            public void onResult(final int errorCode, final String avatarUrl) {
                Logger.t("CustomPicCorpActivity", new Object[]{"modifyUserAvatar onResult errorCode", errorCode, "avatarUrl", avatarUrl});

                if (errorCode == 0) {
                    ResourceUtil.getInstance().sendEvent("topic_image_change", 0, 0, 0, avatarUrl);
                    ResourceUtil.getInstance().sendEvent("event_topic_user_abstract_cache_updata", 109, 0, 0, null);
                } else {
                    ToastUtil.showTextToast("avatar edit error " + errorCode, Toast.LENGTH_LONG);
                }
            }
        });
    }


    /**
     * writeToParcel and the Parcel constructor must keep the same field order: scene,
     * avatarEnabled as a byte, uri, maxHeight, maxWidth. Changing one side alone would misread
     * every later field.
     */
    public static class Param implements Parcelable {

        public static final Creator<Param> CREATOR = new Creator<Param>() {
            @Override
            public Param createFromParcel(Parcel in) {
                return new Param(in);
            }

            @Override
            public Param[] newArray(int size) {
                return new Param[size];
            }
        };

        /**
         * 启动activity的用途
         */
        public int scene = 1;

        /**
         * 选取的文件路径
         */
        public Uri uri;

        /**
         * 是否能修改头像
         */
        public boolean avatarEnabled = false;


        /**
         * Output size limits used by saveCropToFile; both must be positive for scaling to apply.
         */
        public int maxHeight = 0;
        public int maxWidth = 0;

        public Param() {
        }


        protected Param(Parcel in) {
            scene = in.readInt();
            // Written as 1 or 0; any non-zero byte reads as true.
            avatarEnabled = in.readByte() != 0;
            uri = in.readParcelable(Uri.class.getClassLoader());
            maxHeight = in.readInt();
            maxWidth = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(scene);
            dest.writeByte((byte) (avatarEnabled ? 1 : 0));
            dest.writeParcelable(uri, 0);
            dest.writeInt(maxHeight);
            dest.writeInt(maxWidth);
        }

    }

    /**
     * Cancel finishes without setting a result, so the caller gets Activity's default
     * RESULT_CANCELED. The toggle flips its selection, and deselecting it in scene 3 or 4 reports
     * a cancel-change-head count.
     */
    @Override
    public void onClick(View v) {
        final int viewId = v.getId();
        if (viewId == 2131298026) {
            confirmCrop();
        } else if (viewId == 2131297540) {
            finish();
        } else if (viewId == 2131303609) {
            if (toggleView.isSelected()) {
                toggleView.setSelected(false);
                if (param.scene == 3) {
                    SS.reportCount(SS.EmCountReportItem.GUIDE_CANCEL_CHANGE_HEAD, 1);
                } else if (param.scene == 4) {
                    SS.reportCount(SS.EmCountReportItem.GUIDE_CANCEL_CHANGE_HEAD, 1);
                }
            } else {
                toggleView.setSelected(true);
            }

        }
    }

}
