package unnamed;

/**
 * One line of the phone call log as the call screens list it: who was called (colleague vid and
 * name, or just the number), how often, and when last.
 */
public class PstnCallLogItem {

    public long vid;
    public String name = "";
    public String phoneNumber = "";
    /** Calls made to this number. */
    public int count;
    /** Time of the last call, ms since the epoch. */
    public long lastCallTime;
}
