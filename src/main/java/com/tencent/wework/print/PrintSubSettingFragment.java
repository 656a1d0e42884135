/*
 * Lists the choices of one print option, chosen from params.printJob.settings.options by
 * params.pageStart, and marks the choice whose value matches the option's current text. Tapping a
 * row moves the mark and writes that choice's value into the option's selectedValue. When the view
 * is destroyed the result callback fires, so the caller can refresh the value it shows.
 */
package com.tencent.wework.print;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import unnamed.ResourceUtil;
import unnamed.ListItem;
import unnamed.CommonCallback;
import unnamed.ViewHolder;
import unnamed.PrintProto.PrintOption;
import unnamed.StringUtil;

public class PrintSubSettingFragment extends PrintFragment {

    /**
     * Fixed at creation, so later changes to params.pageStart do not affect this screen.
     */
    private PrintOption settingItem;

    private CommonCallback resultCallback;

    /**
     * The mark that is currently visible, so a tap can hide it without rebinding every row.
     */
    private View selectedOptionView;

    public static PrintSubSettingFragment create(PrintActivity.Params params, CommonCallback resultCallback) {
        final PrintSubSettingFragment fragment = new PrintSubSettingFragment();
        fragment.params = params;
        fragment.resultCallback = resultCallback;
        // params.pageStart must be a valid index into the options array.
        fragment.settingItem = params.printJob.settings.options[params.pageStart];
        return fragment;
    }

    @Override
    protected String[] getTopBarTexts() {
        return new String[]{decodeKey(settingItem), null};
    }

    @Override
    protected int getLayoutId() {
        return 2131495380;
    }

    @Override
    protected void initExtra() {
        final ArrayList<ListItem> data = new ArrayList<>();

        addSpacer(data, ResourceUtil.dp(16), false);
        addSpacer(data, ResourceUtil.dp(.5f), true);
        int[] position = new int[1];
        for (position[0] = 0; position[0] < settingItem.choices.length; position[0]++) {
            data.add(new ListItem() {
                // Copies the loop counter so each row keeps its own choice index.
                int index = position[0];

                @Override
                public ViewHolder onCreateViewHolder(ViewGroup parent) {
                    final View itemView = LayoutInflater.from(parent.getContext()).inflate(2131495381, parent, false);
                    itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, ResourceUtil.dp(45)));
                    return new ViewHolder(itemView);
                }

                @Override
                public void bind(ViewHolder holder) {
                    final TextView title = (TextView) holder.view(2131304482);
                    final String value = StringUtil.nullToEmpty(settingItem.choices[index].value);
                    // The title and subtitle are each hidden when their text is empty.
                    title.setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
                    title.setText(value);
                    final TextView subTitle = (TextView) holder.view(2131304098);
                    final String description = StringUtil.nullToEmpty(settingItem.choices[index].description);
                    subTitle.setVisibility(TextUtils.isEmpty(description) ? View.GONE : View.VISIBLE);
                    subTitle.setText(description);
                    // The divider is hidden on the last choice only.
                    holder.view(2131300954).setVisibility(index == settingItem.choices.length - 1 ? View.GONE : View.VISIBLE);
                    final View selectedView = holder.view(2131304960);
                    // If several choices match, each shows the mark, but selectedOptionView keeps
                    // only the last one bound.
                    if (TextUtils.equals(resolveText(settingItem), StringUtil.nullToEmpty(settingItem.choices[index].value))) {
                        selectedView.setVisibility(View.VISIBLE);
                        selectedOptionView = selectedView;
                    } else {
                        selectedView.setVisibility(View.GONE);
                    }
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (selectedOptionView != null)
                                selectedOptionView.setVisibility(View.GONE);
                            // The choice's value becomes the single element of selectedValue,
                            // which PrintSettingFragment reads back through resolveText.
                            settingItem.selectedValue = new byte[][]{settingItem.choices[index].value};
                            selectedView.setVisibility(View.VISIBLE);
                            selectedOptionView = selectedView;
                        }
                    });
                }
            });
        }
        addSpacer(data, ResourceUtil.dp(.5f), true);

        bindAdapter(adapter, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The callback fires with zero and null arguments on every view destruction, whether or
        // not a choice was changed.
        if (resultCallback != null) {
            resultCallback.commonCallback(0, 0, 0, null, null);
        }
    }
}
