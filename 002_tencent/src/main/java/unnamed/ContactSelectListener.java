package unnamed;

/**
 * Marks a page that picks contacts for the select screens; the picks themselves go through the
 * page's SelectListener.
 */
public interface ContactSelectListener {
}
