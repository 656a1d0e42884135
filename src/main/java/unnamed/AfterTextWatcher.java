package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * A TextWatcher for an edit with a length limit: only afterTextChanged does anything, and by
 * default it cuts the text back to maxLength characters. Subclasses that override
 * afterTextChanged to react to the text may call capLength(s) to keep the limit.
 */
public class AfterTextWatcher implements TextWatcher {

    protected final int maxLength;
    protected final EditText editText;

    public AfterTextWatcher(int maxLength, EditText editText) {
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
        capLength(s);
    }

    /** Deletes what stands beyond maxLength; the cursor goes to the end when text was cut. */
    protected void capLength(Editable s) {
        if (s == null || maxLength <= 0 || s.length() <= maxLength) {
            return;
        }
        s.delete(maxLength, s.length());
        if (editText != null) {
            editText.setSelection(s.length());
        }
    }
}
