package unnamed;

/**
 * The voice mode of the call rooms: whether calls start audio only. No setting here asks for an
 * audio-only start, so calls start with their media as requested.
 */
public final class VoiceModeUtil {

    private VoiceModeUtil() {
    }

    public static boolean isAudioOnly() {
        return false;
    }
}
