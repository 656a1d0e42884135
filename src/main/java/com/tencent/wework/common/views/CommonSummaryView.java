/*
 * Shows a photo with an optional corner mark, a title and an optional subtitle, in a LinearLayout
 * that inflates its own layout. The constructor runs four hooks in order: initData, then
 * initLayout, which inflates into this view, then bindView, which looks up the four children, then
 * initView. The base initData and initView do nothing. Because the hooks run inside the
 * constructor, a subclass override executes before the subclass's own field initializers. Every
 * setter dereferences the fields bindView fills, so an override of initLayout or bindView must
 * still provide those views.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.R;

import unnamed.ViewUtils;

public class CommonSummaryView extends LinearLayout {
    private PhotoImageView photoView;
    private ImageView photoMarkView;
    private TextView titleView;
    private TextView subTitleView;

    public CommonSummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initData(context, attrs);
        initLayout(LayoutInflater.from(context));
        // bindView must come after initLayout, since findViewById only searches children that are
        // already inflated.
        bindView();
        initView();
    }

    public void initView() {
    }

    public void bindView() {
        this.photoView = (PhotoImageView) findViewById(R.id.ehn);
        this.photoMarkView = (ImageView) findViewById(R.id.eho);
        this.titleView = (TextView) findViewById(R.id.ehq);
        this.subTitleView = (TextView) findViewById(R.id.ehp);

    }

    public View initLayout(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.at3, this);
    }

    public void initData(Context context, AttributeSet attrs) {
    }

    public void setPhoto(String url) {
        setPhoto(url,
                PhotoImageView.DEFAULT_CONTACT_RES_ID);
    }

    public void setPhoto(String url, int defaultPhotoId) {
        this.photoView.setImage(url, defaultPhotoId, true, null);
    }

    public void setPhotoMark(int resId) {
        // The image resource is set only when setVisible's boolean result is true; ids of zero or
        // below ask for the mark to be hidden.
        if (ViewUtils.setVisible(this.photoMarkView, resId > 0)) {
            this.photoMarkView.setImageResource(resId);
        }
    }

    public void setSubTitle(String subTitle) {
        // Null or empty text hides the subtitle, but the text is still set either way.
        ViewUtils.setVisible(this.subTitleView, !TextUtils.isEmpty(subTitle));
        this.subTitleView.setText(subTitle);
    }

    public void setTitle(String title) {
        this.titleView.setText(title);
    }

    public void setTitleRightDrawable(int resId) {
        this.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
    }
}
