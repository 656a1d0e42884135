/*
 * Vertical card block that shows an image, subject, title and description, filled through four
 * public setters. The constructor runs its three setup steps in a fixed order: initData, which
 * does nothing here, then initLayout, which inflates the card item layout into this view, then
 * initView, which sets the vertical orientation. Each setter reaches its child view through a
 * private getter that looks the view up by id on first use and then reuses it.
 */
package com.tencent.wework.msg.views;

import com.tencent.wework.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;

import unnamed.ViewUtils;

public class MessageListAppCardItemView extends LinearLayout {
    private static final String TAG = "MessageListAppCardItemView";

    private PhotoImageView imageView = null;
    private TextView subjectView = null;
    private TextView titleView = null;
    private TextView descriptionView = null;

    /**
     * initLayout must run before any setter, because the getters search only the children that
     * inflation has added to this view.
     */
    public MessageListAppCardItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initData(context, attrs);

        initLayout(LayoutInflater.from(context));

        initView();
    }

    /**
     * The cached field is filled only when findViewById returns a view, so a layout without this
     * id triggers a fresh lookup on every call.
     */
    private TextView getDescriptionTV() {
        if (descriptionView == null) {
            descriptionView = (TextView)this.findViewById(R.id.desc);
        }
        return descriptionView;
    }

    private PhotoImageView getImageView() {
        if (imageView == null) {
            imageView = (PhotoImageView)this.findViewById(R.id.image);
        }
        return imageView;
    }

    private TextView getSubjectTV() {
        if (subjectView == null) {
            subjectView = (TextView)this.findViewById(R.id.subject);
        }
        return subjectView;
    }

    private TextView getTitleTV() {
        if (titleView == null) {
            titleView = (TextView)this.findViewById(R.id.title);
        }
        return titleView;
    }

    public void initData(Context context, AttributeSet attrs) {
    }

    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.bv_app_card_card_item, this);
    }

    public void initView() {
        setOrientation(LinearLayout.VERTICAL);
    }

    public void setDescription(CharSequence text) {
        // Each setter does nothing when ViewUtils rejects the target view, so a layout may leave
        // any of these fields out.
        if (ViewUtils.isValid(getDescriptionTV())) {
            getDescriptionTV().setText(text);
        }
    }

    /**
     * The app id and index go straight to PhotoImageView.setContact, which loads the picture.
     */
    public void setImage(String appId, int index) {
        if (ViewUtils.isValid(getImageView())) {
            getImageView().setContact(appId, index);
        }
    }

    public void setSubject(CharSequence text) {
        if (ViewUtils.isValid(getSubjectTV())) {
            getSubjectTV().setText(text);
        }
    }

    public void setTitle(CharSequence text) {
        if (ViewUtils.isValid(getTitleTV())) {
            getTitleTV().setText(text);
        }
    }

}
