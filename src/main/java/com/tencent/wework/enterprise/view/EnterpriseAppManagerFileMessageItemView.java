/*
 * A message list item that shows a file message. It names its content layout in
 * getContentLayoutId. After the base bindView it casts getContentView() to the file view, then
 * fills that view's icon, title and info from the FileMessage. bindItem casts every MessageBase to
 * FileMessage, so only file messages can be bound here.
 */
package com.tencent.wework.enterprise.view;

import android.content.Context;

import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.FileMessage;
import unnamed.MessageBase;

public class EnterpriseAppManagerFileMessageItemView extends EnterpriseAppManagerMessageBaseItemView {
    private EnterpriseAppManagerFileMessageView fileView;

    public EnterpriseAppManagerFileMessageItemView(final Context context) {
        super(context);
    }

    protected void bindFileMessage(final FileMessage fileMessage) {
        this.fileView.setImage(fileMessage.getIconResId());
        this.fileView.setTitle(fileMessage.getTitle());
        this.fileView.setInfo(fileMessage.getInfo());
    }

    @Override
    public void bindView() {
        super.bindView();
        this.fileView = (EnterpriseAppManagerFileMessageView)this.getContentView();
    }

    @Override
    protected void bindItem(final MessageBase messageBase) {
        this.bindFileMessage((FileMessage)messageBase);
    }

    @Override
    protected int getContentLayoutId() {
        return 2131494215;
    }

    @Override
    public void initView() {
        super.initView();
        // Runs after super.initView, and relies on fileView having been found in bindView.
        ViewUtils.setMargins(this.fileView, -1, ResourceUtil.getDimensionPixelSize(2131166237), -1, 0);
    }
}
