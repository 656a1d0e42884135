/*
 * Implements the imported link callback for the message text demo, so clicks on links, phone
 * numbers, schemes and emails, plus vid and scene updates, show up as toasts. No state is kept
 * between calls.
 */
package com.tencent.wework.setting.controller.debugswitch.demos

import com.tencent.wework.common.model.UserSceneType
import unnamed.MessageLinkClickListener as MessageLinkCallback
import unnamed.ToastUtil

/**
 * Every callback only shows its argument as a toast. setVid ignores the Boolean.
 */
class MessageLinkClickListener : MessageLinkCallback {
    override fun onLinkClick(linkTitle: String) {
        ToastUtil.show(linkTitle)
    }

    override fun onPhoneNumberClick(linkTitle: String) {
        ToastUtil.show(linkTitle)
    }

    override fun onSchemeClick(linkTitle: String) {
        ToastUtil.show(linkTitle)
    }

    override fun onEmailClick(email: String) {
        ToastUtil.show(email)
    }

    override fun setVid(vid: Long, b: Boolean) {
        // The vid is shown in decimal, so 42 appears as "42".
        ToastUtil.show(vid.toString())
    }

    override fun setUserSceneType(type: UserSceneType) {
        ToastUtil.show(type.toString())
    }
}
