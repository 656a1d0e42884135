/*
 * A row whose initLayout inflates the layout and sets a minimum height, a divider and the
 * background. bindView caches the right image and two guide icons, and the setters toggle the
 * visibility of those images.
 */
package com.tencent.wework.setting.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.tencent.wework.common.views.BaseRelativeLayout;

import unnamed.ViewUtils;
import unnamed.ResourceUtil;

public class EnterpriseMoreAppItemView extends BaseRelativeLayout {
    private ImageView guideIconView1;
    private ImageView guideIconView2;
    private ImageView rightImageView;

    public EnterpriseMoreAppItemView(Context context) {
        super(context);
    }

    public EnterpriseMoreAppItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void bindView() {
        super.bindView();
        this.rightImageView = (ImageView) findViewById(2131303149);
        this.guideIconView1 = (ImageView) findViewById(2131303150);
        this.guideIconView2 = (ImageView) findViewById(2131303151);
    }

    public View initLayout(LayoutInflater layoutInflater) {
        View inflate = layoutInflater.inflate(2131494282, this);
        // The same dimension value is passed as both non-zero divider arguments below.
        int dividerMargin = ResourceUtil.getDimensionPixelSize(2131165876);
        setMinimumHeight(ResourceUtil.getDimensionPixelSize(2131165867));
        setDivider(0, dividerMargin, 0, dividerMargin);
        setBackgroundResource(2131231825);
        return inflate;
    }

    /**
     * Toggles all three images together, so passing true also shows the right image even if
     * setRightImage1 hid it.
     */
    public void setGuideIconVisible(boolean visible) {
        ViewUtils.setVisible(this.rightImageView, visible);
        ViewUtils.setVisible(this.guideIconView1, visible);
        ViewUtils.setVisible(this.guideIconView2, visible);
    }

    public void setRightImage1(int resId) {
        // Only a positive id counts as an image; 0 or a negative id hides the view and keeps
        // whatever drawable it had. For example, setRightImage1(0) hides the view without clearing
        // it.
        if (resId > 0) {
            this.rightImageView.setImageResource(resId);
            ViewUtils.setVisible(this.rightImageView, true);
            return;
        }
        ViewUtils.setVisible(this.rightImageView, false);
    }
}
