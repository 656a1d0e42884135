/*
 * Shows the progress and outcome of an outgoing conversation transfer kept in the shared
 * ConvTransferHelper singleton. onCreate builds the top bar, paints the connecting view, renders
 * the helper's current state, then registers transferObserver; onDestroy removes it. Observer
 * callbacks pass through the static dispatch methods into handleState or showTransferring. Each of
 * those rewrites the same icon, two text views and action button, so the most recent call decides
 * what is visible. The screen closes with RESULT_OK through the confirm dialog or the
 * imported-state button, and with result 1 through the error-state button.
 */
package com.tencent.wework.setting.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.AbsIntentParam;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.logic.ConvTransferHelper;
import com.tencent.wework.foundation.observer.IConvTransferObserver;
import com.tencent.wework.login.api.IAccount;

import unnamed.ActivityConfig;
import unnamed.ResourceUtil;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DialogUtil;
import kotlin.jvm.internal.Intrinsics;
import android.support.annotation.Keep;
import unnamed.TpfEventListener;

/**
 * Must be launched with a Param in its intent, because onCreate reads one back with
 * AbsIntentParam.fromIntent; intentBuilder produces such an intent.
 */
@Keep
@ActivityConfig(32)
public final class ConversationTransferringOutActivity extends SuperActivity {

   /**
    * Single shared builder created in the static initializer; callers use it instead of
    * constructing IntentBuilder themselves.
    */
   public static final IntentBuilder intentBuilder;
   /**
    * Filled from the launching intent in onCreate; Param has no fields, so it carries no data to
    * the screen.
    */
   private Param param;

   /**
    * Added to ConvTransferHelper at the end of onCreate and removed in onDestroy; in between,
    * every screen update after the first one arrives through it.
    */
   private final IConvTransferObserver transferObserver = (IConvTransferObserver)(new IConvTransferObserver() {
      // The callback's own arguments are ignored and mCur, mTotal and mSpeed are read again from
      // the singleton, so the view shows the helper's fields as they are at call time.
      public void OnTransferring(int cur, int total, long speed) {
         ConversationTransferringOutActivity.dispatchTransferring(ConversationTransferringOutActivity.this, ConvTransferHelper.getSingleInstance().mCur, ConvTransferHelper.getSingleInstance().mTotal, ConvTransferHelper.getSingleInstance().mSpeed);
      }
      // Import progress is not shown on this screen; the imported outcome arrives as a state
      // through OnStateChange.
      public void OnImporting(int cur, int total, long speed) {
      }
      // state is a ConvTransferHelper.State ordinal, resolved to a view in handleState.
      public void OnStateChange(int state) {
         ConversationTransferringOutActivity.dispatchState(ConversationTransferringOutActivity.this, state);
      }
   });

   static {
      // The null marker only selects the public constructor, which delegates to the private one.
      ConversationTransferringOutActivity.IntentBuilder builder = (new IntentBuilder((DefaultConstructorMarker)null));
      intentBuilder = builder;
   }

   // Updates the screen for the given ConvTransferHelper.State ordinal.
   private final void handleState(int state) {
      // The tests run in this order: ImportError, then Cancel or ConnectError, then five error
      // ordinals that go to error(), then Unkown or Connecting, Paused, Transferred, Importing or
      // Imported, RecvBigger and Transferring. An ordinal matching none of them leaves the views
      // as they were but still invalidates the layout.
      if(state == ConvTransferHelper.State.ImportError.ordinal()) {
         this.showImportError();
      } else if(state == ConvTransferHelper.State.Cancel.ordinal() || state == ConvTransferHelper.State.ConnectError.ordinal()) {
         this.showConnectError();
      } else if(state != ConvTransferHelper.State.KeyError.ordinal() && state != ConvTransferHelper.State.CodeExpiredError.ordinal() && state != ConvTransferHelper.State.UnknowError.ordinal() && state != ConvTransferHelper.State.VidError.ordinal() && state != ConvTransferHelper.State.ConnectInterrupt.ordinal()) {
         // Unkown is grouped with Connecting, so an undetermined state looks the same as a
         // connection in progress.
         if(state != ConvTransferHelper.State.Unkown.ordinal() && state != ConvTransferHelper.State.Connecting.ordinal()) {
            if(state == ConvTransferHelper.State.Paused.ordinal()) {
               this.showPaused();
            } else if(state == ConvTransferHelper.State.Transferred.ordinal()) {
               this.showTransferred();
            } else if(state != ConvTransferHelper.State.Importing.ordinal() && state != ConvTransferHelper.State.Imported.ordinal()) {
               if(state == ConvTransferHelper.State.RecvBigger.ordinal()) {
                  this.showRecvBigger();
               } else if(state == ConvTransferHelper.State.Transferring.ordinal()) {
                  // Progress comes from the singleton's fields, not from the state callback, which
                  // carries only the state.
                  this.showTransferring(ConvTransferHelper.getSingleInstance().mCur, ConvTransferHelper.getSingleInstance().mTotal, ConvTransferHelper.getSingleInstance().mSpeed);
               }
            } else {
               this.showImported();
            }
         } else {
            this.showConnecting();
         }
      } else {
         this.error();
      }

      // Redraws the container after its children changed; a missing view is tolerated like every
      // lookup here.
      LinearLayout layout = (LinearLayout)this.findViewById(2131297636);
      if(layout != null) {
         layout.invalidate();
      }

   }

   private final void showTransferred() {
   }

   /**
    * speed is accepted but not displayed; only cur and total reach the title text.
    */
   private final void showTransferring(int cur, int total, long speed) {
      ImageView imageView = (ImageView)this.findViewById(2131300386);
      if(imageView != null) {
         imageView.setImageDrawable(ResourceUtil.getDrawable(2131236051));
      }

      ConfigurableTextView textView = (ConfigurableTextView)this.findViewById(2131304495);
      if(textView != null) {
         // cur and total fill the title's format arguments in that order, for example cur 3 and
         // total 10 are passed as 3 then 10.
         textView.setText(ResourceUtil.getString(2131824433, new Object[]{Integer.valueOf(cur), Integer.valueOf(total)}));
      }

      textView = (ConfigurableTextView)this.findViewById(2131298663);
      if(textView != null) {
         textView.setText(2131824434);
      }

      Button button = (Button)this.findViewById(2131297308);
      if(button != null) {
         // During progress states the action button is hidden, so the only way out
         // is the top-bar left button.
         button.setVisibility(View.GONE);
      }

   }

   /**
    * Also called directly in onCreate before the first handleState, so this view is what remains
    * if the initial state matches no branch.
    */
   private final void showConnecting() {
      ImageView imageView = (ImageView)this.findViewById(2131300386);
      if(imageView != null) {
         imageView.setImageDrawable(ResourceUtil.getDrawable(2131236051));
      }

      ConfigurableTextView textView = (ConfigurableTextView)this.findViewById(2131304495);
      if(textView != null) {
         textView.setText(2131824413);
      }

      textView = (ConfigurableTextView)this.findViewById(2131298663);
      if(textView != null) {
         // The subtitle is cleared to an empty string here, whereas the other progress states give
         // it text.
         textView.setText("");
      }

      Button button = (Button)this.findViewById(2131297308);
      if(button != null) {
         button.setVisibility(View.GONE);
      }

   }

   /**
    * Uses the same icon and hidden button as the other progress states; only the title resource
    * differs from showTransferring.
    */
   private final void showRecvBigger() {
      ImageView imageView = (ImageView)this.findViewById(2131300386);
      if(imageView != null) {
         imageView.setImageDrawable(ResourceUtil.getDrawable(2131236051));
      }

      ConfigurableTextView textView = (ConfigurableTextView)this.findViewById(2131304495);
      if(textView != null) {
         textView.setText(2131824412);
      }

      textView = (ConfigurableTextView)this.findViewById(2131298663);
      if(textView != null) {
         textView.setText(2131824434);
      }

      Button button = (Button)this.findViewById(2131297308);
      if(button != null) {
         button.setVisibility(View.GONE);
      }

   }

   /**
    * Paused keeps the progress icon and hidden button but sets its own title and subtitle.
    */
   private final void showPaused() {
      ImageView imageView = (ImageView)this.findViewById(2131300386);
      if(imageView != null) {
         imageView.setImageDrawable(ResourceUtil.getDrawable(2131236051));
      }

      ConfigurableTextView textView = (ConfigurableTextView)this.findViewById(2131304495);
      if(textView != null) {
         textView.setText(2131824439);
      }

      textView = (ConfigurableTextView)this.findViewById(2131298663);
      if(textView != null) {
         textView.setText(2131824440);
      }

      Button button = (Button)this.findViewById(2131297308);
      if(button != null) {
         button.setVisibility(View.GONE);
      }

   }

   /**
    * The only success view: it switches to a distinct icon and gives the action button a RESULT_OK
    * exit.
    */
   private final void showImported() {
      ImageView imageView = (ImageView)this.findViewById(2131300386);
      if(imageView != null) {
         imageView.setImageDrawable(ResourceUtil.getDrawable(2131236052));
      }

      ConfigurableTextView textView = (ConfigurableTextView)this.findViewById(2131304495);
      if(textView != null) {
         textView.setText(2131824444);
      }

      // The account's enterprise count from getMyEnterpriseList(1) picks the subtitle format: more
      // than one uses the first, one or zero the second. Both receive mTotal; for example, 2
      // enterprises and mTotal 25 give the first format with 25.
      int enterpriseCount = MK.service(IAccount.class).getMyEnterpriseList(1).size();
      if(enterpriseCount > 1) {
         textView = (ConfigurableTextView)this.findViewById(2131298663);
         if(textView != null) {
            textView.setText(ResourceUtil.getString(2131824446, new Object[]{Integer.valueOf(ConvTransferHelper.getSingleInstance().mTotal)}));
         }
      } else {
         textView = (ConfigurableTextView)this.findViewById(2131298663);
         if(textView != null) {
            textView.setText(ResourceUtil.getString(2131824445, new Object[]{Integer.valueOf(ConvTransferHelper.getSingleInstance().mTotal)}));
         }
      }

      Button button = (Button)this.findViewById(2131297308);
      if(button != null) {
         // The button is shown, labelled and given its click handler in three
         // separate lookups of the same view.
         button.setVisibility(View.VISIBLE);
      }

      button = (Button)this.findViewById(2131297308);
      if(button != null) {
         button.setText(2131823994);
      }

      button = (Button)this.findViewById(2131297308);
      if(button != null) {
         button.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            public final void onClick(View v) {
               // Same result as confirming the leave dialog, so the caller sees both exits as a
               // normal finish.
               ConversationTransferringOutActivity.this.setResult(Activity.RESULT_OK);
               ConversationTransferringOutActivity.this.finish();
            }
         }));
      }

   }

   /**
    * The error icon is shown and the action button hidden, so the top-bar left button is the only
    * way to leave.
    */
   private final void showImportError() {
      ImageView imageView = (ImageView)this.findViewById(2131300386);
      if(imageView != null) {
         imageView.setImageDrawable(ResourceUtil.getDrawable(2131236053));
      }

      ConfigurableTextView textView = (ConfigurableTextView)this.findViewById(2131304495);
      if(textView != null) {
         textView.setText(2131824406);
      }

      textView = (ConfigurableTextView)this.findViewById(2131298663);
      if(textView != null) {
         textView.setText(ResourceUtil.getString(2131824407));
      }

      Button button = (Button)this.findViewById(2131297308);
      if(button != null) {
         button.setVisibility(View.GONE);
      }

   }

   /**
    * Shows the error icon and a visible action button whose click finishes with result 1.
    */
   private final void showConnectError() {
      ImageView imageView = (ImageView)this.findViewById(2131300386);
      if(imageView != null) {
         imageView.setImageDrawable(ResourceUtil.getDrawable(2131236053));
      }

      ConfigurableTextView textView = (ConfigurableTextView)this.findViewById(2131304495);
      if(textView != null) {
         textView.setText(2131824427);
      }

      textView = (ConfigurableTextView)this.findViewById(2131298663);
      if(textView != null) {
         textView.setText(2131824428);
      }

      Button button = (Button)this.findViewById(2131297308);
      if(button != null) {
         button.setVisibility(View.VISIBLE);
      }

      button = (Button)this.findViewById(2131297308);
      if(button != null) {
         button.setText(2131824441);
      }

      button = (Button)this.findViewById(2131297308);
      if(button != null) {
         button.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            public final void onClick(View v) {
               // Result 1 differs from RESULT_OK, which lets the caller tell an error exit from a
               // normal one.
               ConversationTransferringOutActivity.this.setResult(1);
               ConversationTransferringOutActivity.this.finish();
            }
         }));
      }

   }

   // Asks for confirmation before leaving; only the positive button closes the screen.
   private final void end() {
      // The title is null; the message and both button labels come from resources. Pressing the
      // negative button or dismissing the dialog only closes the dialog and keeps the screen open.
      DialogUtil.showDialog(this, null, ResourceUtil.getString(2131824420), ResourceUtil.getString(2131824419), ResourceUtil.getString(2131823222), (DialogInterface.OnClickListener)(new DialogInterface.OnClickListener() {
         public final void onClick(DialogInterface dialog, int which) {
            if(which == DialogInterface.BUTTON_POSITIVE) {
               ConversationTransferringOutActivity.this.setResult(Activity.RESULT_OK);
               ConversationTransferringOutActivity.this.finish();
            }

         }
      }));
   }

   /**
    * Same layout and exit as showConnectError with result 1; only the title resource differs.
    */
   private final void error() {
      ImageView imageView = (ImageView)this.findViewById(2131300386);
      if(imageView != null) {
         imageView.setImageDrawable(ResourceUtil.getDrawable(2131236053));
      }

      ConfigurableTextView textView = (ConfigurableTextView)this.findViewById(2131304495);
      if(textView != null) {
         textView.setText(2131824424);
      }

      textView = (ConfigurableTextView)this.findViewById(2131298663);
      if(textView != null) {
         textView.setText(2131824428);
      }

      Button button = (Button)this.findViewById(2131297308);
      if(button != null) {
         button.setVisibility(View.VISIBLE);
      }

      button = (Button)this.findViewById(2131297308);
      if(button != null) {
         button.setText(2131824441);
      }

      button = (Button)this.findViewById(2131297308);
      if(button != null) {
         button.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            public final void onClick(View v) {
               ConversationTransferringOutActivity.this.setResult(1);
               ConversationTransferringOutActivity.this.finish();
            }
         }));
      }

   }

   @Override
   public void finish() {
      super.finish();
   }

   public boolean isLoginActivity() {
      return true;
   }

   /**
    * Builds the screen, shows its current state and only then starts listening, so the first
    * render does not depend on a callback.
    */
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Assumes the intent came from IntentBuilder.buildIntent, which wrote the Param.
      Param params = (Param)AbsIntentParam.fromIntent(this.getIntent());
      this.param = params;
      this.setContentView(2131492988);
      // With swipe-back disabled and onKeyDown consuming every key, the top-bar left button and
      // the action button are the only exits.
      this.setSwipeBackEnabled(false);
      ((TopBarView)this.findViewById(2131304652)).setButton(1, 2131235904, -1);
      ((TopBarView)this.findViewById(2131304652)).setButton(2, -1, -1);
      ((TopBarView)this.findViewById(2131304652)).setBackgroundColor(ResourceUtil.getColor(2131101760));
      // The status bar gets the same color as the top bar.
      this.adjustSystemStatusBar(null, Integer.valueOf(ResourceUtil.getColor(2131101760)));
      ((TopBarView)this.findViewById(2131304652)).setLeftButtonBackground(2131236469);
      ((TopBarView)this.findViewById(2131304652)).setRightButtonBackground(2131236469);
      ((TopBarView)this.findViewById(2131304652)).setOnButtonClickedListener((TopBarView.OnTopBarButtonClickListener)(new TopBarView.OnTopBarButtonClickListener() {
         // Only button 1, the left button, is handled; button 2 was given -1 for both arguments
         // and its clicks are ignored.
         public final void onTopBarViewButtonClicked(View view, int buttonId) {
            if(buttonId == 1) {
               ConversationTransferringOutActivity.endActivity(ConversationTransferringOutActivity.this);
            }

         }
      }));
      this.showConnecting();
      // The state is read before the observer is added, so a transfer already underway when the
      // screen opens is shown right away.
      int state = ConvTransferHelper.getState();
      this.handleState(state);
      // Events for this topic are delivered to onTPFEvent.
      ResourceUtil.getTpfManager().subscribe((TpfEventListener)this, new String[]{"topic_network_change"});
      ConvTransferHelper.getSingleInstance().addObserver(this.transferObserver);
   }

   @Override
   public void onDestroy() {
      // The observer is removed before super.onDestroy so the helper stops calling into this
      // destroyed activity.
      ConvTransferHelper.getSingleInstance().removeObserver(this.transferObserver);
      super.onDestroy();
   }

   // Every key, including back, is consumed while the transfer screen is shown.
   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      // A null event throws here instead of being silently consumed.
      Intrinsics.checkNotNullParameter(event, "event");
      return true;
   }

   @Override
   public void onTPFEvent(String topic, int param1, int param2, int param3, Object data) {
      Intrinsics.checkNotNullParameter(topic, "topic");
      // Every event is first passed to the superclass handler.
      super.onTPFEvent(topic, param1, param2, param3, data);
      Intrinsics.areEqual(topic, "topic_network_change");
   }

   /**
    * These static helpers give the anonymous observer and the top-bar listener access to the
    * private methods.
    */
   public static final void dispatchTransferring(ConversationTransferringOutActivity activity, int cur, int total, long speed) {
      activity.showTransferring(cur, total, speed);
   }

   public static final void dispatchState(ConversationTransferringOutActivity activity, int state) {
      activity.handleState(state);
   }

   public static final void endActivity(ConversationTransferringOutActivity activity) {
      activity.end();
   }

   /**
    * Produces an explicit intent for this activity from the application context, writes the Param
    * into it and sets popupAnimation to true.
    */
   @Keep
   public static final class IntentBuilder {

      private IntentBuilder() {
      }

      public IntentBuilder(DefaultConstructorMarker marker) {
         this();
      }

      public final Intent buildIntent(ConversationTransferringOutActivity.Param params) {
         Intrinsics.checkNotNullParameter(params, "params");
         Intent intent = new Intent(ResourceUtil.appContext, ConversationTransferringOutActivity.class);
         params.putIntent(intent);
         intent.putExtra("popupAnimation", true);
         return intent;
      }
   }

   /**
    * Parcelable launch parameter with no fields: writeToParcel writes nothing and the parcel
    * constructor reads nothing, so a round trip yields an empty Param.
    */
   @Keep
   public static final class Param extends AbsIntentParam {

      public static final ConversationTransferringOutActivity.Param.ParamCreator CREATOR = new ConversationTransferringOutActivity.Param.ParamCreator((DefaultConstructorMarker)null);

      public Param() {
      }

      public Param(Parcel parcel) {
         this();
         Intrinsics.checkNotNullParameter(parcel, "parcel");
      }

      public void writeToParcel(Parcel dest, int flags) {
         Intrinsics.checkNotNullParameter(dest, "parcel");
      }

      @Keep
      public static final class ParamCreator implements Parcelable.Creator<ConversationTransferringOutActivity.Param> {

         private ParamCreator() {
         }

         public ParamCreator(DefaultConstructorMarker marker) {
            this();
         }

         public ConversationTransferringOutActivity.Param[] newParamArray(int size) {
            return new ConversationTransferringOutActivity.Param[size];
         }

         public ConversationTransferringOutActivity.Param createParam(Parcel p) {
            Intrinsics.checkNotNullParameter(p, "parcel");
            return new ConversationTransferringOutActivity.Param(p);
         }

         @Override
         public ConversationTransferringOutActivity.Param createFromParcel(Parcel source) {
            return this.createParam(source);
         }

         @Override
         public ConversationTransferringOutActivity.Param[] newArray(int size) {
            return this.newParamArray(size);
         }
      }
   }
}
