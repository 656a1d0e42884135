/*
 * Tints the image set from XML with colors read from styled attributes, one color per view state.
 * The constructor reads the attributes once in initTint and fills any unset state color from the
 * normal color. It then wraps the current drawable and applies a ColorStateList, so the tint
 * follows the pressed, selected, enabled and disabled states. When no normal color is set the
 * image stays untinted.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.DrawableUtils;
import unnamed.StyleableAttrs;

public class ImageTintView extends ImageView {

    public ImageTintView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initTint(attrs);
    }

    /**
     * Runs once from the constructor, after super has set the image from XML, and wraps whatever
     * getDrawable() returns at that moment; an image set later with setImageDrawable does not
     * carry this tint.
     */
    private void initTint(AttributeSet attrs) {
        int colorNormal = 0;

        int colorPressed = 0;
        int colorChecked = 0;
        int colorDisable = 0;
        int colorFocus = 0;

        TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableAttrs.IMAGE_TINT_VIEW);
        try {
            if (a != null) {
                colorNormal = a.getColor(0, 0);
                colorPressed = a.getColor(3, 0);
                colorChecked = a.getColor(1, 0);

                colorFocus = a.getColor(5, 0);

                // 透明度
                float fPressedAlpha = a.getFloat(4, 0.0f);
                float fCheckedAlpha = a.getFloat(2, 0.0f);

                // An alpha above zero overrides the pressed color. It keeps the normal RGB and
                // sets alpha to fraction times 255, so 0.5 gives (int) 127.5 = 127.
                if (fPressedAlpha > 0) {
                    colorPressed = Color.argb((int) (fPressedAlpha * 255),
                            Color.red(colorNormal), Color.green(colorNormal), Color
                                    .blue(colorNormal));
                }

                if (fCheckedAlpha > 0) {
                    colorChecked = Color.argb((int) (fCheckedAlpha * 255),
                            Color.red(colorNormal), Color.green(colorNormal), Color
                                    .blue(colorNormal));
                }

                // Zero, whether the attribute is unset or is explicitly transparent black, falls
                // back to the normal color.
                if (colorPressed == 0) {
                    colorPressed = colorNormal;
                }

                if (colorChecked == 0) {
                    colorChecked = colorNormal;
                }

                // The disabled state reuses the checked color, including any alpha-derived value.
                colorDisable = colorChecked;

                if (colorFocus == 0) {
                    colorFocus = colorNormal;
                }
            }
        } finally {
            if (a != null) {
                a.recycle();
            }
        }

        if (colorNormal != 0) {
            // ColorStateList picks the first row whose states all match. Pressed+enabled must
            // therefore come before enabled, and the empty row, which matches anything, must come
            // last. The selected state uses the focus color.
            ColorStateList colors = new ColorStateList(new int[][]{
                    new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, // pressed
                    new int[]{android.R.attr.state_selected}, // selected
                    new int[]{android.R.attr.state_enabled}, // enabled
                    new int[]{}, // disabled
            }, new int[]{colorPressed, colorFocus, colorNormal, colorDisable});

            // Every state points at the same drawable, so only the tint changes between states.
            StateListDrawable stateListDrawable = new StateListDrawable();
            stateListDrawable
                    .addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled},
                            getDrawable()); // pressed
            stateListDrawable.addState(new int[]{android.R.attr.state_selected},
                    getDrawable()); // selected
            stateListDrawable.addState(new int[]{android.R.attr.state_enabled},
                    getDrawable()); // enabled
            stateListDrawable.addState(new int[]{}, getDrawable()); // disabled

            // Falls back to the plain drawable when the state list offers no constant state to
            // copy.
            Drawable dr = stateListDrawable.getConstantState() == null ? getDrawable()
                    : stateListDrawable.getConstantState().newDrawable();
            // mutate() keeps the tint out of constant state that other instances of the same
            // drawable share.
            dr = DrawableUtils.wrap(dr).mutate();
            DrawableUtils.setTintList(dr, colors);
            setImageDrawable(dr);
        }
    }

}
