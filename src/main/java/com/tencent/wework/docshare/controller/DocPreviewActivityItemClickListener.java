/*
 * Routes item clicks from an AdapterView to DocPreviewActivity.handleDropdownItemClick, adding the
 * captured activity first and passing parent, view, position and row id unchanged.
 */
package com.tencent.wework.docshare.controller;

import android.view.View;
import android.widget.AdapterView;

public final class DocPreviewActivityItemClickListener implements AdapterView.OnItemClickListener {
   private final DocPreviewActivity activity;

   public DocPreviewActivityItemClickListener(DocPreviewActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onItemClick(AdapterView parent, View view, int position, long id) {
      DocPreviewActivity.handleDropdownItemClick(this.activity, parent, view, position, id);
   }
}
