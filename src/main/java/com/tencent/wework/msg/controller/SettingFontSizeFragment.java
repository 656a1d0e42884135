/*
 * Lets the user choose the app font size. initLayout inflates the page, then bindView finds the
 * top bar and the picker and registers this fragment as the font listener. initView sets the title
 * and preselects the current level from FontSizeManager. Each level change goes to the manager at
 * once with no confirm step, and top bar button 1 closes the page.
 */
package com.tencent.wework.msg.controller;

import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.setting.views.FontSizeSettingView;

import unnamed.FontSizeManager;
import unnamed.ViewUtils;

/**
 * 设置字体大小
 */
public class SettingFontSizeFragment extends SuperFragment implements TopBarView.OnTopBarButtonClickListener, FontSizeSettingView.FontChangeListener {

    private FontSizeSettingView fontSizeSettingView = null;
    private TopBarView mTopBarView = null;

    public SettingFontSizeFragment() {
    }

    private void initTopBar() {
        mTopBarView.setDefaultStyle(2131832313);
        mTopBarView.setOnButtonClickedListener(this);
    }

    @Override
    public void bindView() {
        super.bindView();
        this.mTopBarView = (TopBarView) ViewUtils.findView(this.mRootView, 2131304652);
        this.fontSizeSettingView = (FontSizeSettingView) ViewUtils.findView(this.mRootView, 2131299832);
        this.fontSizeSettingView.setFontChangeListener(this);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(2131495694, null);
    }

    @Override
    public void initView() {
        super.initView();
        initTopBar();
        // Relies on bindView having run first, because the picker field is null until then.
        fontSizeSettingView.setSelectedItem(FontSizeManager.getInstance().getFontLevel());
    }

    public void onTopBarViewButtonClicked(View view, int button) {
        if (button == 1) {
            finish();
        }
    }

    @Override
    public void onFontLevelChanged(int fontLevel) {
        FontSizeManager.getInstance().setFontLevel(fontLevel);
    }
}
