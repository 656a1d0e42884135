/*
 * A linear-layout card that inflates its own layout and then finds a subtitle view, a title view
 * and an avatar image for callers to fill. Binding the views also adds one show count to the
 * statistics report. The title and subtitle setters hide their view when given empty text, so an
 * empty value removes the row instead of leaving a blank line.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.views.BaseLinearLayout;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.statistics.SS;
import com.tencent.wework.statistics.SS.EmCountReportItem;

import unnamed.StringUtil;

public class MessageListJobSummaryComicView extends BaseLinearLayout{
    
    private PhotoImageView avatarView;
    private TextView mTitle;
    private TextView mSubTitle;
    
    public MessageListJobSummaryComicView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindView() {
        super.bindView();
        mSubTitle = (TextView) findViewById(R.id.fa);
        mTitle = (TextView) findViewById(R.id.xg);
        avatarView = (PhotoImageView) findViewById(R.id.xf);
        
        // This is counted once for each bindView call, whether or not any setter is called
        // afterwards.
        SS.report(EmCountReportItem.XJTM_SMMRYMSG_SHOW_CNT, 1);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.af8, this);
    }

    @Override
    public void initView() {
        super.initView();
    }
    
    /**
     * GONE is used rather than INVISIBLE, so a hidden subtitle takes up no layout space.
     */
    public void setSubTitle(CharSequence subTitle) {
        if (StringUtil.isEmpty(subTitle)) {
            mSubTitle.setVisibility(View.GONE);
        } else {
            mSubTitle.setVisibility(View.VISIBLE);
            mSubTitle.setText(subTitle);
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
}
