/*
 * The body of a popup with a cancel button and a confirm button. Each click first dismisses the
 * WwPopWindow given through setWwPopWindow, if one is set, then calls the matching WarningListener
 * method, if a listener is set. Both are optional, so the buttons do nothing when neither is set.
 */
package com.tencent.wework.contact.groupchatselect.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.R;

import unnamed.WwPopWindow;

public class RepeatMessageWarningPopLayout extends LinearLayout {
   private WwPopWindow popWindow;
   private WarningListener listener;
   private TextView cancelBtn;
   private TextView confirmBtn;

   public RepeatMessageWarningPopLayout(Context context) {
       this(context, null);
   }

   public RepeatMessageWarningPopLayout(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public RepeatMessageWarningPopLayout(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      inflate(context,R.layout.abs,this);
      setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      initViews();
   }

   private void initViews(){
     cancelBtn = (TextView) findViewById(R.id.ath);
     confirmBtn = (TextView) findViewById(R.id.aqz);
      cancelBtn.setOnClickListener(view -> onCancelClick(view));
      confirmBtn.setOnClickListener(view -> onConfirmClick(view));
   }

   private void onConfirmClick(View parent) {
      // Dismissing comes before the callback, so the listener runs with the popup already closing.
      if (this.popWindow != null) {
         this.popWindow.dismiss();
      }
      if (this.listener != null) {
         this.listener.onConfirm();
      }
   }

   private void onCancelClick(View parent) {
      if (this.popWindow != null) {
         this.popWindow.dismiss();
      }
      if (this.listener != null) {
         this.listener.onCancel();
      }
   }

   public void setReapeatWarningListener(WarningListener listener) {
      this.listener = listener;
   }

   public void setWwPopWindow(WwPopWindow popWindow) {
      this.popWindow = popWindow;
   }

   /** Click of the first button (cancel), for the click listener classes beside this one. */
   static void handleFirstClick(RepeatMessageWarningPopLayout layout, View view) {
      layout.onCancelClick(view);
   }

   /** Click of the second button (confirm). */
   static void handleSecondClick(RepeatMessageWarningPopLayout layout, View view) {
      layout.onConfirmClick(view);
   }

   /**
    * onConfirm and onCancel each fire once per click of their button, after the popup is
    * dismissed.
    */
   public interface WarningListener {
      void onConfirm();
      void onCancel();
   }
}
