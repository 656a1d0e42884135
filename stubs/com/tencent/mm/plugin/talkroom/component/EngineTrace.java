// Stand-in for com.tencent.mm.plugin.talkroom.component.EngineTrace (the maker's WeChat talk-room library):
// times how long sending a video frame takes.
package com.tencent.mm.plugin.talkroom.component;

import android.os.SystemClock;

public class EngineTrace {
    private long mBegin;
    private long mSendVideoTime;

    public void reset() {
        mBegin = 0;
        mSendVideoTime = 0;
    }

    public void beginSendVideoTrace() {
        mBegin = SystemClock.elapsedRealtime();
    }

    public void endSendVideoTrace() {
        if (mBegin != 0) {
            mSendVideoTime += SystemClock.elapsedRealtime() - mBegin;
            mBegin = 0;
        }
    }

    /** Whether a sending time has been measured. */
    public boolean computeSendVideoTime() {
        return mSendVideoTime > 0;
    }

    /** Milliseconds spent sending video since the last reset. */
    public long getSendVideoTime() {
        return mSendVideoTime;
    }

    public void resetSendVideoTime() {
        mSendVideoTime = 0;
    }
}
