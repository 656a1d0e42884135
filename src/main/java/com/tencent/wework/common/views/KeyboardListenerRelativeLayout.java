/*
 * A RelativeLayout that infers from its own layout bottom whether the soft keyboard is up. On each
 * layout it remembers the tallest bottom seen and treats a shrink larger than
 * KeyboardHelper.minKeyboardHeight as the keyboard showing, storing that shrink as the keyboard
 * height. It reports first layout, keyboard shown and keyboard hidden to one listener as -1, -3
 * and -2. It also relays touches, size changes and layout completion to optional listeners, and
 * can swallow every touch meant for its children.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import unnamed.AppConfig;
import unnamed.KeyboardHelper;
import unnamed.Logger;

public class KeyboardListenerRelativeLayout extends RelativeLayout {
    public interface KeyboardStateListener {
        /**
         * 输入法状态回调
         * @param keyboardHeight -1表示第一次layout回调，-2表示输入法状态隐藏，-3表示输入法弹出
         */
        public void onKeyboardStateChanged(final int keyboardHeight);
    }

    private KeyboardStateListener keyboardListener;

    /**
     * 键盘是否显示
     */
    private boolean keyboardShowing = false;

    /**
     * Set on the first layout, whose bottom becomes the baseline height.
     */
    private boolean mHasInit = false;

    public boolean isKeyboardShowing() {
        return keyboardShowing;
    }

    /**
     * The largest bottom seen since the first layout. It only grows, so it stands for the height
     * with no keyboard.
     */
    private int mHeight;

    public KeyboardListenerRelativeLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public static interface SizeChangedListener {
        void onSizeChanged(final int w, final int h, final int oldw, final int oldh);
    }

    public static interface TouchEventListener {
        void onDispatchTouch(MotionEvent ev);
    }

    public static interface LayoutListener {
        void onLayoutDone();
    }

    private TouchEventListener touchEventListener;
    private SizeChangedListener sizeChangedListener;

    private LayoutListener layoutListener;

    /**
     * The listener sees every event before normal dispatch, even events that are intercepted
     * later, and it cannot consume them.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (touchEventListener != null)
            touchEventListener.onDispatchTouch(ev);
        return super.dispatchTouchEvent(ev);
    }

    //是否拦截TouchEvent.设置此标志之后，此控件内的子view都收不到触摸事件了.
    private boolean interceptTouch = false;

    public void setInterceptTouchEvent(final boolean intercept) {
        this.interceptTouch = intercept;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return this.interceptTouch ? true : super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, final int l, final int t, final int r, final int b) {
        try {
            super.onLayout(changed, l, t, r, b);
            // -1 is sent only if a listener is already set at the first layout; a listener set
            // later never receives it.
            if (!mHasInit) {
                mHasInit = true;
                mHeight = b;
                if (keyboardListener != null) {
                    keyboardListener.onKeyboardStateChanged(-1);
                }
            } else {
                // Example: bottoms of 1800 and then 1920 raise the baseline to 1920, and a later
                // bottom of 1100 leaves it at 1920.
                mHeight = mHeight < b ? b : mHeight;
            }
            // With a baseline of 1920 and a bottom of 1100 the gap is 820. If that exceeds the
            // minimum, 820 is stored as the keyboard height. -3 goes out only when the layout
            // bounds changed, so repeated layouts at the same size do not repeat it.
            if (mHasInit && mHeight - b > KeyboardHelper.minKeyboardHeight) { // 说明键盘是弹出状态
                keyboardShowing = true;
                Logger.d("debugForKeyboard", "KeyboardListenerRelativeLayout", "b", b, "mHeight",
                        mHeight);
                KeyboardHelper.setKeyboardHeight(Math.abs(b - mHeight));
                if (keyboardListener != null && changed) {
                    keyboardListener.onKeyboardStateChanged(-3); // -3 表示键盘弹出
                }
            }
            // Hidden is reported only once the bottom returns exactly to the baseline. A bottom in
            // between leaves keyboardShowing true and sends no callback.
            if (mHasInit && keyboardShowing && mHeight == b) { // 说明键盘是隐藏状态
                keyboardShowing = false;
                if (keyboardListener != null) {
                    keyboardListener.onKeyboardStateChanged(-2); // -2表示输入法状态隐藏
                }
            }

            // Called after every layout, whatever the keyboard state.
            if (layoutListener != null) {
                layoutListener.onLayoutDone();
            }
        } catch (Throwable e) {
            Logger.e("KeyboardListenerRelativeLayout", "onLayout e", e);
            if (!AppConfig.IS_PUBLISH && AppConfig.IS_OPEN_LOG) {
                throw e;
            }
        }
    }

    /**
     * Logs each size change and passes it to the listener if one is set.
     */
    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        Logger.logUi("KeyboardListenerRelativeLayout", "onSizeChanged", w, h, oldw, oldh);

        if (sizeChangedListener != null) {
            sizeChangedListener.onSizeChanged(w, h, oldw, oldh);
        }
    }

    /**
     * 注册键盘事件监听器
     */
    public void setOnKeyboardStateChangedListener(KeyboardStateListener listener) {
        keyboardListener = listener;
    }

    public void setOnLayoutListener(LayoutListener layoutListener) {
        this.layoutListener = layoutListener;
    }

    public void setOnSizeChangedListener(SizeChangedListener sizeChangedListener) {
        this.sizeChangedListener = sizeChangedListener;
    }

    public void setOnTouchEventListener(final TouchEventListener touchEventListener) {
        this.touchEventListener = touchEventListener;
    }

    /** Same as isKeyboardShowing. */
    public boolean isKeyboardShown() {
        return isKeyboardShowing();
    }
}
