/*
 * Builds a header banner row for a list. It inflates a fixed layout into this RelativeLayout, then
 * offers setters that each find one child by id and change its text, style, visibility, margin,
 * drawables or click handler. Both constructors run initView, so every child exists before any
 * setter is called. Each setter looks its child up again with findViewById instead of keeping a
 * reference. The setters can run in any order, but setSubTitle and both setTitle overloads apply
 * text and line limits together in a single call.
 */
package com.tencent.wework.homeschool.views

import com.tencent.wework.R
import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.tencent.qmui.alpha.QMUIAlphaButton
import com.tencent.wework.common.views.ConfigurableTextView
import unnamed.StringUtil

class HomeSchoolListHeaderBannerItemView : RelativeLayout {

    constructor(context: Context) : super(context) {
        this.initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.initView(context)
    }

    private var mContext: Context? = null
    /**
     * Holds what inflate returns when attachToRoot is true, which is this view itself, so
     * setBackground changes the background of the whole row.
     */
    private var mRootView: View? = null

    private fun initView(context: Context) {
        mContext = context

        // Attaching to this makes the layout's children descendants of this view, which is what
        // lets every setter find them with findViewById.
        mRootView =
            LayoutInflater.from(this.context).inflate(R.layout.home_school_list_header_banner_item_view_layout, this, true)
    }

    fun setBackground(resId: Int) {
        mRootView?.setBackgroundResource(resId)
    }

    fun setDividerLeftMargin(leftMargin: Int) {
        val dividerView: View = findViewById(R.id.divider)

        // The cast needs the divider's parent to give it margin-aware layout params, or it throws
        // ClassCastException; writing the params back below requests a new layout so the margin
        // takes effect.
        val dividerViewLayoutParams: MarginLayoutParams = dividerView.layoutParams as MarginLayoutParams
        dividerViewLayoutParams.leftMargin = leftMargin

        dividerView.layoutParams = dividerViewLayoutParams
    }

    fun setDividerVisible(visible: Boolean) {
        val dividerView: View = findViewById(R.id.divider)
        dividerView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The button only becomes visible through this method, so a row that never gets a listener
     * keeps whatever visibility the layout gives it.
     */
    fun setSetRightBtnOnClickListener(onClickListener: View.OnClickListener) {
        val rightBtn: QMUIAlphaButton = findViewById(R.id.home_school_invite_parent_btn)
        rightBtn.visibility = View.VISIBLE
        rightBtn.setOnClickListener(onClickListener)
    }

    fun setSetRightIconVisibility(visible: Boolean) {
        val rightIconImageView: ImageView = findViewById(R.id.right_icon)
        rightIconImageView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * When StringUtil.isEmpty reports the title empty, the subtitle is hidden and keeps its
     * previous text. The line limit is applied either way whenever maxLines is above 0. For
     * example, 1 also forces single-line mode with an end ellipsis, while 0 or a negative value
     * leaves the current limit as it is.
     */
    fun setSubTitle(title: CharSequence?, maxLines: Int) {
        if (!StringUtil.isEmpty(title)) {
            val subTitleTextView: ConfigurableTextView = findViewById(R.id.sub_title_text_view)
            subTitleTextView.text = title
            subTitleTextView.visibility = View.VISIBLE
        } else {
            val subTitleTextView: ConfigurableTextView = findViewById(R.id.sub_title_text_view)
            subTitleTextView.visibility = View.GONE
        }

        if (maxLines > 0) {
            val subTitleTextView: ConfigurableTextView = findViewById(R.id.sub_title_text_view)
            subTitleTextView.maxLines = maxLines

            if (maxLines == 1) {
                val tempTextView: ConfigurableTextView = findViewById(R.id.sub_title_text_view)
                tempTextView.isSingleLine = true
                tempTextView.ellipsize = TextUtils.TruncateAt.END
            }
        }
    }

    /**
     * The listener goes on the click_area_v container, not on the subtitle text view itself.
     */
    fun setSubTitleClickListener(onClickListener: View.OnClickListener) {
        val clickAreaRelativeLayout: RelativeLayout = findViewById(R.id.click_area_v)
        clickAreaRelativeLayout.setOnClickListener(onClickListener)
    }

    /**
     * Takes drawable resource ids in start, top, end, bottom order, resolved for layout direction;
     * an id of 0 leaves that side without a drawable.
     */
    fun setSubTitleDrawables(startDrawable: Int, topDrawable: Int, endDrawable: Int, bottomDrawable: Int) {
        val subTitleTextView: ConfigurableTextView = findViewById(R.id.sub_title_text_view)
        subTitleTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
            startDrawable,
            topDrawable,
            endDrawable,
            bottomDrawable
        )
    }

    /**
     * Unlike the subtitle, the title is never hidden and takes maxLines as given, even 0; with 1
     * it is fixed to exactly one line that ends in an ellipsis.
     */
    fun setTitle(title: CharSequence?, maxLines: Int) {
        val titleTextView: ConfigurableTextView = findViewById(R.id.header_title_tv)

        titleTextView.text = title
        titleTextView.maxLines = maxLines

        if (maxLines == 1) {
            val tempTextView: ConfigurableTextView = findViewById(R.id.header_title_tv)
            tempTextView.setLines(1)
            tempTextView.ellipsize = TextUtils.TruncateAt.END
        }
    }

    /**
     * Same as the two-argument setTitle, but the caller chooses where the text is cut when
     * maxLines is 1; for any other value truncateAt is ignored, and the text is written last.
     */
    fun setTitle(title: CharSequence?, maxLines: Int, truncateAt: TextUtils.TruncateAt) {
        val tempView: ConfigurableTextView = findViewById(R.id.header_title_tv)
        tempView.maxLines = maxLines
        if (maxLines == 1) {
            val tempTextView: ConfigurableTextView = findViewById(R.id.header_title_tv)
            tempTextView.setLines(1)

            val titleTextView: ConfigurableTextView = findViewById(R.id.header_title_tv)
            titleTextView.ellipsize = truncateAt
        }

        val titleTextView: ConfigurableTextView = findViewById(R.id.header_title_tv)
        titleTextView.text = title
    }

    fun setTitleTextColor(textColor: Int) {
        val titleTextView: ConfigurableTextView = findViewById(R.id.header_title_tv)
        titleTextView.setTextColor(textColor)
    }

    fun setTitleTextSize(titleTextSize: Float) {
        val titleTextView: ConfigurableTextView = findViewById(R.id.header_title_tv)
        // The size is read as raw pixels, so callers must pass a px value, such as one from
        // getDimensionPixelSize, not an sp value.
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize)
    }

    fun setTitleTextType(typeface: Typeface) {
        val titleTextView: ConfigurableTextView = findViewById(R.id.header_title_tv)
        titleTextView.typeface = typeface
    }
}
