package unnamed;

/**
 * The phone's audio route as the call rooms see it.
 */
public class AudioHelper {

    private static final AudioHelper sInstance = new AudioHelper();

    public static AudioHelper getInstance() {
        return sInstance;
    }

    public boolean isSpeakerphoneOn() {
        return TalkRoomAudioManager.getInstance().isSpeakerphoneOn();
    }
}
