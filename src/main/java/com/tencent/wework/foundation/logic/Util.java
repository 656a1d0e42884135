package com.tencent.wework.foundation.logic;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Small helpers of the foundation layer.
 */
public class Util {

    /**
     * Seeded from the clock so ids stay unique across restarts of the process.
     */
    private static final AtomicLong sLastId = new AtomicLong(System.currentTimeMillis() * 1000);

    private Util() {
    }

    /**
     * A process-wide unique, increasing id for local objects such as attachments.
     */
    public static long GenerateUniqueId() {
        return sLastId.incrementAndGet();
    }
}
