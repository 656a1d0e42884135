/*
 * Fills two ConfigurableTextViews for a debug demo. One shows a string after expression
 * formatting; the other gets a surrogate-pair character appended to its existing text.
 */
package com.tencent.wework.setting.controller.debugswitch.demos

import android.text.SpannableStringBuilder
import android.text.TextUtils
import com.tencent.wework.R
import com.tencent.wework.common.views.ConfigurableTextView
import com.tencent.wework.msg.api.IMsg

class DemoTextViewFragment : DemoBaseFragment() {
    override fun baseContentLayout(): Int {
        return R.layout.demo_fragment_text_view
    }

    override fun initView() {
        super.initView()

        val expressionTextView = findViewById(R.id.demo_text_view_1) as ConfigurableTextView

        val nickNameSpannableString = SpannableStringBuilder.valueOf("内置表情[嘿哈]")

        // No result is kept; the next line shows the builder, so only changes made to it in place
        // reach that text.
        IMsg.get().formatExpressionText(expressionTextView, nickNameSpannableString)

        expressionTextView.setText(nickNameSpannableString)

        val emojiTextView = findViewById(R.id.demo_text_view_2) as ConfigurableTextView

        emojiTextView.setText(TextUtils.concat(emojiTextView.text, "\uD83D\uDE04"))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
