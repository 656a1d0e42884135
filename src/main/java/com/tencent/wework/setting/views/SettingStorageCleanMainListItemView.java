/*
 * Main row of the storage clean list, built around a ConversationListBaseItemView with a check box
 * beside it. initView clears the unread number, hides the bottom line and makes one inner view
 * report clicks, as a position with null data, to the inherited callback. The check box state is
 * only set from outside through setChecked.
 */
package com.tencent.wework.setting.views;

import com.tencent.wework.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.views.CommonListCheckBox;
import com.tencent.wework.msg.views.ConversationListBaseItemView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ViewUtils;
import unnamed.CleanManager.CleanItem;

public class SettingStorageCleanMainListItemView extends
    SettingStorageCleanListBaseItemView<CleanItem> implements View.OnClickListener {

  /**
   * Shared by every instance and never filled in this class, so setPhoto(int) always passes an
   * empty URL list together with the resource id.
   */
  private static List<String> defaultPhotos = new ArrayList<>();
  private CommonListCheckBox checkBox;
  private ConversationListBaseItemView listItemView;
  private View clickableView;

  public SettingStorageCleanMainListItemView(Context context) {
    super(context);
  }

  public View initLayout(LayoutInflater inflater) {
    return inflater.inflate(2131495723, this);
  }

  @Override
  public void bindView() {
    super.bindView();
    checkBox = (CommonListCheckBox) ViewUtils.findViewById(getRootView(), R.id.bck);
    listItemView = (ConversationListBaseItemView) ViewUtils.findViewById(getRootView(), R.id.bcm);
    clickableView = ViewUtils.findViewById(getRootView(), R.id.bcl);
  }

  @Override
  public void initView() {
    super.initView();
    listItemView.setMiddleEllipsize(true);
    listItemView.setUnreadNumber(0);
    listItemView.setBottomLineVisible(false);
    clickableView.setOnClickListener(this);
    setBackgroundResource(2131231825);
  }

  @Override
  public void onClick(View view) {
    int viewId = view.getId();
    if (viewId == R.id.bcl) {
      if (getCallback() != null) {
        getCallback().onCallback(getPostion(), null);
      }
    }
  }

  public void setChecked(boolean checked) {
    checkBox.setChecked(checked);
  }

  public void setMainTitle(CharSequence text) {
    // Only the text is passed; the remaining arguments are fixed at 0 and an empty string.
    listItemView.setMainText(text, 0, "", 0);
  }

  public void setPhoto(int resId) {
    setPhoto(defaultPhotos, resId);
  }

  public void setPhoto(List<String> urls, int resId) {
    listItemView.setPhotoImage(urls, resId, false);
  }

  public void setSubTitle(CharSequence text) {
    listItemView.setSubText(text);
  }
}
