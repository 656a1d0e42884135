package unnamed;

/** The notice in a new group without a name that offers to name it. */
public class GuideNameGroupMessageItem extends MessageItem {

    /** The icon before the notice's text; 0: none. */
    public int getIconRes() {
        return 0;
    }
}
