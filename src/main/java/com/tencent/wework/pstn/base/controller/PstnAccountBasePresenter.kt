/*
 * Reads a biz id from the launching intent, builds the matching account config from it on first
 * use, and sends the top bar back button to onBackClick for every subclass screen.
 */
package com.tencent.wework.pstn.base.controller

import android.content.Intent
import android.view.View
import com.tencent.wework.R
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.views.TopBarView
import unnamed.PstnAccountConfig

abstract class PstnAccountBasePresenter : SuperActivity() {
    companion object {
        private const val EXTRA_BIZID = "extra_bizid"

        @JvmStatic
        fun putBizId(intent: Intent, bizId: Long) {
            // Call this on the intent before starting a subclass; without it bizId falls back to
            // 0.
            intent.putExtra(EXTRA_BIZID, bizId)
        }
    }

    private val bizIdLazy: Lazy<Long> = lazy {
        // A missing intent or a missing extra both yield 0.
        intent?.getLongExtra(EXTRA_BIZID, 0L) ?: 0L
    }
    private val accountConfigLazy: Lazy<PstnAccountConfig> = lazy {
        // The first read of accountConfig also forces the bizId read.
        PstnAccountConfig.forBizId(bizId)
    }

    protected val bizId: Long get() = bizIdLazy.value
    protected val accountConfig: PstnAccountConfig get() = accountConfigLazy.value

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        (findViewById<TopBarView>(R.id.top_bar_view))?.setOnButtonClickedListener(object : TopBarView.OnTopBarButtonClickListener {
            override fun onTopBarViewButtonClicked(v: View?, id: Int) {
                when (id) {
                    //返回按钮
                    1 -> {
                        onBackClick()
                    }
                }
            }
        })
    }
}
