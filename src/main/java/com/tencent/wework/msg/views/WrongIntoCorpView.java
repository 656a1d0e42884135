/*
 * Notice layout with three text lines, a row of avatars and a button, all inflated from one layout
 * in init so that every setter can use the views found there. The setters only push text, avatar
 * URLs or a click listener into those views.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.views.PhotoImageView;

import java.util.List;

import unnamed.ResourceUtil;

public class WrongIntoCorpView extends RelativeLayout {
    TextView button;
    LinearLayout avatarContainer;
    TextView text1View;
    TextView text2View;
    TextView text3View;

    public WrongIntoCorpView(Context context) {
        // Constructor for use from code; passing null attributes reaches the same init.
        this(context, null);
    }

    public WrongIntoCorpView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.include_wrong_into_corp, this);
        text1View = (TextView) findViewById(R.id.tv1_msg_wrong_into_corp_view);
        text2View = (TextView) findViewById(R.id.tv2_msg_wrong_into_corp_view);

        avatarContainer = (LinearLayout) findViewById(R.id.avatar_container_wrong_into_corp);
        text3View = (TextView) findViewById(R.id.tv3_msg_wrong_into_corp_view);
        button = (TextView) findViewById(R.id.button_wrong_into_corp);
    }

    public void setAvatarUrls(List<String> headImgUrls) {
        // Clearing first makes each call replace the whole row; a null list leaves the row empty.
        avatarContainer.removeAllViews();
        if (headImgUrls != null) {
            for (String url : headImgUrls) {
                PhotoImageView pv = new PhotoImageView(getContext());
                pv.setMaskType(1);
                pv.setContact(url);

                // Each avatar is 30 dp square, and only avatars after the first get a 12 dp left
                // gap, so three URLs take 30+12+30+12+30 = 114 dp.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ResourceUtil.dpToPx(30.0F), ResourceUtil.dpToPx(30.0F));
                if (avatarContainer.getChildCount() > 0) {
                    lp.setMargins(ResourceUtil.dpToPx(12.0F), 0, 0, 0);
                }
                avatarContainer.addView(pv, lp);
            }
        }
    }

    public void setBtnText(String text) {
        this.button.setText(text);
    }

    public void setOnButtonClickListener(OnClickListener onClickListener) {
        if (button != null) button.setOnClickListener(onClickListener);
    }

    public void setText1(String text1) {
        text1View.setText(text1);
    }

    public void setText2(String text2) {
        text2View.setText(text2);
    }

    public void setText3(String text3) {
        text3View.setText(text3);
    }

}
