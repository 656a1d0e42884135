/*
 * One repository reads every stored post, skips the first seq of them and wraps each remaining
 * post in a list item. The param only offsets the list and does not limit it, so each request
 * returns all posts from seq onward.
 */
package unnamed

import com.tencent.wework.foundation.callback.ICommonPbDataCallback
import com.tencent.wework.foundation.logic.WxTimelineService
import com.tencent.wework.foundation.model.pb.WxtimelineModel
import com.tencent.wework.moments.controller.MomentsListFragment

/** Where the moments list starts: seq 0 is the first post. */
class MomentsListItem(val seq: Long)

/** The posts of the moments list, from the stored list in one page (the last says no more). */
object MomentsItemRepositoryFactory {

    private val repository = object : EasyRepository<MomentsListItem, ArrayList<MomentsListFragment.MomentsItem>> {
        override fun requestData(param: MomentsListItem, callback: (ArrayList<MomentsListFragment.MomentsItem>) -> Unit, errorCallback: (Int, Any?) -> Unit) {
            WxTimelineService.getWxTimelineService().GetAllTimelineListFromDB(object : ICommonPbDataCallback {
                override fun onResult(errorCode: Int, errorMessage: String?, bytes: ByteArray?) {
                    // A nonzero code goes to errorCallback, and callback is not called.
                    if (errorCode != 0) {
                        errorCallback(errorCode, errorMessage)
                        return
                    }
                    // A parse failure is logged and answered as an empty list, not as an error.
                    val infos = try {
                        if (bytes == null) null else WxtimelineModel.SnsInfoLList.parseFrom(bytes).infos
                    } catch (e: Exception) {
                        Logger.w("MomentsItemRepositoryFactory", "requestData parse", e)
                        null
                    }
                    // Null entries are removed before skipping. seq 3 drops the first three posts,
                    // and a negative seq is treated as 0.
                    val list = infos?.filterNotNull()?.drop(param.seq.toInt().coerceAtLeast(0)) ?: emptyList()
                    val items = ArrayList<MomentsListFragment.MomentsItem>()
                    // Every item but the last gets true: with three posts the flags are true,
                    // true, false.
                    list.forEachIndexed { index, info ->
                        items.add(MomentsListFragment.MomentsItem(info, index < list.size - 1))
                    }
                    callback(items)
                }
            })
        }
    }

    /**
     * Always returns the same repository object.
     */
    fun get(): EasyRepository<MomentsListItem, ArrayList<MomentsListFragment.MomentsItem>> = repository
}
