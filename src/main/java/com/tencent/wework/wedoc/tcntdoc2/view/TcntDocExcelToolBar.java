/*
 * Subclasses DocExcelToolBar without changing any behaviour. Both constructors pass their
 * arguments straight to the matching superclass constructor, so the toolbar can be built in code
 * or inflated from XML.
 */
package com.tencent.wework.wedoc.tcntdoc2.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.wework.wedoc.view.DocExcelToolBar;

public final class TcntDocExcelToolBar extends DocExcelToolBar {
  public TcntDocExcelToolBar(Context context) {
    super(context);
  }

  public TcntDocExcelToolBar(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }
}
