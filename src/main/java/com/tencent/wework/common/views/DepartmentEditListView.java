/*
 * Vertical LinearLayout shell that stores its resources and context at construction.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class DepartmentEditListView extends LinearLayout
{
    private Resources mResources;
    private Context mContext = null;

    public DepartmentEditListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.mResources = this.getResources();
        this.mContext = context;
        initLayout();
    }
 
    /**
     * Unlike the attribute constructor, this one skips initLayout, so orientation and layout
     * params stay at LinearLayout defaults.
     */
    public DepartmentEditListView(Context context)
    {
        super(context);
        this.mResources = this.getResources();
        this.mContext = context;
    }
 
    private void initLayout()
    { 
    	setOrientation(LinearLayout.VERTICAL);
    	setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
     
}
