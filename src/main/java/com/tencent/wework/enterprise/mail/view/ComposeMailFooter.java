/*
 * Lays out a horizontal bar made of an attach icon followed by a count label. A tap on the icon
 * goes to the Callback together with the tapped view. setAttachNum controls the label, and
 * setAttachPanelShown controls the icon's selected state.
 */
package com.tencent.wework.enterprise.mail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The bar under the mail composer: the attach button with the number of attachments beside it
 * (hidden at 0), pressed while the attachment panel is open.
 */
public class ComposeMailFooter extends LinearLayout {

    /** Hears the bar's buttons. */
    public interface Callback {
        void onExtraClicked();

        void onAttachClicked(ComposeMailFooter footer, View target);
    }

    private final ImageView attachView;
    private final TextView attachNumView;
    private Callback callback;

    public ComposeMailFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        attachView = new ImageView(context);
        attachView.setImageResource(android.R.drawable.ic_menu_add);
        attachView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // v is attachView itself, handed on so the callback knows which view was
                    // tapped.
                    callback.onAttachClicked(ComposeMailFooter.this, v);
                }
            }
        });
        attachNumView = new TextView(context);
        // The label starts hidden until setAttachNum gets a positive count.
        attachNumView.setVisibility(GONE);
        addView(attachView);
        addView(attachNumView);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setAttachNum(int num) {
        attachNumView.setText(String.valueOf(num));
        // For example, 3 shows "3". A count of 0 or a negative count hides the label, although its
        // text is still set.
        attachNumView.setVisibility(num > 0 ? VISIBLE : GONE);
    }

    public void setAttachPanelShown(boolean shown) {
        // The selected state stays on while the panel is shown, and false clears it.
        attachView.setSelected(shown);
    }
}
