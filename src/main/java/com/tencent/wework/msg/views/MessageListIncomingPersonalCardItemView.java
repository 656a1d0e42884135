/*
 * Incoming personal card row. It fills the card's name, verification mark, job line and avatar
 * from fields held by the personal card base view. When no display name is set, it falls back to
 * the name carried in the card itself.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

import unnamed.StringUtil;

public class MessageListIncomingPersonalCardItemView
  extends MessageListPersonalCardBaseItemView
{
  public MessageListIncomingPersonalCardItemView(Context context)
  {
    super(context);
  }
  
  protected boolean isTitleShown()
  {
    return true;
  }
  
  protected void refreshCorpName()
  {
    super.refreshCorpName();
    
    ((TextView)findViewById(2131302389)).setText(this.displayName);
    findViewById(2131302773).setVisibility(this.isVerified ? View.GONE : View.VISIBLE);
    // An empty job hides the job line entirely rather than leaving a blank row.
    if (!StringUtil.isEmpty(this.job))
    {
      findViewById(2131302391).setVisibility(View.VISIBLE);
      ((TextView)findViewById(2131302391)).setText(this.job);
    }
    else
    {
      findViewById(2131302391).setVisibility(View.GONE);
    }
    ((PhotoImageView)findViewById(2131302386)).setContact(this.headUrl);
    
    refreshNickName();
  }
  
  protected int getLayoutRes()
  {
    return MessageListBaseItemView.ViewIds.baseLayoutRes;
  }
  
  protected int getContentLayoutRes()
  {
    return 2131494944;
  }
  
  public int getType()
  {
    return 48;
  }
  
  public void setPersonalCard(WwRichmessage.PersonalCard card)
  {
    super.setPersonalCard(card);
    if (card == null) {
      return;
    }
    TextView nameView = (TextView)findViewById(2131302389);
    // displayName is read through toString, so it must be non-null here. The card's own name is
    // used only when the display name renders as empty text.
    if (StringUtil.isEmpty(this.displayName.toString())) {
      nameView.setText(StringUtil.toText(card.name));
    } else {
      nameView.setText(this.displayName);
    }
  }
}
