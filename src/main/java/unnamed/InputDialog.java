/*
 * Builds a vertical layout of an optional message, a first text field, a check box and a second
 * field, and hands it to the base dialog. onStart attaches finishInput to the positive and
 * negative buttons. finishInput checks the empty rule, asks the finish listener and then the
 * callback, and dismisses only if the last answer allows it or auto-dismiss is on. The
 * package-level setters shape the fields. The confirm state and keyboard flag are stored so that
 * onStart can apply them once the buttons exist.
 */
package unnamed;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog with one or two text fields; its buttons leave it open until the callbacks agree.
 */
public class InputDialog extends CommonDialog {

    /** Told the text when a button is pressed; true closes the dialog. */
    public interface InputFinishListener {
        /**
         * cancel is true for the negative button. Returning false keeps the dialog open unless
         * auto-dismiss is set.
         */
        boolean onInputFinish(boolean cancel, String text);
    }

    /** Told both texts when a button is pressed; true closes the dialog. */
    public interface InputDialogCallback {
        /**
         * Called when the message text is tapped; its return value is ignored.
         */
        boolean onViewClick(View view);

        /**
         * input is the first field's text and content is the second's, even when the second is
         * hidden. When a finish listener is also set, this answer overrides it.
         */
        boolean onDialogResult(boolean cancel, String input, String content);
    }

    /** Watches the first field; onFinishInflate runs once the fields exist. */
    public interface InputDialogListener extends TextWatcher {
        /**
         * Called at the end of each onStart, after the buttons are wired and the keyboard is
         * requested.
         */
        void onFinishInflate();
    }

    private final TextView messageView;
    private final EditText firstEditText;
    private final EditText secondEditText;
    private final CheckBox checkBox;
    private InputFinishListener finishListener;
    private InputDialogCallback callback;
    private InputDialogListener inputListener;
    /**
     * When true, the dialog closes after any button press whatever the listeners return.
     */
    private boolean autoDismiss;
    /**
     * When false, pressing confirm with an empty first field does nothing: no listener runs and
     * the dialog stays open.
     */
    private boolean allowEmpty = true;
    private boolean confirmEnabled = true;
    private boolean showKeyboard;

    public InputDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // 20dp in pixels: at density 2.0 this gives 40px sides and a 20px top.
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding / 2, padding, 0);
        messageView = new TextView(context);
        messageView.setVisibility(View.GONE);
        messageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onViewClick(v);
                }
            }
        });
        firstEditText = new EditText(context);
        secondEditText = new EditText(context);
        secondEditText.setVisibility(View.GONE);
        checkBox = new CheckBox(context);
        checkBox.setVisibility(View.GONE);
        // Toggling the box shows or hides the second field, overriding what setContent set.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                secondEditText.setVisibility(checked ? View.VISIBLE : View.GONE);
            }
        });
        layout.addView(messageView);
        layout.addView(firstEditText);
        layout.addView(checkBox);
        layout.addView(secondEditText);
        setView(layout);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Buttons can be fetched only once the dialog has started, so their handlers and the
        // stored enabled state are applied here. Setting these listeners replaces any click
        // listener the buttons had.
        Button positive = getButton(BUTTON_POSITIVE);
        if (positive != null) {
            positive.setEnabled(confirmEnabled);
            positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishInput(false);
                }
            });
        }
        Button negative = getButton(BUTTON_NEGATIVE);
        if (negative != null) {
            negative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishInput(true);
                }
            });
        }
        // Focuses the first field and asks the window to keep the soft keyboard visible for it.
        if (showKeyboard) {
            firstEditText.requestFocus();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        if (inputListener != null) {
            inputListener.onFinishInflate();
        }
    }

    private void finishInput(boolean cancel) {
        String text = getInputText();
        // The empty rule guards only confirm; cancel goes through even with no text.
        if (!cancel && !allowEmpty && TextUtils.isEmpty(text)) {
            return;
        }
        // With neither listener set, every press that passes the empty rule closes the dialog.
        boolean close = true;
        if (finishListener != null) {
            close = finishListener.onInputFinish(cancel, text);
        }
        // Both listeners may run, and the callback's answer wins. For example, if the listener
        // returns true and the callback returns false, the dialog stays open unless autoDismiss is
        // set.
        if (callback != null) {
            close = callback.onDialogResult(cancel, text, getContentText());
        }
        if (close || autoDismiss) {
            dismiss();
        }
    }

    void setMessageText(CharSequence message) {
        messageView.setText(message);
        // An empty or null message hides the view.
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    void setInput(CharSequence text, CharSequence hint, int inputType) {
        // 0 keeps the current input type.
        if (inputType != 0) {
            firstEditText.setInputType(inputType);
        }
        firstEditText.setHint(hint);
        firstEditText.setText(text);
        // Moves the cursor to the end of the new text; this is skipped when the text is null.
        if (text != null) {
            firstEditText.setSelection(firstEditText.getText().length());
        }
    }

    void setContent(CharSequence text, CharSequence hint) {
        // With both null, the second field keeps its text, hint and visibility.
        if (text == null && hint == null) {
            return;
        }
        secondEditText.setText(text);
        secondEditText.setHint(hint);
        secondEditText.setVisibility(View.VISIBLE);
    }

    void setCheckBox(boolean shown, boolean checked) {
        checkBox.setVisibility(shown ? View.VISIBLE : View.GONE);
        checkBox.setChecked(checked);
        // setChecked fires the listener only on a change, so this line also covers a box that was
        // already checked. When the box is hidden, the second field's visibility is left as it is.
        if (shown) {
            secondEditText.setVisibility(checked ? View.VISIBLE : View.GONE);
        }
    }

    void setInputShown(boolean shown) {
        firstEditText.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    void setReadOnly(boolean readOnly) {
        firstEditText.setEnabled(!readOnly);
    }

    void setMaxLines(int maxLines) {
        // Zero or a negative value leaves the line limit unchanged.
        if (maxLines > 0) {
            firstEditText.setMaxLines(maxLines);
        }
    }

    void setAllowEmpty(boolean allowEmpty) {
        this.allowEmpty = allowEmpty;
    }

    void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    void setInputFinishListener(InputFinishListener listener) {
        finishListener = listener;
    }

    void setInputDialogCallback(InputDialogCallback callback) {
        this.callback = callback;
    }

    void setInputDialogListener(InputDialogListener listener) {
        // The old watcher is detached first, so only the current listener sees text changes.
        // Watchers added through addTextWatcher stay attached.
        if (inputListener != null) {
            firstEditText.removeTextChangedListener(inputListener);
        }
        inputListener = listener;
        if (listener != null) {
            firstEditText.addTextChangedListener(listener);
        }
    }

    void addTextWatcher(TextWatcher watcher) {
        if (watcher != null) {
            firstEditText.addTextChangedListener(watcher);
        }
    }

    public EditText getEditText() {
        return firstEditText;
    }

    public EditText getInputTextView() {
        return getInputView();
    }

    public EditText getInputView() {
        return firstEditText;
    }

    public EditText getFirstEditText() {
        return firstEditText;
    }

    public EditText getSecondEditText() {
        return secondEditText;
    }

    public String getInputText() {
        return firstEditText.getText().toString();
    }

    /**
     * Reads the second field even when it is hidden.
     */
    private String getContentText() {
        return secondEditText.getText().toString();
    }

    public void setConfirmEnabled(boolean enabled) {
        confirmEnabled = enabled;
        // Before onStart the button may not exist yet; the stored flag is applied there.
        Button positive = getButton(BUTTON_POSITIVE);
        if (positive != null) {
            positive.setEnabled(enabled);
        }
    }

    public void setPositiveButtonEnabled(boolean enabled) {
        setConfirmEnabled(enabled);
    }

    public void setInputMaxLength(int maxLength) {
        setMaxLength(maxLength);
    }

    public void setMaxLength(int maxLength) {
        // Zero or a negative value leaves any existing limit in place.
        if (maxLength <= 0) {
            return;
        }
        // Existing filters are kept except length filters, so repeated calls replace the limit
        // instead of stacking it: calling with 10 and then 20 leaves only the limit of 20.
        List<InputFilter> filters = new ArrayList<>();
        for (InputFilter filter : firstEditText.getFilters()) {
            if (!(filter instanceof InputFilter.LengthFilter)) {
                filters.add(filter);
            }
        }
        filters.add(new InputFilter.LengthFilter(maxLength));
        firstEditText.setFilters(filters.toArray(new InputFilter[0]));
    }

    public void setShowKeyboard(boolean show) {
        // Read in onStart, so it must be set before the dialog is shown.
        showKeyboard = show;
    }

    public void setAutoShowKeyboard(boolean show) {
        setShowKeyboard(show);
    }
}
