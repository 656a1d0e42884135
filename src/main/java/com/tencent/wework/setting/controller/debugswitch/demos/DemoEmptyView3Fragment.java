/*
 * Shows an empty state with an icon, text and a clickable link. initView sets the stub type and
 * inflates it. It then sets the image, the text and the link label, and registers this fragment
 * for link clicks. Each setter returns a stub, and the chain stops at the first null. A link click
 * reaches onClick, which shows a toast.
 */
package com.tencent.wework.setting.controller.debugswitch.demos;

import android.view.View;
import android.view.View.OnClickListener;

import com.tencent.wework.common.views.EmptyViewStub;

import java.util.HashMap;

import android.support.annotation.Keep;
import unnamed.ToastUtil;

@Keep
public final class DemoEmptyView3Fragment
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
            stub.setType(EmptyViewStub.TYPE_ICON_TEXT_LINK);
        }

        // Unlike the text-first variants, the image is set before the text. The setters all act on
        // the instance returned by inflateView.
        if(stub != null) {
            EmptyViewStub inst = stub.inflateView();
            if(inst != null) {
                EmptyViewStub current = inst.setImage(EmptyViewStub.VIEW_IMAGE, 2131236341);
                if(current != null) {
                    current = current.setText(EmptyViewStub.VIEW_TEXT, "空白页面");
                    if(current != null) {
                        current = current.setText(EmptyViewStub.VIEW_LINK, "链接");
                        if(current != null) {
                            // The listener is bound to VIEW_LINK, matching the link label set just
                            // above.
                            current.setClickListener(EmptyViewStub.VIEW_LINK, (OnClickListener)this);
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
