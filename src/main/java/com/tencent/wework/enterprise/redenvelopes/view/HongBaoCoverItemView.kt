/*
 * Binds one red-envelope cover row: setData pushes the CoverInfo into a preview, then styles the
 * row by the type argument (1 or 2). It also picks the bottom tip from the current user's admin or
 * creator role and whether the corp is verified. Every constructor calls init, which looks up each
 * lateinit view from the inflated layout, so setData can rely on all of them being set. Tips are
 * clickable spans. Their listeners log an event, then either open an admin picker wired to
 * NoOpCoverCallback and ShareLinkAction, or open the corp verification page.
 */
package com.tencent.wework.enterprise.redenvelopes.view

import com.tencent.wework.R
import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.tencent.wework.appstore.api.IAppStore
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.utils.WwLinkify
import com.tencent.wework.common.views.ConfigurableTextView
import com.tencent.wework.common.views.recyclerview.FrameLayoutForRecyclerItemView
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr
import com.tencent.wework.login.api.IAccount
import com.tencent.wework.statistics.SS
import unnamed.CoverInfo
import unnamed.LinkClickMovementMethod
import unnamed.ResourceUtil
import unnamed.ThemeColors
import unnamed.ViewUtils

/**
 *
 *  红包封面条目
 */
class HongBaoCoverItemView : FrameLayoutForRecyclerItemView {
    private lateinit var root: View
    private lateinit var trialVersionTv: TextView
    private lateinit var bottomTip: TextView
    private lateinit var previewView: HongBaoCoverPreviewView
    private lateinit var titleTv: TextView
    private lateinit var subTitleTv: TextView
    private lateinit var rightTextContainer: View
    private lateinit var contactMgr: TextView
    private lateinit var goToMgrCover: TextView
    private lateinit var bottomTipContainer: View
    private lateinit var bottomTextBtn: TextView

    /**
     * Shared by every setData call; init gives it a 1dp corner and hides person, name and
     * greetings, so those parts never show in this row's preview.
     */
    private val previewConfig = HongBaoCoverPreviewView.CoverDisplayOptions()
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs,
        defStyleAttr) {
        init()
    }

    private val coverCallback = NoOpCoverCallback()
    /**
     * Inflates the layout and assigns each lateinit view field; reading any of them before this
     * runs would throw.
     */
    private fun init() {
        inflate(R.layout.yx)
        root = findViewById<RelativeLayout>(R.id.c5i)
        trialVersionTv = findViewById<ConfigurableTextView>(R.id.e5h)
        previewView = findViewById<HongBaoCoverPreviewView>(R.id.bja)
        titleTv = findViewById<ConfigurableTextView>(R.id.e89)
        subTitleTv = findViewById<ConfigurableTextView>(R.id.subTitle)
        rightTextContainer = findViewById<LinearLayout>(R.id.byu)
        contactMgr = findViewById<ConfigurableTextView>(R.id.azo)
        bottomTip = findViewById<ConfigurableTextView>(R.id.ab1)
        bottomTextBtn = findViewById<ConfigurableTextView>(R.id.ab_)
        bottomTipContainer = findViewById<LinearLayout>(R.id.ab3)
        goToMgrCover = findViewById<ConfigurableTextView>(R.id.eyu)
        previewConfig.roundedCornerRadius = ResourceUtil.dp2px(1f).toFloat()
        previewConfig.isPersonVisible = false
        previewConfig.isNameVisible = false
        previewConfig.isGreetingsVisible = false
    }

    /**
     * The same view can be bound again with another type, so each branch resets the visibility and
     * layout rules it depends on. A type other than 1 or 2 skips both branches and keeps the
     * background, rules and tips left by the previous bind.
     */
    fun setData(type: Int, data: CoverInfo) {
        previewView.setData(data, previewConfig)
        // Default title; the type 1 branch later replaces it with data.title, while type 2 keeps
        // this one.
        titleTv.text = ResourceUtil.getString(R.string.bh0)
        when (type) {
            1 -> {
                root.setBackgroundResource(R.drawable.aey)
                ViewUtils.setTopRadius(root, ResourceUtil.dp2px(10F))
                ViewUtils.setBottomRadius(root, ResourceUtil.dp2px(10F))
                val rightTextContainerRlp =
                    rightTextContainer.layoutParams as RelativeLayout.LayoutParams
                // Removes the CENTER_VERTICAL rule that an earlier type 2 bind may have added,
                // then aligns the container to the top of R.id.bj9 instead.
                rightTextContainerRlp.removeRule(RelativeLayout.CENTER_VERTICAL)
                rightTextContainerRlp.addRule(RelativeLayout.ALIGN_TOP, R.id.bj9)
                // Reassigning the params makes the view lay out again with the changed rules.
                rightTextContainer.layoutParams = rightTextContainerRlp
                contactMgr.visibility = View.VISIBLE
                goToMgrCover.visibility = View.GONE
                // Enabled only when the cover's data.type is 2; the text is set either way.
                contactMgr.isEnabled = data.type == 2
                contactMgr.text = ResourceUtil.getString(R.string.bfu)

                // Users who are neither admin nor creator see a tip only when the corp is
                // unverified and data.type is 3. Admins and creators see the verification tip
                // whenever the corp is unverified.
                if (!IAccount.get().isCurrentUserEnterpriseAdmin &&
                    !IAccount.get().isCurrentUserEnterpriseCreator) {
                    if (!IEnterpriseMgr.get().isVerifiedCorpForWechatInterflow && data.type == 3) {
                        //超额：提示联系管理员免费使用
                        SS.f(79505350,
                            "cover_staff_exp_reach_limit_show", 1)
                        bottomTipContainer.visibility = View.VISIBLE
                        val stringTip = ResourceUtil.getString(R.string.bfs)
                        val stringLink = ResourceUtil.getString(R.string.bh3)
                        // The link text is appended after the tip, so the span covers exactly the
                        // link: a 10-char tip and 4-char link give start 10 and end 14.
                        var string = SpannableString(stringTip + stringLink)
                        val start = stringTip.length
                        val end = stringTip.length + stringLink.length
                        string = WwLinkify.setSpanWithAction(string,
                            start,
                            end,
                            ResourceUtil.getColor(R.color.jc),
                            ThemeColors.linkStyle,
                            object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    SS.f(79505350,
                                        "cover_staff_contact_mnger_click",
                                        1)
                                    // The hosting context must be a SuperActivity, or this cast
                                    // throws. Choosing an admin runs ShareLinkAction, while every
                                    // hook of coverCallback does nothing.
                                    IAppStore.get().openSelectOneAdminAndDoSomething(this@HongBaoCoverItemView.getContext() as SuperActivity,
                                        coverCallback,
                                        ShareLinkAction)
                                }
                            })
                        bottomTip.text = string
                        // Clickable spans in a TextView only receive taps when a movement method
                        // handles them, so the tip gets one each time its text is set.
                        bottomTip.movementMethod = LinkClickMovementMethod.getInstance()
                    } else {
                        //否则：隐藏提示
                        bottomTipContainer.visibility = View.GONE
                        bottomTextBtn.tag = 0
                    }
                } else {
                    //如果未认证，提示认证
                    if (!IEnterpriseMgr.get().isVerifiedCorpForWechatInterflow) {
                        bottomTipContainer.visibility = View.VISIBLE
                        // The member count is formatted into the prefix, and the verify link sits
                        // between prefix and suffix. The span therefore starts at the prefix
                        // length and ends after the link's length is added.
                        val prefixText = ResourceUtil.getString(R.string.bfw, data.memberCount)
                        val authText = ResourceUtil.getString(R.string.bjm)
                        val suffixText = ResourceUtil.getString(R.string.bfx)
                        var string = SpannableString(prefixText + authText + suffixText)
                        val start = prefixText.length
                        val end = prefixText.length + authText.length
                        string = WwLinkify.setSpanWithAction(string, start, end, ResourceUtil.getColor(R.color.jc), ThemeColors.linkStyle,
                            object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    IEnterpriseMgr.get().goCorpAuthH5Page(getContext())
                                    SS.f(79505350,
                                        "cover_staff_verify_click", 1)
                                }
                            })

                        bottomTip.text = string
                        bottomTip.movementMethod = LinkClickMovementMethod.getInstance()
                        // Logged on every bind that takes this path, not once per view.
                        SS.f(79505350,
                            "cover_staff_verify_show", 1)
                    } else {
                        //否则，隐藏提示
                        bottomTipContainer.visibility = View.GONE
                    }
                }
                // Overrides the default title set before the when.
                titleTv.text = data.title
            }
            2 -> {
                root.setBackgroundResource(R.drawable.aex)
                ViewUtils.setTopRadius(root, ResourceUtil.dp2px(0f))
                ViewUtils.setBottomRadius(root, ResourceUtil.dp2px(0f))
                val rightTextContainerRlp =
                    rightTextContainer.layoutParams as RelativeLayout.LayoutParams
                // Restores the vertical centring that a type 1 bind removes.
                rightTextContainerRlp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE)
                rightTextContainer.layoutParams = rightTextContainerRlp

                // INVISIBLE, unlike GONE, keeps contactMgr's space in the layout so the other
                // views don't shift.
                contactMgr.visibility = View.INVISIBLE
                bottomTipContainer.visibility = View.GONE
                //去经营按钮，当用户为管理员或创建者时，显示，否则隐藏
                goToMgrCover.visibility =
                    if (IAccount.get().isCurrentUserEnterpriseAdmin || IAccount.get().isCurrentUserEnterpriseCreator) View.VISIBLE else View.INVISIBLE
            }
        }

        val subTitle = data.subtitle
        // An empty or null subtitle gives an empty string even when extraCount is positive.
        // Example: a non-admin user, extraCount 3 and data.type 2 give the subtitle, a newline,
        // then R.string.bhp formatted with 3.
        subTitleTv.text = when {
            subTitle.isNullOrEmpty() -> ""
            //非管理员且非创建者，extraCount > 0 且 type 不为 3 时，追加人数提示
            !IAccount.get().isCurrentUserEnterpriseAdmin && !IAccount.get().isCurrentUserEnterpriseCreator && data.extraCount > 0 && data.type != 3 ->
                subTitle + "\n" + ResourceUtil.getString(R.string.bhp, data.extraCount)
            else -> subTitle
        }

        if (data.isTrial) {
            trialVersionTv.visibility = View.INVISIBLE
        } else {
            trialVersionTv.visibility = View.INVISIBLE
        }
    }

    companion object
}
