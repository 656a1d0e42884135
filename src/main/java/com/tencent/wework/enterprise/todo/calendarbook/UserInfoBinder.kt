/*
 * Fills the share screen's user header (photo, name and job) from the conversation user cache for
 * the share's vid. bindShareInfo runs it once directly and again after a user refresh.
 */
package com.tencent.wework.enterprise.todo.calendarbook

import android.view.View
import android.widget.TextView

import com.tencent.wework.R
import com.tencent.wework.common.views.PhotoImageView
import com.tencent.wework.foundation.model.pb.CalendarCgi
import com.tencent.wework.msg.api.IConversation

internal class UserInfoBinder(private val shareInfo: CalendarCgi.ShareInfo, private val activity : CalendarBookShareActivity) : Runnable {
    override fun run() {
        // On a cache miss nothing changes, so the header keeps whatever it showed before.
        val abstracts = IConversation.get().getUserAbstractFromCache(this@UserInfoBinder.shareInfo.vid)
        if (abstracts != null) {
            activity.findViewById<PhotoImageView>(R.id.bcc).setContact(abstracts.photoUrl)
            activity.findViewById<TextView>(R.id.c43).text = abstracts.displayName
            activity.findViewById<TextView>(R.id.c6o).text = abstracts.job
            // An empty job hides its line instead of leaving a blank row.
            activity.findViewById<TextView>(R.id.c6o).visibility = if (abstracts.job.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }
}
