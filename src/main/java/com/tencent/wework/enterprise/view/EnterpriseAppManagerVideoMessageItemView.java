/*
 * Video message row built on the image-and-text row, showing a small play icon over the thumbnail.
 * bindMessage reuses the cached bitmap when the stored key matches the message's video media id.
 * Otherwise it shows a placeholder, recycles the old bitmap, records the image key and requests a
 * download with this view as listener. onMediaDownloaded decodes the file at 100dp only when the
 * key still matches the last request.
 */
package com.tencent.wework.enterprise.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.tencent.wework.msg.api.IOpenApi;

import unnamed.BitmapUtil;
import unnamed.StringUtil;
import unnamed.ResourceUtil;
import unnamed.ImageTextMessage;
import unnamed.MessageBase;
import unnamed.MediaDataListener;

public class EnterpriseAppManagerVideoMessageItemView extends EnterpriseAppManagerImageTextMessageItemView implements MediaDataListener {
    private String mediaKey;
    private Bitmap mBitmap;

    public EnterpriseAppManagerVideoMessageItemView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        super.initView();

        // The parent's initView hides the play icon, so it must run first for this call to show
        // the icon.
        videoImageView.showPlayIcon(true);
        videoImageView.setPlayIconSmallStyle();
    }

    @Override
    protected void bindMessage(ImageTextMessage data) {
        // Sets the title directly without the parent's two-line ellipsizing; because the parent's
        // onChildrenLayoutFinished calls bindMessage, this override runs after layout as well.
        mTextView.setText(data.getTitle());

        if (TextUtils.equals(mediaKey, data.getVideoMediaId()) && mBitmap != null) {
            videoImageView.setImageBitmap(mBitmap);
        } else {
            videoImageView.setImage("", 2131232106);
            // The old bitmap is recycled before a new download starts, while the placeholder is on
            // screen.
            mBitmap = BitmapUtil.recycle(mBitmap);
            mediaKey = data.getImage();
            IOpenApi.get().downloadMediaData(mediaKey, StringUtil.toSafeString(data.getTitle()), this);
        }
    }

    @Override
    public void onMediaDownloaded(int errCode, String key, String path) {
        // Replies for any key other than the last one requested are ignored, so a row rebound to
        // another message keeps its own thumbnail.
        if (TextUtils.equals(mediaKey, key)) {
            mBitmap = BitmapUtil.decodeFile(path, ResourceUtil.dipToPx(100f), null);
            if (mBitmap == null) {
                videoImageView.setImage("", 2131232106);
            } else {
                videoImageView.setImageBitmap(mBitmap);
            }
        }
    }

    @Override
    protected void bindItem(MessageBase data) {
        bindMessage((ImageTextMessage) data);
    }
}
