/*
 * Title row of a feature card that shows an app icon, title text, an optional mini-app badge and a
 * right-hand control, which is either a next icon or a text label. setIsGrid records the mode that
 * setEditMode and setEditClickListener branch on. In grid mode the next icon acts as the edit
 * control and only changes its image. Otherwise edit mode shows the text label and hides the next
 * icon. Because isGrid starts false, setIsGrid must run before those calls for grid behaviour to
 * apply.
 */
package com.tencent.wework.setting.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.wework.common.views.BaseRelativeLayout;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.PhotoImageView;

import unnamed.ResourceUtil;
import android.support.annotation.Keep;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class EnterpriseAppFeatureTitleItem extends BaseRelativeLayout {
    /**
     * Each constructor starts iconUrl and mTitle as empty strings; setData replaces both.
     */
    private String iconUrl;
    private String mTitle;
    /**
     * False until setIsGrid; selects which control serves as the edit button.
     */
    private boolean isGrid;

    public EnterpriseAppFeatureTitleItem(Context context) {
        super(context);
        this.iconUrl = "";
        this.mTitle = "";
    }

    public EnterpriseAppFeatureTitleItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.iconUrl = "";
        this.mTitle = "";
    }

    public EnterpriseAppFeatureTitleItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.iconUrl = "";
        this.mTitle = "";
    }

    public View initLayout(LayoutInflater inflater) {
        if (inflater == null) {
            Intrinsics.throwNpe();
        }

        View view = inflater.inflate(2131494203, (ViewGroup) this);
        Intrinsics.checkNotNullExpressionValue(view, "inflater!!.inflate(R.lay…feature_title_item, this)");
        return view;
    }

    @Override
    public void initView() {
        // After base initialization the icon view gets rounded corners with a radius of 2dp
        // converted to pixels.
        super.initView();
        ((PhotoImageView) this.findViewById(2131300386)).setRoundedCornerMode(true, ResourceUtil.dp2px(2.0F));
    }

    public final void setData(String iconUrl, String title, boolean useContact) {
        Intrinsics.checkNotNullParameter(iconUrl, "iconUrl");
        Intrinsics.checkNotNullParameter(title, "title");
        this.iconUrl = iconUrl;
        this.mTitle = title;
        // A contact icon loads through setContact and any other through setImageResized, both with
        // the same resource id as the second argument.
        if (useContact) {
            ((PhotoImageView) this.findViewById(2131300386)).setContact(this.iconUrl, 2131231007);
        } else {
            ((PhotoImageView) this.findViewById(2131300386)).setImageResized(this.iconUrl, 2131231007, null);
        }

        View titleView = this.findViewById(2131304494);
        Intrinsics.checkNotNullExpressionValue(titleView, "titleTv");
        ((ConfigurableTextView) titleView).setText((CharSequence) title);
    }

    public final void setEditClickListener(OnClickListener listener, int pos) {
        // In grid mode the listener goes on the next icon, otherwise on the right text, and that
        // view is tagged with pos so a listener can read the position back from the clicked view's
        // tag.
        if (this.isGrid) {
            ((ImageView) this.findViewById(2131302048)).setOnClickListener(listener);
            View nextView = this.findViewById(2131302048);
            Intrinsics.checkNotNullExpressionValue(nextView, "next");
            nextView.setTag(pos);
        } else {
            ((ConfigurableTextView) this.findViewById(2131303176)).setOnClickListener(listener);
            View rightText = this.findViewById(2131303176);
            Intrinsics.checkNotNullExpressionValue(rightText, "right_text");
            rightText.setTag(pos);
        }
    }

    public final void setEditMode(boolean isEdit, boolean isHide) {
        // Grid mode always hides the right text and only swaps the next icon's image: one of two
        // images in edit mode, chosen by isHide, and a third outside it; the icon's visibility is
        // not changed here.
        if (this.isGrid) {
            View rightText = this.findViewById(2131303176);
            Intrinsics.checkNotNullExpressionValue(rightText, "right_text");
            rightText.setVisibility(View.GONE);
            int iconRes;
            if (isEdit) {
                View nextView = this.findViewById(2131302048);
                if (isHide) {
                    iconRes = 2131233300;
                } else {
                    iconRes = 2131233306;
                }

                ((ImageView) nextView).setImageResource(iconRes);
            } else {
                ((ImageView) this.findViewById(2131302048)).setImageResource(2131236057);
            }
        } else {
            View view;
            int textRes;
            // List mode swaps the controls: edit mode shows the right text with one of two strings
            // chosen by isHide and hides the next icon, and leaving edit mode reverses both.
            if (isEdit) {
                view = this.findViewById(2131303176);
                Intrinsics.checkNotNullExpressionValue(view, "right_text");
                view.setVisibility(View.VISIBLE);
                view = this.findViewById(2131302048);
                Intrinsics.checkNotNullExpressionValue(view, "next");
                view.setVisibility(View.GONE);
                view = this.findViewById(2131303176);
                Intrinsics.checkNotNullExpressionValue(view, "right_text");
                if (isHide) {
                    textRes = 2131826092;
                } else {
                    textRes = 2131823897;
                }
                ((ConfigurableTextView) view).setText(ResourceUtil.getString(textRes));
            } else {
                view = this.findViewById(2131303176);
                Intrinsics.checkNotNullExpressionValue(view, "right_text");
                view.setVisibility(View.GONE);
                view = this.findViewById(2131302048);
                Intrinsics.checkNotNullExpressionValue(view, "next");
                view.setVisibility(View.VISIBLE);
            }
        }

    }

    public final void setIsGrid(boolean isGrid) {
        // Stored before the coloring so that later setEditMode and setEditClickListener calls use
        // the new mode; the divider uses the same two color ids as the list item's dividers.
        this.isGrid = isGrid;
        View divider = this.findViewById(2131298794);
        int colorRes;
        if (this.isGrid) {
            colorRes = 2131100678;
        } else {
            colorRes = 2131100650;
        }

        divider.setBackgroundColor(ResourceUtil.getColor(colorRes));
    }

    public final void setMiniAppIconVisible(boolean visible) {
        View miniApp = this.findViewById(2131301766);
        Intrinsics.checkNotNullExpressionValue(miniApp, "mini_app");
        miniApp.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void setNextIconVisible(boolean visible) {
        // In list mode setEditMode also sets this icon's visibility, so a later setEditMode call
        // overrides what is set here.
        View nextView = this.findViewById(2131302048);
        Intrinsics.checkNotNullExpressionValue(nextView, "next");
        nextView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
