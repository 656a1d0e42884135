/*
 * Outgoing variant of the calendar-event share row. It reuses the parent's binding and click
 * handling and changes only the choices below: the alternate row layout, the same content layout
 * as the incoming view, type number 180, and clip type 3 on the content view.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

import com.tencent.wework.common.model.ViewGroupLayoutHelper;

import android.support.annotation.Keep;
import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class MessageListCalEventShareOutgoingItemView extends MessageListCalEventShareBaseItemView {
    public static final Companion companion3 = new Companion(null);

    @Keep
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public MessageListCalEventShareOutgoingItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutRes() {
        return MessageListBaseItemView.ViewIds.alternateLayoutRes;
    }

    @Override
    protected int getContentLayoutRes() {
        return 2131494873;
    }

    @Override
    public int getType() {
        return 180;
    }

    @Override
    public void initView() {
        super.initView();
        // The content view is cast to ClipController. A null view skips clipping, while a non-null
        // view of another type would throw ClassCastException.
        ViewGroupLayoutHelper.ClipController clipAwareLayoutHelper = (ViewGroupLayoutHelper.ClipController) getContentView2();
        if (clipAwareLayoutHelper != null) {
            clipAwareLayoutHelper.setClipType(3, true);
        }
    }
}
