package unnamed;

/** A message the user may see but not act on (no right-click menu, no copy or forward). */
public class RestrictedMessageItem extends MessageItem {

    @Override
    public boolean isRestricted() {
        return true;
    }
}
