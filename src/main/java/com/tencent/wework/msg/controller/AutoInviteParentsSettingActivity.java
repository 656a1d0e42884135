/*
 * Lets the user switch automatic notify-join on or off for one conversation. Its state lives in
 * two static fields rather than in the launch intent. Companion.start stores the on/off flag and
 * the conversation, then starts the activity, so those values must be set before the screen
 * appears. initView mirrors the flag in a switch and in the visibility of an image, a tip and a
 * description block. Each toggle updates the flag and the views, then asks NewHomeSchoolService to
 * apply the change; a successful reply replaces the stored conversation.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.ICreateConversationCallback;
import com.tencent.wework.foundation.logic.NewHomeSchoolService;
import com.tencent.wework.foundation.model.Conversation;

import unnamed.ResourceUtil;
import unnamed.Logger;

public final class AutoInviteParentsSettingActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener {
   /**
    * The only instance, since the constructor is private; its methods forward to the static
    * accessors below.
    */
   public static final Companion companion = new Companion();
   /**
    * Shared by every instance and kept after the activity finishes; start writes both before
    * launching.
    */
   private static boolean isOpen;
   private static Conversation currentConversation;

   public static final void start(Context context, boolean inviteOpen, Conversation conversation) {
      companion.start(context, inviteOpen, conversation);
   }

   public View initLayout(LayoutInflater inflater) {
      // Sets the content view directly and returns null rather than an inflated view.
      this.setContentView(2131492940 + 1);
      return (View)null;
   }

   public void initView() {
      super.initView();
      this.initTopBarView();
      ((CommonItemView)this.findViewById(2131300629)).setContentInfo(ResourceUtil.getString(2131827666));
      LinearLayout descLayout;
      // The image, tips and description start out matching isOpen as stored by start; the click
      // handler repeats the same visibility logic after each toggle.
      if (isOpen) {
         ImageView image = (ImageView)this.findViewById(2131300438);
         image.setVisibility(View.VISIBLE);
         ConfigurableTextView tips = (ConfigurableTextView)this.findViewById(2131300630);
         tips.setVisibility(View.VISIBLE);
         descLayout = (LinearLayout)this.findViewById(2131298678);
         descLayout.setVisibility(View.VISIBLE);
      } else {
         ImageView image = (ImageView)this.findViewById(2131300438);
         image.setVisibility(View.GONE);
         ConfigurableTextView tips = (ConfigurableTextView)this.findViewById(2131300630);
         tips.setVisibility(View.GONE);
         descLayout = (LinearLayout)this.findViewById(2131298678);
         descLayout.setVisibility(View.GONE);
      }

      ((CommonItemView)this.findViewById(2131300629)).setAccessoryChecked(isOpen, new View.OnClickListener() {
         public final void onClick(View view) {
            CommonItemView inviteSetting = (CommonItemView)AutoInviteParentsSettingActivity.this.findViewById(2131300629);
            CommonItemView current = (CommonItemView)AutoInviteParentsSettingActivity.this.findViewById(2131300629);
            // XOR with true inverts the checked state, which is then read back into isOpen, so the
            // static flag follows the view.
            inviteSetting.setChecked(true ^ current.isChecked());
            current = (CommonItemView)AutoInviteParentsSettingActivity.this.findViewById(2131300629);
            setInviteOpen(current.isChecked());
            LinearLayout layout;
            if (AutoInviteParentsSettingActivity.isOpen) {
               ImageView image = (ImageView)AutoInviteParentsSettingActivity.this.findViewById(2131300438);
               image.setVisibility(View.VISIBLE);
               ConfigurableTextView tips = (ConfigurableTextView)AutoInviteParentsSettingActivity.this.findViewById(2131300630);
               tips.setVisibility(View.VISIBLE);
               layout = (LinearLayout)AutoInviteParentsSettingActivity.this.findViewById(2131298678);
               layout.setVisibility(View.VISIBLE);
               // The views are changed before the request is sent, and the callback does not touch
               // them, so the screen shows the new choice whatever the reply.
               applyAutoNotify(AutoInviteParentsSettingActivity.this, true);
            } else {
               ImageView image = (ImageView)AutoInviteParentsSettingActivity.this.findViewById(2131300438);
               image.setVisibility(View.GONE);
               ConfigurableTextView tips = (ConfigurableTextView)AutoInviteParentsSettingActivity.this.findViewById(2131300630);
               tips.setVisibility(View.GONE);
               layout = (LinearLayout)AutoInviteParentsSettingActivity.this.findViewById(2131298678);
               layout.setVisibility(View.GONE);
               applyAutoNotify(AutoInviteParentsSettingActivity.this, false);
            }

         }
      });
   }

   private final void initTopBarView() {
      ((TopBarView)this.findViewById(2131304619)).setButton(1, 2131236416 + 1, 0);
      ((TopBarView)this.findViewById(2131304619)).setOnButtonClickedListener((TopBarView.OnTopBarButtonClickListener)this);
   }

   public void onTopBarViewButtonClicked(View view, int button) {
      // Only button 1, the one set up in initTopBarView, closes the screen; other button indexes
      // are ignored.
      if (button == 1) {
         this.finish();
      }

   }

   private final void setAutoNotify(boolean open) {
      NewHomeSchoolService service = NewHomeSchoolService.getService();
      // On errorCode 0, the returned conversation replaces the stored one, so the next toggle
      // sends that object; other codes are only logged.
      ICreateConversationCallback callback = (errorCode, conversation) -> {
         Logger.debug("AutoInviteParentsSettingActivity", new Object[]{"errorCode", errorCode});
         if (errorCode == 0) {
            companion.setConversation(conversation);
         }
      };
      // The conversation sent is the value last stored by start or setConversation.
      service.SetAutoNotifyJoin1(currentConversation, open, callback);
   }

   public static final void applyAutoNotify(AutoInviteParentsSettingActivity activity, boolean open) {
      // Routes the listener's calls to the private instance method.
      activity.setAutoNotify(open);
   }

   public static final Conversation getCurrentConversation() {
      return currentConversation;
   }

   public static final void setCurrentConversation(Conversation conversation) {
      currentConversation = conversation;
   }

   public static final boolean isInviteOpen() {
      return isOpen;
   }

   public static final void setInviteOpen(boolean open) {
      isOpen = open;
   }

   public static final class Companion {
      private Companion() {
      }

      public final Conversation getConversation() {
         return AutoInviteParentsSettingActivity.getCurrentConversation();
      }

      public final void setConversation(Conversation conversation) {
         AutoInviteParentsSettingActivity.setCurrentConversation(conversation);
      }

      public final void start(Context context, boolean inviteOpen, Conversation conv) {
         // Both values go into statics before the launch, because the intent built below carries
         // no extras and the activity reads only these fields.
         AutoInviteParentsSettingActivity.setInviteOpen(inviteOpen);
         this.setConversation(conv);
         ResourceUtil.startActivitySafely(context, new Intent(context, AutoInviteParentsSettingActivity.class));
      }
   }
}
