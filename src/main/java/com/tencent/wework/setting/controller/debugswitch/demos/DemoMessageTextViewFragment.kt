package com.tencent.wework.setting.controller.debugswitch.demos

import com.tencent.wework.R
import com.tencent.wework.msg.views.MessageItemTextView
import unnamed.NicknameUtil

class DemoMessageTextViewFragment : DemoBaseFragment() {
    override fun baseContentLayout(): Int {
        return R.layout.demo_fragment_message_text_view
    }

    override fun initView() {
        super.initView()

        val bubbleView1 = findViewById(R.id.bubble_view) as MessageItemTextView
        // The TextView auto-link mask is cleared, so link detection comes only from the compat
        // mask. The value 7 sets bits 1, 2 and 4.
        bubbleView1.setAutoLinkMask(0)
        bubbleView1.setAutoLinkMaskCompat(7)
        bubbleView1.setIOnMessageLinkClickListener(MessageLinkClickListener())

        val bubbleView2 = findViewById(R.id.bubble_view2) as MessageItemTextView
        bubbleView2.setAutoLinkMaskCompat(256)
        bubbleView2.setText(NicknameUtil.buildLinkText(
                "QQ",
                "http://www.qq.com",
                0,
                "点击查看(QQ)"))

        // This view gets an empty title and URL.
        val bubbleView3 = findViewById(R.id.bubble_view3) as MessageItemTextView
        bubbleView3.setAutoLinkMaskCompat(256)
        bubbleView3.setText(NicknameUtil.buildLinkText(
                "",
                "",
                0,
                "点击查看(自定义)"))

        // Only bubbleView3 gets an intent span listener, which handles its link clicks.
        bubbleView3.setOnMessageIntentSpanLisener(IntentSpanListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
