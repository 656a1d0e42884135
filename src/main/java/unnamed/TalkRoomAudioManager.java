/*
 * Wraps the platform AudioManager for speaker, bluetooth SCO and stream volume, and looks it up
 * again from ResourceUtil.appContext on each call. One shared instance is handed out under both
 * getters. Each method does nothing, or answers false, while no app context is set.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;

import com.tencent.wecall.talkroom.model.TalkRoomService;

/**
 * Audio routing of the call rooms over the platform's AudioManager: speaker, bluetooth SCO and
 * volume; getService hands out the call-room service.
 */
public class TalkRoomAudioManager {

    private static final TalkRoomAudioManager sInstance = new TalkRoomAudioManager();

    public static TalkRoomAudioManager getInstance() {
        return sInstance;
    }

    /** Same as getInstance. */
    public static TalkRoomAudioManager getAudioManager() {
        return sInstance;
    }

    public static TalkRoomService getService() {
        return TalkRoomService.getInstance();
    }

    private AudioManager system() {
        Context context = ResourceUtil.appContext;
        // The result is null until ResourceUtil.appContext is set, so every caller checks it
        // before use.
        return context == null ? null : (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public boolean isSpeakerphoneOn() {
        AudioManager am = system();
        return am != null && am.isSpeakerphoneOn();
    }

    public boolean isBluetoothOn() {
        AudioManager am = system();
        return am != null && am.isBluetoothScoOn();
    }

    public void startBluetooth() {
        AudioManager am = system();
        if (am != null) {
            // The SCO link is started before routing is switched to it; stopBluetooth undoes the
            // two steps in reverse order.
            am.startBluetoothSco();
            am.setBluetoothScoOn(true);
        }
    }

    public void stopBluetooth() {
        AudioManager am = system();
        if (am != null) {
            am.setBluetoothScoOn(false);
            am.stopBluetoothSco();
        }
    }

    /** Turns the speaker on or off; talking puts the stream in communication mode. */
    public void doShiftSpeaker(boolean speakerOn, boolean talking, boolean force) {
        AudioManager am = system();
        if (am == null) {
            return;
        }
        if (talking) {
            // Only talking changes the mode; TalkRoomHelper.afterExitRoom sets it back to normal.
            am.setMode(AudioManager.MODE_IN_COMMUNICATION);
        }
        // The speaker is set only when its state differs, unless force is given: speakerOn true,
        // speaker already on and force false makes no call.
        if (force || am.isSpeakerphoneOn() != speakerOn) {
            am.setSpeakerphoneOn(speakerOn);
        }
    }

    public void raiseVolume(int streamType, int flags) {
        AudioManager am = system();
        if (am != null) {
            am.adjustStreamVolume(streamType, AudioManager.ADJUST_RAISE, flags);
        }
    }

    public void lowerVolume(int streamType, int flags) {
        AudioManager am = system();
        if (am != null) {
            am.adjustStreamVolume(streamType, AudioManager.ADJUST_LOWER, flags);
        }
    }
}
