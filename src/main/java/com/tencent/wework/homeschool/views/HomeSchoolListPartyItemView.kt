/*
 * Builds one party row in a list. It inflates a fixed layout into itself and offers setters that
 * find a child by id and set its text, icon, style, margins, visibility or click handler. The
 * bottom divider has two entry points. setBottomDividerType chooses visibility and left inset from
 * a small integer code, and applyLeftMargin maps each code to a margin. setBottomDividerVisible
 * only toggles visibility and leaves the margin alone. The subtitle, left icon, right icon and
 * right button hide themselves when given empty input, so calling the same setters again also
 * hides parts that have no data.
 */
package com.tencent.wework.homeschool.views

import com.tencent.wework.R
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.tencent.wework.common.views.ConfigurableTextView
import com.tencent.wework.common.views.PhotoImageView
import unnamed.ResourceUtil
import unnamed.StringUtil

class HomeSchoolListPartyItemView : RelativeLayout {

    constructor(context: Context) : super(context) {
        this.initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.initView(context)
    }

    private var mContext: Context? = null
    private var mRootView: View? = null

    // Type 0 has no left inset, types 1 and 2 use dimension resources; other values keep the current margin.
    private fun applyLeftMargin(target: View, type: Int) {
        // The cast needs margin-aware layout params from the parent, or it throws; assigning the
        // params back at the end requests a relayout.
        val listPartyItemListViewLayoutParams: MarginLayoutParams = target.layoutParams as MarginLayoutParams
        if (type == 0) {
            listPartyItemListViewLayoutParams.leftMargin = 0
        } else if (type == 1) {
            listPartyItemListViewLayoutParams.leftMargin = ResourceUtil.getDimensionPixelSize(R.dimen.dim_54)
        } else if (type == 2) {
            listPartyItemListViewLayoutParams.leftMargin = ResourceUtil.getDimensionPixelSize(R.dimen.dim_56)
        }

        target.layoutParams = listPartyItemListViewLayoutParams
    }

    private fun initView(context: Context) {
        mContext = context

        // Attaching the inflated layout to this is what lets the setters reach its children
        // through findViewById.
        mRootView =
            LayoutInflater.from(this.context).inflate(R.layout.home_school_list_party_item_view_layout, this, true)
    }

    /**
     * Moves only body_container_wrap, not the row itself; the same margin-params cast rule applies
     * as for the divider.
     */
    fun setBodyLeftMargin(leftMargin: Int) {
        val bodyView: RelativeLayout = findViewById(R.id.body_container_wrap)

        val bodyViewLayoutParams: MarginLayoutParams = bodyView.layoutParams as MarginLayoutParams
        bodyViewLayoutParams.leftMargin = leftMargin

        bodyView.layoutParams = bodyViewLayoutParams
    }

    /**
     * Example: type 1 shows the divider with its left margin taken from dim_54, type 5 shows it
     * but keeps whatever margin it had, and -1 hides it without touching the margin.
     */
    fun setBottomDividerType(type: Int) {
        // -1 hides the divider
        if (type == -1) {
            val bottomDividerView: View = findViewById(R.id.bottom_divider)
            bottomDividerView.visibility = View.GONE
            return
        }

        val bottomDividerView: View = findViewById(R.id.bottom_divider)
        bottomDividerView.visibility = View.VISIBLE

        applyLeftMargin(bottomDividerView, type)
    }

    /**
     * Toggles visibility only, so a margin chosen earlier by setBottomDividerType is still in
     * place when the divider is shown again.
     */
    fun setBottomDividerVisible(visible: Boolean) {
        val bottomDividerView: View = findViewById(R.id.bottom_divider)
        bottomDividerView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The icon view gets avatar, with thirdPartyIcon as its default image. The icon is hidden
     * only when avatar is empty and thirdPartyIcon is 0 or below.
     */
    fun setLeftIcon(avatar: String, thirdPartyIcon: Int) {
        val leftIconView: PhotoImageView = findViewById(R.id.left_icon)
        leftIconView.setContact(avatar, thirdPartyIcon)

        // setContact has already run, so the icon view holds the new values even when this branch
        // hides it.
        if (StringUtil.isStringEmpty(avatar) && thirdPartyIcon <= 0) {
            val tempLeftIconView: PhotoImageView = findViewById(R.id.left_icon)
            tempLeftIconView.visibility = View.GONE
        } else {
            val tempLeftIconView: PhotoImageView = findViewById(R.id.left_icon)
            tempLeftIconView.visibility = View.VISIBLE
        }
    }

    /**
     * Mode 2 selects the bg_button_fmt_home_party_reverse_selector background with white selector
     * text. Any other value, including 0 or 1, falls back to the normal background with green
     * selector text.
     */
    fun setRightActionBtnMode(mode: Int) {
        if (mode == 2) {
            val tempView: ConfigurableTextView = findViewById(R.id.right_action_btn)
            tempView.background = ResourceUtil.getDrawable(R.drawable.bg_button_fmt_home_party_reverse_selector)

            val rightActionBtnView: ConfigurableTextView = findViewById(R.id.right_action_btn)
            rightActionBtnView.setTextColor(ResourceUtil.getColor(R.color.text_color_white_selector))
        } else {
            val tempView: ConfigurableTextView = findViewById(R.id.right_action_btn)
            tempView.background = ResourceUtil.getDrawable(R.drawable.bg_button_fmt_home_party_selector)

            val tempTextView: ConfigurableTextView = findViewById(R.id.right_action_btn)
            tempTextView.setTextColor(ResourceUtil.getColor(R.color.text_color_green_selector))
        }
    }

    fun setRightActionBtnOnClickListener(onClickListener: View.OnClickListener) {
        findViewById<View>(R.id.right_action_btn).setOnClickListener(onClickListener)
    }

    /**
     * Text is written before the check, so an empty label hides the button while it holds that
     * empty text.
     */
    fun setRightActionBtnText(actionText: CharSequence) {
        val rightActionBtnView: ConfigurableTextView = findViewById(R.id.right_action_btn)
        rightActionBtnView.text = actionText

        if (StringUtil.isEmpty(actionText)) {
            val tempRightActionBtnView: ConfigurableTextView = findViewById(R.id.right_action_btn)
            tempRightActionBtnView.visibility = View.GONE
        } else {
            val tempRightActionBtnView: ConfigurableTextView = findViewById(R.id.right_action_btn)
            tempRightActionBtnView.visibility = View.VISIBLE
        }
    }

    /**
     * Only a positive id is loaded; 0 or below hides the icon and leaves its previous image set.
     */
    fun setRightIconView(drawableId: Int) {
        if (drawableId > 0) {
            val rightIconView: ImageView = findViewById(R.id.right_icon_view)
            rightIconView.setImageResource(drawableId)
            rightIconView.visibility = View.VISIBLE
        } else {
            val tempRightIconView: ImageView = findViewById(R.id.right_icon_view)
            tempRightIconView.visibility = View.GONE
        }
    }

    /**
     * The text is written only in the non-empty branch, so a hidden subtitle keeps its previous
     * text in line2_tv.
     */
    fun setSubTitle(subTitle: CharSequence?) {
        if (!StringUtil.isEmpty(subTitle)) {
            val subTitleView: ConfigurableTextView = findViewById(R.id.line2_tv)
            subTitleView.text = subTitle
            subTitleView.visibility = View.VISIBLE
        } else {
            val subTitleView: ConfigurableTextView = findViewById(R.id.line2_tv)
            subTitleView.visibility = View.GONE
        }
    }

    /**
     * The title is always written and never hidden, even when the value is empty.
     */
    fun setTitle(title: CharSequence?) {
        val titleView: ConfigurableTextView = findViewById(R.id.title_tv)
        titleView.text = title
    }

    fun setTopDividerVisible(visible: Boolean) {
        val topDividerView: View = findViewById(R.id.top_divider_v)
        topDividerView.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
