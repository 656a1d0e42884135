/*
 * Builds a list row from one inflated layout holding a title, an optional subtitle, a right-side
 * action button and a bottom divider, and offers setters that restyle those children. Each setter
 * looks its child up again by id with findViewById on this view. That lookup works because the
 * layout is attached to this view during construction. Setters may run in any order once the view
 * exists. The text setters that accept empty text also hide their child, so it takes no space.
 */
package com.tencent.wework.moments.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.wework.common.views.ConfigurableTextView;

import unnamed.ResourceUtil;
import unnamed.ClassMetadata;
import unnamed.NullChecks;
import unnamed.StringUtil;

@ClassMetadata
public final class MomentsStateItemView extends RelativeLayout {
    private Context mContext;
    private View mRootView;

    public MomentsStateItemView(Context context) {
        super(context);
        NullChecks.checkParameterNotNull(context, "context");
        initLayout(context);
    }

    /**
     * Inflates with attachToRoot true, so the layout's children become children of this
     * RelativeLayout and the returned view is this view itself. Every constructor calls it, so the
     * setters can find their children right after construction.
     */
    private final void initLayout(Context inject) {
        this.mContext = inject;
        this.mRootView = LayoutInflater.from(getContext()).inflate(2131495225, this, true);
    }

    /**
     * Both context and attrs must be non-null, or the check fails before any layout is inflated;
     * the three-argument constructor below has the same rule.
     */
    public MomentsStateItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        NullChecks.checkParameterNotNull(context, "context");
        NullChecks.checkParameterNotNull(attrs, "attrs");
        initLayout(context);
    }

    public MomentsStateItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        NullChecks.checkParameterNotNull(context, "context");
        NullChecks.checkParameterNotNull(attrs, "attrs");
        initLayout(context);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden divider also gives up its space in the layout.
     */
    public final void setBottomDividerVisible(boolean visible) {
        findViewById(2131297208).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The listener must be non-null, so this method cannot be used to remove an existing listener.
     */
    public final void setRightActionBtnClickListener(View.OnClickListener listener) {
        NullChecks.checkParameterNotNull(listener, "listener");
        ((ConfigurableTextView) findViewById(2131303132)).setOnClickListener(listener);
    }

    // Applies one of the predefined button styles (1-5); other values leave the button unchanged.
    public final void setRightActionBtnMode(int mode) {
        // Modes 1 and 4 also reset padding: mode 1 to 15 dp horizontal and 4 dp vertical,
        // converted to pixels, and mode 4 to zero along with no background. Modes 2, 3 and 5 keep
        // whatever padding was set before, so switching from mode 4 to mode 2 leaves the button
        // with no padding.
        if (mode == 1) {
            ((ConfigurableTextView) findViewById(2131303132)).setBackgroundResource(2131235077);
            ((ConfigurableTextView) findViewById(2131303132)).setTextColor(ResourceUtil.getColor(2131100767));
            ((ConfigurableTextView) findViewById(2131303132)).setPadding(ResourceUtil.dipToPx(15.0f), ResourceUtil.dipToPx(4.0f), ResourceUtil.dipToPx(15.0f), ResourceUtil.dipToPx(4.0f));
        } else if (mode == 2) {
            ((ConfigurableTextView) findViewById(2131303132)).setBackgroundResource(2131231331);
            ((ConfigurableTextView) findViewById(2131303132)).setTextColor(ResourceUtil.getColor(2131100338));
        } else if (mode == 3) {
            ((ConfigurableTextView) findViewById(2131303132)).setBackgroundResource(2131235378);
            ((ConfigurableTextView) findViewById(2131303132)).setTextColor(ResourceUtil.getColor(2131100706));
        } else if (mode == 4) {
            ((ConfigurableTextView) findViewById(2131303132)).setBackgroundResource(0);
            ((ConfigurableTextView) findViewById(2131303132)).setTextColor(ResourceUtil.getColor(2131100520));
            ((ConfigurableTextView) findViewById(2131303132)).setPadding(0, 0, 0, 0);
        } else if (mode == 5) {
            ((ConfigurableTextView) findViewById(2131303132)).setBackgroundResource(2131233778);
            ((ConfigurableTextView) findViewById(2131303132)).setTextColor(ResourceUtil.getColor(2131100571));
        }
    }

    /**
     * The text is stored before the visibility decision, so an empty string still replaces the old
     * text. StringUtil.isEmpty then decides: empty text hides the button with GONE, and anything
     * else shows it again.
     */
    public final void setRightActionBtnText(CharSequence text) {
        NullChecks.checkParameterNotNull(text, "text");
        ConfigurableTextView rightActionBtn = (ConfigurableTextView) findViewById(2131303132);
        NullChecks.checkValueNotNull(rightActionBtn, "right_action_btn");
        rightActionBtn.setText(text);
        if (StringUtil.isEmpty(text)) {
            ConfigurableTextView rightActionBtnToHide = (ConfigurableTextView) findViewById(2131303132);
            NullChecks.checkValueNotNull(rightActionBtnToHide, "right_action_btn");
            rightActionBtnToHide.setVisibility(View.GONE);
            return;
        }
        ConfigurableTextView rightActionBtnToShow = (ConfigurableTextView) findViewById(2131303132);
        NullChecks.checkValueNotNull(rightActionBtnToShow, "right_action_btn");
        rightActionBtnToShow.setVisibility(View.VISIBLE);
    }

    /**
     * TextView.setTextSize(float) takes scaled pixels, so 14f means 14 sp, not raw pixels.
     */
    public final void setRightActionBtnTextSize(float size) {
        ConfigurableTextView rightActionBtn = (ConfigurableTextView) findViewById(2131303132);
        NullChecks.checkValueNotNull(rightActionBtn, "right_action_btn");
        rightActionBtn.setTextSize(size);
    }

    /**
     * These values are raw pixels: the horizontal value comes from the caller and the vertical one
     * is fixed at 4 px, unlike mode 1, which converts 4 dp. A later setRightActionBtnMode(1) or
     * (4) overwrites this padding.
     */
    public final void setRightActionLeftRightPadding(int padding) {
        ((ConfigurableTextView) findViewById(2131303132)).setPadding(padding, 4, padding, 4);
    }

    /**
     * Follows the same rule as the action button: the text is always stored, then a non-empty
     * subtitle is shown and an empty one is removed from layout with GONE.
     */
    public final void setSubTitle(CharSequence text) {
        NullChecks.checkParameterNotNull(text, "text");
        ((ConfigurableTextView) findViewById(2131301872)).setText(text);
        if (!StringUtil.isEmpty(text)) {
            ConfigurableTextView subTitleTv = (ConfigurableTextView) findViewById(2131301872);
            NullChecks.checkValueNotNull(subTitleTv, "moments_from_sub_title_tv");
            subTitleTv.setVisibility(View.VISIBLE);
            return;
        }
        ConfigurableTextView subTitleTv = (ConfigurableTextView) findViewById(2131301872);
        NullChecks.checkValueNotNull(subTitleTv, "moments_from_sub_title_tv");
        subTitleTv.setVisibility(View.GONE);
    }

    /**
     * Arguments are drawable resource ids drawn at their intrinsic size around the title; as in
     * TextView, 0 leaves that side without a drawable.
     */
    public final void setTitleDrawableIcons(int left, int top, int right, int bottom) {
        ((ConfigurableTextView) findViewById(2131301873)).setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    /**
     * Unlike the subtitle, the title stays visible even when given empty text.
     */
    public final void setTitleText(CharSequence text) {
        NullChecks.checkParameterNotNull(text, "text");
        ((ConfigurableTextView) findViewById(2131301873)).setText(text);
    }
}
