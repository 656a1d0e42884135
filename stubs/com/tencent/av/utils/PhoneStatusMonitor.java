// Stand-in for com.tencent.av.utils.PhoneStatusMonitor (the maker's audio/video library):
// tells a listener when a phone call starts and ends, from the audio mode changes.
package com.tencent.av.utils;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

public class PhoneStatusMonitor {
    public interface PhoneStatusListener {
        void onCallStateChanged(boolean isCalling);
    }

    private final AudioManager mAudioManager;
    private final PhoneStatusListener mListener;
    private final AudioManager.OnModeChangedListener mModeListener;
    private boolean mCalling;

    public PhoneStatusMonitor(Context context, PhoneStatusListener listener) {
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        mListener = listener;
        mModeListener = new AudioManager.OnModeChangedListener() {
            @Override
            public void onModeChanged(int mode) {
                boolean calling = mode == AudioManager.MODE_IN_CALL || mode == AudioManager.MODE_RINGTONE;
                if (calling != mCalling) {
                    mCalling = calling;
                    if (mListener != null) {
                        mListener.onCallStateChanged(calling);
                    }
                }
            }
        };
        if (mAudioManager != null) {
            mAudioManager.addOnModeChangedListener(new Handler(Looper.getMainLooper())::post, mModeListener);
        }
    }

    public void uninit() {
        if (mAudioManager != null) {
            mAudioManager.removeOnModeChangedListener(mModeListener);
        }
    }
}
