/*
 * Reuses the switches and buttons of BusinessCardEditPanel with its own layout and passes false as
 * the isExternal flag, so the parent reads and writes only the non-external settings.
 */
package com.tencent.wework.friends.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import unnamed.PrivacySettingHelper;

public class CardPrivacyEditPanel
  extends BusinessCardEditPanel
{
  public CardPrivacyEditPanel(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
  
  @Override
  public View initLayout(LayoutInflater inflater)
  {
    // This layout must contain every view id the parent's bindView looks up, because initView and
    // the listeners use them.
    return inflater.inflate(2131493646, this);
  }
  
  // This panel always edits the non-external settings
  @Override
  public void setPrivateSettingHelper(PrivacySettingHelper privateSettingHelper, boolean isExternal)
  {
    super.setPrivateSettingHelper(privateSettingHelper, false);
  }
}
