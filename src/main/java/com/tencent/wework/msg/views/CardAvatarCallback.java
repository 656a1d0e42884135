/*
 * Takes the result of a user lookup and sets the held photo view's contact from that user's avatar
 * URL. MessageListDocAssistantCardItemView creates one per bind so the avatar is filled once the
 * lookup returns.
 */
package com.tencent.wework.msg.views;

import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.foundation.callback.IGetUserCallback;
import com.tencent.wework.foundation.model.User;

import kotlin.jvm.internal.Intrinsics;
import android.support.annotation.Keep;

@Keep
final class CardAvatarCallback implements IGetUserCallback {
  /**
   * Fixed at construction, so every result updates this same view.
   */
  final PhotoImageView view;
  
  CardAvatarCallback(PhotoImageView view) {
    this.view = view;
  }
  
  /**
   * The result code is ignored. A null user throws at the check.
   */
  public final void onResult(int errorCode, User user) {
    PhotoImageView photoImageView = this.view;
    Intrinsics.checkExpressionValueIsNotNull(user, "user");
    photoImageView.setContact(user.getRTXAvatarUrl());
  }
}
