package unnamed;

import android.content.Context;
import android.widget.EditText;

import com.tencent.pb.emoji.ui.EmojiInputLayout;

/** The keyboard and emoji panel under a comment input field. */
public class CommentInputView {

    private final Context context;
    private final EmojiInputLayout inputLayout;

    public CommentInputView(Context context, EmojiInputLayout inputLayout) {
        this.context = context;
        this.inputLayout = inputLayout;
    }

    /** Emoji picked on the panel go into this field. */
    void attach(EditText input) {
        inputLayout.setInputText(input);
    }

    void showKeyboard() {
        inputLayout.showSoftInput();
    }

    void hide() {
        inputLayout.hidePanel();
        inputLayout.hideSoftInput();
    }
}
