/*
 * Subclass of the card sub-item view that fills in the base class's empty styling hooks:
 * applyStyle sets the card root's horizontal margins, rounds the picture and resizes the title,
 * and setMinHeight forwards to the card root.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;

public class CardItemSubItemNewStyleView extends CardItemSubItemView {

    public CardItemSubItemNewStyleView(Context context) {
        super(context);
    }

    public CardItemSubItemNewStyleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void applyStyle(int marginLeft, int marginRight, int cornerRadius, int titleTextSize) {
        View view = getCardRootView();
        if (view != null) {
            MarginLayoutParams lp = (MarginLayoutParams) view.getLayoutParams();
            lp.leftMargin = marginLeft;
            lp.rightMargin = marginRight;
        }
        PhotoImageView subPic = getSubPic();
        if (subPic != null) {
            // Rounding is on only when cornerRadius is positive; 0 or a negative value turns it
            // off.
            subPic.setRoundedCornerMode(cornerRadius > 0, cornerRadius);
        }
        TextView titleView = getTitleView();
        if (titleView != null) {
            // The int argument widens to the float overload of setTextSize, which takes
            // scaled-pixel (sp) units.
            titleView.setTextSize(titleTextSize);
        }
    }

    @Override
    protected void setMinHeight(int minHeight) {
        View cardRootView = getCardRootView();
        if (cardRootView != null) {
            cardRootView.setMinimumHeight(minHeight);
        }
    }

}
