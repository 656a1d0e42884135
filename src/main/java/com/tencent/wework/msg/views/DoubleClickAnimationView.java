package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.tencent.wework.common.views.BaseRelativeLayout;

import unnamed.ThreadUtil;
import unnamed.ResourceUtil;

/**
 * Plays a trail bounce with two expanding pulses, runs the whole sequence twice, then notifies the
 * listener once. One run lasts about 1750 ms, so with the 500 ms gap the listener fires about 4000
 * ms after the start.
 */
public class DoubleClickAnimationView extends BaseRelativeLayout
{
  private View firstPulseView;
  private View secondPulseView;
  private View trailView;
  private boolean animating = false;
  private boolean pendingFinish = false;
  private OnAnimationFinishedListener listener;
  
  public DoubleClickAnimationView(Context paramContext)
  {
    this(paramContext, null);
  }
  
  public DoubleClickAnimationView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }
  
  private void playFirstPulse()
  {
    // Pivot type 1 is relative to the view itself, so with 0.5 the pulse grows from 20% to 125%
    // around its own center.
    ScaleAnimation localScaleAnimation = new ScaleAnimation(0.2F, 1.25F, 0.2F, 1.25F, 1, 0.5F, 1, 0.5F);
    localScaleAnimation.setDuration(750L);
    localScaleAnimation.setFillBefore(false);
    AlphaAnimation localAlphaAnimation = new AlphaAnimation(0.6F, 0.0F);
    localAlphaAnimation.setDuration(750L);
    AnimationSet localAnimationSet = new AnimationSet(true);
    localAnimationSet.addAnimation(localScaleAnimation);
    localAnimationSet.addAnimation(localAlphaAnimation);
    localAnimationSet.setAnimationListener(new Animation.AnimationListener()
    {
      public void onAnimationEnd(Animation paramAnonymousAnimation)
      {
        // The view is left at alpha 0 when the pulse ends, so it stays hidden between runs and
        // shows only while the animation plays.
        DoubleClickAnimationView.this.firstPulseView.setAlpha(0.0F);
        // Cleared before the rerun is posted, otherwise startDoubleClickAnimation would ignore the
        // second run.
        DoubleClickAnimationView.this.animating = false;
        if (DoubleClickAnimationView.this.pendingFinish)
        {
          DoubleClickAnimationView.this.pendingFinish = false;
          if (DoubleClickAnimationView.this.listener != null) {
            DoubleClickAnimationView.this.listener.onAnimationEnd();
          }
        }
        else
        {
          // The whole sequence is played a second time before the listener is notified
          ThreadUtil.postDelayed(new Runnable()
          {
            @Override
            public void run()
            {
              DoubleClickAnimationView.this.startDoubleClickAnimation();
            }
          }, 500L);
          // Marks the next end of this pulse as the last one, so the second run notifies the
          // listener instead of posting a third run.
          DoubleClickAnimationView.this.pendingFinish = true;
        }
      }
      
      public void onAnimationRepeat(Animation paramAnonymousAnimation) {}
      
      public void onAnimationStart(Animation paramAnonymousAnimation)
      {
        DoubleClickAnimationView.this.firstPulseView.setAlpha(0.6F);
      }
    });
    this.firstPulseView.startAnimation(localAnimationSet);
  }
  
  private void playSecondPulse()
  {
    ScaleAnimation localScaleAnimation = new ScaleAnimation(0.2F, 1.25F, 0.2F, 1.25F, 1, 0.5F, 1, 0.5F);
    localScaleAnimation.setDuration(750L);
    localScaleAnimation.setInterpolator(new DecelerateInterpolator());
    AlphaAnimation localAlphaAnimation = new AlphaAnimation(0.6F, 0.0F);
    localAlphaAnimation.setDuration(750L);
    // The set does not share its interpolator, so the decelerate interpolator applies to the scale
    // only, not to the fade.
    AnimationSet localAnimationSet = new AnimationSet(false);
    localAnimationSet.addAnimation(localScaleAnimation);
    localAnimationSet.addAnimation(localAlphaAnimation);
    localAnimationSet.setAnimationListener(new Animation.AnimationListener()
    {
      public void onAnimationEnd(Animation paramAnonymousAnimation)
      {
        DoubleClickAnimationView.this.secondPulseView.setAlpha(0.0F);
      }
      
      public void onAnimationRepeat(Animation paramAnonymousAnimation) {}
      
      public void onAnimationStart(Animation paramAnonymousAnimation)
      {
        DoubleClickAnimationView.this.secondPulseView.setAlpha(0.6F);
      }
    });
    this.secondPulseView.startAnimation(localAnimationSet);
  }
  
  private void playTranslateSequence()
  {
    // Resets the trail and hides both pulses so that a rerun starts from the same state.
    this.trailView.setTranslationY(0.0F);
    this.secondPulseView.setAlpha(0.0F);
    this.firstPulseView.setAlpha(0.0F);
    // The trail moves up 4 dp, down, up, then down. Each step takes 250 ms and the first is
    // delayed by 250 ms, so the steps end at 500, 750, 1000 and 1250 ms.
    TranslateAnimation localTranslateAnimation1 = new TranslateAnimation(0.0F, 0.0F, 0.0F, -ResourceUtil.dipToPx(4.0F));
    TranslateAnimation localTranslateAnimation2 = new TranslateAnimation(0.0F, 0.0F, -ResourceUtil.dipToPx(4.0F), 0.0F);
    TranslateAnimation localTranslateAnimation3 = new TranslateAnimation(0.0F, 0.0F, 0.0F, -ResourceUtil.dipToPx(4.0F));
    TranslateAnimation localTranslateAnimation4 = new TranslateAnimation(0.0F, 0.0F, -ResourceUtil.dipToPx(4.0F), 0.0F);
    localTranslateAnimation1.setDuration(250L);
    localTranslateAnimation2.setDuration(250L);
    localTranslateAnimation3.setDuration(250L);
    localTranslateAnimation4.setDuration(250L);
    localTranslateAnimation1.setStartOffset(250L);
    final Animation[] arrayOfAnimation = { localTranslateAnimation1, localTranslateAnimation2, localTranslateAnimation3, localTranslateAnimation4 };
    // One-element arrays let the anonymous listener refer to itself and advance a counter, because
    // captured locals must be effectively final.
    final Animation.AnimationListener[] arrayOfAnimationListener = new Animation.AnimationListener[1];
    arrayOfAnimationListener[0] = null;
    final int[] arrayOfInt = { 0 };
    AnimationSet localAnimationSet = new AnimationSet(false);
    localAnimationSet.addAnimation(localTranslateAnimation1);
    localAnimationSet.addAnimation(localTranslateAnimation2);
    localAnimationSet.addAnimation(localTranslateAnimation3);
    localAnimationSet.addAnimation(localTranslateAnimation4);
    
    // Plays the translations one after another, starting the pulses after the first and third step
    arrayOfAnimationListener[0] = new  Animation.AnimationListener()
    {
      public void onAnimationEnd(Animation paramAnonymousAnimation)
      {
        // Step 0 ends at 500 ms and starts the second pulse, which runs until 1250 ms. Step 2 ends
        // at 1000 ms and starts the first pulse, whose end at 1750 ms finishes the run.
        if (arrayOfInt[0] == 0) {
          DoubleClickAnimationView.this.playSecondPulse();
        } else if (arrayOfInt[0] == 2) {
          DoubleClickAnimationView.this.playFirstPulse();
        }
        arrayOfInt[0] += 1;
        if (arrayOfInt[0] < arrayOfAnimation.length)
        {
          // Each step is started on its own on the trail view and reuses the same listener, so the
          // end of one step starts the next.
          arrayOfAnimation[arrayOfInt[0]].setAnimationListener(arrayOfAnimationListener[0]);
          DoubleClickAnimationView.this.trailView.startAnimation(arrayOfAnimation[arrayOfInt[0]]);
        }
      }
      
      public void onAnimationRepeat(Animation paramAnonymousAnimation) {}
      
      public void onAnimationStart(Animation paramAnonymousAnimation) {}
    };
    arrayOfAnimation[arrayOfInt[0]].setAnimationListener(arrayOfAnimationListener[0]);
    this.trailView.startAnimation(arrayOfAnimation[arrayOfInt[0]]);
  }
  
  @Override
  public void bindView()
  {
    super.bindView();
    this.firstPulseView = findViewById(2131298929);
    this.secondPulseView = findViewById(2131298928);
    this.trailView = findViewById(2131298930);
  }
  
  @Override
  public void initData(Context paramContext, AttributeSet paramAttributeSet)
  {
    super.initData(paramContext, paramAttributeSet);
  }
  
  public View initLayout(LayoutInflater paramLayoutInflater)
  {
    return paramLayoutInflater.inflate(2131494133, this);
  }
  
  @Override
  public void initView()
  {
    super.initView();
  }
  
  public void setListener(OnAnimationFinishedListener paramOnAnimationFinishedListener)
  {
    this.listener = paramOnAnimationFinishedListener;
  }
  
  public void startDoubleClickAnimation()
  {
    // Calls made while a run is in progress are ignored. The flag is cleared only when the first
    // pulse ends.
    if (this.animating) {
      return;
    }
    this.animating = true;
    playTranslateSequence();
  }
  
  /**
   * Called once, after both runs have completed.
   */
  public static abstract interface OnAnimationFinishedListener
  {
    public abstract void onAnimationEnd();
  }
}
