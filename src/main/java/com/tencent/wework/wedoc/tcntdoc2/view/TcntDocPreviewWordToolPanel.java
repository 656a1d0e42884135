/*
 * Subclasses DocPreviewWordToolPanel. Its only change is to supply a different main layout
 * resource for the base panel to use.
 */
package com.tencent.wework.wedoc.tcntdoc2.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.wework.wedoc.view.DocPreviewWordToolPanel;

public final class TcntDocPreviewWordToolPanel extends DocPreviewWordToolPanel {
  public TcntDocPreviewWordToolPanel(Context context) {
    super(context);
  }

  public TcntDocPreviewWordToolPanel(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }

  @Override
  public int getMainLayout() {
    return 2131495800;
  }
}
