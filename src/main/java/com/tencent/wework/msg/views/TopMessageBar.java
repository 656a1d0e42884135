/*
 * Shows a pinned message as an author name, a file icon, a content icon, text and an overlap
 * badge. The constructor inflates the child layout at once. onFinishInflate runs after that: it
 * finds the child views, runs the empty initData and wires the click area to
 * OnTopMessageBarListener. The setters hide the author and icons when given nothing to show, and
 * setOverlapIcon depends on the file icon's current visibility. setTopMessageClickListener gives
 * one shared listener to five child views, separate from the click area's listener.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;

import unnamed.StringUtil;
import unnamed.ViewUtils;

public class TopMessageBar extends RelativeLayout
{
    public TopMessageBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        clickArea = null;
        overlapIcon = null;
        lines = 1;
        mMaxWidth = 32767;
        autoFit = true;

        // initLayout returns null; the inflated children are reached through findViewById in
        // bindView.
        initLayout(LayoutInflater.from(context));
    }

    public PhotoImageView getFileIconView() {
        return this.fileIcon;
    }

    public PhotoImageView getContentIconView() {
        return this.contentIcon;
    }

    public TextView getContentTV() {
        return this.contentView;
    }

    private PhotoImageView fileIcon;
    private TextView authorView;
    private PhotoImageView contentIcon;
    private MessageItemTextView contentView;
    private View clickArea;
    private PhotoImageView overlapIcon;
    private CharSequence text;
    private OnTopMessageBarListener listener;
    private int lines;
    private int mMaxWidth;
    private boolean autoFit;

    {
        // Runs before the constructor body, so the view fields start null until bindView fills
        // them.
        this.fileIcon = null;
        this.authorView = null;
        this.contentIcon = null;
        this.contentView = null;
    }

    public void initData(Context context, AttributeSet attrs)
    {
    }

    public View initLayout(LayoutInflater inflater)
    {
        inflater.inflate(2131495845, this);
        return null;
    }

    public void bindView()
    {
        fileIcon = (PhotoImageView) findViewById(2131304679);
        authorView = (TextView) findViewById(2131304674);
        contentIcon = (PhotoImageView) findViewById(2131304678);
        contentView = (MessageItemTextView) findViewById(2131304677);
        contentView.setAutoLinkMaskCompat(0);
        clickArea = findViewById(2131304676);
        overlapIcon = (PhotoImageView) findViewById(2131304680);
    }

    public void initView()
    {
        clickArea.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v) {

                // The listener is read when the click happens, so setting it after initView still
                // takes effect.
                if (listener != null) {
                    listener.onClicked(v);
                }
            }
        });
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();

        // The order matters: initView uses clickArea, which bindView has just found.
        bindView();
        initData(getContext(),null);
        initView();
    }
    public void setTopMessageAuthor(CharSequence name) {
        authorView.setText(name);
        if (StringUtil.isEmpty(name)) {
            authorView.setVisibility(View.GONE);
        } else {
            authorView.setVisibility(View.VISIBLE);
        }
    }

    public void setTopMessageFileIcon(String imageUrl, int iconRes) {
        // The icon is hidden only when the URL is null or empty and iconRes is not positive; e.g.
        // a null URL with a positive iconRes still calls setContact and shows it.
        if (StringUtil.isNullOrEmpty(imageUrl) && iconRes <= 0) {
            fileIcon.setVisibility(View.GONE);
        } else {
            fileIcon.setContact(imageUrl, iconRes);
            fileIcon.setVisibility(View.VISIBLE);
        }
    }

    public void setTopMessageContentIcon(String imageUrl, int iconRes) {
        if (StringUtil.isNullOrEmpty(imageUrl) && iconRes <= 0) {
            contentIcon.setVisibility(View.GONE);
        } else {
            contentIcon.setContact(imageUrl, iconRes);
            contentIcon.setVisibility(View.VISIBLE);
        }
    }

    public void setTextMsg(CharSequence text) {
        // Only this CharSequence version records the text in the field.
        this.text = text;
        contentView.setText(text);
    }

    /**
     * Java picks this overload for String arguments, so the stored text field is left as it was.
     */
    public void setTextMsg(String text) {
        contentView.setText(text);
    }

    public void setTopMessageClickListener(OnClickListener listener) {
        contentView.setOnClickListener(listener);
        contentIcon.setOnClickListener(listener);
        authorView.setOnClickListener(listener);
        fileIcon.setOnClickListener(listener);
        overlapIcon.setOnClickListener(listener);
    }

    public void setOnTopMessageBarListener(OnTopMessageBarListener listener) {
        this.listener = listener;
    }

    public interface OnTopMessageBarListener {
        public void onClicked(View view);
    }

    public void setOverlapIcon(boolean bOverlap) {
        // The badge appears only next to a visible file icon, so setTopMessageFileIcon has to run
        // first; hiding the file icon later does not hide the badge by itself.
        if (bOverlap && ViewUtils.isVisible(fileIcon)) {
            overlapIcon.setVisibility(View.VISIBLE);
        } else {
            overlapIcon.setVisibility(View.GONE);
        }
    }
}
