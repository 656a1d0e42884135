/*
 * Shows an empty state with an icon, a main title, a subtitle and a clickable link. initView sets
 * the stub type, inflates it, then sets the image, both titles and the link label in that order.
 * Each setter returns a stub, and the first null skips every later step, including the listener. A
 * link click reaches onClick, which shows a toast.
 */
package com.tencent.wework.setting.controller.debugswitch.demos;

import android.view.View;
import android.view.View.OnClickListener;

import com.tencent.wework.common.views.EmptyViewStub;

import java.util.HashMap;

import android.support.annotation.Keep;
import unnamed.ToastUtil;

@Keep
public final class DemoEmptyView6Fragment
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
            stub.setType(EmptyViewStub.TYPE_ICON_TITLES_LINK);
        }

        // Each step works on the stub returned by the step before, starting from the instance that
        // inflateView returns.
        if(stub != null) {
            EmptyViewStub inst = stub.inflateView();
            if(inst != null) {
                EmptyViewStub current = inst.setImage(EmptyViewStub.VIEW_IMAGE, 2131236341);
                if(current != null) {
                    current = current.setText(EmptyViewStub.VIEW_MAIN_TITLE, "主标题");
                    if(current != null) {
                        current = current.setText(EmptyViewStub.VIEW_SUB_TITLE, "副标题");
                        if(current != null) {
                            EmptyViewStub linked = current.setText(EmptyViewStub.VIEW_LINK, "链接");
                            if(linked != null) {
                                // The listener is bound to VIEW_LINK, matching the link label set
                                // just above.
                                linked.setClickListener(EmptyViewStub.VIEW_LINK, (OnClickListener)this);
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
