/*
 * Load-more footer holding a progress bar and a text line inside a container. setProgress shows
 * the spinner with the loading text and no icons. setLoadEnd hides the spinner and shows the end
 * text with an icon on each side. Each state sets visibility, icons and text itself, so switching
 * between them leaves nothing behind from the earlier state.
 */
package com.tencent.wework.setting.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.views.BaseRelativeLayout;

import unnamed.ResourceUtil;
import unnamed.LoadMoreable;
import unnamed.ViewUtils;

public class AnnouncementLoadMoreView
        extends BaseRelativeLayout
        implements LoadMoreable
{
    private View loadMoreContainer;
    /**
     * Protected so that subclasses can replace the text after calling the parent's state methods.
     */
    protected TextView loadMoreText;
    private View progressBar;

    public AnnouncementLoadMoreView(Context context)
    {
        super(context);
    }

    public void bindView()
    {
        super.bindView();
        this.loadMoreContainer = findViewById(2131296609);
        this.progressBar = findViewById(2131301050);
        this.loadMoreText = ((TextView)findViewById(2131301046));
    }

    public View initLayout(LayoutInflater inflater)
    {
        // Inflating with this as the root attaches the layout and returns this view itself.
        return inflater.inflate(2131493267, this);
    }

    public void initView()
    {
        super.initView();
        ViewUtils.show(this.progressBar);
        ViewUtils.show(this.loadMoreText);
    }

    public void setLoadEnd()
    {
        setVisible(true);
        ViewUtils.hide(this.progressBar);
        ViewUtils.show(this.loadMoreText);
        // The same drawable goes on the left and the right. setProgress clears both, so the icons
        // do not stay visible while loading.
        this.loadMoreText.setCompoundDrawablesWithIntrinsicBounds(2131236083, 0, 2131236083, 0);
        this.loadMoreText.setText(ResourceUtil.getString(2131820790));
    }

    public void setProgress()
    {
        setVisible(true);
        ViewUtils.show(this.progressBar);
        ViewUtils.show(this.loadMoreText);
        this.loadMoreText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        this.loadMoreText.setText(ResourceUtil.getString(2131830009));
    }

    public void setProgress(boolean visible)
    {
        // Only shows or hides the container; the spinner, text and icons keep whatever state they
        // had.
        setVisible(visible);
    }

    public void setVisible(boolean visible)
    {
        ViewUtils.setVisible(this.loadMoreContainer, visible);
    }
}
