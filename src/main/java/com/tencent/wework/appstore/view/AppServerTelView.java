/*
 * Shows one text value in a recycler item. setData stores the string and writes it straight into
 * the text view that init found. Listeners set through setOnClickListener go to the inflated root
 * view instead of this frame.
 */
package com.tencent.wework.appstore.view;

import com.tencent.wework.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.views.recyclerview.FrameLayoutForRecyclerItemView;

public class AppServerTelView extends FrameLayoutForRecyclerItemView {

    private String mData;

    View root;
    TextView telView;

    public static final int BRAND_VIEW_ID = R.id.c9f;

    public AppServerTelView(Context context) {
        super(context);
        init();
    }

    public AppServerTelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AppServerTelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.aja,this);
        this.root = this.findViewById(R.id.aet);
        this.telView = this.findViewById(R.id.eee);
    }

    private void updateView(){
        // mData starts null, and nothing reaches the text view until setData is called.
        this.telView.setText(this.mData);
    }
    
    public void setData(String data){
        this.mData = data;
        this.updateView();
    }
    
    @Override
    public void setOnClickListener(OnClickListener listener) {
        // Routes clicks to the inflated root, not to this frame.
        this.root.setOnClickListener(listener);
    }
    
}
