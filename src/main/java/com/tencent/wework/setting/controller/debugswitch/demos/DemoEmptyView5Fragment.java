/*
 * Shows an empty state of the icon-and-button type. initView sets the stub type and inflates it.
 * It then sets the image and registers this fragment for button clicks, without setting a button
 * label. A null from a setter stops the chain. A button click reaches onClick, which shows a
 * toast.
 */
package com.tencent.wework.setting.controller.debugswitch.demos;

import android.view.View;
import android.view.View.OnClickListener;

import com.tencent.wework.common.views.EmptyViewStub;

import java.util.HashMap;

import android.support.annotation.Keep;
import unnamed.ToastUtil;

@Keep
public final class DemoEmptyView5Fragment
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
            stub.setType(EmptyViewStub.TYPE_ICON_BUTTON);
        }

        if(stub != null) {
            EmptyViewStub inst = stub.inflateView();
            if(inst != null) {
                EmptyViewStub current = inst.setImage(EmptyViewStub.VIEW_IMAGE, 2131236341);
                if(current != null) {
                    // The listener is registered on the stub returned by setImage, so a null there
                    // leaves the button without a listener.
                    current.setClickListener(EmptyViewStub.VIEW_BUTTON, (OnClickListener)this);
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
