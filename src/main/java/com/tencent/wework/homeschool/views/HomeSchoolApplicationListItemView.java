/*
 * Lays out one row of an application list: a left image beside a CommonItemView title, with a
 * divider and an expand icon. initUI inflates the layout, binds the views and sets the defaults
 * once. The setters then change the title and its icon, the left image, the right icon, the
 * selection and the expanded state. Most calls are forwarded to commonItemView, which the view
 * also exposes for further changes.
 */
package com.tencent.wework.homeschool.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.wework.common.views.CommonItemView;

import unnamed.ResourceUtil;
import unnamed.ViewUtils;

public class HomeSchoolApplicationListItemView extends RelativeLayout {
    private ImageView leftImageView = null;
    private CommonItemView commonItemView = null;
    private View mRootView = null;
    private View divider = null;

    public HomeSchoolApplicationListItemView(Context context) {
        super(context);
        initUI();
    }

    public HomeSchoolApplicationListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI();
    }

    private void initUI() {
        final LayoutInflater layoutInflater = LayoutInflater.from(this.getContext());
        mRootView = layoutInflater.inflate(2131493062, this, true);
        this.leftImageView = (ImageView)findViewById(2131300261);
        this.commonItemView = (CommonItemView)findViewById(2131300334);
        this.divider = findViewById(2131297909);
        this.commonItemView.showDivider(false);
        this.commonItemView.setBackgroundResource(2131236470);
        this.setBackgroundResource(2131231825);
        leftImageView.setImageResource(2131231777);
        // Limits the title width to 210 dp, converted to pixels by ResourceUtil.dp, and keeps the
        // title on a single line.
        this.commonItemView.setTitleMaxWidth(ResourceUtil.dp(210));
        this.commonItemView.setTitleSingleLine();
        this.setClickable(false);
    }

    public CommonItemView getCommonItemView() {
        return commonItemView;
    }

    public int getRootViewId() {
        return 2131300265;
    }

    /**
     * Expanding hides the divider and shows the expand icon, and collapsing does the reverse. The
     * icon is looked up on each call rather than kept in a field.
     */
    public void setExpanded(boolean expand) {
        View expandIcon = findViewById(2131297910);
        if (expand) {
            ViewUtils.setVisible(divider, false);
            ViewUtils.setVisible(expandIcon, true);
        } else {
            ViewUtils.setVisible(divider, true);
            ViewUtils.setVisible(expandIcon, false);
        }
    }

    public void setDividerVisible(boolean visible) {
        if (visible) {
            ViewUtils.setVisible(divider, true);
        } else {
            ViewUtils.setVisible(divider, false);
        }
    }

    /**
     * Both this overload and the Drawable one do nothing when commonItemView is null. That can
     * only happen if the inflated layout has no view with that id.
     */
    public void setIconTitle(int resId, String content) {
        if (commonItemView == null) {
            return;
        }
        this.commonItemView.setBlackTitleWithIcon(content, resId);
    }

    public void setIconTitle(Drawable drawable, final String content) {
        if (commonItemView == null) {
            return;
        }
        this.commonItemView.setBlackTitleWithIcon(content, drawable);
    }

    /**
     * Unlike the other overloads, this one skips the update when either the text or the url is
     * empty, leaving the previous title in place.
     */
    public void setIconTitle(final String url, final String text) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(url)) {
            return;
        }
        commonItemView.setBlackTitleWithItemIcon(text ,url, false);
    }

    /**
     * Only toggles the selected state of the left image; how that looks depends on the image set
     * for it.
     */
    public void setItemSelect(boolean select) {
        leftImageView.setSelected(select);
    }

    public void setLeftImageView(int resource) {
        // Resource id 0 is Android's "no resource" value, so passing 0 hides the image instead of
        // loading it. Any other id is set and shown.
        if (resource == 0) {
            ViewUtils.setVisible(leftImageView, false);
        } else {
            leftImageView.setImageResource(resource);
            ViewUtils.setVisible(leftImageView, true);
        }
    }

    public void setLeftImageView(Drawable drawable) {
        // A null drawable hides the image in the same way that resource 0 does.
        if (drawable == null) {
            ViewUtils.setVisible(leftImageView, false);
        } else {
            leftImageView.setImageDrawable(drawable);
            ViewUtils.setVisible(leftImageView, true);
        }
    }

    public void setRightIcon(int resourceId) {
        this.commonItemView.setRightIconResource(resourceId);
    }

    public void setRightIcon(Drawable drawable) {
        this.commonItemView.setRightIconDrawable(drawable);
    }
}
