/*
 * Hosts a single fragment in a full-screen FrameLayout container, taking it from a restored
 * instance, a class name passed in the intent, or a subclass fallback. The companion builds the
 * launching intent: it puts the class name under "fragment_class" and lets callers add extras.
 * onCreate reads that same key back and hands all intent extras to a new fragment as its
 * arguments. Back clicks go to the hosted fragment first and fall through to normal back handling
 * only when it does not consume them.
 */
package com.tencent.wework.common.list

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.widget.FrameLayout
import com.tencent.wework.R
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.controller.SuperFragment
import unnamed.Logger

open class BaseContentActivity : SuperActivity() {

    private var currentFragment: Fragment? = null

    override fun onBackClick() {
        if (currentFragment.let { it as? BaseListFragment }?.handleBackKeyClicked() == true) {
            return
        }
        // The !is check keeps a BaseListFragment from being asked a second time after it declined
        // above.
        if (currentFragment !is BaseListFragment && currentFragment.let { it as? SuperFragment }?.handleBackKeyClicked() == true) {
            return
        }
        super.onBackPressed()
    }

    /**
     * 创建备用 Fragment
     */
    protected open fun createFallbackFragment(): Fragment? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val containerView = FrameLayout(this).also {
            it.id = R.id.fragment_container

            setContentView(it)
        }

        // 获取目标 Fragment
        val restored = savedInstanceState?.let { supportFragmentManager.findFragmentById(containerView.id) }
        var fragment = restored ?: intent.getStringExtra("fragment_class")?.let {
            return@let Fragment.instantiate(this, it)
        } ?: createFallbackFragment()
        // Only a newly created fragment gets the intent extras and a replace transaction, because
        // a restored one is already in the container. A null result leaves the container empty.
        if (fragment != null && restored == null) {
            fragment.arguments = intent.extras
            // 添加指定 Fragment
            supportFragmentManager.beginTransaction()
                .replace(containerView.id, fragment)
                .commit()
            Logger.l("BaseContentActivity", "start ${fragment.javaClass.name}")
        }
        currentFragment = fragment
    }

    companion object {

        /**
         * 跳转到指定 Fragment
         */
        fun startFragment(context: Context, fragmentClass: String, extra: Intent.() -> Any = {}) {
            context.startActivity(createIntent(context, fragmentClass, extra))
        }

        /**
         * 根据 [fragmentClass] 类名创建一个 Intent
         */
        fun createIntent(context: Context, fragmentClass: String, extra: Intent.() -> Any): Intent {
            return Intent(context, BaseContentActivity::class.java).also {
                it.putExtra("fragment_class", fragmentClass)
                extra(it)
            }
        }

        /**
         * 跳转到指定 Fragment 并等待结果
         */
        fun startFragmentForResult(activity: Activity, fragmentClass: String, requestCode: Int, extra: Intent.() -> Any) {
            activity.startActivityForResult(createIntent(activity, fragmentClass, extra), requestCode)
        }
    }
}
