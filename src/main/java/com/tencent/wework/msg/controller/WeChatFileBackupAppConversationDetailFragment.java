/*
 * Customises the base conversation detail page for the file backup app. It sets texts on the
 * home-page item, description and send button, but only on those the base layout left visible. It
 * also shows the used and total storage capacity on the home-page item and opens the capacity
 * screen when that item is tapped.
 */
package com.tencent.wework.msg.controller;

import com.tencent.wework.common.views.CommonItemView;

import java.util.HashMap;

import unnamed.ResourceUtil;
import unnamed.CapacityManager;
import unnamed.ImagePathResolver;
import unnamed.ViewUtils;

public final class WeChatFileBackupAppConversationDetailFragment extends CommonAppConversationDetailFragment {

  public static final Companion Companion = new Companion();
  private HashMap _$_findViewCache;

  public static final class Companion {
    private Companion() {
    }
  }

  @Override
  public void initView() {
    super.initView();
    // Each block first checks that the base class made the view visible, so hidden views are left
    // untouched.
    if (ViewUtils.isVisible(homePageItem)) {
      homePageItem.setContentInfo(ResourceUtil.getString(2131823365));
      // The capacity query answers asynchronously, so the right text appears only when the result
      // arrives.
      CapacityManager.getInstance().queryCapacity(new CapacityManager.CapacityListener() {
        @Override
        public final void onResult(int result, long usedCapacity, long unused, long totalCapacity) {
          // Only result 0 updates the text, shown as the formatted used size, a '/', then the
          // formatted total; any other result leaves it blank.
          if (result == 0) {
            CommonItemView homePageItem = WeChatFileBackupAppConversationDetailFragment.this.homePageItem;
            homePageItem.setRightText(ImagePathResolver.formatSize(usedCapacity) + '/' + ImagePathResolver.formatSize(totalCapacity));
          }
        }
      });
      homePageItem.setOnClickListener(OpenCapacityClickListener.instance);
    }

    if (ViewUtils.isVisible(descriptionView)) {
      descriptionView.setContent(ResourceUtil.getString(2131833945));
    }

    if (ViewUtils.isVisible(sendButton)) {
      sendButton.setText(ResourceUtil.getString(2131833952));
      // This listener only writes a log entry.
      sendButton.setOnClickListener(SendButtonClickListener.instance);
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The view cache is cleared together with the view so no stale view references remain.
    _$_clearFindViewByIdCache();
  }


  public void _$_clearFindViewByIdCache() {
    if (this._$_findViewCache != null) {
      this._$_findViewCache.clear();
    }
  }
}
