/*
 * Builds one row of a notification authority list. A fixed layout is inflated into this
 * RelativeLayout, and setters fill a title, two further text lines, a right icon and a bottom
 * divider. The ItemType constants name the row's place in a group and control the bottom divider.
 * TypeNone hides the divider, and the other three choose its left margin through applyLeftMargin.
 * Each text setter sets visibility from StringUtil.isEmpty first and then writes the text, so an
 * empty value both hides the line and replaces its old text. The companion exposes the layout id
 * and a view id for code that builds these rows.
 */
package com.tencent.wework.homeschool.views

import com.tencent.wework.R
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.tencent.wework.common.views.ConfigurableTextView
import unnamed.ResourceUtil
import unnamed.StringUtil

class HomeSchoolNotificationAuthorityListItemView : RelativeLayout {
    /**
     * These are plain Int constants, so setBottomDividerType accepts any Int; a value outside 0 to
     * 3 shows the divider and keeps its current margin.
     */
    interface ItemType {
        companion object ItemValues {
            val TypeNone: Int = 0

            val TypeStart: Int = 1

            val TypeMiddle: Int = 2

            val TypeEnd: Int = 3
        }
    }

    constructor(context: Context) : super(context) {
        this.initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.initView(context)
    }

    private var mContext: Context? = null
    private var mRootView: View? = null

    private fun applyLeftMargin(target: View, type: Int) {
        // TypeStart gets no inset, TypeMiddle uses dim_54 and TypeEnd uses dim_56; TypeNone never
        // reaches this method because setBottomDividerType returns first.
        val ListPartyItemListViewLayoutParams: ViewGroup.MarginLayoutParams = target.layoutParams as ViewGroup.MarginLayoutParams
        if (type == ItemType.TypeStart) {
            ListPartyItemListViewLayoutParams.leftMargin = 0
        } else if (type == ItemType.TypeMiddle) {
            ListPartyItemListViewLayoutParams.leftMargin = ResourceUtil.getDimensionPixelSize(R.dimen.dim_54)
        } else if (type == ItemType.TypeEnd) {
            ListPartyItemListViewLayoutParams.leftMargin = ResourceUtil.getDimensionPixelSize(R.dimen.dim_56)
        }

        target.layoutParams = ListPartyItemListViewLayoutParams
    }

    private fun initView(context: Context) {
        mContext = context

        mRootView = LayoutInflater.from(this.context).inflate(R.layout.home_school_notification_authority_list_item_view_layout, this, true)
    }

    fun setBottomDividerType(type: Int) {
        // Returns without change when the inflated layout has no bottom_divider, so the later
        // lookups always find the view.
        if (findViewById<View>(R.id.bottom_divider) == null) {
            return
        }

        if (type == ItemType.TypeNone) {
            val bottomDividerView: View = findViewById(R.id.bottom_divider)
            bottomDividerView.visibility = View.GONE
            return
        }

        val bottomDividerView: View = findViewById(R.id.bottom_divider)
        bottomDividerView.visibility = View.VISIBLE

        applyLeftMargin(bottomDividerView, type)
    }

    fun setDescription(description: CharSequence) {
        if (!StringUtil.isEmpty(description)) {
            val subTitleTextView: ConfigurableTextView = findViewById(R.id.line2_tv)
            subTitleTextView.visibility = View.VISIBLE
        } else {
            val subTitleTextView: ConfigurableTextView = findViewById(R.id.line2_tv)
            subTitleTextView.visibility = View.GONE
        }

        val subTitleTextView: ConfigurableTextView = findViewById(R.id.line2_tv)
        subTitleTextView.text = description
    }

    /**
     * Visibility is decided first, and the id is then passed to setImageResource in every case,
     * including when the view has just been hidden.
     */
    fun setRightIconView(drawableId: Int) {
        if (drawableId > 0) {
            val rightIconImageView: ImageView = findViewById(R.id.right_icon_view)
            rightIconImageView.visibility = View.VISIBLE
        } else {
            val rightIconImageView: ImageView = findViewById(R.id.right_icon_view)
            rightIconImageView.visibility = View.GONE
        }

        val rightIconImageView: ImageView = findViewById(R.id.right_icon_view)
        rightIconImageView.setImageResource(drawableId)
    }

    fun setSubDescription(subDescription: CharSequence) {
        if (!StringUtil.isEmpty(subDescription)) {
            val riggerTextView: ConfigurableTextView = findViewById(R.id.line3_tv)
            riggerTextView.visibility = View.VISIBLE
        } else {
            val riggerTextView: ConfigurableTextView = findViewById(R.id.line3_tv)
            riggerTextView.visibility = View.GONE
        }

        val riggerTextView: ConfigurableTextView = findViewById(R.id.line3_tv)
        riggerTextView.text = subDescription
    }

    fun setTitle(title: CharSequence) {
        if (!StringUtil.isEmpty(title)) {
            val titleTextView: ConfigurableTextView = findViewById(R.id.title_tv)
            titleTextView.visibility = View.VISIBLE
        } else {
            val titleTextView: ConfigurableTextView = findViewById(R.id.title_tv)
            titleTextView.visibility = View.GONE
        }

        val titleTextView: ConfigurableTextView = findViewById(R.id.title_tv)
        titleTextView.text = title
    }

    fun setTitleTextColor(textColor: Int) {
        val titleTextView: ConfigurableTextView = findViewById(R.id.title_tv)
        titleTextView.setTextColor(textColor)
    }

    companion object {
        /** The layout the rows of this view are made from. */
        fun getLayoutType(): Int = R.layout.home_school_notification_authority_list_item_view_layout

        /**
         * Read-only access to the private DEFAULT_VIEW_ID, which holds the default_view_id
         * resource id and is set once when the companion is initialised.
         */
        val defaultViewId: Int
            get() = DEFAULT_VIEW_ID

        private val DEFAULT_VIEW_ID: Int = R.id.default_view_id
    }
}
