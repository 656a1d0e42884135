/*
 * Shows a video message through the image detail screen. The loaded VideoMessage is copied into an
 * ImageMessage so the parent can display its image and description, and tapping the image
 * downloads the message media and opens it. A progress dialog covers the download. The callback
 * dismisses it, then opens the file on success, shows a too-large warning for code 2011, or shows
 * a failure toast for any other code.
 */
package com.tencent.wework.enterprise.controller;

import android.content.Context;
import android.view.View;

import com.tencent.wework.msg.api.IOpenApi;

import unnamed.EnterpriseAppMessageManager;
import unnamed.ImageMessage;
import unnamed.Logger;
import unnamed.MediaDataListener;
import unnamed.MediaFileUtil;
import unnamed.MessageBase;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.VideoMessage;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;

public class EnterpriseAppManagerMessageVideoDetailActivity
        extends EnterpriseAppManagerMessageImageDetailActivity
        implements View.OnClickListener {
    public static void launch(Context context, EnterpriseAppManagerMessageDetailActivity.Param param) {
        ResourceUtil.startActivity(context, obtainIntent(context, EnterpriseAppManagerMessageVideoDetailActivity.class, param));
    }

    @Override
    public void initView() {
        super.initView();
        // Routes image taps to this onClick; other clicks fall through to the parent's handler.
        imageView.setOnClickListener(this);
        ViewUtils.show(findViewById(2131299237));
    }

    @Override
    protected ImageMessage loadMessageItem(MessageBase item) {
        return toDetailMessage(item);
    }

    /**
     * The cast requires item to be a VideoMessage. Only the app message, image, video info and
     * description are copied into the new ImageMessage.
     */
    protected ImageMessage toDetailMessage(MessageBase item) {
        VideoMessage video = (VideoMessage) item;
        ImageMessage image = new ImageMessage();
        image.setAppMessage(video.getAppMessage());
        image.setImage(video.getImage());
        image.setVideoInfo(video.getVideoInfo());
        image.setDescription(video.getDescription());
        return image;
    }

    @Override
    public String logTag() {
        return "EnterpriseAppManagerMessageVideoDetailActivity";
    }

    @Override
    public void onClick(View v) {
        if (v == imageView) {
            // Without a loaded message, the same failure toast appears and no download is
            // attempted.
            if (getMessageItem() != null) {
                Logger.d(TAG, "EnterpriseAppManagerMessageVideoDetailActivity onClick");
                showProgress(ResourceUtil.getString(2131824120));
                IOpenApi.get().downloadMediaData(getMessageItem().getMediaInfo(), StringUtil.nullToEmpty(getMessageItem().getDescription()), new MediaDataListener() {
                    @Override
                    public void onDownloadResult(int errCode, String mediaId, String path) {
                        dismissProgress();
                        if (errCode == 0) {
                            MediaFileUtil.openFile(path);
                        } else if (errCode == 2011) {
                            EnterpriseAppMessageManager.showMediaTooLargeWarning(EnterpriseAppManagerMessageVideoDetailActivity.this);
                        } else {
                            ToastUtil.showWithIcon(ResourceUtil.getString(2131824119), 2131234278);
                        }
                    }
                });
            } else {
                ToastUtil.showWithIcon(ResourceUtil.getString(2131824119), 2131234278);
            }
        } else {
            super.onClick(v);
        }
    }
}
