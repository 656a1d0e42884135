/*
 * Renders a rich card message in a message-list row as one main entry with up to eight sub
 * entries, and offers an action sheet on long press. bindConversationItem passes the message's
 * card to setCardMessage, which fills the pic-text view that getPicTxtView finds and configures on
 * first use, then clears mMenuEnabled for some shared cards. A long press on that view calls
 * onItemLongClicked, which stores the title, link and image URL for collectMessage before
 * showItemMenu builds the sheet. Subclasses change layouts, type and behaviour by overriding the
 * small methods that return fixed values.
 */
package com.tencent.wework.msg.views;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.pb.collectionfile.api.ICollectionFile;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.statistics.SS;

import unnamed.DebugFlags;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.ConversationItem;
import unnamed.MessageItem;
import unnamed.ActionSheetBuilder;

public class MessageListPicTxtCardBaseItemView extends MessageListBaseItemView
  implements MessageListPicTxtCardView.OnItemLongClickListener
{
  /**
   * Found lazily by getPicTxtView and stays null until its first call, which is why
   * getWrapViewList can return null.
   */
  protected MessageListPicTxtCardView mPicTxtView;
  /**
   * Gates the forward, collect and more menu entries and canShowCheckBox; only
   * bindConversationItem changes it, and only to false.
   */
  private boolean mMenuEnabled = true;
  /**
   * These three hold the values from the most recent long press, so collectMessage saves whichever
   * item was pressed last.
   */
  private String mSourceUrl;
  private String mTitle;
  private String mUrl;
  
  public MessageListPicTxtCardBaseItemView(Context context)
  {
    super(context);
    SS.report(80000175, "expo", 1);
  }
  
  public void bindConversationItem(ConversationItem conversationItem, MessageItem messageItem)
  {
    super.bindConversationItem(conversationItem, messageItem);
    // Card content is set before the share-type check; subclasses that override setCardMessage
    // replace this path entirely.
    setCardMessage(messageItem.getCard());
    int contentType = messageItem.getContentType();
    // Shared cards of share type 1 get no forward/collect/more entries
    if (((contentType == 35) || (contentType == 38)) && (messageItem.getMessageExt().hasExtension(WwMessage.shareType))
        && (messageItem.getMessageExt().getExtension(WwMessage.shareType).intValue() == 1)) {
      this.mMenuEnabled = false;
    }
  }
  
  public void onItemLongClicked(int index, String title, String url, String imgUrl)
  {
    Logger.d("MessageListBaseItemView", new Object[] { "onItemLongClicked", "index", Integer.valueOf(index), "title", title, "url", url });
    this.mTitle = title;
    this.mUrl = url;
    this.mSourceUrl = imgUrl;
    // The title and URLs are stored first because the collect entry reads them later, when the
    // user picks it from the sheet.
    showItemMenu(index, title, url);
  }
  
  protected boolean canShowCheckBox()
  {
    return this.mMenuEnabled;
  }
  
  protected void collectMessage()
  {
    // The cast requires the view to live in an Activity context, and the saved values are those
    // from the last onItemLongClicked.
    ICollectionFile.get().addSingleFavoriteItemAsLinkMessage((Activity)getContext(), this.conversationLocalId, this.mTitle, "", this.mUrl, this.mSourceUrl, this.senderId);
  }
  
  protected int getContentLayoutRes()
  {
    if (DebugFlags.useNewLayout) {
      return 2131494876;
    }
    return 2131494875;
  }
  
  protected int getLayoutRes()
  {
    return 2131494959;
  }
  
  protected MessageListPicTxtCardView getPicTxtView()
  {
    if (this.mPicTxtView == null)
    {
      // Configuration happens only on this first lookup, so isEllipsizeEnabled and
      // isSubWrapEnabled are read once per view; the lookup must run after the layout holding the
      // view is inflated, since the result is used without a null check.
      this.mPicTxtView = ((MessageListPicTxtCardView)ViewUtils.findViewById(this, 2131301520));
      this.mPicTxtView.setSupportEllipsize(isEllipsizeEnabled());
      if (!isSubWrapEnabled()) {
        this.mPicTxtView.limitTextLength();
      }
    }
    return this.mPicTxtView;
  }
  
  public int getType()
  {
    return 44;
  }
  
  protected LinearLayout getWrapViewList()
  {
    if (this.mPicTxtView != null) {
      return this.mPicTxtView.getSubWrapList();
    }
    return null;
  }
  
  public void initData(Context context, AttributeSet attrs)
  {
    super.initData(context, attrs);
  }
  
  public void initView()
  {
    super.initView();
    // Subclasses returning false from isLongClickEnabled2 leave the pic-text view without this
    // listener, so onItemLongClicked is never reached.
    if (isLongClickEnabled2()) {
      getPicTxtView().setOnLongClickListener((MessageListPicTxtCardView.OnItemLongClickListener) this);
    }
  }
  
  protected boolean isEllipsizeEnabled()
  {
    return false;
  }
  
  protected boolean isLongClickEnabled()
  {
    return false;
  }
  
  protected boolean isLongClickEnabled2()
  {
    return true;
  }
  
  protected boolean isSubWrapEnabled()
  {
    return true;
  }
  
  protected void layoutSubItems()
  {
    // Sub item padding, height and style are applied only under the new layout flag; otherwise the
    // pic-text view keeps its existing settings.
    if (DebugFlags.useNewLayout)
    {
      int padding = ResourceUtil.getDimensionPixelSize(2131166558);
      getPicTxtView().setSubWrapItemsLayout(new Rect(padding, padding, padding, padding));
      getPicTxtView().setSubWrapItemsHeight(ResourceUtil.dp2px(50.0F));
      getPicTxtView().setSubWarpItemsStyle(ResourceUtil.dp2px(74.0F), 1, 1, ResourceUtil.dp2px(1.0F), 14);
    }
  }
  
  protected void onContentClick()
  {
    getPicTxtView().onClick(getPicTxtView());
  }
  
  public void setCardMessage(WwRichmessage.Card card)
  {
    if ((card == null) || (card.items == null))
    {
      Logger.e("MessageListBaseItemView", new Object[] { "setCardMessage items is null" });
      return;
    }
    // Two or more items make items[0] the main entry and the rest sub entries; a single item uses
    // the no-sub layout, and an empty array sets nothing and logs nothing.
    if (card.items.length > 1)
    {
      WwRichmessage.Card.Item item = card.items[0];
      getPicTxtView().setContentWithSub(StringUtil.safeString(item.title), StringUtil.safeString(item.picUrl), 2131231525, StringUtil.safeString(item.abstract_), StringUtil.safeString(item.appJumpUrl), StringUtil.safeString(item.loginType), card.cardId, item.id);
      // At most 8 sub items after the main one
      int index = 1;
      // Example: twelve items give the main entry plus sub entries at array indexes 1 to 8, and
      // items 9 to 11 are not shown.
      while ((index < card.items.length) && (index <= 8))
      {
        getPicTxtView().addSubItem(getContext(), index, StringUtil.safeString(card.items[index].title), StringUtil.safeString(card.items[index].picUrl), StringUtil.safeString(card.items[index].appJumpUrl), StringUtil.safeString(card.items[index].loginType), card.items[index].id);
        index += 1;
      }
      layoutSubItems();
      return;
    }
    if (card.items.length > 0)
    {
      WwRichmessage.Card.Item item = card.items[0];
      getPicTxtView().setContentWithNoSub(StringUtil.safeString(item.title), StringUtil.safeString(item.picUrl), StringUtil.safeString(item.abstract_), StringUtil.safeString(item.appJumpUrl), StringUtil.safeString(item.btnTxt), StringUtil.safeString(item.loginType), card.cardId, item.id);
    }
  }
  
  protected void showItemMenu(final int index, String title, String url)
  {
    // Entries are added in the order forward, collect, delete, more, debug, each only when its
    // condition holds; selectItem maps the dialog position back to the runnable in that same
    // order.
    final ActionSheetBuilder picker = new ActionSheetBuilder();
    if (this.mMenuEnabled)
    {
      picker.addItem(ResourceUtil.getString(2131823878), new Runnable()
      {
        public void run()
        {
          MessageListPicTxtCardBaseItemView.this.forwardMessage(index);
        }
      });
      picker.addItem(ResourceUtil.getString(2131829754), new Runnable()
      {
        public void run()
        {
          MessageListPicTxtCardBaseItemView.this.collectMessage();
        }
      });
    }
    if (canDelete()) {
      picker.addItem(ResourceUtil.getString(2131825339), new Runnable()
      {
        public void run()
        {
          MessageListPicTxtCardBaseItemView.this.confirmDelete();
        }
      });
    }
    if (this.mMenuEnabled) {
      picker.addItem(ResourceUtil.getString(2131830395), new Runnable()
      {
        public void run()
        {
          MessageListPicTxtCardBaseItemView.this.onMoreOperation(true);
        }
      });
    }
    if (!DebugFlags.IS_PUBLISH) {
      picker.addItem(ResourceUtil.getString(2131825253), new Runnable()
      {
        public void run()
        {
          MessageListPicTxtCardBaseItemView.this.showDebugInfo();
        }
      });
    }
    DialogUtil.show(getContext(), null, picker.build(), new DialogInterface.OnClickListener()
    {
      public void onClick(DialogInterface dialog, int which)
      {
        picker.selectItem(which);
      }
    });
  }
}
