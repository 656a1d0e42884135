/*
 * Styles an empty-state view: the string held in the captured reference becomes its description
 * text, and a fixed drawable is set as its image.
 */
package com.tencent.wework.customerservice.controller

import com.tencent.wework.R
import com.tencent.wework.common.views.EmptyView
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import unnamed.ResourceUtil

internal class EmptyCellStyler(private val emptyWord: Ref.ObjectRef<*>) : Lambda<Unit>(1), (EmptyView) -> Unit {
    override operator fun invoke(view: EmptyView) {
        view.setDescText(emptyWord.element as String)
        view.setEmptyImage(ResourceUtil.getDrawable(R.drawable.bvr))
    }
}
