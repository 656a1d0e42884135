/*
 * Renders a full-width card in the message list for a meeting notification and joins that meeting
 * when the card is tapped. Binding records the sender, sets the card title and icon, then fills
 * the theme, creator, participants and subtitle from the message's meeting appointment. The title
 * is drawn first with the cached sender name and drawn again when the async contact lookup
 * returns. A tap on a card for a meeting that is not outdated shows progress, fetches fresh
 * appointment info, and falls back to the message's own appointment if parsing fails. It then
 * enters the meeting.
 */
package com.tencent.wework.msg.model

import android.content.Context
import android.text.SpannableStringBuilder
import android.widget.ImageView
import com.tencent.wework.R
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.model.UserSceneType
import com.tencent.wework.common.views.ConfigurableTextView
import com.tencent.wework.contact.api.IContact
import com.tencent.wework.foundation.callback.ICommonPbDataCallback
import com.tencent.wework.foundation.callback.IGetUserByIdCallback
import com.tencent.wework.foundation.logic.PvMergeService
import com.tencent.wework.foundation.model.User
import com.tencent.wework.foundation.model.pb.VoipConference
import com.tencent.wework.msg.views.MessageListBaseItemView
import com.tencent.wework.voip.api.IVoip
import unnamed.StringUtil
import unnamed.ConversationItem
import unnamed.ConversationManager
import unnamed.CountFormatter
import unnamed.DebugFlags
import unnamed.EnterMeetingCallback
import unnamed.Logger
import unnamed.MeetingMessageItem
import unnamed.MessageItem
import unnamed.SpanHelper
import unnamed.ThreadUtil
import unnamed.ViewUtils
import unnamed.ResourceUtil

class MessageListMeetingMissCallItemView(context: Context) : MessageListBaseItemView<MeetingMessageItem>(context) {
    /**
     * Reset on every bind from the message item, or 0 when there is none; a value of 0 or less
     * skips the sender lookup in setNotifyCardView.
     */
    private var senderVid: Long = 0
    /**
     * Scene passed to the sender lookup; bindCreator builds its own instance with the same
     * arguments.
     */
    private val sceneType = UserSceneType(11, 0L)

    override fun shouldFullWidth(): Boolean {
        return true
    }

    override fun getLayoutRes(): Int {
        return MessageListBaseItemView.LayoutType.SECONDARY
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.message_list_meeting_miss_call_item
    }

    override fun bindConversationItem(conversationItem: ConversationItem, messageItem: MessageItem<*>) {
        super.bindConversationItem(conversationItem, messageItem)

        // Runs after the base bind, so it reads the item just bound; with no item,
        // setNotifyCardView is never called and the previous card content stays.
        this.senderVid = getMessageItem()?.getSenderVid() ?: 0

        getMessageItem()?.let {
            setNotifyCardView(it.getNotifyType())
        }
    }

    private fun setNotifyCardView(missedCallType: Int) {
        Logger.info(TAG, "setNotifyCardView()", missedCallType)
        val defaultLayoutPadding = 12.0f
        // Top padding on the theme line is 12dp converted to pixels.
        this.findViewById<ConfigurableTextView>(R.id.meeting_card_theme_view).setPadding(0, ResourceUtil.dip2px(defaultLayoutPadding), 0, 0)

        // Run right away and synchronously, so the title appears at once with the cached name,
        // which may be null, before any lookup result.
        val bindTask = Runnable {
            refreshNotifyCard(missedCallType,
                    ConversationManager.getUserCache().getCachedUser(this.senderVid)?.displayName)
        }
        bindTask.run()

        // The callback redraws the title with the fetched name; a null or empty result keeps the
        // cached-name title.
        if (this.senderVid > 0) {
            IContact.get().getUserByIdWithScene(longArrayOf(this.senderVid), sceneType, object : IGetUserByIdCallback {
                override fun onResult(errcode: Int, users: Array<User>?) {
                    Logger.info(TAG, "update users", senderVid, "errcode", errcode, "size", ResourceUtil.sizeOf(users))
                    if (users.isNullOrEmpty()) {
                        return
                    }
                    refreshNotifyCard(missedCallType, users[0]?.displayName)
                }
            })
        }

        // These read only the meeting appointment, not the sender, so they do not wait for the
        // lookup.
        bindMeetingTheme()
        bindCreator()
        bindParticipants()
        bindSubtitle()
    }

    private fun refreshNotifyCard(missedCallType: Int, name: String?) {
        // Icon choice: outdated meetings get the expired icon, then type 2 gets missed, and any
        // other type gets pending; with no appointment the missed icon is used.
        val iconId = getMessageItem()?.getMeetingAppoint()?.run {
            // Uses beginTime when endTime is 0; e.g. endTime 1000 and server time 90000 give
            // 89000, which exceeds the release threshold of 86400, so the card shows as expired.
            val timeToEnd = ConversationManager.estimateCurrentServerTime() - (if (endTime == 0L) beginTime else endTime)
            val outdatedThreshold = if (DebugFlags.DEBUG) 15 * 60L else 86400L
            // meetings that ended too long ago get their own icon
            if (timeToEnd > outdatedThreshold) {
                R.drawable.meeting_notify_icon_expired
            } else if (missedCallType == 2) {
                R.drawable.meeting_notify_icon_missed
            } else {
                R.drawable.meeting_notify_icon_pending
            }
        } ?: R.drawable.meeting_notify_icon_missed

        // Type 2 builds a title from the sender name and the audio/video label; every other type
        // shows the message summary.
        if (missedCallType != 2) {
            this.findViewById<ConfigurableTextView>(R.id.meeting_notify_card_title_view).text = getMessageItem()?.summary
        } else {
            this.findViewById<ConfigurableTextView>(R.id.meeting_notify_card_title_view).text = ResourceUtil.getString(R.string.meeting_miss_call_title, name, getMeetingTypeData())
        }

        this.findViewById<ImageView>(R.id.meeting_notify_card_icon).setImageResource(iconId)
    }

    override fun isLongClickEnabled(): Boolean {
        return false
    }

    override fun onContentClick() {
        // Uses the same end-time rule and threshold as refreshNotifyCard, so a card showing the
        // expired icon ignores taps.
        getMessageItem()?.apply {
            getMeetingAppoint()?.apply {
                val timeToEnd = ConversationManager.estimateCurrentServerTime() - (if (endTime == 0L) beginTime else endTime)
                val outdatedThreshold = if (DebugFlags.DEBUG) 15 * 60L else 86400L
                // clicks on meetings that ended too long ago are ignored
                if (timeToEnd > outdatedThreshold) {
                    return
                }
            }
        }

        getMessageItem()?.getMeetingAppoint()?.let {
            // Written inside the callback and then passed to joinMeeting.
            var info: VoipConference.MeetingAppoint? = null

            // Progress is shown before the request and dismissed when the callback arrives,
            // whatever the errcode.
            SuperActivity.showProgress(getContext(), "")

            PvMergeService.getInstance().getMeetingAppointInfo(it.meetingId, it.providerType, object : ICommonPbDataCallback {
                override fun onResult(errcode: Int, errmsg: String?, data: ByteArray?) {
                    SuperActivity.dismissProgress(getContext())
                    try {
                        // If parsing throws, the appointment already on the message is used
                        // instead, so the join is still attempted.
                        info = VoipConference.StartMeetingAppointRsp.parseFrom(data)?.appoint
                    } catch (e: Exception) {
                        Logger.error(TAG, "onItemClick", e)
                        info = getMessageItem()?.getMeetingAppoint()
                    }

                    joinMeeting(info)
                }

            })
        }
    }

    private fun bindCreator() {
        // Runs only when creator is positive; it shows the cached name first and replaces it once
        // the contact lookup returns a non-empty result.
        getMessageItem().getMeetingAppoint()?.apply {
            creator.takeIf { it > 0 }?.let {

                val name = ConversationManager.getUserCache().getCachedUser(it)?.displayName
                findViewById<ConfigurableTextView>(R.id.message_list_meeting_card_text_0).text = ResourceUtil.getString(R.string.meeting_creator_title, name)

                IContact.get().getUserByIdWithScene(longArrayOf(it), UserSceneType(11, 0L), object : IGetUserByIdCallback {
                    override fun onResult(errcode: Int, users: Array<out User>?) {
                        if (users.isNullOrEmpty()) {
                            return
                        }
                        findViewById<ConfigurableTextView>(R.id.message_list_meeting_card_text_0).text = ResourceUtil.getString(R.string.meeting_creator_title, users[0].displayName)
                    }

                })
            }
        }
    }

    private fun bindMeetingTheme() {
        // Null when there is no appointment or theme.
        val theme = getMessageItem().getMeetingAppoint()?.theme?.let {
            StringUtil.decodeString(it)
        }

        val themeText = SpannableStringBuilder(theme)
        // The placeholder string is appended, then an image span for the meeting type icon that
        // also uses the placeholder text.
        themeText.append(ResourceUtil.getString(R.string.voip_meeting_type_icon_placeholder))
        themeText.append(CountFormatter.imageSpan(getMeetingTypeDrawable(), ResourceUtil.getString(R.string.voip_meeting_type_icon_placeholder)))
        findViewById<ConfigurableTextView>(R.id.meeting_card_theme_view)?.text = themeText
    }

    private fun bindParticipants() {
        val participants = StringBuilder()
        // Takes the first 10 members and then drops the creator, so at most 10 names are listed,
        // and 9 when the creator is among those 10.
        getMessageItem()?.getMeetingAppoint()?.members?.let {
            it.take(10)
        }?.map {
            it.memberVid
        }?.filter {
            it != getMessageItem()?.getMeetingAppoint()?.creator
        }?.forEach {
            val name = ConversationManager.getUserCache().getCachedUser(it)?.displayName
            // Members without a non-blank cached name are skipped and are not looked up.
            if (name?.isNotBlank() == true) {
                // Adds the separator only between names, never before the first one.
                if (participants.isNotBlank()) {
                    participants.append(ResourceUtil.getString(R.string.name_separator))
                }
                participants.append(name)
            }
        }

        val membersText = SpannableStringBuilder(ResourceUtil.getString(R.string.meeting_members_title))
        // If no names were collected, the participant line is hidden, but its text is still set
        // below.
        participants.takeIf { it.isNotEmpty() }?.let {
            ViewUtils.setVisible(findViewById<ConfigurableTextView>(R.id.message_list_meeting_card_text_1), true)
            membersText.append(it)
        } ?: run {
            ViewUtils.setVisible(findViewById<ConfigurableTextView>(R.id.message_list_meeting_card_text_1), false)
        }

        findViewById<ConfigurableTextView>(R.id.message_list_meeting_card_text_1).text = membersText

        // Counts every member except the creator, not just the first 10; e.g. 15 members including
        // the creator give a count of 14.
        val toShowText = ResourceUtil.getString(R.string.voip_meeting_member_count, getMessageItem()?.getMeetingAppoint()?.members?.filter {
            it.memberVid != getMessageItem()?.getMeetingAppoint()?.creator
        }?.size)

        // The line first shows the full membersText; fitText gets it along with the count string,
        // and a non-null text from the callback replaces it.
        SpanHelper.fitText(membersText, findViewById<ConfigurableTextView>(R.id.message_list_meeting_card_text_1), toShowText, object : SpanHelper.TextCallback {
            override fun onTextReady(text: CharSequence?) {
                text?.let {
                    findViewById<ConfigurableTextView>(R.id.message_list_meeting_card_text_1).text = it
                }
            }
        })
    }

    private fun bindSubtitle() {
        // Visible only when the extra text is not blank.
        if (!getMessageItem().getExtraText().isBlank()) {
            ViewUtils.setVisible(findViewById<ConfigurableTextView>(R.id.message_list_meeting_card_text_2), true)
            findViewById<ConfigurableTextView>(R.id.message_list_meeting_card_text_2).text = getMessageItem().getExtraText()
        } else {
            ViewUtils.setVisible(findViewById<ConfigurableTextView>(R.id.message_list_meeting_card_text_2), false)
        }
    }

    private fun getMeetingTypeData(): String {
        // Only bOpenVideo == 1 means video; any other value, or a missing appointment, falls to
        // audio.
        return if (getMessageItem()?.getMeetingAppoint()?.bOpenVideo == 1) {
            ResourceUtil.getString(R.string.voip_meeting_video)
        } else {
            ResourceUtil.getString(R.string.voip_meeting_audio)
        }
    }

    private fun getMeetingTypeDrawable(): Int {
        return if (getMessageItem()?.getMeetingAppoint()?.bOpenVideo == 1) {
            R.drawable.voip_meeting_type_video
        } else {
            R.drawable.voip_meeting_type_audio
        }
    }

    private fun joinMeeting(info: VoipConference.MeetingAppoint?) {
        // A null info does nothing, so no meeting is entered.
        info?.apply {
            IVoip.get().enterVoipMeeting(meetingId, providerType, object : EnterMeetingCallback {
                override fun onEnterStart() {
                    showProgress(ResourceUtil.getString(R.string.meeting_entering), 500)
                }

                override fun onEnterEnd() {
                    // Dismissal is posted to the UI thread.
                    ThreadUtil.runOnUiThread(Runnable {
                        dismissProgress()
                    })
                }

            })
        }
    }

    override fun getType(): Int {
        return 186
    }

    companion object {
        const val TAG = "MessageListMeetingMissCallItemView"
    }

}
