/*
 * Shows a floating app card with an icon, title lines and one action button whose look depends on
 * whether the app is installed. All state lives in fields. Every setter stores one value and then
 * calls updateView, which reloads the icon image and restyles the button from all stored fields.
 * Setting several fields therefore repeats the whole refresh, image request included, once per
 * setter. Unlike the recycler item views beside it, this class extends a plain FrameLayout.
 */
package com.tencent.wework.appstore.view;

import com.tencent.wework.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;

import unnamed.ImageLoader;
import unnamed.ResourceUtil;
import unnamed.StringUtil;

public class FloatAppInfoView extends FrameLayout {
    
    private String iconUrl = "";
    private String text1 = "";
    private String text2 = "";
    private boolean isInstalled = false;
    /**
     * Null means apps that are not installed get the default button label.
     */
    private String btnText = null;

    PhotoImageView iconView;
    TextView title1View;
    TextView title2View;
    TextView btnView;

    public static final int BTN_VIEW_ID = R.id.uq;

    public FloatAppInfoView(Context context) {
        super(context);
        init();
    }

    public FloatAppInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FloatAppInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.ajd,this);
        this.iconView = (PhotoImageView) this.findViewById(R.id.ff);
        this.title1View = (TextView) this.findViewById(R.id.ftx);
        this.title2View = (TextView) this.findViewById(R.id.fty);
        this.btnView = (TextView) this.findViewById(BTN_VIEW_ID);
    }

    private void updateView(){
        // The image is reloaded on every setter call, even when iconUrl did not change.
        ImageLoader.setImage(this.iconView, this.iconUrl);
        this.title1View.setText(this.text1);
        this.title2View.setText(this.text2);
        // The second title line is written but hidden on every refresh.
        this.title2View.setVisibility(View.GONE);
        // Installed apps get a fixed label and style and ignore btnText. Otherwise btnText is
        // shown, or a default string when btnText is null or empty.
        if(this.isInstalled){
            this.btnView.setBackgroundResource(R.drawable.ad9);
            this.btnView.setText(R.string.a3b);
            this.btnView.setTextColor(ResourceUtil.getColor(R.color.cu));
        } else {
            this.btnView.setBackgroundResource(R.drawable.ad5);
            this.btnView.setText(StringUtil.isNullOrEmpty(this.btnText) ? ResourceUtil.getString(R.string.c88) : this.btnText);
            this.btnView.setTextColor(ResourceUtil.getColor(R.color.f_));
        }
    }

    public void setBtnText(String txt){
        this.btnText = txt;
        this.updateView();
    }

    public void setIcon(String icon){
        this.iconUrl = icon;
        this.updateView();
    }

    public void setIsIntalled(boolean isInstalled){
        this.isInstalled = isInstalled;
        this.updateView();
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // A null listener is ignored rather than clearing the current one. Listeners only go on
        // the button, so taps elsewhere on the card are not routed here.
        if(listener != null)
            this.btnView.setOnClickListener(listener);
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
