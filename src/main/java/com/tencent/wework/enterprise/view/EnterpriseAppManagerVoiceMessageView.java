/*
 * Frame layout that shows a voice message's icon, title and info text, inflated from its own
 * layout. The setters only forward values to the child views, so bindView must have looked those
 * views up before any setter is called.
 */
package com.tencent.wework.enterprise.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.common.views.BaseFrameLayout;

public class EnterpriseAppManagerVoiceMessageView extends BaseFrameLayout {
    private ImageView mImageView;
    private TextView mTitleView;
    private TextView infoView;

    public EnterpriseAppManagerVoiceMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindView() {
        super.bindView();
        mImageView = (ImageView) findViewById(2131297851);
        mTitleView = (TextView) findViewById(2131304865);
        infoView = (TextView) findViewById(2131305124);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(2131495571, this);
    }

    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }

    public void setInfo(CharSequence info) {
        infoView.setText(info);
    }

    public void setImage(int resId) {
        mImageView.setImageResource(resId);
    }

}
