/*
 * Provides a compose bar with a scrollable text input and photo, emoji, more and send buttons, and
 * forwards each button tap to a Callback3 set by the owner. initView wires every listener after
 * the layout has been inflated into this view. It finds each child by id and skips any that is
 * absent. The send button starts disabled and then follows the input, enabled only while the text
 * is non-blank. A touch listener and a scroll listener on the scroll view share touchDownY: a
 * touch starts a count, scrolls that lower scrollY add to it, and once the sum passes a threshold
 * onScrollDownStart fires once for that touch.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.common.views.AlphaImageView;
import com.tencent.wework.common.views.BaseRelativeLayout;
import com.tencent.wework.common.views.BaseScrollView;
import com.tencent.wework.common.views.ConfigurableEditText;

import unnamed.ResourceUtil;
import kotlin.jvm.internal.DefaultConstructorMarker;
import android.support.annotation.Keep;
import unnamed.Logger;
import unnamed.MathUtil;
import kotlin.text.StringsKt;

@Keep
public final class PicTxtEditView extends BaseRelativeLayout {
    public static final Companion Companion = new Companion(null);
    /**
     * Receiver of the button and scroll events; it may stay null, and those events are then
     * dropped.
     */
    private Callback3 callback;
    // Scroll distance collected since the current touch went down; null while no touch is tracked
    private Integer touchDownY;

    /**
     * Looks the input up by id on every call, so it returns null before the layout is inflated or
     * if the layout has no such view.
     */
    public final ConfigurableEditText getInputEditText() {
        return (ConfigurableEditText) findViewById(2131301622);
    }

    public final Callback3 getCallback() {
        return this.callback;
    }

    public final void setCallback(Callback3 callback) {
        this.callback = callback;
    }

    @Keep
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public PicTxtEditView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public View initLayout(LayoutInflater layoutInflater) {
        // Inflating with this view as the root attaches the content to it, and the call returns
        // this view itself; every id looked up later comes from this layout.
        View inflate = View.inflate(getContext(), 2131495363, (ViewGroup) this);
        return inflate;
    }

    @Override
    public void initView() {
        super.initView();
        // Being clickable makes this view consume touches on the bar that no child handles.
        setClickable(true);
        setBackgroundResource(2131100762);
        AlphaImageView photoButton = (AlphaImageView) findViewById(2131301619);
        if (photoButton != null) {
            photoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The callback is read at click time, so one set after initView still receives
                    // taps; the same holds for the other buttons.
                    Callback3 callback = getCallback();
                    if (callback != null) {
                        callback.onPhotoClick();
                    }
                }
            });
        }
        AlphaImageView emojiButton = (AlphaImageView) findViewById(2131301623);
        if (emojiButton != null) {
            emojiButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Callback3 callback = getCallback();
                    if (callback != null) {
                        callback.onEmojiClick();
                    }
                }
            });
        }
        AlphaImageView moreButton = (AlphaImageView) findViewById(2131301627);
        if (moreButton != null) {
            moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Callback3 callback = getCallback();
                    if (callback != null) {
                        callback.onMoreClick();
                    }
                }
            });
        }
        ConfigurableEditText configurableEditText = (ConfigurableEditText) findViewById(2131301622);
        if (configurableEditText != null) {
            // Recomputes the send state after every edit: spaces only keep it disabled, while "hi"
            // enables it.
            configurableEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    AlphaImageView sendButton = (AlphaImageView) PicTxtEditView.this.findViewById(2131301628);
                    if (sendButton != null) {
                        sendButton.setEnabled(s != null && !StringsKt.isBlank(s));
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                }
            });
        }
        AlphaImageView sendButton = (AlphaImageView) findViewById(2131301628);
        if (sendButton != null) {
            // The watcher only reacts to later edits, so the initial disabled state has to be set
            // here.
            sendButton.setEnabled(false);
        }
        if (sendButton != null) {
            sendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Callback3 callback = getCallback();
                    if (callback != null) {
                        callback.onSendClick();
                    }
                }
            });
        }
        BaseScrollView baseScrollView = (BaseScrollView) findViewById(2131301621);
        if (baseScrollView != null) {
            baseScrollView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int left, int top, int right, int bottom,
                        int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Only a height change matters; relayouts that change only the width do
                    // nothing.
                    int height = bottom - top;
                    if (height != oldBottom - oldTop) {
                        Logger.log("PicTxtEditView", new Object[]{"initView onLayout height", height});
                        ConfigurableEditText editText = (ConfigurableEditText) PicTxtEditView.this.findViewById(2131301622);
                        // Margins exist only on MarginLayoutParams; with any other type, or with
                        // no input view, the minimum height is left unchanged.
                        ViewGroup.LayoutParams layoutParams = editText != null ? editText.getLayoutParams() : null;
                        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
                            // Let the input fill the scroll view's height minus its own margins
                            int minHeight = height - marginParams.topMargin - marginParams.bottomMargin;
                            // Example: a height of 300 with margins of 12 and 12 gives a minimum
                            // of 276; zero or negative results are skipped.
                            if (minHeight > 0) {
                                ConfigurableEditText inputText = (ConfigurableEditText) PicTxtEditView.this.findViewById(2131301622);
                                if (inputText != null) {
                                    inputText.setMinHeight(minHeight);
                                }
                            }
                        }
                    }
                }
            });
        }
        BaseScrollView touchScrollView = (BaseScrollView) findViewById(2131301621);
        if (touchScrollView != null) {
            touchScrollView.setDispatchTouchEventListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    // DOWN starts a fresh count at zero; UP, CANCEL and OUTSIDE stop tracking, so
                    // scrolls after the finger lifts are not counted.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            touchDownY = Integer.valueOf(0);
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_OUTSIDE:
                            touchDownY = null;
                            break;
                        default:
                            break;
                    }
                    return false;
                }
            });
        }
        BaseScrollView scrollView = (BaseScrollView) findViewById(2131301621);
        if (scrollView != null) {
            scrollView.setBaseScrollChangeListener(new BaseScrollView.ScrollChangeListener() {
                @Override
                public void onScrolled(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Scrolls are counted only while a touch is being tracked.
                    Integer distance = touchDownY;
                    if (distance != null) {
                        // oldScrollY - scrollY is positive when scrollY falls, as the content
                        // moves back toward its top; MathUtil.coerceAtLeast floors it at 0, so
                        // scrolling the other way adds nothing instead of subtracting.
                        touchDownY = Integer.valueOf(distance.intValue() + MathUtil.coerceAtLeast(oldScrollY - scrollY, 0));
                        Integer current = touchDownY;
                        // Example: if ResourceUtil.dipToPx(8.0F) returns 24, three scrolls that
                        // each lower scrollY by 10 bring the sum to 10, 20 and 30, and the event
                        // fires on the third because 30 > 24.
                        if (current != null && current.intValue() > ResourceUtil.dipToPx(8.0F)) {
                            Logger.log("PicTxtEditView", new Object[]{"initView onScrollDownStart"});
                            Callback3 callback = getCallback();
                            if (callback != null) {
                                callback.onScrollDownStart();
                            }
                            // Clearing the count makes the event fire at most once per touch; the
                            // next ACTION_DOWN arms it again.
                            touchDownY = null;
                        }
                    }
                }
            });
        }
    }

    /**
     * Enables send only when the argument is true and the input exists with non-blank text, so a
     * caller cannot enable it for empty input; the text watcher recomputes the state from the text
     * alone on the next edit, replacing what was set here.
     */
    public final void setSendButtonEnabled(boolean enabled) {
        AlphaImageView sendButton = (AlphaImageView) findViewById(2131301628);
        if (sendButton != null) {
            ConfigurableEditText configurableEditText = (ConfigurableEditText) findViewById(2131301622);
            boolean buttonEnabled = true;
            Editable text;
            if (!enabled || configurableEditText == null || (text = configurableEditText.getText()) == null || StringsKt.isBlank(text)) {
                buttonEnabled = false;
            }
            sendButton.setEnabled(buttonEnabled);
        }
    }

    /**
     * Switches the emoji button between two images; if the button is missing, nothing happens.
     */
    public final void setEmojiButtonState(boolean active) {
        AlphaImageView emojiButton = (AlphaImageView) findViewById(2131301623);
        if (emojiButton != null) {
            if (active) {
                emojiButton.setImageResource(2131231550);
            } else {
                emojiButton.setImageResource(2131231549);
            }
        }
    }

    @Keep
    public interface Callback3 {
        void onMoreClick();

        void onSendClick();

        void onScrollDownStart();

        void onPhotoClick();

        void onEmojiClick();
    }
}
