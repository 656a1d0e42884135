/*
 * A chat-message text view that turns link and intent spans into delayed, double-tap-aware click
 * actions. On each touch down, onTouchEvent records the time. A later span click goes through
 * onSpanClick, which either drops it or posts one message to tapHandler. That handler sends the
 * link to onMessageLinkClickListener, or the intent to onMessageIntentSpanListener, with a
 * fallback for each. spanClicked is shared with the wrapped click listener so that a tap on a link
 * does not also fire the view's ordinary click. Links are added by applyLinkify using the view's
 * own autoLinkMask, colors and font size, and a ViewGroupLayoutHelper draws around the text.
 */
package com.tencent.wework.msg.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.tencent.wecomponent.MK;
import com.tencent.wework.api.config.AppRouter;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.model.ViewGroupLayoutHelper;
import com.tencent.wework.common.utils.WwLinkify;

import java.util.ArrayList;
import java.util.List;

import unnamed.AttrIds;
import unnamed.DialogUtil;
import unnamed.IntentUtil;
import unnamed.LinkMovementHelper;
import unnamed.ListItem;
import unnamed.ListDialog;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.SpanHost;
import unnamed.MessageHelper;
import unnamed.MessageLinkClickListener;
import unnamed.LinkStyle;
import unnamed.IntentSpanClickListener;

public class MessageItemTextView extends EmojiconTextView implements ViewGroupLayoutHelper.HighlightListener, SpanHost {
    /**
     * Shared by every instance and set through setMessageItemTextView; it must be set before
     * setTextWithFace runs, and before the attribute constructor runs with an Activity context.
     */
    private static MessageHelper messageHelper;
    private int mBgColor;
    private int mLinkColor;
    private boolean mailEnabled;
    private int linkFontSize;
    private int autoLinkMask;
    /**
     * Receives the classified link once the delayed tap fires; the handler skips string links
     * while this is null.
     */
    private MessageLinkClickListener onMessageLinkClickListener;
    private IntentSpanClickListener onMessageIntentSpanListener;
    /**
     * Uptime of the last touch down that had no pending tap; onSpanClick measures from it, and
     * cancelPendingTap resets it to 0.
     */
    private long lastTapTime;
    private ViewGroupLayoutHelper mLayoutHelper;
    private boolean needForceEventToParent;
    View.OnClickListener wrappedClickListener;
    /**
     * Set by handleUrlClick and cleared on each touch down; the wrapped click listener checks it
     * to drop a click that already landed on a link.
     */
    boolean spanClicked;

    private Handler tapHandler;
    View.OnClickListener onClickListener;
    public MessageItemTextView(Context context) {
        super(context);
        mLinkColor = LinkStyle.DEFAULT_LINK_COLOR;
        mBgColor = LinkStyle.DEFAULT_BG_COLOR;
        linkFontSize = 0;
        lastTapTime = 0;
        needForceEventToParent = false;
        wrappedClickListener = null;
        onClickListener = null;
        // Runs on the main looper, so delayed span actions reach the listeners on the UI thread.
        tapHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1000: {
                        Logger.d("MessageItemTextView", "handleMessage", msg.obj);
                        if (msg.obj instanceof String) {
                            String link = (String) msg.obj;
                            if (onMessageLinkClickListener != null && !TextUtils.isEmpty(link)) {
                                String lowerUrl = link.toLowerCase();
                                // The number is cut from the lowercased string, so for "TEL:123"
                                // the listener gets "123".
                                if (lowerUrl.startsWith("tel:")) {
                                    final String num = lowerUrl.substring(4);
                                    onMessageLinkClickListener.onPhoneClick(num);
                                } else if (lowerUrl.startsWith("mailto:")) {
                                    // The mail address comes from the original link, not the
                                    // lowercased one, so its case is kept.
                                    final String mail = Uri.parse(link).getSchemeSpecificPart();
                                    onMessageLinkClickListener.onMailClick(mail);
                                } else if (lowerUrl.startsWith("http") || lowerUrl.startsWith("https")) {
                                    try {
                                        AppRouter appRouter = MK.getService(AppRouter.class);
                                        boolean result = appRouter.handleUrl(link);
                                        if (!result) {
                                            final String url = link;
                                            onMessageLinkClickListener.onUrlClick(url);
                                        }
                                    } catch (Exception e) {
                                        final String url = link;
                                        onMessageLinkClickListener.onUrlClick(url);
                                    }
                                } else {
                                    onMessageLinkClickListener.onOtherLinkClick(link);
                                }
                            }
                        } else if (msg.obj instanceof Intent) {
                            Intent intent = (Intent) msg.obj;
                            // The span name was stored in this extra by onIntentSpanClick before
                            // the intent was queued.
                            String intentSpanName = intent.getStringExtra("internal_extra_key_intent_span_name");
                            boolean ret = false;
                            if (null != onMessageIntentSpanListener) {
                                ret = onMessageIntentSpanListener.onMessageIntentSpanClick(intent, intentSpanName);
                            }

                            // The intent is started here only when no listener is set or the
                            // listener returns false.
                            if (!ret) {
                                IntentUtil.startIntent(getContext(), intent);
                            }
                        }
                        break;
                    }
                }
            }
        };
        // The no-argument constructor stops here; it does not set the movement method, the layout
        // helper or the default link listener.
        spanClicked = false;
    }

    /** Text set later is cut to at most maxLength characters. */
    public void setMaxLength(int maxLength) {
        // setFilters replaces the whole filter array, so any other input filters on this view are
        // dropped.
        setFilters(new android.text.InputFilter[]{new android.text.InputFilter.LengthFilter(maxLength)});
    }

    public MessageItemTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLinkColor = LinkStyle.DEFAULT_LINK_COLOR;
        mBgColor = LinkStyle.DEFAULT_BG_COLOR;
        linkFontSize = 0;
        lastTapTime = 0;
        needForceEventToParent = false;
        wrappedClickListener = null;
        onClickListener = null;
        tapHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1000: {
                        Logger.d("MessageItemTextView", "handleMessage", msg.obj);
                        if (msg.obj instanceof String) {
                            String link = (String) msg.obj;
                            if (onMessageLinkClickListener != null && !TextUtils.isEmpty(link)) {
                                String lowerUrl = link.toLowerCase();
                                if (lowerUrl.startsWith("tel:")) {
                                    final String num = lowerUrl.substring(4);
                                    onMessageLinkClickListener.onPhoneClick(num);
                                } else if (lowerUrl.startsWith("mailto:")) {
                                    final String mail = Uri.parse(link).getSchemeSpecificPart();
                                    onMessageLinkClickListener.onMailClick(mail);
                                } else if (lowerUrl.startsWith("http") || lowerUrl.startsWith("https")) {
                                    try {
                                        AppRouter appRouter = MK.getService(AppRouter.class);
                                        boolean result = appRouter.handleUrl(link);
                                        if (!result) {
                                            final String url = link;
                                            onMessageLinkClickListener.onUrlClick(url);
                                        }
                                    } catch (Exception e) {
                                        final String url = link;
                                        onMessageLinkClickListener.onUrlClick(url);
                                    }
                                } else {
                                    onMessageLinkClickListener.onOtherLinkClick(link);
                                }
                            }
                        } else if (msg.obj instanceof Intent) {
                            Intent intent = (Intent) msg.obj;
                            String intentSpanName = intent.getStringExtra("internal_extra_key_intent_span_name");
                            boolean ret = false;
                            if (null != onMessageIntentSpanListener) {
                                ret = onMessageIntentSpanListener.onMessageIntentSpanClick(intent, intentSpanName);
                            }

                            if (!ret) {
                                IntentUtil.startIntent(getContext(), intent);
                            }
                        }
                        break;
                    }
                }
            }
        };
        spanClicked = false;

        // The autoLink value from XML is merged with the default mask and kept here, and
        // TextView's own auto-linking is turned off. Links are then added only by applyLinkify
        // with this mask.
        autoLinkMask = getAutoLinkMask() | LinkStyle.DEFAULT_AUTO_LINK_MASK;
        setAutoLinkMask(0);
        // The link movement helper routes link touches to the span callbacks, which end in
        // handleUrlClick and onIntentSpanClick.
        setMovementMethod(LinkMovementHelper.getInstance());
        if (context instanceof Activity) {
            // Only an Activity context gets the default link listener; for any other context it
            // stays null until setIOnMessageLinkClickListener is called.
            this.onMessageLinkClickListener = messageHelper.initSimpleOnMessageLinkClickListener((Activity) context);
        }
        mLayoutHelper = new ViewGroupLayoutHelper(context, attrs);
    }

    /**
     * Returns true when the click is consumed, whether it was scheduled, cancelled or dropped, and
     * false only when the scheme is not handled and there is no intent.
     */
    private boolean onSpanClick(String url, Intent intent) {
        if (null == url) {
            Logger.trace("MessageItemTextView", "onSpanClick interrupt null url");
            // A null URL is consumed so that no other handling runs; onIntentSpanClick passes ""
            // instead, which gets past this check.
            return true;
        }

        long currTime = SystemClock.uptimeMillis();
        long deltaTime = currTime - lastTapTime;
        // A tap is already pending, so this is a second tap within the double-tap window: both
        // taps are dropped.
        if (tapHandler.hasMessages(1000)) {
            Logger.trace("MessageItemTextView", "onSpanClick interrupted check DOUBLE_TAP_TIMEOUT#2: ", LinkStyle.DOUBLE_TAP_TIMEOUT, LinkStyle.DOUBLE_TAP_TIMEOUT - deltaTime);
            cancelPendingTap();
            return true;
        }

        // A press that lasted longer than 180 ms since touch down is not treated as a tap. For
        // example, a down at 1000 and a click at 1250 gives 250 > 180, so the click is dropped.
        if (180L <  deltaTime) {
            Logger.trace("MessageItemTextView", "onSpanClick interrupted because of TAP_TIMEOUT: ", 180L, deltaTime);
            return true;
        }

        String scheme = Uri.parse(url).getScheme();
        if (scheme != null) {
            scheme = scheme.toLowerCase();
        }
        if (LinkStyle.HANDLED_SCHEMES.contains(scheme) || null != intent) {
            // Delay the click so that a second tap within the double-tap timeout can cancel it
            deltaTime = LinkStyle.DOUBLE_TAP_TIMEOUT - deltaTime;
            Logger.trace("MessageItemTextView", "onSpanClick interrupted wait for check DOUBLE_TAP_TIMEOUT#1: ", LinkStyle.DOUBLE_TAP_TIMEOUT, deltaTime);
            // At most one tap message is pending at a time.
            tapHandler.removeMessages(1000);
            Message message = Message.obtain();
            message.what = 1000;
            // An empty URL means the click came from an intent span, so the intent is queued
            // instead.
            message.obj = TextUtils.isEmpty(url)? intent : url;
            tapHandler.sendMessageDelayed(message, deltaTime);
            return true;
        }
        Logger.d("MessageItemTextView", "onSpanClick ret", false);
        return false;
    }


    /**
     * Dropping the pending message and zeroing lastTapTime lets the next touch down start a fresh
     * tap.
     */
    private void cancelPendingTap() {
        tapHandler.removeMessages(1000);
        lastTapTime = 0;
    }

    public static void setMessageItemTextView(MessageHelper msgHelper) {
        messageHelper = msgHelper;
    }

    // Offers a mail action when the given text is a mail address
    public boolean showMailContextMenu(final String url) {
        boolean ret = false;
        // Needs mailEnabled, which initData reads from XML, and text that ResourceUtil accepts as
        // a mail address; in all other cases this returns false.
        if (mailEnabled) {
            if (ResourceUtil.isMailAddress(url)) {
                List<ListItem> menuItems = new ArrayList<>();
                menuItems.add(new ListItem(ResourceUtil.getString(2131829933), 0));
                DialogUtil.showListDialog(getContext(), url, menuItems, new ListDialog.ListItemClickListener() {
                    @Override
                    public void onListItemClick(ListItem listItem) {
                        // The dialog title is the address, and its single item runs the "mail"
                        // action with it.
                        ResourceUtil.performAction("mail", url);
                    }
                });
                ret = true;
            }
        }
        return ret;
    }

    public void addAutoLinkMask(int mask) {
        autoLinkMask |= mask;
    }

    public void removeAutoLinkMask(int mask) {
        // Clears only the given bits; for example, a mask of 0b111 with 0b010 removed leaves
        // 0b101.
        autoLinkMask &=~ mask;
    }

    /** Replaces the mask that later applyLinkify calls use. */
    public void setLinkifyMask(int mask) {
        autoLinkMask = mask;
    }

    public void setTextFlags(int mask) { setLinkifyMask(mask); }

    public void setLinkMask(int mask) { setLinkifyMask(mask); }

    @Override
    public boolean onIntentSpanClick(Intent intent, String intentSpanName) {
        if (null != intent) {
            // The span name travels inside the intent, so the delayed handler can pass it to the
            // intent-span listener.
            intent.putExtra("internal_extra_key_intent_span_name", intentSpanName);
        }
        return onSpanClick("", intent);
    }

    public void applyLinkify(SpannableStringBuilder builder) {
        // The mask, colors and font size are read when this is called, so setters called later
        // only affect later calls.
        setLinksClickable(true);
        WwLinkify.addLinks(builder, autoLinkMask, mLinkColor, mBgColor, linkFontSize, this);
    }

    @Override
    public void draw(Canvas canvas) {
        if (mLayoutHelper != null) {
            // The helper draws before the whole view draws, and again before and after the text in
            // onDraw.
            mLayoutHelper.beforeDraw(canvas);
        }
        super.draw(canvas);
    }

    public int getAutoLinkMaskCompat() {
        return autoLinkMask;
    }

    @Override
    public boolean handleUrlClick(String url) {
        // The result is kept so that the view click that follows the same tap can be suppressed.
        spanClicked = onSpanClick(url, null);
        return spanClicked;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        if (attrs != null) {
            // The styled attributes are read here, and only index 2 of the returned array is used;
            // it sets mailEnabled, which defaults to false.
            TypedArray styledAttributes = context.obtainStyledAttributes(attrs, AttrIds.messageItemTextView);
            int count = styledAttributes.getIndexCount();

            for (int i = 0; i < count; i++) {
                int index = styledAttributes.getIndex(i);
                switch (index) {
                    case 2: {
                        this.mailEnabled = styledAttributes.getBoolean(index, false);
                        break;
                    }
                }
            }

            // The TypedArray must be recycled once read; it is not touched after this.
            styledAttributes.recycle();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (this.mLayoutHelper != null) {
            this.mLayoutHelper.beforeOnDraw(canvas);
        }

        super.onDraw(canvas);

        if (this.mLayoutHelper != null) {
            this.mLayoutHelper.afterOnDraw(canvas);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (this.mLayoutHelper != null) {
            this.mLayoutHelper.onSizeChanged(w, h);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        long currTime = SystemClock.uptimeMillis();
        // Masking drops the pointer index bits, so only a primary touch down matches.
        if (MotionEvent.ACTION_DOWN == (MotionEvent.ACTION_MASK & event.getAction())) {
            // Each new touch starts with no span click. The tap time is recorded only when no tap
            // is pending; otherwise this down is a second tap and cancels the first.
            spanClicked = false;
            if (!tapHandler.hasMessages(1000)) {
                lastTapTime = currTime;
            } else {
                Logger.trace("MessageItemTextView", "onTouchEvent disallow onSpanClick mSingleTapConfirmedHandler because of DOUBLE TAP");
                cancelPendingTap();
            }
        }

        boolean isSingleTouch = false;
        try {
            isSingleTouch = super.onTouchEvent(event);
        } catch (Throwable e) {
            Logger.trace("MessageItemTextView", "onTouchEvent", e);
        }
        return isSingleTouch;
    }

    @Override
    public boolean performLongClick() {
        // With a selection that ends after position 0, the selected text is first offered as a
        // mail address; the normal long click runs only if no mail menu was shown.
        int endIndex = getSelectionEnd();
        if (endIndex > 0) {
            boolean handled = showMailContextMenu(getText().subSequence(getSelectionStart(), endIndex).toString());
            if (!handled) {
                handled = super.performLongClick();
            }
            return handled;
        }
        return super.performLongClick();
    }

    public void setAutoLinkMaskCompat(int mask) {
        autoLinkMask = mask;
    }

    @Override
    public void setHighlightColor(Integer color) {
        // Without a layout helper, the color is ignored and the view is not redrawn.
        if (mLayoutHelper != null) {
            mLayoutHelper.setHighlightColor(color);
            invalidate();
        }
    }

    public void setIOnMessageLinkClickListener(MessageLinkClickListener listener) {
        onMessageLinkClickListener = listener;
    }

    public void setLinkColor(Integer linkColor, Integer textColor) {
        // A null argument keeps the current value; the second argument is stored as the background
        // color passed to WwLinkify.
        if (null != linkColor) {
            this.mLinkColor = linkColor;
        }

        if (null != textColor) {
            this.mBgColor = textColor;
        }
    }

    public void setLinkFontSize(int size) {
        linkFontSize = size;
    }

    public void setNeedForceEventToParent(boolean need) {
        this.needForceEventToParent = need;
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        this.onClickListener = l;
        // One wrapper is created and reused; it reads onClickListener on each click, so changing
        // the listener does not require a new wrapper.
        if (wrappedClickListener == null) {
            wrappedClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (spanClicked) {
                        return;
                    }

                    if (onClickListener != null) {
                        onClickListener.onClick(v);
                    }
                }
            };
        }

        // Passing null clears the superclass listener rather than installing the wrapper.
        super.setOnClickListener(l == null ? null : wrappedClickListener);
    }

    public void setOnMessageIntentSpanLisener(IntentSpanClickListener lisener) {
        onMessageIntentSpanListener = lisener;
    }


    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        // With forwarding on, clickable links get the link movement helper again. The view also
        // stops being focusable, clickable and long-clickable, so touches go to the parent.
        if (needForceEventToParent && getLinksClickable()) {
            setMovementMethod(LinkMovementHelper.getInstance());
            setFocusable(false);
            setClickable(false);
            setLongClickable(false);
        }
    }

    public void setTextWithFace(CharSequence text) {
        // The text is copied into a new builder so the helper can format expression spans in place
        // before it is shown.
        SpannableStringBuilder spannable = new SpannableStringBuilder(text);
        messageHelper.formatExpressionText(spannable, this);
        setText(spannable);
    }

    public void setUserSceneType(UserSceneType type) {
        // These setters only forward to the link listener and are ignored while it is null.
        if (this.onMessageLinkClickListener != null) {
            this.onMessageLinkClickListener.setUserSceneType(type);
        }
    }

    public void setVid(long vid, boolean isAttempt) {
        if (this.onMessageLinkClickListener != null) {
            this.onMessageLinkClickListener.setVid(vid, isAttempt);
        }
    }
}
