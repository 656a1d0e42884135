/*
 * A list fragment base that is opened through an Intent and whose subclasses only supply the data
 * loading. newIntent packs the start parameter under "type" and the fragment class name for
 * BaseContentActivity, and initParam later reads that same "type" extra back from the host
 * activity. The view model built here owns a repository that forwards refresh and load-more
 * requests to the abstract fetchData and fetchMoreData, so results reach the list through
 * EasyViewModel. Refresh defaults to the launch parameter and load-more to null.
 */
package com.tencent.wework.common.list.easy

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tencent.wework.common.list.BaseContentActivity
import unnamed.EasyRepository
import kotlin.reflect.KClass

abstract class BoostListFragment<PARAM : Parcelable, DATA> : EasyListFragment<PARAM, DATA>() {

    companion object {
        /**
         * The extra keys must match EXTRA_PARAM and what the host activity reads, or initParam
         * finds no parameter.
         */
        fun <PARAM : Parcelable, DATA, T : BoostListFragment<PARAM, DATA>> newIntent(context: Activity, param: PARAM, fragment: KClass<T>): Intent {
            val intent = Intent(context, BaseContentActivity::class.java)
            intent.putExtra("type", param)
            intent.putExtra("fragment_class", fragment.java.name)
            return intent
        }
    }

    /**
     * Holds the fragment itself so the anonymous repository below calls the fragment's fetch
     * methods rather than its own.
     */
    private val self: BoostListFragment<PARAM, DATA> = this

    val EXTRA_PARAM = "type"

    val simpleViewModel: EasyViewModel<PARAM, DATA> by lazy {
        object : EasyViewModel<PARAM, DATA>() {

            override fun initEaysRepository(): EasyRepository<PARAM, DATA> {
                return createRepository()
            }
        }
    }

    private fun createRepository(): EasyRepository<PARAM, DATA> {
        return object :EasyRepository<PARAM, DATA>{
            override fun requestData(param: PARAM, callback: (DATA) -> Unit, errorCallback: (errno: Int, errmsg: Any?) -> Unit) {
                self.fetchData(param, callback, errorCallback)
            }

            override fun loadMoreData(param: PARAM?, extra: Any?, callback: (DATA) -> Unit, errorCallback: (errno: Int, errmsg: Any?) -> Unit) {
                self.fetchMoreData(param, extra, callback, errorCallback)
            }
        }
    }

    /**
     * Read once, on first use; activity!! throws if the fragment is not attached at that moment.
     */
    val initParam: PARAM by lazy {
        val activity = this.activity!!
        val param = activity.intent.getParcelableExtra<PARAM>(EXTRA_PARAM)
        return@lazy param
    }

    /**
     * Final so every subclass keeps the forwarding view model that routes into fetchData and
     * fetchMoreData.
     */
    final override fun initViewModel(): EasyViewModel<PARAM, DATA> {
        return simpleViewModel
    }

    override fun loadMoreParam(): Any? {
        return defaultLoadMoreParam()
    }

    override fun refreshParam(): Any {
        return defaultRefreshParam()
    }

    open fun defaultRefreshParam(): PARAM {
        return initParam
    }

    open fun defaultLoadMoreParam(): PARAM? {
        return null
    }

    abstract fun fetchData(param: PARAM,
                           successCallback: (DATA) -> Unit,
                           errorCallback: (errno: Int, errmsg: Any?) -> Unit)

    abstract fun fetchMoreData(param: PARAM?,
                               extra: Any?,
                               successCallback: (DATA) -> Unit,
                               errorCallback: (errno: Int, errmsg: Any?) -> Unit)

    /**
     * The background color is applied only when the parent creates a view and backgroundColor
     * returns a non-null value.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        return rootView?.apply {
            backgroundColor()?.also {
                rootView.setBackgroundColor(it)
            }
        }
    }

    open fun backgroundColor(): Int? {
        return null
    }
}
