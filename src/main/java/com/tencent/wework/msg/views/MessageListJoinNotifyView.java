/*
 * A relative layout that inflates a fixed layout resource into itself and exposes setters for a
 * title, an optional description, an optional photo icon and an optional status label. Every
 * constructor runs init, which calls initData, initLayout, bindView and initView in that order.
 * bindView has to come after initLayout because it looks up the child views inside the inflated
 * tree. Each optional setter first decides visibility from its input and then writes content only
 * when the child ended up visible.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.wework.R;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.PhotoImageView;

import unnamed.ViewUtils;

public class MessageListJoinNotifyView extends RelativeLayout {
    private ConfigurableTextView titleView = null;
    private ConfigurableTextView descriptionView = null;
    private PhotoImageView photoView = null;
    private ConfigurableTextView statTextView;

    public MessageListJoinNotifyView(Context context) {
        super(context);
        init(context, null);
    }

    public MessageListJoinNotifyView(Context context, AttributeSet atts) {
        super(context, atts);
        init(context, atts);
    }

    public MessageListJoinNotifyView(Context context, AttributeSet atts, int inStyle) {
        super(context, atts, inStyle);
        init(context, atts);
    }

    private void init(Context context, AttributeSet atts) {
        initData(context, atts);
        initLayout(LayoutInflater.from(context));
        bindView();
        initView();
    }

    /**
     * Empty public hook that runs before inflation, so no child views exist yet when an override
     * of it runs.
     */
    public void initData(Context context, AttributeSet atts) {

    }

    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(2131494982, this);
    }

    public void bindView() {
        titleView = findViewById(R.id.msglist_join_notify_view_title_tv);
        descriptionView = findViewById(R.id.msglist_join_notify_view_describe_tv);
        photoView = findViewById(R.id.msglist_join_notify_view_icon_piv);
        statTextView = findViewById(R.id.msglist_join_notify_view_status_tv);
    }

    public void initView() {
    }

    /**
     * The title is always written as given, with no visibility handling, unlike the other setters.
     */
    public void setTitle(CharSequence content) {
        titleView.setText(content);
    }

    /**
     * Null or empty content hides the description. For example, setDescription("") hides it and
     * leaves the old text in place, just not shown.
     */
    public void setDescription(CharSequence content) {
        ViewUtils.setVisible(descriptionView, !TextUtils.isEmpty(content));
        if (ViewUtils.isVisible(descriptionView)) {
            descriptionView.setText(content);
        }
    }

    /**
     * The icon is shown only when isOpenWWAccount is true. Otherwise url and errdrablerID are
     * ignored and the photo view stays hidden.
     */
    public void setIconUrl(String url, int errdrablerID, boolean isOpenWWAccount) {
        ViewUtils.setVisible(photoView, isOpenWWAccount);
        if (ViewUtils.isVisible(photoView)) {
            photoView.setContact(url, errdrablerID);
        }
    }

    /**
     * Empty text hides the label. With non-empty text but background <= 0, the label is made
     * visible but its text, color and background are not updated, so it shows whatever it held
     * before.
     */
    public void setStatText(CharSequence text, int color, int background) {
        ViewUtils.setVisible(statTextView, !TextUtils.isEmpty(text));
        if (ViewUtils.isVisible(statTextView)) {
            if (background > 0) {
                statTextView.setTextColor(color);
                statTextView.setBackgroundResource(background);
                statTextView.setText(text);
            }
        }
    }
}
