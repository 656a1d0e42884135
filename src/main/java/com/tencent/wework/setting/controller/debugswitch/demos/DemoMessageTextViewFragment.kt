/*
 * Sets up three MessageItemTextView bubbles for a debug demo. The first keeps its layout text and
 * relies on a compat link mask plus a MessageLinkClickListener. The second and third get their
 * text from NicknameUtil.buildLinkText, the third with empty strings.
 */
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

        val autoLinkBubble = findViewById(R.id.bubble_view) as MessageItemTextView
        // The plain mask is set to zero and the compat mask is set afterwards, so this bubble
        // carries a compat value different from the 256 used by the other two.
        autoLinkBubble.setAutoLinkMask(0)
        autoLinkBubble.setAutoLinkMaskCompat(7)
        autoLinkBubble.setIOnMessageLinkClickListener(MessageLinkClickListener())

        val qqLinkBubble = findViewById(R.id.bubble_view2) as MessageItemTextView
        qqLinkBubble.setAutoLinkMaskCompat(256)
        qqLinkBubble.setText(NicknameUtil.buildLinkText(
                "QQ",
                "http://www.qq.com",
                0,
                "点击查看(QQ)"))

        val customLinkBubble = findViewById(R.id.bubble_view3) as MessageItemTextView
        customLinkBubble.setAutoLinkMaskCompat(256)
        customLinkBubble.setText(NicknameUtil.buildLinkText(
                "",
                "",
                0,
                "点击查看(自定义)"))

        // Only customLinkBubble gets an intent span listener, which handles its link clicks.
        customLinkBubble.setOnMessageIntentSpanLisener(IntentSpanListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
