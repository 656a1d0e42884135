/*
 * Reads the stored timeline through the service and wraps the parsed list in a response for the
 * index fragment. The answer comes from the service's callback, not from requestData's return.
 * Service errors go to errorCallback, while unreadable data is answered as a success with no list.
 */
package unnamed

import com.tencent.wework.foundation.callback.ICommonPbDataCallback
import com.tencent.wework.foundation.logic.WxTimelineService
import com.tencent.wework.foundation.model.pb.WxtimelineModel
import com.tencent.wework.moments.controller.MomentsIndexListFragment
import java.util.function.Supplier

/**
 * The posts of the moments index, newest update first, from the stored list in one page. Without
 * the right to see them (hasAuth false) the list is empty.
 */
class MomentsIndexRepository private constructor() :
        EasyRepository<MomentsIndexListFragment.MomentsDatasReq, MomentsIndexListFragment.MomentsDatasResp> {

    override fun requestData(param: MomentsIndexListFragment.MomentsDatasReq,
                             callback: (MomentsIndexListFragment.MomentsDatasResp) -> Unit,
                             errorCallback: (Int, Any?) -> Unit) {
        if (!param.hasAuth) {
            // This answers at once without asking the service; both flags are false here.
            callback(MomentsIndexListFragment.MomentsDatasResp(null, false, false))
            return
        }
        WxTimelineService.getWxTimelineService().GetAllTimelineListFromDBByUpdateTime(object : ICommonPbDataCallback {
            override fun onResult(errorCode: Int, errorMessage: String?, bytes: ByteArray?) {
                // A nonzero code goes to errorCallback with the service's message, and callback is
                // not called.
                if (errorCode != 0) {
                    errorCallback(errorCode, errorMessage)
                    return
                }
                // Null bytes, or bytes that fail to parse, give a null list with the flags true
                // and false, so a bad reply reaches the fragment as a success rather than an
                // error.
                val list = try {
                    if (bytes == null) null else WxtimelineModel.SnsInfoLList.parseFrom(bytes)
                } catch (e: Exception) {
                    Logger.w("MomentsIndexRepository", "requestData parse", e)
                    null
                }
                callback(MomentsIndexListFragment.MomentsDatasResp(list, true, false))
            }
        })
    }

    companion object {
        /**
         * One instance is made on first use and shared by every caller of lazyInstance.
         */
        private val instance by lazy { MomentsIndexRepository() }

        @JvmField
        val lazyInstance: Supplier<MomentsIndexRepository> = Supplier { instance }
    }
}
