package unnamed

import android.content.Context
import android.widget.ImageView
import com.tencent.wework.common.model.FriendAddType
import com.tencent.wework.common.model.UserSceneType
import com.tencent.wework.common.views.PhotoImageView
import com.tencent.wework.contact.api.ContactDetailActivity_Params
import com.tencent.wework.contact.api.IContact
import com.tencent.wework.msg.api.IConversation

/** What the meeting screens report and look up of a member: stat events, its profile, its avatar. */
object MeetingStatReporter {
    private const val TAG = "MeetingStatReporter"

    @JvmStatic
    fun reportEvent(event: String) {
        Logger.i(TAG, "reportEvent", event)
    }

    /** Opens the profile of the member of the vid; nothing when its user is not cached. */
    @JvmStatic
    fun openMemberProfile(context: Context, vid: Long) {
        val user = IConversation.get().getUserAbstractFromCache(vid)?.user ?: return
        IContact.get().startByFriendType_ContactDetailActivity(
                context, user, FriendAddType(0), -1, null, UserSceneType(4, 0L), ContactDetailActivity_Params())
    }

    /** Shows the avatar of the member of the vid in the view; talking is only logged. */
    @JvmStatic
    fun loadMemberAvatar(vid: Long, view: ImageView?, talking: Boolean) {
        Logger.d(TAG, "loadMemberAvatar", vid, talking)
        if (view is PhotoImageView) {
            view.setContact(VoipSdkFactory.getMeetingRoom().getMemberInfo(vid).headurl)
        }
    }
}
