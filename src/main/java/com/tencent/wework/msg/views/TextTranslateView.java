/*
 * Shows a text and its translation on top of VoiceTransformView. setProcessingText only toggles
 * the processing icon, or clears the text when the trimmed input is empty. setResultText first
 * resets mTextView's side padding and maximum width for the watermark or non-watermark case, then
 * hands the text to the superclass.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.ViewUtils;

public class TextTranslateView extends VoiceTransformView
{
    public TextTranslateView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public View initLayout(LayoutInflater inflater)
    {
        return inflater.inflate(2131495811, this);
    }

    @Override
    public void setProcessingText(CharSequence text)
    {
        // Trimming first makes whitespace-only input count as empty, so it clears the text instead
        // of showing the icon.
        text = StringUtil.trim(text);

        ViewUtils.show(this.resultTextView);

        if (TextUtils.isEmpty(text))
        {
            mText = "";
            mTextView.setText("");
            ViewUtils.hide(this.processingIcon);
        }
        else
            ViewUtils.show(this.processingIcon);
    }

    public void setResultText(CharSequence text, CharSequence result, boolean hasWaterMark)
    {
        // Padding and max width are set before the superclass sets the text, so the new text is
        // laid out with them.
        updateTextLayout(hasWaterMark);
        super.setResultText(text, result);
    }

    //调整 Text 区域
    private void updateTextLayout(boolean hasWaterMark)
    {
        int left = 0;
        int rightBase = 0;
        if (!hasWaterMark)
        {
            left = ResourceUtil.getDimen(2131166611) - ResourceUtil.getDimen(2131166617);
            rightBase = ResourceUtil.getDimen(2131166612);
        }
        else
        {
            left = ResourceUtil.getDimen(2131166618);
            rightBase = ResourceUtil.getDimen(2131166619) - ResourceUtil.getDimen(2131166617);
        }

        //需要先获取一遍原始值
        int top = ViewUtils.getPadding(mTextView, 1);
        int bottom = ViewUtils.getPadding(mTextView, 3);
        // Top and bottom are passed back as they were read, so only the left and right padding
        // change.
        ViewUtils.setPadding(mTextView, left, top, rightBase, bottom);
        int rightNew = rightBase;

        int maxWidth = (hasWaterMark) ? ResourceUtil.getDimen(2131166573) : ResourceUtil.getDimen(2131166570);
        final int iconWidth = ResourceUtil.getDimen(2131166617);
        // The text gets what is left of maxWidth after both paddings and the icon; e.g. maxWidth
        // 300, left 20, right 16 and icon 24 give 240.
        mTextView.setMaxWidth(maxWidth - left - rightNew - iconWidth);
    }
}
