/*
 * Builds its whole layout in the constructor as a vertical stack: the reply bar, hidden at first,
 * above the input row. Every text change goes through one TextWatcher, which trims the text to the
 * input limit and then recomputes the send button from isSendable. isSendable asks the anonymous
 * listener first, then the editor listener, then the plain one, and falls back to non-empty text.
 * A send tap rechecks that and hands the text to every listener that is set, in that same order.
 * The reply target and the anonymous switch are driven from outside through updateReplyState or
 * bindPost, while clearReply, reset and toggleEmoji report back through the listeners.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol;

import unnamed.ResourceUtil;
import unnamed.ToastUtil;

/**
 * Comment bar under a post or file: a reply line ("replying to ..." with a clear button) above
 * the input row, which has an optional anonymous switch, the text field, an emoji button and the
 * send button. The send button is enabled while the listener accepts the text, and a tap on it
 * hands the text over. One of three listener kinds may be set; each hears what it has methods
 * for.
 */
public class PostDetailEditor extends LinearLayout {

    /** Listener of the moments comment bar. */
    public interface Listener {
        void requireCompose(CharSequence text);

        void requireClearReplyInfo();

        /**
         * Decides the send button only when neither an anonymous nor an editor listener is set.
         */
        boolean hasText(String text);

        /**
         * Called on every focus change of the text field.
         */
        void onEditorFocusChanged(EditText editText, boolean hasFocus);

        /**
         * Receives true when the emoji state has just been turned off, and false when it has been
         * turned on.
         */
        void requireKeyboard(boolean show);
    }

    /** Listener of a plain editor, e.g. a file description. */
    public interface EditorListener {
        /**
         * Called by reset after the field and the reply target are cleared.
         */
        void onCancel();

        /**
         * Decides the send button unless an anonymous listener is set.
         */
        boolean isContentChanged(String content);

        void onSend(CharSequence text);

        /**
         * Receives the text field's focus state on every focus change.
         */
        void onKeyboardStateChanged(boolean showKeyboard);

        /**
         * Called once, when this listener is set, with the field's focus at that moment.
         */
        void onEditTextReady(EditText editText, boolean showKeyboard);
    }

    /** Listener of a post's comment bar, with anonymous commenting. */
    public interface AnonymousEditorListener {
        /**
         * When this listener is set, it alone decides whether the text can be sent.
         */
        boolean isTextAllowed(String text);

        void onSend(CharSequence text);

        /**
         * Receives the new emoji state after each tap of the emoji button.
         */
        void onInputVisibilityChanged(EditText editText, boolean show);

        void onReplyCleared();

        /**
         * The editor changes nothing itself on this tap; the switch shows a new state only after
         * updateReplyState is called.
         */
        void onAnonymousToggle();

        /**
         * Receives the opposite of the value onInputVisibilityChanged gets for the same tap.
         */
        void onEmojiVisibilityChanged(boolean show);
    }

    /** Texts of the bar, as resource ids; 0 keeps the current one. */
    public static class UIConfig {
        /**
         * Preferred over defaultHintResId, which is used only when this is 0.
         */
        public int hintResId = 0;
        public int defaultHintResId = 0;
        public int sendBtnTextResId = 0;
    }

    private final LinearLayout replyBar;
    private final TextView replyText;
    private final ImageView anonymousSwitch;
    private final EditText mainInput;
    private final ImageView emojiButton;
    private final TextView sendButton;
    private Listener listener;
    private EditorListener editorListener;
    private AnonymousEditorListener anonymousListener;
    private UIConfig uiConfig = new UIConfig();
    /**
     * 0 or less means no limit, since the watcher trims only when the limit is above 0.
     */
    private int inputLimit = 0;
    private String overLimitTip;
    /**
     * Flipped by each emoji button tap; it starts false and nothing else resets it.
     */
    private boolean emojiShown = false;
    private boolean anonymous = false;
    private Long replyToId;

    public PostDetailEditor(Context context) {
        this(context, null);
    }

    public PostDetailEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFF7F7F7);
        // 8dp in pixels; the reply bar gets twice this on its left.
        int padding = ResourceUtil.dip2px(8.0f);

        replyBar = new LinearLayout(context);
        replyBar.setOrientation(HORIZONTAL);
        replyBar.setGravity(Gravity.CENTER_VERTICAL);
        replyBar.setPadding(padding * 2, padding, padding, 0);
        replyText = new TextView(context);
        replyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        replyText.setTextColor(Color.GRAY);
        replyText.setSingleLine(true);
        replyText.setEllipsize(TextUtils.TruncateAt.END);
        // Zero width with weight 1 lets the reply text take the space the clear button leaves and
        // end in an ellipsis, so the button stays on screen.
        replyBar.addView(replyText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView clearReply = new TextView(context);
        clearReply.setText("\u00d7");
        clearReply.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        clearReply.setPadding(padding, 0, padding, 0);
        clearReply.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearReply();
            }
        });
        replyBar.addView(clearReply);
        // Stays hidden until updateReplyState gets both a reply id and a non-empty name.
        replyBar.setVisibility(GONE);
        addView(replyBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout inputRow = new LinearLayout(context);
        inputRow.setOrientation(HORIZONTAL);
        inputRow.setGravity(Gravity.CENTER_VERTICAL);
        inputRow.setPadding(padding, padding, padding, padding);
        anonymousSwitch = new ImageView(context);
        // Shown only through updateReplyState; a tap on it just tells the anonymous listener.
        anonymousSwitch.setVisibility(GONE);
        anonymousSwitch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (anonymousListener != null) {
                    anonymousListener.onAnonymousToggle();
                }
            }
        });
        int iconSize = ResourceUtil.dip2px(36.0f);
        inputRow.addView(anonymousSwitch, new LayoutParams(iconSize, iconSize));
        mainInput = new EditText(context);
        mainInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mainInput.setMaxLines(4);
        // Fills the row between the anonymous switch and the emoji and send buttons.
        inputRow.addView(mainInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        emojiButton = new ImageView(context);
        emojiButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleEmoji();
            }
        });
        inputRow.addView(emojiButton, new LayoutParams(iconSize, iconSize));
        sendButton = new TextView(context);
        // The platform's OK text is shown until setUIConfig or setSendBtnIcon replaces it.
        sendButton.setText(android.R.string.ok);
        sendButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        sendButton.setGravity(Gravity.CENTER);
        sendButton.setPadding(padding, 0, padding, 0);
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        inputRow.addView(sendButton, new LayoutParams(LayoutParams.WRAP_CONTENT, iconSize));
        addView(inputRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mainInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (inputLimit > 0 && s.length() > inputLimit) {
                    // Example with a limit of 10: pasting up to 14 characters deletes characters
                    // 10 to 13. The delete runs this watcher again, but the length then equals the
                    // limit, so no further trimming happens.
                    s.delete(inputLimit, s.length());
                    if (!TextUtils.isEmpty(overLimitTip)) {
                        ToastUtil.show(overLimitTip);
                    }
                }
                // Runs after every change, including setText from code, so the send button always
                // follows the text.
                updateSendButton();
            }
        });
        mainInput.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (listener != null) {
                    listener.onEditorFocusChanged(mainInput, hasFocus);
                }
                if (editorListener != null) {
                    editorListener.onKeyboardStateChanged(hasFocus);
                }
            }
        });
        // With no listener yet, the empty field leaves the button disabled; each setEditorListener
        // recomputes it.
        updateSendButton();
    }

    /**
     * The three overloads fill separate fields; setting one kind leaves the others in place, and
     * null clears only its own kind.
     */
    public void setEditorListener(Listener listener) {
        this.listener = listener;
        updateSendButton();
    }

    public void setEditorListener(EditorListener listener) {
        this.editorListener = listener;
        if (listener != null) {
            // Gives the new listener the field and whether it already has focus, before the send
            // state is recomputed.
            listener.onEditTextReady(mainInput, mainInput.hasFocus());
        }
        updateSendButton();
    }

    public void setEditorListener(AnonymousEditorListener listener) {
        this.anonymousListener = listener;
        updateSendButton();
    }

    public void setUIConfig(UIConfig config) {
        // A null config falls back to an empty one, which changes none of the texts shown.
        this.uiConfig = config == null ? new UIConfig() : config;
        int hint = uiConfig.hintResId != 0 ? uiConfig.hintResId : uiConfig.defaultHintResId;
        if (hint != 0) {
            mainInput.setHint(hint);
        }
        if (uiConfig.sendBtnTextResId != 0) {
            sendButton.setText(uiConfig.sendBtnTextResId);
        }
    }

    /** At most maxLength characters can be typed; typing more shows overLimitTip, when given. */
    public void setInputLimit(int maxLength, String overLimitTip) {
        // Text already longer than maxLength stays until the next change, when the watcher trims
        // it.
        this.inputLimit = maxLength;
        this.overLimitTip = overLimitTip;
    }

    public void setEmojiBtnVisible(boolean visible) {
        emojiButton.setVisibility(visible ? VISIBLE : GONE);
    }

    /** Shows the send button as this icon instead of its text. */
    public void setSendBtnIcon(int iconResId) {
        // Dropping the text leaves only the icon, drawn on the left of the button; a later
        // setUIConfig with a send text brings text back beside it.
        sendButton.setText(null);
        sendButton.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
    }

    public void setMainText(String text) {
        mainInput.setText(text);
        // setText runs the watcher first, so the cursor goes to the end of the text as trimmed to
        // the limit.
        mainInput.setSelection(mainInput.getText().length());
    }

    public View getSendCommentView() {
        return sendButton;
    }

    public EditText getMainInputEditText() {
        return mainInput;
    }

    /** The typed text, or null when nothing is typed. */
    public CharSequence getInput() {
        Editable text = mainInput.getText();
        // A non-empty result is the field's live Editable, so later typing changes it.
        return text == null || text.length() == 0 ? null : text;
    }

    /** Empties the field and drops the reply target. */
    public void reset() {
        // Clearing the text runs the watcher, which updates the send button and calls the
        // listeners' send checks before onCancel.
        mainInput.setText("");
        replyToId = null;
        replyText.setText(null);
        replyBar.setVisibility(GONE);
        if (editorListener != null) {
            editorListener.onCancel();
        }
        updateSendButton();
    }

    /**
     * Shows the reply target (replyToName, for replyToId; none when null) and the anonymous
     * switch (unless hidden), in the anonymous state given. spy is the user's anonymous identity:
     * while commenting anonymously its picture stands on the switch.
     */
    public void updateReplyState(boolean inputShow, boolean anonymous, CharSequence replyToName,
                                 ColleagueBbsProtocol.BBSUserInfo spy, boolean hideAnonymousSwitch, Long replyToId) {
        this.anonymous = anonymous;
        this.replyToId = replyToId;
        // A reply id with an empty name hides the bar but keeps the id; a name without an id is
        // ignored.
        if (replyToId != null && !TextUtils.isEmpty(replyToName)) {
            replyText.setText(replyToName);
            replyBar.setVisibility(VISIBLE);
        } else {
            replyText.setText(null);
            replyBar.setVisibility(GONE);
        }
        anonymousSwitch.setVisibility(hideAnonymousSwitch ? GONE : VISIBLE);
        anonymousSwitch.setSelected(anonymous);
        // Full opacity marks anonymous commenting as on, and 0.4 marks it as off.
        anonymousSwitch.setAlpha(anonymous ? 1.0f : 0.4f);
        if (inputShow) {
            // Only asks for focus; false leaves the field's focus as it is.
            mainInput.requestFocus();
        }
        updateSendButton();
    }

    /** bindPost with the reply target as a comment id (null for none). */
    public void bindPost(boolean inputShow, boolean anonymous, ColleagueBbsProtocol.PostCommentId replyToId,
                         String replyToName, ColleagueBbsProtocol.BBSUserInfo spy, boolean hideAnonymousSwitch) {
        // Unwraps the comment id into a Long and keeps null as no reply target.
        bindPost(inputShow, anonymous, replyToId == null ? null : Long.valueOf(replyToId.commentId), replyToName, spy,
                hideAnonymousSwitch);
    }

    /** updateReplyState for a post: the reply target comes as id and name. */
    public void bindPost(boolean inputShow, boolean anonymous, Long replyToId, String replyToName,
                         ColleagueBbsProtocol.BBSUserInfo spy, boolean hideAnonymousSwitch) {
        // The arguments are reordered here: the name comes before spy, and the id goes last.
        updateReplyState(inputShow, anonymous, replyToName, spy, hideAnonymousSwitch, replyToId);
    }

    private void clearReply() {
        replyToId = null;
        replyText.setText(null);
        replyBar.setVisibility(GONE);
        // Both the anonymous and the plain listener hear of the clear, in that order; the editor
        // listener does not.
        if (anonymousListener != null) {
            anonymousListener.onReplyCleared();
        }
        if (listener != null) {
            listener.requireClearReplyInfo();
        }
    }

    private void toggleEmoji() {
        emojiShown = !emojiShown;
        if (anonymousListener != null) {
            anonymousListener.onInputVisibilityChanged(mainInput, emojiShown);
            anonymousListener.onEmojiVisibilityChanged(!emojiShown);
        }
        if (listener != null) {
            listener.requireKeyboard(!emojiShown);
        }
    }

    /**
     * Example: with both an anonymous and an editor listener set, only isTextAllowed is asked, and
     * isContentChanged never runs.
     */
    private boolean isSendable(String text) {
        if (anonymousListener != null) {
            return anonymousListener.isTextAllowed(text);
        }
        if (editorListener != null) {
            return editorListener.isContentChanged(text);
        }
        if (listener != null) {
            return listener.hasText(text);
        }
        return !TextUtils.isEmpty(text);
    }

    private void updateSendButton() {
        boolean sendable = isSendable(mainInput.getText().toString());
        sendButton.setEnabled(sendable);
        // The disabled state is also shown by halving the opacity.
        sendButton.setAlpha(sendable ? 1.0f : 0.5f);
    }

    private void send() {
        CharSequence text = mainInput.getText();
        // Checked again at send time, so a tap goes through only if the listener accepts the
        // current text.
        if (!isSendable(text.toString())) {
            return;
        }
        // Every set listener gets the same live Editable, and the field is not cleared here; reset
        // does that.
        if (anonymousListener != null) {
            anonymousListener.onSend(text);
        }
        if (editorListener != null) {
            editorListener.onSend(text);
        }
        if (listener != null) {
            listener.requireCompose(text);
        }
    }
}
