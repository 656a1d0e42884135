/*
 * A notification card for moments that inflates its layout into itself, applies a card background
 * and offers setters that each look up a child by id and update it. The title, subtitle, new-tag
 * icon, divider and right-hand button all go through a MomentsStateItemView child. The body text
 * and the bottom action bar are plain views whose visibility follows their content.
 */
package com.tencent.wework.moments.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.StringUtil;

public final class MomentsNotificationCardItemView extends RelativeLayout {
    private Context mContext;
    private View mRootView;

    public MomentsNotificationCardItemView(Context context) {
        super(context);
        final Context ctx = context;
        initViews(ctx);
    }

    private final void initViews(Context ctx) {
        this.mContext = ctx;
        // With attachToRoot set, inflate returns this view itself, so the background below is
        // applied to the whole card.
        View inflatedView = LayoutInflater.from(getContext()).inflate(2131495224, this, true);
        this.mRootView = inflatedView;
        if (this.mRootView != null) {
            View rootView = this.mRootView;
            rootView.setBackgroundResource(2131231826);
        }
    }

    public final void setDetailIconVisible(boolean visible) {
        // show_detail_icon
        View detailIcon = findViewById(2131303803);
        int i;
        // GONE, so a hidden icon takes no space.
        if (visible) {
            i = View.VISIBLE;
        } else {
            i = View.GONE;
        }
        detailIcon.setVisibility(i);
    }

    /**
     * Sets the label text, then shows or hides the whole bottom bar wrapper depending on whether
     * StringUtil reports that text empty.
     */
    public final void setBottomActionBarContent(CharSequence text) {
        // show_detail_tv
        View view = findViewById(2131303804);
        ((TextView) view).setText(text);
        boolean isEmpty = StringUtil.isEmpty(text);
        // bottom_action_wrap
        if (!isEmpty) {
            view = findViewById(2131297180);
            view.setVisibility(View.VISIBLE);
        } else {
            view = findViewById(2131297180);
            view.setVisibility(View.GONE);
        }
    }

    public final void setBottomActionWrapClickListener(OnClickListener listener) {
        findViewById(2131297180).setOnClickListener(listener);
    }

    /**
     * Sets the same wrapper that setBottomActionBarContent toggles, so whichever of the two is
     * called last decides its visibility.
     */
    public final void setBottomActionWrapVisible(boolean visible) {
        View view = findViewById(2131297180);
        int i;
        if (visible) {
            i = View.VISIBLE;
        } else {
            i = View.GONE;
        }
        view.setVisibility(i);
    }

    /**
     * Empty body text makes the content view GONE, so the card shrinks instead of leaving a blank
     * gap.
     */
    public final void setContent(CharSequence text) {
        // moments_content
        View view = findViewById(2131301867);
        ((TextView) view).setText(text);
        boolean isEmpty = StringUtil.isEmpty(text);
        if (!isEmpty) {
            view = findViewById(2131301867);
            view.setVisibility(View.VISIBLE);
        } else {
            view = findViewById(2131301867);
            view.setVisibility(View.GONE);
        }
    }

    /**
     * The cast requires this id to be a MomentsStateItemView in the inflated layout; the header
     * setters below all depend on that.
     */
    public final void setFromText(CharSequence text) {
        View view = findViewById(2131301874);
        ((MomentsStateItemView) view).setTitleText(text);
    }

    public final void setRightActionBtnClickListener(OnClickListener listener) {
        View view = findViewById(2131301874);
        ((MomentsStateItemView) view).setRightActionBtnClickListener(listener);
    }

    public final void setRightActionBtnText(CharSequence text) {
        View view = findViewById(2131301874);
        ((MomentsStateItemView) view).setRightActionBtnText(text);
    }

    public final void setSubTitle(CharSequence text) {
        View view = findViewById(2131301874);
        ((MomentsStateItemView) view).setSubTitle(text);
    }

    public final void setTitleDivider(boolean visible) {
        ((MomentsStateItemView) findViewById(2131301874)).setBottomDividerVisible(visible);
    }

    /**
     * Passes the tag drawable as the first drawable of the title with the others at 0; passing
     * false sends 0 there too, which removes the tag icon.
     */
    public final void setTitleNewTag(boolean showNewTag) {
        int i;
        if (showNewTag) {
            i = 2131235073;
        } else {
            i = 0;
        }
        View view = findViewById(2131301874);
        ((MomentsStateItemView) view).setTitleDrawableIcons(i, 0, 0, 0);
    }
}
