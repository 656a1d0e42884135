/*
 * A frame view with two text lines, two icons loaded through PhotoImageView and a button. Each
 * setter fills one part and makes it visible, and no setter hides anything. Only reset hides parts
 * shown earlier: it clears the texts and hides the texts, the icons and the first icon's
 * container, leaving the button untouched.
 */
package com.tencent.wework.common.views;

import com.tencent.wework.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.TextView;

public class CommonImageAndBtnView extends FrameLayout {
    View button;
    View icon1Container;
    PhotoImageView icon1View;
    PhotoImageView icon2View;
    TextView text1View;
    TextView text2View;

    /**
     * All three constructors run init, so the child fields are set whichever constructor is used.
     */
    public CommonImageAndBtnView(Context context) {
        super(context);
        init();
    }

    public CommonImageAndBtnView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public CommonImageAndBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Inflates into this frame before the lookups, so the child views exist when the fields are
     * assigned.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.void_common_image_and_btn_view, this);
        text1View = (TextView) findViewById(R.id.czb);
        text2View = (TextView) findViewById(R.id.czc);
        icon1View = (PhotoImageView) findViewById(R.id.cqp);
        icon2View = (PhotoImageView) findViewById(R.id.cqr);
        button = findViewById(R.id.chc);
        icon1Container = findViewById(R.id.cqq);
    }

    public void reset() {
        text1View.setText("");
        text1View.setVisibility(GONE);
        text2View.setText("");
        text2View.setVisibility(GONE);
        icon1View.setVisibility(GONE);
        icon2View.setVisibility(GONE);
        icon1Container.setVisibility(GONE);
    }

    /**
     * Also shows icon1Container, which reset hides; setIcon2 leaves that container alone. Both
     * icons fall back to R.drawable.ams.
     */
    public void setIcon1(String path) {
        icon1Container.setVisibility(VISIBLE);
        icon1View.setImage(path, R.drawable.ams, false, true, null);
        icon1View.setVisibility(VISIBLE);
    }

    public void setIcon2(String path) {
        icon2View.setImage(path, R.drawable.ams, false, true, null);
        icon2View.setVisibility(VISIBLE);
    }

    /**
     * The button is null-checked here, while the text and icon setters dereference their views
     * directly.
     */
    public void setOnButtonClickListener(OnClickListener listener) {
        if (button != null) {
            button.setOnClickListener(listener);
        }
    }

    /**
     * Shows the line even when text is null or empty.
     */
    public void setText1(String text) {
        text1View.setText(text);
        text1View.setVisibility(VISIBLE);
    }

    public void setText2(String text) {
        text2View.setText(text);
        text2View.setVisibility(VISIBLE);
    }
}
