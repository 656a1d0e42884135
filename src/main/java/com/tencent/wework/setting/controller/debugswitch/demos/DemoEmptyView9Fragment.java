/*
 * Fragment that shows a custom empty-state view: initView finds an EmptyViewStub, sets it to the
 * custom type, inflates it, then fills in an icon, a button label, a black text line and a gray
 * text line. It also routes button clicks to onClick, which shows a short "click" toast.
 * onDestroyView clears the per-instance view cache after the base class has torn down the view.
 */
package com.tencent.wework.setting.controller.debugswitch.demos;

import android.view.View;

import com.tencent.wework.common.views.EmptyViewStub;

import java.util.HashMap;

import unnamed.ToastUtil;
import android.support.annotation.Keep;

@Keep
public final class DemoEmptyView9Fragment extends DemoBaseFragment implements View.OnClickListener {
    /**
     * Null until something assigns it, so the clear method checks for null before clearing.
     */
    private HashMap _$_findViewCache;

    @Override
    public int baseContentLayout() {
        return 2131494061;
    }

    @Override
    public void initView() {
        super.initView();
        EmptyViewStub emptyViewStub =
                (EmptyViewStub) findViewById(2131298610);

        // The type is set on the stub before inflateView is called below, and the same null check
        // is repeated for that block.
        if (emptyViewStub != null) emptyViewStub.setType(EmptyViewStub.TYPE_CUSTOM);


        if (emptyViewStub != null) {
            // Each setter returns an EmptyViewStub that the next call is chained on, and a null at
            // any step ends the chain. For example, if setImage returns null, the texts and the
            // click listener are never applied.
            EmptyViewStub shown = emptyViewStub.inflateView();
            if (shown != null) {
                EmptyViewStub withIcon = shown.setImage(EmptyViewStub.ICON, 2131236341);
                if (withIcon != null) {
                    EmptyViewStub withButton = withIcon.setText(EmptyViewStub.BUTTON, "按钮");
                    if (withButton != null) {
                        EmptyViewStub withBlackText = withButton.setText(EmptyViewStub.BLACK_TEXT, "黑文本");
                        if (withBlackText != null) {
                            EmptyViewStub withGrayText = withBlackText.setText(EmptyViewStub.GRAY_TEXT, "灰文本");
                            if (withGrayText != null) {
                                // Only the BUTTON part gets this fragment as listener here, so the
                                // toast is tied to that part.
                                withGrayText.setOnClickListener(EmptyViewStub.BUTTON, this);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        ToastUtil.show("click");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing runs after the base teardown, so cached entries are dropped along with the
        // destroyed view.
        _$_clearFindViewByIdCache();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap viewCache = this._$_findViewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }
}
