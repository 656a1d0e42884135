package unnamed;

/**
 * The gaps of the emoji search result grid: even gaps between the columns and, with includeEdge,
 * at the outer edges.
 */
public class ResultGridDecoration extends GridSpacingDecoration {

    public ResultGridDecoration(int spanCount, int spacing, boolean includeEdge) {
        super(spanCount, spacing, includeEdge);
    }
}
