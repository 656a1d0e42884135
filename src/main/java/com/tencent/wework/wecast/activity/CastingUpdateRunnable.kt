/*
 * When run, passes the repository's latest stored user-change event to the fragment's updateUsers.
 */
package com.tencent.wework.wecast.activity

import unnamed.CastingRepository

internal class CastingUpdateRunnable internal constructor(private val fragment: CastingFragment) : Runnable {

    override fun run() {
        fragment.updateUsers(CastingRepository.latestUserChange)
    }
}
