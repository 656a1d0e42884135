/*
 * Shows up to four key/value rows, each a row layout holding a key text and a value text, and
 * reports a tapped row's key, value and index to an ItemClickListener. setData keeps the list,
 * resets all eight texts to the "- -" placeholder, and then fills the first min(size, 4) rows,
 * hiding the unused rows after the first. A key or value that StringUtil.isEmpty holds for is
 * shown as the placeholder. A tap on a row beyond the list reports the placeholder as both key and
 * value.
 */
package com.tencent.wework.setting.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.BaseLinearLayout;

import java.util.List;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;
import android.support.annotation.Keep;
import unnamed.StringUtil;

@Keep
public final class EnterpriseAppFeatureKeyValueItem extends BaseLinearLayout {

    /**
     * The last list passed to setData, possibly null; taps read it by row index, so its order must
     * match the rows on screen.
     */
    private List<Pair<String, String>> mData;

    /**
     * Null until setButtoClickListener is called; taps are dropped while it is null.
     */
    private ItemClickListener itemClickListener = null;

    /**
     * Shown for empty keys and values and for rows without data, and reported as key and value
     * when a row without data is tapped.
     */
    private final String placeholder = "- -";

    public EnterpriseAppFeatureKeyValueItem(final Context context) {
        super(context);
    }

    public EnterpriseAppFeatureKeyValueItem(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public View initLayout(final LayoutInflater inflater) {
        // Inflated into this view as the parent, so the layout is attached here and this view is
        // returned.
        View root = inflater.inflate(2131494198, this);

        return root;
    }

    @Override
    public void initView() {
        super.initView();

        ((LinearLayout) this.findViewById(2131300643)).setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(final View view) {
                // Each of the four row layouts passes its fixed index, 0 to 3 in layout order, to
                // notifyItemClick.
                EnterpriseAppFeatureKeyValueItem.dispatchItemClick(EnterpriseAppFeatureKeyValueItem.this, 0);
            }
        });

        ((LinearLayout) this.findViewById(2131300646)).setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(final View view) {
                EnterpriseAppFeatureKeyValueItem.dispatchItemClick(EnterpriseAppFeatureKeyValueItem.this, 1);
            }
        });

        ((LinearLayout) this.findViewById(2131300649)).setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(final View view) {
                EnterpriseAppFeatureKeyValueItem.dispatchItemClick(EnterpriseAppFeatureKeyValueItem.this, 2);
            }
        });

        ((LinearLayout) this.findViewById(2131300652)).setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(final View view) {
                EnterpriseAppFeatureKeyValueItem.dispatchItemClick(EnterpriseAppFeatureKeyValueItem.this, 3);
            }
        });
    }

    public final void setButtoClickListener(final ItemClickListener listener) {
        // A null listener fails this check, so taps cannot be switched off through this setter.
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        this.itemClickListener = listener;
    }

    public final void setData(final List<Pair<String, String>> data) {
        // Stored before the null check, so setData(null) also drops the old pairs, and later taps
        // report the placeholder.
        this.mData = data;

        // Placeholders come first, so any text not filled below never keeps a value from an
        // earlier list.
        reset();

        if (null == data) {
            return;
        }

        // Rows 1 to min(size, 4) are filled. Sizes of 4 and above take the default branch, and
        // pairs beyond the fourth are ignored. Example: size 2 fills rows 1 and 2, shows row 2,
        // and hides rows 3 and 4.
        switch (data.size()) {
            case 0:
                // An empty list keeps the placeholders and does not change row visibility, so rows
                // hidden by an earlier list stay hidden.
                break;
            case 1:
                // key value
                TextView item1KeyTv = ((TextView) this.findViewById(2131300644));
                Intrinsics.checkExpressionValueIsNotNull(item1KeyTv, "item1KeyTv");
                // setData never hides row 1; only rows 2 to 4 are shown or hidden.
                item1KeyTv.setText(getDisplayText(data.get(0).getFirst()));

                TextView item1ValueTv = ((TextView) this.findViewById(2131300645));
                Intrinsics.checkExpressionValueIsNotNull(item1ValueTv, "item1ValueTv");
                item1ValueTv.setText(getDisplayText(data.get(0).getSecond()));

                // 不显示2/3/4
                LinearLayout item2 = ((LinearLayout) this.findViewById(2131300646));
                Intrinsics.checkExpressionValueIsNotNull(item2, "item2");
                // With a single pair, rows 2 to 4 are hidden, not left showing placeholders.
                item2.setVisibility(View.GONE);

                LinearLayout item3 = ((LinearLayout) this.findViewById(2131300649));
                Intrinsics.checkExpressionValueIsNotNull(item3, "item3");
                item3.setVisibility(View.GONE);

                LinearLayout item4 = ((LinearLayout) this.findViewById(2131300652));
                Intrinsics.checkExpressionValueIsNotNull(item4, "item4");
                item4.setVisibility(View.GONE);
                break;
            case 2:
                item1KeyTv = ((TextView) this.findViewById(2131300644));
                Intrinsics.checkExpressionValueIsNotNull(item1KeyTv, "item1KeyTv");
                item1KeyTv.setText(getDisplayText(data.get(0).getFirst()));

                item1ValueTv = ((TextView) this.findViewById(2131300645));
                Intrinsics.checkExpressionValueIsNotNull(item1ValueTv, "item1ValueTv");
                item1ValueTv.setText(getDisplayText(data.get(0).getSecond()));


                item2 = ((LinearLayout) this.findViewById(2131300646));
                Intrinsics.checkExpressionValueIsNotNull(item2, "item2");
                // Shown again here because an earlier one-pair list may have hidden it.
                item2.setVisibility(View.VISIBLE);

                TextView item2KeyTv = ((TextView) this.findViewById(2131300647));
                Intrinsics.checkExpressionValueIsNotNull(item2KeyTv, "item2KeyTv");
                item2KeyTv.setText(getDisplayText(data.get(1).getFirst()));

                TextView item2ValueTv = ((TextView) this.findViewById(2131300648));
                Intrinsics.checkExpressionValueIsNotNull(item2ValueTv, "item2ValueTv");
                item2ValueTv.setText(getDisplayText(data.get(1).getSecond()));


                // 不显示下面
                item3 = ((LinearLayout) this.findViewById(2131300649));
                Intrinsics.checkExpressionValueIsNotNull(item3, "item3");
                item3.setVisibility(View.GONE);

                item4 = ((LinearLayout) this.findViewById(2131300652));
                Intrinsics.checkExpressionValueIsNotNull(item4, "item4");
                item4.setVisibility(View.GONE);

                break;
            case 3:
                item1KeyTv = ((TextView) this.findViewById(2131300644));
                Intrinsics.checkExpressionValueIsNotNull(item1KeyTv, "item1KeyTv");
                item1KeyTv.setText(getDisplayText(data.get(0).getFirst()));

                item1ValueTv = ((TextView) this.findViewById(2131300645));
                Intrinsics.checkExpressionValueIsNotNull(item1ValueTv, "item1ValueTv");
                item1ValueTv.setText(getDisplayText(data.get(0).getSecond()));


                item2 = ((LinearLayout) this.findViewById(2131300646));
                Intrinsics.checkExpressionValueIsNotNull(item2, "item2");
                item2.setVisibility(View.VISIBLE);

                item2KeyTv = ((TextView) this.findViewById(2131300647));
                Intrinsics.checkExpressionValueIsNotNull(item2KeyTv, "item2KeyTv");
                item2KeyTv.setText(getDisplayText(data.get(1).getFirst()));

                item2ValueTv = ((TextView) this.findViewById(2131300648));
                Intrinsics.checkExpressionValueIsNotNull(item2ValueTv, "item2ValueTv");
                item2ValueTv.setText(getDisplayText(data.get(1).getSecond()));


                item3 = ((LinearLayout) this.findViewById(2131300649));
                Intrinsics.checkExpressionValueIsNotNull(item3, "item3");
                // Shown again because an earlier list of one or two pairs may have hidden it.
                item3.setVisibility(View.VISIBLE);

                TextView item3KeyTv = ((TextView) this.findViewById(2131300650));
                Intrinsics.checkExpressionValueIsNotNull(item3KeyTv, "item3KeyTv");
                item3KeyTv.setText(getDisplayText(data.get(2).getFirst()));

                TextView item3ValueTv = ((TextView) this.findViewById(2131300651));
                Intrinsics.checkExpressionValueIsNotNull(item3ValueTv, "item3ValueTv");
                item3ValueTv.setText(getDisplayText(data.get(2).getSecond()));


                item4 = ((LinearLayout) this.findViewById(2131300652));
                Intrinsics.checkExpressionValueIsNotNull(item4, "item4");
                // Three pairs leave only the fourth row hidden.
                item4.setVisibility(View.GONE);

                break;
            default:
                // Covers a size of 4 or more; only indices 0 to 3 are read.
                item1KeyTv = ((TextView) this.findViewById(2131300644));
                Intrinsics.checkExpressionValueIsNotNull(item1KeyTv, "item1KeyTv");
                item1KeyTv.setText(getDisplayText(data.get(0).getFirst()));

                item1ValueTv = ((TextView) this.findViewById(2131300645));
                Intrinsics.checkExpressionValueIsNotNull(item1ValueTv, "item1ValueTv");
                item1ValueTv.setText(getDisplayText(data.get(0).getSecond()));


                item2 = ((LinearLayout) this.findViewById(2131300646));
                Intrinsics.checkExpressionValueIsNotNull(item2, "item2");
                item2.setVisibility(View.VISIBLE);

                item2KeyTv = ((TextView) this.findViewById(2131300647));
                Intrinsics.checkExpressionValueIsNotNull(item2KeyTv, "item2KeyTv");
                item2KeyTv.setText(getDisplayText(data.get(1).getFirst()));

                item2ValueTv = ((TextView) this.findViewById(2131300648));
                Intrinsics.checkExpressionValueIsNotNull(item2ValueTv, "item2ValueTv");
                item2ValueTv.setText(getDisplayText(data.get(1).getSecond()));


                item3 = ((LinearLayout) this.findViewById(2131300649));
                Intrinsics.checkExpressionValueIsNotNull(item3, "item3");
                item3.setVisibility(View.VISIBLE);

                item3KeyTv = ((TextView) this.findViewById(2131300650));
                Intrinsics.checkExpressionValueIsNotNull(item3KeyTv, "item3KeyTv");
                item3KeyTv.setText(getDisplayText(data.get(2).getFirst()));

                item3ValueTv = ((TextView) this.findViewById(2131300651));
                Intrinsics.checkExpressionValueIsNotNull(item3ValueTv, "item3ValueTv");
                item3ValueTv.setText(getDisplayText(data.get(2).getSecond()));


                item4 = ((LinearLayout) this.findViewById(2131300652));
                Intrinsics.checkExpressionValueIsNotNull(item4, "item4");
                // Shown again because any shorter earlier list hid it.
                item4.setVisibility(View.VISIBLE);

                TextView item4KeyTv = ((TextView) this.findViewById(2131300653));
                Intrinsics.checkExpressionValueIsNotNull(item4KeyTv, "item4KeyTv");
                item4KeyTv.setText(getDisplayText(data.get(3).getFirst()));

                TextView item4ValueTv = ((TextView) this.findViewById(2131300654));
                Intrinsics.checkExpressionValueIsNotNull(item4ValueTv, "item4ValueTv");
                item4ValueTv.setText(getDisplayText(data.get(3).getSecond()));

                break;
        }
    }

    /**
     * Writes the placeholder into all eight key and value texts but leaves row visibility as it is
     * and keeps mData. Rows hidden by an earlier setData stay hidden, and taps still read the kept
     * list.
     */
    public final void reset() {
        TextView item1KeyTv = ((TextView) this.findViewById(2131300644));
        Intrinsics.checkExpressionValueIsNotNull(item1KeyTv, "item1KeyTv");
        item1KeyTv.setText(placeholder);

        TextView item1ValueTv = ((TextView) this.findViewById(2131300645));
        Intrinsics.checkExpressionValueIsNotNull(item1ValueTv, "item1ValueTv");
        item1ValueTv.setText(placeholder);

        TextView item2KeyTv = ((TextView) this.findViewById(2131300647));
        Intrinsics.checkExpressionValueIsNotNull(item2KeyTv, "item2KeyTv");
        item2KeyTv.setText(placeholder);

        TextView item2ValueTv = ((TextView) this.findViewById(2131300648));
        Intrinsics.checkExpressionValueIsNotNull(item2ValueTv, "item2ValueTv");
        item2ValueTv.setText(placeholder);

        TextView item3KeyTv = ((TextView) this.findViewById(2131300650));
        Intrinsics.checkExpressionValueIsNotNull(item3KeyTv, "item3KeyTv");
        item3KeyTv.setText(placeholder);

        TextView item3ValueTv = ((TextView) this.findViewById(2131300651));
        Intrinsics.checkExpressionValueIsNotNull(item3ValueTv, "item3ValueTv");
        item3ValueTv.setText(placeholder);

        TextView item4KeyTv = ((TextView) this.findViewById(2131300653));
        Intrinsics.checkExpressionValueIsNotNull(item4KeyTv, "item4KeyTv");
        item4KeyTv.setText(placeholder);

        TextView item4ValueTv = ((TextView) this.findViewById(2131300654));
        Intrinsics.checkExpressionValueIsNotNull(item4ValueTv, "item4ValueTv");
        item4ValueTv.setText(placeholder);
    }

    private final String getDisplayText(final String origin) {
        // Only the displayed text is replaced; the stored pair keeps its original key and value.
        return StringUtil.isEmpty(origin) ? placeholder : origin;
    }

    private final void notifyItemClick(final int positon) {
        // The row has data only when its index is below the list size. Example: with two pairs, a
        // tap on the third row (index 2) fails 2 > 2 and takes the placeholder branch.
        if (null != this.mData && this.mData.size() > positon) {
            if (null != this.itemClickListener) {
                final Pair<String, String> pair = this.mData.get(positon);
                // The stored key and value are reported as they are, without the placeholder
                // substitution used for display; a null element in the list reports null for both.
                this.itemClickListener.onItemClick(null != pair ? pair.getFirst() : null, null != pair ? pair.getSecond() : null, positon);
            }
        } else {
            if (null != this.itemClickListener) {
                // Also taken while mData is null, for example before any setData call.
                this.itemClickListener.onItemClick(placeholder, placeholder, positon);
            }
        }
    }

    // $FF: synthetic method
    public static final void dispatchItemClick(final EnterpriseAppFeatureKeyValueItem $this, final int itemPosition) {
        // Static entry point that the row listeners use to reach the private notifyItemClick.
        $this.notifyItemClick(itemPosition);
    }

    @Keep
    public interface ItemClickListener {
        /**
         * index is the tapped row, 0 to 3, which is also the position of its pair in the list
         * passed to setData.
         */
        void onItemClick(String key, String value, int index);
    }
}
