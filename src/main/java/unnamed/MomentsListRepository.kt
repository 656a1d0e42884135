package unnamed

import com.tencent.wework.foundation.callback.ICommonPbDataCallback
import com.tencent.wework.foundation.logic.WxTimelineService
import com.tencent.wework.foundation.model.pb.WxtimelineModel
import java.util.function.Supplier

/**
 * What the post detail screen asks for: the post's key, the post it shows already, whether to read
 * the stored copy (fromDb) rather than ask the server, and whether to show the post it has first
 * (takeCached).
 */
class MomentsListParam(val key: WxtimelineModel.SnsOpKey, val info: WxtimelineModel.SnsInfoL?, val fromDb: Boolean, val takeCached: Boolean)

/** A post of the detail screen with the result code of its request (0: fetched). */
class MomentsListResult(private val errorCode: Int, private val snsInfo: WxtimelineModel.SnsInfoL?) {
    fun getErrorCode(): Int = errorCode

    fun getSnsInfo(): WxtimelineModel.SnsInfoL? = snsInfo
}

/**
 * One post for the detail screen, from the store or the server. Every reply, failed or not, goes
 * to the screen as a result with its code, so the screen can tell why a post is missing.
 */
class MomentsListRepository private constructor() : EasyRepository<MomentsListParam, MomentsListResult> {

    override fun requestData(param: MomentsListParam, callback: (MomentsListResult) -> Unit, errorCallback: (Int, Any?) -> Unit) {
        if (param.takeCached && param.info != null) {
            callback(MomentsListResult(0, param.info))
        }
        val onResult = object : ICommonPbDataCallback {
            override fun onResult(errorCode: Int, errorMessage: String?, bytes: ByteArray?) {
                val info = try {
                    if (bytes == null || bytes.isEmpty()) null else WxtimelineModel.SnsInfoL.parseFrom(bytes)
                } catch (e: Exception) {
                    Logger.w("MomentsListRepository", "requestData parse", e)
                    null
                }
                callback(MomentsListResult(errorCode, info))
            }
        }
        if (param.fromDb) {
            WxTimelineService.getWxTimelineService().GetOneTimelineFromDB(param.key, onResult)
        } else {
            WxTimelineService.getWxTimelineService().GetOneTimeline(param.key, onResult)
        }
    }

    companion object {
        private val instance by lazy { MomentsListRepository() }

        @JvmField
        val lazyInstance: Supplier<MomentsListRepository> = Supplier { instance }
    }
}
