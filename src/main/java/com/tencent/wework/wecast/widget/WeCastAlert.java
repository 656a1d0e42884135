/*
 * A LinearLayout that holds alerts keyed by integer type and shows the one with the largest key as
 * an icon and coloured text. addAlert and removeAlert change the map and then call updateView.
 * updateView recomputes both this view's own visibility and the contents of its child views. The
 * constructor inflates the layout, looks up the icon and text children, and runs updateView once.
 */
package com.tencent.wework.wecast.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;

import android.support.annotation.Keep;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class WeCastAlert extends LinearLayout {
    private static final String TAG = "WeCastAlert";
    public static final Companion companion = new Companion(null);
    /**
     * Holds one entry per type, so a second alert with the same type replaces the first rather
     * than sitting beside it.
     */
    private final Map<Integer, AlertInfo> alertInfos = new LinkedHashMap();
    private ImageView iconView;
    private TextView textView;
    /**
     * While true, updateView sets this view to GONE whenever the map is empty and VISIBLE
     * otherwise.
     */
    private boolean autoToggleVisibility = true;

    @Keep
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    @Keep
    public static final class AlertInfo {
        private Drawable icon;
        private int type;
        private String text = "";
        /**
         * An unset colour stays 0, which as an ARGB int draws fully transparent text.
         */
        private int textColor;

        public final int getType() {
            return this.type;
        }

        public final void setType(int type) {
            this.type = type;
        }

        public final Drawable getIcon() {
            return this.icon;
        }

        public final String getText() {
            return this.text;
        }

        public final void setText(String text) {
            // Kotlin null check: a null text throws here, so text is never null and the view never
            // receives null.
            Intrinsics.checkNotNullParameter(text, "<set-?>");
            this.text = text;
        }

        public final int getTextColor() {
            return this.textColor;
        }

        public final void setTextColor(int textColor) {
            this.textColor = textColor;
        }
    }

    public WeCastAlert(Context context) {
        // Mask 2 tells the marker constructor to swap in null for the attribute set, which makes
        // this the same as calling (context, null).
        this(context, null, 2, (DefaultConstructorMarker) null);
    }

    public WeCastAlert(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        // The layout is inflated with this view as its parent, and this must come before the
        // findViewById calls. A child missing from the layout leaves its field null, which
        // updateView tolerates.
        View.inflate(context, 2131495976, this);
        this.iconView = (ImageView) findViewById(2131300775);
        this.textView = (TextView) findViewById(2131304834);
        // Field initialisers have already run after super(), so the map is empty and the toggle is
        // true here. The view therefore starts GONE with empty text.
        updateView();
    }

    public WeCastAlert(Context context, AttributeSet attributeSet, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attributeSet);
    }

    private final void updateView() {
        if (this.autoToggleVisibility) {
            setVisibility(hasAlerts() ? View.VISIBLE : View.GONE);
        }
        // Show the alert with the largest type; on equal keys the first one wins
        Map.Entry<Integer, AlertInfo> entry = null;
        for (Map.Entry<Integer, AlertInfo> candidate : this.alertInfos.entrySet()) {
            // Strict less-than keeps the current entry on a tie. Example: with types 1 and 3
            // present, 3 is shown; after removeAlert(3), type 1 is shown.
            if (entry == null || entry.getKey() < candidate.getKey()) {
                entry = candidate;
            }
        }
        // With no alerts the icon is hidden and the text cleared, but the last text colour is left
        // as it was.
        if (entry == null) {
            ImageView hiddenIcon = this.iconView;
            if (hiddenIcon != null) {
                hiddenIcon.setVisibility(View.GONE);
            }
            TextView clearedText = this.textView;
            if (clearedText != null) {
                clearedText.setText("");
                return;
            }
            return;
        }
        AlertInfo alertInfo = entry.getValue();
        // A null icon hides the ImageView but does not clear the drawable it had before.
        if (alertInfo.getIcon() == null) {
            ImageView hiddenIcon = this.iconView;
            if (hiddenIcon != null) {
                hiddenIcon.setVisibility(View.GONE);
            }
        } else {
            ImageView shownIcon = this.iconView;
            if (shownIcon != null) {
                shownIcon.setVisibility(View.VISIBLE);
            }
            ImageView iconForDrawable = this.iconView;
            if (iconForDrawable != null) {
                iconForDrawable.setImageDrawable(alertInfo.getIcon());
            }
        }
        // Text and colour are applied on every update, so the winning alert fully overrides
        // whatever an earlier alert set.
        TextView textForContent = this.textView;
        if (textForContent != null) {
            textForContent.setText(alertInfo.getText());
        }
        TextView textForColor = this.textView;
        if (textForColor != null) {
            textForColor.setTextColor(alertInfo.getTextColor());
        }
    }

    public final void removeAlert(int type) {
        // Removing a type that is not present changes nothing in the map but still re-renders.
        this.alertInfos.remove(Integer.valueOf(type));
        updateView();
    }

    public final void addAlert(AlertInfo alertInfo) {
        Intrinsics.checkNotNullParameter(alertInfo, "alertInfo");
        // Keyed by the type the alert holds at this moment. Changing that alert's type later does
        // not move its entry.
        this.alertInfos.put(Integer.valueOf(alertInfo.getType()), alertInfo);
        updateView();
    }

    public final boolean hasAlerts() {
        return !this.alertInfos.isEmpty();
    }
}
