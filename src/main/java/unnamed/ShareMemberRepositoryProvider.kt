package unnamed

import com.tencent.wework.foundation.callback.IGetUserByIdCallback
import com.tencent.wework.foundation.model.User
import com.tencent.wework.foundation.model.pb.CalendarCgi

/** The share members of a calendar book: its share infos with the users they name, looked up by vid. */
object ShareMemberRepositoryProvider : ListRepository<List<CalendarCgi.ShareInfo>, List<ShareMember>> {

    fun get(): ListRepository<List<CalendarCgi.ShareInfo>, List<ShareMember>> = this

    override fun requestData(param: List<CalendarCgi.ShareInfo>?, callback: Function1<List<ShareMember>, Unit>,
                             errorCallback: Function2<Int, Any?, Unit>) {
        val shares = param ?: emptyList()
        ContactUtil.getUserByIdWithScene(shares.map { it.vid }.toLongArray(), 0, 0L, object : IGetUserByIdCallback {
            override fun onResult(errorCode: Int, users: Array<User>?) {
                if (errorCode != 0) {
                    errorCallback(errorCode, null)
                    return
                }
                callback(shares.map { share ->
                    val user = users?.firstOrNull { it.getRemoteId() == share.vid }
                    ShareMember(share, user?.getDisplayName(), user?.getHeadUrl(), user?.getJob(), user)
                })
            }
        })
    }
}
