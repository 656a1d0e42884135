/*
 * Shows one feed image attachment: it inflates a small layout holding a PhotoImageView and loads
 * the picture into it by file id and byte size.
 */
package com.tencent.wework.enterprise.zone.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.tencent.wework.R;
import com.tencent.wework.common.views.PhotoImageView;

public class FeedItemViewImageView extends FrameLayout {
  private PhotoImageView photoView = null;

  public FeedItemViewImageView(Context context) {
    super(context);
    init();
  }

  public FeedItemViewImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public FeedItemViewImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  private void init() {
    LayoutInflater.from(getContext()).inflate(R.layout.ayp, this);
    photoView = (PhotoImageView) findViewById(R.id.b7d);
  }

  /**
   * Only the id and size are passed; every other argument of setImageByFileId is null or zero.
   */
  public void setData(String fileId, long size) {
    photoView.setImageByFileId(fileId, size, null, 0, null, null, null, null);
  }

}
