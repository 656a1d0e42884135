/*
 * Binds a WeChat file message item into a list row and opens a file management screen when the
 * content is tapped. The superclass binds the conversation and message first, then
 * bindConversationItem reads the item back through getMessageItem() to fill the icon, title and
 * description views. The frame comes from the base class secondary layout, and getContentLayoutRes
 * supplies the inner content layout. onContentClick builds a WeChatFileListManageItem.Key, fills
 * its ids from the WxDocFileMessage when one is present, and hands it to
 * WeChatFileListManageActivity.newIntent.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.foundation.model.pb.WxfilebackupCgi;
import com.tencent.wework.msg.controller.WeChatFileListManageActivity;
import com.tencent.wework.msg.model.WeChatFileListManageItem;

import unnamed.ResourceUtil;
import unnamed.ConversationItem;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.MessageItem;
import kotlin.Metadata;
import unnamed.StringUtil;
import unnamed.WechatFileMessageItem;

/**
 * Message list item for a WeChat file entry. Tapping it opens WeChatFileListManageActivity.
 */
@Metadata
public final class MessageListWeChatFileManageItemView extends MessageListBaseItemView<WechatFileMessageItem> {
   private static final String TAG = "MessageListWeChatFileManageItemView";
   /**
    * Companion declares only its constructors, so this instance holds no state.
    */
   public static final MessageListWeChatFileManageItemView.Companion companion = new MessageListWeChatFileManageItemView.Companion((DefaultConstructorMarker)null);

   public MessageListWeChatFileManageItemView(Context context) {
      super(context);
      // The Kotlin null check runs only after super(context), so a null context reaches the
      // superclass before the NullPointerException is thrown.
      Intrinsics.checkNotNullParameter(context, "context");
   }

   @Override
   public void bindConversationItem(ConversationItem conversationItem, MessageItem<?> messageItem) {
      Intrinsics.checkNotNullParameter(conversationItem, "conversationItem");
      // The views below are filled from getMessageItem(), not from the messageItem argument, so
      // they show whatever item the view holds after this call.
      super.bindConversationItem(conversationItem, messageItem);
      // Without a message item, the icon, title and description are left as they were.
      if (this.getMessageItem() != null) {
         ((ImageView)this.findViewById(2131301702)).setImageResource(this.getMessageItem().getIcon());
         ConfigurableTextView title = (ConfigurableTextView)this.findViewById(2131301703);
         Intrinsics.checkNotNullExpressionValue(title, "message_list_wechat_file_manage_title_view");
         MessageItem currentItem = this.getMessageItem();
         Intrinsics.checkNotNullExpressionValue(currentItem, "getMessageItem()");
         // The item's content becomes the title and its description becomes the description line.
         title.setText(((WechatFileMessageItem)currentItem).getContent());
         ConfigurableTextView description = (ConfigurableTextView)this.findViewById(2131301701);
         Intrinsics.checkNotNullExpressionValue(description, "message_list_wechat_file_manage_description_view");
         currentItem = this.getMessageItem();
         Intrinsics.checkNotNullExpressionValue(currentItem, "getMessageItem()");
         description.setText(((WechatFileMessageItem)currentItem).getDescription());
      }

   }

   @Override
   protected int getLayoutRes() {
      // This reuses the base class secondary layout instead of defining one here.
      return MessageListBaseItemView.ViewIds.secondaryLayoutRes;
   }

   @Override
   protected int getContentLayoutRes() {
      return 2131495077;
   }

   @Override
   protected void onContentClick() {
      super.onContentClick();
      // Without a content message, the ids are not filled in. The activity is still opened with
      // the key as constructed.
      WeChatFileListManageItem.Key key = new WeChatFileListManageItem.Key(0L);
      WechatFileMessageItem messageItem = this.getMessageItem();
      Intrinsics.checkNotNullExpressionValue(messageItem, "messageItem");
      if (messageItem.getContentMessage() != null) {
         WechatFileMessageItem fileItem = this.getMessageItem();
         Intrinsics.checkNotNullExpressionValue(fileItem, "messageItem");
         // Both ids arrive as strings in the WxDocFileMessage and are parsed with
         // StringUtil.parseId.
         key.wechatFileId = StringUtil.parseId(((WxfilebackupCgi.WxDocFileMessage)fileItem.getContentMessage()).wxFileid);
         fileItem = this.getMessageItem();
         Intrinsics.checkNotNullExpressionValue(fileItem, "messageItem");
         key.wechatMsgId = StringUtil.parseId(((WxfilebackupCgi.WxDocFileMessage)fileItem.getContentMessage()).wxMsgid);
      }

      // The key is built and the activity started on every tap, after the superclass handling.
      Intent intent = WeChatFileListManageActivity.newIntent(this.getContext(), key);
      // The activity is started with this view's context through ResourceUtil.
      ResourceUtil.startActivity(this.getContext(), intent);
   }

   @Override
   public int getType() {
      // A fixed type number, 166, returned for every instance.
      return 166;
   }

   @Metadata
   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}
