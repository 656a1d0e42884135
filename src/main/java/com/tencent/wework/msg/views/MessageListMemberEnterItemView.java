/*
 * Builds a relative-layout row that shows a title, a subject, an optional description and an
 * optional photo icon. initLayout inflates the layout into this view, and bindView then caches its
 * children, so the setters work only after binding. setDescription and setIconUrl first switch
 * visibility from their input and then fill the view only if it ended up visible.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.R;
import com.tencent.wework.common.views.BaseRelativeLayout;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.PhotoImageView;

import unnamed.ViewUtils;

public class MessageListMemberEnterItemView extends BaseRelativeLayout {
    private static final String TAG = "MessageListMemberEnterItemView";
    private ConfigurableTextView descriptionView;
    private PhotoImageView iconView;
    private View topDivider;
    private ConfigurableTextView subjectView, titleView;
    private View bottomDivider;

    public MessageListMemberEnterItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindView() {
        this.titleView = (ConfigurableTextView) findViewById(R.id.ajh);
        this.descriptionView = (ConfigurableTextView) findViewById(R.id.ajd);
        this.iconView = (PhotoImageView) findViewById(R.id.aje);
        this.topDivider = findViewById(R.id.ajg);
        this.subjectView = (ConfigurableTextView) findViewById(R.id.ajf);
        this.bottomDivider = findViewById(R.id.aee);
    }

    /**
     * The layout is inflated with this view as root, so its children attach directly to this row
     * before bindView looks them up by id.
     */
    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.le, this);
    }

    /**
     * A null or empty description hides the text view. Because setText runs only when the view is
     * visible, a hidden view keeps whatever text it had before.
     */
    public void setDescription(CharSequence description) {
        ViewUtils.setVisible(this.descriptionView, !TextUtils.isEmpty(description));
        if (ViewUtils.isVisible(this.descriptionView)) this.descriptionView.setText(description);
    }

    /**
     * The icon is shown only when isQrCode is true. Otherwise iconUrl is ignored and the photo is
     * not reloaded.
     */
    public void setIconUrl(String iconUrl, boolean isQrCode) {
        ViewUtils.setVisible(this.iconView, isQrCode);
        if (ViewUtils.isVisible(this.iconView)) this.iconView.setContact(iconUrl);
    }

    public void setSubject(CharSequence subject) {
        this.subjectView.setText(subject);
    }

    public void setTitle(CharSequence name) {
        this.titleView.setText(name);
    }
}
