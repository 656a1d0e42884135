/*
 * Pages through the timeline service's notification messages for a list screen. requestData starts
 * a page at id 0 and loadMoreData starts at lastMsgId; both go through load. load records the id
 * of the page's last message and reports whether a full page came back. The single instance is
 * reached through lazyInstance, so every caller of it shares one paging cursor.
 */
package unnamed

import com.tencent.wework.foundation.callback.IGetHistoryMessageCallback
import com.tencent.wework.foundation.logic.WxTimelineService
import com.tencent.wework.foundation.model.Message
import java.util.function.Supplier

/**
 * The moments notifications, a page at a time: a refresh from the start, a load more from the
 * message after the last one loaded. A page shorter than PAGE_SIZE is the last.
 */
class MomentsNotificationRepository private constructor() : EasyRepository<Any, MomentsNotificationRepository.NotificationData> {

    class NotificationItem(val message: Message)

    class NotificationData(val items: List<NotificationItem>, private val more: Boolean) {
        fun hasMore(): Boolean = more
    }

    /**
     * Written in the service callback and read when the next load more starts, hence volatile; an
     * empty page leaves it unchanged.
     */
    @Volatile
    private var lastMsgId = 0L

    override fun requestData(param: Any, callback: (NotificationData) -> Unit, errorCallback: (Int, Any?) -> Unit) {
        load(0L, callback, errorCallback)
    }

    override fun loadMoreData(param: Any, extra: Any?, callback: (NotificationData) -> Unit, errorCallback: (Int, Any?) -> Unit) {
        load(lastMsgId, callback, errorCallback)
    }

    private fun load(fromMsgId: Long, callback: (NotificationData) -> Unit, errorCallback: (Int, Any?) -> Unit) {
        WxTimelineService.getWxTimelineService().GetNotifyMsgFromMsgid(fromMsgId, PAGE_SIZE, object : IGetHistoryMessageCallback {
            override fun onResult(retcode: Int, messages: Array<out Message?>?) {
                if (retcode != 0) {
                    errorCallback(retcode, null)
                    return
                }
                val list = messages?.filterNotNull() ?: emptyList()
                list.lastOrNull()?.let { lastMsgId = it.info.id }
                // hasMore is counted after nulls are dropped: 20 messages give true and 19 give
                // false. A last page that is exactly full makes the next load more return fewer or
                // none.
                callback(NotificationData(list.map { NotificationItem(it) }, list.size >= PAGE_SIZE))
            }
        })
    }

    companion object {
        private const val PAGE_SIZE = 20

        private val instance by lazy { MomentsNotificationRepository() }

        @JvmField
        val lazyInstance: Supplier<MomentsNotificationRepository> = Supplier { instance }
    }
}

typealias NotificationListData = MomentsNotificationRepository.NotificationData
