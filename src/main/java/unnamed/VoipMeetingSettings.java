package unnamed;

/**
 * The current value of the meeting settings, as the meeting screens apply it.
 */
public final class VoipMeetingSettings {

    public static final VoipMeetingSettings INSTANCE = new VoipMeetingSettings();

    private int currentValue;

    private VoipMeetingSettings() {
    }

    public synchronized int getCurrentValue() {
        return currentValue;
    }

    public synchronized void applyValue(int value) {
        currentValue = value;
    }
}
