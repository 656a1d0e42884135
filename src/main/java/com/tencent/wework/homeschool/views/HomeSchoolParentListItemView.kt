/*
 * Builds one parent row with an avatar, a name, a mobile number and a top-right button, all inside
 * a layout inflated into this RelativeLayout. All three constructors call init, so the children
 * exist before any setter runs. Each setter looks its child up by id on every call. The top-right
 * button is the only child whose visibility changes with its input: it follows the button's text.
 * Name and mobile are written as given.
 */
package com.tencent.wework.homeschool.views

import com.tencent.wework.R
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.tencent.wework.common.views.ConfigurableTextView
import com.tencent.wework.common.views.PhotoImageView
import unnamed.ResourceUtil
import unnamed.StringUtil

class HomeSchoolParentListItemView : RelativeLayout {

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        // View.inflate with this as the root attaches the layout's children to the row, so the
        // setters can find them by id.
        inflate(context, R.layout.home_school_parent_list_item_view_layout, this)
    }

    /**
     * Both values go straight to PhotoImageView.setContact, and nothing is hidden here even when
     * avatarUrl is empty.
     */
    fun setAvatar(avatarUrl: String, thirdPartyIcon: Int) {
        val avatarView: PhotoImageView = findViewById(R.id.avatar_view)
        avatarView.setContact(avatarUrl, thirdPartyIcon)
    }

    /**
     * Maps the flag to an image status: true gives -1 and false gives 1; no other status is set
     * from this class.
     */
    fun setAvatarStatus(deleted: Boolean) {
        if (deleted) {
            val avatarView: PhotoImageView = findViewById(R.id.avatar_view)
            avatarView.setImageStatus(-1)
        } else {
            val avatarView: PhotoImageView = findViewById(R.id.avatar_view)
            avatarView.setImageStatus(1)
        }
    }

    fun setBottomDividerLeftMargin(leftMargin: Int) {
        val bottomDividerView: View = findViewById(R.id.bottom_divider)
        // Needs margin-aware layout params from the parent or the cast throws; writing them back
        // requests the relayout that applies the margin.
        val layoutParams: ViewGroup.MarginLayoutParams = bottomDividerView.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.leftMargin = leftMargin
        bottomDividerView.layoutParams = layoutParams
    }

    fun setMobile(mobile: CharSequence) {
        val mobileContentView: ConfigurableTextView = findViewById(R.id.mobile_content_view)
        mobileContentView.text = mobile
    }

    /**
     * Only the mobile text view gets this listener, not the whole row.
     */
    fun setMobileContentOnClickListener(onClickListener: OnClickListener) {
        val mobileContentView: ConfigurableTextView = findViewById(R.id.mobile_content_view)
        mobileContentView.setOnClickListener(onClickListener)
    }

    fun setName(name: CharSequence) {
        val nameView: ConfigurableTextView = findViewById(R.id.name_view)
        nameView.text = name
    }

    /**
     * Mode 2 uses the reverse selector background with white text, mode 3 uses more_menu_bg with
     * s_c5 text, and any other value uses the default background with green text. Backgrounds are
     * set by resource id here, whereas the party row's action button is given a Drawable.
     */
    fun setTopRightBtnMode(mode: Int) {
        if (mode == 2) {
            val topRightBtnView: ConfigurableTextView = findViewById(R.id.right_top_btn)
            topRightBtnView.setBackgroundResource(R.drawable.bg_button_fmt_home_party_reverse_selector)

            val tempTopRightBtnView: ConfigurableTextView = findViewById(R.id.right_top_btn)
            tempTopRightBtnView.setTextColor(ResourceUtil.getColor(R.color.text_color_white_selector))
        } else if (mode == 3) {
            val topRightBtnView: ConfigurableTextView = findViewById(R.id.right_top_btn)
            topRightBtnView.setBackgroundResource(R.drawable.more_menu_bg)

            val tempTopRightBtnView: ConfigurableTextView = findViewById(R.id.right_top_btn)
            tempTopRightBtnView.setTextColor(ResourceUtil.getColor(R.color.s_c5))
        } else {
            val topRightBtnView: ConfigurableTextView = findViewById(R.id.right_top_btn)
            topRightBtnView.setBackgroundResource(R.drawable.bg_button_fmt_home_party_selector)

            val tempTopRightBtnView: ConfigurableTextView = findViewById(R.id.right_top_btn)
            tempTopRightBtnView.setTextColor(ResourceUtil.getColor(R.color.text_color_green_selector))
        }
    }

    fun setTopRightBtnOnClickListener(onClickListener: OnClickListener) {
        val topRightBtnView: ConfigurableTextView = findViewById(R.id.right_top_btn)
        topRightBtnView.setOnClickListener(onClickListener)
    }

    /**
     * The text is written first and visibility then follows it, so an empty title hides the button
     * while any click listener set earlier stays attached.
     */
    fun setTopRightText(title: CharSequence) {
        val buttonView: ConfigurableTextView = findViewById(R.id.right_top_btn)
        buttonView.text = title

        if (StringUtil.isEmpty(title)) {
            val tempButtonView: ConfigurableTextView = findViewById(R.id.right_top_btn)
            tempButtonView.visibility = View.GONE
        } else {
            val tempButtonView: ConfigurableTextView = findViewById(R.id.right_top_btn)
            tempButtonView.visibility = View.VISIBLE
        }
    }
}
