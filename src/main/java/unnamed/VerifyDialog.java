package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Asks for a phone number to verify with: a title, a message, the country code (a button that
 * asks to choose another) and the number. Its buttons are reported to the listener as actions
 * 1 (confirm), 2 (cancel) and 3 (choose the country code), with the code and number entered.
 */
public class VerifyDialog extends Dialog {

    public interface VerifyDialogListener {
        void handleDialogAction(int action, String internationalCode, String phoneNumber);
    }

    private final TextView titleView;
    private final TextView messageView;
    private final Button codeButton;
    private final EditText phoneInput;
    private final Button confirmButton;
    private final Button cancelButton;
    private String internationalCode = "";
    private VerifyDialogListener listener;

    public VerifyDialog(Context context) {
        super(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        titleView = new TextView(context);
        messageView = new TextView(context);
        LinearLayout inputRow = new LinearLayout(context);
        codeButton = new Button(context);
        phoneInput = new EditText(context);
        phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
        inputRow.addView(codeButton);
        inputRow.addView(phoneInput, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        LinearLayout buttonRow = new LinearLayout(context);
        cancelButton = new Button(context);
        confirmButton = new Button(context);
        buttonRow.addView(cancelButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttonRow.addView(confirmButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(titleView);
        root.addView(messageView);
        root.addView(inputRow);
        root.addView(buttonRow);
        setContentView(root);
        codeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                report(3);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                report(2);
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                report(1);
            }
        });
    }

    /** Sets the texts, the country code shown first and who gets the actions. */
    public void init(String title, String message, String defaultInternationalCode, String confirmText,
            String cancelText, VerifyDialogListener listener) {
        titleView.setText(title);
        messageView.setText(message);
        confirmButton.setText(confirmText);
        cancelButton.setText(cancelText);
        setInternationalCode(defaultInternationalCode);
        this.listener = listener;
    }

    /** Shows the chosen country code, e.g. "86" as "+86". */
    public void setInternationalCode(String code) {
        internationalCode = code == null ? "" : code;
        codeButton.setText(internationalCode.startsWith("+") ? internationalCode : "+" + internationalCode);
    }

    /** The number input, for the soft keyboard. */
    public View getInputView() {
        return phoneInput;
    }

    private void report(int action) {
        if (listener != null) {
            listener.handleDialogAction(action, internationalCode, phoneInput.getText().toString().trim());
        }
    }
}
