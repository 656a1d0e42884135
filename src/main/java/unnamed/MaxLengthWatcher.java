/*
 * Cuts the field's text back to maxLength characters after every change and puts the cursor at the
 * end.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/** Keeps an input field's text to at most maxLength characters, cutting what goes beyond. */
public class MaxLengthWatcher implements TextWatcher {

    private final int maxLength;
    private final EditText editText;

    public MaxLengthWatcher(int maxLength, EditText editText) {
        this.maxLength = maxLength;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // With maxLength 10, a paste that makes 15 characters deletes characters 10 to 14. The
        // delete fires this watcher again, which then finds length 10 and does nothing.
        if (s != null && s.length() > maxLength) {
            s.delete(maxLength, s.length());
            if (editText != null) {
                editText.setSelection(editText.getText().length());
            }
        }
    }
}
