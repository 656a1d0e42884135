/*
 * Inflates a tip banner with an icon, a wording text and a close icon, binding all three right
 * after inflation so the setters can reach them. Each setter does nothing if its view was not
 * found in the layout.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class TopTipsView extends RelativeLayout {
    ImageView mClose;
    ImageView mIcon;
    TextView wordingView;

    public TopTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initLayout(LayoutInflater.from(context));
    }

    private void bindView() {
        this.mIcon = (ImageView) findViewById(2131304469);
        this.wordingView = (TextView) findViewById(2131304477);
        this.mClose = (ImageView) findViewById(2131304468);
    }

    public void initLayout(LayoutInflater inflater) {
        inflater.inflate(2131493877, this);

        bindView();
    }

    /**
     * Takes a drawable resource id, as does setCloseIcon.
     */
    public void setIcon(int icon) {
        if (this.mIcon != null) {
            this.mIcon.setImageResource(icon);
        }
    }

    public void setWording(String wording) {
        if (this.wordingView != null) {
            this.wordingView.setText(wording);
        }
    }

    public void setCloseIcon(int icon) {
        if (this.mClose != null) {
            this.mClose.setImageResource(icon);
        }
    }

    /**
     * The listener goes on the close icon only; this view does not hide itself when it is clicked.
     */
    public void setCloseListener(OnClickListener listener) {
        if (this.mClose != null) {
            this.mClose.setOnClickListener(listener);
        }
    }
}
