/*
 * Displays a file entry in a list, built on the base file-list item. It adds a 12 dp left padding,
 * chooses the leading icon from the title, and fills the title and description, hiding the
 * description line when it is empty. setMoreButtonVisible toggles the base class's action view.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.tencent.wework.common.views.FileListManageItemView;
import com.tencent.wework.msg.model.WeChatFileListManageItem;

import unnamed.ResourceUtil;
import unnamed.FileIconUtil;
import unnamed.StringUtil;
import unnamed.ViewUtils;

public class WeChatFileListManageItemView extends FileListManageItemView<WeChatFileListManageItem> {
	public WeChatFileListManageItemView(Context context) {
		super(context);
	}
	
	@Override
	public void initView() {
		super.initView();
		setPadding(ResourceUtil.dpToPx(12.0F), getPaddingTop(), getPaddingRight(), getPaddingBottom());
	}
	
	@Override
	public void setData(WeChatFileListManageItem item) {
		super.setData(item);
		
		this.avatarView.setImageResource(FileIconUtil.getIconResId(StringUtil.toNonNullString(item.getTitle())));
		this.titleView.setText(item.getTitle());
		TextView descView = this.subtitleView;
		descView.setText(item.getDescription());
		// Checks the text as set on the view, so a null description also hides the line.
		ViewUtils.setVisible(descView, !TextUtils.isEmpty(descView.getText()));
	}
	
	public void setMoreButtonVisible(boolean visible) {
		ViewUtils.setVisible(this.actionView, visible);
	}
}
