/*
 * Shows a free-gift admin card, reporting view type 30. It first fills the card through the
 * parent's setAppAdminContent, then overrides the title, the picture (with a fixed default image)
 * and the description line.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.tencent.wework.foundation.model.pb.TeamCommon;

public class MessageListAppAdminPSTNFreeGiftItemView extends MessageListAppAdminCardItemView
{
  public MessageListAppAdminPSTNFreeGiftItemView(Context context)
  {
    super(context);
  }

  @Override
  public int getType()
  {
    return 30;
  }

  @Override
  public void setAppAdminContent(TeamCommon.ApplicationRecord record, CharSequence title, String iconUrl, boolean isRecipientsAvatar, CharSequence description, CharSequence actionTitle, String actionUrl, CharSequence extra, String energy)
  {
    super.setAppAdminContent(record, title, iconUrl, isRecipientsAvatar, description, actionTitle, actionUrl, extra, energy);
    getTitleTextView().setText(title);
    getPictureImageView().setContact(iconUrl, 2131235809, true);

    TextView descriptionTextView = getDescriptionTextView();
    // A non-empty action title replaces the description; otherwise the description passed in is
    // shown.
    if (!TextUtils.isEmpty(actionTitle))
      description = actionTitle;
    descriptionTextView.setText(description);
  }
}
