package unnamed

import com.tencent.wework.foundation.callback.IFetchSendCustomerListCallback
import com.tencent.wework.foundation.logic.WxTimelineService
import com.tencent.wework.foundation.model.User
import com.tencent.wework.foundation.model.pb.WxtimelineModel

/** A page of the customers a post was sent to, the cursor of the next page and whether one follows. */
class SendCustomerResult(private val users: List<User>, private val nextSeq: String, private val hasMore: Boolean) {
    fun users(): List<User> = users

    fun nextSeq(): String = nextSeq

    fun hasMore(): Boolean = hasMore
}

/** The customers a post was sent to, a page at a time as the param's cursor says, from the timeline service. */
class SendCustomerRepository private constructor() : EasyRepository<WxtimelineModel.FetchSendCustomerParam, SendCustomerResult> {

    override fun requestData(param: WxtimelineModel.FetchSendCustomerParam, callback: (SendCustomerResult) -> Unit, errorCallback: (Int, Any?) -> Unit) {
        fetch(param, callback, errorCallback)
    }

    override fun loadMoreData(param: WxtimelineModel.FetchSendCustomerParam, extra: Any?, callback: (SendCustomerResult) -> Unit, errorCallback: (Int, Any?) -> Unit) {
        fetch(param, callback, errorCallback)
    }

    private fun fetch(param: WxtimelineModel.FetchSendCustomerParam, callback: (SendCustomerResult) -> Unit, errorCallback: (Int, Any?) -> Unit) {
        WxTimelineService.getWxTimelineService().FetchSendCustomerList(param, object : IFetchSendCustomerListCallback {
            override fun onResult(errorCode: Int, users: Array<out User?>?, nextSeq: String?, hasMore: Boolean) {
                if (errorCode != 0) {
                    errorCallback(errorCode, null)
                    return
                }
                callback(SendCustomerResult(users?.filterNotNull() ?: emptyList(), nextSeq ?: "", hasMore))
            }
        })
    }

    companion object {
        private val instance by lazy { SendCustomerRepository() }

        fun get(): SendCustomerRepository = instance
    }
}
