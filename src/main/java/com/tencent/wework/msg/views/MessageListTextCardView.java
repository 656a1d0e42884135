/*
 * Vertical card layout with a title, a description, a detail line and a divider. initLayout
 * inflates the children into this layout, bindView looks them up, and
 * setMessageListTextCardContent toggles and fills them. The remaining setters tune line limits,
 * height and detail color. After the children are laid out, their measured widths are passed back
 * to the text views.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.wework.common.views.BaseLinearLayout;
import com.tencent.wework.common.views.ConfigurableTextView;

import unnamed.ViewUtils;
import unnamed.ResourceUtil;

public class MessageListTextCardView extends BaseLinearLayout
{
    private ConfigurableTextView descView;
    private ConfigurableTextView detailView;
    private View dividerView;
    private ConfigurableTextView titleView;
    
    public MessageListTextCardView(final Context context, final AttributeSet set) {
        super(context, set);
    }
    
    @Override
    public void bindView() {
        super.bindView();
        this.titleView = (ConfigurableTextView)ViewUtils.findView(this, 2131301667);
        this.descView = (ConfigurableTextView)ViewUtils.findView(this, 2131301664);
        this.detailView = (ConfigurableTextView)ViewUtils.findView(this, 2131301665);
        this.dividerView = ViewUtils.findView(this, 2131301666);
    }
    
    public View initLayout(final LayoutInflater layoutInflater) {
        final View inflate = layoutInflater.inflate(2131495060, this);
        this.setOrientation(LinearLayout.VERTICAL);
        return inflate;
    }
    
    @Override
    public void onChildrenLayoutFinished() {
        super.onChildrenLayoutFinished();
        final ConfigurableTextView titleView = this.titleView;
        // setText passes the measured width at call time, which is 0 before the first measure;
        // this pushes the widths measured by layout. The detail view takes the description's
        // measured width.
        titleView.updateLayoutWidth(titleView.getMeasuredWidth());
        final ConfigurableTextView descView = this.descView;
        descView.updateLayoutWidth(descView.getMeasuredWidth());
        this.detailView.updateLayoutWidth(this.descView.getMeasuredWidth());
    }
    
    public void setDescMaxHeight(final int maxHeight) {
        this.descView.setMaxHeight(maxHeight);
    }
    
    public void setDescMaxLine(final int maxLines) {
        this.descView.setMaxLines(maxLines);
    }
    
    public void setDetailColor(final int textColor) {
        this.detailView.setTextColor(textColor);
    }
    
    /**
     * Both branches set the description's bottom margin and the detail and divider visibility. A
     * card filled again for another message therefore never keeps the previous state.
     */
    public void setMessageListTextCardContent(final CharSequence title, final CharSequence desc, final CharSequence detail, final String url, final boolean hideBtn) {
        // A null or empty title or description is hidden (GONE) rather than shown blank.
        if (title != null && title.length() > 0) {
            this.titleView.setVisibility(View.VISIBLE);
            final ConfigurableTextView titleView = this.titleView;
            titleView.setText(title, titleView.getMeasuredWidth());
        }
        else {
            this.titleView.setVisibility(View.GONE);
        }
        if (desc != null && desc.length() > 0) {
            this.descView.setVisibility(View.VISIBLE);
            final ConfigurableTextView descView = this.descView;
            descView.setText(desc, descView.getMeasuredWidth());
        }
        else {
            this.descView.setVisibility(View.GONE);
        }
        // hideBtn true hides the detail and divider and gives the description a 14 dp bottom
        // margin instead.
        if (hideBtn) {
            ViewUtils.setBottomMargin(this.descView, ResourceUtil.dpToPx(14.0f));
            this.detailView.setVisibility(View.GONE);
            this.dividerView.setVisibility(View.GONE);
        }
        else {
            ViewUtils.setBottomMargin(this.descView, 0);
            this.detailView.setVisibility(View.VISIBLE);
            this.dividerView.setVisibility(View.VISIBLE);
            final ConfigurableTextView detailView = this.detailView;
            CharSequence text;
            // An empty or null detail falls back to a fixed string resource.
            if (TextUtils.isEmpty(detail)) {
                text = ResourceUtil.getString(2131823831);
            }
            else {
                text = detail;
            }
            detailView.setText(text, this.detailView.getMeasuredWidth());
        }
    }
    
    public void setTitleMaxLine(final int maxLines) {
        this.titleView.setMaxLines(maxLines);
    }
}
