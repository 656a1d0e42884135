package unnamed;

/** What an entry of a menu list does (the id of its ListItem). */
public final class ListItemType {

    public static final int COPY = 1;
    public static final int SAVE_IMAGE = 2;
    public static final int VOICE_CALL = 3;
    public static final int VIDEO_CALL = 4;

    private ListItemType() {
    }
}
