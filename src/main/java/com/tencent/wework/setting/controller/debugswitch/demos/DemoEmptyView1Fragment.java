/*
 * Shows an icon-and-text empty state. initView sets the stub's type, inflates it, then sets the
 * text and image on the inflated instance. Each setter returns a stub, and the chain stops at the
 * first null. onClick shows a short toast.
 */
package com.tencent.wework.setting.controller.debugswitch.demos;

import android.view.View;
import android.view.View.OnClickListener;

import com.tencent.wework.common.views.EmptyViewStub;

import java.util.HashMap;

import android.support.annotation.Keep;
import unnamed.ToastUtil;

@Keep
public final class DemoEmptyView1Fragment
        extends DemoBaseFragment
        implements OnClickListener {

    /**
     * Hides the base field of the same name. Because the clear method is overridden, both the base
     * onDestroyView and this one clear this field.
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
        // If the stub view is absent, every guarded step below is skipped and no empty state
        // appears.
        EmptyViewStub stub = (EmptyViewStub)this.findViewById(2131298610);
        if(stub != null) {
            stub.setType(EmptyViewStub.TYPE_ICON_TEXT);
        }

        // setType has already run. The text and image go to the instance that inflateView returns,
        // not to stub.
        if(stub != null) {
            EmptyViewStub inst = stub.inflateView();
            if(inst != null) {
                EmptyViewStub titled = inst.setText(EmptyViewStub.VIEW_TEXT, "空白页面");
                if(titled != null) {
                    titled.setImage(EmptyViewStub.VIEW_IMAGE, 2131236341);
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
