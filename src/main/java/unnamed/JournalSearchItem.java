package unnamed;

/** A row of the journal search list: an entry (type 0), the loading footer (1) or the end footer (2). */
public class JournalSearchItem {

    public static final int TYPE_ENTRY = 0;
    public static final int TYPE_LOADING = 1;
    public static final int TYPE_NO_MORE = 2;

    public final int type;

    public JournalSearchItem(int type) {
        this.type = type;
    }
}
