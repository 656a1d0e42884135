package com.tencent.wework.msg.model

import android.text.Editable
import android.text.TextUtils
import kotlin.jvm.internal.Ref

class EscapeMoveAction(private val s: Ref.IntRef, private val text: Editable,  private val e: Ref.IntRef) : () -> Unit {
    override fun invoke() {
        updateRange()
    }


    fun updateRange() {
        s.element =TextUtils.indexOf(text, "\ufff5")
        // If no start marker exists, s is -1, so this search starts at 0.
        e.element = TextUtils.indexOf(text, "\ufff0", s.element.coerceAtLeast(0))
    }

}
