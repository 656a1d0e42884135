package unnamed;

/** The kinds of things an ActionTray offers to pick, and the request each hands out. */
public final class SelectTypes {

    /** Files on the phone: hands out a SelectorInfo. */
    public static final int LOCAL_FILE = 1;
    /** A file sent in a chat: hands out an ActionConfig. */
    public static final int CHAT_FILE = 2;

    private SelectTypes() {
    }

    public static ActionTray createTray() {
        return new ActionTray();
    }

    static ActionRequest createRequest(int type) {
        return type == CHAT_FILE ? new ActionConfig() : new SelectorInfo();
    }

    /** The text of the type's entry in the tray (the pickers' own titles). */
    static String labelOf(int type) {
        return ResourceUtil.getString(type == CHAT_FILE ? 2131823417 : 2131823414);
    }
}
