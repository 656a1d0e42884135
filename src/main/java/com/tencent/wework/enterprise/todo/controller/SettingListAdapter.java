package com.tencent.wework.enterprise.todo.controller;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ListItem;
import unnamed.TopBarListener;

/**
 * The single-choice list of a calendar setting page: one text row per option, the row whose text
 * is the selected one checked; a tap goes to the listener. (unnamed.SettingListAdapter is the
 * ListView adapter of the settings screens, another thing.)
 */
public class SettingListAdapter extends RecyclerView.Adapter<SettingListAdapter.RowHolder> {

    /** Rows of the list. */
    public static class Item {

        /** A row showing its text; the text is its data. */
        public static class TextItem extends ListItem<String> {
            public TextItem(String text) {
                super(text);
                this.title = text;
            }
        }
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        final CheckedTextView textView;

        RowHolder(View itemView) {
            super(itemView);
            textView = (CheckedTextView) itemView.findViewById(android.R.id.text1);
        }
    }

    private final List<ListItem> items = new ArrayList<>();
    private String selectedItem;
    private TopBarListener listener;

    public void setListener(TopBarListener listener) {
        this.listener = listener;
    }

    public void setSelectedItem(String selectedItem) {
        this.selectedItem = selectedItem;
    }

    public void bindData(List<ListItem> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_single_choice, parent, false));
    }

    @Override
    public void onBindViewHolder(final RowHolder holder, int position) {
        ListItem item = items.get(position);
        holder.textView.setText(item.title);
        holder.textView.setChecked(TextUtils.equals(item.title, selectedItem));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (listener != null && pos != RecyclerView.NO_POSITION) {
                    listener.onItemClick(pos, holder.itemView, v);
                }
            }
        });
    }
}
