/*
 * Shows an empty state with an icon, text and a button. initView sets the stub type and inflates
 * it. It then sets the text, image and button label on the returned instance and registers this
 * fragment for button clicks. Each setter returns a stub, and a null at any step leaves the later
 * parts unset. A button click reaches onClick, which shows a toast.
 */
package com.tencent.wework.setting.controller.debugswitch.demos;

import android.view.View;
import android.view.View.OnClickListener;

import com.tencent.wework.common.views.EmptyViewStub;

import java.util.HashMap;

import android.support.annotation.Keep;
import unnamed.ToastUtil;

@Keep
public final class DemoEmptyView2Fragment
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
            stub.setType(EmptyViewStub.TYPE_ICON_TEXT_BUTTON);
        }

        // The setters act on the instance returned by inflateView, in order: text, image, button
        // label.
        if(stub != null) {
            EmptyViewStub inst = stub.inflateView();
            if(inst != null) {
                EmptyViewStub current = inst.setText(EmptyViewStub.VIEW_TEXT, "空白页面");
                if(current != null) {
                    current = current.setImage(EmptyViewStub.VIEW_IMAGE, 2131236341);
                    if(current != null) {
                        current = current.setText(EmptyViewStub.VIEW_BUTTON, "按钮");
                        if(current != null) {
                            // Registering here routes button clicks to onClick below. If any
                            // earlier setter returns null, this step is skipped.
                            current.setClickListener(EmptyViewStub.VIEW_BUTTON, (OnClickListener)this);
                        }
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
