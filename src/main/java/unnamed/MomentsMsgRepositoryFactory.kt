/*
 * Turns the posts read from the local store into one flat list of their push messages for the
 * message list screen. requestData asks WxTimelineService for all stored posts by update time and
 * parses the returned bytes as a post list. It then joins each post's messages in post order and
 * flags the final one. get hands out the one shared repository.
 */
package unnamed

import com.tencent.wework.foundation.callback.ICommonPbDataCallback
import com.tencent.wework.foundation.logic.WxTimelineService
import com.tencent.wework.foundation.model.pb.WxtimelineModel
import com.tencent.wework.moments.controller.MomentsMsgListFragment

/**
 * The push messages (likes and comments) of the stored posts, post after post as the store gives
 * them, in one page: the last message says there is no more.
 */
object MomentsMsgRepositoryFactory {

    private val repository = object : EasyRepository<Any, ArrayList<MomentsMsgListFragment.MsgItem>> {
        override fun requestData(param: Any, callback: (ArrayList<MomentsMsgListFragment.MsgItem>) -> Unit, errorCallback: (Int, Any?) -> Unit) {
            WxTimelineService.getWxTimelineService().GetAllTimelineListFromDBByUpdateTime(object : ICommonPbDataCallback {
                override fun onResult(errorCode: Int, errorMessage: String?, bytes: ByteArray?) {
                    // A nonzero code goes to errorCallback with the service's message, and
                    // callback is not called.
                    if (errorCode != 0) {
                        errorCallback(errorCode, errorMessage)
                        return
                    }
                    // Null bytes, or bytes that fail to parse, give null here, which ends as an
                    // empty list handed to callback rather than an error.
                    val infos = try {
                        if (bytes == null) null else WxtimelineModel.SnsInfoLList.parseFrom(bytes).infos
                    } catch (e: Exception) {
                        Logger.w("MomentsMsgRepositoryFactory", "requestData parse", e)
                        null
                    }
                    val pushMsgs = infos?.filterNotNull()?.flatMap { it.msgList?.filterNotNull() ?: emptyList() } ?: emptyList()
                    val items = ArrayList<MomentsMsgListFragment.MsgItem>()
                    // Only the last index gets true: with three messages the flags are false,
                    // false, true; with none, no item is made.
                    pushMsgs.forEachIndexed { index, msg ->
                        items.add(MomentsMsgListFragment.MsgItem(msg, index == pushMsgs.size - 1))
                    }
                    callback(items)
                }
            })
        }
    }

    fun get(): EasyRepository<Any, ArrayList<MomentsMsgListFragment.MsgItem>> = repository
}
