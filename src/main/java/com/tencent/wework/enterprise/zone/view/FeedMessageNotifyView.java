/*
 * Shows a notice row with a user's avatar and a text built from a count. setData tags the view
 * with the user id, looks the user up asynchronously, and sets the avatar only if the tag still
 * matches when the reply arrives.
 */
package com.tencent.wework.enterprise.zone.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.foundation.callback.IGetUserCallback;
import com.tencent.wework.foundation.model.User;

import unnamed.ResourceUtil;

public class FeedMessageNotifyView extends FrameLayout {
  PhotoImageView avatarView;
  TextView textView;

  public FeedMessageNotifyView(Context context) {
    super(context);
    init();
  }

  public FeedMessageNotifyView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public FeedMessageNotifyView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  private void init() {
    // The layout is attached directly to this FrameLayout.
    LayoutInflater.from(getContext()).inflate(R.layout.ays, this, true);

    avatarView = (PhotoImageView) findViewById(R.id.zq);
    textView = (TextView) findViewById(R.id.cuv);
  }

  /**
   * The text is set at once, but the avatar waits for the lookup. A reply for an earlier vid is
   * dropped by the tag comparison, so reusing the view does not show the wrong face.
   */
  public void setData(long vid, int count) {

    this.setTag(vid);
    IUserManager.get().getUserByIdWithScene(vid, 4, 0, new IGetUserCallback() {
      @Override
      public void onResult(int errorCode, User user) {
        if (errorCode == 0 && user != null && getTag().equals(user.getRemoteId())) {
          avatarView.setContact(user.getHeadUrl(), R.drawable.ceg);
        }
      }
    });

    // The count is turned into a string and inserted into the string resource R.string.cs.
    textView.setText(ResourceUtil.getString(R.string.cs, String.valueOf(count)));

  }

}
