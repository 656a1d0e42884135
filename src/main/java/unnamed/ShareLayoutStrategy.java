package unnamed;

/** The members' cells while a screen is shared (layout mode 2). */
public class ShareLayoutStrategy extends LayoutStrategy {

    public ShareLayoutStrategy() {
        super(2);
    }
}
