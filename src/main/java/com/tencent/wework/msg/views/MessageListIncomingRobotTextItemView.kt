/*
 * Shows an incoming robot text message and rewrites `<@id>` mentions in it into readable text. On
 * bind, the content is rewritten at once using whatever users are already cached in userMap. If
 * the message info carries extra content, the view also attaches the at-span listener, reads the
 * user-id mapping extension, and asks MessageManager.loadMappedUsers to fill userMap; its callback
 * runs the rewrite again. Tapping an at-span looks the id up in that mapping and opens the
 * matching contact by vid. userMap and extraUserIdMapping are instance state that carries over
 * when this view is bound again.
 */
package com.tencent.wework.msg.views

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.View
import com.tencent.wework.R
import com.tencent.wework.contact.api.IContact
import com.tencent.wework.foundation.callback.ISuccessCallback
import com.tencent.wework.foundation.model.User
import com.tencent.wework.foundation.model.pb.WwMessage
import java.util.regex.Matcher
import java.util.regex.Pattern
import unnamed.AtSpanListener
import unnamed.ConversationItem
import unnamed.MessageItem
import unnamed.MessageManager
import unnamed.StringUtil

class MessageListIncomingRobotTextItemView(context: Context) : MessageListIncomingTextItemView(context) {

    private val TAG = "MessgListIncommingRobotTextItemView"

    private val userMap = hashMapOf<String, User?>()

    // Nullable
    private var extraUserIdMapping: WwMessage.ExtraUserIdMapping? = null

    override fun getContentLayoutRes(): Int {
        return R.layout.item_message_content_robot_text
    }

    override fun getType(): Int {
        return 183
    }

    override fun bindConversationItem(conversationItem: ConversationItem, messageItem: MessageItem<*>) {
        super.bindConversationItem(conversationItem, messageItem)

        val content = messageItem.content
        // This first pass sees only users already in userMap, so unknown ids show as `@id` until
        // loading finishes.
        val latestStrBuilder = replaceMentions(content)
        setContent(latestStrBuilder)

        // Without extra content, no users are loaded and extraUserIdMapping keeps the value from
        // any earlier bind.
        if (messageItem.getInfo() != null && messageItem.getInfo().extraContent != null) {
            if (messageContentTV is MessageItemRobotAtSpanTextView) {
                (messageContentTV as MessageItemRobotAtSpanTextView).setSpanListener(spanListener)
            }

            extraUserIdMapping = messageItem.getInfo().extraContent.getExtension(WwMessage.eXTRAUSERIDMAPPING)


            // resultCode is not checked: the callback simply reruns replaceMentions so that any
            // users now in userMap get their names.
            MessageManager.loadMappedUsers(extraUserIdMapping, userMap, object : ISuccessCallback{
                override fun onResult(resultCode: Int) {
                    setContent(replaceMentions(messageItem.content))
                }
            })

            return
        }
    }

    override fun setContent(content: CharSequence) {
        // Blank content hides the text view instead of showing an empty line.
        if (!StringUtil.isBlank(content.toString())) {
            messageContentTV.text = content
            return
        } else {
            messageContentTV.visibility = View.GONE
            return
        }
    }

    private fun replaceMentions(text: CharSequence): SpannableStringBuilder {
        // The non-greedy group makes "<@a> <@b>" give two matches, a and b, rather than one match
        // spanning both.
        val atPattern: Pattern = Pattern.compile("<@(.*?)>")
        val matcher: Matcher = atPattern.matcher("")
        val latestStrBuilder = SpannableStringBuilder(text)

        var lastEnd = 0
        matcher.reset(latestStrBuilder)
        // Searching from lastEnd resumes just past the inserted text, so a replacement that itself
        // starts with "<@" is not matched again.
        while (matcher.find(lastEnd)) {

            val userId = matcher.group(1)
            lastEnd = if (userMap.get(userId) != null) {
                // matcher.start(0) still reports the old match start after the edit, because the
                // matcher is not re-searched until the next find.
                latestStrBuilder.delete(matcher.start(0), matcher.end(0))

                val realUserNameSpan = SpannableStringBuilder("<@")

                val realName = userMap.get(userId)!!.getDisplayName("", true, R.string.contact_default_display_name)
                realUserNameSpan.append(realName)
                        .append("@")
                        .append(userId)
                        .append(">")

                latestStrBuilder.insert(matcher.start(0), realUserNameSpan)

                // The next search begins right after the replacement: a match at 3 replaced by a
                // 12-character span gives 15.
                matcher.start(0) + realUserNameSpan.length
            } else {
                val userIdSpan = SpannableStringBuilder().append("@")
                        .append(userId)

                latestStrBuilder.delete(matcher.start(0), matcher.end(0))
                latestStrBuilder.insert(matcher.start(0), userIdSpan)

                matcher.start(0) + userIdSpan.length
            }
            // Points the matcher at the edited builder again before the next search.
            matcher.reset(latestStrBuilder)
        }
        return latestStrBuilder
    }

    private val spanListener = object : AtSpanListener {
        override fun onAtClick(userId: String?): Boolean {
            // A tap is handled only when a mapping exists and the id is non-empty; the first
            // mapping item with an equal userid wins, and false is returned when none matches.
            if (extraUserIdMapping != null && !StringUtil.isEmpty(userId)) {
                val mapping = extraUserIdMapping
                val items = mapping!!.items

                for (item in items) {
                    if (item.userid == userId) {

                        IContact.get().startContactDetailActivity(activity as Context?, 4, 0, item.vid)
                        return true
                    }
                }
                return false
            }
            return false
        }
    }
}
