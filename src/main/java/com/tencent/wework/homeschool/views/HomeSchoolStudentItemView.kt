/*
 * Builds a list row by inflating a fixed layout into this RelativeLayout at construction, then
 * offers setters that find a child view by id on each call and change it. Only the inflated root
 * is kept, and only setBackground uses it. The title and subtitle setters share one rule: a
 * maxLines of 1 also makes the text single-line with an end ellipsis.
 */
package com.tencent.wework.homeschool.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.tencent.wework.common.views.ConfigurableTextView
import unnamed.StringUtil

class HomeSchoolStudentItemView : RelativeLayout {
    private var mContext: Context? = null
    private var mRootView: View? = null

    constructor(context: Context) : super(context) {
        initLayout(context, null)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        initLayout(context, attributeSet)
    }

    private fun initLayout(context: Context, attributeSet: AttributeSet?) {
        this.mContext = context
        // With attachToRoot true, inflate adds the layout as a child and returns this view itself,
        // so mRootView is the item and setBackground colours the whole row.
        this.mRootView = LayoutInflater.from(getContext()).inflate(2131494614, this, true)
    }

    fun setBackground(resId: Int) {
        mRootView?.setBackgroundResource(resId)
    }

    fun setBodyLeftMargin(margin: Int) {
        // Reads the body's layout params, changes only leftMargin and assigns them back, so the
        // view is laid out again with the new margin.
        val marginLayoutParams = findViewById<RelativeLayout>(2131301270).layoutParams as ViewGroup.MarginLayoutParams
        marginLayoutParams.leftMargin = margin
        findViewById<RelativeLayout>(2131301270).layoutParams = marginLayoutParams
    }

    fun setDividerVisible(visible: Boolean) {
        // GONE, so a hidden divider takes no space.
        findViewById<View>(2131298794).visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setSubTitle(text: CharSequence?, maxLines: Int) {
        // Empty or null text hides the subtitle but leaves its old text in place. maxLines is
        // applied after either branch.
        if (!StringUtil.isEmpty(text)) {
            findViewById<ConfigurableTextView>(2131298686).setText(text)
            findViewById<ConfigurableTextView>(2131298686).visibility = View.VISIBLE
        } else {
            findViewById<ConfigurableTextView>(2131298686).visibility = View.GONE
        }
        findViewById<ConfigurableTextView>(2131298686).setMaxLines(maxLines)
        // Only a value of 1 turns on single-line with an end ellipsis. Other values leave any
        // earlier single-line setting as it is.
        if (maxLines == 1) {
            findViewById<ConfigurableTextView>(2131298686).setSingleLine(true)
            findViewById<ConfigurableTextView>(2131298686).setEllipsize(TextUtils.TruncateAt.END)
        }
    }

    fun setTitle(text: CharSequence?, maxLines: Int) {
        // Unlike the subtitle, the title is always set and never hidden, so empty text leaves a
        // visible empty title.
        findViewById<ConfigurableTextView>(2131304534).setText(text)
        findViewById<ConfigurableTextView>(2131304534).setMaxLines(maxLines)
        if (maxLines == 1) {
            findViewById<ConfigurableTextView>(2131304534).setSingleLine(true)
            findViewById<ConfigurableTextView>(2131304534).setEllipsize(TextUtils.TruncateAt.END)
        }
    }

    fun setTitleTextColor(color: Int) {
        findViewById<ConfigurableTextView>(2131304534).setTextColor(color)
    }
}
