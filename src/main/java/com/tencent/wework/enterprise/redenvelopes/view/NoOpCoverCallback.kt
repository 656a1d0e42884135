/*
 * Implements the admin-selection callback with every hook left empty, so the picker's events cause
 * nothing here; getMsgType always returns 0.
 */
package com.tencent.wework.enterprise.redenvelopes.view

import unnamed.AdminSelectCallback

class NoOpCoverCallback : AdminSelectCallback {
    override fun onClickStart() {

    }

    override fun getMsgType(): Int {
        return 0
    }

    override fun onClickReason() {

    }

    override fun onSendStart() {

    }

    override fun onComplete() {

    }

    override fun onSelectAdmin() {

    }

    override fun onFetchAdminUserFailNoPerm() {

    }

    override fun onRecommendSucc() {

    }

}
