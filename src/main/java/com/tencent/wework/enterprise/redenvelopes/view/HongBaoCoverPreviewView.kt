/*
 * Shows a cover preview whose child sizes, margins and text sizes scale with the width it is
 * measured at. Each constructor calls init, which inflates the layout into this view and caches
 * the children that onMeasure and setData later use. On each measure pass, onMeasure divides the
 * measured width by a base dimen to get a rate and multiplies every base size by it. setData fills
 * the cover image, avatar, title and description, and applies the rounded corners and visibility
 * chosen in a CoverDisplayOptions.
 */
package com.tencent.wework.enterprise.redenvelopes.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.tencent.wework.R
import com.tencent.wework.common.views.ConfigurableTextView
import com.tencent.wework.common.views.PhotoImageView
import unnamed.CoverInfo
import android.support.annotation.Keep
import unnamed.ResourceUtil
import unnamed.ViewUtils

@Keep
class HongBaoCoverPreviewView : RelativeLayout {
    /**
     * These lateinit fields are assigned only in init, and every constructor calls init, so they
     * are set before onMeasure or setData can read them.
     */
    private lateinit var mCoverImageView: PhotoImageView
    private lateinit var mPersonView: PhotoImageView
    private lateinit var mNameView: TextView
    private lateinit var mGreetingsView: TextView
    private lateinit var openIcon: View
    private lateinit var coverView: View

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        // Passing this with attachToRoot true adds the inflated children to this layout, which the
        // findViewById lookups below rely on.
        LayoutInflater.from(context).inflate(R.layout.cgi_hongbao_preview_cover_image, this, true)
        mCoverImageView = findViewById<PhotoImageView>(R.id.redenvelope_cover_select_item_cover_view)
        mPersonView = findViewById<PhotoImageView>(R.id.redenvelope_cover_select_item_person_view)
        // The view is looked up as ConfigurableTextView but stored as a TextView, and only
        // TextView members are used on it.
        mNameView = findViewById<ConfigurableTextView>(R.id.redenvelope_cover_select_item_name_view)
        mGreetingsView = findViewById<ConfigurableTextView>(R.id.redenvelope_cover_select_item_greetings_view)
        openIcon = findViewById<ImageView>(R.id.openIcon)
        coverView = findViewById<View>(R.id.redenvelope_cover_select_item_cover_mask_view)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // measuredWidth is read only after super.onMeasure, so the rate reflects the size from
        // this pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // 下面配置文件中dimen的基准大小
        val baseSize = ResourceUtil.dimen(R.dimen.v35).toFloat()
        // 系数
        val rate = measuredWidth * 1.0f / baseSize
        // 头像
        val personBaseSize = ResourceUtil.dp(40f)
        val personMarginTopBase = ResourceUtil.dp(56f)
        // The rate is the width over the base dimen: if the width is twice the base, rate is 2 and
        // the avatar becomes dp(80) square with a dp(112) top margin.
        ViewUtils.setWidth(mPersonView, (rate * personBaseSize).toInt())
        ViewUtils.setHeight(mPersonView, (rate * personBaseSize).toInt())
        ViewUtils.setTopMargin(mPersonView, (rate * personMarginTopBase).toInt())
        // 红包图标
        val openIconBaseSize = ResourceUtil.dp(80f)
        // The base is negative, so the scaled value is a negative top margin, for example dp(-90)
        // when rate is 2.
        val openIconMarginBottomBase = ResourceUtil.dp(-45f)
        ViewUtils.setWidth(openIcon, (rate * openIconBaseSize).toInt())
        ViewUtils.setHeight(openIcon, (rate * openIconBaseSize).toInt())
        ViewUtils.setTopMargin(openIcon, (rate * openIconMarginBottomBase).toInt())
        // 背景图及mask
        val coverMarginBase = ResourceUtil.dimen(R.dimen.v33).toFloat()
        // Only the mask's height is scaled here; its width is left to the layout.
        ViewUtils.setHeight(coverView, (coverMarginBase * rate).toInt())
        // 人名和标语
        val nameTextSize = 14
        val specialTextMarginLeftRightDimenResId = R.dimen.v30 // marginLeft和marginRight相同
        val nameTextMarginTop = ResourceUtil.dp(4f)
        val nameTextMarginTopScaleBase = 1.0f
        val textSizeScaleBase = 1.0f
        // The text size is given in sp as 14 × 1.0 × rate, so a rate of 1.5 gives 21sp; the scale
        // bases are 1.0 and change nothing.
        mNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, nameTextSize * textSizeScaleBase * rate)
        val baseTextMarginLeftRight = ResourceUtil.dimen(specialTextMarginLeftRightDimenResId).toFloat() * nameTextMarginTopScaleBase * rate
        // Margins are truncated by toInt, so fractional pixels are dropped rather than rounded.
        ViewUtils.setLeftMargin(mNameView, baseTextMarginLeftRight.toInt())
        ViewUtils.setRightMargin(mNameView, baseTextMarginLeftRight.toInt())
        ViewUtils.setTopMargin(mNameView, (nameTextMarginTop * rate).toInt())

        val textMarginLeftRightDimenResId = R.dimen.v30 // marginLeft和marginRight相同
        val segmentTextSize = 19
        val greetingTextSizeScale = 1.0f
        // The greeting is sized as 19sp × rate, so a rate of 2 gives 38sp.
        mGreetingsView.setTextSize(TypedValue.COMPLEX_UNIT_SP, segmentTextSize * greetingTextSizeScale * rate)
        ViewUtils.setTopMargin(mNameView, (nameTextMarginTop * rate).toInt())
        val greetingTextMarginLeftRight = ResourceUtil.dimen(textMarginLeftRightDimenResId).toFloat() * greetingTextSizeScale * rate
        ViewUtils.setLeftMargin(mGreetingsView, greetingTextMarginLeftRight.toInt())
        ViewUtils.setRightMargin(mGreetingsView, greetingTextMarginLeftRight.toInt())
    }

    /**
     * 设置数据+基础设置
     */
    fun setData(coverInfo: CoverInfo, options: CoverDisplayOptions = CoverDisplayOptions()) {
        // If the cover URL cannot be shown, the preview drawable is used as a placeholder, and an
        // empty byte array is passed as the last argument.
        mCoverImageView.setSrcImageWithOptimization(coverInfo.coverUrl(), R.drawable.cgi_default_red_envelope_for_preview, byteArrayOf())
        mCoverImageView.setRoundedCornerMode(true, options.roundedCornerRadius)
        mPersonView.setContact(coverInfo.image)
        // INVISIBLE rather than GONE keeps the hidden view's space, so the other children keep
        // their positions when it is hidden.
        mPersonView.visibility = when (options.isPersonVisible) {
            true -> View.VISIBLE
            false -> View.INVISIBLE
        }
        // Title and description are assigned whether or not their views are visible, so turning
        // the option back on later shows the current text.
        mNameView.text = coverInfo.title
        mNameView.visibility = when (options.isNameVisible) {
            true -> View.VISIBLE
            false -> View.INVISIBLE
        }
        mGreetingsView.text = coverInfo.description
        mGreetingsView.visibility = when (options.isGreetingsVisible) {
            true -> View.VISIBLE
            false -> View.INVISIBLE
        }
    }

    /**
     * 红包封面界面显示选项
     */
    @Keep
    class CoverDisplayOptions {
        /**
         * 图片圆角
         */
        var roundedCornerRadius: Float = ResourceUtil.dp(4f).toFloat()
        /**
         * 人像是否可见
         */
        var isPersonVisible: Boolean = true
        /**
         * 名字是否可见
         */
        var isNameVisible: Boolean = true
        /**
         * 短语是否可见
         */
        var isGreetingsVisible: Boolean = true
    }
}
