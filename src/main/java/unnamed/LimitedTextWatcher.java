package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/** Keeps the text of an EditText at most maxLength characters long, cutting off what is typed past it. */
public class LimitedTextWatcher implements TextWatcher {
    private final int maxLength;
    private final EditText editText;

    public LimitedTextWatcher(int maxLength, EditText editText) {
        this.maxLength = maxLength;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s != null && s.length() > maxLength) {
            editText.setText(s.subSequence(0, maxLength));
            editText.setSelection(maxLength);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
