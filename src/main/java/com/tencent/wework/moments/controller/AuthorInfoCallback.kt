/*
 * Takes the result of a user lookup by id and fills an author view's avatar and display name from
 * the first user returned.
 */
package com.tencent.wework.moments.controller

import com.tencent.wework.R
import android.view.View
import com.tencent.wework.common.views.ConfigurableTextView
import com.tencent.wework.common.views.PhotoImageView
import com.tencent.wework.foundation.callback.IGetUserByIdCallback
import com.tencent.wework.foundation.model.User

internal class AuthorInfoCallback(private val view: View) : IGetUserByIdCallback {
    override fun onResult(resultCode: Int, userList: Array<User>?) {
        // The view is updated only for result code zero with a non-empty list; on any other result
        // it is left as it was.
        if (resultCode == 0 && userList != null && userList.size > 0) {
            view.findViewById<PhotoImageView>(R.id.cjo).setContact(userList[0].headUrl)
            view.findViewById<ConfigurableTextView>(R.id.cjp).text = userList[0].displayName
        }
    }
}
