/*
 * Shows a no-network message row. The constructor inflates the layout, binds the icon, message,
 * content and wrapper views, and then calls the initView hook. showContentView and hideContentView
 * switch all four views together between VISIBLE and GONE, and setText replaces the message text.
 */
package com.tencent.wework.msg.views;

import android.view.View;
import com.tencent.wework.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class NoNetworkWordingView extends RelativeLayout {
    private LinearLayout contentLayout = null;
    /**
     * Protected, so subclasses can reach the icon, for example from an initView override.
     */
    protected ImageView iconView = null;
    private TextView messageView = null;
    private RelativeLayout wrapperLayout = null;

    public NoNetworkWordingView(Context context) {
        this(context, null);
    }

    public NoNetworkWordingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation has to come first, or every lookup in bindView finds nothing.
        LayoutInflater.from(context).inflate(R.layout.msg_fragment_unread_item, this);
        bindView();
        initView();
    }

    /**
     * An id that is missing from the layout leaves its field null, and show and hide then skip
     * that view.
     */
    private void bindView() {
        iconView = (ImageView) findViewById(R.id.gj8);
        messageView = (TextView) findViewById(R.id.gj9);
        contentLayout = (LinearLayout) findViewById(R.id.gj7);
        wrapperLayout = (RelativeLayout) findViewById(R.id.gj6);
    }

    /**
     * Each view is null-checked before use.
     */
    public void hideContentView() {
        if (this.contentLayout != null) {
            // GONE, not INVISIBLE, so the hidden views take no space in the layout.
            this.contentLayout.setVisibility(View.GONE);
        }
        if (this.iconView != null) {
            this.iconView.setVisibility(View.GONE);
        }
        if (this.messageView != null) {
            this.messageView.setVisibility(View.GONE);
        }
        if (this.wrapperLayout != null) {
            this.wrapperLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Runs at the end of the constructor, after bindView, so overrides can use the bound views.
     */
    protected void initView() {
    }

    /**
     * Unlike show and hide, this call is not null-guarded.
     */
    public void setText(String message) {
        // If the layout has no view with the message id, messageView is null and this call throws
        // NullPointerException.
        this.messageView.setText(message);
    }

    /**
     * This mirrors hideContentView for the same four views.
     */
    public void showContentView() {
        if (this.contentLayout != null) {
            this.contentLayout.setVisibility(View.VISIBLE);
        }
        if (this.iconView != null) {
            this.iconView.setVisibility(View.VISIBLE);
        }
        if (this.messageView != null) {
            this.messageView.setVisibility(View.VISIBLE);
        }
        if (this.wrapperLayout != null) {
            this.wrapperLayout.setVisibility(View.VISIBLE);
        }
    }
}
