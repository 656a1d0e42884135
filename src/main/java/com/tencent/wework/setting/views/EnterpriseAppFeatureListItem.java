/*
 * Shows up to three text rows from a list of strings and reports taps by position. setData stores
 * the list, empties all three titles, hides rows two and three, then fills titles and reveals rows
 * for sizes 1 to 3. initView gives each title a click handler that forwards that row's string and
 * fixed index to the single ItemClickListener. A handler fires only when the stored list has an
 * entry at that index, with one exception for the first row. init clears the titles without
 * touching row visibility, and setIsGrid recolors two dividers.
 */
package com.tencent.wework.setting.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.tencent.wework.common.views.BaseLinearLayout;
import com.tencent.wework.common.views.ConfigurableTextView;

import java.util.List;

import unnamed.ResourceUtil;
import android.support.annotation.Keep;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class EnterpriseAppFeatureListItem extends BaseLinearLayout {
    private ItemClickListener buttonClickListener;
    /**
     * The list last passed to setData; the click handlers read it at click time to pick the text
     * and to check that the row index exists.
     */
    private List<String> mData;

    public EnterpriseAppFeatureListItem(Context context) {
        super(context);
    }

    public EnterpriseAppFeatureListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Empties the three titles but leaves row visibility alone; reset adds the hiding of rows two
     * and three.
     */
    public final void init() {
        View titleView = this.findViewById(2131301009);
        Intrinsics.checkNotNullExpressionValue(titleView, "list_title_1");
        ((ConfigurableTextView) titleView).setText("");
        titleView = this.findViewById(2131301010);
        Intrinsics.checkNotNullExpressionValue(titleView, "list_title_2");
        ((ConfigurableTextView) titleView).setText("");
        titleView = this.findViewById(2131301011);
        Intrinsics.checkNotNullExpressionValue(titleView, "list_title_3");
        ((ConfigurableTextView) titleView).setText("");
    }

    public View initLayout(LayoutInflater inflater) {
        if (inflater == null) {
            Intrinsics.throwNpe();
        }

        View view = inflater.inflate(2131494201, (ViewGroup) this);
        Intrinsics.checkNotNullExpressionValue(view, "inflater!!.inflate(R.lay…_feature_list_item, this)");
        return view;
    }

    @Override
    public void initView() {
        super.initView();
        this.findViewById(2131301009).setOnClickListener((OnClickListener) (new OnClickListener() {
            @Override
            public final void onClick(View v) {
                ItemClickListener listener = buttonClickListener;
                List data = EnterpriseAppFeatureListItem.this.mData;
                // Unlike rows two and three, the first row also fires when no list is stored,
                // passing null text with index 0; only an empty list suppresses it.
                if (listener != null && (data == null || !data.isEmpty())) {
                    String text = data != null ? (String) data.get(0) : null;
                    listener.onItemClick(text, 0);
                }

            }
        }));
        this.findViewById(2131301010).setOnClickListener((OnClickListener) (new OnClickListener() {
            @Override
            public final void onClick(View v) {
                List data = mData;
                int pos = data != null ? data.size() : 0;
                // Fires only when the list has at least two entries, e.g. a size of 2 allows index
                // 1 but not index 2.
                if (pos > 1) {
                    ItemClickListener listener = buttonClickListener;
                    if (listener != null) {
                        data = EnterpriseAppFeatureListItem.this.mData;
                        String text = data != null ? (String) data.get(1) : null;
                        listener.onItemClick(text, 1);
                    }
                }

            }
        }));
        this.findViewById(2131301011).setOnClickListener((OnClickListener) (new OnClickListener() {
            @Override
            public final void onClick(View v) {
                List data = mData;
                int pos = data != null ? data.size() : 0;
                // Needs at least three entries, so index 2 is always within the list here.
                if (pos > 2) {
                    ItemClickListener listener = buttonClickListener;
                    if (listener != null) {
                        data = EnterpriseAppFeatureListItem.this.mData;
                        String text = data != null ? (String) data.get(2) : null;
                        listener.onItemClick(text, 2);
                    }
                }

            }
        }));
    }

    /**
     * Returns the view to its empty state: all titles blank and only the first row left visible.
     */
    public final void reset() {
        this.init();
        View row = this.findViewById(2131300992);
        Intrinsics.checkNotNullExpressionValue(row, "list_item_2");
        row.setVisibility(View.GONE);
        row = this.findViewById(2131300993);
        Intrinsics.checkNotNullExpressionValue(row, "list_item_3");
        row.setVisibility(View.GONE);
    }

    public final void setButtoClickListener(ItemClickListener listener) {
        // A null listener throws here, so the stored listener cannot be cleared through this
        // setter.
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.buttonClickListener = listener;
    }

    public final void setData(List<String> data) {
        this.mData = data;
        // reset runs after mData is assigned and before filling, so rows shown for a longer
        // earlier list do not stay visible.
        this.reset();
        if (data == null) {
            return;
        }

        View view;
        // Sizes outside 1 to 3 match no case, so an empty or longer list leaves every title empty
        // and rows two and three hidden, while mData still holds it for the click handlers.
        switch (data.size()) {
            case 1:
                view = this.findViewById(2131301009);
                Intrinsics.checkNotNullExpressionValue(view, "list_title_1");
                ((ConfigurableTextView) view).setText((CharSequence) data.get(0));
                break;
            case 2:
                view = this.findViewById(2131301009);
                Intrinsics.checkNotNullExpressionValue(view, "list_title_1");
                ((ConfigurableTextView) view).setText((CharSequence) data.get(0));
                view = this.findViewById(2131301010);
                Intrinsics.checkNotNullExpressionValue(view, "list_title_2");
                ((ConfigurableTextView) view).setText((CharSequence) data.get(1));
                view = this.findViewById(2131300992);
                Intrinsics.checkNotNullExpressionValue(view, "list_item_2");
                view.setVisibility(View.VISIBLE);
                break;
            case 3:
                view = this.findViewById(2131301009);
                Intrinsics.checkNotNullExpressionValue(view, "list_title_1");
                ((ConfigurableTextView) view).setText((CharSequence) data.get(0));
                view = this.findViewById(2131301010);
                Intrinsics.checkNotNullExpressionValue(view, "list_title_2");
                ((ConfigurableTextView) view).setText((CharSequence) data.get(1));
                view = this.findViewById(2131301011);
                Intrinsics.checkNotNullExpressionValue(view, "list_title_3");
                ((ConfigurableTextView) view).setText((CharSequence) data.get(2));
                view = this.findViewById(2131300992);
                Intrinsics.checkNotNullExpressionValue(view, "list_item_2");
                view.setVisibility(View.VISIBLE);
                view = this.findViewById(2131300993);
                Intrinsics.checkNotNullExpressionValue(view, "list_item_3");
                view.setVisibility(View.VISIBLE);
        }

    }

    public final void setIsGrid(boolean isGrid) {
        // Both dividers take the same color resource for a given mode, chosen from two fixed ids
        // by isGrid.
        View divider = this.findViewById(2131298797);
        int colorRes;
        if (isGrid) {
            colorRes = 2131100678;
        } else {
            colorRes = 2131100650;
        }

        divider.setBackgroundColor(ResourceUtil.getColor(colorRes));
        divider = this.findViewById(2131298799);
        if (isGrid) {
            colorRes = 2131100678;
        } else {
            colorRes = 2131100650;
        }

        divider.setBackgroundColor(ResourceUtil.getColor(colorRes));
    }

    @Keep
    public interface ItemClickListener {
        void onItemClick(String content, int index);
    }
}
