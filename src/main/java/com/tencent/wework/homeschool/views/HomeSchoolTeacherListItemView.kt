/*
 * Builds a contact row by inflating a fixed layout into this RelativeLayout. Its setters cover the
 * avatar, a name with a coloured suffix, a subtitle, a description with a trailing icon, and top
 * and bottom dividers. Each setter looks its child up by id on every call. Only the inflated root
 * is stored, and getRoot and setBackground use it. The text setters hide their view when the text
 * is empty, so unused lines take no space.
 */
package com.tencent.wework.homeschool.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.rockerhieu.emojicon.EmojiconTextView
import com.tencent.wework.common.views.CommonExternalContactDisplayView
import com.tencent.wework.common.views.PhotoImageView
import unnamed.ResourceUtil
import unnamed.StringUtil
import unnamed.ViewUtils

class HomeSchoolTeacherListItemView : RelativeLayout {
    private var mContext: Context? = null
    private var mRootView: View? = null

    companion object {
        private val sStaticResId = 2131300321
    }

    constructor(context: Context) : super(context) {
        initLayout(context)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        initLayout(context)
    }

    private fun initLayout(context: Context) {
        this.mContext = context
        // attachToRoot is true, so the returned root is this view and getRoot returns the item
        // itself. The AttributeSet from the second constructor is not used here.
        this.mRootView = LayoutInflater.from(getContext()).inflate(2131494643, this, true)
    }

    fun getRoot(): View? {
        return this.mRootView
    }

    fun setBackground(resId: Int) {
        mRootView?.setBackgroundResource(resId)
    }

    fun setDescIcon(resId: Int) {
        // Places resId as the right drawable at its intrinsic size and clears the left, top and
        // bottom drawables. Passing 0 removes the icon.
        findViewById<EmojiconTextView>(2131302371).setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0)
    }

    fun setDescStr(desc: String) {
        // The text is set before the emptiness check, so an empty desc clears the old text as well
        // as hiding the view. setSubTitle instead keeps old text when hiding.
        findViewById<EmojiconTextView>(2131302371).setText(desc)
        if (StringUtil.isEmptyString(desc)) {
            findViewById<EmojiconTextView>(2131302371).visibility = View.GONE
        } else {
            findViewById<EmojiconTextView>(2131302371).visibility = View.VISIBLE
        }
    }

    fun setDividerMargin(margin: Int) {
        // Changes only the bottom divider's left margin and reassigns the params so the new margin
        // is laid out.
        val marginLayoutParams = findViewById<View>(2131298794).layoutParams as ViewGroup.MarginLayoutParams
        marginLayoutParams.leftMargin = margin
        findViewById<View>(2131298794).layoutParams = marginLayoutParams
    }

    fun setDividerVisible(visible: Boolean) {
        findViewById<View>(2131298794).visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setName(title: CharSequence, suffix: CharSequence, suffixColorResId: Int) {
        // The name view is shown only for a non-empty title. suffixColorResId above 0 is passed to
        // ResourceUtil.getColor for the suffix color; 0 or below keeps the current color.
        if (ViewUtils.setVisible(findViewById<CommonExternalContactDisplayView>(2131301264), !TextUtils.isEmpty(title))) {
            findViewById<CommonExternalContactDisplayView>(2131301264).setText(title, suffix)
            if (suffixColorResId > 0) {
                findViewById<CommonExternalContactDisplayView>(2131301264).setRightTextColor(ResourceUtil.getColor(suffixColorResId))
            }
        }
    }

    fun setName(name: String) {
        // This overload sets the name with no suffix and does not touch visibility, so a view
        // hidden by the other setName stays hidden.
        findViewById<CommonExternalContactDisplayView>(2131301264).setText(name as CharSequence)
    }

    fun setNameTextColor(color: Int) {
        // Colours the left (name) part. The suffix colour goes through setRightTextColor in
        // setName.
        findViewById<CommonExternalContactDisplayView>(2131301264).setLeftTextColor(color)
    }

    fun setPhotoImageView(url: String, defaultResId: Int) {
        findViewById<PhotoImageView>(2131296269).setContact(url, defaultResId)
    }

    fun setSubTitle(subTitle: String) {
        if (!StringUtil.isEmptyString(subTitle)) {
            findViewById<EmojiconTextView>(2131298706).setText(subTitle)
            findViewById<EmojiconTextView>(2131298706).visibility = View.VISIBLE
        } else {
            findViewById<EmojiconTextView>(2131298706).visibility = View.GONE
        }
    }

    fun setTopDividerVisible(visible: Boolean) {
        // The top divider has its own id, separate from the bottom divider used by
        // setDividerVisible and setDividerMargin.
        findViewById<View>(2131304658).visibility = if (visible) View.VISIBLE else View.GONE
    }
}
