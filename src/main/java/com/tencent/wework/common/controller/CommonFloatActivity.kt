/*
 * Provides an abstract base activity that shows its content as a dimmed bottom card, which the
 * user can dismiss by dragging it past a threshold. initLayout inflates the root layout and keeps
 * it in customLayout. initView then runs the setup steps in a fixed order: orientation check,
 * window dim, status bar, enter animation, clicks, over-scroll and optional custom top bar. finish
 * picks one of three exit paths from the same two animation hooks used on entry. The dim flag is
 * cleared in onPause and added back when focus returns after having been lost.
 */
package com.tencent.wework.common.controller

import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.tencent.wework.R
import com.tencent.wework.common.views.BottomPopScrollView
import com.tencent.wework.common.views.CustomScrollView
import kotlin.math.abs
import unnamed.ResourceUtil
import unnamed.ViewUtils

/**
 * Subclasses must supply getBottomPadding and may override the open hooks to change animation,
 * over-scroll, insets and layout.
 */
abstract class CommonFloatActivity : SuperActivity(), View.OnClickListener {

    /**
     * 100dp in pixels. A released over-scroll whose absolute offset exceeds this finishes the
     * activity; on a screen where 100dp is 300px, releasing at -320 dismisses but releasing at 250
     * does not.
     */
    private val dismissThreshold: Int = ResourceUtil.dip2px(100.0f)
    /**
     * Last offset seen by updateBackgroundForOffset, kept so the next call can tell whether the
     * offset grew.
     */
    private var overScrollOffset: Int = 0

    /**
     * Root view from initLayout. It is the parent searched for the custom top bar stub and the
     * view whose top padding is set.
     */
    private var customLayout: View? = null

    private var customTopBarLayout: View? = null

    /**
     * Set on the first focus loss and never reset, so every later focus gain re-adds the dim.
     */
    private var focusLost = false

    /*
    *   设置窗口背景，添加背景dim
    * */
    private fun setupWindow() {
        window.setBackgroundDrawable(ResourceUtil.getDrawable(R.drawable.common_dialog_bg))
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.setDimAmount(0.4f)
    }

    /*
    *   设置进入动画
    * */
    private fun startEnterAnimation() {
        // When skipping, neither the window transition nor the view animation runs; finish makes
        // the same check.
        if (shouldSkipAnimation()) return

        // The animated case uses a window transition; otherwise only the content card slides in as
        // a view animation.
        if (isEnterExitAnimated()) {
            overridePendingTransition(R.anim.wework_bottom_part_enter, R.anim.wework_bottom_part_exit)
        } else {
            AnimationUtils.loadAnimation(this, R.anim.wework_bottom_part_enter)?.let { anim ->
                findViewById<LinearLayout>(R.id.common_float_activity_content_part)?.startAnimation(anim)
            }
        }
    }

    /*
    *   设置点击事件
    * */
    private fun bindClickListeners() {
        // Both buttons go to onClick, which finishes; setTopBarStyle may later replace either
        // listener.
        findViewById<ImageView>(R.id.common_float_activity_left_btn).setOnClickListener(this)
        findViewById<ImageView>(R.id.common_float_activity_right_btn).setOnClickListener(this)
    }


    /*
    *   处理顶部边界超越回弹
    * */
    private fun setupOverScroll() {
        findViewById<BottomPopScrollView>(R.id.common_float_activity_scroller).apply {
            setViewOverScrollMode(isOverScrollEnabled())
            setOverScrollListener(object : CustomScrollView.OverScrollListener {
                override fun onOverScroll(offset: Int, isReleased: Boolean) {

                    // The keyboard is hidden on every over-scroll callback, including while still
                    // dragging.
                    ResourceUtil.hideSoftInput(this@CommonFloatActivity)

                    // Dismissal needs both a release and distance past the threshold; anything
                    // else only updates the window background.
                    if (isReleased && abs(offset) > dismissThreshold) {
                        finish()
                    } else {
                        updateBackgroundForOffset(offset)
                    }
                }
            })
        }
    }

    /*
    *   加载自定义布局
    * */
    private fun inflateCustomTopBar() {
        // Any value of zero or below, the default, means no custom top bar is inflated.
        if (getCustomTopBarLayoutId() <= 0) return

        customTopBarLayout = ViewUtils.inflateViewStub(
            customLayout,
            R.id.common_float_activity_custom_top_bar_container_stub,
            R.id.common_float_activity_custom_top_bar_container,
            getCustomTopBarLayoutId()
        )

    }

    /*
    *   屏幕方向检查
    * */
    private fun checkFullscreenOrientation() {
        // Reads this activity's declared screen orientation from the package manager.
        val isPortrait = packageManager.getActivityInfo(
            componentName,
            PackageManager.GET_META_DATA
        ).run {
            screenOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ||
                    screenOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT ||
                    screenOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT ||
                    screenOrientation == ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
        }

        // Any portrait variant throws, which aborts the rest of initView; other orientations pass.
        if (isPortrait) {
            throw IllegalStateException(
                "Only fullscreen activities can request orientation!" +
                        "Please use behind instead of portrait!"
            )
        }
    }

    /**
     * The dialog background returns only when the offset lands exactly on 0 while rising. For
     * example, -40 then 0 restores it, but 30 then 0 leaves it transparent, as does any non-zero
     * offset.
     */
    private fun updateBackgroundForOffset(offset: Int) {
        val isOffsetZero = offset == 0
        val isMovingUp = offset > overScrollOffset

        if (isMovingUp && isOffsetZero) {
            window.setBackgroundDrawable(ResourceUtil.getDrawable(R.drawable.common_dialog_bg))
        } else {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        overScrollOffset = offset
    }

    /**
     * Type 1 sets up the left button and type 2 the right. Any other type only sets the title and
     * shows the bar. An iconSrc of 0 keeps the current image, and a null listener keeps the
     * finishing click handler.
     */
    fun setTopBarStyle(type: Int = 1, title: String = "", iconSrc: Int = 0, listener: View.OnClickListener? = null) {
        findViewById<TextView>(R.id.common_float_activity_title_btn).apply {
            text = title
        }

        ViewUtils.showView(findViewById<RelativeLayout>(R.id.common_float_activity_title_bar))
        when (type) {
            1 -> {
                ViewUtils.showView(findViewById<ImageView>(R.id.common_float_activity_left_btn))
                if (iconSrc > 0) {
                    findViewById<ImageView>(R.id.common_float_activity_left_btn).setImageResource(iconSrc)
                }
                if (listener != null) {
                    findViewById<ImageView>(R.id.common_float_activity_left_btn).setOnClickListener(listener)
                }
            }

            2 -> {
                ViewUtils.showView(findViewById<ImageView>(R.id.common_float_activity_right_btn))
                if (iconSrc > 0) {
                    findViewById<ImageView>(R.id.common_float_activity_right_btn).setImageResource(iconSrc)
                }
                if (listener != null) {
                    findViewById<ImageView>(R.id.common_float_activity_right_btn).setOnClickListener(listener)
                }
            }
        }
    }

    /**
     * 是否可以过度滚动
     *
     * @return 是否可以过度滚动
     */
    open fun isOverScrollEnabled(): Boolean {
        return true
    }

    /**
     * 是否应该跳过动画
     *
     * @return 是否应该跳过动画
     */
    open fun shouldSkipAnimation(): Boolean {
        return false
    }

    /**
     * Passed unchanged as the style argument to adjustSystemStatusBar in initView; null by
     * default.
     */
    open fun getStatusBarStyle(): Boolean? {
        return null
    }

    /**
     * 获取顶部内边距
     *
     * @return 顶部内边距
     */
    open fun getTopInset(): Int {
        // Used in initLayout as the root's top padding; setPageFullScreenStyle later sets that
        // padding to 0.
        return ResourceUtil.getStatusBarHeight()
    }

    /**
     * 去除dimming背景层
     */
    open fun removeDimming() {
        // Dim can return later, since onWindowFocusChanged re-adds the flag after a focus loss.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    /**
     * 是否执行自定义的进出场动画
     *
     * @return 是否使用自定义动画
     */
    open fun isEnterExitAnimated(): Boolean {
        return true
    }

    /**
     * 获取视图关闭的临界值
     */
    fun getDismissThreshold(): Int = dismissThreshold

    /**
     * 获取底部的内边距
     *
     * @return 底部内边距
     */
    abstract fun getBottomPadding(): Int

    /**
     * 获取顶部栏布局
     */
    open fun getTopBarLayout(): View {
        return findViewById(R.id.common_float_activity_title_bar)
    }

    /**
     * 获取自定义的顶部栏布局ID
     *
     * @return 布局ID
     */
    open fun getCustomTopBarLayoutId(): Int {
        return 0
    }

    override fun finish() {
        if (shouldSkipAnimation()) {
            super.finish()
            return
        }

        // Plays the same window transition pair that startEnterAnimation uses on entry.
        if (isEnterExitAnimated()) {
            super.finish()
            overridePendingTransition(R.anim.wework_bottom_part_enter, R.anim.wework_bottom_part_exit)
            return
        }

        // After a view animation, transition (0, 0) stops a window transition from playing on top
        // of it.
        val finishAndCleanAnimation = {
            super.finish()
            overridePendingTransition(0, 0)
        }

        // 动画已经结束时直接关闭
        findViewById<LinearLayout>(R.id.common_float_activity_content_part)
            ?.animation
            ?.takeIf { it.hasEnded() }
            ?.let {
                finishAndCleanAnimation()
                return
            }

        ResourceUtil.hideSoftInput(this)
        // The activity finishes only from onAnimationEnd, so it stays open until the exit slide
        // completes.
        val anim = AnimationUtils.loadAnimation(this, R.anim.wework_bottom_part_exit)
        anim?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation?) {
                finishAndCleanAnimation()
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationStart(animation: Animation?) {
            }
        })

        anim?.let {
            findViewById<LinearLayout>(R.id.common_float_activity_content_part)?.startAnimation(it)
        }
    }

    /**
     * 获取布局的ID
     *
     * @return 布局ID
     */
    open fun getLayoutId(): Int {
        return R.layout.common_float_activity
    }

    /**
     * 初始化布局
     *
     * @param inflater LayoutInflater
     * @return 初始化好的View
     */
    override fun initLayout(inflater: LayoutInflater?): View {
        // With a null inflater, a bare View is returned and customLayout stays unset, so later
        // steps that use it get null.
        return inflater?.inflate(getLayoutId(), null)?.also {
            customLayout = it

            ViewUtils.replaceViewStub<View>(customLayout, R.id.common_float_activity_main_wrap_view, R.id.common_float_activity_bottom_view, getBottomPadding())

            // 替换资源里面的进场动画
            overridePendingTransition(0, 0)
            // Makes the inflated root the content view here, not only returning it.
            setContentView(customLayout)

            ViewUtils.setPadding(customLayout, -1, getTopInset(), -1, -1)
        } ?: View(this)
    }

    override fun initView() {
        super.initView()

        // checkFullscreenOrientation returns Unit, so the also chain simply runs these steps in
        // order. inflateCustomTopBar comes last and relies on customLayout from initLayout.
        checkFullscreenOrientation()
            .also { setupWindow() }
            .also { adjustSystemStatusBar(true, customLayout, 0, getStatusBarStyle()) }
            .also { setIgnoreStatusBar(R.id.common_float_activity_scroller) }
            .also { startEnterAnimation() }
            .also { bindClickListeners() }
            .also { setupOverScroll() }
            .also { inflateCustomTopBar() }
    }

    /**
     * Swipe-back is off; dismissal is by over-scroll or the top bar buttons.
     */
    override fun isSwipeBackSupported(): Boolean {
        return false
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.common_float_activity_left_btn -> {
                finish()
            }
            R.id.common_float_activity_right_btn -> {
                finish()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Dim is removed while paused; onWindowFocusChanged puts it back when the window regains
        // focus.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    override fun onWindowFocusChanged(focusNow: Boolean) {
        super.onWindowFocusChanged(focusNow)

        if (!focusNow) {
            focusLost = true
        }

        // For example, when a dialog takes focus, the flag becomes true; when this window gets
        // focus back, dim is added.
        if (focusLost && focusNow) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }

    /**
     * Replaces the parent used by inflateCustomTopBar and by the padding set in
     * setPageFullScreenStyle.
     */
    fun setCustomLayout(customLayout: View?) {
        this.customLayout = customLayout
    }

    fun setCustomTopBarLayout(customTopBarLayout: View?) {
        this.customTopBarLayout = customTopBarLayout
    }

    /**
     * 设置页面为全屏展示
     *
     */
    open fun setPageFullScreenStyle(bgColor: Int = ResourceUtil.getColor(R.color.tx_dialog_bg)) {
        // The card's drawable background is cleared first, then replaced with a flat colour.
        findViewById<LinearLayout>(R.id.common_float_activity_content_part).apply {
            background = null
        }

        findViewById<LinearLayout>(R.id.common_float_activity_content_part)?.let {
            it.setBackgroundColor(bgColor)
        }

        // Root top padding drops to 0 and the card gets a top margin equal to the status bar
        // height instead.
        ViewUtils.setPadding(customLayout, -1, 0, -1, -1)
        ViewUtils.setMargins(
            findViewById<LinearLayout>(R.id.common_float_activity_content_part),
            -1,
            ResourceUtil.getStatusBarHeight(), -1, -1
        )
    }

    companion object {
        /**
         * Fades the card (the content part) from one opacity to another (0 clear, 1 opaque); the
         * listener, if any, hears the animation.
         */
        @JvmStatic
        fun setupCardAnimation(activity: android.app.Activity, fromAlpha: Int, toAlpha: Int, listener: Animation.AnimationListener?) {
            // The ints become floats, so only whole opacities such as 0 and 1 can be given; the
            // fade lasts 200 ms.
            val anim = android.view.animation.AlphaAnimation(fromAlpha.toFloat(), toAlpha.toFloat())
            anim.duration = 200
            anim.setAnimationListener(listener)
            activity.findViewById<LinearLayout>(R.id.common_float_activity_content_part)?.startAnimation(anim)
        }
    }
}
