/*
 * Shows a medical notification guide panel: a subtitle ending in a tappable link that opens a
 * guide web page, and one action button whose label and behaviour depend on whether the emergency
 * service allows sending messages. initData builds the link span, initView attaches it and picks
 * the button mode, and the host supplies the enter action through setEnterButtonClickListener.
 */
package com.tencent.wework.enterprise.notification.emergency

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.views.BaseRelativeLayout
import com.tencent.wework.common.views.ConfigurableTextView
import com.tencent.wework.common.web.JsWebLauncher
import com.tencent.wework.foundation.logic.EmergencyService
import com.tencent.wework.friends.api.IFriends
import com.tencent.wework.statistics.SS
import unnamed.ResourceUtil

class MedicalNotificationGuideView : BaseRelativeLayout {
    private var mContext: Context? = null
    private var enterClickListener: View.OnClickListener? = null
    /**
     * Created in initData and attached in initView, so initData has to run first or setSpan would
     * receive null.
     */
    private var subTitleSpan: ClickableSpan? = null
    override fun initData(context: Context?, attrs: AttributeSet?) {
        super.initData(context, attrs)
        mContext = context
        subTitleSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                SS.report(SS.EmCountReportItem.MEDICAL_HOWTOUSE, 1)
                JsWebLauncher.openUrl(mContext, "", "https://docs.example/admin/industry/medical/userGuide")
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Overrides the link colour and underline that the parent draw state applies, so
                // the link stands out by colour only.
                ds.color = ResourceUtil.getColor(2131100159)
                ds.isUnderlineText = false
            }
        }
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun initLayout(layoutInflater: LayoutInflater?): View {
        return layoutInflater?.inflate(2131494837, this)!!
    }

    override fun initView() {
        super.initView()
        // Without LinkMovementMethod the text view would not pass touches to the ClickableSpan,
        // and the link would not respond.
        findViewById<ConfigurableTextView>(2131304078).movementMethod = LinkMovementMethod.getInstance()
        val ssb = SpannableStringBuilder(ResourceUtil.getString(2131825545))
        val link = ResourceUtil.getString(2131825544)
        ssb.append(link)
        // The span covers only the appended link: with a 12-character lead and a 4-character link
        // it spans 12 to 16; exclusive flags keep text later inserted at either edge outside it.
        ssb.setSpan(subTitleSpan, ssb.length - link.length, ssb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        findViewById<ConfigurableTextView>(2131304078).text = ssb
        // 两种情况下提示文案都隐藏
        findViewById<ConfigurableTextView>(2131304471).visibility = if (EmergencyService.getService().CanSendMessage()) View.GONE else View.GONE
        val canSendMessage = EmergencyService.getService().CanSendMessage()
        if (canSendMessage) {
            findViewById<ConfigurableTextView>(2131298052).text = ResourceUtil.getString(2131823861)
            // The listener is read at tap time, so it may be set after initView; with none set,
            // the tap does nothing.
            findViewById<ConfigurableTextView>(2131298052).setOnClickListener { v -> if (enterClickListener != null) enterClickListener!!.onClick(v) }
        } else if (!canSendMessage) {
            findViewById<ConfigurableTextView>(2131298052).text = ResourceUtil.getString(2131832114)
            findViewById<ConfigurableTextView>(2131298052).setOnClickListener {
                SS.report(SS.EmCountReportItem.MEDICAL_OPEN, 1)
                openAdminList()
            }
        }
    }

    private fun openAdminList() {
        // The cast requires the view's context to be a SuperActivity; any other context throws
        // ClassCastException here.
        IFriends.get().openSelectAdminList(mContext as SuperActivity, 7, "")
    }

    fun setEnterButtonClickListener(enterClickListener: View.OnClickListener) {
        this.enterClickListener = enterClickListener
    }
}
