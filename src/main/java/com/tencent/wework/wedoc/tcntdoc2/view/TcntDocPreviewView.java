/*
 * Extends DocPreviewView to adjust the top-bar buttons keyed 64 and 16 after the base class shows
 * or hides the toolbar. The adjustment happens only when mailDocType is 0.
 */
package com.tencent.wework.wedoc.tcntdoc2.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.wework.wedoc.views.DocPreviewView;

public final class TcntDocPreviewView extends DocPreviewView {
  public TcntDocPreviewView(Context context) {
    super(context);
  }

  public TcntDocPreviewView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }

  @Override
  public void hideToolBar(boolean animation) {
    super.hideToolBar(animation);
    // Hiding clears both buttons' icons by passing 0.
    if (this.mailDocType == 0) {
      this.topBar.setButton(64, 0, 0);
      this.topBar.setButton(16, 0, 0);
    }
  }

  @Override
  public void showToolBar(boolean animation) {
    super.showToolBar(animation);
    // The base call runs first, so these settings win over it: both buttons get their icons back
    // but stay disabled.
    if (this.mailDocType == 0) {
      this.topBar.setButton(64, 2131232192, 0);
      this.topBar.setButton(16, 2131232190, 0);
      this.topBar.setButtonEnabled(64, false);
      this.topBar.setButtonEnabled(16, false);
    }
  }
}
