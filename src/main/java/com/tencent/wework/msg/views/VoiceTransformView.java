/*
 * Shows speech-to-text output with a typing effect. setProcessingText makes the new text the
 * target and reveals it a few characters at a time, while setResultText stops the effect and shows
 * the final text with a hint. The reveal runs through the Handler made in initData with this view
 * as its callback: each refresh shows a longer prefix and, until the whole target is shown, sends
 * a delayed message whose handling refreshes again.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.views.BaseRelativeLayout;

import unnamed.ResourceUtil;
import unnamed.HandlerFactory;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ViewUtils;

/**
 *          语音输入结果视图
 */
public class VoiceTransformView extends BaseRelativeLayout implements Callback {
    /**
     * first is the number of steps the added text is spread over; second is the delay in
     * milliseconds between steps.
     */
    private static final Pair<Integer, Integer> typingConfig = new Pair<>(4, 300);

    public int increment;

    public TextView resultTextView;

    public View processingIcon;

    public TextView mTextView;

    public Handler mHandler;

    public CharSequence mText;

    public VoiceTransformView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void refreshProcessingText() {
        CharSequence curText = StringUtil.emptyIfNull(mTextView.getText());
        // The next prefix grows from what the view shows now by increment characters, capped at
        // the target length. The last three characters, or fewer in a shorter prefix, get the
        // typing-tail color.
        int max = Math.min(curText.length() + increment, StringUtil.length(mText));
        SpannableStringBuilder newText = SpannableStringBuilder.valueOf(StringUtil.toNonNullString(mText).substring(0, max));
        StringUtil.setColorSpan(newText, Math.max(newText.length() - 3, 0), newText.length(), ResourceUtil.getColor(R.color.voice_transform_typing_tail));
        Logger.info("VoiceTransformResultView", "refreshProcessingText newText", newText, "curText", curText, "mText", mText);
        if (!TextUtils.equals(newText, mText)) {
            this.mHandler.sendEmptyMessageDelayed(100, typingConfig.second.intValue());
        }
        this.mTextView.setText(newText);
    }

    @Override
    public void bindView() {
        super.bindView();
        this.mTextView = (TextView) findViewById(R.id.voice_transform_result_text);
        this.processingIcon = findViewById(R.id.voice_transform_processing_icon);
        this.resultTextView = (TextView) findViewById(R.id.voice_transform_result_result_text);
    }

    public boolean handleMessage(Message msg) {
        int msgId = msg.what;
        switch (msgId) {
            default:
                refreshProcessingText();
                return true;
        }
    }

    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        this.mHandler = HandlerFactory.getInstance().createHandler(this);
    }

    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.layout_broadcast_header_voice_transform_result, this);
    }

    public void initView() {
        super.initView();
        addStatesFromChildren();
    }

    public void setProcessingText(CharSequence text) {
        text = StringUtil.emptyIfNull(text);
        ViewUtils.hide(this.resultTextView);
        if (TextUtils.isEmpty(text)) {
            this.mText = "";
            this.mTextView.setText("");
            ViewUtils.show(this.processingIcon);
        } else {
            ViewUtils.hide(this.processingIcon);
        }
        // Going from a shown target of 2 characters to a 12-character text gives diff 10 and
        // increment round(10/4)=3, so the view shows 5, 8, 11, then 12 characters, 300 ms apart.
        // When the text shrinks, or changes at equal length, increment becomes 1, but the view
        // starts from the longer old text, so the first refresh shows the whole new text.
        int diff = Math.max(text.length() - StringUtil.length(this.mText), 0);
        if (diff <= 0) {
            // Empty input also ends here, after clearing the view and showing the processing icon.
            if (StringUtil.isEqual(text, this.mText)) {
                return;
            }
        }
        this.increment = diff;
        Logger.info("VoiceTransformResultView", "setProcessingText mIncrement", Integer.valueOf(this.increment), "mText", this.mText, "text", text);
        // Resets the view to the full previous target so the reveal continues from its end rather
        // than from a half-typed prefix.
        this.mTextView.setText(this.mText);
        this.increment = Math.max(Math.round(((float) (this.increment * 1)) / ((float) typingConfig.first.intValue())), 1);
        this.mText = StringUtil.emptyIfNull(text);
        refreshProcessingText();
    }

    public void setResultText(CharSequence text) {
        setResultText(text, ResourceUtil.getString(R.string.voice_transform_process_done));
    }

    public void setResultText(CharSequence text, CharSequence hint) {
        // Drops every pending refresh so that no later step overwrites the final text.
        this.mHandler.removeCallbacksAndMessages(null);
        text = StringUtil.emptyIfNull(text);
        ViewUtils.show(this.resultTextView);
        ViewUtils.hide(this.processingIcon);
        this.mTextView.setText(text);
        this.resultTextView.setText(hint);
    }

    public void setResultTextAttribuite(int imgResId, int textColorId) {
        this.resultTextView.setCompoundDrawablesWithIntrinsicBounds(imgResId, 0, 0, 0);
        this.resultTextView.setTextColor(textColorId);
    }
}
