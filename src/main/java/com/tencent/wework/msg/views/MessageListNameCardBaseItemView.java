/*
 * Base list item for shared business cards. Binding reads the card-share extension of the link
 * message and treats the card as card-stack when its from value is 2. It passes the link message
 * and that flag to the content view and labels the bottom bar to match. Long-click builds an
 * action sheet whose middle entries depend on canFavorite, canRevoke and canDelete. A content
 * click is forwarded to the content view's own click handler.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.content.DialogInterface;

import com.tencent.wework.foundation.model.pb.WwRichmessage;

import unnamed.ResourceUtil;
import unnamed.ConversationItem;
import unnamed.DialogUtil;
import unnamed.MessageItem;
import unnamed.ActionSheetBuilder;

public class MessageListNameCardBaseItemView extends MessageListBaseItemView {
  private MessageListNameCardContentItemView contentItemView;

  private boolean cardStack = false;

  private MessageListItemViewBottomBar bottomBar;

  public MessageListNameCardBaseItemView(Context context) {
    super(context);
  }

  @Override
  public void bindConversationItem(ConversationItem conversationItem, MessageItem messageItem) {
    super.bindConversationItem(conversationItem, messageItem);
    // messageItem is dereferenced here without a check, so it must be non-null.
    WwRichmessage.LinkMessage linkMessage = messageItem.getLinkMessage();
    boolean isCardStack = false;
    // Only from == 2 marks a card-stack share; a missing link message or any other value leaves
    // the flag false.
    if (linkMessage != null && linkMessage.getExtension(WwRichmessage.cARDSHAREDMESSAGE).from == 2)
      isCardStack = true;
    this.cardStack = isCardStack;
    // Child views are looked up once and cached, so later binds of the same item view reuse them.
    if (this.contentItemView == null)
      this.contentItemView = (MessageListNameCardContentItemView)getContentView2().findViewById(2131301616);
    this.contentItemView.setData(linkMessage);
    if (this.bottomBar == null)
      this.bottomBar = (MessageListItemViewBottomBar)getContentView2().findViewById(2131297182);
    // The icon is the same in both branches; only the label string changes with cardStack.
    if (this.cardStack) {
      this.bottomBar.setContent(2131234761, ResourceUtil.getString(2131830536));
    } else {
      this.bottomBar.setContent(2131234761, ResourceUtil.getString(2131830501));
    }
    // setData does not read the flag, which only matters when the card is clicked, so setting it
    // after setData is fine.
    this.contentItemView.setCardStack(this.cardStack);
  }

  @Override
  public int getType() {
    return 0;
  }

  @Override
  protected boolean onItemLongClick() {
    // Items are added in display order, and runItem(which) maps the tapped index back to its
    // Runnable. For example, if only delete is allowed the sheet holds forwardSingle,
    // confirmDelete, onMoreOperation, and index 1 runs confirmDelete.
    ActionSheetBuilder builder = new ActionSheetBuilder();
    builder.addItem(ResourceUtil.getString(2131827242), new Runnable() {
      public void run() {
        forwardSingle();
      }
    });
    if (this.canFavorite())
      builder.addItem(ResourceUtil.getString(2131829754), new Runnable() {
        public void run() {
          collectMessage();
        }
      });
    if (this.canRevoke())
      builder.addItem(ResourceUtil.getString(2131831752), new Runnable() {
        public void run() {
          onRevokeClick();
        }
      });
    if (this.canDelete())
      builder.addItem(ResourceUtil.getString(2131825339), new Runnable() {
        public void run() {
          confirmDelete();
        }
      });
    builder.addItem(ResourceUtil.getString(2131830395), new Runnable() {
      public void run() {
        onMoreOperation(true);
      }
    });
    DialogUtil.showMenu(getContext(), null, builder.getItems(), new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int which) {
        builder.runItem(which);
      }
    });
    // Returns true so the long press counts as handled.
    return true;
  }

  @Override
  protected void onContentClick() {
    // This relies on bindConversationItem having run, because that is where contentItemView is
    // cached.
    this.contentItemView.onClick(this.contentItemView);
  }
}
