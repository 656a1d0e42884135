/*
 * Detail page for a file message: the subclass view shows the file's icon, title and info, and
 * tapping it downloads the file and opens a preview. openFile starts the download behind a
 * progress dialog, and onDownloadResult, called back on this activity, dismisses the dialog and
 * either reports the error or opens the local copy with its original name and, when enabled, the
 * watermark text.
 */
package com.tencent.wework.enterprise.controller;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tencent.wework.R;
import com.tencent.wework.enterprise.view.EnterpriseAppManagerFileMessageView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.msg.api.IFileDownload;
import com.tencent.wework.msg.api.IOpenApi;

import unnamed.StringUtil;
import unnamed.Logger;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.FileMessage;
import unnamed.DownloadCallback;

public class EnterpriseAppManagerMessageFileDetailActivity extends EnterpriseAppManagerMessageDetailActivity<FileMessage> implements View.OnClickListener, DownloadCallback {
    EnterpriseAppManagerFileMessageView fileView;

    /**
     * Builds the launch intent carrying param, which the base class reads back in initData.
     */
    public static void start(Context context, EnterpriseAppManagerMessageDetailActivity.Param param) {
        ResourceUtil.startActivity(context, obtainIntent(context, EnterpriseAppManagerMessageFileDetailActivity.class, param));
    }

    private void openFile() {
        Logger.d(TAG, "onOpenFile");
        if (getMessageItem() != null) {
            // The progress dialog stays up until onDownloadResult dismisses it, on failure as well
            // as on success.
            showProgress(ResourceUtil.getString(R.string.cud));
            IOpenApi.get().downloadMediaData(getMessageItem().getFileId(), StringUtil.nullToEmpty(getMessageItem().getTitle()), this);
        }
    }

    @Override
    protected void bindItem(FileMessage item) {
        fileView.setImage(item.getIcon());
        fileView.setTitle(item.getTitle());
        fileView.setInfo(item.getFileInfo());
    }

    @Override
    public void bindView() {
        super.bindView();
        // The whole inflated detail view is the file view, so the root of the layout from
        // getDetailLayoutId must be of that type.
        fileView = (EnterpriseAppManagerFileMessageView) this.getItemView();
    }

    @Override
    protected int getDetailLayoutId() {
        return R.layout.nz;
    }

    @Override
    public void initView() {
        super.initView();
        fileView.setOnClickListener(this);
    }

    @Override
    public String logTag() {
        return "EnterpriseAppManagerMessageFileDetailActivity";
    }

    @Override
    public void onClick(View v) {
        // The file view is the one with openButtonId, so this branch catches taps on it and every
        // other click, such as the action button, goes to the base handler.
        if (v.getId() == openButtonId) {
            openFile();
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onDownloadResult(int errCode, String mediaId, String localPath) {
        dismissProgress();
        if (errCode != 0) {
            // Error code 2011 gets a dedicated warning dialog; every other nonzero code gets a
            // generic toast.
            if (errCode == 2011) {
                IOpenApi.get().showMediaTooLargeWarning(this);
            } else {
                ToastUtil.show(ResourceUtil.getString(R.string.cvy), R.drawable.bqa);
            }
        } else {
            Intent intent = new Intent();
            // The watermark extra is added only when the message asks for it; the original file
            // name is always passed so the preview can show the real name instead of the local
            // path.
            if (getMessageItem().isWatermarkEnabled()) {
                intent.putExtra("water_mask", IEnterpriseMgr.get().getTextWatermark());
            }
            intent.putExtra("original_file_name", (CharSequence) getMessageItem().getTitle());
            IFileDownload.get().previewKnownFile(this, "", localPath, 0, 0, 0, 0, 15, intent);
        }
    }
}
