/*
 * Wraps the base dialog to add three things: a positive-button text color that survives until the
 * button exists, and lookups of the first input field and first check box in the window's view
 * tree. The color is saved in two fields by the setter and applied both then and again in onStart.
 * The two finders walk the view tree depth-first, so the first match in child order wins.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

/**
 * The program's alert dialog; DialogUtil builds its dialogs on it.
 */
public class CommonDialog extends BaseDialog implements CheckBoxDialog {

    /**
     * The color to apply; it only counts once hasPositiveButtonTextColor is true, so a color value
     * of 0 is not mistaken for "no color".
     */
    private int positiveButtonTextColor;
    private boolean hasPositiveButtonTextColor;

    public CommonDialog(Context context) {
        super(context);
    }

    /**
     * The button lookup can give null when the dialog's views do not exist yet, so the color is
     * kept here and applied again when the dialog starts.
     */
    public void setPositiveButtonTextColor(int color) {
        positiveButtonTextColor = color;
        hasPositiveButtonTextColor = true;
        applyPositiveButtonTextColor();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-applies any saved color once the dialog is starting, covering a setter call made
        // before the button existed.
        applyPositiveButtonTextColor();
    }

    /** The dialog's input field: the first EditText in its window, or null when it has none. */
    public EditText getEditText() {
        Window window = getWindow();
        // The decor view is the root of the window's whole view tree, so fields inside any nested
        // layout are found.
        return window == null ? null : findEditText(window.getDecorView());
    }

    /**
     * The state of the dialog's check box: the first CheckBox in its window. A dialog without one
     * refused nothing, so it answers true.
     */
    @Override
    public boolean isChecked() {
        Window window = getWindow();
        CheckBox box = window == null ? null : findCheckBox(window.getDecorView());
        // With no window or no check box the answer is true, so callers treat a dialog without the
        // box as agreed.
        return box == null || box.isChecked();
    }

    /**
     * Depth-first, pre-order search: a check box nested in an earlier child is found before one in
     * a later child.
     */
    private static CheckBox findCheckBox(View view) {
        if (view instanceof CheckBox) {
            return (CheckBox) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                CheckBox found = findCheckBox(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Same walk as findCheckBox, matching EditText instead.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void applyPositiveButtonTextColor() {
        // Without a saved color the button keeps its own text color.
        if (!hasPositiveButtonTextColor) {
            return;
        }
        Button button = getButton(BUTTON_POSITIVE);
        if (button != null) {
            button.setTextColor(positiveButtonTextColor);
        }
    }
}
