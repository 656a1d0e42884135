package unnamed;

/** Hears a disk-space member entry once its details are loaded (errorCode 0) or could not be. */
public interface MemberEntryCallback {
    void onResult(int errorCode, QyDiskMemberEntry entry);
}
