package unnamed;

/** The members in rows of cells (layout mode 0). */
public class DefaultLayoutStrategy extends LayoutStrategy {

    public DefaultLayoutStrategy() {
        super(0);
    }
}
