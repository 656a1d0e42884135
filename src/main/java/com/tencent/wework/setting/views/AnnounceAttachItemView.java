/*
 * Builds one attachment tile. The constructor chain inflates the layout into this view and binds
 * the photo, title and size children. setAnnounceAttachItem later fills those children and keeps
 * the attachment, which getAttachData hands back.
 */
package com.tencent.wework.setting.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;

import unnamed.AnnounceAttachment;

/**
 * One attachment tile, showing an image, a name and a size from an AnnounceAttachment.
 */
public class AnnounceAttachItemView
        extends RelativeLayout
{
    /**
     * Stays null until setAnnounceAttachItem runs, so getAttachData returns null before then.
     */
    private AnnounceAttachment attachData = null;
    private Context mContext = null;
    private PhotoImageView photoView = null;
    private TextView sizeView = null;
    private TextView titleView = null;

    public AnnounceAttachItemView(Context context)
    {
        // Both shorter constructors lead to the three-argument one, so init runs once per instance
        // whichever constructor is used.
        this(context, null);
    }

    public AnnounceAttachItemView(Context context, AttributeSet attrs)
    {
        this(context, attrs, -1);
    }

    public AnnounceAttachItemView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    /**
     * Inflate first, then bind: bindView relies on the inflated children.
     */
    private void init()
    {
        initLayout(LayoutInflater.from(this.mContext));
        bindView();
        initData(this.mContext, null);
        initView();
    }

    public void bindView()
    {
        // These lookups only find views after initLayout has inflated the layout into this view.
        this.photoView = ((PhotoImageView)findViewById(2131296926));
        this.titleView = ((TextView)findViewById(2131296931));
        this.sizeView = ((TextView)findViewById(2131296935));
    }

    public AnnounceAttachment getAttachData()
    {
        return this.attachData;
    }

    /**
     * Empty hook that init calls after bindView.
     */
    public void initData(Context context, AttributeSet attrs) {}

    public View initLayout(LayoutInflater inflater)
    {
        inflater.inflate(2131493262, this);
        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));
        // The layout is inflated into this view itself, so there is no separate root to return.
        return null;
    }

    /**
     * Empty hook that init calls last.
     */
    public void initView() {}

    /**
     * Keeps the attachment for getAttachData and fills all three views. The attachment must not be
     * null, since it is read right away.
     */
    public void setAnnounceAttachItem(AnnounceAttachment attachment)
    {
        // The field is set before the views are filled, so getAttachData returns the attachment
        // these views show.
        this.attachData = attachment;
        this.photoView.setImage(this.attachData.getImageUrl(), null);
        this.titleView.setText(this.attachData.getName());
        this.sizeView.setText(this.attachData.getSizeText());
    }
}
