package unnamed;

/** Marks the app store's search page among the fragments the home page shows. */
public interface CategoryFragmentMarker {
}
