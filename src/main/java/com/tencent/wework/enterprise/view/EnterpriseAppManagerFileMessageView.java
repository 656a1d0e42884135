/*
 * A frame that shows an icon, a title and an info line for a file message. initLayout inflates the
 * layout into the frame, and bindView looks up the three child views. The setters write straight
 * to those views, so bindView has to run before any setter, or the fields are still null.
 */
package com.tencent.wework.enterprise.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.common.views.BaseFrameLayout;

public class EnterpriseAppManagerFileMessageView extends BaseFrameLayout {
    private ImageView mImageView;
    private TextView mTitleView;
    private TextView infoView;

    public EnterpriseAppManagerFileMessageView(final Context context, final AttributeSet set) {
        super(context, set);
    }

    @Override
    public void bindView() {
        super.bindView();
        this.mImageView = (ImageView)this.findViewById(2131299804);
        this.mTitleView = (TextView)this.findViewById(2131299729);
        this.infoView = (TextView)this.findViewById(2131299746);
    }

    @Override
    public View initLayout(final LayoutInflater layoutInflater) {
        return layoutInflater.inflate(2131495565, this);
    }

    public void setImage(final int imageResource) {
        this.mImageView.setImageResource(imageResource);
    }

    public void setInfo(final CharSequence text) {
        this.infoView.setText(text);
    }

    public void setTitle(final CharSequence text) {
        this.mTitleView.setText(text);
    }
}
