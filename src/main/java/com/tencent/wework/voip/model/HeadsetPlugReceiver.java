package com.tencent.wework.voip.model;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Handler;

import unnamed.Logger;

/**
 * Follows wired headsets being plugged in and out. Plugging one in during a call (audio mode
 * IN_COMMUNICATION) turns the speakerphone off, so the call goes to the headset.
 */
public class HeadsetPlugReceiver extends BroadcastReceiver {
    private static final String TAG = "HeadsetPlugReceiver";

    /** Registers for headset plug broadcasts, handled on scheduler's thread (the main thread when null). */
    public void register(Context context, Handler scheduler) {
        context.registerReceiver(this, new IntentFilter(Intent.ACTION_HEADSET_PLUG), null, scheduler);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !Intent.ACTION_HEADSET_PLUG.equals(intent.getAction())) {
            return;
        }
        boolean plugged = intent.getIntExtra("state", 0) == 1;
        Logger.d(TAG, "onReceive headset plugged:", plugged, intent.getStringExtra("name"));
        if (plugged) {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null && audioManager.getMode() == AudioManager.MODE_IN_COMMUNICATION
                    && audioManager.isSpeakerphoneOn()) {
                audioManager.setSpeakerphoneOn(false);
            }
        }
    }
}
