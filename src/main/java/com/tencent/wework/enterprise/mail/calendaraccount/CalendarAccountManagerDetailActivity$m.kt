/*
 * Click listener that runs the wrapped Runnable on each click, doing nothing when it is null.
 */
package com.tencent.wework.enterprise.mail.calendaraccount

import android.view.View

private class RunnableClickListener1(private val runnable: Runnable?) : View.OnClickListener {
        override fun onClick(view: View?) {
            runnable?.run()
        }
    }
