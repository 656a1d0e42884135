/*
 * Shows a company card: a name, two optional description lines, an optional friend-join line, a
 * row of head photos, a join button, two dividers and a text watermark. initLayout inflates the
 * card into this view and bindView looks up its parts; both override BaseFrameLayout hooks. Every
 * setter dereferences fields that bindView assigns, so setters must be called after it. The text
 * setters hide their view for empty text and show it otherwise, so one card can be refilled with
 * different data.
 */
package com.tencent.wework.common.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.R;

import java.util.List;

import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.ViewUtils;

public class CommonVirtualRecommCorpCardView extends BaseFrameLayout{
    /**
     * Both sizes are converted to pixels once, when the class loads; horizontalMargin is the 5 dp
     * gap placed after each head photo.
     */
    private static final int horizontalMargin = ResourceUtil.dip2px(5.0f);
    private static final int headImageSize = ResourceUtil.getDimensionPixelSize(R.dimen._9_8);

    private WaterMaskRelativeLayout waterMaskLayout;
    private TextView corpNameView;
    private TextView joinDescLine1View;
    private TextView joinDescLine2View;
    private TextView wxFriendJoinDescView;
    private LinearLayout headImageLayout;
    private TextView joinBtn;
    private View divider0View;
    private View dividerEmptyView;

    public CommonVirtualRecommCorpCardView(Context context) {
        this(context, null);
    }

    public CommonVirtualRecommCorpCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("InflateParams")
    private View createHeadImageView(String iconUrl){
        // Inflating with a null root yields a child without layout params, hence the suppressed
        // lint warning; addView later gives it default LinearLayout params.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.atq, null);
        PhotoImageView photoImageView = (PhotoImageView) root.findViewById(R.id.etb);
        photoImageView.setContact(iconUrl);
        return root;
    }

    @Override
    public void bindView() {
        waterMaskLayout = (WaterMaskRelativeLayout) findViewById(R.id.eiz);
        corpNameView = (TextView) findViewById(R.id.ej2);
        joinDescLine1View = (TextView) findViewById(R.id.ejf);
        joinDescLine2View = (TextView) findViewById(R.id.ejg);
        wxFriendJoinDescView = (TextView) findViewById(R.id.ejj);
        headImageLayout = (LinearLayout) findViewById(R.id.ejl);
        joinBtn = (TextView) findViewById(R.id.ejh);
        divider0View = findViewById(R.id.ffi);
        dividerEmptyView = findViewById(R.id.ffk);
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        LayoutInflater.from(getContext()).inflate(R.layout.at8, this, true);
        // Returns null because the inflate call has already attached the layout to this view.
        return null;
    }

    public void setCorpJoinDescLine1Text(String text){
        if(StringUtil.isEmpty(text)){
            joinDescLine1View.setVisibility(GONE);
        }else{
            joinDescLine1View.setText(text);
            joinDescLine1View.setVisibility(VISIBLE);
        }
    }

    public void setCorpJoinDescLine2Text(String text){
        if(StringUtil.isEmpty(text)){
            joinDescLine2View.setVisibility(GONE);
        }else{
            joinDescLine2View.setText(text);
            joinDescLine2View.setVisibility(VISIBLE);
        }
    }

    public void setCorpName(String text){
        corpNameView.setText(text);
    }

    public void setDivider0Visible(boolean visible){
        divider0View.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setDividerEmptyVisible(boolean visible){
        dividerEmptyView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setHeadImageLayou(List<String> iconUrls){
        // A null or empty list only hides the row and keeps any photos added earlier; a non-empty
        // list replaces them all. For three URLs, the row gets three photos, each followed by a 5
        // dp right margin.
        if(iconUrls != null && iconUrls.size()>0){
            headImageLayout.removeAllViews();
            for (String iconUrl : iconUrls) {
                View headView = createHeadImageView(iconUrl);
                headImageLayout.addView(headView);
                // Margins are set after addView, once the child holds layout params from the row.
                ViewUtils.setMargins(headView, 0, 0, horizontalMargin, 0);
            }
            headImageLayout.setVisibility(VISIBLE);
        }else{
            headImageLayout.setVisibility(GONE);
        }
    }

    public void setJoinBtnEnable(boolean enable){
        joinBtn.setEnabled(enable);
    }

    public void setJoinBtnOnClickListener(OnClickListener listener){
        joinBtn.setOnClickListener(listener);
    }

    public void setJoinBtnText(String text){
        joinBtn.setText(text);
    }

    public void setJoinBtnVisible(boolean visible){
        joinBtn.setVisibility(visible ? VISIBLE : GONE);
    }

    private static final int waterMaskPadding = ResourceUtil.dip2px(14.0f);
    public void setWaterMask(CharSequence content){
        // The Rect passed holds 14 dp for left, top and right, and twice that, 28 dp, for bottom.
        waterMaskLayout.setTextWaterMask(content,new Rect(waterMaskPadding, waterMaskPadding, waterMaskPadding, waterMaskPadding * 2));
    }

    public void setWxFriendJoinDesc(String text){
        if(!StringUtil.isEmpty(text)){
            wxFriendJoinDescView.setText(text);
            wxFriendJoinDescView.setVisibility(VISIBLE);
        }else{
            wxFriendJoinDescView.setVisibility(GONE);
        }
    }
}
