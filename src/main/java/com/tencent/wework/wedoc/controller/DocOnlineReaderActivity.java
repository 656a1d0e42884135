/*
 * Full-screen sheet listing document readers. Companion.start puts the reader info string into the
 * intent, and initData reads it back. initView slides the list container up, wires the top-bar
 * drag handler and the close button, then places DocOnlineReaderListFragment in its slot. The
 * fragment reports its row count through onDataNumUpdate, which rewrites the title. The close
 * button, the back press and a downward drag on the top bar all run animateDown, which guards with
 * isInAnimateDown and finishes the activity when its animation ends.
 */
package com.tencent.wework.wedoc.controller;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.ConfigurableTextView;

import unnamed.ActivityConfig;
import unnamed.ResourceUtil;
import unnamed.Logger;
import android.support.v4.app.FragmentTransaction;

@ActivityConfig(1)
public final class DocOnlineReaderActivity extends SuperActivity implements DocOnlineReaderListFragment.IOnDataNumUpdate {
   /**
    * Matches the literal key used in initData and Companion.start; those two spell the string out,
    * so changing only this constant does not change the key.
    */
   public static final String READERINFO = "readerInfo";
   public static final String TAG = "DocOnlineReaderActivity";
   public static final DocOnlineReaderActivity.Companion Companion = new DocOnlineReaderActivity.Companion();
   /**
    * Durations are in milliseconds. The up value drives both the slide-in and the drag snap-back,
    * and the down value drives the slide-out.
    */
   private final int LIST_UP_ANIM_DURATION = 200;
   private final int LIST_DOWN_ANIM_DURATION = 200;
   /**
    * Filled from the intent in initData; nothing in this class reads it beyond the getter.
    */
   private String mUserInfo;
   /**
    * True from the start of the close animator until its end; while it is set, further animateDown
    * calls do nothing.
    */
   private boolean isInAnimateDown;

   public final String getMUserInfo() {
      return this.mUserInfo;
   }

   public final void setMUserInfo(String mUserInfo) {
      this.mUserInfo = mUserInfo;
   }

   @Override
   public void finish() {
      super.finish();
      // Uses the same pair of animation resource ids that initData applies on entry.
      this.overridePendingTransition(2130771986, 2130772063);
   }

   @Override
   public void initData(Context context, AttributeSet attrs) {
      super.initData(context, attrs);
      Intent intent = this.getIntent();
      // Null when the extra is absent, since getStringExtra returns null in that case.
      this.mUserInfo = intent.getStringExtra("readerInfo");
      this.overridePendingTransition(2130771986, 2130772063);
   }

   @Override
   public View initLayout(LayoutInflater inflater) {
      // The content view is set here directly, and the method returns null rather than an inflated
      // view.
      this.setContentView(2131494115);
      return null;
   }

   @Override
   public void initView() {
      this.adjustSystemStatusBar(null, Integer.valueOf(ResourceUtil.getColor(2131100827)));
      // view is one Object variable reused for three different views, each cast at its use.
      Object view = this.findViewById(2131298126);
      // Slide the list container in from the bottom of the screen
      this.animateUp((View)view, ResourceUtil.getScreenHeight());
      view = this.findViewById(2131304619);
      ((RelativeLayout)view).setOnTouchListener(new DocOnlineReaderActivity.TopBarTouchListener());
      view = this.findViewById(2131297540);
      ((ImageView)view).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View clicked) {
            DocOnlineReaderActivity.this.animateDown();
         }
      });
      // The fragment is attached last, after the slide-in has started and the listeners are set.
      this.attachFragment();
   }

   @Override
   public void onDataNumUpdate(int count) {
      Object titleView = this.findViewById(2131304650);
      ((ConfigurableTextView)titleView).setText(ResourceUtil.getString(2131833841, new Object[]{count}));
   }

   @Override
   public void onBackPressed() {
      super.onBackPressed();
      this.animateDown();
   }

   // Slides the list container out and fades the background, then finishes the activity
   private final void animateDown() {
      // Guards against repeated taps or back presses. The flag is set only in onAnimationStart,
      // once the animator actually starts.
      if (!this.isInAnimateDown) {
         this.adjustSystemStatusBar(null, Integer.valueOf(ResourceUtil.getColor(2131101613)));
         AnimatorSet animatorSet = new AnimatorSet();
         Object target = this.findViewById(2131298126);
         String propertyName = "translationY";
         // The end value is the current translationY plus the container height. For example, a
         // sheet dragged to translationY 300 with height 1500 travels from 300 to 1800, ending
         // fully below its laid-out position.
         float[] values = new float[]{((LinearLayout)target).getTranslationY(), ((LinearLayout)this.findViewById(2131298126)).getTranslationY() + ((LinearLayout)this.findViewById(2131298126)).getHeight()};
         Animator translateAnimator = ObjectAnimator.ofFloat(target, propertyName, values);
         // target is reused: first the background view, then the alpha animator built for it.
         target = this.findViewById(2131303201);
         propertyName = "alpha";
         values = new float[]{1.0F, 0.0F};
         target = ObjectAnimator.ofFloat(target, propertyName, values);
         // The duration and interpolator set on the AnimatorSet apply to both child animators;
         // AccelerateInterpolator starts slow and speeds up.
         animatorSet.setDuration(this.LIST_DOWN_ANIM_DURATION);
         animatorSet.playTogether(new Animator[]{translateAnimator, (Animator)target});
         animatorSet.setInterpolator(new AccelerateInterpolator());
         animatorSet.addListener(new Animator.AnimatorListener() {
            public void onAnimationCancel(Animator animation) {
            }

            public void onAnimationEnd(Animator animation) {
               // Clear the guard, then close; finish() also applies the exit transition override.
               DocOnlineReaderActivity.this.isInAnimateDown = false;
               DocOnlineReaderActivity.this.finish();
            }

            public void onAnimationRepeat(Animator animation) {
            }

            public void onAnimationStart(Animator animation) {
               DocOnlineReaderActivity.this.isInAnimateDown = true;
            }
         });
         animatorSet.start();
      }

   }

   /**
    * Fades in the given view and slides it from fromY pixels; a null view is skipped. initView
    * passes the screen height, so the list starts just off-screen.
    */
   private final void animateUp(View view, float fromY) {
      if (view != null) {
         // Animation.ABSOLUTE means fromY is in pixels: the list starts one screen height
         // below and settles 20 dp down. This view animation only moves the drawing, so
         // translationY keeps its old value for the drag and close animators.
         TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0.0F, Animation.ABSOLUTE, 0.0F, Animation.ABSOLUTE, fromY, Animation.ABSOLUTE, ResourceUtil.dipToPx(20.0F));
         AlphaAnimation alphaAnimation = new AlphaAnimation(0.0F, 1.0F);
         // true makes the set's DecelerateInterpolator shared by both the translate and the alpha
         // animation.
         AnimationSet animationSet = new AnimationSet(true);
         animationSet.addAnimation(translateAnimation);
         animationSet.addAnimation(alphaAnimation);
         animationSet.setInterpolator(new DecelerateInterpolator());
         animationSet.setDuration(this.LIST_UP_ANIM_DURATION);
         animationSet.setFillEnabled(true);
         // All callbacks are empty, so nothing waits for the slide-in to finish.
         animationSet.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
         });
         view.startAnimation(animationSet);
      }
   }

   private final void attachFragment() {
      // replace() removes anything already in the container slot; commit() schedules the
      // transaction rather than running it immediately.
      FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
      transaction.replace(2131299883, new DocOnlineReaderListFragment());
      transaction.commit();
   }

   /**
    * Static shortcut to Companion.start.
    */
   public static final void start(Context context, String readerInfo) {
      Companion.start(context, readerInfo);
   }

   public static final class Companion {
      // Opens the reader list with the given reader info passed as an intent extra
      public final void start(Context context, String readerInfo) {
         // context is used only to build the component; the launch itself goes through
         // ResourceUtil.startActivity.
         Intent intent = new Intent(context, DocOnlineReaderActivity.class);
         intent.putExtra("readerInfo", readerInfo);
         ResourceUtil.startActivity(intent);
      }

      /**
       * Private constructor; the static Companion field above is where the instance is created.
       */
      private Companion() {
      }
   }

   // Dragging the top bar down moves the list; releasing closes it when moved down, otherwise snaps back
   public final class TopBarTouchListener implements View.OnTouchListener {
      /**
       * Raw screen Y recorded at ACTION_DOWN. Move and release events measure against it, so dy is
       * the total drag distance, not a per-event delta.
       */
      private int lastY;

      public final int getLastY() {
         return this.lastY;
      }

      public final void setLastY(int lastY) {
         this.lastY = lastY;
      }

      public boolean onTouch(View v, MotionEvent event) {
         LinearLayout container;
         // Every path returns true; consuming ACTION_DOWN is what makes the view receive the
         // following MOVE and UP events.
         switch(event.getAction()) {
         case MotionEvent.ACTION_DOWN:
            // getRawY is in screen coordinates, so the reading does not shift when the touched
            // view itself moves.
            this.lastY = (int)event.getRawY();
            break;
         case MotionEvent.ACTION_UP:
            // For example, down at 400 and up at 520 gives dy 120, which closes the sheet. Up at
            // 350 gives -50 and animates translationY back to 0. A dy of exactly 0 does nothing.
            int dy = (int)event.getRawY() - this.lastY;
            StringBuilder builder = new StringBuilder();
            builder.append("up dy:");
            builder.append(dy);
            Logger.d("DocOnlineReaderActivity", new Object[]{builder.toString()});
            if (dy > 0) {
               DocOnlineReaderActivity.this.animateDown();
               break;
            }

            if (dy < 0) {
               container = (LinearLayout)DocOnlineReaderActivity.this.findViewById(2131298126);
               // Animates from wherever the last drag left translationY back to 0.
               ObjectAnimator upAnimator = ObjectAnimator.ofFloat(container, "translationY", new float[]{((LinearLayout)DocOnlineReaderActivity.this.findViewById(2131298126)).getTranslationY(), 0});
               upAnimator.setInterpolator(new AccelerateInterpolator());
               upAnimator.setDuration(DocOnlineReaderActivity.this.LIST_UP_ANIM_DURATION);
               upAnimator.start();
            }

            return true;
         case MotionEvent.ACTION_MOVE:
            dy = (int)event.getRawY() - this.lastY;
            // Only downward drags move the list; moving back above the start point leaves
            // translationY at its last positive value.
            if (dy > 0) {
               container = (LinearLayout)DocOnlineReaderActivity.this.findViewById(2131298126);
               container.setTranslationY(dy);
            }

            return true;
         default:
            return true;
         }

         return true;
      }
   }
}
