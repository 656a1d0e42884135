/*
 * Plays an animation in which a small view bobs up and back twice while two expanding, fading
 * rings are fired at set points, and the whole sequence runs twice before a listener is told.
 * startDoubleClickAnimation checks the animating flag and calls playTranslateSequence, which
 * chains four translate steps on trailView through one shared listener. The second ring starts
 * after the first step and the first ring after the third. The end of the first ring closes a
 * round: it clears animating, and pendingFinish decides whether to schedule a second round or
 * notify the listener. bindView must have run first, since every play method uses the three child
 * views.
 */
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

public class DoubleClickAnimationView extends BaseRelativeLayout
{
  private View firstPulseView;
  private View secondPulseView;
  private View trailView;
  /**
   * True from startDoubleClickAnimation until the first ring of that round ends; while it is set,
   * further start calls are ignored.
   */
  private boolean animating = false;
  /**
   * False during the first round and true during the second, so the end of the first ring either
   * schedules a replay or notifies the listener, which fires once per two rounds.
   */
  private boolean pendingFinish = false;
  /**
   * May be null; then the second round ends without notice.
   */
  private OnAnimationFinishedListener listener;
  
  public DoubleClickAnimationView(Context context)
  {
    this(context, null);
  }
  
  public DoubleClickAnimationView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
  
  private void playFirstPulse()
  {
    // The pivot is relative to the view itself, so with 0.5 the pulse grows from 20% to 125%
    // around its own center.
    ScaleAnimation scaleAnimation = new ScaleAnimation(0.2F, 1.25F, 0.2F, 1.25F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
    scaleAnimation.setDuration(750L);
    scaleAnimation.setFillBefore(false);
    AlphaAnimation alphaAnimation = new AlphaAnimation(0.6F, 0.0F);
    alphaAnimation.setDuration(750L);
    AnimationSet animationSet = new AnimationSet(true);
    animationSet.addAnimation(scaleAnimation);
    animationSet.addAnimation(alphaAnimation);
    animationSet.setAnimationListener(new Animation.AnimationListener()
    {
      public void onAnimationEnd(Animation animation)
      {
        // The view's own alpha was raised in onAnimationStart and stays after the animation stops,
        // so it is dropped back to 0 here to keep the ring hidden between runs.
        DoubleClickAnimationView.this.firstPulseView.setAlpha(0.0F);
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
          // The replay starts 500 ms later, after animating was cleared above so its guard lets it
          // through; its own first ring then sees this flag true and notifies the listener instead
          // of replaying again.
          DoubleClickAnimationView.this.pendingFinish = true;
        }
      }
      
      public void onAnimationRepeat(Animation animation) {}
      
      public void onAnimationStart(Animation animation)
      {
        // Raises the view property alpha so the ring can be seen while the animation runs.
        DoubleClickAnimationView.this.firstPulseView.setAlpha(0.6F);
      }
    });
    this.firstPulseView.startAnimation(animationSet);
  }
  
  private void playSecondPulse()
  {
    ScaleAnimation scaleAnimation = new ScaleAnimation(0.2F, 1.25F, 0.2F, 1.25F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
    scaleAnimation.setDuration(750L);
    // Because the set below is built with false, this decelerating interpolator applies to the
    // scale only, and the alpha keeps its own.
    scaleAnimation.setInterpolator(new DecelerateInterpolator());
    AlphaAnimation alphaAnimation = new AlphaAnimation(0.6F, 0.0F);
    alphaAnimation.setDuration(750L);
    AnimationSet animationSet = new AnimationSet(false);
    animationSet.addAnimation(scaleAnimation);
    animationSet.addAnimation(alphaAnimation);
    animationSet.setAnimationListener(new Animation.AnimationListener()
    {
      public void onAnimationEnd(Animation animation)
      {
        DoubleClickAnimationView.this.secondPulseView.setAlpha(0.0F);
      }
      
      public void onAnimationRepeat(Animation animation) {}
      
      public void onAnimationStart(Animation animation)
      {
        DoubleClickAnimationView.this.secondPulseView.setAlpha(0.6F);
      }
    });
    this.secondPulseView.startAnimation(animationSet);
  }
  
  private void playTranslateSequence()
  {
    // Resets what an earlier round can leave behind: the trail offset and both rings' alpha.
    this.trailView.setTranslationY(0.0F);
    this.secondPulseView.setAlpha(0.0F);
    this.firstPulseView.setAlpha(0.0F);
    // Negative Y moves up, so the four steps go up 4 dp, back, up 4 dp and back, with dp converted
    // to pixels.
    TranslateAnimation up1 = new TranslateAnimation(0.0F, 0.0F, 0.0F, -ResourceUtil.dipToPx(4.0F));
    TranslateAnimation down1 = new TranslateAnimation(0.0F, 0.0F, -ResourceUtil.dipToPx(4.0F), 0.0F);
    TranslateAnimation up2 = new TranslateAnimation(0.0F, 0.0F, 0.0F, -ResourceUtil.dipToPx(4.0F));
    TranslateAnimation down2 = new TranslateAnimation(0.0F, 0.0F, -ResourceUtil.dipToPx(4.0F), 0.0F);
    up1.setDuration(250L);
    down1.setDuration(250L);
    up2.setDuration(250L);
    down2.setDuration(250L);
    // Only the first step is delayed. At 250 ms per step, up1 ends at 500 ms and starts the second
    // ring, down1 ends at 750 and up2 at 1000, when the first ring starts; that ring ends at 1750
    // ms and closes the round.
    up1.setStartOffset(250L);
    final Animation[] steps = { up1, down1, up2, down2 };
    // One-element arrays let the anonymous listener advance the index and refer to itself, since
    // captured locals must be effectively final.
    final Animation.AnimationListener[] listenerHolder = new Animation.AnimationListener[1];
    listenerHolder[0] = null;
    final int[] stepIndex = { 0 };
    AnimationSet animationSet = new AnimationSet(false);
    animationSet.addAnimation(up1);
    animationSet.addAnimation(down1);
    animationSet.addAnimation(up2);
    animationSet.addAnimation(down2);
    
    // Plays the translations one after another, starting the pulses after the first and third step
    listenerHolder[0] = new  Animation.AnimationListener()
    {
      public void onAnimationEnd(Animation animation)
      {
        if (stepIndex[0] == 0) {
          DoubleClickAnimationView.this.playSecondPulse();
        } else if (stepIndex[0] == 2) {
          DoubleClickAnimationView.this.playFirstPulse();
        }
        stepIndex[0] += 1;
        // After the last step the index reaches 4 and the chain stops; the end of the round is
        // signalled by the first ring, not here.
        if (stepIndex[0] < steps.length)
        {
          // The same listener is attached to each step before it starts, so each step's end starts
          // the next one.
          steps[stepIndex[0]].setAnimationListener(listenerHolder[0]);
          DoubleClickAnimationView.this.trailView.startAnimation(steps[stepIndex[0]]);
        }
      }
      
      public void onAnimationRepeat(Animation animation) {}
      
      public void onAnimationStart(Animation animation) {}
    };
    steps[stepIndex[0]].setAnimationListener(listenerHolder[0]);
    this.trailView.startAnimation(steps[stepIndex[0]]);
  }
  
  @Override
  public void bindView()
  {
    super.bindView();
    // These lookups must run before any animation, since the play methods dereference all three
    // views.
    this.firstPulseView = findViewById(2131298929);
    this.secondPulseView = findViewById(2131298928);
    this.trailView = findViewById(2131298930);
  }
  
  @Override
  public void initData(Context context, AttributeSet attrs)
  {
    super.initData(context, attrs);
  }
  
  public View initLayout(LayoutInflater inflater)
  {
    return inflater.inflate(2131494133, this);
  }
  
  @Override
  public void initView()
  {
    super.initView();
  }
  
  public void setListener(OnAnimationFinishedListener listener)
  {
    this.listener = listener;
  }
  
  public void startDoubleClickAnimation()
  {
    // A call made while a round runs is dropped, not queued.
    if (this.animating) {
      return;
    }
    this.animating = true;
    playTranslateSequence();
  }
  
  /**
   * Called once per start, after the first ring of the second round ends.
   */
  public static abstract interface OnAnimationFinishedListener
  {
    public abstract void onAnimationEnd();
  }
}
