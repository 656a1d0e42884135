/*
 * Child view that shows a link's title and description and opens the link in an in-app web page
 * when clicked. setData writes into the title and description views that bindView finds. It also
 * stores the title and URL in fields that onClick reads later. A click before setData therefore
 * passes an empty title and an empty URL.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.views.BaseRelativeLayout;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.web.api.IWeb;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

import unnamed.StringUtil;

public class MessageListCheckInResultContentItemView extends BaseRelativeLayout implements View.OnClickListener {
    private ConfigurableTextView titleView;
    private ConfigurableTextView descriptionView;
    /**
     * Both fields start empty, so onClick never passes null, even before setData.
     */
    private String title = "";
    private String linkUrl = "";

    public MessageListCheckInResultContentItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void bindView() {
        titleView = findViewById(2131304482);
        descriptionView = findViewById(2131298133);
    }

    public View initLayout(LayoutInflater layoutInflater) {
        // Inflates into this view, which acts as the parent.
        return layoutInflater.inflate(2131494879, this);
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void onClick(View view) {
        IWeb.get().startWebActivityForAuth(title, linkUrl);
    }

    @Override
    public void refreshView() {

    }

    public void setData(WwRichmessage.LinkMessage message) {
        // nullToEmpty turns missing link fields into empty strings before they are stored or
        // shown.
        linkUrl = StringUtil.nullToEmpty(message.linkUrl);
        title = StringUtil.nullToEmpty(message.title);
        titleView.setText(title);
        descriptionView.setText(StringUtil.nullToEmpty(message.description));
    }
}
