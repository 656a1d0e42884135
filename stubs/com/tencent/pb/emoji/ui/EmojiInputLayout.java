// Stand-in for com.tencent.pb.emoji.ui.EmojiInputLayout (the maker's emoji library, of its PhoneBook code base):
// the root layout of an input screen that switches between the soft keyboard and the emoji panel
// and tells listeners when either shows or hides. No emoji panel content is available here.
package com.tencent.pb.emoji.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class EmojiInputLayout extends LinearLayout {
    /**
     * Hears when the soft keyboard or the emoji panel shows or hides. Screens implement it under
     * several method names; each is told, so implement the ones you use.
     */
    public interface KeyboardListener {
        default void onSoftInputStateChange(boolean shown) {
        }

        default void onEmojiInputStateChange(boolean shown) {
        }

        default void onSoftInputStateChanged(boolean shown) {
        }

        default void onEmojiInputStateChanged(boolean shown) {
        }

        /** The keyboard showed; the flag tells whether its height changed while shown. */
        default void onKeyboardShown(boolean heightChanged) {
        }

        default void onKeyboardHidden(boolean heightChanged) {
        }

        /** The keyboard showed; the flag tells whether the emoji panel is being loaded. */
        default void onKeyBoardShow(boolean loadEmoji) {
        }

        default void onKeyBoardHide(boolean removeEmoji) {
        }
    }

    /** Hears when the emoji panel or the keyboard shows or hides. */
    public interface KeyBordListener {
        void onEmojiVisibilityChanged(boolean shown);

        void onKeyboardVisibilityChanged(boolean shown);
    }

    /** Hears a tap on an emoji, for reports. */
    public interface UserReportCallback {
        void onEmojiClicked();
    }

    /**
     * Tells, from the layout changes of a view above the keyboard, when the keyboard shows (the
     * view's bottom moves up) and hides (it moves down again).
     */
    public abstract static class KeyboardStateListener implements View.OnLayoutChangeListener {
        public abstract void onShow();

        public abstract void onHide();

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                int oldRight, int oldBottom) {
            if (oldBottom == 0 || bottom == oldBottom) {
                return;
            }
            int threshold = v.getRootView().getHeight() / 4;
            if (oldBottom - bottom > threshold) {
                onShow();
            } else if (bottom - oldBottom > threshold) {
                onHide();
            }
        }
    }

    /**
     * Closes the keyboard and the emoji panel when a touch lands outside the focus views (and
     * outside views of the given classes).
     */
    public static class TouchFocusViewListener {
        private final List<View> mFocusViews = new ArrayList<>();
        private final List<Class<?>> mFocusViewClasses = new ArrayList<>();

        public TouchFocusViewListener(EmojiInputLayout layout) {
        }

        public TouchFocusViewListener addFocusView(View view) {
            if (view != null) {
                mFocusViews.add(view);
            }
            return this;
        }

        public TouchFocusViewListener addFocusViewClass(Class<?> viewClass) {
            if (viewClass != null) {
                mFocusViewClasses.add(viewClass);
            }
            return this;
        }

        boolean isInFocus(View root, MotionEvent event) {
            for (View view : mFocusViews) {
                if (contains(view, event)) {
                    return true;
                }
            }
            return !mFocusViewClasses.isEmpty() && touchesClass(root, event);
        }

        private boolean touchesClass(View view, MotionEvent event) {
            if (view.getVisibility() != View.VISIBLE || !contains(view, event)) {
                return false;
            }
            for (Class<?> viewClass : mFocusViewClasses) {
                if (viewClass.isInstance(view)) {
                    return true;
                }
            }
            if (view instanceof android.view.ViewGroup) {
                android.view.ViewGroup group = (android.view.ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    if (touchesClass(group.getChildAt(i), event)) {
                        return true;
                    }
                }
            }
            return false;
        }

        private static boolean contains(View view, MotionEvent event) {
            Rect rect = new Rect();
            if (!view.getGlobalVisibleRect(rect)) {
                return false;
            }
            return rect.contains((int) event.getRawX(), (int) event.getRawY());
        }
    }

    /** The same, built with the names some screens use. */
    public static class TouchFocusViewBuilder extends TouchFocusViewListener {
        public TouchFocusViewBuilder(EmojiInputLayout layout) {
            super(layout);
        }

        @Override
        public TouchFocusViewBuilder addFocusView(View view) {
            super.addFocusView(view);
            return this;
        }

        @Override
        public TouchFocusViewBuilder addFocusViewClass(Class<?> viewClass) {
            super.addFocusViewClass(viewClass);
            return this;
        }
    }

    /** The same, built with the names some screens use. */
    public static class TouchFocusHelper extends TouchFocusViewListener {
        public TouchFocusHelper(EmojiInputLayout layout) {
            super(layout);
        }

        public TouchFocusHelper setFocusView(View view) {
            addFocusView(view);
            return this;
        }

        public TouchFocusHelper ignoreViewClass(Class<?> viewClass) {
            addFocusViewClass(viewClass);
            return this;
        }
    }

    private EditText mInputText;
    private ImageView mEmojiButton;
    private KeyboardListener mKeyboardListener;
    private KeyBordListener mKeyBordListener;
    private UserReportCallback mUserReportCallback;
    private TouchFocusViewListener mTouchFocusViewListener;
    private boolean mEmojiPanelShown;
    private boolean mSoftInputShown;

    public EmojiInputLayout(Context context) {
        super(context);
    }

    public EmojiInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInputText(EditText inputText) {
        mInputText = inputText;
    }

    public void setEmojiButton(ImageView emojiButton) {
        mEmojiButton = emojiButton;
        if (emojiButton != null) {
            emojiButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleEmojiInput();
                }
            });
        }
    }

    public void setKeyBordListener(KeyboardListener listener) {
        mKeyboardListener = listener;
    }

    public void setKeyBordListener(KeyBordListener listener) {
        mKeyBordListener = listener;
    }

    public void setUserReportCallback(UserReportCallback callback) {
        mUserReportCallback = callback;
    }

    public void setOnTouchFocusViewListener(TouchFocusViewListener listener) {
        mTouchFocusViewListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && mTouchFocusViewListener != null
                && (mSoftInputShown || mEmojiPanelShown) && !mTouchFocusViewListener.isInFocus(this, event)) {
            hidePanel();
            hideSoftInput();
        }
        return super.dispatchTouchEvent(event);
    }

    public void showSoftInput() {
        if (mEmojiPanelShown) {
            setEmojiPanelShown(false);
        }
        if (mInputText != null) {
            mInputText.requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(mInputText, InputMethodManager.SHOW_IMPLICIT);
            }
        }
        setSoftInputShown(true);
    }

    public void hideSoftInput() {
        View target = mInputText != null ? mInputText : this;
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
        }
        setSoftInputShown(false);
    }

    public void showEmojiPanel() {
        if (mSoftInputShown) {
            hideSoftInput();
        }
        setEmojiPanelShown(true);
    }

    public void hideEmojiPanel() {
        setEmojiPanelShown(false);
    }

    public void hidePanel() {
        hideEmojiPanel();
    }

    public void toggleEmojiInput() {
        if (mEmojiPanelShown) {
            showSoftInput();
        } else {
            showEmojiPanel();
        }
    }

    public boolean isEmojiPanelShowing() {
        return mEmojiPanelShown;
    }

    public boolean isEmojiPanelShown() {
        return mEmojiPanelShown;
    }

    public boolean isKeyboardShowing() {
        return mSoftInputShown;
    }

    public boolean isSoftInputShown() {
        return mSoftInputShown;
    }

    private void setEmojiPanelShown(boolean shown) {
        if (mEmojiPanelShown == shown) {
            return;
        }
        mEmojiPanelShown = shown;
        if (mEmojiButton != null) {
            mEmojiButton.setSelected(shown);
        }
        if (mKeyboardListener != null) {
            mKeyboardListener.onEmojiInputStateChange(shown);
            mKeyboardListener.onEmojiInputStateChanged(shown);
        }
        if (mKeyBordListener != null) {
            mKeyBordListener.onEmojiVisibilityChanged(shown);
        }
    }

    private void setSoftInputShown(boolean shown) {
        if (mSoftInputShown == shown) {
            return;
        }
        mSoftInputShown = shown;
        if (mKeyboardListener != null) {
            mKeyboardListener.onSoftInputStateChange(shown);
            mKeyboardListener.onSoftInputStateChanged(shown);
            if (shown) {
                mKeyboardListener.onKeyboardShown(false);
                mKeyboardListener.onKeyBoardShow(false);
            } else {
                mKeyboardListener.onKeyboardHidden(false);
                mKeyboardListener.onKeyBoardHide(false);
            }
        }
        if (mKeyBordListener != null) {
            mKeyBordListener.onKeyboardVisibilityChanged(shown);
        }
    }
}
