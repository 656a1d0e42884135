/*
 * Image cell for the storage clean list, made of a photo, a check box and a lazily inflated
 * overlay. Taps on the check box report this cell's position to the callback inherited from the
 * base item view. The photo can come from a URL, from a file id with its digests, or from a local
 * path.
 */
package com.tencent.wework.setting.views;

import com.tencent.wework.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.views.CommonListCheckBox;
import com.tencent.wework.common.views.PhotoImageView;

import unnamed.StringUtil;
import unnamed.ViewUtils;
import unnamed.CleanManager.CleanItem;

public class SettingStorageCleanImageListItemView extends SettingStorageCleanListBaseItemView<CleanItem>
    implements View.OnClickListener {

  private PhotoImageView photoView;
  private CommonListCheckBox checkBox;
  private View overlayView;

  public SettingStorageCleanImageListItemView(Context context) {
    super(context);
  }

  /**
   * Inflates the overlay stub only on the first call with ensure true. Later calls return the
   * cached view, and calls with ensure false before that return null without inflating.
   */
  private View ensureOverlay(boolean ensure) {
    if (overlayView == null && ensure) {
      overlayView = ViewUtils.inflateStub(this, 2131305378, 2131303713);
    }
    return overlayView;
  }

  public View initLayout(LayoutInflater inflater) {
    return inflater.inflate(2131495720, this);
  }

  @Override
  public void bindView() {
    super.bindView();
    photoView = (PhotoImageView) findViewById(R.id.bcf);
    checkBox = (CommonListCheckBox) findViewById(R.id.bce);
  }

  @Override
  public void initView() {
    super.initView();
    checkBox.setOnClickListener(this);
  }

  @Override
  public void onClick(View view) {
    int viewId = view.getId();
    if (viewId == R.id.bce) {
      if (getCallback() != null) {
        // Only the position is sent and the data argument is null, so the receiver has to look the
        // item up itself.
        getCallback().onCallback(getPostion(), null);
      }
    }
  }

  public void setChecked(boolean checked) {
    checkBox.setChecked(checked);
  }

  public void setPhoto(String url) {
    photoView.setImage(url, null);
  }

  public void setPhoto(String url, long picPeerID, String picUrl, int chatType,
                       byte[] bigMd5, byte[] smallMd5, byte[] originMd5) {
    photoView.setImageByFileId(url, picPeerID, picUrl, chatType, bigMd5, smallMd5, originMd5, null);
  }

  public void setPhoto(String filePath, String photoDir, String originMd5, String thumbMd5) {
    photoView.setImage(
        filePath, 2131232106, true, true, StringUtil.utf8Bytes(photoDir), thumbMd5, originMd5);
  }

  /**
   * Hiding never forces the overlay to be inflated; only showing it does.
   */
  public void setOverlayVisible(boolean visible) {
    ViewUtils.setVisible(ensureOverlay(visible), visible);
  }
}
