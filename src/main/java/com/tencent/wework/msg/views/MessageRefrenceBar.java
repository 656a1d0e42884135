/*
 * Shows a quoted message: an optional author line, an optional contact or file icon with an
 * overlay badge, the quoted text, and one clickable area that reports to a listener. The
 * constructor inflates the layout into this view. onFinishInflate, which the framework calls only
 * when the view comes from XML, then runs bindView, initData and initView in that order so the
 * click wiring finds its views. Each setter shows or hides its part based on whether the input is
 * empty.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;

import unnamed.StringUtil;
import unnamed.ViewUtils;

public class MessageRefrenceBar extends RelativeLayout {
    private PhotoImageView fileIconView = null;
    private TextView authorView = null;
    private MessageItemTextView textMsgView = null;
    private View clickArea = null;
    private PhotoImageView overlapIconView = null;
    private CharSequence textMsg;
    private int maxLines;
    private int mMaxWidth;
    private boolean autoScroll;
    private OnMessageRefrenceBarListener listener;

    public interface OnMessageRefrenceBarListener {
        void onBarClick(View view);
    }

    public MessageRefrenceBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.maxLines = 1;
        this.mMaxWidth = Short.MAX_VALUE;
        this.autoScroll = true;
        initLayout(LayoutInflater.from(context));
    }

    public void bindView() {
        this.fileIconView = (PhotoImageView) findViewById(2131304679);
        this.authorView = (TextView) findViewById(2131304674);
        this.textMsgView = (MessageItemTextView) findViewById(2131304677);
        // A mask of 0 asks for no automatic link detection in the quoted text.
        this.textMsgView.setAutoLinkMaskCompat(0);
        this.clickArea = findViewById(2131304676);
        this.overlapIconView = (PhotoImageView) findViewById(2131304680);
    }

    public PhotoImageView getFileIconView() {
        return this.fileIconView;
    }

    public void initData(Context context, AttributeSet attrs) {
    }

    public View initLayout(LayoutInflater inflater) {
        // The layout is attached to this view. The returned null is not used by the constructor.
        inflater.inflate(2131495093, this);
        return null;
    }

    public void initView() {
        this.clickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional, and clicks made while none is set are dropped.
                if (MessageRefrenceBar.this.listener != null) {
                    MessageRefrenceBar.this.listener.onBarClick(v);
                }
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindView();
        initData(getContext(), null);
        initView();
    }

    public void setOnMessageRefrenceBarListener(OnMessageRefrenceBarListener listener) {
        this.listener = listener;
    }

    public void setOverlapIcon(boolean overlap) {
        // The badge only shows over a visible file icon, so call this after setRefrenceFileIcon.
        // Otherwise the earlier icon visibility decides.
        if (overlap && ViewUtils.isVisible(this.fileIconView)) {
            this.overlapIconView.setVisibility(View.VISIBLE);
        } else {
            this.overlapIconView.setVisibility(View.GONE);
        }
    }

    public void setRefrenceAuthor(CharSequence author) {
        this.authorView.setText(author);
        // An empty author hides the author row, so it takes no space.
        if (StringUtil.isEmptyText(author)) {
            this.authorView.setVisibility(View.GONE);
        } else {
            this.authorView.setVisibility(View.VISIBLE);
        }
    }

    public void setRefrenceFileIcon(String author, int authorType) {
        // Hidden only when both are missing. For example, ("", 0) hides the icon, while ("", 1)
        // still shows it with contact type 1.
        if (StringUtil.isEmptyString(author) && authorType <= 0) {
            this.fileIconView.setVisibility(View.GONE);
        } else {
            this.fileIconView.setContact(author, authorType);
            this.fileIconView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This overload also keeps the text in textMsg. The String overload below only sets the view.
     */
    public void setTextMsg(CharSequence textMsg) {
        this.textMsg = textMsg;
        this.textMsgView.setText(textMsg);
    }

    public void setTextMsg(String textMsg) {
        this.textMsgView.setText(textMsg);
    }
}
