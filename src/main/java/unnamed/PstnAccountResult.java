package unnamed;

/**
 * The state of the company's phone-call (PSTN) account: minutes left, when they expire, the
 * low-minutes reminder, and whether the free trial was taken.
 */
public class PstnAccountResult {
    public int errorCode;
    public int remainMinutes;
    /** In seconds. */
    public long expireTime;
    public boolean freeTryClaimed;
    public boolean remindEnabled;
    /** The reminder fires when this many minutes are left. */
    public int remindMinutes;
    public int remindLeft;
    /** How many members the account serves. */
    public int memberCount;
}
