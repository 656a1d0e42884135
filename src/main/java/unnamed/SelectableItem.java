package unnamed;

/** A row that can be chosen in a multi-select list (the choose lists' items). */
public interface SelectableItem {
}
