package unnamed;

import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.widget.EditText;

import com.tencent.wework.msg.api.ConversationID;
import com.tencent.wework.msg.views.MessageEditBar;

/** The text side of a message edit bar: reads, writes and checks the text of its input box. */
public class MessageEditBarHelper {

    public interface Callback {
        /** The view the helper works for. */
        interface Host {
        }
    }

    private final ConversationID conversationId;
    private final EditText editText;
    private final Callback.Host host;
    private final boolean flag;
    private MessageEditBar.MessageEditBarListener listener;

    public MessageEditBarHelper(ConversationID conversationId, EditText editText, Callback.Host host, boolean flag) {
        this.conversationId = conversationId;
        this.editText = editText;
        this.host = host;
        this.flag = flag;
    }

    public void setListener(MessageEditBar.MessageEditBarListener listener) {
        this.listener = listener;
    }

    public CharSequence getText() {
        return editText == null ? "" : editText.getText();
    }

    /** True while the text is no longer than maxLength. */
    public boolean checkTextLength(int maxLength) {
        return getText().length() <= maxLength;
    }

    /** Puts the text in place of the selection, or at the cursor. */
    public void insertText(CharSequence text) {
        if (editText == null || text == null) {
            return;
        }
        Editable editable = editText.getText();
        int start = Math.max(0, Math.min(editText.getSelectionStart(), editText.getSelectionEnd()));
        int end = Math.max(0, Math.max(editText.getSelectionStart(), editText.getSelectionEnd()));
        editable.replace(start, end, text);
    }

    public void setText(CharSequence text) {
        if (editText == null) {
            return;
        }
        editText.setText(text);
        editText.setSelection(editText.getText().length());
    }

    public Spannable toSpannable(CharSequence text) {
        return text instanceof Spannable ? (Spannable) text : new SpannableString(text == null ? "" : text);
    }

    public void requestFocus() {
        if (editText != null) {
            editText.requestFocus();
        }
    }

    /** Hides the soft keyboard of the input box and tells the listener it is hidden. */
    public void dismissPanels() {
        if (editText != null) {
            editText.clearFocus();
            ResourceUtil.hideSoftInput(editText);
        }
        if (listener != null) {
            listener.onKeyboardHidden();
        }
    }

    /** Empties the input box. */
    public void reset() {
        setText("");
    }
}
