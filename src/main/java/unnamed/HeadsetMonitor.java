/*
 * Asks the system audio service for the current output devices through one shared instance and
 * reports true as soon as one is a wired headset, wired headphones or a USB headset. Nothing is
 * cached, so each call reflects the devices at that moment.
 */
package unnamed;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

/** Whether a wired headset or headphones (jack or USB) are plugged in. */
public final class HeadsetMonitor {

    private static final HeadsetMonitor INSTANCE = new HeadsetMonitor();

    private HeadsetMonitor() {
    }

    public static HeadsetMonitor getInstance() {
        return INSTANCE;
    }

    public boolean isHeadsetOn() {
        // With no application context there is no audio service to ask, so the answer falls back
        // to false.
        AudioManager am = ResourceUtil.appContext == null ? null
                : (AudioManager) ResourceUtil.appContext.getSystemService(Context.AUDIO_SERVICE);
        if (am == null) {
            return false;
        }
        for (AudioDeviceInfo device : am.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
            switch (device.getType()) {
                case AudioDeviceInfo.TYPE_WIRED_HEADSET:
                case AudioDeviceInfo.TYPE_WIRED_HEADPHONES:
                case AudioDeviceInfo.TYPE_USB_HEADSET:
                    return true;
                default:
                    break;
            }
        }
        return false;
    }
}
