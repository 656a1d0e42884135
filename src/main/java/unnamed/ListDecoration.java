package unnamed;

/** A fixed section row shown above the entries of an indexed list (see IndexableStickyListView.b). */
public class ListDecoration {
}
