package unnamed;

/** The list adapter as it is, for screens that add nothing to it. */
public class DefaultListAdapter extends ListAdapter3 {
}
