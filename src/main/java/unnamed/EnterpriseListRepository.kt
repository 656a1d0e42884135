package unnamed

import com.tencent.wework.foundation.callback.IFetchMyDispatchedSnsTaskListCallback
import com.tencent.wework.foundation.logic.WxTimelineService
import com.tencent.wework.foundation.model.pb.WxtimelineModel
import java.util.function.Supplier

/** A page of the corp posts the user sent: from the cursor offset ("" for the first), limit posts. */
class EnterpriseListRequest(val offset: String, val limit: Int)

/** A page of the corp posts the user sent, the cursor of the next page and whether one follows. */
class EnterpriseListResponse(val list: List<WxtimelineModel.MyDispatchDataL>, private val nextOffset: String, private val hasMore: Boolean) {
    fun nextOffset(): String = nextOffset

    fun hasMore(): Boolean = hasMore
}

/**
 * The corp posts the user sent, a page at a time, from the timeline service. On success the
 * service's string is the cursor of the next page; a full page means more may follow.
 */
class EnterpriseListRepository : EasyRepository<EnterpriseListRequest, EnterpriseListResponse> {

    override fun requestData(param: EnterpriseListRequest, callback: (EnterpriseListResponse) -> Unit, errorCallback: (Int, Any?) -> Unit) {
        fetch(param, callback, errorCallback)
    }

    override fun loadMoreData(param: EnterpriseListRequest, extra: Any?, callback: (EnterpriseListResponse) -> Unit, errorCallback: (Int, Any?) -> Unit) {
        fetch(param, callback, errorCallback)
    }

    private fun fetch(param: EnterpriseListRequest, callback: (EnterpriseListResponse) -> Unit, errorCallback: (Int, Any?) -> Unit) {
        WxTimelineService.getWxTimelineService().FetchMyDispatchedSnsTaskList(param.offset, param.limit, object : IFetchMyDispatchedSnsTaskListCallback {
            override fun onResult(errorCode: Int, myDispatchDataLList: MutableList<WxtimelineModel.MyDispatchDataL>?, message: String?) {
                if (errorCode != 0) {
                    errorCallback(errorCode, message)
                    return
                }
                val list = myDispatchDataLList ?: emptyList<WxtimelineModel.MyDispatchDataL>()
                callback(EnterpriseListResponse(list, message ?: "", param.limit > 0 && list.size >= param.limit))
            }
        })
    }
}

/** The corp posts list's repository, made on first use. */
object RepositoryHolder {
    private val repository by lazy { EnterpriseListRepository() }

    @JvmField
    val instance: Supplier<EasyRepository<EnterpriseListRequest, EnterpriseListResponse>> = Supplier { repository }
}
