/*
 * A vertical card for a weekly job summary. It shows a small title, a title, a circular avatar,
 * two content lines, a wording line and a share view, and the list row fills it through the
 * setters after each bind. Most text setters collapse their view with GONE on empty text.
 * setContent2 only sets the text, so its view stays visible even when the text is empty. The share
 * listener is attached to the share view alone, separately from any listener set on the whole
 * card.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.views.BaseLinearLayout;
import com.tencent.wework.common.views.PhotoImageView;

import unnamed.StringUtil;

public class MessageListJobSummaryView extends BaseLinearLayout{
    
    private TextView tinyTitleView;
    private TextView mTitle;
    private PhotoImageView avatarView;
    private TextView content1View;
    private TextView content2View;
    private TextView wordingView;
    private View shareView;
    
    public MessageListJobSummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindView() {
        super.bindView();
        tinyTitleView = (TextView) findViewById(R.id.azj);
        mTitle = (TextView) findViewById(R.id.azl);
        avatarView = (PhotoImageView) findViewById(R.id.azd);
        content1View = (TextView) findViewById(R.id.aze);
        content2View = (TextView) findViewById(R.id.azf);
        // The share view is held as a plain View because only its click listener is used.
        shareView = findViewById(R.id.azi);
        wordingView = (TextView) findViewById(R.id.azn);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.b18, this);
    }

    @Override
    public void initView() {
        super.initView();
        setOrientation(LinearLayout.VERTICAL);
        // avatarView is set by bindView, so the lookups in bindView must have run before this
        // call.
        avatarView.setCircularMode(true);
    }
    
    public void setTinyTitle(CharSequence tinyTitle) {
        if (StringUtil.isEmpty(tinyTitle)) {
            tinyTitleView.setVisibility(View.GONE);
        } else {
            tinyTitleView.setVisibility(View.VISIBLE);
            tinyTitleView.setText(tinyTitle);
        }
    }
    
    public void setWording(CharSequence wording) {
        if (StringUtil.isEmpty(wording)) {
            wordingView.setVisibility(View.GONE);
        } else {
            wordingView.setVisibility(View.VISIBLE);
            wordingView.setText(wording);
        }
    }
    
    public void setTitle(CharSequence title) {
        if (StringUtil.isEmpty(title)) {
            mTitle.setVisibility(View.GONE);
        } else {
            mTitle.setVisibility(View.VISIBLE);
            mTitle.setText(title);
        }
    }
    
    public void setAvatar(String url) {
        avatarView.setContact(url);
    }
    
    public void setContent1(CharSequence content) {
        if (StringUtil.isEmpty(content)) {
            content1View.setVisibility(View.GONE);
        } else {
            content1View.setVisibility(View.VISIBLE);
            content1View.setText(content);
        }
    }
    
    /**
     * With empty content this leaves a visible but blank line, unlike the other setters.
     */
    public void setContent2(CharSequence content) {
        content2View.setText(content);
    }
    
    public void setShareClickListener(View.OnClickListener l) {
        shareView.setOnClickListener(l);
    }

}
