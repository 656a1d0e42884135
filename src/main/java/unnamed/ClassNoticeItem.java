package unnamed;

/** Told the attachment count of a class notice after each change. */
public interface ClassNoticeItem {
    void onResult(int count);
}
