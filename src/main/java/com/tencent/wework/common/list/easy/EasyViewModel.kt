/*
 * Holds one LiveData stream for list results and fills it from a repository created on the first
 * request. Both request kinds post either ListSuccess or ListError, and the boolean marks whether
 * the result came from a load-more (true) or a refresh (false).
 */
package com.tencent.wework.common.list.easy

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import unnamed.EasyRepository
import unnamed.ListError
import unnamed.ListResult
import unnamed.ListSuccess

abstract class EasyViewModel<PARAM, DATA> : ViewModel() {

    val data: MutableLiveData<ListResult<DATA>> = MutableLiveData()

    protected val repository by lazy {
        initEaysRepository()
    }

    abstract fun initEaysRepository(): EasyRepository<PARAM, DATA>

    /**
     * postValue lets the repository call back from any thread; observers receive the value on the
     * main thread.
     */
    fun requestData(param: PARAM) {
        repository.requestData(param,
                {
                    data.postValue(ListSuccess(it, false))
                },
                { errno, msg ->
                    data.postValue(ListError(errno, msg, false))
                }
        )
    }


    fun loadMoreData(param: PARAM, extra: Any?) {
        repository.loadMoreData(param, extra,
                {
                    data.postValue(ListSuccess(it, true))
                },
                { errno, msg ->
                    data.postValue(ListError(errno, msg, true))
                }
        )
    }

}
