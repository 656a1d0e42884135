package unnamed;

/** Hears a settings page being shown, hidden, and asked to save. */
public interface ActionListener {

    void onPageShow();

    void onPageHide();

    void onSaveRequested();
}
