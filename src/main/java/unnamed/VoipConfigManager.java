package unnamed;

import unnamed.TalkRoomProtos.AuthInfo;

/**
 * Configuration of the calls: the server's authorisation notice for an auth type. No such notice
 * reaches this program, so there is none and the callers show their own texts.
 */
public class VoipConfigManager {

    private static final VoipConfigManager sInstance = new VoipConfigManager();

    public static VoipConfigManager getInstance() {
        return sInstance;
    }

    public AuthInfo getAuthInfo(int authType) {
        return null;
    }
}
