/*
 * Subclasses DocPreviewExcelToolPanel without adding behaviour. Each constructor forwards to its
 * superclass twin, and the (Context, AttributeSet) form is the one used when the panel is inflated
 * from XML.
 */
package com.tencent.wework.wedoc.tcntdoc2.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.wework.wedoc.view.DocPreviewExcelToolPanel;

public final class TcntDocPreviewExcelToolPanel extends DocPreviewExcelToolPanel {
  public TcntDocPreviewExcelToolPanel(Context context) {
    super(context);
  }

  public TcntDocPreviewExcelToolPanel(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }
}
