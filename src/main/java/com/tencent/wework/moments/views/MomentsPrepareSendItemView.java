/*
 * A card for a moment waiting to be sent that inflates its layout into itself with a card
 * background and forwards each setter to a child found by id. The title, subtitle, new-tag icon
 * and the right-hand button's mode, text and click listener go to a MomentsStateItemView. The post
 * body goes to a MomentsListCommonContentView, and the bottom action bar hides itself when its
 * text is empty.
 */
package com.tencent.wework.moments.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.foundation.model.pb.Wxtimeline;

import unnamed.StringUtil;

public final class MomentsPrepareSendItemView extends RelativeLayout {
    private Context mContext;
    private View mRootView;

    public MomentsPrepareSendItemView(Context context) {
        super(context);
        final Context ctx = context;
        initViews(ctx);
    }

    private final void initViews(Context ctx) {
        this.mContext = ctx;
        View inflatedView = LayoutInflater.from(getContext()).inflate(2131495223, this, true);
        this.mRootView = inflatedView;
        if (this.mRootView != null) {
            View rootView = this.mRootView;
            rootView.setBackgroundResource(2131231794);
        }
    }

    /**
     * Empty text hides the whole bar wrapper, not only the label, and non-empty text shows it
     * again.
     */
    public final void setBottomActionBarContent(CharSequence text) {
        // show_detail_tv
        View view = findViewById(2131303804);
        ((TextView) view).setText(text);
        boolean bool = StringUtil.isEmpty(text);
        // bottom_action_wrap
        if (!bool) {
            view = findViewById(2131297180);
            view.setVisibility(View.VISIBLE);
        } else {
            view = findViewById(2131297180);
            view.setVisibility(View.GONE);
        }
    }

    public final void setFromText(CharSequence text) {
        View view = findViewById(2131301874);
        ((MomentsStateItemView) view).setTitleText(text);
    }

    /**
     * Hands the whole post to the content child, which renders it.
     */
    public final void setMomentsContentData(Wxtimeline.SnsInfo snsInfo) {
        View view = findViewById(2131301868);
        ((MomentsListCommonContentView) view).setContentData(snsInfo);
    }

    public final void setRightActionBtnClickListener(OnClickListener listener) {
        View view = findViewById(2131301874);
        ((MomentsStateItemView) view).setRightActionBtnClickListener(listener);
    }

    /**
     * The mode value is passed through unchanged to the header child.
     */
    public final void setRightActionBtnMode(int mode) {
        View view = findViewById(2131301874);
        ((MomentsStateItemView) view).setRightActionBtnMode(mode);
    }

    public final void setRightActionBtnText(CharSequence text) {
        View view = findViewById(2131301874);
        ((MomentsStateItemView) view).setRightActionBtnText(text);
    }

    public final void setSubTitle(CharSequence text) {
        View view = findViewById(2131301874);
        ((MomentsStateItemView) view).setSubTitle(text);
    }

    /**
     * False sends 0 as the title drawable, which removes the tag icon.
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
