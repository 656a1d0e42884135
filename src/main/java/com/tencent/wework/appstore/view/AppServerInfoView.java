/*
 * Shows a recycler row with a name, a brand line and an optional icon, all read from a
 * ServiceCorpHolder. Each constructor runs init, which inflates the layout and caches the child
 * views. setData then stores the holder and at once copies its fields into those views. Click
 * listeners go to the inner root view rather than to this frame.
 */
package com.tencent.wework.appstore.view;

import com.tencent.wework.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.common.views.recyclerview.FrameLayoutForRecyclerItemView;

import unnamed.ServiceCorpHolder;

public class AppServerInfoView extends FrameLayoutForRecyclerItemView {

    private ServiceCorpHolder data;

    View root;
    TextView nameView;
    TextView brandView;
    ImageView icon;

    /**
     * Public so code outside the class can refer to the brand text view by the same id.
     */
    public static final int BRAND_VIEW_ID = R.id.c9f;

    public AppServerInfoView(Context context) {
        super(context);
        init();
    }

    public AppServerInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AppServerInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.aj8,this);
        this.root = this.findViewById(R.id.aet);
        this.nameView = (TextView) this.findViewById(R.id.d42);
        this.brandView = (TextView) this.findViewById(BRAND_VIEW_ID);
        this.icon = (ImageView) this.findViewById(R.id.eyt);
    }

    /**
     *
     * <br>Title:更新视图</br>
     * <br>Description:更新视图</br>
     *
     */
    private void updateView(){
        // data is read without a null check, so setData needs a non-null holder whose getDetail()
        // is also non-null.
        this.nameView.setText(this.data.getName());
        this.brandView.setText(this.data.getBrand());
        // GONE frees the icon's space in the layout, where INVISIBLE would keep an empty gap.
        if (this.data.getDetail().showIcon) {
            this.icon.setVisibility(View.VISIBLE);
        } else {
            this.icon.setVisibility(View.GONE);
        }

    }
    
    public void setData(ServiceCorpHolder data){
        this.data = data;
        this.updateView();
    }
    
    @Override
    public void setOnClickListener(OnClickListener listener) {
        // Routes clicks to the inflated root view, so this frame itself never receives the
        // listener.
        this.root.setOnClickListener(listener);
    }
    
}
