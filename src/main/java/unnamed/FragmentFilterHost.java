package unnamed;

/**
 * A screen that adds its own filters to a FragmentStack and takes them off again.
 */
public interface FragmentFilterHost {

    void addFilter(FragmentStack stack);

    void removeFilter(FragmentStack stack);
}
