/*
 * Adapts a nullable Runnable to clicks: each click runs it when present.
 */
package com.tencent.wework.enterprise.mail.calendaraccount

import android.view.View

private class RunnableClickListener2(private val runnable: Runnable?) : View.OnClickListener {
        override fun onClick(view: View?) {
            runnable?.run()
        }
    }
