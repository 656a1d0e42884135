package unnamed;

/**
 * The flags of the current call (kept on the meeting room VoipSdkFactory hands out), and the vid
 * the call screens act on.
 */
public final class VoipStateManager {

    public static final VoipStateManager instance = new VoipStateManager();

    private String currentVid;
    private boolean currentVidSync;

    private VoipStateManager() {
    }

    public boolean getFlags(int flag, boolean defaultValue) {
        return VoipSdkFactory.getCall().getFlags(flag, defaultValue);
    }

    public void setFlags(int flag, boolean value) {
        VoipSdkFactory.getCall().setFlags(flag, value);
    }

    public synchronized void setCurrentVid(String vid, boolean isSync) {
        this.currentVid = vid;
        this.currentVidSync = isSync;
    }
}
