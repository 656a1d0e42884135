/*
 * Inflates a fixed list-item layout into itself and keeps the view returned by the inflater for
 * getRoot. The nested Companion exposes a shared item id constant.
 */
package com.tencent.wework.homeschool.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.wework.R;

public final class HomeSchoolListDeleteItemView extends RelativeLayout {
    private Context mContext;
    private View mRootView;
    private static final int itemId = R.id.e8c;
    /**
     * Companion's constructor is private, so in the code here this field is the only instance
     * through which getItemId is reached.
     */
    public static final Companion Companion = new Companion();

    public HomeSchoolListDeleteItemView(Context context) {
        super(context);
        initView(context);
    }

    public HomeSchoolListDeleteItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
    }

    private final void initView(Context context) {
        this.mContext = context;
        // Because attach is true, the inflater returns this view itself, so getRoot gives back
        // this view and not the layout's top element.
        this.mRootView = LayoutInflater.from(getContext()).inflate(R.layout.u4, this, true);
    }

    public static final class Companion {
        private Companion() {
        }

        public final int getItemId() {
            return HomeSchoolListDeleteItemView.itemId;
        }
    }

    public final View getRoot() {
        return this.mRootView;
    }
}
