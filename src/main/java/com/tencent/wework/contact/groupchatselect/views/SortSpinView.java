/*
 * A clickable row that shows the current sort choice. Tapping it opens a list dialog of sort
 * options. Picking a different option notifies the listener, stores the new type and updates the
 * label. sortType starts at 0, and sortTextResIds maps each of the three types 0, 1 and 2 to its
 * label string resource. The option with value 1 is offered only after setNeedSortByTime(true).
 */
package com.tencent.wework.contact.groupchatselect.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.DialogUtil;
import unnamed.ListDialog;
import unnamed.ListItem;
import unnamed.ResourceUtil;
import unnamed.ToastUtil;

public class SortSpinView extends LinearLayout {

    public interface OnSortTypeSelectedListener {
        /**
         * 排序被选中
         *
         * @param sortType 被选中的排序
         */
        void onSortTypeSelected(int sortType);
    }

    /**
     * 排序类型 -> 排序文案的字符串资源
     */
    private static LinkedHashMap<Integer, Integer> sortTextResIds = new LinkedHashMap<>();

    static {
        // These three keys are the only sort types setSortType can show; each value is the string
        // resource for that type's label.
        sortTextResIds.put(0, 2131827371);
        sortTextResIds.put(1, 2131827369);
        sortTextResIds.put(2, 2131827368);
    }

    private TextView sortTextView;
    private OnSortTypeSelectedListener sortListener;
    private int sortType = 0;

    /**
     * 是否需要按时间排序
     */
    private boolean needSortByTime = false;

    public SortSpinView(Context context) {
        this(context, null);
    }

    public SortSpinView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SortSpinView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, 2131494533, this);
        // AbsListView.LayoutParams let this view sit directly inside an AbsListView, filling its
        // width and wrapping its content height.
        setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        sortTextView = (TextView) findViewById(2131303905);
        this.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSortClicked(view);
            }
        });
    }

    private void handleSortSelected(ListItem listItem) {
        // Re-picking the current type returns early, so there is no listener call, no label change
        // and no toast.
        if (listItem.value == sortType) {
            return;
        }
        // The listener runs before setSortType, so it still sees the old sortType field while it
        // handles the new value.
        if (sortListener != null) {
            sortListener.onSortTypeSelected(listItem.value);
        }
        setSortType(listItem.value);

        // The dialog item's title replaces the resource text that setSortType just set; an empty
        // title keeps that resource text and shows no toast.
        if (!TextUtils.isEmpty(listItem.title)) {
            sortTextView.setText(listItem.title);

            ToastUtil.show("" + listItem.title, 2131234364);
        }
    }

    private void showSortPicker() {
        List<ListItem> items = new ArrayList<ListItem>();
        // Dialog order is value 1 (only when needSortByTime is set), then 2, then 0, which differs
        // from the key order in sortTextResIds.
        if (needSortByTime) {
            items.add(new ListItem(ResourceUtil.getString(2131827369), 1));
        }
        items.add(new ListItem(ResourceUtil.getString(2131827368), 2));
        items.add(new ListItem(ResourceUtil.getString(2131827371), 0));
        DialogUtil.showListDialog(getContext(), null, items, false, sortType, 2131233696,
                new ListDialog.ListItemClickListener() {
                    @Override
                    public void onListItemClick(ListItem listItem) {
                        handleSortSelected(listItem);
                    }
                });
    }

    private void onSortClicked(View v) {
        showSortPicker();
    }

    public void setNeedSortByTime(boolean needSortByTime) {
        this.needSortByTime = needSortByTime;
    }

    public void setSortListener(OnSortTypeSelectedListener sortListener) {
        this.sortListener = sortListener;
    }

    /**
     * sortType must be 0, 1 or 2, the only keys in sortTextResIds; for any other value get returns
     * null where setText expects an int resource.
     */
    public void setSortType(int sortType) {
        this.sortType = sortType;
        sortTextView.setText(sortTextResIds.get(sortType));
    }
}
