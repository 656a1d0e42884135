package unnamed;

/**
 * A parent of a student in the home-school lists.
 */
public interface ParentItem {
}
