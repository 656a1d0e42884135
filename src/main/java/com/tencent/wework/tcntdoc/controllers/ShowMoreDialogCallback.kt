/*
 * A callback taking a Boolean; invoke ignores the argument and does nothing.
 */
package com.tencent.wework.tcntdoc.controllers

internal object ShowMoreDialogCallback : (Boolean) -> Unit {

    override fun invoke(titleFetched: Boolean) {

    }
}
