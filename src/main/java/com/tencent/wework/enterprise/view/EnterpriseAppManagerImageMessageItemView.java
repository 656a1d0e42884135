/*
 * Shows an image message inside the shared message item frame, and keeps the decoded bitmap across
 * rebinds of the same media. bindMessage clears the picture and recycles the bitmap when the media
 * id is empty or differs from the stored mediaKey. It then applies or clears the watermark.
 * Finally it either reuses the kept bitmap or asks the open API to download the media, with this
 * view as listener. onMediaDownloaded decodes the file only when the download succeeded and its
 * key still matches the message currently bound, so a late reply for a rebound row is dropped.
 */
package com.tencent.wework.enterprise.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.tencent.wework.R;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.msg.api.IOpenApi;

import unnamed.BitmapUtil;
import unnamed.StringUtil;
import unnamed.ResourceUtil;
import unnamed.ImageMessage;
import unnamed.MessageBase;
import unnamed.MediaDataListener;

public class EnterpriseAppManagerImageMessageItemView extends EnterpriseAppManagerMessageBaseItemView
        implements MediaDataListener {
    /**
     * Media id of the last bound message, compared on each bind to decide whether mBitmap still
     * belongs to this row.
     */
    private String mediaKey;
    private PhotoImageView imageView;
    private Bitmap mBitmap;

    public EnterpriseAppManagerImageMessageItemView(Context context) {
        super(context);
    }

    @Override
    public void bindView() {
        super.bindView();
        imageView = (PhotoImageView) getContentView().findViewById(R.id.imageView);
    }

    @Override
    protected int getContentLayoutId() {
        return 2131494224;
    }

    @Override
    protected void bindItem(MessageBase data) {
        bindMessage((ImageMessage) data);
    }

    protected void bindMessage(ImageMessage data) {
        // An empty id counts as a change too, so a message without media never shows the previous
        // message's bitmap.
        if (TextUtils.isEmpty(data.getMediaId()) || !TextUtils.equals(mediaKey, data.getMediaId())) {
            imageView.setImageBitmap(null);
            mBitmap = BitmapUtil.recycle(mBitmap);
        }

        if (data.isWatermarkEnabled()) {
            imageView.setWaterMask(IEnterpriseMgr.get().getTextWatermark());
        } else {
            imageView.setWaterMask("");
        }

        mediaKey = data.getMediaId();
        if (mBitmap != null) {
            imageView.setImageBitmap(mBitmap);
        } else if (!TextUtils.isEmpty(data.getMediaId())) {
            // The result arrives later through onMediaDownloaded; the title is made non-null
            // before it is passed along with the key.
            IOpenApi.get().downloadMediaData(mediaKey, StringUtil.toSafeString(data.getTitle()), this);
        }
    }

    @Override
    public void onMediaDownloaded(int errCode, String key, String path) {
        if (errCode == 0 && TextUtils.equals(((ImageMessage) getData()).getMediaId(), key)) {
            // Decoding is given 200dp converted to pixels; a null result falls back to the
            // placeholder resource instead of leaving the view empty.
            mBitmap = BitmapUtil.decodeFile(path, ResourceUtil.dipToPx(200f), null);
            if (mBitmap == null) {
                imageView.setImage("", 2131232106, null);
            } else {
                imageView.setImageBitmap(mBitmap);
            }
        }
    }
}
