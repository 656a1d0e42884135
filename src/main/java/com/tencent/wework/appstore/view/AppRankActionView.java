/*
 * Draws the action row under an app's ratings: a rate button whose label changes once the user has
 * a comment, a look-all button, and a divider between them. Each setter stores one flag and calls
 * updateView(), which recomputes every visibility and the label from all the flags, so the calls
 * can come in any order. setOnClickListener hands one listener to both buttons, and the public ids
 * let it tell them apart.
 */
package com.tencent.wework.appstore.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.tencent.wework.common.views.recyclerview.FrameLayoutForRecyclerItemView;

public class AppRankActionView extends FrameLayoutForRecyclerItemView {
    View lookAllBtn;
    View rankBtn;
    TextView rankLabel;
    View lookAllDivider;
    private boolean selfCommentExist;
    private boolean showRankBtn;
    private boolean showLookAll;
    private boolean isWeixinApp;

    public AppRankActionView(Context context) {
        super(context);
        selfCommentExist = false;
        // Both buttons start visible, so the divider shows until a setter hides either one.
        showRankBtn = true;
        showLookAll = true;
        isWeixinApp = false;
        init();
    }

    public AppRankActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        selfCommentExist = false;
        showRankBtn = true;
        showLookAll = true;
        isWeixinApp = false;
        init();
    }

    public AppRankActionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        selfCommentExist = false;
        showRankBtn = true;
        showLookAll = true;
        isWeixinApp = false;
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(2131493446, this);
        rankBtn = findViewById(rankBtnId);
        rankLabel = (TextView) findViewById(2131302792);
        lookAllBtn = findViewById(lookAllBtnId);
        lookAllDivider = findViewById(2131303922);
    }

    private void updateView() {
        // The divider only makes sense between two buttons, so hiding either button also hides it.
        if (showLookAll && showRankBtn) {
            lookAllDivider.setVisibility(View.VISIBLE);
        } else {
            lookAllDivider.setVisibility(View.GONE);
        }
        rankBtn.setVisibility(showRankBtn ? View.VISIBLE : View.GONE);
        // selfCommentExist chooses between two label strings; it does not change visibility.
        if (selfCommentExist) {
            rankLabel.setText(2131821722);
        } else {
            rankLabel.setText(2131821642);
        }
        lookAllBtn.setVisibility(showLookAll ? View.VISIBLE : View.GONE);
    }

    public void setIsWeixinApp(boolean weixinApp) {
        isWeixinApp = weixinApp;
        updateView();
    }

    /**
     * The frame itself gets no listener; clicks come only from the two buttons.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        rankBtn.setOnClickListener(l);
        lookAllBtn.setOnClickListener(l);
    }

    public void setSelfCommentExist(boolean selfCommentExist) {
        this.selfCommentExist = selfCommentExist;
        updateView();
    }

    public void setShowLookAll(boolean show) {
        showLookAll = show;
        updateView();
    }

    public void setShowRankBtn(boolean showRankBtn) {
        this.showRankBtn = showRankBtn;
        updateView();
    }

    /**
     * rankBtnId has the same value as AppRankHeaderView.installHintId. A listener shared by both
     * views sees the same id from either button.
     */
    public final static int rankBtnId = 2131302791;
    public final static int lookAllBtnId = 2131296538;
}
