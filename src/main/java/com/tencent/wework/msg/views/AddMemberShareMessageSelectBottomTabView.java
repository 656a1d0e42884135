/*
 * A bottom bar with cancel and confirm buttons and an info label, which forwards button taps to a
 * listener the host sets through setCallback. initView attaches the click listeners once. Each tap
 * reads the current callback when it happens, so the callback can be set or replaced after
 * initView, and a tap with no callback does nothing. The enabled-state and text setters look their
 * child views up again on every call and do nothing when a view is absent.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.views.BaseRelativeLayout;
import com.tencent.wework.common.views.ConfigurableTextView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.support.annotation.Keep;

@Keep
public final class AddMemberShareMessageSelectBottomTabView extends BaseRelativeLayout {
    /**
     * Null until setCallback is called; both click listeners read it on every tap rather than
     * capturing it when they are created.
     */
    private Companion.Callback3 callback;
    public static final Companion companion = new Companion(null);

    public AddMemberShareMessageSelectBottomTabView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public View initLayout(LayoutInflater inflater) {
        // Inflates the layout, attaches it to this view as its root and returns the result;
        // Intrinsics throws if the inflate returns null.
        View view = View.inflate(getContext(), 2131493248, this);
        Intrinsics.checkExpressionValueIsNotNull(view, "View.inflate(context, R.\u2026_bottom_tab_layout, this)");
        return view;
    }

    @Override
    public void initView() {
        super.initView();
        ConfigurableTextView confirmButton = (ConfigurableTextView) findViewById(2131296431);
        // Each button gets its listener only if the layout contains it, so a missing view skips
        // wiring instead of throwing.
        if (confirmButton != null) {
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AddMemberShareMessageSelectBottomTabView.Companion.Callback3 callback = AddMemberShareMessageSelectBottomTabView.this.getCallback();
                    if (callback != null) {
                        callback.onConfirmClick();
                    }
                }
            });
        }
        ConfigurableTextView cancelButton = (ConfigurableTextView) findViewById(2131296430);
        if (cancelButton != null) {
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AddMemberShareMessageSelectBottomTabView.Companion.Callback3 callback = AddMemberShareMessageSelectBottomTabView.this.getCallback();
                    if (callback != null) {
                        callback.onCancelClick();
                    }
                }
            });
        }
    }

    public final Companion.Callback3 getCallback() {
        return this.callback;
    }

    public final void setCallback(Companion.Callback3 callback) {
        this.callback = callback;
    }

    /**
     * Looks the button up by id on each call; with no such child, for example before inflation,
     * the call is a no-op.
     */
    public final void setCancelEnabled(boolean enabled) {
        ConfigurableTextView cancelButton = (ConfigurableTextView) findViewById(2131296430);
        if (cancelButton != null) {
            cancelButton.setEnabled(enabled);
        }
    }

    public final void setConfirmEnabled(boolean enabled) {
        ConfigurableTextView confirmButton = (ConfigurableTextView) findViewById(2131296431);
        if (confirmButton != null) {
            confirmButton.setEnabled(enabled);
        }
    }

    public final void setInfo(String text) {
        // Throws if text is null; an existing label is updated, otherwise the call has no effect.
        Intrinsics.checkParameterIsNotNull(text, "text");
        ConfigurableTextView infoView = (ConfigurableTextView) findViewById(2131296432);
        if (infoView != null) {
            infoView.setText(text);
        }
    }

    @Keep
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Listener contract for the two buttons: cancel taps go to onCancelClick and confirm taps
         * to onConfirmClick.
         */
        @Keep
        public interface Callback3 {
            void onCancelClick();

            void onConfirmClick();
        }
    }
}
