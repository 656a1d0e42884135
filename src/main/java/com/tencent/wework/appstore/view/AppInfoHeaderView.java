/*
 * Renders the header card of an app page: icon, name, one combined description line, an action
 * button styled by install state, an optional star rating with a one-decimal score, and an
 * optional mini-app badge. Each constructor seeds defaults and then calls init(), which inflates
 * the layout and finds the child views once. Each setter stores one field and then calls
 * updateView(), which rebuilds every child from all fields, so setters can run in any order after
 * construction. setOnClickListener hands one listener to three children instead of the frame.
 */
package com.tencent.wework.appstore.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.recyclerview.FrameLayoutForRecyclerItemView;

import unnamed.ImageLoader;
import unnamed.ResourceUtil;

public class AppInfoHeaderView extends FrameLayoutForRecyclerItemView {
    private PhotoImageView iconView;
    private TextView appNameView;
    private TextView desc1View;
    private TextView actionButton;
    private TextView scoreView;
    RankView rankView;
    private String desc1;
    private String desc2;
    private boolean installed;
    private boolean canInstall;
    private float score;
    private String iconUrl;
    private boolean showMiniApp;

    private String mAppName;
    View scoreContainer;
    View miniAppBadge;
    View miniAppDivider;

    public AppInfoHeaderView(Context context) {
        super(context);
        iconUrl = "";
        mAppName = "";
        desc1 = "";
        desc2 = "";
        installed = false;
        canInstall = false;
        // With the default of 5.0 the rating row is visible until setScore changes it; only a
        // score of exactly 0 hides it.
        score = 5.0f;
        showMiniApp = false;
        init();
    }

    public AppInfoHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        iconUrl = "";
        mAppName = "";
        desc1 = "";
        desc2 = "";
        installed = false;
        canInstall = false;
        score = 5.0f;
        showMiniApp = false;
        init();
    }

    public AppInfoHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        iconUrl = "";
        mAppName = "";
        desc1 = "";
        desc2 = "";
        installed = false;
        canInstall = false;
        score = 5.0f;
        showMiniApp = false;
        init();
    }

    private void init() {
        // The layout has to be inflated into this frame before the lookups below, or every
        // findViewById returns null and updateView throws.
        LayoutInflater.from(getContext()).inflate(2131493443, this);

        iconView = (PhotoImageView) findViewById(2131296790);
        appNameView = (TextView) findViewById(2131296803);
        desc1View = (TextView) findViewById(desc1ViewId);
        actionButton = (TextView) findViewById(actionButtonId);
        iconView.setImageResource(2131232106);

        scoreView = (TextView) findViewById(2131302809);
        rankView = (RankView) findViewById(2131302817);
        scoreContainer = findViewById(2131302810);

        miniAppBadge = findViewById(miniAppBadgeId);
        miniAppDivider = findViewById(2131301769);
    }

    private void updateView() {
        ImageLoader.setImage(iconView, iconUrl);
        appNameView.setText(mAppName);

        // The two parts are joined with no separator, so "A" and "B" show as "AB". An empty or
        // null desc1 is skipped, but StringBuilder appends a null desc2 as the text "null".
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(desc1)) {
            sb.append(desc1);
        }
        sb.append(desc2);
        desc1View.setVisibility(View.VISIBLE);
        desc1View.setText(sb.toString());

        // installed takes precedence, and canInstall only picks between the two labels when the
        // app is not installed.
        if (installed) {
            actionButton.setBackgroundResource(2131231120);
            actionButton.setText(2131821691);
            actionButton.setTextColor(ResourceUtil.getColor(2131100525));

        } else {
            actionButton.setBackgroundResource(2131231091);
            actionButton.setText(canInstall ? 2131821852 : 2131821656);
            actionButton.setTextColor(ResourceUtil.getColor(2131100756));
        }


        // This is an exact float comparison, so a score such as 0.04 still shows the rating and
        // formats as "0.0". String.format uses the default locale, so the decimal separator can be
        // a comma.
        if (score == 0.0f) {
            scoreContainer.setVisibility(View.GONE);
        } else {
            scoreContainer.setVisibility(View.VISIBLE);
            rankView.setScore(score);
            rankView.setStarResId(2131231114, 2131231110, 2131231112);
            rankView.setHalfStarMode(true);
            rankView.setStarSize(ResourceUtil.dpToPx(10.0f));
            scoreView.setText(String.format("%.1f", score));
        }

        if (showMiniApp) {
            miniAppBadge.setVisibility(View.VISIBLE);
            miniAppDivider.setVisibility(View.VISIBLE);
        } else {
            miniAppBadge.setVisibility(View.GONE);
            miniAppDivider.setVisibility(View.GONE);
        }
    }

    public void setAppName(String appName) {
        mAppName = appName;
        updateView();
    }

    public void setDesc1(String desc) {
        desc1 = desc;
        updateView();
    }

    public void setDesc2(String desc) {
        desc2 = desc;
        updateView();
    }

    public void setIcon(String iconUrl) {
        this.iconUrl = iconUrl;
        updateView();
    }

    /**
     * The second argument is stored as canInstall and only changes the button label while
     * installed is false.
     */
    public void setInstalled(boolean installed, boolean required) {
        this.installed = installed;
        canInstall = required;
        updateView();
    }

    /**
     * The frame itself does not get this listener. A shared handler can tell the three sources
     * apart by comparing the clicked view's id with the public ids below.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        actionButton.setOnClickListener(l);
        desc1View.setOnClickListener(l);
        miniAppBadge.setOnClickListener(l);
    }

    public void setScore(float score) {
        this.score = score;
        updateView();
    }

    public void setShowMiniAppFlag(boolean show) {
        showMiniApp = show;
        updateView();
    }

    /**
     * These ids are public so a click listener can match view.getId() against them to see which
     * child was tapped.
     */
    public final static int actionButtonId = 2131300581;
    public final static int desc1ViewId = 2131296762;
    public final static int miniAppBadgeId = 2131301770;
}
