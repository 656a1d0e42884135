package unnamed;

/** A section of an index list: a fixed row above the entries (IndexableStickyListView.b). */
public class IndexableTag {
}
