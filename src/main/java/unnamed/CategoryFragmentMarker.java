package unnamed;

/** Marks the app store's category page among the fragments the home page shows. */
public interface CategoryFragmentMarker {
}
