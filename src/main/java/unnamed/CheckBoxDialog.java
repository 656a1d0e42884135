package unnamed;

/** A dialog that may carry a check box, asked for its answer when the dialog is confirmed. */
public interface CheckBoxDialog {

    boolean isChecked();
}
