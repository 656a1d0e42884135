/*
 * Lets the user pick one printer from params.printerInfo.devices and then moves on to the prepare
 * step. initExtra builds a flat item list and binds it to the inherited adapter: a 25dp spacer, a
 * header text, a 4dp spacer, then one row per device. mIndex holds the chosen row. newInstance
 * seeds it from params.printerIndex, and a row tap updates it and calls PrintManager.select with
 * that device's id. The right top-bar button writes mIndex back to params.printerIndex before
 * adding PrintPrepareFragment.
 */
package com.tencent.wework.print;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.hardwaremgr.api.IHardware$_CC;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceUtil;
import unnamed.CommonCallback;
import unnamed.PrintManager;
import unnamed.ViewHolder;
import unnamed.ListItem;
import unnamed.StringUtil;

public class PrinterListFragment extends PrintFragment {
    /**
     * Index into params.printerInfo.devices of the checked row; a tap replaces it.
     */
    private int mIndex = 0;
    /**
     * Check icon of the row last shown as selected, kept so a tap can hide it before showing the
     * new one; it stays null until the selected row is bound.
     */
    private View selectedView;
    private CommonCallback callback;

    @Override
    protected String[] getTopBarTexts() {
        return new String[]{ResourceUtil.getString(2131830923), ResourceUtil.getString(2131823994)};
    }

    @Override
    protected void initExtra() {
        int index = 0;
        ArrayList<ListItem> items = new ArrayList<>();
        addSpacer(items, ResourceUtil.dp(25.0f), false);
        items.add(new ListItem() {
            // The header has no per-item data, so bind is empty and all setup happens in
            // createHolder.
            @Override public void bind(ViewHolder holder) {
            }

            @Override public ViewHolder createHolder(ViewGroup parent) {
                TextView textView = new ConfigurableTextView(parent.getContext());
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
                textView.setTextColor(Color.parseColor("#9ba1a8"));
                textView.setText(2131830910);
                RecyclerView.LayoutParams layoutParams =
                        new RecyclerView.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = ResourceUtil.dp(20.0f);
                textView.setLayoutParams(layoutParams);
                return new ViewHolder(textView);
            }
        });
        addSpacer(items, ResourceUtil.dp(4.0f), false);
        while (index < params.printerInfo.devices.length) {
            // Copies the loop counter into a final local because the anonymous item captures it;
            // each item then keeps its own index field, so the third device's row keeps 2.
            final int count = index;
            items.add(new ListItem() {
                int index = count;

                @Override
                public void bind(ViewHolder holder) {
                    TextView showView = (TextView) holder.view(2131304482);
                    showView.setText(IHardware$_CC.get().getDeviceDisplayName(params.printerInfo.devices[index]));
                    TextView modelView = (TextView) holder.view(2131304098);
                    modelView.setText(StringUtil.formatModel(params.printerInfo.devices[index].deviceModel));
                    // The view with this id is hidden only on the last device's row; with 3
                    // devices, row 2 hides it and rows 0 and 1 show it.
                    if (index == params.printerInfo.devices.length -1) {
                        holder.view(2131300954).setVisibility(View.GONE);
                    } else {
                        holder.view(2131300954).setVisibility(View.VISIBLE);
                    }
                    ImageView checkView = (ImageView) holder.view(2131304960);
                    Drawable drawable =
                            getResources().getDrawable(2131236370);
                    checkView.setImageDrawable(drawable);
                    // Visibility is set in both branches so a reused holder does not keep a stale
                    // check, and the selected row registers its icon again as selectedView.
                    if (mIndex == index) {
                        checkView.setVisibility(View.VISIBLE);
                        selectedView = checkView;
                    } else {
                        checkView.setVisibility(View.GONE);
                    }
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            // Hides the previous check before showing this one, so only one icon
                            // stays visible among the bound rows.
                            if (selectedView != null) {
                                selectedView.setVisibility(View.GONE);
                            }
                            mIndex = index;
                            checkView.setVisibility(View.VISIBLE);
                            selectedView = checkView;
                            // The selection is pushed to PrintManager on every tap, even a tap on
                            // the row that is already checked.
                            PrintManager.select(params.printerInfo.devices[mIndex].deviceid);
                        }
                    });
                }

                @Override
                public ViewHolder createHolder(ViewGroup parent) {
                    View view =
                            LayoutInflater.from(parent.getContext()).inflate(2131495381, parent, false);
                    // Each row is a fixed 66dp high.
                    view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, ResourceUtil.dp(66.0f)));
                    return new ViewHolder(view);
                }
            });
            index++;
        }
        bindAdapter(adapter, items);
        rootView.setBackgroundColor(ResourceUtil.getColor(
                2131101760));
    }

    @Override
    protected void onRightClick() {
        // mIndex is written back only here, so leaving without pressing this button leaves
        // params.printerIndex as it was.
        params.printerIndex = mIndex;
        addFragment(PrintPrepareFragment.create(params), android.R.id.content);
    }

    public static PrinterListFragment newInstance(PrintActivity.Params params, CommonCallback callback) {
        PrinterListFragment fragment = new PrinterListFragment();
        fragment.params = params;
        fragment.callback = callback;
        // Pre-checks the row that params already points to.
        fragment.mIndex = params.printerIndex;
        return fragment;
    }
}
