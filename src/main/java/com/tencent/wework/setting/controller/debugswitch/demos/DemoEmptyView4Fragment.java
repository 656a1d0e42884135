/*
 * Shows an empty state with an icon, a main title and a subtitle. initView sets the stub type,
 * inflates it, then sets the image and both titles on the inflated instance. Each setter returns a
 * stub, and a null stops the chain. No click listener is registered in initView.
 */
package com.tencent.wework.setting.controller.debugswitch.demos;

import android.view.View;
import android.view.View.OnClickListener;

import com.tencent.wework.common.views.EmptyViewStub;

import java.util.HashMap;

import android.support.annotation.Keep;
import unnamed.ToastUtil;

@Keep
public final class DemoEmptyView4Fragment
        extends DemoBaseFragment
        implements OnClickListener {

    /**
     * Hides the base field of the same name. The overridden clear method means both onDestroyView
     * calls clear this field.
     */
    private HashMap _$_findViewCache;

    public void _$_clearFindViewByIdCache() {
        if(this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }



    public int baseContentLayout() {
        return 2131494061;
    }

    public void initView() {
        super.initView();
        EmptyViewStub stub = (EmptyViewStub)this.findViewById(2131298610);
        if(stub != null) {
            stub.setType(EmptyViewStub.TYPE_ICON_TITLES);
        }

        // The image goes on first, then the main title and subtitle. Each setter acts on the
        // instance returned by the step before.
        if(stub != null) {
            EmptyViewStub inst = stub.inflateView();
            if(inst != null) {
                EmptyViewStub current = inst.setImage(EmptyViewStub.VIEW_IMAGE, 2131236341);
                if(current != null) {
                    current = current.setText(EmptyViewStub.VIEW_MAIN_TITLE, "主标题");
                    if(current != null) {
                        current.setText(EmptyViewStub.VIEW_SUB_TITLE, "副标题");
                    }
                }
            }
        }

    }


    public void onClick(View view) {
        ToastUtil.show("click");
    }

    public void onDestroyView() {
        super.onDestroyView();
        this._$_clearFindViewByIdCache();
    }
}
