package unnamed;

/**
 * The highlight of a row (see HighlightAnimation), as the base that item views name their own
 * highlight after.
 */
public class BaseHighlightAnimation extends HighlightAnimation {
}
