/*
 * Builds a list row that inflates a layout with two dividers and three text fields into itself,
 * then exposes setters for the texts and divider visibility. The setters work only after the one-
 * or two-argument constructor has looked up the child views.
 */
package com.tencent.wework.msg.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.wework.R

class ExcelCardItemView : LinearLayout {
    /**
     * Assigned only by the two-argument constructor, from children of the inflated layout.
     */
    private lateinit var mTopDivider: View
    private lateinit var mText1: TextView
    private lateinit var mText2: TextView
    private lateinit var mText3: TextView
    private lateinit var mBottomDivider: View

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE, as does the top divider
     * setter.
     */
    fun setBottomDividerVisibility(i: Int) {
        mBottomDivider.visibility = i
    }

    fun setText1(questionText: String) {
        mText1.text = questionText
    }

    fun setText2(questionText: String) {
        mText2.text = questionText
    }

    fun setText3(questionText: String) {
        mText3.text = questionText
    }

    fun setTopDividerVisibility(i: Int) {
        mTopDivider.visibility = i
    }

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attributeSet: AttributeSet?) : super(context, attributeSet) {
        // Needs a non-null context, since a null result cannot be cast to LayoutInflater.
        val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflating with this as root attaches the layout's children to this view and returns it,
        // so the lookups below search those children.
        val rootView = inflater.inflate(R.layout.ww_item_view_excel_card_item, this)
        mTopDivider = rootView.findViewById(R.id.divider_top)
        mBottomDivider = rootView.findViewById(R.id.divider_bottom)
        mText1 = rootView.findViewById(R.id.text1)
        mText2 = rootView.findViewById(R.id.text2)
        mText3 = rootView.findViewById(R.id.text3)
    }

    // Does not inflate the layout, so the child views stay uninitialized.
    constructor(context: Context?, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr)
}
