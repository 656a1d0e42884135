/*
 * Binds one row of an app list from an App model: logo, name with an optional trailing icon, a
 * subtitle whose prefix depends on the list scene, an action button, and a trial-type label.
 * init() inflates the layout, finds the children and wires the action button once to open the
 * app's detail. setData stores app and position before binding, so a later click uses whatever was
 * bound last. When the App has no AppInfo the texts are cleared, but the logo and the button
 * styling from an earlier binding stay in place, which matters when a view is rebound.
 */
package com.tencent.wework.appstore.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.appstore.model.App;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.recyclerview.FrameLayoutForRecyclerItemView;

import unnamed.AppStoreProtos.AppInfo;
import unnamed.ImageLoader;
import unnamed.ResourceUtil;

public class AppInfoItemView extends FrameLayoutForRecyclerItemView {
    PhotoImageView logoView;
    TextView nameView;
    TextView subtitleView;
    TextView extraView;
    TextView actionView;
    TextView priceView;
    TextView descView;
    View separatorView;
    View footerView;

    private App app;
    private boolean showWeAppName;
    private boolean indented;
    private int position;

    public AppInfoItemView(Context context) {
        super(context);
        showWeAppName = false;
        indented = false;
        // The position stays 1 until setData passes the row's real position.
        position = 1;
        init();
    }

    public AppInfoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        showWeAppName = false;
        indented = false;
        position = 1;
        init();
    }

    public AppInfoItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        showWeAppName = false;
        indented = false;
        position = 1;
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(2131493444, this);

        actionView = (TextView) findViewById(2131297290);

        // app and position are read at click time, so the listener is set only once. Before the
        // first setData, app is null and a click does nothing.
        actionView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (app != null) {
                    ImageLoader.openAppDetail(getContext(), app, position);
                }
            }
        });

        nameView = (TextView) findViewById(2131304343);
        subtitleView = (TextView) findViewById(2131304344);
        extraView = (TextView) findViewById(2131304345);
        logoView = (PhotoImageView) findViewById(2131300386);
        priceView = (TextView) findViewById(2131304346);
        separatorView = findViewById(2131297206);
        footerView = findViewById(2131297231);
        descView = (TextView) findViewById(2131302350);
    }

    /**
     * app must not be null, because getAppInfo() is called on it without a check.
     */
    public void setData(App app, boolean showWeAppName, boolean indented, RecommendAppViewItem.Scene scene, int pos) {
        this.app = app;
        this.showWeAppName = showWeAppName;
        this.indented = indented;
        this.position = pos;
        AppInfo data = app.getAppInfo();
        if (data != null) {
            ImageLoader.setImage(logoView, data.logo);
            logoView.setBorderColor(0xff0000);
            logoView.setBorderWidth(2);
            nameView.setText(data.appName);
            nameView.setCompoundDrawablePadding(ResourceUtil.dpToPx(3.0f));
            // A name with appType 1 gets a trailing drawable. Any other type clears it, which also
            // removes one left over from a previous binding.
            if (data.appType == 1) {
                nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131234972, 0);
            } else {
                nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

            // The checks run in order: scene first, then showWeAppName, then appType. For example,
            // a HomeList row shows only the description even when showWeAppName is true.
            if (scene == RecommendAppViewItem.Scene.WeAppCategoryList) {
                subtitleView.setText(this.app.getPkgName() + " | " + data.description);
            } else if (scene == RecommendAppViewItem.Scene.HomeList) {
                subtitleView.setText(data.description);
            } else if (showWeAppName) {
                subtitleView.setText(this.app.getPkgName() + " | " + data.description);
            } else if (data.appType == 1) {
                subtitleView.setText(ResourceUtil.getString(2131832294) + " | " + data.description);
            } else {
                subtitleView.setText(data.description);
            }


            String trialType = this.app.getTrailTypeLabel();

            // pageIndex 2 hides the button and forces the label to empty, so the description view
            // below is hidden whatever the trial type is.
            if (app.pageIndex == 2) {
                actionView.setVisibility(View.GONE);
                trialType = "";

            } else if (data.isInstalled) {
                actionView.setVisibility(View.VISIBLE);
                actionView.setText(ResourceUtil.getString(2131821691));
                actionView.setBackgroundResource(2131231083);
                actionView.setTextColor(0xff9b9b9b);
            } else {
                actionView.setVisibility(View.VISIBLE);
                // Only the text depends on ImageLoader.isAdmin(); both cases share the same
                // background and color state list.
                if (ImageLoader.isAdmin()) {
                    actionView.setText(ResourceUtil.getString(2131821670));
                } else {
                    actionView.setText(ResourceUtil.getString(2131821852));
                }
                actionView.setBackgroundResource(2131231084);
                actionView.setTextColor(getResources().getColorStateList(2131099955));
            }

            // TextUtils.isEmpty treats null the same as "", so either one hides the label. The
            // text is still assigned afterwards.
            if (TextUtils.isEmpty(trialType)) {
                descView.setVisibility(View.GONE);
            } else {
                descView.setVisibility(View.VISIBLE);
            }
            descView.setText(trialType);

        } else {
            // The button is left visible here with empty text, and its background and color keep
            // their previous values.
            nameView.setText("");
            subtitleView.setText("");
            actionView.setText("");
            descView.setText("");
            descView.setVisibility(View.GONE);
        }


        if (indented) {
            // The cast needs the parent to supply MarginLayoutParams, or it throws
            // ClassCastException. setLayoutParams is called again so the changed margin is
            // applied.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) separatorView.getLayoutParams();
            layoutParams.leftMargin = ResourceUtil.dpToPx(15.0f);
            separatorView.setLayoutParams(layoutParams);
            footerView.setVisibility(View.GONE);
        } else {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) separatorView.getLayoutParams();
            layoutParams.leftMargin = ResourceUtil.dpToPx(15.0f);
            separatorView.setLayoutParams(layoutParams);
            footerView.setVisibility(View.GONE);
        }

    }

}
