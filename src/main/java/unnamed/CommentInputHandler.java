package unnamed;

import android.widget.EditText;

import com.tencent.wework.common.views.PostDetailEditor;

/** The comment bar of a comment list: its field and send button, and the keyboard and emoji panel under it. */
public class CommentInputHandler {

    interface OnSendListener {
        boolean canSend(String content);

        void onSend(CharSequence content);
    }

    private final PostDetailEditor editor;
    private final CommentInputView inputView;

    public CommentInputHandler(PostDetailEditor editor, CommentInputView inputView) {
        this.editor = editor;
        this.inputView = inputView;
        inputView.attach(editor.getMainInputEditText());
    }

    void setOnSendListener(final OnSendListener onSendListener) {
        editor.setEditorListener(new PostDetailEditor.EditorListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public boolean isContentChanged(String content) {
                return onSendListener.canSend(content);
            }

            @Override
            public void onSend(CharSequence text) {
                onSendListener.onSend(text);
            }

            @Override
            public void onKeyboardStateChanged(boolean showKeyboard) {
            }

            @Override
            public void onEditTextReady(EditText editText, boolean showKeyboard) {
            }
        });
    }

    void setInputLimit(int maxLength, String overLimitTip) {
        editor.setInputLimit(maxLength, overLimitTip);
    }

    /** Puts the field up for a reply. */
    void startReply() {
        EditText input = editor.getMainInputEditText();
        input.requestFocus();
        inputView.showKeyboard();
    }

    /** Empties the field and puts the keyboard and panel away. */
    void clear() {
        editor.reset();
        inputView.hide();
    }

    void hide() {
        inputView.hide();
    }

    void setHint(CharSequence hint) {
        editor.getMainInputEditText().setHint(hint);
    }

    /** Shows the input, or hides it (and the keyboard) for a list that takes no comments. */
    void setVisible(boolean visible) {
        editor.setVisibility(visible ? android.view.View.VISIBLE : android.view.View.GONE);
        if (!visible) {
            inputView.hide();
        }
    }
}
