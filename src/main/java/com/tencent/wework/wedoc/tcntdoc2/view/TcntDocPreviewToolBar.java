/*
 * Specialises DocPreviewToolBar in two ways: it inflates its own layout resource instead of the
 * base layout, and it reports the discussion feature as never closed.
 */
package com.tencent.wework.wedoc.tcntdoc2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.tencent.wework.wedoc.view.DocPreviewToolBar;

public final class TcntDocPreviewToolBar extends DocPreviewToolBar {
  public TcntDocPreviewToolBar(Context context) {
    super(context);
  }

  public TcntDocPreviewToolBar(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }

  @Override
  public void inflateLayout() {
    // Passing this as the root attaches the inflated views directly to the toolbar, so no addView
    // call is needed.
    LayoutInflater.from(getContext()).inflate(
        2131495798, this);
  }

  @Override
  public boolean isDiscussClosed() {
    return false;
  }
}
