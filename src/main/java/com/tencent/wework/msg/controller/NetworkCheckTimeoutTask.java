/*
 * Stateless singleton Runnable that the progress service posts when its count reaches 100 without
 * a completed check; it stops the network status check and logs the timeout.
 */
package com.tencent.wework.msg.controller;

import com.tencent.wework.foundation.logic.CheckNetStatusService;

import unnamed.Logger;
import kotlin.Metadata;

@Metadata
final class NetworkCheckTimeoutTask implements Runnable {
    public static final NetworkCheckTimeoutTask INSTANCE = new NetworkCheckTimeoutTask();

    @Override
    public final void run() {
        CheckNetStatusService.getService().StopCheckNetworkStatus();
        Logger.d("NetworkCheckFakeProgressService", "timeout, finish network test");
    }
}
