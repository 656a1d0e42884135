/*
 * Keeps a mostly off-screen placeholder panel at the right edge that the user can drag left to
 * reveal a tool-panel snapshot. initView makes the container at least one screen wide and this
 * view twice that, then sets a left margin that leaves only MIN_WIDTH of the container visible.
 * ACTION_DOWN loads the snapshot from IWeb and arms a drag counter. Later ACTION_MOVE events set
 * the container's left margin to the finger's x and fire onSlideThreshold once it passes 70dp from
 * the right edge. Up, cancel and outside events report onTouchUp. The drag state and margin
 * persist between gestures, and reset puts them back.
 */
package com.tencent.wework.msg.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import com.tencent.wework.R
import com.tencent.wework.common.views.BaseRelativeLayout
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.common.views.recyclerview.SimpleHorizontalScrollBar
import com.tencent.wework.common.web.api.IWeb
import unnamed.ResourceUtil
import unnamed.Logger

class MessageListToolPanelPlaceholderView : BaseRelativeLayout {

    /**
     * 12dp in pixels, computed once per instance: the width of the container left showing at the
     * rest position.
     */
    private val MIN_WIDTH: Int = ResourceUtil.dpToPx(12f)

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    private var callback: ToolPanelCallback? = null
    /**
     * The container's own layout params, which are changed and then reassigned to take effect;
     * they are set in initView, so reset or a drag before that throws.
     */
    private lateinit var mMarginLayoutParam: MarginLayoutParams
    /**
     * Drag counter: 0 means disarmed, ACTION_DOWN sets it to 1, and each move adds one while it is
     * armed.
     */
    private var mStart: Int = 0
    /**
     * Once set, later moves drag the container; only reset clears it back to null.
     */
    private var mMoveStartPoint: Int? = null

    fun setCallback(callback: ToolPanelCallback?) {
        this.callback = callback
    }

    override fun initLayout(inflater: LayoutInflater?): View {
        val view = inflate(context, R.layout.message_list_tool_panel_placeholder_layout, this)
        return view
    }

    override fun initView() {
        super.initView()

        findViewById<View>(R.id.tool_panel_container_view).isEnabled = false
        findViewById<BaseRelativeLayout>(R.id.tool_panel_container_view).minimumWidth = ResourceUtil.getScreenWidth()
        minimumWidth = findViewById<View>(R.id.tool_panel_container_view).minimumWidth * 2

        mMarginLayoutParam = findViewById<BaseRelativeLayout>(R.id.tool_panel_container_view).layoutParams as MarginLayoutParams
        // On a 1080px-wide screen where 12dp is 36px, the margin is 1044px, so 36px of the
        // container stays visible.
        mMarginLayoutParam.leftMargin = ResourceUtil.getScreenWidth() - MIN_WIDTH
        findViewById<BaseRelativeLayout>(R.id.tool_panel_container_view).layoutParams = mMarginLayoutParam

        findViewById<TopBarView>(R.id.tool_panel_top_bar)?.setBackgroundResource(R.color.app_gray_background_color)
        findViewById<TopBarView>(R.id.tool_panel_top_bar)?.setButton(1, R.drawable.contact_top_bar_button_back, 0)
        findViewById<TopBarView>(R.id.tool_panel_top_bar)?.setTitleColor(ResourceUtil.getColor(R.color.app_color_a5))
        findViewById<TopBarView>(R.id.tool_panel_top_bar)?.setButtonBackground(1, R.drawable.right_arrow)
        findViewById<SimpleHorizontalScrollBar>(R.id.tool_panel_scroll_bar).setMHasSelectBar(false)
    }

    /**
     * The snapshot image is resized to match this view's new size.
     */
    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        val imageView = findViewById<ImageView>(R.id.tool_panel_snapshot_view)
        val layoutParams = imageView?.layoutParams
        if (layoutParams != null) {
            layoutParams.width = w
        }
        if (layoutParams != null) {
            layoutParams.height = h
        }
        findViewById<ImageView>(R.id.tool_panel_snapshot_view)?.layoutParams = layoutParams

        Logger.d("MessageListToolPanelPlaceholderView", *arrayOf<Any?>("onSizeChanged w", w, "h", h))
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // handleTouchEvent returns true for down, move, up, outside and cancel, so
        // super.onTouchEvent is reached only for other actions or a null event.
        if (handleTouchEvent(event) || super.onTouchEvent(event)) {
            return true
        }
        return false
    }

    private fun handleTouchEvent(event: MotionEvent?): Boolean {
        var handled = false
        Logger.d("MessageListToolPanelPlaceholderView", arrayOf("handleTouchEvent", event))
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                callback?.onTouchDown()
                mStart = 1  // 用这个标识开关
                // 设置快照
                var imageView = findViewById<ImageView>(R.id.tool_panel_snapshot_view)
                if (imageView  != null)
                    imageView.setImageBitmap(IWeb.get().toolPanelSnapshot)
                handled = true
            }
            MotionEvent.ACTION_MOVE -> {
                // The first two moves after down (counter 2 and 3) are ignored, the third (counter
                // 4) records mMoveStartPoint when it is null, and later moves drag.
                if (mStart > 0) {
                    mStart++
                    if (mStart > 3) {
                        if (mMoveStartPoint == null) {
                            mMoveStartPoint = event?.x?.toInt()
                            Logger.d("MessageListToolPanelPlaceholderView", *arrayOf<Any?>("handleTouchEvent ACTION_MOVE mMoveStartPoint", mMoveStartPoint))
                        } else {
                            // The left margin follows the raw touch x in this view's coordinates;
                            // a null x gives 0.
                            mMarginLayoutParam.leftMargin = event?.x?.toInt() ?: 0
                            Logger.d("MessageListToolPanelPlaceholderView", *arrayOf<Any?>("handleTouchEvent ACTION_MOVE", event?.x?.toInt(), "leftMargin", mMarginLayoutParam.leftMargin))
                            findViewById<BaseRelativeLayout>(R.id.tool_panel_container_view).layoutParams = mMarginLayoutParam


                            // With a 1080px screen and 70dp equal to 210px, the callback fires
                            // once the margin drops below 870. Setting the counter to 0 then
                            // ignores further moves until the next down.
                            if (mMarginLayoutParam.leftMargin < ResourceUtil.getScreenWidth() - ResourceUtil.dpToPx(70f)) {
                                callback?.onSlideThreshold()

                                mStart = 0
                            }

                        }
                    }
                }
                handled = true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_OUTSIDE, MotionEvent.ACTION_CANCEL -> {

                // The container is not moved back here; that is left to reset.
                callback?.onTouchUp()
                handled = true
            }
        }
        return handled
    }

    /**
     * Restores the rest margin and clears the drag state; it needs initView to have assigned
     * mMarginLayoutParam.
     */
    fun reset() {
        mStart = 0
        mMoveStartPoint = null
        mMarginLayoutParam.leftMargin = ResourceUtil.getScreenWidth() - MIN_WIDTH
        findViewById<BaseRelativeLayout>(R.id.tool_panel_container_view).layoutParams = mMarginLayoutParam
    }

    companion object

    /**
     * Receives the touch-down and touch-up reports and the one-time notice when a drag passes the
     * slide threshold.
     */
    interface ToolPanelCallback {
        fun onTouchDown()

        fun onTouchUp()

        fun onSlideThreshold()
    }

}
