/*
 * A ViewModel that is itself a coroutine scope, so coroutines launched from it stop when the
 * ViewModel is cleared.
 */
package com.tencent.wework.common.mvvm

import android.arch.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

/**
 * 支持kotlin协程的[ViewModel]
 */
open class ScopeViewModel : ViewModel(), CoroutineScope {

    /**
     * 协程Scope
     */
    private val coroutineScope: CoroutineScope by lazy {
        // Built lazily, so an overriding createCoroutineContext runs only after the subclass is
        // fully constructed.
        CoroutineScope(createCoroutineContext())
    }

    override val coroutineContext: CoroutineContext
        get() = coroutineScope.coroutineContext

    /**
     * 创建CoroutineContext
     */
    open fun createCoroutineContext(): CoroutineContext {
        // SupervisorJob keeps one failing child from cancelling its siblings.
        return Dispatchers.Main + SupervisorJob()
    }

    public override fun onCleared() {
        super.onCleared()
        coroutineContext.cancel()
    }
}
