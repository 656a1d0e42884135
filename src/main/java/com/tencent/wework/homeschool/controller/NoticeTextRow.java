/*
 * Builds the two-line rows of the notice confirm lists: onCreateViewHolder makes a vertical layout
 * holding a title and a smaller subtitle, and onBindData fills them from the subclass's rowTitle
 * and rowSubtitle.
 */
package com.tencent.wework.homeschool.controller;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.ListItem;
import unnamed.ResourceUtil;
import unnamed.ViewHolder;
import unnamed.ViewUtils;

/** A row of the notice confirm lists: a name over a line telling its state. */
abstract class NoticeTextRow<T> extends ListItem<T> {

    NoticeTextRow(T data, Object key) {
        super(data);
        this.tag = key;
    }

    abstract CharSequence rowTitle();

    abstract CharSequence rowSubtitle();

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout layout = new LinearLayout(parent.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // Horizontal padding is the full 16 dp and vertical padding half of it; if dip2px gives 48
        // px, the sides get 48 and top and bottom get 24.
        int padding = ResourceUtil.dip2px(16.0f);
        layout.setPadding(padding, padding / 2, padding, padding / 2);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The title must be added first and the subtitle second, because onBindData finds them by
        // child index 0 and 1.
        layout.addView(new TextView(parent.getContext()));
        TextView subtitle = new TextView(parent.getContext());
        subtitle.setTextSize(13.0f);
        layout.addView(subtitle);
        return new ViewHolder(layout, viewType);
    }

    @Override
    public void onBindData(ViewHolder holder, ListItem<?> last, ListItem<?> data, ListItem<?> next) {
        LinearLayout layout = (LinearLayout) holder.itemView;
        ((TextView) layout.getChildAt(0)).setText(rowTitle());
        CharSequence subtitle = rowSubtitle();
        ((TextView) layout.getChildAt(1)).setText(subtitle);
        // A null or empty subtitle hides its view, so a row with only a title shows only the name.
        ViewUtils.setVisible(layout.getChildAt(1), subtitle != null && subtitle.length() > 0);
    }
}
