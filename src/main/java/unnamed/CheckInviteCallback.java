package unnamed;

/**
 * Hears the result of checking a room invite: the room once its members are known, or the
 * error.
 */
public interface CheckInviteCallback {

    void onCheckInviteResult(TalkRoom room);

    void onCheckInviteError(int errCode);
}
