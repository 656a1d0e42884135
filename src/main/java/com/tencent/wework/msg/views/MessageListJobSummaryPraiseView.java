/*
 * A horizontal card that holds a circular avatar and a title and inflates its own layout. bindView
 * finds both children, and initView uses the avatar, so bindView's lookups must already be done.
 * Unlike the summary card's setters, setTitle sets the text directly and never hides the view when
 * the text is empty.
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

public class MessageListJobSummaryPraiseView extends BaseLinearLayout{
    
    private PhotoImageView avatarView;
    private TextView mTitle;
    
    public MessageListJobSummaryPraiseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindView() {
        super.bindView();
        avatarView = (PhotoImageView) findViewById(R.id.az8);
        mTitle = (TextView) findViewById(R.id.az9);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.b1b, this);
    }

    @Override
    public void initView() {
        super.initView();
        setOrientation(LinearLayout.HORIZONTAL);
        avatarView.setCircularMode(true);
    }
    
    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }
    
    public void setAvatar(String url) {
        avatarView.setContact(url);
    }
}
