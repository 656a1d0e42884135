/*
 * Detail page for an image message: bindItem shows the image inline, downloading a thumbnail or
 * the image itself when no local image is set, and tapping it downloads the full image and opens
 * it in the image viewer. Inline downloads report to onDownloadResult on this activity, which
 * decodes the file into a bitmap kept in mBitmap so it can be recycled when it is replaced or when
 * the activity is destroyed. The preview download uses its own callback and shows no progress
 * dialog.
 */
package com.tencent.wework.enterprise.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.tencent.wework.R;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.msg.api.IOpenApi;
import com.tencent.wework.msg.controller.ShowImageController;

import unnamed.BitmapUtil;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.ImageMessage;
import unnamed.DownloadCallback;
import unnamed.EnterpriseAppMessageManager;

public class EnterpriseAppManagerMessageImageDetailActivity extends EnterpriseAppManagerMessageDetailActivity<ImageMessage> implements DownloadCallback {

    protected PhotoImageView imageView;
    /**
     * Holds the bitmap currently shown by imageView so that it can be recycled later.
     */
    private Bitmap mBitmap;

    public static void start(Context context, EnterpriseAppManagerMessageDetailActivity.Param param) {
        ResourceUtil.startActivity(context, obtainIntent(context, EnterpriseAppManagerMessageImageDetailActivity.class, param));
    }

    /**
     * Always downloads by the full image id, even when only a thumbnail is shown inline.
     */
    private void previewImage() {
        if (getMessageItem() == null) {
            Logger.t(TAG, "previewImage getMessageItem is null");
            return;
        }
        IOpenApi.get().downloadMediaData(getMessageItem().getImageId(), StringUtil.nullToEmpty(getMessageItem().getTitle()), new DownloadCallback() {
            @Override
            public void onDownloadResult(int errCode, String cloudId, String localPath) {
                // Failures are handled like the inline download: error 2011 shows the warning, and
                // any other error shows a toast.
                if (errCode != 0) {
                    if (errCode == 2011){
                        EnterpriseAppMessageManager.showMediaTooLargeWarning(EnterpriseAppManagerMessageImageDetailActivity.this);
                    }else {
                        ToastUtil.show(ResourceUtil.getString(R.string.cwf), R.drawable.bqa);
                    }
                } else {
                    // An empty string means no watermark, so the viewer gets a value on both
                    // paths.
                    String waterMask = "";
                    if (getMessageItem().isWatermarkEnabled()) {
                        waterMask = IEnterpriseMgr.get().getTextWatermark();
                    }
                    ShowImageController.startActivityByImagePath(localPath, waterMask, true);
                }
            }
        });
    }

    @Override
    protected void bindItem(ImageMessage item) {
        // Picks one source in order: a set image is shown directly, else the thumbnail id is
        // downloaded, else the image id is downloaded; with none of them, nothing is loaded.
        if (!TextUtils.isEmpty(item.getImage())) {
            imageView.setImage(item.getImage(), item.getIcon(), null);
        } else if (!TextUtils.isEmpty(item.getThumbImageId())) {
            // The progress dialog shown here is dismissed by onDownloadResult, whatever the
            // download's outcome.
            showProgress(ResourceUtil.getString(R.string.cud));
            String thumbImageId = item.getThumbImageId();
            Logger.d(TAG, "onRefreshView thumbImageId", thumbImageId);
            IOpenApi.get().downloadMediaData(thumbImageId, StringUtil.nullToEmpty(item.getTitle()), this);
        } else if (!TextUtils.isEmpty(item.getImageId())) {
            showProgress(ResourceUtil.getString(R.string.cud));
            String imageId = item.getImageId();
            Logger.d(TAG, "onRefreshView imageId", imageId);
            IOpenApi.get().downloadMediaData(imageId, StringUtil.nullToEmpty(item.getTitle()), this);
        }

        // The watermark is applied whichever source was used, including when no image source
        // exists.
        if (item.isWatermarkEnabled()) {
            imageView.setWaterMask(IEnterpriseMgr.get().getTextWatermark());
        }
    }

    @Override
    public void bindView() {
        super.bindView();

        // The image view is found inside the inflated detail view, so the layout from
        // getDetailLayoutId must contain it.
        imageView = (PhotoImageView) getItemView().findViewById(R.id.bcx);
        adjustSystemStatusBar(true, getRootLayout(), null, null);
    }

    @Override
    protected int getDetailLayoutId() {
        return R.layout.o1;
    }

    @Override
    public void initView() {
        super.initView();
        imageView.setOnClickListener(this);
    }

    @Override
    public String logTag() {
        return "EnterpriseAppManagerMessageImageDetailActivity";
    }

    @Override
    public void onClick(View v) {
        // Only taps on the image open the preview; other clicks, such as the action button, fall
        // through to the base handler.
        if (v.getId() == R.id.bcx) {
            previewImage();
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the last decoded bitmap when the page is destroyed.
        mBitmap = BitmapUtil.recycle(mBitmap);
    }

    @Override
    public void onDownloadResult(int errCode, String mediaId, String localPath) {
        // Dismissed first so the dialog closes on failure as well as on success.
        dismissProgress();
        if (errCode != 0) {
            if (errCode == 2011){
                EnterpriseAppMessageManager.showMediaTooLargeWarning(this);
            }else {
                ToastUtil.show(ResourceUtil.getString(R.string.cwf), R.drawable.bqa);
            }
        } else {
            // Any earlier bitmap is recycled once the new one replaces it on the view, since a
            // later refresh can deliver another download.
            // The size argument is 320dp in pixels, for example 960 px at density 3.0.
            Bitmap bitmap = BitmapUtil.decodeFile(localPath, ResourceUtil.dip2px(320.0f), null);
            // A decode that returns null leaves the current image and mBitmap as they are.
            if (bitmap != null) {
                Logger.d(TAG, "onMediaDownloadResultCallback mBitmap getWidth", bitmap.getWidth(), "getHeight", bitmap.getHeight());
                imageView.setImageBitmap(bitmap);
                BitmapUtil.recycle(mBitmap);
                mBitmap = bitmap;
            }
        }
    }
}
