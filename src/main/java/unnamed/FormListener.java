package unnamed;

/** Hears a collection form leave its selection or editing state. */
public interface FormListener {

    void onSelectionCleared();

    void onEditCanceled();
}
