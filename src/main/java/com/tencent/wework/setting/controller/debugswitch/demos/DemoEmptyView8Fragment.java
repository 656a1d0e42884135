/*
 * Shows an empty state with an icon, text, a button and an extra line of text. initView sets the
 * stub type and inflates it. It then sets the image, the text, the button label and the extra
 * text, and registers this fragment for button clicks. Each setter returns a stub, so a null at
 * any step skips the rest, including the listener. A button click reaches onClick, which shows a
 * toast.
 */
package com.tencent.wework.setting.controller.debugswitch.demos;

import android.view.View;
import android.view.View.OnClickListener;

import com.tencent.wework.common.views.EmptyViewStub;

import java.util.HashMap;

import unnamed.ResourceUtil;
import android.support.annotation.Keep;
import unnamed.ToastUtil;

@Keep
public final class DemoEmptyView8Fragment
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
            stub.setType(EmptyViewStub.TYPE_ICON_TEXT_BUTTON_EXTRA);
        }

        // The order is image, text, button label, extra text, then listener. Each step uses the
        // stub returned by the one before.
        if(stub != null) {
            EmptyViewStub inst = stub.inflateView();
            if(inst != null) {
                EmptyViewStub withImage = inst.setImage(EmptyViewStub.VIEW_IMAGE, 2131236341);
                if(withImage != null) {
                    EmptyViewStub current = withImage.setText(EmptyViewStub.VIEW_TEXT, "空页面");
                    if(current != null) {
                        current = current.setText(EmptyViewStub.VIEW_BUTTON, "按钮");
                        if(current != null) {
                            // The extra text is loaded from a string resource through
                            // ResourceUtil.getString each time initView runs.
                            current = current.setText(EmptyViewStub.VIEW_EXTRA_TEXT, ResourceUtil.getString(2131832958));
                            if(current != null) {
                                current.setClickListener(EmptyViewStub.VIEW_BUTTON, (OnClickListener)this);
                            }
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
