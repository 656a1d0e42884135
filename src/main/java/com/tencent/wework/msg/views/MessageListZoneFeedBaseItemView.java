/*
 * Renders a zone-feed message row in the message list and is extended by incoming and outgoing
 * subclasses, which supply the layouts and type codes. A long press opens an action sheet whose
 * only possible entry is delete, added when canDelete() allows it. Each bind sets the bottom bar's
 * label. Content taps are forwarded to the content view when one is set.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.content.DialogInterface;

import unnamed.ResourceUtil;
import unnamed.ConversationItem;
import unnamed.DialogUtil;
import unnamed.ActionSheetBuilder;
import unnamed.MessageItem;

public class MessageListZoneFeedBaseItemView extends MessageListBaseItemView {
  private MessageListItemViewBottomBar bottomBar;
  private MessageListZoneFeedContentItemView contentItemView;

  public MessageListZoneFeedBaseItemView(Context context) {
    super(context);
  }

  @Override
  protected boolean onItemLongClick() {
    final ActionSheetBuilder builder = new ActionSheetBuilder();
    if (canDelete()) {
      // The Runnable runs when its row is picked in the dialog below.
      builder.addItem(ResourceUtil.getString(2131825339), new Runnable() {
        @Override
        public void run() {
          MessageListZoneFeedBaseItemView.this.confirmDelete();
        }
      });
    }
    // builder.onItemClick(which) maps the tapped row index back to the Runnable added for it;
    // returning true consumes the long press.
    DialogUtil.showListDialog(getContext(), null, builder.getItems(), new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int which) {
        builder.onItemClick(which);
      }
    });
    return true;
  }

  @Override
  public void bindConversationItem(ConversationItem conversationItem, MessageItem messageItem) {
    super.bindConversationItem(conversationItem, messageItem);
    if (this.bottomBar == null) {
      // Looked up once and cached, so later binds reuse it and only refresh its content.
      this.bottomBar = (MessageListItemViewBottomBar)getContentView2().findViewById(2131297182);
    }
    this.bottomBar.setContent(2131234093, ResourceUtil.getString(2131834395));
  }

  @Override
  protected void onContentClick() {
    if (this.contentItemView != null) {
      this.contentItemView.onClick(this.contentItemView);
    }
  }

  @Override
  public int getType() {
    // The incoming and outgoing subclasses override this with their own type codes.
    return 0;
  }
}
