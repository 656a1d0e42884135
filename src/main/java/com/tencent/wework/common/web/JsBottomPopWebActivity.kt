/*
 * A web page shown as a sheet that slides up from the bottom and slides down when it closes.
 * initView checks the declared orientation, starts the pop-in animation, applies the background
 * and wires over-scroll, and only then runs the parent setup. Pulling the scroll view beyond the
 * threshold calls finish. finish closes at once when the root's animation has ended, and otherwise
 * plays the pop-out animation first and closes when it ends.
 */
package com.tencent.wework.common.web

import android.content.pm.ActivityInfo
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import com.tencent.wework.R
import com.tencent.wework.common.views.BottomPopScrollView
import com.tencent.wework.common.views.CustomScrollView
import com.tencent.wework.common.web.api.IWeb
import unnamed.LaunchMode
import unnamed.ResourceUtil
import unnamed.ViewUtils

@LaunchMode(1)
open class JsBottomPopWebActivity : JsWebActivity() {

    // Over-scroll distance beyond which the page is closed
    private val dismissThreshold = ResourceUtil.dip2px(100f)

    private fun setupOverScroll(){
        findViewById<BottomPopScrollView>(R.id.scroll).setViewOverScrollMode(isOverScrollEnabled())
        findViewById<BottomPopScrollView>(R.id.scroll).setOverScrollListener(object : CustomScrollView.OverScrollListener{
            // The keyboard is hidden on every over-scroll event; the page closes only when the
            // scroll is clamped and more than 100dp away, in either direction.
            override fun onOverScroll(scrollY: Int, clampedY: Boolean) {
                ResourceUtil.hideSoftKeyboard(this@JsBottomPopWebActivity)
                if (clampedY&&Math.abs(scrollY)>dismissThreshold) {
                    finish()
                }
            }
        })
    }

    // Portrait orientations are not allowed for this non-fullscreen page
    private fun checkOrientation(){
        // Any of the four portrait variants counts; every other orientation passes.
        var isNonOverlay = packageManager.getActivityInfo(componentName, 128).screenOrientation.let {
            when(it){
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT-> true
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT-> true
            ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT-> true
            ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT-> true
            else -> false
            }
        }

        if (isNonOverlay)throw IllegalStateException("Only fullscreen activities can request orientation!Please use behind instead of portrait!")
    }

    //是否启用滚动Over功能
    open fun isOverScrollEnabled()=true

    //状态栏高度
    open fun statusBarHeight()=ResourceUtil.getStatusBarHeight()

    //Apply the background color
    open fun applyBackground(){
        findViewById<RelativeLayout>(R.id.root).setBackgroundColor(ResourceUtil.getColor(R.color.black_transparent_10))
    }

    override fun finish() {
        // The zero transition stops the system animation from playing after the custom slide-out.
        val finishAction = {super.finish();overridePendingTransition(0, 0) }

        // A root with no animation, or one still running, falls through to the pop-out; only an
        // ended animation closes at once.
        findViewById<RelativeLayout>(R.id.root)?.let {
            if (it.animation?.hasEnded()!=true) return@let null else it
        }?.let {
            finishAction()
            return
        }

        ResourceUtil.hideSoftKeyboard(this)
        AnimationUtils.loadAnimation(this, R.anim.bottom_pop_out)?.apply {
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation?) = Unit

                override fun onAnimationEnd(animation: Animation?) { finishAction() }

                override fun onAnimationStart(animation: Animation?) = Unit
            })
            findViewById<RelativeLayout>(R.id.root)?.startAnimation(this)
        }
    }

    /**
     * When there is no inflater, or inflation yields no view, a blank View is returned instead.
     */
    override fun initLayout(inflater: LayoutInflater?) =
         inflater?.inflate(R.layout.activity_js_bottom_pop_web, null)?.also {
            mContentView = it
             IWeb.get().refreshLanguageEnv(ResourceUtil.appContext)
             overridePendingTransition(0, 0)
             setContentView(mContentView)
             // The root's top margin is set to the status bar height, so the sheet starts below
             // the status bar.
             ViewUtils.setMargins(findViewById<RelativeLayout>(R.id.root), -1, statusBarHeight(), -1, -1)
        } ?: View(this)

    override fun initView() {
        // Runs first, so a portrait declaration throws before any view setup or animation starts.
        checkOrientation()
        adjustSystemStatusBar(true, 0, true)
        AnimationUtils.loadAnimation(this, R.anim.bottom_pop_in)?.apply {
            findViewById<RelativeLayout>(R.id.root)?.startAnimation(this)
        }
        applyBackground()
        setupOverScroll()
        super.initView()
    }
}
