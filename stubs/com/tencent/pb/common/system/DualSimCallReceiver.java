// Stand-in for com.tencent.pb.common.system.DualSimCallReceiver (the maker's PhoneBook common library):
// whether a phone call is going on, on any SIM.
package com.tencent.pb.common.system;

import android.content.Context;
import android.media.AudioManager;

import com.tencent.pb.common.util.AppContexts;

public class DualSimCallReceiver {
    private static volatile boolean sRegistered;

    /** Starts following call state; the state is read from the audio mode when asked. */
    public static void registerEvents() {
        sRegistered = true;
    }

    /** Whether a call rings or is in progress. */
    public static boolean isCallActive() {
        Context context = AppContexts.application();
        if (context == null) {
            return false;
        }
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am == null) {
            return false;
        }
        int mode = am.getMode();
        return mode == AudioManager.MODE_IN_CALL || mode == AudioManager.MODE_RINGTONE;
    }
}
