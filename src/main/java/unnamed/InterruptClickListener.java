package unnamed;

/** Can veto a click on a selected item of a multi-select bar: true keeps the click from acting. */
public interface InterruptClickListener<T> {

    boolean shouldInterruptItemClick(SelectableItem item);
}
