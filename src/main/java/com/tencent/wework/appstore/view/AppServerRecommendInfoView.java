/*
 * Shows a deprecated recommendation card made of two title lines and a multi-photo icon area. Each
 * setter stores one value and then calls updateView, which rewrites both titles and the photo view
 * from all stored fields. Setters can therefore be called in any order, and the last values win.
 * The photo area gets its default avatar on every refresh, while the background and icon URLs are
 * applied only when a non-empty list has been set.
 */
package com.tencent.wework.appstore.view;

import com.tencent.wework.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.views.MultiPhotoImageView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.recyclerview.FrameLayoutForRecyclerItemView;

import java.util.List;

@Deprecated
public class AppServerRecommendInfoView extends FrameLayoutForRecyclerItemView {

    private TextView title1View;
    private TextView title2View;
    private MultiPhotoImageView multiPhotoView;
    /**
     * These start as empty strings, so setting one title before the other still gives setText a
     * non-null value for the unset line.
     */
    private String text1 = "";
    private String text2 = "";
    private List<String> icons;
    private PhotoImageView photoView2;
    private PhotoImageView photoView3;
    private PhotoImageView photoView4;
    private PhotoImageView photoView5;
    private View moreView;
    private View dividerView;

    public AppServerRecommendInfoView(Context context) {
        super(context);
        init();
    }

    public AppServerRecommendInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AppServerRecommendInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.aj9,this);
        this.multiPhotoView = (MultiPhotoImageView) this.findViewById(R.id.cpr);
        this.title1View = (TextView) this.findViewById(R.id.e7e);
        this.title2View = (TextView) this.findViewById(R.id.e7f);
        this.dividerView = this.findViewById(R.id.c1x);
        this.photoView2 = (PhotoImageView) this.findViewById(R.id.cps);
        this.photoView3 = (PhotoImageView) this.findViewById(R.id.cpu);
        this.photoView4 = (PhotoImageView) this.findViewById(R.id.cpv);
        this.photoView5 = (PhotoImageView) this.findViewById(R.id.cpw);
        this.moreView = this.findViewById(R.id.apx);
    }

    private void updateView(){
        this.title1View.setText(this.text1);
        this.title2View.setText(this.text2);
        // The photo view is made visible and given a fallback image on every refresh, before it is
        // known whether any icon URL exists.
        this.multiPhotoView.setVisibility(View.VISIBLE);
        this.multiPhotoView.setDefaultAvataRes(R.drawable.ac7);
        // A null or empty list skips the background, URL and divider steps entirely, so the
        // divider keeps whatever visibility it already had.
        if(this.icons != null && this.icons.size() != 0){
            this.multiPhotoView.setBackgroundRes(R.drawable.ad4);
            this.multiPhotoView.setPhotoUrlsNormal(this.icons);
            this.multiPhotoView.setUseOri(true);
            // INVISIBLE hides the divider but keeps its space, and nothing in this class makes it
            // visible again.
            this.dividerView.setVisibility(View.INVISIBLE);
        }
    }

    public void setIcon(List<String> icons){
        this.icons = icons;
        this.updateView();
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // The root is looked up by id on each call and given the listener, so this frame's own
        // click handling is not used.
        this.findViewById(R.id.aet).setOnClickListener(listener);
    }

    public void setText1(String text){
        this.text1 = text;
        this.updateView();
    }
    
    public void setText2(String text){
        this.text2 = text;
        this.updateView();
    }

}
