/*
 * Shows a system-info message that appends a tappable authorization tag after its text and starts
 * a WeChat authorization check when that tag is tapped. formatContent adds the tag after a space
 * only to non-blank content, and setContent registers this view as the span listener before the
 * content is applied. onSpanClick handles taps whose span text equals the tag and passes every
 * other span to the base class.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.content.Intent;

import com.tencent.wework.login.api.IAccount;

import unnamed.ResourceUtil;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.IntentSpanListener;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;
import unnamed.TextFormatter;
import unnamed.StringUtil;
import kotlin.text.StringsKt;
import unnamed.SystemInfoMessageItem;

@Metadata
public final class MessageListWechatAuthorizationItemView extends MessageListSystemInfoItemView<SystemInfoMessageItem> {
   /**
    * Loaded once in the static initializer; a null resource string makes Intrinsics.throwNpe fail
    * class initialization.
    */
   private static final String authorizationTag;
   public static final MessageListWechatAuthorizationItemView.Companion companion = new MessageListWechatAuthorizationItemView.Companion((DefaultConstructorMarker)null);

   static {
      String tagText = ResourceUtil.getString(2131823880);
      if (tagText == null) {
         Intrinsics.throwNpe();
      }
      authorizationTag = tagText;
   }

   public MessageListWechatAuthorizationItemView(Context context) {
      super(context);
   }

   @Override
   protected CharSequence formatContent(CharSequence content) {
      // Null or blank content skips the tag and falls through to StringUtil.getUnemptyString.
      if (content != null) {
         CharSequence nonBlank;
         if (!StringsKt.isBlank(content)) {
            nonBlank = content;
         } else {
            nonBlank = null;
         }

         if (nonBlank != null) {
            StringBuilder builder = new StringBuilder();
            builder.append(nonBlank);
            builder.append(' ');
            // onSpanClick compares span text against the unformatted tag string.
            builder.append(TextFormatter.formatNickname(authorizationTag));
            String ret = builder.toString();
            if (ret != null) {
               return (CharSequence)ret;
            }
         }
      }

      CharSequence result = StringUtil.getUnemptyString(content);
      Intrinsics.checkNotNullExpressionValue(result, "StringUtil.getUnemptyString(content)");
      return result;
   }

   @Override
   public boolean onSpanClick(Intent intent, String spanText) {
      MessageListWechatAuthorizationItemView self = this;
      MessageListWechatAuthorizationItemView matched;
      // Only an exact match with the tag triggers the authorization check; any other span text
      // goes to the base class.
      if (Intrinsics.areEqual(spanText, authorizationTag)) {
         matched = this;
      } else {
         matched = null;
      }

      boolean handled;
      if (matched != null) {
         IAccount.get().checkWechatAuthorization(this.getContext(), false);
         handled = true;
      } else {
         handled = super.onSpanClick(intent, spanText);
      }

      return handled;
   }

   @Override
   public int getType() {
      return 190;
   }

   @Override
   public void setContent(CharSequence content) {
      // The link mask and span listener are set before super.setContent, so they are already in
      // effect when the content is rendered.
      this.setAutoLinkMask(256);
      this.getContentItemView().setMessageIntentSpanClickLisener((IntentSpanListener)this);
      super.setContent(content);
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
