/*
 * Shows a demo message bubble whose highlight colour pulses without end, beside two photo views
 * given different mask types. initView builds and starts a colour animator whose every frame
 * pushes its current colour into the bubble view, then keeps the animator in highlightAnimator.
 * onDestroy cancels and clears that field, which is the only state the two methods share.
 */
package com.tencent.wework.setting.controller.debugswitch.demos

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import com.tencent.wework.R
import com.tencent.wework.common.views.BaseRelativeLayout
import com.tencent.wework.common.views.PhotoImageView

class DemoMessageBubbleActivity : DemosBaseActivity() {
    private var highlightAnimator: ValueAnimator? = null

    override fun baseContentLayout(): Int {
        return R.layout.demo_activity_message_bubble
    }

    override fun getHelpUrl(): String {
        return "http://tracker.example/stories/view/1010121621855576861"
    }

    override fun initView() {
        super.initView()
        /**
         * 气泡高亮动画
         */
        val colorAnimate: ValueAnimator = ObjectAnimator.ofInt(*intArrayOf(0x00000000, 0xBFFFEFE0.toInt()))
        // The animation runs from fully transparent to the target colour in 500ms per direction.
        colorAnimate.setDuration(500)
        // ArgbEvaluator interpolates each colour channel on its own. Plain int interpolation would
        // pass through unrelated colours.
        colorAnimate.setEvaluator(ArgbEvaluator())
        // With REVERSE and INFINITE the highlight pulses forward and back for good, 500ms per
        // direction.
        colorAnimate.setRepeatMode(ValueAnimator.REVERSE)
        colorAnimate.setRepeatCount(ValueAnimator.INFINITE)
        colorAnimate.setInterpolator(AccelerateDecelerateInterpolator())
        colorAnimate.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                // The bubble view is looked up again on every frame, then given the colour
                // interpolated for that frame.
                val bubbleView: BaseRelativeLayout = findViewById(R.id.demo_message_bubble_view)
                bubbleView.setHighlightColor(animation.animatedValue as Int)
            }
        })
        colorAnimate.start()
        // The animator is kept so onDestroy can stop it, because an infinitely repeating animator
        // keeps running and calling this listener once the activity is gone.
        highlightAnimator = colorAnimate

        val leftImage: PhotoImageView = findViewById(R.id.demo_message_bubble_image_left)
        leftImage.setMaskType(4);
        val rightImage: PhotoImageView = findViewById(R.id.demo_message_bubble_image_right)
        rightImage.setMaskType(5)
    }

    override fun onDestroy() {
        // The animator is cancelled before super.onDestroy, and the field is cleared so it is not
        // cancelled twice.
        highlightAnimator?.cancel()
        highlightAnimator = null
        super.onDestroy()
    }
}
