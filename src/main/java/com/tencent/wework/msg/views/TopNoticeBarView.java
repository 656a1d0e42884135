/*
 * Shows a notice line with a details view and reports taps to OnNoticeActionListener as numbered
 * actions. bindView finds the details view and the text view, and initView makes this class the
 * details view's click handler. A tap on the details view sends action 100 with an empty URL.
 * setDetailUrl appends two resource strings and a clickable link to the notice text, and a tap on
 * that link sends action 101 with the stored URL.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.views.BaseRelativeLayout;
import com.tencent.wework.common.views.MiddleMultiTextView;

import unnamed.ResourceUtil;
import unnamed.StringUtil;

public class TopNoticeBarView extends BaseRelativeLayout implements View.OnClickListener
{
    public TopNoticeBarView(Context context)
    {
        this(context, null);
    }

    public TopNoticeBarView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public View initLayout(LayoutInflater inflater)
    {
        return inflater.inflate(2131495847, this);
    }

    public interface OnNoticeActionListener
    {
        void onAction(int id, String url);
    }

    private String mUrl;
    private MiddleMultiTextView noticeText;
    private View detailView;
    private OnNoticeActionListener listener;

    @Override
    public void bindView()
    {
        super.bindView();
        detailView = findViewById(2131301687);
        noticeText = (MiddleMultiTextView)findViewById(2131301688);
    }

    @Override
    public void initData(Context context, AttributeSet attrs)
    {
        super.initData(context, attrs);
    }

    @Override
    public void initView()
    {
        super.initView();
        detailView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        // Clicks from any other view id are ignored.
        if (id == 2131301687) {
            dispatchAction(100, "");
        }
    }

    private void dispatchAction(int id, String url)
    {
        // Without a listener, actions are dropped.
        if(listener != null)
            listener.onAction(id, url);
    }

    public void setText(String text)
    {
        noticeText.setText(text);
    }


    public void setListener(OnNoticeActionListener listener)
    {
        this.listener = listener;
    }

    public void setDetailUrl(String url) {
        // An empty URL returns before anything changes, so no link is added and mUrl keeps its old
        // value.
        if (StringUtil.isEmpty(url))
            return;

        mUrl = url;
        // The link is appended after the current notice text, so this call belongs after setText.
        SpannableString linkSpan = new SpannableString(ResourceUtil.getString(2131823792));
        linkSpan.setSpan(new LinkSpan(linkSpan.toString()), 0, linkSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        noticeText.append(ResourceUtil.getString(2131822837));
        noticeText.append(ResourceUtil.getString(2131823928));
        noticeText.setExtraLinkSpan(linkSpan);
        noticeText.append(linkSpan);
        // A ClickableSpan only receives taps when its TextView uses LinkMovementMethod.
        noticeText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    class LinkSpan extends ClickableSpan
    {
        String text;
        public LinkSpan(String text) {
            this.text = text;
        }

        public void onClick(View view) {
            // mUrl is read at tap time, so the latest URL passed to setDetailUrl is reported.
            dispatchAction(101, mUrl);
        }

        public void updateDrawState(TextPaint ds) {
            ds.setColor(ResourceUtil.getColor(2131100840));
            // Draws the link in a resource colour without the default underline.
            ds.setUnderlineText(false);
        }
    }
}
